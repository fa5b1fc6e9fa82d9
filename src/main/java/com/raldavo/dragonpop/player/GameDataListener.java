/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package com.raldavo.dragonpop.player;

public interface GameDataListener {
	void onGameDataUpdated();
}
