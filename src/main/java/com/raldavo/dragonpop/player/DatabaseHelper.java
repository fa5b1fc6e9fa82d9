/*
 * Keeps the locally stored player in a single-row SQLite table, player_info, whose row has ID 0.
 * When the database is first opened, onCreate builds the table and seeds that row with starting
 * values. On any version change, onUpgrade drops the table and builds it again, so stored progress
 * is replaced by a fresh seed row. LocalPlayer reads and updates the same row by ID 0, so the
 * column names here must match the ones it uses.
 */
package com.raldavo.dragonpop.player;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raldavo.game.FacebookGameActivity;

import org.andengine.f.g.a;

class DatabaseHelper extends SQLiteOpenHelper {
  	private static final String DB_NAME = "dragonpopdb";
  	/**
  	 * Raising this number makes onUpgrade run on existing installs, which replaces the stored row
  	 * with the seed values.
  	 */
  	private static final int DB_VERSION = 3;
    final LocalPlayer player;
  	
    // Constructor
    public DatabaseHelper(LocalPlayer player) {
    	// The shared activity serves as the Context, so it must already exist before a
    	// LocalPlayer, and with it this helper, is built.
    	super(FacebookGameActivity.getInstance(), DB_NAME, null, DB_VERSION);
    	this.player = player;
    }
    
    void createTables(SQLiteDatabase db){
		// Item0 to Item8 hold ownership flags, 1 when owned; LocalPlayer maps item id n to column
		// Item(n-1).
		final String PLAYER_TABLE_CREATE = "CREATE TABLE player_info (" +
		    "ID INTEGER PRIMARY KEY, " +
		    "Coin INTEGER, " +
            "Energy INTEGER, " +
            "LastTimeEnergyIncrease INTEGER, " +
            "HighScore INTEGER, " +
            "HighMaxPop INTEGER, " +
            "GoldMedal INTEGER, " +
            "SilverMedal INTEGER, " +
            "BronzeMedal INTEGER, " +
            "Slots INTEGER, " +
            "NumOfGame INTEGER, " +
            "RealNumOfGame INTEGER, " +
            "AverageScore REAL, " +
            "WeeklyScore INTEGER, " +
            "WeeklyTournamentStartTime INTEGER, " +
            "WeeklyTournamentID INTEGER DEFAULT 0, " +
            "Item0 INTEGER DEFAULT 0, " +
            "Item1 INTEGER DEFAULT 0, " +
            "Item2 INTEGER DEFAULT 0, " +
            "Item3 INTEGER DEFAULT 0, " +
            "Item4 INTEGER DEFAULT 0, " +
            "Item5 INTEGER DEFAULT 0, " +
            "Item6 INTEGER DEFAULT 0, " +
            "Item7 INTEGER DEFAULT 0, " +
            "Item8 INTEGER DEFAULT 0, " +
            "TimeCreated INTEGER " +
            ");";
		
		db.execSQL(PLAYER_TABLE_CREATE);
        
        // Only the seed row is inserted, and columns left out here, such as WeeklyTournamentID and
        // the Item columns, take their default 0. A failed insert is caught, so table creation
        // still finishes.
        try {
	        // Times are stored in whole seconds since the epoch, as LocalPlayer.refresh expects
	        // when it rolls the week forward.
	        long timeNow = (new java.util.Date()).getTime()/1000;

	        ContentValues values = new ContentValues();
	        values.put("ID", 0);
        	values.put("Coin", "10000");
        	values.put("Energy", "5");
        	values.put("LastTimeEnergyIncrease", timeNow);
        	values.put("HighScore", "0");
        	values.put("HighMaxPop", "0");
        	values.put("GoldMedal", "0");
        	values.put("SilverMedal", "0");
        	values.put("BronzeMedal", "0");
        	values.put("Slots", "1");
        	values.put("NumOfGame", "0");
        	values.put("RealNumOfGame", "0");
        	values.put("AverageScore", "0");
        	values.put("WeeklyScore", "0");
        	values.put("TimeCreated", timeNow);
        	values.put("WeeklyTournamentStartTime", timeNow);
        	
        	long resLong = db.insert("player_info", null, values);
        	a.d("Insert0: "+resLong);
        } catch (Exception e){
        	a.c("INSERT TABLE", "Insert Table Failed: " + e.getMessage());
        }

        a.c("CREATE TABLE", "Create Table Successfully.");
    }
    
    void dropTables(SQLiteDatabase db){
    	final String DROP_TABLE = "DROP TABLE player_info;";
    	db.execSQL(DROP_TABLE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {   
    	// Dropping before creating is needed because CREATE TABLE would fail on the existing
    	// table.
    	dropTables(db);
    	createTables(db);
    }
}
