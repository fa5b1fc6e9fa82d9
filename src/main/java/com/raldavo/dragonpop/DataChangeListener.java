/*
 * Single callback that LeaderBoardData and FriendInfoCallback invoke after the ranking changes.
 */
package com.raldavo.dragonpop;

interface DataChangeListener {
	void onDataChanged(); 
}
