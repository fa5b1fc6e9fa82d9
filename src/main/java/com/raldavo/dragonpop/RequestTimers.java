/*
 * Tracks, per receiver uid, how long ago this player sent a gift or an energy request, as
 * ScoreRecords in two vectors whose scores count up in seconds. The sending methods add a record
 * locally and post to the server, and requestTimerList reloads both vectors from the server. Once
 * startTimer schedules this task, run ages every record by the real elapsed time each second and
 * drops those that reach 3600. The changed flag is raised after the lists change, and
 * consumeChangedFlag reads and clears it.
 */
package com.raldavo.dragonpop;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.raldavo.dragonpop.player.OnlinePlayer;
import org.andengine.f.g.a;
import org.json.JSONArray;

public class RequestTimers extends TimerTask
{
	/**
	 * Set from outside through setInstance; getInstance returns null until then.
	 */
	private static RequestTimers instance;
	public static RequestTimers getInstance()
	{
		return instance;
	}
	public static void setInstance(RequestTimers rt)
	{
		instance = rt;
	}
	
	Vector<ScoreRecord> energyRequests;
	Vector<ScoreRecord> giftRequests;
	/**
	 * Wall-clock time of the last aging pass, in seconds; each pass adds the gap since then to
	 * every record.
	 */
	double lastUpdate;
	Timer timer;
	OnlinePlayer player;
	boolean changed;
	
	public RequestTimers(OnlinePlayer _player)
	{
		energyRequests = new Vector();
		giftRequests = new Vector();
		timer = null;
		player = _player;
	}
	
	public void sendEnergyRequests(Vector<String> receiverVec)
	{
		JSONArray jsonArray = new JSONArray();
		
		for(String receiver:receiverVec){
			// The record is added before the server replies, so hasEnergyRequestFor reports true
			// at once.
			energyRequests.add(new ScoreRecord(receiver, 0.01f));
			jsonArray.put(receiver);
		}
		sendEnergyRequest(jsonArray);
		changed = true;
		
	}
	void sendEnergyRequest(JSONArray jsonArray)
	{
		final RequestParams params = new RequestParams();
		a.d("requestSetRequestTimer with sender_uid:" + player.getUserName());
		a.d("requestSetRequestTimer with receiver_uids:"
				+ jsonArray.toString());
		params.put("sender_uid", player.getUserName());
		params.put("receiver_uids", jsonArray.toString());
		
		final AsyncHttpClient client = DragonPopActivity.getInstance().getHelper();
		// The post runs asynchronously, and its reply goes to SendRequestCallback.
		client.post(Config.siteUrl+"send_request_for_energy.php", params, new SendRequestCallback(this));
		
	}
	
	public synchronized boolean hasEnergyRequestFor(String receiverUid)
	{
		int length = energyRequests.size();
		for(int i=0; i<length; ++i){
			if(energyRequests.get(i).getName().compareTo(receiverUid) == 0)
				return true;
		}
		return false;
	}
	
	public void startTimer()
	{
		// Only the first call schedules the task. Timer.schedule throws IllegalStateException for
		// a TimerTask that is already scheduled, so repeat calls from RequestTimerListCallback do
		// nothing.
		if(timer == null)
		{
			// Set here so the first pass measures from now; otherwise diff would be the whole
			// epoch and every record would expire at once.
			lastUpdate = new Date().getTime()/1000.0;
			timer = new Timer("CounterUpdate");
			timer.schedule(this, 0,1000);
		}

	}
	public synchronized boolean hasGiftTimerForUid(String receiverUid)
	{
		int length = giftRequests.size();
		for(int i=0; i<length; ++i){
			a.d("hasGiftTimerForUid check: "
					+ giftRequests.get(i).getName() + " with "
					+ receiverUid );	
			if(giftRequests.get(i).getName().compareTo(receiverUid) == 0)
			{
				return true;
			}
		}
		return false;
	}
	
	public synchronized double getGiftTimeSince(String receiverUid)
	{
		int length = giftRequests.size();
		for(int i=0; i<length; ++i){
			a.d("hasGiftTimerForUid check: "
					+ giftRequests.get(i).getName() + " with "
					+ receiverUid );
			if(giftRequests.get(i).getName().compareTo(receiverUid) == 0)
			{
				return giftRequests.get(i).getScore();
			}
		}
		// -1 means there is no gift record for this uid.
		return -1;
	}
	
	synchronized void updateCounters()
	{
		double newUpdate = new Date().getTime()/1000.0;
		// If a pass comes 1.2 s after the last one, diff is 1.2, so a record at 3599.5 reaches
		// 3600.7 and is removed.
		double diff = newUpdate - lastUpdate;
		for(int i=0; i<giftRequests.size(); ++i)
		{
			if(giftRequests.get(i).addScore(diff) >= 3600.0)
			{
				giftRequests.remove(i);
				// Steps back so the record that the removal shifted into index i is checked too.
				--i;
				changed = true;
			}
		}
		for(int i=0; i<energyRequests.size(); ++i)
		{
			if(energyRequests.get(i).addScore(diff) >= 3600.0)
			{
				energyRequests.remove(i);
				--i;
				changed = true;
			}
		}
		lastUpdate = newUpdate;
	}
	public synchronized String formatEnergyRequests()
	{
		// Returns null rather than "[]" when empty; records "a" and "b" give "[a, b]".
		if(energyRequests.size() > 0)
		{
			String buff = "[";
			int length = energyRequests.size();
			for(int i=0; i<length; ++i)
			{
				buff = buff + energyRequests.get(i).getName();
				if(i != length-1) buff = buff + ", ";
				else buff = buff + "]";
			}
			return buff;
		}
		else
			return null;
	}
	public void addGiftRequest(String uid)
	{
		giftRequests.add(new ScoreRecord(uid, 0.01f));
		sendEnergy(uid);
		changed = true;
	}
	
	void sendEnergy(String receiverUid)
	{
		final RequestParams params = new RequestParams();
		params.put("sender_uid", player.getUserName());
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(receiverUid);
		params.put("receiver_uids", jsonArray.toString());
		
		final AsyncHttpClient client = DragonPopActivity.getInstance().getHelper();
		client.post(Config.siteUrl+"send_energy.php", params, new SendEnergyCallback(this));
	}
	boolean consumeChangedFlag()
	{
		if(changed)
		{
			changed = false;
			return true;
		}
		else
			return false;
	}

	public void requestTimerList(){
		final RequestParams params = new RequestParams();
		params.put("sender_uid", player.getUserName());
		
		final AsyncHttpClient client = DragonPopActivity.getInstance().getHelper();
		client.get(Config.siteUrl+"request_timer_list.php", params, new RequestTimerListCallback(this));
	}
	/**
	 * Called once a second on the CounterUpdate timer thread, which is why updateCounters is
	 * synchronized.
	 */
	@Override
	public void run()
	{
		updateCounters();
	}
}
