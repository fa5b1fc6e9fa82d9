/*
 * Maps an average score to a 1-based rank using a fixed list of 20 thresholds parsed from JSON.
 * getRank returns one plus the index of the first threshold that is at or above the score.
 */
package com.raldavo.dragonpop;

import org.json.JSONArray;
import org.json.JSONException;

public class RankCalculator {
	
	public static RankCalculator instance = null;
	private JSONArray thresholds = null;
	
	public RankCalculator() {
		try {
			this.thresholds = new JSONArray("[0,10000,30000,60000,100000,150000,210000,280000,360000,450000,550000,660000,780000,810000,950000,1100000,1260000,1430000,1610000,1800000]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static RankCalculator getInstance() {
		if (instance == null) {
			instance = new RankCalculator();
		}
		return instance;
	}
	
	public int getRank(double averageScore) {
		try {
			int rank = 0;
			// For example, 0 gives 1, 15000 gives 3 (30000 at index 2), and anything above 1800000
			// runs past the end and gives 21.
			for (; rank < this.thresholds.length(); ++rank) {
				if (averageScore <= this.thresholds.getDouble(rank)) {
					break;
				}
			}
			return rank + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
}
