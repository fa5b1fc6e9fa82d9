/*
 * Callback with one no-argument method, run after player info with coins is refreshed.
 */
package com.raldavo.dragonpop.player;

public interface CoinInfoListener {
	void onCoinInfoUpdated();
}
