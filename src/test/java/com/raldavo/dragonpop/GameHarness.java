package com.raldavo.dragonpop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.raldavo.dragonpop.player.LocalPlayer;
import com.raldavo.dragonpop.player.OnlinePlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.StandInServer;

/**
 * Runs the game as a user does: the stand-in server up, the activity launched, frames run on the
 * main looper and touches given to the render view in screen coordinates.
 */
@RunWith(GameHarness.Runner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameHarness {
	/**
	 * Takes org.apache.http whole from httpclient, as a device takes it whole from its platform:
	 * android-all holds a few older classes of it (its SSLSocketFactory among them) that
	 * DefaultHttpClient can't open an https connection with.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws org.junit.runners.model.InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// Left out of the sandbox loader, org.apache.http is loaded from the test class path's
			// httpclient jar.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("org.apache.http.").build();
		}
	}

	protected DragonPopActivity activity;
	protected ActivityController<DragonPopActivity> controller;
	/** The launched game's HTTP client threads; requests it makes once closed are dropped. */
	private ThreadPoolExecutor requests;

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	@Before
	public void resetOutside() {
		StandInServer.reset();
		Session.reset();
		WebDialog.reset();
	}

	/** Launches the game, closing one launched before, and runs its first second of frames. */
	protected DragonPopActivity launch() {
		close();
		controller = Robolectric.buildActivity(DragonPopActivity.class);
		// No core threads, no upper bound and a SynchronousQueue give each request its own thread.
		// DiscardPolicy drops requests made after shutdown instead of throwing.
		requests = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
				new ThreadPoolExecutor.DiscardPolicy());
		// Set before setup, so the very first requests already go through this pool.
		controller.get().getHelper().setThreadPool(requests);
		controller.setup();
		activity = controller.get();
		run(1000);
		return activity;
	}

	/**
	 * Closes the launched game: stops its HTTP requests, waits until their threads have ended and
	 * hands the replies they posted to this game, then destroys it, so that no reply outlives it.
	 */
	@After
	public void close() {
		if (controller == null) return;
		// shutdownNow interrupts running requests. The wait must end before the looper is idled,
		// or a reply could be posted after that.
		requests.shutdownNow();
		try {
			if (!requests.awaitTermination(60, TimeUnit.SECONDS)) fail("requests still running");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// Delivers the replies the ended threads posted while the activity is still alive to take
		// them.
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
		controller = null;
	}

	/** Sets columns of the stored player's row 0, as an earlier run of the game would have left them. */
	protected static void storePlayer(ContentValues values) {
		// Row 0 must already exist, which a first launch leaves. Otherwise the update changes
		// nothing.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dragonpopdb", 0, null);
		db.update("player_info", values, "ID = ?", new String[] { "0" });
		db.close();
	}

	/** Launches an install that has played games and owns item 1, with these columns stored too. */
	protected void launchPlayed(int games, ContentValues values) {
		launch();
		values.put("RealNumOfGame", games);
		values.put("NumOfGame", games);
		values.put("Item0", 1);
		storePlayer(values);
		// The second launch reads the stored row, as a later run of the game would.
		launch();
	}

	/** A column of the stored player's row 0. */
	protected static long stored(String column) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dragonpopdb", 0, null);
		// column is pasted into the SQL, so it must be a plain column name. Without row 0 the
		// cursor is empty and getLong throws.
		Cursor cursor = db.rawQuery("SELECT " + column + " FROM player_info WHERE ID = 0", null);
		cursor.moveToFirst();
		long value = cursor.getLong(0);
		cursor.close();
		db.close();
		return value;
	}

	/**
	 * Taps LOG IN on the main menu and runs frames until the signed-in player's info has loaded and
	 * the menu, no longer connecting, takes touches again.
	 */
	protected void logIn() {
		tap(240, 605);
		await(() -> !(OnlinePlayer.getInstance() instanceof LocalPlayer) && OnlinePlayer.getInstance().getLoadState() == 1
				&& !(scene() instanceof MainMenuScene && ((MainMenuScene) scene()).isConnecting));
	}

	/** Runs ms milliseconds of frames. */
	protected static void run(long ms) {
		// Advances the main looper's clock and runs every task due by then; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs frames until the condition holds, letting replies from the server arrive; fails after 60 s. */
	protected static void await(BooleanSupplier done) {
		// The deadline uses wall time, because run moves only the looper's clock. 60000 ms is the
		// 60 s.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			run(50);
			try {
				// The real sleep gives the server threads time to reply and post between rounds of
				// frames.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected org.andengine.c.d.f scene() {
		return activity.F().f();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// 100 ms of frames let the tap take effect before the next step.
		run(100);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// Child 0 of the ad container is the render view. x and y are pixels of the 480 by 800
		// mdpi screen, where dp equals px.
		activity.adContainer.getChildAt(0).dispatchTouchEvent(event);
		// The event is recycled after dispatch, so the view must not keep it.
		event.recycle();
	}

	/** The texts of the visible entities of the scene on screen. */
	protected List<String> texts() {
		return texts(scene());
	}

	static List<String> texts(org.andengine.c.a_2 entity) {
		List<String> found = new ArrayList<String>();
		// An entity failing y() stops the walk there, so nothing below it is counted.
		if (!entity.y()) return found;
		if (entity instanceof org.andengine.c.g.b_2) found.add(((org.andengine.c.g.b_2) entity).t().toString());
		for (org.andengine.c.a_2 child : entity.children()) found.addAll(texts(child));
		return found;
	}
}
