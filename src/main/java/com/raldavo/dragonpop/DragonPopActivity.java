/*
 * Runs the game's activity: it builds the engine options and a content view that layers a bottom
 * banner ad over the render view, shows a splash scene, then loads fonts, shared singletons and
 * players and drives later scene changes. Scenes live in sceneStack, a vector whose last element
 * is the current scene. createScene builds, loads and enters a scene, hands it to n and pushes it;
 * switchScene replaces the top and popScene goes back one. SceneManager reaches these methods
 * through the static FacebookGameActivity instance, and sceneStack is null until loadGameResources
 * runs, so that must come before any scene call. Lifecycle and back-key handlers rebuild the
 * banner, forward nearly-end sound calls to a running GameScene, and close Appnext popups before
 * an exit dialog.
 */
package com.raldavo.dragonpop;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.raldavo.dragonpop.player.LocalPlayer;
import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.StatefulScene;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.Vector;

import org.andengine.e.b_2;
import org.json.JSONObject;

public class DragonPopActivity extends FacebookGameActivity implements AdListener {
    /**
     * Logical screen size in pixels, used by n() for both the camera and the resolution policy: a
     * 480 by 800 portrait area.
     */
    private static int screenWidth = 480;
    private static int screenHeight = 800;

    /**
     * All five are built in loadGameResources. e() refreshes onlinePlayer, while localPlayer is
     * what OnlinePlayer.setInstance receives at start and again after logout.
     */
    OnlinePlayer onlinePlayer;
    LocalPlayer localPlayer;
    LeaderBoardData leaderBoardData;
    RequestManager requestManager;
    RequestTimers requestTimers;

    InterstitialAd interstitialAd;
    /**
     * Null until loadGameResources; the last element is the scene most recently handed to n by
     * createScene or popScene.
     */
    private Vector<StatefulScene> sceneStack = null;

    /**
     * Both fonts are created, and have i() called on them, in loadGameResources; the getters
     * return null before that.
     */
    private org.andengine.opengl.b.e titleFont;
    private org.andengine.opengl.b.e bodyFont;


    /**
     * Pushes without replacing: the current scene stays on the stack under the new one, and the
     * new one gets no JSON data.
     */
    public void openScene(SceneType sceneType) {
        pushScene(sceneType);
    }

    public void onSceneEvent(SceneType sceneType, String event, Object o) {
    }

    /**
     * Replaces the top scene: the old one is removed, exited and disposed before the new one is built, so
     * the stack depth stays the same. On an empty stack it just pushes.
     */
    public void switchScene(SceneType sceneType, JSONObject json) {
        if (sceneStack.size() > 0) {
            StatefulScene currentScene = sceneStack.lastElement();
            sceneStack.remove(sceneStack.size() - 1);
            currentScene.onExit();
            currentScene.onDispose();
        }
        // Only a built scene is added, so switching to SIZE from a stack of depth 2 leaves depth
        // 1.
        createScene(sceneType, json);
    }

    @Override
    public void a(Ad ad) {
    }

    @Override
    public void a(Ad ad, ErrorCode errorCode) {
    }

    @Override
    public void a(org.andengine.c.d.f pScene, org.andengine.e.d pPopSceneCallback) {
        // The pop callback runs first; then n receives a timer of 0.01 carrying a GameLoadListener
        // for this activity, so the follow-up work is left to that listener instead of being done
        // inline.
        pPopSceneCallback.a();

        final org.andengine.b.b.d.b handlerTimer = new org.andengine.b.b.d.b(0.01f, new GameLoadListener(this));
        this.n.a(handlerTimer);
    }

    @Override
    public void a(b_2 pCallback) {
        pCallback.a();
    }

    @Override
    public void a(org.andengine.e.c pOnCreateSceneCallback) {
        // The first scene shown is a plain scene holding the splash background sprite at the
        // origin, handed straight to the creation callback.
        org.andengine.c.d.f splashScene = new org.andengine.c.d.f();
        splashScene.c(this.createSprite(0.0f, 0.0f, "gfx/splashscreen_background.png"));
        pOnCreateSceneCallback.a(splashScene);
    }

    public void goToScene(SceneType sceneType) {
        // Replaces the current scene with no JSON data, so scene types whose constructors take
        // JSON get null.
        switchScene(sceneType, null);
    }

