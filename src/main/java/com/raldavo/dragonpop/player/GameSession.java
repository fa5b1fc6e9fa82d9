/*
 * Represents one played game for an OnlinePlayer. The constructor fixes the start time in seconds
 * and the chosen item ids. startGame posts them to the server, and finishGame later stores the
 * result, signs it and posts it through submitResult. The start time is sent in both requests,
 * which ties the two together.
 */
package com.raldavo.dragonpop.player;

import com.loopj.android.http.RequestParams;
import com.raldavo.dragonpop.Config;
import com.raldavo.game.FacebookGameActivity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Vector;

import org.json.JSONArray;

public class GameSession {
	private static String startGameUrl = Config.siteUrl + "player_start_one_game.php";
	private static String finishGameUrl = Config.siteUrl + "player_finish_one_game.php";
	private long startTime;
	private Vector<Integer> itemIds;
	private JSONArray usingItemIds = new JSONArray();
	private long score;
	private int maxBubbleLength;
	private String xkey;
	
	OnlinePlayer player;
	private String salt = "YOUR_SALT";
	
	public GameSession(OnlinePlayer player, Vector<Integer> itemIds){
		this.player = player;
		this.itemIds = itemIds;
		// Dividing the millisecond time by 1000 in long arithmetic already truncates it to whole
		// seconds before the rounding.
		startTime = Math.round((double)((new java.util.Date()).getTime()/1000));
		for (Integer item:itemIds){
			usingItemIds.put(item);
		}
	}
	
	/**
	 * Writes two lowercase hex digits per byte; Formatter treats a negative byte as its unsigned
	 * value, so a 32-byte SHA-256 digest gives 64 characters.
	 */
	private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        String res = formatter.toString();
        formatter.close();
        return res;
	}
	
	public void startGame(){
		RequestParams params = new RequestParams();
		params.put("player_id", String.valueOf(player.getPlayerId()));
		params.put("secret", player.getSecret());
		params.put("start_played_time", String.valueOf(startTime));
		params.put("using_item_ids", usingItemIds.toString());
		FacebookGameActivity.getInstance().getHelper().post(startGameUrl, params, new StartGameCallback(this));
	}
	
	void finishGame(long finalScore, int maxBubbleLength){
		score = finalScore;
		this.maxBubbleLength = maxBubbleLength;
		// Each field is enclosed by "x" on both sides; for example, player 7 with start 100, score
		// 500 and length 12 gives x7x<secret>x100x<salt>x500x12x, and the SHA-256 of its UTF-8
		// bytes becomes xkey.
		String strToEncode = "x"+player.getPlayerId()+"x"+player.getSecret()+"x"+startTime+"x"+salt+"x"+score+"x"+maxBubbleLength+"x";
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");
			md.reset();
			byte[] buffer = strToEncode.getBytes("UTF-8");
			md.update(buffer);
			byte[] digest = md.digest();
			xkey = toHex(digest);
			// If hashing throws, the exception is printed and the result is never submitted.
			submitResult();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks the items chosen for this game, not the items the player owns.
	 */
	public boolean hasItem(int id){
		int length = itemIds.size();
		for (int i=0; i<length; i++){
			if (itemIds.get(i) == id)
				return true;
		}
		return false;
	}
	
	void submitResult(){
		RequestParams params = new RequestParams();
		params.put("player_id", String.valueOf(player.getPlayerId()));
		params.put("secret", player.getSecret());
		params.put("start_played_time", String.valueOf(startTime));
		params.put("score", String.valueOf(score));
		params.put("max_bubble_length", String.valueOf(maxBubbleLength));
		params.put("xkey", xkey);
		FacebookGameActivity.getInstance().getHelper().post(finishGameUrl, params, new SubmitGameCallback(this));
	}
}
