/*
 * Checks which screen a launch opens: a fresh install goes straight into the tutorial round, while
 * one whose stored row shows played games opens the main menu with its coins.
 */
package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;

public class LaunchTest extends GameHarness {

	@Test
	public void aFreshInstallStartsTheTutorialRound() {
		launch();
		await(() -> scene() instanceof GameScene);
		assertTrue(texts().contains("Welcome to Dragon Pop!"));
	}

	@Test
	public void aPlayedInstallOpensTheMainMenuWithItsCoins() {
		launch();
		ContentValues values = new ContentValues();
		values.put("RealNumOfGame", 3);
		values.put("NumOfGame", 3);
		values.put("Coin", 4321);
		storePlayer(values);

		// Relaunching makes the game read the row just stored; 4321 coins are shown with a
		// thousands separator.
		launch();
		assertEquals(MainMenuScene.class, scene().getClass());
		assertTrue(texts().contains("4,321"));
	}
}
