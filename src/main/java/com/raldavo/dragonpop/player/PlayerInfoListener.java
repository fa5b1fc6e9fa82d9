/*
 * No-argument callback run after a player_info reply is applied.
 */
package com.raldavo.dragonpop.player;

public interface PlayerInfoListener {
	void onPlayerInfoUpdated();
}
