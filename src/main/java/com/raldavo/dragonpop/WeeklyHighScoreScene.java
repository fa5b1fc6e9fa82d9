/*
 * Reuses HighScoreScene's layout and buttons but shows and posts the weekly score: formatScore
 * reads weekly_score from the player's own LeaderBoardData entry, and createShareBundle changes
 * only the caption key.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.raldavo.game.LocalizedText;

import org.andengine.c.g.a.a;
import org.json.JSONException;
import org.json.JSONObject;

public class WeeklyHighScoreScene extends HighScoreScene {
	@Override
	String formatScore() {
		int selfIndex = LeaderBoardData.getInstance().getSelfIndex();
		JSONObject selfEntry = LeaderBoardData.getInstance().getEntry(selfIndex);

		// The entry at the player's own index is read as a long and grouped with the inherited
		// scoreFormat, e.g. 98765 becomes 98,765.
		try {
			long weeklyScore = selfEntry.getLong("weekly_score");
			return scoreFormat.format(weeklyScore);
		} catch (a e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after either caught exception prints its trace, so load() then receives an
		// empty string.
		return "";
	}
	
	@Override
	Bundle createShareBundle()
	{
		Bundle params = new Bundle();
		params.putString("name", Config.appName);
	    params.putString("link", Config.facebookAppUrl);
	    params.putString("caption", LocalizedText.getInstance().getText("I_GOT_NEW_WEEKLY_HIGHSCORE"));
		params.putString("description", LocalizedText.getInstance().getText("MY_NEW_HIGHSCORE_IS")
				.replace("%@", scoreText.t()));
		params.putString("picture", Config.imagesUrl + GameConfig.instance.getString("new_highscore_wallpost"));
		return params;
	}
}
