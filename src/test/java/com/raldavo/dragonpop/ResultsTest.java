/*
 * Covers what follows a round and the weekly tournament: the high score, won challenge and result
 * scenes, a medal or last week's rank shown at launch, a week ending mid-session, and publishing
 * with a session. week seeds the stored tournament with a start time a given number of seconds
 * before now. playRound forces a round's score by writing GameScene's private score field.
 */
package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.lang.reflect.Field;

import org.junit.Test;

import standin.StandInServer;

public class ResultsTest extends GameHarness {
	private static final long WEEK = 7 * 24 * 3600;

	/** A week that started the given seconds ago, with this weekly score. */
	private static ContentValues week(long startedAgo, long weeklyScore) {
		ContentValues values = new ContentValues();
		// The start is stored in epoch seconds, so a start 8 days back is already past the 7-day
		// WEEK.
		values.put("WeeklyTournamentStartTime", System.currentTimeMillis() / 1000 - startedAgo);
		values.put("WeeklyScore", weeklyScore);
		return values;
	}

	/** From the main menu: PLAY, PLAY on the item screen, the round scores points and the clock runs out. */
	private void playRound(int points) throws Exception {
		tap(158, 672);
		await(() -> scene() instanceof PlayMenuScene);
		tap(158, 672);
		run(2000);
		assertFalse(scene() instanceof PlayMenuScene);
		await(() -> scene() instanceof GameScene);
		run(3000);
		Field score = GameScene.class.getDeclaredField("score");
		score.setAccessible(true);
		// The score is written after the 3 s wait, once the round is running, so the round ends
		// with exactly these points.
		score.setInt(scene(), points);
		// 61 s of frames outlast the 60 s clock of a round without items.
		run(61000);
		await(() -> !(scene() instanceof GameScene));
		run(1000);
	}

	@Test
	public void aRoundBeatingTheHighScoreAndTheProgrammerShowsEachThenTheResult() throws Exception {
		ContentValues values = week(0, 30000);
		values.put("HighScore", 4000);
		launchPlayed(3, values);
		playRound(50000);
		assertTrue(scene() instanceof HighScoreScene);
		assertTrue(texts().contains("50,000"));
		// Entry 3 loses its weekly_score before OK, so the challenge check has to cope with a
		// missing score.
		LeaderBoardData.getInstance().getEntry(3).remove("weekly_score"); // an entry that lacks its score
		tap(240, 553);
		// Overtook the Programmer (40,000): rank 3 now; OK without a session posts nothing.
		assertTrue(scene() instanceof WonChallengeScene);
		run(1000);
		tap(240, 553);
		assertNull(WebDialog.lastParameters());
		assertTrue(scene() instanceof ResultScene);
		assertTrue(texts().contains("Score: 50,000"));
		assertTrue(texts().contains("Rank: 3"));
		tap(449, 118);
		assertTrue(scene() instanceof MainMenuScene);
	}

	@Test
	public void weeksThatEndedWhileClosedGiveTheirMedalOrRankAtStart() {
		// Eight days back ends the week before this launch; 90000 earns medal 2, counted under
		// SilverMedal, and the weekly score resets to 0.
		launchPlayed(3, week(8 * 24 * 3600, 90000));
		assertTrue(scene() instanceof MedalScene);
		assertEquals(2, ((MedalScene) scene()).medal);
		assertEquals(1, stored("SilverMedal"));
		assertEquals(0, stored("WeeklyScore"));
		run(1000);
		tap(240, 553);
		assertTrue(scene() instanceof MainMenuScene);

		// A weekly score of only 10 brings no medal scene and shows last week's rank, 4, instead.
		storePlayer(week(8 * 24 * 3600, 10));
		launch();
		assertTrue(scene() instanceof WeeklyRankScene);
		assertTrue(texts().contains("Your rank last week: 4"));
	}

	@Test
	public void aWeekEndingWhileRunningGivesTheMedalOfTheLeaderboardPlace() {
		// WEEK - 2 seconds back leaves 2 s of the week, so the main menu shows first and the medal
		// arrives while the game runs.
		launchPlayed(3, week(WEEK - 2, 90000));
		assertTrue(scene() instanceof MainMenuScene);
		await(() -> scene() instanceof MedalScene);
		assertEquals(2, ((MedalScene) scene()).medal);
		assertEquals(1, stored("SilverMedal"));
		assertEquals(0, stored("WeeklyScore"));
		assertEquals(3, LeaderBoardData.getInstance().getSelfIndex()); // its zeroed score now under the developers
	}

	@Test
	public void publishWithASessionPostsTheScoreAndMovesOn() throws Exception {
		launchPlayed(3, new ContentValues());
		StandInServer.Player ann = StandInServer.addPlayer("100", "Ann");
		ann.realNumOfGame = ann.numOfGame = 3;
		ann.items.add(1);
		Session.setCurrentUser("100", "Ann");
		logIn();
		playRound(50000);
		assertTrue(scene() instanceof HighScoreScene);
		tap(118, 553);
		run(500);
		assertTrue(WebDialog.lastParameters().getString("description").contains("50,000"));
		assertTrue(scene() instanceof WonChallengeScene);
	}
}
