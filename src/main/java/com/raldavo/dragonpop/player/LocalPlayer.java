/*
 * Offline player that keeps its state in the SQLite row from DatabaseHelper instead of on the
 * server. It overrides the OnlinePlayer steps that would post requests: starting a game, recording
 * a result, joining a tournament and unlocking a slot all change fields directly and then call
 * saveToDatabase. refresh loads the row back. It also rolls the weekly tournament forward by whole
 * weeks since the stored start, and it awards a medal from the HighScores table when at least one
 * week has passed.
 */
package com.raldavo.dragonpop.player;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldavo.dragonpop.GameConfig;
import com.raldavo.dragonpop.HighScores;

import java.util.Vector;

import org.andengine.f.g.a;
import org.json.JSONArray;

public class LocalPlayer extends OnlinePlayer{
	long weeklyScore;
	long weeklyStartTime;
	/**
	 * Field initializers run after super() and before the constructor body, so the helper already
	 * exists when the constructor calls refresh.
	 */
	DatabaseHelper dbHelper = new DatabaseHelper(this);
	
	public LocalPlayer(){
		super();
		refresh();
	}
	
	public long getWeeklyScore(){
		return weeklyScore;
	}
	
	@Override
	public void recordGameResult(long finalScore, int maxBubbleLength){
		// Works like the online version, but it also tracks the weekly best and saves locally
		// instead of finishing the session on the server.
		GameSession session = sessions.lastElement();
		if (highScore < finalScore)
			highScore = finalScore;
		if (highMaxPop < maxBubbleLength)
			highMaxPop = maxBubbleLength;
		if (weeklyScore < finalScore)
			weeklyScore = finalScore;
		double magnification = 1;
		if (session.hasItem(3)){
			magnification = 9;
		}
		coin = (long) (coin + Math.ceil(magnification*finalScore / Double.parseDouble(GameConfig.instance.getString("score_coin_ratio"))));
		if (numOfGame >= 1){
			averageScore = averageScore + finalScore/(double)numOfGame;
			averageScore *= (double)numOfGame/(numOfGame+1);
		}else
			averageScore = finalScore;
		numOfGame++;
		realGameCount++;
		updateAvailableItems();
		saveToDatabase();
		gameCount++;
	}
	
	@Override
	public boolean startGame(Vector<Integer> itemIds, int itemCoin){
		// Unlike the online version, it neither checks nor spends energy; item coins are charged
		// only once two games are on record.
		if (realGameCount >= 2){
			coin -= itemCoin;
			if (coinListener != null)
				coinListener.onCoinInfoUpdated();
		}
		GameSession session = new GameSession(this, itemIds);
		sessions.add(session);
		saveToDatabase();
		return true;
	}
	
