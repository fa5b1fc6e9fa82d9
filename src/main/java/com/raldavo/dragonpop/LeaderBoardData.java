/*
 * Maintains the weekly leaderboard as a Vector of JSON entries: three developer entries plus
 * either the friends fetched from the server or one entry built from the local player.
 * rebuildRanking recreates that list, and sortRanking heap-sorts it by weekly_score from highest
 * to lowest. self points at the current player's entry, so scores and medals are edited in place.
 * FriendInfoCallback writes friends and friendsByUid directly, then calls rebuild and sort; the
 * listener, when set, is told after rebuilds, score updates and resets.
 */
package com.raldavo.dragonpop;

import com.loopj.android.http.RequestParams;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.dragonpop.player.LocalPlayer;
import com.raldavo.dragonpop.player.OnlinePlayer;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardData {
	DataChangeListener listener = null;
	Hashtable<String,JSONObject> friendsByUid = new Hashtable<String,JSONObject>();
	JSONArray friends = new JSONArray();
	/**
	 * Order is the displayed rank order, so any weekly_score change must be followed by
	 * sortRanking.
	 */
	private Vector<JSONObject> ranking = new Vector<JSONObject>();
	private JSONObject self = null;
	private static LeaderBoardData instance = null;
	private static String friendInfoUrl = Config.siteUrl + "friend_info.php";
		
	/**
	 * An empty uid marks a non-player entry; highscore, weekly_score and average_score all take
	 * the stored score for devId, and dev_type carries devId, 0 to 2. Returns null if a put fails.
	 */
	private JSONObject createDevEntry(int devId, String nameKey)
	{
		JSONObject entry = null;
		try {
			entry = new JSONObject();
			entry.put("uid", "");
			entry.put("highscore", HighScores.instance.getScoreField(devId, "score"));
			entry.put("gold_medal", 999);
			entry.put("silver_medal", 999);
			entry.put("bronze_medal", 999);
			entry.put("weekly_score", HighScores.instance.getScoreField(devId, "score"));
			entry.put("real_num_of_game", 999999);
			entry.put("average_score", HighScores.instance.getScoreField(devId, "score")); 
			entry.put("high_max_bubble_length", 42);
			entry.put("imgurl", "gfx/dev_" + devId + "_pic.png");
			entry.put("name", LocalizedText.getInstance().getText(nameKey));
			entry.put("dev_type", devId);
		} catch (JSONException e) {
			e.printStackTrace();
			entry = null;
		}
		return entry;
	}
	
	// Min-heap sift by weekly score, so the heap sort below orders the ranking descending
	private void siftDown(int start, int end) 
	{
		// Children are 2*start+1 and 2*start+2, bounded by end inclusive; e.g. start 1 with end 4
		// compares indices 3 and 4.
		while(start * 2 + 1 <= end) {
			try {
				int child = start * 2 + 1;
				int swap = start;
				// Ties swap too, so an equal child moves up.
				if(ranking.get(start).getLong("weekly_score") 
						>= ranking.get(child).getLong("weekly_score"))
				{
					swap = child;
				}
				if(child + 1 <= end && ranking.get(swap).getLong("weekly_score") 
						>= ranking.get(child + 1).getLong("weekly_score")) {
					swap = child + 1;
				}
				if(swap != start) {
					JSONObject temp = ranking.get(start);
					ranking.set(start, ranking.get(swap));
					ranking.set(swap, temp);
					start = swap;
				}
				else
					return;				
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	public static void setInstance(LeaderBoardData instance) {
		LeaderBoardData.instance = instance;
	}
	
	public LeaderBoardData() {
		// friends is still empty, so this builds the developer entries plus the offline
		// local-player entry; no listener is set yet.
		rebuildRanking();
		sortRanking();
	}

	public static LeaderBoardData getInstance()
	{
		return instance;
	}
	
	void rebuildRanking() {
		ranking.clear();
		JSONObject manager = createDevEntry(0, "MANAGER_NAME");
		JSONObject designer = createDevEntry(1, "DESIGNER_NAME");
		JSONObject programmer = createDevEntry(2, "PROGRAMMER_NAME");
		ranking.add(manager);
		ranking.add(designer);
		ranking.add(programmer);
		
		try {
			int count = friends.length();
			// With friends, self changes only when some uid equals the online player's user name;
			// without them, a fresh offline entry from LocalPlayer becomes self.
			if(count > 0) {
				String userName = OnlinePlayer.getInstance().getUserName();			
				for(int i = 0; i < count; i++) {
					JSONObject item = friends.getJSONObject(i);
					ranking.add(item);
					if(item.getString("uid").compareTo(userName) == 0)
						self = item;
				}
			} else {
				LocalPlayer localPlayer = (LocalPlayer)OnlinePlayer.getInstance();
				JSONObject item = new JSONObject();				
				item.put("uid", "");
				item.put("highscore", localPlayer.getHighScore());
				item.put("gold_medal", localPlayer.getGoldMedals());
				item.put("silver_medal", localPlayer.getSilverMedals());
				item.put("bronze_medal", localPlayer.getBronzeMedals());
				item.put("weekly_score", localPlayer.getWeeklyScore());
				item.put("real_num_of_game", localPlayer.getRealGameCount());
				item.put("average_score", localPlayer.getAverageScore()); 
				item.put("high_max_bubble_length", localPlayer.getHighMaxPop());
				item.put("imgurl", "gfx/offline_pic.png");
				item.put("name", LocalizedText.getInstance().getText("OFFLINE_NAME"));
				item.put("dev_type", 3); // 3 is for offline players
				ranking.add(item);
				self = item;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// This fires before sorting; the callers shown sort afterwards, and FriendInfoCallback
		// notifies again once sorted.
		if(listener != null)
			listener.onDataChanged();
	}

	private void heapifyRanking()
	{
		// With 10 entries heapSize is 9, so sifting starts at parent index 4 and walks back to the
		// root.
		int heapSize = ranking.size() - 1;
		
		for(int start = (heapSize - 1)/2; start >= 0; --start)
			siftDown(start, ranking.size() - 1);
	}
	
	public JSONObject getEntry(int index)
	{
		return ranking.get(index);
	}
	
	public void addMedals(int gold, int silver, int bronze)
	{
		JSONObject selfItem = getEntry(getSelfIndex());
		try {
			selfItem.put("gold_medal", selfItem.getInt("gold_medal") + gold);
			selfItem.put("silver_medal", selfItem.getInt("silver_medal") + silver);
			selfItem.put("bronze_medal", selfItem.getInt("bronze_medal") + bronze);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public void setListener(DataChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Equal or higher scores are stored; a lower one returns false with no re-sort or
	 * notification.
	 */
	public boolean updateWeeklyScore(long weeklyScore) {
		try {
			if(weeklyScore >= self.getLong("weekly_score"))
				self.put("weekly_score", weeklyScore);
			else
				return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		sortRanking();
		if(listener != null)
			listener.onDataChanged();
		return true;
	}

	public Vector<JSONObject> getRanking() {
		return ranking;
	}

	public int getSelfIndex() {
		return ranking.indexOf(self);
	}
	
	public void resetWeeklyScores() 
	{
		for(JSONObject entry : ranking) {
			try {
				String uid = entry.getString("uid");
				// Friend entries (non-empty uid) and the offline entry (dev_type 3) are zeroed;
				// developer entries keep their weekly scores through the re-sort.
				if(uid.length() > 0 || entry.getInt("dev_type") == 3) {
					entry.put("weekly_score", 0);				
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		sortRanking();
		if(listener != null)
			listener.onDataChanged();
	}

	public void requestFriendInfo() 
	{
		RequestParams params = new RequestParams();			
		params.put("player_id", String.valueOf(OnlinePlayer.getInstance().getPlayerId()));
		FacebookGameActivity.getInstance().getHelper().get(friendInfoUrl, params, new FriendInfoCallback(this));
	}

	void sortRanking() 
	{
		heapifyRanking();
		
		// Each pass moves the heap's minimum to the end of the unsorted part, so low scores
		// collect at the tail; e.g. 5, 9, 2 ends as 9, 5, 2.
		for(int heapSize = ranking.size() - 1; heapSize > 0; --heapSize) {
			JSONObject temp = ranking.get(heapSize);
			ranking.set(heapSize, ranking.get(0));
			ranking.set(0, temp);
			siftDown(0, heapSize - 1);
		}		
	}
}
