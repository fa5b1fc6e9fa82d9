/*
 * Checks the ad popup and banner inside the running game against StandInServer, reached as a
 * player reaches them, by taps on the main menu and after rounds. Views inside the popup are found
 * by their private field names through ProgressTest.field. viewTexts collects the text of every
 * visible TextView, so the assertions can tell which ad is on screen.
 */
package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appnext.appnextsdk.AppnextPopupView;
import com.raldavo.dragonpop.player.OnlinePlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class AdsTest extends GameHarness {

	/** Taps MORE GAMES on the offline main menu and waits for the popup. */
	private AppnextPopupView moreGames() {
		// Three played games put the install on the main menu rather than the tutorial round.
		launchPlayed(3, new ContentValues());
		tap(369, 32);
		await(() -> activity.appnextBanner != null && activity.appnextBanner.isPopupVisible());
		return activity.appnextBanner;
	}

	static List<String> viewTexts(View view) {
		List<String> found = new ArrayList<String>();
		// A hidden view hides its whole subtree: none of its children's texts are counted, even
		// visible ones.
		if (view.getVisibility() != View.VISIBLE) return found;
		if (view instanceof TextView) found.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(viewTexts(((ViewGroup) view).getChildAt(i)));
		return found;
	}

	private static View view(AppnextPopupView popup, String name) {
		return (View) ProgressTest.field(popup, AppnextPopupView.class, name);
	}

	@Test
	public void moreGamesShowsTheAdsAndItsControlsMoveAndClose() {
		StandInServer.ads.get(0).affLink1 = ""; // an empty second link leaves the first
		AppnextPopupView popup = moreGames();
		assertTrue(viewTexts(popup).contains("AD ONE"));
		popup.onConfigurationChanged(activity.getResources().getConfiguration()); // rebuilt: the web page stays on top
		assertEquals(popup.getChildCount() - 1, popup.indexOfChild(view(popup, "webContainer")));
		View back = view(popup, "backButton");
		ViewGroup row = (ViewGroup) back.getParent();
		// The last child of the back button's row is the control that moves to the next ad.
		row.getChildAt(row.getChildCount() - 1).performClick();
		await(() -> viewTexts(popup).contains("AD TWO"));
		run(1000);
		back.performClick();
		await(() -> viewTexts(popup).contains("AD ONE"));
		// The close control is found by structure: the last child of the first child of the
		// title's parent.
		ViewGroup top = (ViewGroup) ((ViewGroup) view(popup, "adTitle").getParent()).getChildAt(0);
		top.getChildAt(top.getChildCount() - 1).performClick();
		run(1000);
		assertFalse(popup.isPopupVisible());
	}

	@Test
	public void aTapOnTheAdPostsTheClickAndOpensTheStore() {
		AppnextPopupView popup = moreGames();
		View image = view(popup, "adImage");
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, make a tap on the ad image.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("1", StandInServer.lastRequest("SetClickV1").params.get("bId"));
		assertTrue(StandInServer.lastRequest("SetClickV1").secure);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.adone", store.getDataString());
	}

	@Test
	public void withNoAdsAPendingShowTellsItsListenerOnTheUiThread() {
		StandInServer.ads.clear();
		launchPlayed(3, new ContentValues());
		tap(369, 32);
		AppnextPopupView popup = activity.appnextBanner;
		// Waiting for the first load to finish makes the second tap meet an already empty result
		// instead of racing the load.
		await(() -> ((AsyncTask<?, ?, ?>) ProgressTest.field(popup, AppnextPopupView.class, "loadTask")).getStatus() == AsyncTask.Status.FINISHED);
		Thread[] told = new Thread[1];
		// Set only after the first tap, so that tap's empty result tells no one.
		popup.setNoAdsInterface(() -> told[0] = Thread.currentThread());
		// A second show request with no ads reaches the listener through NoAdsRunnable, so the
		// listener runs on the main thread.
		tap(369, 32);
		await(() -> told[0] != null);
		assertSame(Looper.getMainLooper().getThread(), told[0]);
		assertFalse(popup.isPopupVisible());
	}

	@Test
	public void backClosesThePopupFirst() {
		AppnextPopupView popup = moreGames();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(1000);
		assertFalse(popup.isPopupVisible());
		// Back is taken by the popup alone: no alert dialog is raised as well.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theBannerIsTornDownOnPauseAndRebuiltOnResume() {
		launch();
		View banner = activity.bannerAd;
		// Greater than 0: the banner sits after the render view, which touch() takes as child 0.
		assertTrue(activity.adContainer.indexOfChild(banner) > 0);
		controller.pause();
		assertEquals(-1, activity.adContainer.indexOfChild(banner));
		controller.resume();
		assertTrue(activity.adContainer.indexOfChild(activity.bannerAd) > 0);
		// Resume builds a new banner view rather than adding the old one back.
		assertNotSame(banner, activity.bannerAd);
	}

	@Test
	public void theSecondRoundsResultOpensThePopup() {
		launchPlayed(1, new ContentValues());
		// Counting rounds from zero makes the first round here show no popup and the second show
		// it.
		OnlinePlayer.gameCount = 0;
		ProgressTest.playRound(this, false);
		run(1000);
		assertNull(activity.appnextInterstitial);
		// Leaves the result screen for the main menu, from which the second round is played.
		tap(449, 118);
		await(() -> scene() instanceof MainMenuScene);
		ProgressTest.playRound(this, false);
		await(() -> activity.appnextInterstitial != null && activity.appnextInterstitial.isPopupVisible());
		assertTrue(viewTexts(activity.appnextInterstitial).contains("AD ONE"));
	}
}
