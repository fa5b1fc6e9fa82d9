/*
 * Checks the main menu's leaderboard, offline with its developer rows and their side buttons, and
 * signed in with friends through LoginTest: scrolling to a lower row, sending energy and asking
 * friends for it. What the game posts is read back from StandInServer's recorded requests.
 */
package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.MotionEvent;

import com.facebook.widget.WebDialog;

import org.junit.Test;

import standin.StandInServer;

public class LeaderboardTest extends GameHarness {

	@Test
	public void tappingTheFirstDeveloperRowOpensItsProfile() {
		launchPlayed(3, new ContentValues());
		// The first developer row opens its profile; (451, 120) returns to the main menu.
		tap(150, 214);
		assertEquals(FacebookProfileScene.class, scene().getClass());
		assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.contains("120,000")));
		tap(451, 120);
		assertEquals(MainMenuScene.class, scene().getClass());
	}

	@Test
	public void developerSideButtonsOpenTheirPages() {
		launchPlayed(3, new ContentValues());
		String[] pages = { "http://www.studio.example/support/feedback", Config.facebookAppUrl,
				"http://www.studio.example/support/report-problem" };
		for (int row = 0; row < 3; row++) {
			// Side buttons are 93 px apart from y 238, so row 2's is at y 424; row 1's opens
			// Config.facebookAppUrl.
			tap(385, 238 + 93 * row);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(pages[row], intent.getDataString());
		}
	}

	@Test
	public void aFriendRowBelowTheClipScrollsIntoReachAndOpensALiveProfile() {
		LoginTest.logInWithFriends(this);
		await(() -> texts().contains("Bob"));
		// Two moves and an up at the last point make a drag, not a tap.
		touch(MotionEvent.ACTION_DOWN, 240, 560);
		touch(MotionEvent.ACTION_MOVE, 240, 500);
		touch(MotionEvent.ACTION_MOVE, 240, 300);
		touch(MotionEvent.ACTION_UP, 240, 300);
		run(500);
		tap(150, 490); // Bob's row (rank 5, after GET FREE), scrolled as far as it goes: from y 626 to 451
		assertEquals(FacebookProfileScene.class, scene().getClass());
		await(() -> texts().contains("Bob"));
		// The first text starting "Next: " is kept so a later frame can be seen to change it.
		String next = texts().stream().filter(t -> t.startsWith("Next: ")).findFirst().get();
		await(() -> !texts().contains(next)); // its energy bar still follows the player
	}

	@Test
	public void sendingEnergyToAFriendPostsItAndShowsTheCountdown() {
		LoginTest.logInWithFriends(this);
		await(() -> texts().contains("Ann"));
		tap(385, 517); // Ann's (rank 4) side button
		await(() -> StandInServer.lastRequest("send_energy.php") != null);
		StandInServer.Request sent = StandInServer.lastRequest("send_energy.php");
		// The friend's id goes as a JSON array, the signed-in player's id as a plain string.
		assertEquals("[\"2001\"]", sent.params.get("receiver_uids"));
		assertEquals("1001", sent.params.get("sender_uid"));
		run(100);
		// With energy already sent, a second tap on the button shows a countdown of 59 minutes and
		// some seconds.
		tap(385, 517);
		await(() -> texts().stream().anyMatch(t -> t.matches("59:\\d\\d")));
	}

	@Test
	public void askingForEnergyPostsTheChosenFriendsAndExcludesThemNextTime() {
		LoginTest.logInWithFriends(this);
		await(() -> texts().contains("Ann"));
		// The dialog will hand back these two friends as the ones chosen.
		WebDialog.chooseRecipients("2001", "2002");
		tap(240, 592); // GET FREE after the fourth row
		await(() -> StandInServer.lastRequest("send_request_for_energy.php") != null);
		assertEquals("[\"2001\",\"2002\"]", StandInServer.lastRequest("send_request_for_energy.php").params.get("receiver_uids"));
		tap(240, 592);
		run(100);
		// Asking again opens the dialog with the two friends asked before excluded.
		assertEquals("[2001, 2002]", WebDialog.lastParameters().getString("exclude_ids"));
	}
}
