package com.raldavo.dragonpop;

import org.junit.Test;

/**
 * Starts the game as a user does, with Robolectric as its host: the stand-in server, the activity,
 * a few seconds of frames, then the scene on screen and the texts it shows.
 */
public class Start extends GameHarness {

	@Test
	public void start() {
		launch();
		// Three seconds of frames let the first scene settle. The test prints rather than asserts,
		// so it never fails on what it finds.
		run(3000);
		System.out.println("Scene on screen: " + scene().getClass().getSimpleName());
		for (String text : texts()) System.out.println("  " + text);
	}
}
