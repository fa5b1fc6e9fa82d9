/*
 * Applies a player_info server reply to the owning OnlinePlayer. It copies energy, scores, coins,
 * medals, game counts, slots and item ids from the JSON, stores the player info, and then calls
 * the static coin and energy listeners if they are set. After that it marks the player as loaded
 * and dirty, starts the energy timer and requests friend info for the leaderboard.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.raldavo.dragonpop.LeaderBoardData;

import org.json.JSONException;
import org.json.JSONObject;

class PlayerInfoHandler extends AsyncHttpResponseHandler {
	final OnlinePlayer owner;
	PlayerInfoHandler(OnlinePlayer player) {
		owner = player;
	}
	@Override
	public void onSuccess(String content) {
		org.andengine.f.g.a.c("OnlinePlayer requestPlayerInfo: " , content );
		try {
			JSONObject json = new JSONObject(content);
			if (json.getString("m_type").compareTo("player_info") == 0) {
				// The getters throw JSONException on a missing key, so a partial reply can leave
				// earlier fields updated and later ones untouched; the catch only prints it.
				owner.energy = json.getLong("energy");
				owner.highScore = json.getLong("highscore");
				owner.coin = json.getLong("coin");
				// The regen counter is read only at 4 energy or less; above that it stops at -1.
				if (owner.energy <= 4) owner.energyRegenCounter = json.getDouble("energy_regen_counter");
				else owner.energyRegenCounter = -1;
				owner.medalPlace = json.getInt("got_medal");
				owner.canClaimDailyCoin = json.getBoolean("can_claim_daily_coin");
				owner.numOfGame = json.getLong("num_of_game");
				owner.realGameCount = json.getLong("real_num_of_game");
				owner.averageScore = json.getDouble("average_score");

				owner.highMaxPop = json.getInt("high_max_bubble_length");
				owner.slots = json.getInt("slots");
				owner.itemIds = json.getJSONArray("items");
				owner.goldMedals = json.getLong("gold_medal");
				owner.silverMedals = json.getLong("silver_medal");
				owner.bronzeMedals = json.getLong("bronze_medal");

				OnlinePlayer.storePlayerInfo(owner);

				if (OnlinePlayer.coinListener != null) {
					org.andengine.f.g.a.d("coinInfoListener called with " +owner.coin);
					OnlinePlayer.coinListener.onCoinInfoUpdated();
				}
				if (OnlinePlayer.energyListener != null)
					OnlinePlayer.energyListener.onPlayerInfoUpdated();
				// This is reached only after a full parse, so a failed reply leaves loadState
				// unchanged.
				owner.loadState = 1;
				owner.dirty = true;
				owner.startEnergyTimer();
				LeaderBoardData.getInstance().requestFriendInfo();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
