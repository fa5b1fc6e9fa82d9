package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.raldavo.dragonpop.player.LocalPlayer;
import com.raldavo.dragonpop.player.OnlinePlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class LoginTest extends GameHarness {

	/**
	 * The stand-in user 1001 (3 energy, the next in 5 minutes, 250 coins) with friends Ann (2001, weekly 30000) and Bob
	 * (2002, weekly 20000), logged in through LOG IN on the main menu.
	 */
	static void logInWithFriends(GameHarness game) {
		StandInServer.Player me = StandInServer.addPlayer("1001", "Me");
		me.energy = 3;
		me.coin = 250;
		// 300 s on the regen counter is the 5 minutes until the next energy.
		me.energyRegenCounter = 300;
		StandInServer.addPlayer("2001", "Ann").weeklyScore = 30000;
		StandInServer.addPlayer("2002", "Bob").weeklyScore = 20000;
		StandInServer.addFriend("1001", "2001");
		StandInServer.addFriend("1001", "2002");
		Session.setCurrentUser("1001", "Me");
		// The players and the session user are set before launch, so LOG IN finds them.
		game.launchPlayed(3, new ContentValues());
		game.logIn();
	}

	/** Logs in with pending requests waiting and opens the inbox once its button says "new". */
	private void openInbox() {
		logInWithFriends(this);
		MainMenuScene menu = (MainMenuScene) scene();
		// The inbox's new button shows only once the pending requests have loaded.
		await(() -> menu.inboxNewButton.y());
		tap(407, 692);
	}

	@Test
	public void loggingInReachesTheOnlinePlayerWithTheServersValuesAndFriendsAndLoggingOutLeavesIt() {
		logInWithFriends(this);
		OnlinePlayer player = OnlinePlayer.getInstance();
		assertEquals(3, player.getEnergy());
		assertEquals(250, player.getCoin());
		await(() -> texts().contains("Ann") && texts().contains("Bob"));
		assertTrue(texts().contains("250"));
		run(1000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the CONNECTING progress is gone, no alert came

		activity.closeSession(); // log out: nothing in the game calls it yet
		assertNull(Session.getActiveSession());
		assertTrue(OnlinePlayer.getInstance() instanceof LocalPlayer);
		run(100);
		assertTrue(texts().contains("Log in with Facebook"));
		assertTrue(texts().contains("You")); // the local row is back in the leaderboard, the friends are gone
		assertFalse(texts().contains("Ann") || texts().contains("Bob"));

		logIn(); // the same online player again, its energy timer restarted
		await(() -> texts().contains("Ann"));
	}

	@Test
	public void aCancelledLoginLeavesTheOfflinePlayerWithoutAnError() {
		launchPlayed(3, new ContentValues());
		tap(240, 605);
		// No Session user is set here, so the login does not succeed.
		run(31000);
		assertTrue(OnlinePlayer.getInstance() instanceof LocalPlayer);
		assertEquals(MainMenuScene.class, scene().getClass());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(texts().contains("Log in with Facebook"));
		assertFalse(activity.isSessionOpen());
	}

	@Test
	public void theInboxAcceptsAGiftAndIgnoresAHelpRequest() {
		StandInServer.addPendingRequest("g1", "1001", "2001", "give_heart");
		StandInServer.addPendingRequest("h1", "1001", "2002", "request_heart");
		openInbox();
		assertEquals(InboxScene.class, scene().getClass());
		assertTrue(texts().contains("Ann"));
		assertTrue(texts().contains("Bob"));

		tap(328, 491); // the gift's ACCEPT
		await(() -> StandInServer.lastRequest("process_requests.php") != null);
		assertEquals("[\"g1\"]", StandInServer.lastRequest("process_requests.php").params.get("request_ids"));
		// 3 energy plus the one gift make 4.
		assertEquals(4, OnlinePlayer.getInstance().getEnergy());
		// The accepted gift's row, the one from Ann, is gone.
		assertTrue(!texts().contains("Ann"));

		tap(411, 294); // the help request's IGNORE
		await(() -> StandInServer.lastRequest("ignore_request.php") != null);
		assertEquals("h1", StandInServer.lastRequest("ignore_request.php").params.get("request_id"));
	}

	@Test
	public void theInboxHelpsAcceptsAndSendsAndTakesTheRestWithHelpAllAndAcceptAll() {
		StandInServer.addPendingRequest("h1", "1001", "2001", "request_heart");
		StandInServer.addPendingRequest("h2", "1001", "2002", "request_heart");
		StandInServer.addPendingRequest("g1", "1001", "2002", "give_heart");
		StandInServer.addPendingRequest("g2", "1001", "2001", "give_heart");
		openInbox();

		inboxTap(153, 349, "h1", "2001"); // HELP on the first help request
		inboxTap(173, 491, "g1", "2002"); // ACCEPT AND SEND on the first gift, now under one request
		inboxTap(350, 249, "h2", "[\"2002\"]"); // HELP ALL
		inboxTap(350, 296, "g2", "[\"2001\"]"); // ACCEPT ALL, its head now first
		assertEquals(5, OnlinePlayer.getInstance().getEnergy()); // 3 + the two gifts
	}

	/** Taps an inbox button; it posts process_requests.php with this id and opens a requests dialog to these uids. */
	private void inboxTap(float x, float y, String id, String to) {
		// Cleared first, so lastParameters belongs to this tap's dialog.
		WebDialog.reset();
		tap(x, y);
		// Matched on the id, because earlier taps left their own process_requests.php requests
		// behind.
		await(() -> StandInServer.lastRequest("process_requests.php") != null
				&& ("[\"" + id + "\"]").equals(StandInServer.lastRequest("process_requests.php").params.get("request_ids")));
		assertEquals("give_heart_non_reply", WebDialog.lastParameters().getString("data"));
		// A single reply goes to a bare uid; the ALL buttons give a JSON array.
		assertEquals(to, WebDialog.lastParameters().getString("to"));
	}
}
