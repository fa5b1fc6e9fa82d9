/*
 * Holds a fixed price table for nine items as a JSON array and serves prices by item id through a
 * shared instance created on first use. org.json's lenient parser accepts the single-quoted
 * literal; a parse failure leaves the table null.
 */
package com.raldavo.dragonpop;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemCatalog {

	public static ItemCatalog instance = null;
	private JSONArray items = null;
	
	public ItemCatalog() {
		try {
			items = new JSONArray(
			"[" +
			"{'item_id':1,'price':300,'unlock_price':0,'unlock_cprice':0}," +
			"{'item_id':2,'price':600,'unlock_price':2,'unlock_cprice':1.99}," +
			"{'item_id':3,'price':900,'unlock_price':3,'unlock_cprice':2.99}," +
			"{'item_id':4,'price':1200,'unlock_price':4,'unlock_cprice':3.99}," +
			"{'item_id':5,'price':1500,'unlock_price':5,'unlock_cprice':4.99}," +
			"{'item_id':6,'price':1800,'unlock_price':6,'unlock_cprice':5.99}," +
			"{'item_id':7,'price':2100,'unlock_price':7,'unlock_cprice':6.99}," +
			"{'item_id':8,'price':2400,'unlock_price':8,'unlock_cprice':7.99}," +
			"{'item_id':9,'price':2700,'unlock_price':9,'unlock_cprice':8.99}" +
			"]");
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static ItemCatalog getInstance()
	{
		if(instance == null) {
			instance = new ItemCatalog();
		}
		return instance;
	}
	
	public int getPrice(int item_id) {
		int price = 0;
		try {
			// Ids are 1-based, so item 3 reads index 2 and returns 900; an id outside 1..9 makes
			// getJSONObject throw, and the method returns 0.
			price = items.getJSONObject(item_id - 1).getInt("price");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return price;		
	}
}