    /**
     * Each case loads and then enters its scene before n receives it and it goes on the stack, so
     * a scene is already entered when it becomes the top. Five types (GRAT_GOT_MEDAL,
     * GRAT_DIDNT_GET_MEDAL, GRAT_UNLOCK_ITEM_SCENE, GAME_RESULT, PROFILE) pass json to their
     * constructors; the rest ignore it. SIZE falls to default, so nextScene stays null and neither
     * n nor the stack changes.
     */
    void createScene(SceneType sceneType, JSONObject json) {
        StatefulScene nextScene = null;
        switch (sceneType) {
            case MAIN_MENU:
                nextScene = new MainMenuScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case GAME_PLAY:
                nextScene = new GameScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case SELECT_ITEM:
                nextScene = new PlayMenuScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case INBOX:
                nextScene = new InboxScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case FIRST_TIME:
                nextScene = new LoadingScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case PRE_GAME_PLAY:
                nextScene = new LoadingScene2();
                nextScene.load();
                nextScene.onEnter();
                break;
            case GRAT_NEW_HIGH_SCORE:
                nextScene = new HighScoreScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case GRAT_NEW_WEEKLY_HIGH_SCORE:
                nextScene = new WeeklyHighScoreScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case GRAT_NEW_HIGH_MAX_POP:
                nextScene = new MaxPopScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case GRAT_WON_CHALLENGE:
                nextScene = new WonChallengeScene();
                nextScene.load();
                nextScene.onEnter();
                break;
            case GRAT_GOT_MEDAL:
                nextScene = new MedalScene(json);
                nextScene.load();
                nextScene.onEnter();
                break;
            case GRAT_DIDNT_GET_MEDAL:
                nextScene = new WeeklyRankScene(json);
                nextScene.load();
                nextScene.onEnter();
                break;
            case GRAT_UNLOCK_ITEM_SCENE:
                nextScene = new ItemUnlockScene(json);
                nextScene.load();
                nextScene.onEnter();
                break;
            case GAME_RESULT:
                nextScene = new ResultScene(json);
                nextScene.load();
                nextScene.onEnter();
                break;
            case PROFILE:
                nextScene = new FacebookProfileScene(json);
                nextScene.load();
                nextScene.onEnter();
                break;
            default:
                break;
        }

        // The previous top, if any, stays on the stack below the new scene unless switchScene
        // removed it first.
        if (nextScene != null) {
            n.a(nextScene);
            sceneStack.add(nextScene);
        }
    }

    @Override
    public void b(Ad ad) {
    }

    void pushScene(SceneType sceneType) {
        createScene(sceneType, null);
    }

    @Override
    public void c(Ad ad) {
    }

    @Override
    public void d(Ad ad) {
        // Acts only when the event comes from the interstitialAd field, compared by reference,
        // calling its c(); banner events pass through untouched.
        if (ad == interstitialAd) {
            interstitialAd.c();
        }
    }

    @Override
    public void e() {
        // Refreshes the onlinePlayer object, which may not be the instance currently installed
        // through OnlinePlayer.setInstance.
        this.onlinePlayer.refresh();
    }

    @Override
    public void f() {
    }

    /**
     * Facebook login finished with publish permission: the online player signs in.
     */
    @Override
    public void onFacebookLoggedIn() {
        e();
    }

    /**
     * Facebook login was cancelled: the main menu comes back without its connecting state.
     */
    @Override
    public void onFacebookLoginCancelled() {
        // Progress UI is hidden before the menu is rebuilt; showScene replaces the top scene
        // rather than pushing a new one.
        hideProgress();
        SceneManager.getInstance().showScene(SceneType.MAIN_MENU);
    }

    /**
     * Logged out of Facebook: the local player is back, with its own leaderboard and main menu.
     */
    @Override
    public void onFacebookLoggedOut() {
        // The local player goes back in as the OnlinePlayer instance, and a new LeaderBoardData
        // replaces the shared one from the logged-in session.
        OnlinePlayer.setInstance(localPlayer);
        leaderBoardData = new LeaderBoardData();
        LeaderBoardData.setInstance(leaderBoardData);
        SceneManager.getInstance().showScene(SceneType.MAIN_MENU);
    }

    @Override
    public void g() {
    }

    public org.andengine.opengl.b.e getTitleFont() {
        return titleFont;
    }

