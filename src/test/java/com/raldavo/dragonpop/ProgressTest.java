/*
 * Drives the game activity through GameHarness taps, frame runs and awaits, then checks scenes,
 * alert dialogs, started intents, the OnlinePlayer singleton and stored data. Each test seeds the
 * test server or the local store before launch, since launch reads them. playRound is a shared
 * helper that carries a round from the main menu to its result. field reads private state by
 * reflection where no accessor is available.
 */
package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.view.KeyEvent;

import com.facebook.Session;
import com.raldavo.dragonpop.player.OnlinePlayer;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class ProgressTest extends GameHarness {

	/** START, play on the item screen, frames until the time is up, OK on a high score banner, then the result. */
	static void playRound(GameHarness h, boolean equipItem1) {
		// START on the main menu leads to the item screen; a second tap at the same spot starts
		// the round.
		h.tap(158, 672);
		await(() -> h.scene() instanceof PlayMenuScene);
		// Item 1 is equipped only on request, so the same helper serves rounds with and without an
		// item.
		if (equipItem1) h.tap(110, 330);
		h.tap(158, 672);
		await(() -> h.scene() instanceof GameScene);
		// 70 s of frames outlasts the round clock, which RoundTest sees at 60 s, or 63 s with
		// items.
		run(70000);
		await(() -> h.scene() instanceof HighScoreScene || h.scene() instanceof ResultScene);
		// The high score banner comes only when the round beats the stored high score, so OK is
		// tapped only if that scene is showing.
		if (h.scene() instanceof HighScoreScene) h.tap(240, 553);
		await(() -> h.scene() instanceof ResultScene);
	}

	static Object field(Object owner, Class<?> type, String name) {
		try {
			// getDeclaredField looks only at the given class and not its superclasses, so type
			// must be the class that declares the field.
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			// Wrapping the checked reflection failure lets tests and lambdas call this without a
			// throws clause.
			throw new RuntimeException(e);
		}
	}

	@Test
	public void aServerMinimumAboveTheInstalledVersionAsksForTheStore() {
		// A server minimum of 2 is above the installed version, so launching raises the update
		// alert, whose positive button opens the store listing.
		StandInServer.setMinVersion(2);
		launch();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Need to update", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(100);
		assertEquals("market://details?id=com.example.dragonpop", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void aRoundsResultSurvivesARelaunch() {
		ContentValues values = new ContentValues();
		values.put("Coin", 1000);
		values.put("HighScore", 5000);
		values.put("AverageScore", 101.0);
		// Three games averaging 101 make a score total of 303; 1000 coins and a 5000 high score
		// are seeded beside them.
		launchPlayed(3, values);
		playRound(this, true);

		// Relaunching reloads the player from storage, so the values below show that the round's
		// result was saved.
		launch();
		OnlinePlayer player = OnlinePlayer.getInstance();
		// The 1000 seeded coins end at 700 after the round with item 1 equipped.
		assertEquals(700, player.getCoin());
		assertEquals(5000, player.getHighScore());
		// One more game makes 4, and 303 / 4 = 75.75, so the round scored 0 and the 5000 high
		// score stays.
		assertEquals(4, player.getRealGameCount());
		assertEquals(75.75, player.getAverageScore(), 1e-9);
		assertTrue(texts().contains("700"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void onlineEnergyBarCountsDownAndRegenerates() {
		Session.setCurrentUser("u1", "Ann");
		StandInServer.Player p = StandInServer.addPlayer("u1", "Ann");
		p.energy = 3;
		// 129.9 s until the next energy displays as 2:09, which the regex below accepts down to
		// 2:00.
		p.energyRegenCounter = 129.9;
		launchPlayed(3, new ContentValues());
		logIn();
		// The counter runs on the wall clock from the login on: allow it a few seconds (2:09 to 2:05).
		await(() -> texts().stream().anyMatch(t -> t.matches("Next: 2:0\\d")));
		EnergyBar bar = ((MainMenuScene) scene()).energyBar;
		Vector<org.andengine.c.f.i> symbols = (Vector<org.andengine.c.f.i>) field(bar, EnergyBar.class, "validSymbols");
		assertEquals(3, symbols.stream().filter(s -> s.y()).count());

		// 130 s go by on the wall clock that the energy timer (a java.util.Timer) reads; frames don't move it.
		OnlinePlayer player = OnlinePlayer.getInstance();
		try {
			Field last = OnlinePlayer.class.getDeclaredField("lastTickTime");
			last.setAccessible(true);
			// Moving lastTickTime back by 130000 ms makes the timer see 130 s elapsed, past the
			// 129.9 s counter, so one energy regenerates and 3 becomes 4.
			last.setDouble(player, last.getDouble(player) - 130000);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		await(() -> symbols.stream().filter(s -> s.y()).count() == 4);
		assertEquals(4, player.getEnergy());
	}

	@Test
	public void soundOffThenOn() {
		launchPlayed(3, new ContentValues());
		tap(70, 680);
		assertEquals(0f, activity.N().a(), 0f);
		assertEquals(0f, activity.O().a(), 0f);
		tap(70, 680);
		assertEquals(1f, activity.N().a(), 0f);
		assertEquals(1f, activity.O().a(), 0f);
	}

	@Test
	public void howToPlayOpensTheTutorialPageAndThePlusButtonIsComingSoon() {
		launchPlayed(3, new ContentValues());
		tap(100, 84);
		assertEquals("https://game.example/tutorial.php?user_locale=en_US", shadowOf(activity).getNextStartedActivity().getDataString());
		tap(182, 33);
		run(100);
		assertEquals("Coming soon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theRateDialogsNoIsStored() {
		// With four games already played, the round below is followed by the rate dialog.
		launchPlayed(4, new ContentValues());
		playRound(this, false);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank you for playing", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run(100);
		// A fresh RaterDatabaseHelper reads the stored value, so 1 after No shows the choice
		// reached the database.
		assertEquals(1, new RaterDatabaseHelper(activity).getRated());
	}

	@Test
	public void backAsksAndYesFinishes() {
		launch();
		// The back key goes through dispatchKeyEvent, and the exit confirmation needs a short run
		// before it can be read.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(100);
		assertTrue(activity.isFinishing());
	}
}
