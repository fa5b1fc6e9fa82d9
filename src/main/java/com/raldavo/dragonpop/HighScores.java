/*
 * Holds a fixed list of three score entries parsed once from a built-in JSON string, behind a
 * lazily created shared instance; getScoreField reads one field of one entry as text.
 */
package com.raldavo.dragonpop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighScores {
	public static HighScores instance = null;
	private JSONArray scores = null;
	
	public HighScores() {
		String jsonString = "[" + 
				"{'id':0,'score':120000}," +
				"{'id':1,'score':80000}," + 
				"{'id':2,'score':40000}" + 
				"]";
		try {
			scores = new JSONArray(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static HighScores getInstance() {
		if (instance == null) {
			instance = new HighScores();
		}
		return instance;
	}
	
	/**
	 * A bad index or a missing field prints the stack trace and returns an empty string.
	 */
	public String getScoreField(int index, String field) {
		String result = "";
		try {
	    	JSONObject jsonObject = scores.getJSONObject(index);
	    	result =jsonObject.getString(field);
	    } catch (JSONException e) {
	    	e.printStackTrace();
	    }
		return result;
	}
}
