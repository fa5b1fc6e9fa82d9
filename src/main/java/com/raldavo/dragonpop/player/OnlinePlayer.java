/*
 * Holds the player's game state and keeps it in step with the game server. Requests go out to the
 * server, and their handler classes call back into the apply methods here, which copy the returned
 * fields. The energy and player-info replies also set dirty, which the UI picks up through
 * consumeDirty. A one-second timer drives onEnergyTick, which refills energy and rolls the weekly
 * tournament over. The listeners and the instance are static, so every player object shares them
 * and replacing the player keeps the listeners.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.RequestParams;
import com.raldavo.dragonpop.Config;
import com.raldavo.dragonpop.GameConfig;
import com.raldavo.dragonpop.ItemSelectScene;
import com.raldavo.dragonpop.LeaderBoardData;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.facebook.Request;
import com.facebook.Session;

import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePlayer {
	/**
	 * Counts the games recorded in the whole process, not per player.
	 */
	public static int gameCount = 0;
	static PlayerInfoListener energyListener = null;
	static CoinInfoListener coinListener = null;
	static GameDataListener unlockListener = null;
	static String fbLoginUrl = Config.siteUrl + "fb_login2.php";
	private static String playerInfoUrl = Config.siteUrl + "player_info.php";
	private static String attendTournamentUrl = Config.siteUrl + "attend_new_weekly_tournament.php";
	private static String unlockSlotUrl = Config.siteUrl + "player_unlock_slot.php";
	private static String tournamentInfoUrl = Config.siteUrl + "weekly_tournament_info.php";

	private static OnlinePlayer instance = null;
	
	long playerId;
	String secret;
	String userName;
	protected long energy = 0, coin = 0, highScore = 0;
	protected long goldMedals;
	protected long silverMedals;
	protected long bronzeMedals;
	protected long numOfGame = 0;
	protected long realGameCount;
	/**
	 * Seconds until the next energy point; -1 means no refill is running.
	 */
	protected double energyRegenCounter = -1;
	protected double averageScore = 0;
	protected int highMaxPop = 0;
	protected int slots = 1;
	private boolean tournamentJoined = false;
	/**
	 * Set to 1 once energy or player info from a server reply has been applied.
	 */
	int loadState = 0;
	protected boolean dirty = false;
	private boolean loggedIn = false;
	protected Vector<GameSession> sessions = new Vector<GameSession>();
	boolean canClaimDailyCoin = false;
	public int medalPlace = 0;
	private Timer energyTimer = null;
	private double lastTickTime;
	private RefreshTask energyTask = new RefreshTask(this);
	/**
	 * Stays -1 until a tournament id is known, and onEnergyTick skips the weekly rollover while it
	 * is negative.
	 */
	protected int tournamentId = -1;
	protected double tournamentTimeLeft;
	protected long lastWeekTimeStamp;
	private Vector<Integer> availableItems = new Vector<Integer>();
	/**
	 * Holds the owned item ids; updateAvailableItems appends newly unlocked ids to it.
	 */
	protected JSONArray itemIds = new JSONArray();
	
	void loadPlayerInfo(){
		RequestParams params = new RequestParams();
		params.put("player_id", String.valueOf(playerId));
		params.put("secret", secret);
		FacebookGameActivity.getInstance().getHelper().post(playerInfoUrl, params, new PlayerInfoHandler(this));
	}
	
	/**
	 * Makes the player whose info has just arrived the shared one, leaving the equipped slots as
	 * they are, so the listeners that read getInstance() see its values.
	 */
	static void storePlayerInfo(OnlinePlayer player){
		instance = player;
	}
	
	public void showUnlockSlotDialog(GameDataListener listener){
		FacebookGameActivity.getInstance().runOnUiThread(new UnlockSlotDialogTask(this, listener));
	}
	
	public static void setInstance(OnlinePlayer player){
		instance = player;
		ItemSelectScene.resetEquippedSlots();
	}
	
	public static OnlinePlayer getInstance(){
		return instance;
	}
	
	public OnlinePlayer(){
	}
	
	public long getPlayerId(){
		return playerId;
	}
	
	public String getSecret(){
		return secret;
	}
	
	public long getNumOfGame(){
		return numOfGame;
	}
	
	public long getRealGameCount(){
		return realGameCount;
	}
	
	public double getAverageScore(){
		return averageScore;
	}
	
	public int getHighMaxPop(){
		return highMaxPop;
	}
	
	/**
	 * Reaching five energy or more stops the refill counter.
	 */
	public void gainEnergy(){
		energy++;
		if (energy >= 5)
			energyRegenCounter = -1;
		dirty = true;
	}
	
	public double getEnergyRegenCounter(){
		return energyRegenCounter;
	}
	
	public long getHighScore(){
		return highScore;
	}
	
	public boolean canClaimDailyCoin(){
		return canClaimDailyCoin;
	}
	
	public int getSlots(){
		return slots;
	}
	
	/**
	 * Updates the bests, adds coins and the running average, then sends the signed result through
	 * the last session. That session must exist, so startGame has to run first.
	 */
	public void recordGameResult(long finalScore, int maxBubbleLength){
		GameSession session = sessions.lastElement();
		if (highScore < finalScore)
			highScore = finalScore;
		if (highMaxPop < maxBubbleLength)
			highMaxPop = maxBubbleLength;
		double magnification = 1;
		// Choosing item 3 for the game multiplies the coin reward by nine.
		if (session.hasItem(3)){
			magnification = 9;
		}
		// Coins gained are the score divided by the configured score_coin_ratio, rounded up; with
		// a ratio of 100, a score of 250 gives 3 coins, or 23 with item 3.
		coin = (long) (coin + Math.ceil(magnification*finalScore / Double.parseDouble(GameConfig.instance.getString("score_coin_ratio"))));
		// Running mean: (avg + s/n) * n/(n+1) equals (avg*n + s)/(n+1); for avg 100 after 2 games
		// and a score of 400, (100+200)*2/3 = 200.
		if (numOfGame >= 1){
			averageScore = averageScore + finalScore/(double)numOfGame;
			averageScore *= (double)numOfGame/(numOfGame+1);
		}else
			averageScore = finalScore;
		numOfGame++;
		realGameCount++;
		updateAvailableItems();
		session.finishGame(finalScore, maxBubbleLength);
		gameCount++;
	}
	
	public void setCoinListener(CoinInfoListener listener){
		coinListener = listener;
	}
	public void setEnergyListener(PlayerInfoListener listener){
		energyListener = listener;
	}
	
	public void applyEnergyInfo(JSONObject resObj){		
		try {
			energy = resObj.getLong("energy");
			coin = resObj.getLong("coin");
			// The regen counter is read only when energy is below five; full energy stops it.
			if (energy <= 4)
				energyRegenCounter = resObj.getDouble("energy_regen_counter");
			else
				energyRegenCounter = -1;
			dirty = true;
			loadState = 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setLoggedIn(boolean loggedIn){
		this.loggedIn = loggedIn;
	}
	
	public boolean hasItemInSession(int id){
		return sessions.lastElement().hasItem(id);
	}
	 
	/**
	 * Checks the slot cap and the price of the next slot before any request is sent; either
	 * failure shows a message and returns false without changing state.
	 */
	public boolean requestUnlockSlot(GameDataListener listener){
		if (slots >= Integer.parseInt(GameConfig.instance.getString("num_max_slots"))){
			FacebookGameActivity.getInstance().showMessage(
					LocalizedText.getInstance().getText("ERROR"), 
					LocalizedText.getInstance().getText("ALREADY_UNLOCKED_ALL_SLOTS"), 
					LocalizedText.getInstance().getText("OKK")
			);
			return false;
		}else{
			int price = Integer.parseInt(GameConfig.instance.getString("slot_" + (slots+1) + "_price"));
			if (coin < price){
				FacebookGameActivity.getInstance().showMessage(
						LocalizedText.getInstance().getText("ERROR"), 
						LocalizedText.getInstance().getText("INSUFFICIENT_COINS"), 
						LocalizedText.getInstance().getText("OKK")
				);
				return false;
			}
		}
		// Stored so that the reply handler can notify it through applyUnlockSlot, which then
		// clears it.
		unlockListener = listener;
		requestUnlockSlot();
		return true;
	}
	
	public boolean startGame(Vector<Integer> itemIds, int itemCoin){
		if (!hasEnergy()){
			return false;
		}
		// The first two games on record cost neither energy nor item coins, though at least one
		// energy is still required.
		if (realGameCount >= 2){
			energy--;
			// Dropping from full to 4 starts the refill at 480 seconds; below 4 a refill is
			// already running.
			if (energy == 4)
				energyRegenCounter = 240*2;
			if (energyListener != null)
				energyListener.onPlayerInfoUpdated();
			coin -= itemCoin;
			if (coinListener != null)
				coinListener.onCoinInfoUpdated();
		}
		GameSession session = new GameSession(this, itemIds);
		sessions.add(session);
		session.startGame();
		return true;
	}
	
	public void applyPlayerInfo(JSONObject resObj){
		try {
			coin = resObj.getLong("coin");
			numOfGame = resObj.getLong("num_of_game");
			realGameCount = resObj.getLong("real_num_of_game");
			averageScore = resObj.getDouble("average_score");
			highScore = resObj.getLong("highscore");
			highMaxPop = resObj.getInt("high_max_bubble_length");
			dirty = true;
			loadState = 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setTournamentJoined(boolean val){
		tournamentJoined = val;
	}
	
	/**
	 * Searches the owned items in itemIds, not the items chosen for the current game.
	 */
	public boolean hasItem(int id){
		boolean ret = false;
		int length = itemIds.length();
		for (int i=0; i<length; i++){
			try {
				if (itemIds.getInt(i) == id)
					return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Starts the chain that runs through FacebookUserCallback to the login post.
	 */
	public void refresh(){
		Session activeSession = Session.getActiveSession();
		Request.executeBatchAsync(Request.newMeRequest(activeSession, 
				new FacebookUserCallback(this, activeSession)));
	}
	
	/**
	 * Stops any running refill, whatever the resulting energy.
	 */
	public void addEnergy(int energyToAdd){
		energy += energyToAdd;
		energyRegenCounter = -1;
		dirty = true;
		if (energyListener != null)
			energyListener.onPlayerInfoUpdated();
	}

	void applyUnlockSlot(JSONObject resObj){
		try {
			coin = resObj.getLong("coin");
			slots = resObj.getInt("slots");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (unlockListener != null)
			unlockListener.onGameDataUpdated();
		if (coinListener != null)
			coinListener.onCoinInfoUpdated();
		unlockListener = null;
	}
	
	void attendTournament(){
		RequestParams params = new RequestParams();
		params.put("player_id", String.valueOf(playerId));
		params.put("secret", secret);
		FacebookGameActivity.getInstance().getHelper().post(attendTournamentUrl, params, new AttendTournamentHandler(this));
	}
	
	void requestUnlockSlot(){
		FacebookGameActivity.getInstance().showProgress(LocalizedText.getInstance().getText("LOADING"));
		RequestParams params = new RequestParams();
		params.put("player_id", String.valueOf(playerId));
		params.put("secret", secret);
		FacebookGameActivity.getInstance().getHelper().post(unlockSlotUrl, params, new UnlockSlotHandler(this));
	}
	
	/**
	 * Returns the place from the last weekly rollover once, then resets it to 0 so the result is
	 * shown only one time.
	 */
	public int consumeMedalPlace(){
		int ret = medalPlace;
		if (medalPlace >= 1) medalPlace = 0;
		return ret;
	}
	
	public int getTournamentId(){
		return tournamentId;
	}
	
	public long getGoldMedals(){
		return goldMedals;
	}
	
	public long getSilverMedals(){
		return silverMedals;
	}
	
	public long getBronzeMedals(){
		return bronzeMedals;
	}
	
	public Vector<Integer> getAvailableItems(){
		return availableItems;
	}
	
	/**
	 * Rebuilds availableItems from the items whose unlock rule now holds and that are not yet
	 * owned, then adds them to itemIds. Because they then count as owned, the next call leaves
	 * them out, so the list holds only the items unlocked by the latest call.
	 */
	void updateAvailableItems(){
		if (availableItems.size() >= 1) availableItems.clear();
		if (!hasItem(1) && realGameCount >= 1)	// one game
			availableItems.add(1);
		if (!hasItem(2) && highScore >= 75000)	// attain 75000 points
			availableItems.add(2);
		if (!hasItem(3) && realGameCount >= 99)	// play 99 game
			availableItems.add(3);
		if (!hasItem(4) && bronzeMedals >= 1)	// get bronze medal
			availableItems.add(4);
		if (!hasItem(5) && silverMedals >= 1)	// get silver medal
			availableItems.add(5);
		if (!hasItem(6) && goldMedals >= 1)	// get gold medal
			availableItems.add(6);
		if (!hasItem(7) && highMaxPop >= 30)
			availableItems.add(7);
		if (!hasItem(8) && highMaxPop >= 35)
			availableItems.add(8);
		if (!hasItem(9) && highMaxPop >= 40)
			availableItems.add(9);
		int count = availableItems.size();
		for (int i=0; i<count; i++){
			itemIds.put(availableItems.get(i));
		}
	}
	
	public void stopEnergyTimer(){
		if (energyTimer != null){
			energyTimer.cancel();
			energyTimer = null;
		}
	}
	
	/**
	 * Restarts the timer; the task runs at once and then every 1000 ms.
	 */
	public void startEnergyTimer(){
		stopEnergyTimer();
		lastTickTime = new java.util.Date().getTime();
		energyTimer = new Timer("EnergyUpdate");
		energyTask = new RefreshTask(this);
		energyTimer.schedule(energyTask, 0, 1000);
	}
	
	public void loadTournamentInfo(){
		FacebookGameActivity.getInstance().getHelper().get(
				tournamentInfoUrl, new WeeklyTournamentInfoHandler(this)
		);
	}
	
	/**
	 * Subtracts the seconds that have passed since lastWeekTimeStamp from the time left that was
	 * stored at that moment.
	 */
	public double getTournamentTimeLeft(){
		double timeNow = (new java.util.Date()).getTime()/1000;
		return tournamentTimeLeft - (timeNow - lastWeekTimeStamp);
	}
	/**
	 * Uses the real elapsed milliseconds rather than a nominal second, so a late tick still counts
	 * its full time; for example, 1500 ms takes 1.5 seconds off the counter.
	 */
	protected void onEnergyTick(){
		long timeNow = new java.util.Date().getTime();
		double interval = timeNow - lastTickTime;
		lastTickTime += interval;
		if (energyRegenCounter >= 0){
			energyRegenCounter -= interval/1000.0f;
			// A finished refill adds one point and starts another 480-second wait, unless energy
			// has reached five.
			if (energyRegenCounter <= 0){
				energy++;
				dirty = true;
				if (energy >= 5)
					energyRegenCounter = -1;
				else
					energyRegenCounter = 240*2;
			}
			if (energyListener != null)
				energyListener.onPlayerInfoUpdated();
		}
		// When the week ends, the timer restarts a full week from now and the id moves on. If the
		// player scored this week, their leaderboard rank becomes the medal place, with medals for
		// ranks 1 to 3. Weekly scores are then reset and the next tournament is joined.
		if (tournamentId >= 0 && getTournamentTimeLeft() <= 0){
			tournamentTimeLeft = 7*24*60*60;
			lastWeekTimeStamp = (new java.util.Date()).getTime()/1000;
			tournamentId++;
			long scoreThisWeek = 0; int rank = 0; LeaderBoardData data = LeaderBoardData.getInstance();
			rank = data.getSelfIndex() + 1;
			try {
				scoreThisWeek = data.getEntry(rank - 1).getLong("weekly_score");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (scoreThisWeek > 0) {
				medalPlace = rank;
				if (medalPlace == 1){
					goldMedals++;data.addMedals(1,0,0);
				} else if (medalPlace == 2){
					silverMedals++;data.addMedals(0,1,0);
				} else if (medalPlace == 3){
					bronzeMedals++;data.addMedals(0,0,1);
				}
				updateAvailableItems();
			}
			data.resetWeeklyScores();
			attendTournament();
		}
	}
	
	public boolean hasEnergy(){
		return energy >= 1;
	}
	
	public boolean isLoggedIn(){
		return loggedIn;
	}
	
	public boolean isTournamentJoined(){
		return tournamentJoined;
	}
	
	/**
	 * Returns true at most once per change, because it clears the flag as it reads it.
	 */
	public boolean consumeDirty(){
		boolean ret = false;
		if (dirty){
			dirty = false;	ret = true;
		}
		return ret;
	}
	
	public int getLoadState(){
		return loadState;
	}
	
	public String getUserName(){
		return userName;
	}
	
	public long getCoin(){
		return coin;
	}
	
	public long getEnergy(){
		return energy;
	}
}