    public org.andengine.opengl.b.e getBodyFont() {
        return bodyFont;
    }

    /**
     * Builds the engine settings: it first allows circular redirects on the helper's HTTP client,
     * then sets a PORTRAIT_FIXED camera and resolution policy of screenWidth by screenHeight and
     * passes SCREEN_ON.
     */
    @Override
    public org.andengine.b.c.b n() {
        getHelper().getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        final org.andengine.b.a.b camera = new org.andengine.b.a.b(0, 0, screenWidth, screenHeight);
        final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.e(screenWidth, screenHeight), camera);
        engineOptions.d().a(true);
        engineOptions.d().b(true);
        engineOptions.d().a().a(10);
        engineOptions.a(org.andengine.b.c.h.SCREEN_ON);

        return engineOptions;
    }

    /**
     * Builds a new banner on each call and adds it to adContainer, so adContainer must already
     * exist; q() creates it first, and onResume calls this only when bannerAd is null.
     */
    public void showBannerAd() {
        bannerAd = new AdView(this, AdSize.g, "YOUR_ADMOB_PUBLISHER_ID");
        bannerAd.refreshDrawableState();
        bannerAd.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.BOTTOM);
        // 50 dp is converted to pixels for the current density and half is used as the top margin:
        // at density 2.0, 50 dp is 100 px and topMargin is 50.
        int marginPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
        params.topMargin = marginPixel / 2;
        AdRequest request = new AdRequest();
        bannerAd.a(request);
        adContainer.addView(bannerAd, params);
    }

    /**
     * onResume rebuilds the banner whenever it finds bannerAd null; ShowAppnextAdTask creates
     * appnextBanner on first use.
     */
    AdView bannerAd = null;
    FrameLayout adContainer = null;
    com.appnext.appnextsdk.AppnextPopupView appnextBanner = null;
    com.appnext.appnextsdk.AppnextPopupView appnextInterstitial = null;

    @Override
    public void onDestroy() {
        // Calls c() on the banner and clears the field before the superclass runs; unlike onPause,
        // it does not remove the view from adContainer.
        if (bannerAd != null) {
            bannerAd.c();
            bannerAd = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) is handled here. It closes the Appnext
        // banner popup if shown, else the interstitial popup, else posts the exit dialog to the UI
        // thread, so one press does only one of these. It then returns false; held-key repeats and
        // other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            if (appnextBanner != null && appnextBanner.isShown()) {
                appnextBanner.hidePopup();
            } else if (appnextInterstitial != null && appnextInterstitial.isShown()) {
                appnextInterstitial.hidePopup();
            } else {
                this.runOnUiThread(new ExitDialogRunnable(this));
            }

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.N() != null) {
            this.N().d();
        }

        if (this.F() != null) {
            org.andengine.c.d.f scene = this.F().f();
            if (scene != null) {
                // Matches only when the scene's class is exactly GameScene; a subclass would fail
                // the getClass() comparison and keep its sound.
                if (scene.getClass() == GameScene.class) {
                    GameScene gameScene = (GameScene) scene;
                    gameScene.pauseNearlyEndSound();
                }
            }
        }

        // The banner is taken out of the layout, hidden, given b() and c(), and dropped, so
        // onResume builds a new one rather than reusing it.
        if (bannerAd != null) {
            adContainer.removeView(bannerAd);
            bannerAd.setVisibility(View.INVISIBLE);
            bannerAd.b();
            bannerAd.c();
            bannerAd = null;
        }
        org.andengine.f.g.a.c("Activity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.N() != null) {
            this.N().e();
        }

        if (this.F() != null) {
            org.andengine.c.d.f scene = this.F().f();
            if (scene != null) {
                if (scene.getClass() == GameScene.class) {
                    GameScene gameScene = (GameScene) scene;
                    gameScene.resumeNearlyEndSound();
                }
            }
        }

        // adContainer is null until q() runs, so a resume before the content view exists skips the
        // banner.
        if (bannerAd == null && adContainer != null) {
            this.showBannerAd();
        }

        org.andengine.f.g.a.c("Activity", "onResume");
    }

    /**
     * Requests a new interstitial on each call and registers this activity as its listener, so
     * d(Ad) can match it by reference. A later call replaces the field, and d then ignores events
     * from the older ad.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_ADMOB_PUBLISHER_ID");
        AdRequest request = new AdRequest();
        interstitialAd.a(request);
        interstitialAd.setAdListener(this);
    }

    @Override
    protected void q() {
        org.andengine.f.g.a.c("Event", "onSetContentView");
        // adContainer is assigned before showBannerAd runs below, because that method adds the
        // banner to it.
        adContainer = new FrameLayout(this);
        this.o = new org.andengine.opengl.f.i(this);
        this.o.a(this.n, this);

        FrameLayout.LayoutParams renderViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
        // The render view is added first and fills the frame, so the banner added after it is
        // drawn on top of it.
        adContainer.addView(this.o, renderViewParams);
        this.showBannerAd();

        this.setContentView(adContainer, org.andengine.e.a.c.P());
    }

    void loadGameResources() {
        // Creates sceneStack, so no scene method may run before this one.
        sceneStack = new Vector<StatefulScene>();

        // Both fonts are bold, share the same color and 256 by 256 arguments, and differ only in
        // size: 24 for the title font and 16 for the body font.
        titleFont = org.andengine.opengl.b.f.a(this.L(),
                this.K(), 256, 256,
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24,
                new org.andengine.f.f.a_2(0.08235294f, 0.12156863f, 0.21960784f,
                        1).g());
        titleFont.i();

        bodyFont = org.andengine.opengl.b.f.a(this.L(),
                this.K(), 256, 256,
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16,
                new org.andengine.f.f.a_2(0.08235294f, 0.12156863f, 0.21960784f,
                        1).g());
        bodyFont.i();

        // Localized text is picked by the language_code string resource, so the device's resource
        // set decides the language.
        LocalizedText.getOrCreate(getResources().getString(R.string.language_code));

        // SceneManager.init must run before any SceneManager.getInstance call, which returns null
        // until then.
        SceneManager.init();
        GameConfig.getInstance();
        ItemCatalog.getInstance();
        HighScores.getInstance();
        RankCalculator.getInstance();

        ItemSelectScene.resetEquippedSlots();

        // The local player is installed as the OnlinePlayer instance first, while a separate
        // OnlinePlayer object feeds RequestTimers; onFacebookLoggedOut reinstalls localPlayer the
        // same way.
        localPlayer = new LocalPlayer();
        OnlinePlayer.setInstance(localPlayer);
        onlinePlayer = new OnlinePlayer();
        requestTimers = new RequestTimers(onlinePlayer);
        RequestTimers.setInstance(requestTimers);
        leaderBoardData = new LeaderBoardData();
        LeaderBoardData.setInstance(leaderBoardData);
        requestManager = new RequestManager();
        RequestManager.setInstance(requestManager);

        org.andengine.f.g.a.d("!!!!!!!!!!!DragonPopActivity loadGameResources!!!!!!!!!!!!!");

        // The minimum-version check is requested from Config.siteUrl, and its reply is handled by
        // VersionCheckCallback rather than here.
        FacebookGameActivity.getInstance().getHelper().get(Config.siteUrl + "android_min_version_code.php",
                new VersionCheckCallback(this));

        // The package lookup only logs the version name; a NameNotFoundException is printed and
        // loading still finishes.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            org.andengine.f.g.a.d("VersionName: " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog() {
        runOnUiThread(new UpdateDialogRunnable(this));
    }

    public void popScene() {
        // Needs at least two scenes on the stack: the top is removed and the one below goes to n,
        // and lastElement throws NoSuchElementException if the vector is empty at either lookup.
        // The removed scene gets only onExit, after the previous scene is handed over; onDispose
        // is not called here.
        StatefulScene currentScene = sceneStack.lastElement();
        sceneStack.remove(sceneStack.size() - 1);

        StatefulScene previousScene = sceneStack.lastElement();
        n.a(previousScene);

        currentScene.onExit();
    }

    void showInterstitialAd() {
        // Posts AppnextAdRunnable to the UI thread; the interstitialAd field is not touched here.
        runOnUiThread(new AppnextAdRunnable(this));
    }

    void showAppnextAd() {
        runOnUiThread(new ShowAppnextAdTask(this));
    }

    /**
     * Cleared by showRateDialog before the dialog is posted; nothing in this class sets it back to
     * true.
     */
    public boolean rateEnabled = true;

    public void showRateDialog() {
        rateEnabled = false;
        runOnUiThread(new RateDialogTask(this));
    }

}
