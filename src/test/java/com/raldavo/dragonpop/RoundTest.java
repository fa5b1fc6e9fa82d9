/*
 * Tests the round itself through GameScene's layers: chain scoring and cancelling, item effects,
 * the first-run tutorial, the pause menu, time-up, rearranging and special eggs. playedRound
 * starts a round as the menus do, through OnlinePlayer.startGame and the PRE_GAME_PLAY scene, then
 * waits 3 s of frames. eggAt finds the egg on a grid cell, and drag turns a list of cells into
 * touch events. Tests recolour eggs to set up a chain, then read the HUD texts.
 */
package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.MotionEvent;

import com.raldavo.dragonpop.player.OnlinePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class RoundTest extends GameHarness {

	/** A played install (3 games, high marks out of reach) in a round started as the menus start it. */
	private GameScene playedRound(Integer... items) {
		ContentValues values = new ContentValues();
		values.put("HighScore", 50000);
		values.put("HighMaxPop", 20);
		values.put("WeeklyScore", 100000);
		launchPlayed(3, values);
		assertEquals(MainMenuScene.class, scene().getClass());
		assertTrue(OnlinePlayer.getInstance().startGame(new Vector<Integer>(List.of(items)), 0));
		SceneManager.getInstance().showScene(SceneType.PRE_GAME_PLAY);
		await(() -> scene() instanceof GameScene);
		run(3000);
		return (GameScene) scene();
	}

	/** The egg drawn at grid cell (row r from the bottom, column c from the left). */
	private static Egg eggAt(GameScene game, int r, int c) {
		for (org.andengine.c.a_2 child : game.bubbleLayer.children())
			if (child.H() == game.columnX(c) && child.I() == game.rowY(r)) return (Egg) child;
		throw new AssertionError("no egg at " + r + "," + c);
	}

	/** Presses on the first cell, slides over the others and releases. */
	private void drag(GameScene game, int[]... cells) {
		for (int i = 0; i < cells.length; i++)
			touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, game.columnX(cells[i][1]) + 20, game.rowY(cells[i][0]) + 20);
		int[] last = cells[cells.length - 1];
		touch(MotionEvent.ACTION_UP, game.columnX(last[1]) + 20, game.rowY(last[0]) + 20);
		// 100 ms of frames let the release be handled before the caller reads the HUD.
		run(100);
	}

	/** The clock on the HUD (the time label is the seventh text of the HUD). */
	private static String clock(GameScene game) {
		return texts(game.hudLayer).get(6);
	}

	private static int[] cell(int r, int c) {
		return new int[] { r, c };
	}

	@Test
	public void aChainOfThreeScores216AndAChainOfTwoIsCancelled() {
		GameScene game = playedRound();
		// (0,0) to (0,2) jumps along the row over a free red egg; the blue (0,3) never joins.
		for (int c = 0; c < 4; c++) eggAt(game, 0, c).setColor(c < 3 ? EggColor.RED : EggColor.BLUE);
		Egg first = eggAt(game, 0, 0);
		drag(game, cell(0, 0), cell(0, 2), cell(0, 3));
		// HUD texts 3 to 5 hold score, chain length and multiplier: three red eggs at x4 give 216.
		assertEquals(List.of("216", "3", "x4"), texts(game.hudLayer).subList(3, 6));
		run(1500);
		assertNotEquals(first, eggAt(game, 0, 0));

		// The jump from (0,1) to (0,3) is blocked by the blue (0,2), leaving a chain of two.
		for (int c = 0; c < 4; c++) eggAt(game, 0, c).setColor(c == 2 ? EggColor.BLUE : EggColor.GREEN);
		first = eggAt(game, 0, 0);
		drag(game, cell(0, 0), cell(0, 1), cell(0, 3));
		run(1500);
		// The two-egg chain is cancelled, so the HUD keeps 216, 3 and x4 from the first chain, and
		// (0,0) keeps its egg.
		assertEquals(List.of("216", "3", "x4"), texts(game.hudLayer).subList(3, 6));
		assertEquals(first, eggAt(game, 0, 0));
	}

	@Test
	public void itemsGiveFiveMoreSecondsATripleMultiplierAndChainsOfTwo() {
		GameScene game = playedRound(4, 5, 8);
		// With items 4, 5 and 8 the clock shows 63 where a plain round shows 58 at this point,
		// five seconds more.
		assertEquals("63", clock(game));
		for (int c = 0; c < 3; c++) eggAt(game, 0, c).setColor(c < 2 ? EggColor.YELLOW : EggColor.BLUE);
		drag(game, cell(0, 0), cell(0, 1));
		assertEquals(List.of("135", "2", "x5"), texts(game.hudLayer).subList(3, 6));
	}

	@Test
	public void theFirstRoundIsTheTutorialThatAdvancesOnCommittedChains() {
		launch();
		await(() -> scene() instanceof GameScene);
		GameScene game = (GameScene) scene();
		run(3000);
		assertTrue(texts().contains("Welcome to Dragon Pop!"));
		// A two-egg chain does not move the tutorial on from its welcome step.
		drag(game, cell(3, 2), cell(3, 3));
		assertTrue(texts().contains("Welcome to Dragon Pop!"));
		drag(game, cell(3, 2), cell(3, 3), cell(3, 4));
		run(1500);
		assertTrue(texts().contains("Great! Chains can go"));
		assertFalse(texts().contains("Welcome to Dragon Pop!"));
		drag(game, cell(4, 2), cell(3, 2), cell(2, 2));
		run(1500);
		assertTrue(texts().contains("Chains can also turn"));
		for (org.andengine.c.a_2 overlay : game.tutorialLayer.children()) {
			if (!(overlay instanceof com.raldavo.game.BorderOverlay)) continue;
			org.andengine.c.Shape bottom = (org.andengine.c.Shape) overlay.children().get(1);
			org.andengine.c.Shape right = (org.andengine.c.Shape) overlay.children().get(3);
			assertEquals(800, bottom.I() + bottom.j(), 0);
			assertEquals(480, right.H() + right.g(), 0);
		}
		// The tutorial clock holds at 60 until the last step's chain and has moved within 2 s
		// after it.
		assertEquals("60", clock(game));
		drag(game, cell(4, 1), cell(4, 2), cell(3, 3), cell(3, 4));
		assertFalse(texts().contains("Chains can also turn"));
		run(2000);
		assertNotEquals("60", clock(game));
	}

	@Test
	public void pauseStopsTheClockContinueResumesItRestartStartsANewRoundQuitGoesToTheMainMenu() {
		GameScene game = playedRound();
		tap(445, 26);
		assertTrue(texts().contains("Continue"));
		String stopped = clock(game);
		run(2000);
		assertEquals(stopped, clock(game));
		tap(185, 375);
		assertFalse(texts().contains("Continue"));
		run(2000);
		assertNotEquals(stopped, clock(game));

		tap(445, 26);
		tap(185, 455);
		await(() -> scene() instanceof GameScene && scene() != game);
		run(3000);
		// After the same 3 s wait, the new round's clock reads 58, as a plain round's does.
		assertEquals("58", clock((GameScene) scene()));

		tap(445, 26);
		tap(185, 535);
		assertEquals(MainMenuScene.class, scene().getClass());
	}

	@Test
	public void timeUpAfterAPlayedRoundShowsTheResultWithTheScore() {
		GameScene game = playedRound();
		for (int c = 0; c < 3; c++) eggAt(game, 0, c).setColor(EggColor.PINK);
		drag(game, cell(0, 0), cell(0, 1), cell(0, 2));
		// 63 s outlast the 60 s clock; the three pink eggs scored 216, which the result shows.
		run(63000);
		assertEquals(ResultScene.class, scene().getClass());
		assertTrue(texts().contains("Score: 216"));
	}

	@Test
	public void rearrangeClosesTheDoorsAndLeavesTheGridSortedByColour() {
		GameScene game = playedRound(7);
		tap(27, 27);
		assertTrue(game.paused);
		run(1500);
		assertFalse(game.paused);
		assertEquals(0, game.doorLayer.ad());
		// Reading each column bottom to top and columns left to right, every colour ordinal must
		// be no greater than the one before; the first egg is compared against EggColor.NUM's
		// ordinal.
		int last = EggColor.NUM.ordinal();
		for (int c = 0; c < 6; c++) {
			for (int r = 0; r < 7; r++) {
				int colour = eggAt(game, r, c).getColor().ordinal();
				assertTrue(colour <= last);
				last = colour;
			}
		}
	}

	@Test
	public void x2AndHourglassEggsSpawnOnOrdinaryEggsAndX2DoublesItsChain() {
		GameScene game = playedRound(1, 2);
		// In this round with items 1 and 2, 11 s of frames is enough for exactly one x2 egg and
		// one hourglass egg to be on the grid.
		run(11000);
		List<Egg> x2 = new ArrayList<Egg>();
		List<Egg> hourglass = new ArrayList<Egg>();
		int[] at = null;
		for (int r = 0; r < 7; r++) {
			for (int c = 0; c < 6; c++) {
				Egg egg = eggAt(game, r, c);
				if (egg.isX2()) { x2.add(egg); at = cell(r, c); }
				if (egg.isHourglass()) hourglass.add(egg);
			}
		}
		assertEquals(1, x2.size());
		assertEquals(1, hourglass.size());
		// Three cells from c0 fit the six columns and always include the x2 egg: an x2 at column 5
		// gives c0 = 3 and cells 3 to 5, and one at column 1 gives cells 1 to 3.
		int c0 = Math.min(at[1], 3);
		for (int c = c0; c < c0 + 3; c++) if (c != at[1]) eggAt(game, at[0], c).setColor(x2.get(0).getColor());
		drag(game, cell(at[0], c0), cell(at[0], c0 + 1), cell(at[0], c0 + 2));
		// 432 is twice the 216 that a plain chain of three scores in the first test.
		assertEquals("432", texts(game.hudLayer).get(3));
	}
}
