/*
 * Exercises the item screen as a player does: equipping items, paying for them when a round
 * starts, unlocking a slot offline and through the server, the messages its rules give, and the
 * tutorial round that unlocks item 1. Coins and slots are checked both in OnlinePlayer and in the
 * stored row through stored(), so a change must reach the database as well as memory.
 */
package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.view.MotionEvent;

import com.facebook.Session;
import com.raldavo.dragonpop.player.OnlinePlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class ItemsTest extends GameHarness {

	/** Opens the item screen of an install that has played games, owns item 1 and holds coins. */
	private void openItemScreen(int games, int coins) {
		ContentValues values = new ContentValues();
		values.put("Coin", coins);
		launchPlayed(games, values);
		// The same point opens the item screen from the main menu and starts a round from the item
		// screen.
		tap(158, 672);
		await(() -> scene() instanceof PlayMenuScene);
	}

	private static String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void sayYes() {
		// Lets the dialog the tap posted appear before Yes is pressed; the later run lets its
		// result settle.
		run(100);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(500);
	}

	/** Drags a finger through the eggs grid[row][column] given as {row, column} pairs. */
	private void drag(int[]... cells) {
		int action = MotionEvent.ACTION_DOWN;
		for (int[] cell : cells) {
			// Columns are 58 px apart from x 62, rows 67.5 px apart going up from y 648, plus 20
			// to land inside the egg; for example {3, 2} gives x 198, y 465.5.
			touch(action, 62 + 58 * cell[1] + 20, 648 - 67.5f * cell[0] + 20);
			action = MotionEvent.ACTION_MOVE;
			run(50);
		}
		int[] last = cells[cells.length - 1];
		touch(MotionEvent.ACTION_UP, 62 + 58 * last[1] + 20, 648 - 67.5f * last[0] + 20);
		// Three seconds let the chain pop and the board settle before the next drag.
		run(3000);
	}

	@Test
	public void anEquippedItemIsPaidForWhenTheRoundStarts() {
		openItemScreen(2, 1000);
		// Equips the first item shown into the free slot.
		tap(110, 330);
		tap(158, 672);
		await(() -> scene() instanceof GameScene);
		// 1000 - 700 = 300 is taken for the equipped item, in memory and in the stored row alike.
		assertEquals(700, OnlinePlayer.getInstance().getCoin());
		assertEquals(700, stored("Coin"));
	}

	@Test
	public void onTheSecondGameTheTutorialPointsAtPlayAndItemsAreFree() {
		openItemScreen(1, 1000);
		tap(110, 330);
		assertTrue(texts().contains("Now tap Play"));
		tap(158, 672);
		await(() -> scene() instanceof GameScene);
		// On the second game the coins stay at 1000, so the item cost nothing.
		assertEquals(1000, OnlinePlayer.getInstance().getCoin());
	}

	@Test
	public void tooFewCoinsShowsTheErrorAndStartsNoRound() {
		openItemScreen(2, 200);
		tap(110, 330);
		tap(158, 672);
		run(1000);
		// 200 coins can't pay the 300 the item costs, so no round starts and nothing is taken.
		assertEquals("Not enough coins for these items.", lastMessage());
		assertTrue(scene() instanceof PlayMenuScene);
		assertEquals(200, stored("Coin"));
	}

	@Test
	public void yesOnTheUnlockDialogUnlocksSlotTwoOffline() {
		openItemScreen(2, 10000);
		// 9,900 is slot 2's price; with 10000 coins the unlock leaves 100.
		assertTrue(texts().contains("9,900"));
		tap(146, 605);
		sayYes();
		assertEquals(2, OnlinePlayer.getInstance().getSlots());
		assertEquals(100, OnlinePlayer.getInstance().getCoin());
		assertEquals(2, stored("Slots"));
		assertEquals(100, stored("Coin"));
		assertFalse(texts().contains("9,900"));
	}

	@Test
	public void theItemScreenRefusesWhatItsRulesForbid() {
		openItemScreen(2, 500);
		ContentValues values = new ContentValues();
		values.put("Item1", 1);
		// Marks a second item as owned; the relaunch reads it with only one slot unlocked.
		storePlayer(values);
		launch();
		tap(158, 672);
		await(() -> scene() instanceof PlayMenuScene);
		tap(110, 330);
		// Equipping a second item while the only slot is taken is refused.
		tap(268, 330);
		assertEquals("No free slot. Unlock a slot first.", lastMessage());
		tap(146, 605);
		sayYes();
		// 500 coins can't pay 9,900, so the slot count stays at 1.
		assertEquals("Not enough coins.", lastMessage());
		assertEquals(1, OnlinePlayer.getInstance().getSlots());
		tap(413, 369);
		tap(110, 330);
		assertEquals("Complete the objective to unlock this item.", lastMessage());
		// Slot 0 still holds item 1 from the earlier tap; tapping the slot at (71, 605) empties it
		// to -1.
		assertEquals(1, (int) ItemSelectScene.getEquippedSlots().get(0));
		tap(71, 605);
		assertEquals(-1, (int) ItemSelectScene.getEquippedSlots().get(0));
	}

	@Test
	public void signedInTheServerUnlocksTheSlot() {
		// No coins offline; the signed-in player's 10000 on the server pays for the slot.
		openItemScreen(2, 0);
		StandInServer.Player ann = StandInServer.addPlayer("100", "Ann");
		ann.realNumOfGame = ann.numOfGame = 3;
		ann.coin = 10000;
		Session.setCurrentUser("100", "Ann");
		// Backs out of the item screen to the main menu, where logIn taps LOG IN.
		tap(449, 118);
		logIn();
		tap(158, 672);
		await(() -> scene() instanceof PlayMenuScene);
		tap(146, 605);
		sayYes();
		// The server's reply arrives later, so the slot count is awaited; Ann's own slots show the
		// server made the unlock.
		await(() -> OnlinePlayer.getInstance().getSlots() == 2);
		assertEquals(100, OnlinePlayer.getInstance().getCoin());
		assertEquals(2, ann.slots);
		assertFalse(texts().contains("9,900"));
	}

	/** The first round is the tutorial: three guided chains, then the clock runs out. */
	@Test
	public void theFirstRoundEndsOnTheItemUnlockedScreenForItemOne() {
		launch();
		await(() -> scene() instanceof GameScene);
		run(3000);
		// Each drag follows one guided chain through the cells given as {row, column}.
		drag(new int[] { 3, 2 }, new int[] { 3, 3 }, new int[] { 3, 4 });
		drag(new int[] { 4, 2 }, new int[] { 3, 2 }, new int[] { 2, 2 });
		drag(new int[] { 4, 1 }, new int[] { 4, 2 }, new int[] { 3, 3 }, new int[] { 3, 4 });
		// 65 seconds of frames run the round's clock out.
		run(65000);
		assertTrue(scene() instanceof HighScoreScene);
		run(1000);
		// The same point moves on from each result screen in turn: high score, max pop, item
		// unlocked, then the main menu.
		tap(240, 553);
		assertTrue(scene() instanceof MaxPopScene);
		run(1000);
		tap(240, 553);
		assertTrue(scene() instanceof ItemUnlockScene);
		assertEquals(1, ((ItemUnlockScene) scene()).itemId);
		assertEquals(1, stored("Item0"));
		run(1000);
		tap(240, 553);
		assertTrue(scene() instanceof MainMenuScene);
	}
}