	public void saveToDatabase(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
	        long timeNow = (new java.util.Date()).getTime()/1000;
        	
	        ContentValues values = new ContentValues();
        	values.put("Coin", coin);
        	values.put("Energy", energy);
        	// Written as the current time on every save, not at the moment energy actually grows.
        	values.put("LastTimeEnergyIncrease", timeNow);
        	values.put("HighScore", highScore);
        	values.put("HighMaxPop", highMaxPop);
        	values.put("GoldMedal", goldMedals);
        	values.put("SilverMedal", silverMedals);
        	values.put("BronzeMedal", bronzeMedals);
        	values.put("Slots", slots);
        	values.put("NumOfGame", numOfGame);
        	values.put("RealNumOfGame", realGameCount);
        	values.put("AverageScore", averageScore);
        	values.put("WeeklyScore", weeklyScore);
        	values.put("WeeklyTournamentStartTime", weeklyStartTime);
        	values.put("WeeklyTournamentID", tournamentId);
        	// Item id n goes to column Item(n-1), for example id 3 to Item2, and refresh reads
        	// Item2 back as id 3. Columns are only ever set to 1 here, never back to 0.
        	for (int i=0; i<itemIds.length(); i++){
        		values.put("Item"+(itemIds.getInt(i)-1), 1);
        	}
        	String[] args = {String.valueOf(0)};
            long result = db.update("player_info", values, "ID=?", args);
            a.d("Update0: "+result);
        } catch (Exception e){
        	a.c("INSERT TABLE", "Insert Table Failed: " + e.getMessage());
        }
	}
	
	@Override
	public void refresh(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads the fixed row ID 0 that DatabaseHelper seeds.
        Cursor cursor = db.rawQuery("SELECT * FROM player_info WHERE ID=?", new String[]{"0"});
        cursor.moveToFirst();
        energy = cursor.getLong(cursor.getColumnIndex("Energy"));
        coin = cursor.getLong(cursor.getColumnIndex("Coin"));
        highScore = cursor.getLong(cursor.getColumnIndex("HighScore"));
        numOfGame = cursor.getLong(cursor.getColumnIndex("NumOfGame"));
        realGameCount = cursor.getLong(cursor.getColumnIndex("RealNumOfGame"));
        averageScore = cursor.getDouble(cursor.getColumnIndex("AverageScore"));
        highMaxPop = cursor.getInt(cursor.getColumnIndex("HighMaxPop"));
        slots = cursor.getInt(cursor.getColumnIndex("Slots"));
        goldMedals = cursor.getInt(cursor.getColumnIndex("GoldMedal"));
        silverMedals = cursor.getInt(cursor.getColumnIndex("SilverMedal"));
        bronzeMedals = cursor.getInt(cursor.getColumnIndex("BronzeMedal"));
        weeklyScore = cursor.getLong(cursor.getColumnIndex("WeeklyScore"));
        long timeNow = (new java.util.Date()).getTime()/1000;
        int count = 0;
        weeklyStartTime = cursor.getLong(cursor.getColumnIndex("WeeklyTournamentStartTime"));
        // Advances the stored start one week at a time. For example, a start 10 days ago moves
        // forward once and count becomes 1; the time left is then 7 days minus the 3 days since
        // the new start, which is 4 days.
        while ((timeNow - weeklyStartTime) > (7*24*60*60)){
        	weeklyStartTime += (7*24*60*60);
        	count++;
        }
        tournamentTimeLeft = (7*24*60*60) + weeklyStartTime - timeNow;
        // Each week that has passed adds one to the stored tournament id.
        tournamentId = cursor.getInt(cursor.getColumnIndex("WeeklyTournamentID")) + count;
        lastWeekTimeStamp = (new java.util.Date()).getTime()/1000;
        itemIds = new JSONArray();
        for (int i=0; i<9; i++){
        	if (cursor.getInt(cursor.getColumnIndex("Item"+i)) == 1)
        		itemIds.put(i+1);
        }
        cursor.close();
        db.close();
        // When a week has ended, the weekly score is compared with the top three scores in
        // HighScores. Beating the first gives gold, the second silver and the third bronze, and
        // anything else gives place 4. The weekly score is then reset and saved.
        if (count >= 1){
        	if (weeklyScore > Long.parseLong(HighScores.instance.getScoreField(0, "score"))) {
        		medalPlace = 1;
        		goldMedals++;
        	} else if (weeklyScore > Long.parseLong(HighScores.instance.getScoreField(1, "score"))){
        		medalPlace = 2;
        		silverMedals++;
        	} else if (weeklyScore > Long.parseLong(HighScores.instance.getScoreField(2, "score"))){
        		medalPlace = 3;
        		bronzeMedals++;
        	} else
        		medalPlace = 4;
        	weeklyScore = 0;
        	saveToDatabase();
        }
        if (coinListener != null)
        	coinListener.onCoinInfoUpdated();
        if (energyListener != null)
        	energyListener.onPlayerInfoUpdated();
        dirty = true;
        startEnergyTimer();
	}
	
	@Override
	void attendTournament(){
		weeklyScore = 0;
		weeklyStartTime += (7*24*60*60);
		tournamentId++;
		saveToDatabase();
	}
	
	@Override
	void requestUnlockSlot(){
		slots++;
		// slots is raised first, so this reads the price of the slot just unlocked, the same key
		// that the public requestUnlockSlot checked.
		int price = Integer.parseInt(GameConfig.instance.getString("slot_" + slots + "_price"));
		coin -= price;
		if (unlockListener != null)
			unlockListener.onGameDataUpdated();
		if (coinListener != null)
			coinListener.onCoinInfoUpdated();
		unlockListener = null;
		saveToDatabase();
	}
}
