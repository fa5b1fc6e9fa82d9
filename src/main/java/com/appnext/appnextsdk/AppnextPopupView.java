/*
 * Shows ads in a full-screen popup layered over the host activity's content, one ad at a time,
 * with paging by arrow images or a horizontal fling. Construction reads the display size, builds a
 * portrait or landscape layout depending on which side is longer, and prepares the open, close and
 * slide animations; onConfigurationChanged repeats the build and refills it from currentAd.
 * setAppID starts an AdLoadTask, and showPopup only reveals the view once adsReady is set and the
 * ads list is non-empty. Thumbnails are downloaded, rounded and cached per URL, and
 * onDetachedFromWindow cancels running tasks and drops the views, bitmaps and listeners.
 */
package com.appnext.appnextsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;

/**
 * Acts as its own GestureDetector listener: onTouchEvent feeds each touch that reaches this view
 * to gestureDetector, which calls back into onDown, onFling and onSingleTapUp below.
 */
public final class AppnextPopupView extends RelativeLayout implements
		GestureDetector.OnGestureListener {
	/**
	 * Filled from Settings.Secure.ANDROID_ID on every initialize; being static, all popup
	 * instances in the process share the most recent value.
	 */
	static String androidId;
	private static final String SDK_VERSION = "13.7.14.android";
	private static final boolean DEBUG_ENABLED = false;

	// Popup views
	private double screenDiagonal;
	/**
	 * Per-ad spinner stacked in the ad frame; each layout build creates a new one and reassigns
	 * this field, as it does for the other view fields below.
	 */
	ProgressBar loadingSpinner;
	private TextView adTitle;
	TextView adSubtitle;
	ImageView adImage;
	TextView adDescription;
	/**
	 * Left arrow image; refreshContent swaps in the disabled artwork while currentIndex is 0.
	 */
	ImageView backButton;
	private Button installButton;
	/**
	 * Dimmed full-size cover that the layout builders add last to rootLayout so it draws over
	 * every other child; onAdClick shows it when the ad stays open after a click.
	 */
	RelativeLayout loadingOverlay;
	private LinearLayout infoContainer;
	/**
	 * Full-size container, GONE at first, holding the WebView on top and a 45dp close bar below;
	 * it is added after rootLayout, so it draws above the ad layout.
	 */
	LinearLayout webContainer;
	WebView webView;

	// Animation declarations
	private AnimationSet openAnimation;
	private AnimationSet closeAnimation;
	private AnimationSet slideOutLeftAnimation;
	AnimationSet slideInRightAnimation;
	AnimationSet slideInLeftAnimation;
	private AnimationSet slideOutRightAnimation;
	AnimationSet slideInLeftAnimationAlt;
	AnimationSet fadeOutAnimation;
	AnimationSet fadeInAnimation;

	// Ad layout and dialog objects
	private RelativeLayout rootLayout;
	private float density;

	// Ad state
	String appId = "";
	String adminUrl = "http://admin.adserver.example/";
	String deliveryUrl = "http://ox.adserver.example/www/delivery/";
	/**
	 * Checked by showNextAd and showPreviousAd so that a slide is not started while another is
	 * running; nothing in this class sets it.
	 */
	boolean animating = false;
	/**
	 * Ads to page through; hidePopup empties it and resets currentIndex, and both showPopup and
	 * setVisibility treat an empty list as nothing to show.
	 */
	ArrayList<AdData> ads;
	/**
	 * Starts as an empty AdData so that the first layout build can read its fields before any ad
	 * has been loaded.
	 */
	AdData currentAd = new AdData();
	boolean adsReady = false;
	/**
	 * Position of currentAd in ads; at 0 showPreviousAd refuses to move and refreshContent picks
	 * the disabled back artwork.
	 */
	int currentIndex = 0;
	/**
	 * Length in ms of each slide animation; it is applied through the AnimationSet, so it
	 * overrides the durations of the children.
	 */
	private int animationDuration = 250;
	/**
	 * Set by showPopup when a show is requested before ads are ready.
	 */
	boolean pendingShow = false;

	// Misc.
	Handler handler = null;
	/**
	 * Created in initialize on the thread that constructs the view; onAdClick posts
	 * timeoutRunnable on it.
	 */
	Handler uiHandler = null;
	/**
	 * At most one load from this view is kept: loadAds cancels the old task before starting a new
	 * one.
	 */
	private AdLoadTask loadTask;
	private AsyncTask<Void, Void, Void> adTask;
	AdManager adManager;
	/**
	 * Taken from AdManager.getInstance; httpContext points its COOKIE_STORE attribute at it, so
	 * requests that use that context send and keep these cookies.
	 */
	BasicCookieStore cookieStore;
	private Typeface customTypeface;

	private ImageDownloader imageDownloader;
	/**
	 * Rounded thumbnails keyed by URL, filled only by a successful downloadBitmap; failed URLs are
	 * not stored and are fetched again on the next call.
	 */
	private HashMap<String, Bitmap> bitmapCache;

	Context context;

	// Customization
	private AdCallback adCallback;
	NoAdsListener noAdsListener = null;
	PopupClosedListener popupClosedListener = null;
	boolean retryAllowed = true;

	// Gestures
	View lastTouchedView;
	/**
	 * Created once by showAdsDialog or loadAdsDialog; while it is set, both of those calls do
	 * nothing.
	 */
	AdDialog adDialog = null;
	GestureDetector gestureDetector;
	BasicHttpContext httpContext;

	/**
	 * Programmatic constructor; the context must be an Activity, because it is cast to reach the
	 * window.
	 */
	public AppnextPopupView(Context context) {
		super(context);
		this.context = context;
		// A view that was just constructed has no parent, so this always adds the popup to the
		// activity's content frame, after and therefore above the app's own views.
		if (this.getParent() == null)
			((ViewGroup) ((Activity) context).getWindow().getDecorView()
					.findViewById(android.R.id.content)).addView(this);

		initialize();
	}

	/**
	 * Inflation constructors: unlike the one-argument form, they do not add the view to anything
	 * themselves.
	 */
	public AppnextPopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initialize();
	}

	public AppnextPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
	}

	// Convert DP to pixel units
	private int dpToPx(float dp) {
		Resources r = context.getResources();
		// Scales by densityDpi / 160 and truncates toward zero: at 320 dpi dpToPx(45) = 45 * 2 =
		// 90 px, and at 240 dpi dpToPx(35) = 52.5, truncated to 52.
		return (int) ((dp) * (r.getDisplayMetrics().densityDpi / 160F));
	}

	/**
	 * Both runnables are built in field initializers, which run after super() returns but before
	 * the rest of each constructor, so they exist before initialize.
	 */
	Runnable fetchRunnable = new ClearPendingRunnable(this);
	/**
	 * Posted by onAdClick with a 10 s delay each time a click task starts.
	 */
	Runnable timeoutRunnable = new DisableLockRunnable(this);

	// Style a button with rounded corner backgrounds
	@SuppressWarnings("deprecation")
	private void styleButton(String pressColor, String releaseColor, Button btn) {
		// The resting background is a PaintDrawable in releaseColor with 5 px corners, and both
		// colors go to a ColorTouchListener for touch handling. Callers pass #AA46aaf6 at rest, an
		// alpha of 170 of 255, against the opaque #FF46aaf6 for the press.
		PaintDrawable outerDraw = new PaintDrawable();
		outerDraw.getPaint().setColor(Color.parseColor(releaseColor));
		outerDraw.setCornerRadius(5);
		btn.setBackgroundDrawable(outerDraw);
		btn.setOnTouchListener(new ColorTouchListener(this, pressColor, releaseColor));
	}

	// Private
	// Test to see if the URL intent can be handled
	private boolean canResolveIntent(Intent intent) {
		// MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
		// which is the set an implicit startActivity can reach; an empty list means startActivity
		// would throw ActivityNotFoundException.
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	// Internal function to open URLs within intent
	final void openUrl(String url) {
		// Hands the URL to any app that can VIEW it; FLAG_ACTIVITY_NEW_TASK lets startActivity
		// work even when the context is not an Activity.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	// Load assets from the library jar
	final Drawable loadAssetImage(String path) {
		// Images are read as Java classpath resources from the library's imgs folder rather than
		// as Android resources; the BitmapDrawable constructor decodes the stream before it is
		// closed.
		InputStream imgInput = this.getClass().getResourceAsStream("/com/appnext/appnextsdk/imgs/" + path);
		Drawable img = new BitmapDrawable(getResources(), imgInput).getCurrent();
		try {imgInput.close();} catch (Exception e) {}

		return img;
	}

	// Load assets from the library jar
	private BitmapDrawable loadAssetBitmapDrawable(String path) {
		// Same lookup as loadAssetImage, but it keeps the decoded Bitmap; the layout builders pass
		// that bitmap to a BitmapShader, which applies its own REPEAT modes.
		InputStream imgInput = this.getClass().getResourceAsStream("/com/appnext/appnextsdk/imgs/" + path);
		Bitmap orig = BitmapFactory.decodeStream(imgInput);
		try {imgInput.close();} catch (Exception e) {}
		BitmapDrawable newDraw = new BitmapDrawable(orig);
		newDraw.setTileModeX(TileMode.REPEAT);
		newDraw.setTileModeY(TileMode.REPEAT);

		return newDraw;
	}

	// Set up the view, animations and web view, and build the layout for the current orientation
	private void initialize() {
		// Goes through the overridden setVisibility; GONE is always accepted there, and its check
		// short-circuits before reading ads, which is still null at this point.
		this.setVisibility(GONE);
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		ads = new ArrayList<AdData>();
		adManager = AdManager.getInstance(context);
		cookieStore = adManager.getCookieStore();
		// This view is the listener; the detector has to exist before any touch reaches
		// onTouchEvent.
		gestureDetector = new GestureDetector(context, this);
		httpContext = new BasicHttpContext();
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// The deprecated Display getters give the size in pixels; screenWidth and screenHeight
		// size the popup, its background bitmaps and the animation pivots.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		density = getResources().getDisplayMetrics().density;
		float realHeight = dm.heightPixels / density;
		float realWidth = dm.widthPixels / density;

		// A null result from a failed load does no harm later: setTypeface(null) leaves the views
		// on the default typeface.
		customTypeface = loadTypeface("Coda_Regular.ttf");
		bitmapCache = new HashMap<String, Bitmap>();
		uiHandler = new Handler();
		// Diagonal in inches; both layout builders switch to larger sizes above 8.0.
		screenDiagonal = getScreenSize();

		// Taller-than-wide screens get buildPortraitLayout and all other screens get
		// buildLandscapeLayout. onConfigurationChanged applies the same rule.
		if (screenHeight > screenWidth) {
			buildPortraitLayout();
		} else {
			buildLandscapeLayout();
		}

		// Translucent black tint over the host content behind the popup card; setBG replaces it.
		this.setBackgroundColor(Color.parseColor("#22000000"));

		// Three-stage pop centered on the screen: grow from 0 to 105% over 300 ms, shrink to 95%
		// from 300 to 450 ms, then settle at 100% from 450 to 550 ms. The true argument makes the
		// stages share one interpolator.
		openAnimation = new AnimationSet(true);
		ScaleAnimation grow = new ScaleAnimation(0.0f, 1.05f, 0.0f, 1.05f, (screenWidth / 2), (screenHeight / 2));
		grow.setDuration(300);
		openAnimation.addAnimation(grow);
		ScaleAnimation shrink = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, (screenWidth / 2), (screenHeight / 2));
		shrink.setDuration(150);
		shrink.setStartOffset(300);
		openAnimation.addAnimation(shrink);
		ScaleAnimation regrow = new ScaleAnimation(0.95f, 1.00f, 0.95f, 1.00f, (screenWidth / 2), (screenHeight / 2));
		regrow.setDuration(100);
		regrow.setStartOffset(450);
		openAnimation.addAnimation(regrow);

		// The false argument keeps each child's own interpolator: a 50 ms grow to 105%, then from
		// 50 ms a 300 ms collapse to 0 about the screen center. hidePopup starts this set but does
		// not set GONE itself; AnimationEndListener receives the end.
		closeAnimation = new AnimationSet(false);
		ScaleAnimation grow2 = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, (screenWidth / 2), (screenHeight / 2));
		ScaleAnimation shrink2 = new ScaleAnimation(1.05f, 0.0f, 1.05f, 0.0f, (screenWidth / 2), (screenHeight / 2));
		grow2.setDuration(50);
		shrink2.setDuration(300);
		shrink2.setStartOffset(50);
		closeAnimation.addAnimation(grow2);
		closeAnimation.addAnimation(shrink2);
		closeAnimation.setAnimationListener(new AnimationEndListener(this));

		// Slide offsets are fractions of the parent's width: this one moves content to -1.1, just
		// past the left edge, and fillAfter holds it there until AdvanceAnimationListener runs.
		// showNextAd starts this single set on three views at once.
		slideOutLeftAnimation = new AnimationSet(true);
		TranslateAnimation moveA = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		slideOutLeftAnimation.setDuration(animationDuration);
		slideOutLeftAnimation.addAnimation(moveA);
		slideOutLeftAnimation.setFillAfter(true);
		slideOutLeftAnimation.setAnimationListener(new AdvanceAnimationListener(this));

		// Brings content in from one parent width to the right, with an
		// ImpressionAnimationListener attached.
		slideInRightAnimation = new AnimationSet(true);
		TranslateAnimation moveB = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		slideInRightAnimation.setDuration(animationDuration);
		slideInRightAnimation.addAnimation(moveB);
		slideInRightAnimation.setFillAfter(true);
		slideInRightAnimation.setAnimationListener(new ImpressionAnimationListener(this));

		// Brings content in from one parent width to the left, with a HideAnimationListener
		// attached.
		slideInLeftAnimation = new AnimationSet(true);
		TranslateAnimation moveC = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		slideInLeftAnimation.setDuration(animationDuration);
		slideInLeftAnimation.addAnimation(moveC);
		slideInLeftAnimation.setFillAfter(true);
		slideInLeftAnimation.setAnimationListener(new HideAnimationListener(this));

		// Used by showPreviousAd: moves content one width to the right, with a
		// NextAdAnimationListener attached.
		slideOutRightAnimation = new AnimationSet(true);
		TranslateAnimation moveD = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		slideOutRightAnimation.setDuration(animationDuration);
		slideOutRightAnimation.addAnimation(moveD);
		slideOutRightAnimation.setFillAfter(true);
		slideOutRightAnimation.setAnimationListener(new NextAdAnimationListener(this));

		// The same motion as slideInLeftAnimation, but ending in a ResetAnimationListener.
		slideInLeftAnimationAlt = new AnimationSet(true);
		TranslateAnimation moveA2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		slideInLeftAnimationAlt.setDuration(animationDuration);
		slideInLeftAnimationAlt.addAnimation(moveA2);
		slideInLeftAnimationAlt.setFillAfter(true);
		slideInLeftAnimationAlt.setAnimationListener(new ResetAnimationListener(this));

		// Reads loadingSpinner, so these fades have to be built after the layout builder above,
		// which creates it; each runs 200 ms, scaling and fading together.
		fadeInAnimation = new AnimationSet(true);
		ScaleAnimation scaleFadeIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, (loadingSpinner.getWidth() / 2), (loadingSpinner.getHeight() / 2));
		AlphaAnimation alphaFadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(200);
		fadeInAnimation.addAnimation(scaleFadeIn);
		fadeInAnimation.addAnimation(alphaFadeIn);
		fadeInAnimation.setFillAfter(true);

		fadeOutAnimation = new AnimationSet(true);
		ScaleAnimation scaleFadeOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, (loadingSpinner.getWidth() / 2), (loadingSpinner.getHeight() / 2));
		AlphaAnimation alphaFadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(200);
		fadeOutAnimation.addAnimation(scaleFadeOut);
		fadeOutAnimation.addAnimation(alphaFadeOut);
		fadeOutAnimation.setFillAfter(true);

		// Cookies are switched on through the process-wide CookieManager before the WebView loads
		// anything; PopupWebViewClient receives its page events.
		webView = new WebView(context);
		CookieManager.getInstance().setAcceptCookie(true);
		webView.setWebViewClient(new PopupWebViewClient(this));

		// Hidden container holding the web view and a close bar below it
		webContainer = new LinearLayout(context);
		webContainer.setVisibility(View.GONE);
		webContainer.setOrientation(LinearLayout.VERTICAL);

		// Added after the layout builder has put rootLayout at index 0, so this container sits
		// above the ad; layout params exist only after addView, which is why sizing follows it.
		this.addView(webContainer);
		webContainer.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		webContainer.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		webContainer.addView(webView);

		TextView closeButton = new TextView(context);
		closeButton.setText("close");
		webContainer.addView(closeButton);
		((LinearLayout.LayoutParams) webView.getLayoutParams()).weight = 1;
		webView.getLayoutParams().height = 0;
		webView.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		closeButton.getLayoutParams().height = dpToPx(45);
		closeButton.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		closeButton.setGravity(Gravity.CENTER);
		closeButton.setBackgroundColor(Color.WHITE);
		closeButton.setOnClickListener(new HideViewClickListener(this));
	}

	// Load custom Coda font for text
	private Typeface loadTypeface(String path) {
		// Typeface.createFromFile needs a real file, so the font resource is copied into a temp
		// file in the app's files directory, loaded from there and then deleted.
		InputStream myInput = this.getClass().getResourceAsStream("/com/appnext/appnextsdk/imgs/" + path);

		File tempFile = null;

		try {
			// If creation fails, tempFile stays null; the FileOutputStream constructor below then
			// throws, and the method returns null.
			tempFile = File.createTempFile("font", null, context.getFilesDir());
		} catch (IOException e) {
		}

		// Without a copied font file the views keep the default typeface.
		try (myInput; FileOutputStream out = new FileOutputStream(tempFile)) {
			// Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends the
			// loop, and both streams close when the try block exits.
			byte buf[] = new byte[1024];
			int len;

			while ((len = myInput.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (Exception e) {
			return null;
		}

		Typeface typeFace = Typeface.createFromFile(tempFile);

		try {
			// Removed once the Typeface has been built from it; deleteOnExit is the fallback if
			// delete throws.
			tempFile.delete();
		} catch (Exception e) {
			tempFile.deleteOnExit();
		}

		return typeFace;
	}

	// Hide the popup view
	final void hideView() {
		// Calls the superclass directly and skips the setVisibility override; for GONE both paths
		// do the same.
		super.setVisibility(GONE);
	}

	// Download bitmap from server
	final Bitmap downloadBitmap(String url) {
		// On a cache miss this makes a blocking network request on the calling thread, which
		// Android forbids on the main thread in later releases. Returns null on any failure.
		Bitmap bmp = null;

		// A hit returns the already rounded bitmap without network access; refreshContent relies
		// on this when it calls this method only for cached URLs.
		if (bitmapCache.containsKey(url)) {
			bmp = bitmapCache.get(url);
		} else {
			final HttpParams params = new BasicHttpParams();
			// Allows 10 s to connect and 15 s between reads; either timeout surfaces as an
			// IOException in the first handler below.
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 15000);

			final HttpClient client = new DefaultHttpClient(params);
			HttpGet getRequest = null;

			try {
				// Whitespace at either end is trimmed before the URI is built; a URL that still
				// fails to parse makes HttpGet throw IllegalArgumentException, which the generic
				// handler catches.
				getRequest = new HttpGet(url.trim());
				HttpResponse response = client.execute(getRequest);
				final int statusCode = response.getStatusLine().getStatusCode();

				// Any status other than 200 yields null; the connection manager is shut down here
				// because this early return skips the shutdown further down.
				if (statusCode != HttpStatus.SC_OK) {
					Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
					client.getConnectionManager().shutdown();

					return bmp;
				}

				final HttpEntity entity = response.getEntity();

				if (entity != null) {
					InputStream inputStream = null;

					try {
						inputStream = entity.getContent();
						// FlushedInputStream wraps the entity stream for decoding; decodeStream
						// returns null for data it cannot decode, and a null bitmap is neither
						// rounded nor cached.
						bmp = BitmapFactory.decodeStream(new FlushedInputStream(inputStream));
					} finally {
						if (inputStream != null) {
							inputStream.close();
						}

						// Runs in finally, so the entity is consumed and its connection released
						// even when decoding throws.
						entity.consumeContent();
					}
				}
			} catch (IOException e) {
				// Each handler aborts the request to release its connection, logs, and leaves bmp
				// null; an IllegalStateException is logged as a bad URL.
				if (getRequest != null) {
					getRequest.abort();
				}

				Log.w("", "I/O error while retrieving bitmap from " + url, e);
			} catch (IllegalStateException e) {
				if (getRequest != null) {
					getRequest.abort();
				}

				Log.w("", "Incorrect URL: " + url);
			} catch (Exception e) {
				if (getRequest != null) {
					getRequest.abort();
				}

				Log.w("", "Error while retrieving bitmap from " + url, e);
			}

			// Reached after success and after every caught failure; only the non-200 path returned
			// earlier.
			client.getConnectionManager().shutdown();

			if (bmp != null) {
				// Rounded with radius 10 before caching, so later hits return the cached bitmap as
				// it is.
				bmp = ImageDownloader.roundCorners(bmp, 10);
				bitmapCache.put(url, bmp);
			}
		}

		return bmp;
	}

	// Refresh all content in preparation to display a popup
	final void refreshContent() {
		// Clearing first keeps the previous ad's thumbnail from showing while an asynchronous
		// download is pending.
		adImage.setImageDrawable(null);

		// Cache hits are set synchronously; misses go to the lazily created ImageDownloader, which
		// loads into adImage itself. Hits depend on thumbnailUrl matching the key downloadBitmap
		// cached under.
		if (bitmapCache.containsKey(currentAd.thumbnailUrl)) {
			adImage.setImageBitmap(downloadBitmap(currentAd.thumbnailUrl));
		} else {
			getImageDownloader().download(currentAd.thumbnailUrl, adImage);
		}

		adDescription.setText(currentAd.description);
		// Upper-cased using the device's default locale, so letters follow that locale's case
		// rules.
		adTitle.setText(currentAd.title.toUpperCase(Locale.getDefault()));
		adSubtitle.setText(currentAd.subtitle);
		// The per-ad spinner is hidden whenever content is filled in.
		loadingSpinner.setVisibility(View.GONE);
		installButton.setText(currentAd.buttonText);

		// Index 0 has no previous ad, so the back arrow gets the disabled artwork; showPreviousAd
		// applies the same bound.
		if (currentIndex == 0) {
			backButton.setImageDrawable(loadAssetImage("back_btn_disabled.png"));
		} else {
			backButton.setImageDrawable(loadAssetImage("back_btn_.png"));
		}
	}

	// Gather device characteristics and encode them
	final String getDevice() {
		// Builds "android <SDK level> <manufacturer> <model>" and URL-encodes it, so spaces become
		// '+': SDK 30, maker ACME and model X1 give android+30+ACME+X1.
		String customDeviceString = "";

		try {
			customDeviceString = URLEncoder.encode("android "
					+ android.os.Build.VERSION.SDK_INT + " "
					+ android.os.Build.MANUFACTURER + " "
					+ android.os.Build.MODEL, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			customDeviceString = "android";
		}

		return customDeviceString;
	}

	/**
	 * Created on first use and kept until onDetachedFromWindow clears its cache and drops it.
	 */
	private ImageDownloader getImageDownloader() {
		if (imageDownloader == null) {
			imageDownloader = new ImageDownloader();
		}

		return imageDownloader;
	}

	// Get diagonal screen size
	private double getScreenSize() {
		// Divides the pixel width and height by the physical dots per inch on each axis and takes
		// the hypotenuse in inches: 1080x1920 px at 400 dpi gives sqrt(2.7² + 4.8²) ≈ 5.51, below
		// the 8.0 threshold the layouts test.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		double x = Math.pow(width / dm.xdpi, 2);
		double y = Math.pow(height / dm.ydpi, 2);

		return Math.sqrt(x + y);
	}

	// Start the ad loading task
	final void loadAds() {
		// Does nothing until a non-empty AppID is set; null and "" are both rejected.
		if (appId != null && !appId.equals("")) {
			// Any running load is cancelled with interruption first; a cancelled AsyncTask reports
			// onCancelled instead of onPostExecute.
			if (loadTask != null) {
				loadTask.cancel(true);
				loadTask = null;
			}

			loadTask = new AdLoadTask(this);
			// AsyncTask.execute has to be called from the main thread, so loadAds and setAppID
			// inherit that rule.
			loadTask.execute(new Void[0]);
		}
	}

	// Check if package is installed
	final boolean isPackageInstalled(String packagename) {
		// A package counts as installed when getPackageInfo finds it; NameNotFoundException means
		// it is not installed.
		PackageManager pm = context.getPackageManager();
		boolean installed = false;

		try {
			pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}

		return installed;
	}

	// Get MAC address of the given network interface, or of the first one
	@SuppressLint("NewApi")
	final String getMacAddress(String interfaceName) {
		// Walks network interfaces in enumeration order. With a name, only a case-insensitive
		// match is considered; with null, the first interface is taken. The first interface
		// reached decides the result: with no hardware address, "" is returned without trying
		// others.
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

			for (NetworkInterface intf : interfaces) {
				if (interfaceName != null) {
					if (!intf.getName().equalsIgnoreCase(interfaceName))
						continue;
				}

				byte[] mac = intf.getHardwareAddress();

				if (mac == null)
					return "";

				// Each byte becomes two uppercase hex digits and a colon, and the trailing colon
				// is then dropped: bytes 0x0A, 0x1B and 0xFF give 0A:1B:FF. Formatting a negative
				// byte with %X adds 256 first, so 0xFF prints as FF.
				StringBuilder buf = new StringBuilder();

				for (int idx = 0; idx < mac.length; idx++)
					buf.append(String.format("%02X:", mac[idx]));

				if (buf.length() > 0)
					buf.deleteCharAt(buf.length() - 1);

				return buf.toString();
			}
		} catch (Exception ex) {
		}

		// Also reached when no interface matches, or when the enumeration throws, because the
		// exception is swallowed.
		return "";
	}

	// Start animation movement for next ad
	final void showNextAd() {
		// One shared AnimationSet is started on the image, description and subtitle, and the title
		// and button stay still. Unlike showPreviousAd, there is no index bound here.
		if (!animating) {
			adImage.startAnimation(slideOutLeftAnimation);
			adDescription.startAnimation(slideOutLeftAnimation);
			adSubtitle.startAnimation(slideOutLeftAnimation);
		}
	}

	// Start animation movement for previous ad
	final void showPreviousAd() {
		// Refuses to go back from index 0, then applies the same animating guard as showNextAd.
		if (currentIndex - 1 >= 0) {
			if (!animating) {
				adImage.startAnimation(slideOutRightAnimation);
				adDescription.startAnimation(slideOutRightAnimation);
				adSubtitle.startAnimation(slideOutRightAnimation);
			}
		}
	}

	// Handle a click on the current ad
	final void onAdClick() {
		// Guarded by currentAd.clicked, which this method reads but does not set.
		if (!currentAd.clicked) {
			ClickTask clickTask = new ClickTask(this, currentAd);
			clickTask.execute(new Void[0]);

			// Queued each time a click task starts; this method never removes it, so it runs 10 s
			// later even if the click finishes sooner.
			uiHandler.postDelayed(timeoutRunnable, 10000L);

			// Ads flagged closeOnClick close the popup at once; others stay open and show the
			// dimmed loading overlay, which takes taps until something hides it.
			if (currentAd.closeOnClick) {
				hidePopup();
			} else {
				loadingOverlay.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Pixel size of the default display, refreshed in initialize and onConfigurationChanged and
	 * read by both layout builders.
	 */
	private int screenWidth;
	private int screenHeight;

	/**
	 * Builds the tall layout: a close image on top, the title, a row with back arrow, ad frame and
	 * forward arrow filling the spare height, the action button row and the logo, then a hidden
	 * loading overlay over everything. Each call replaces rootLayout and reassigns the ad view
	 * fields.
	 */
	@SuppressWarnings("deprecation")
	private void buildPortraitLayout() {
		// Removing the old root first lets configuration changes rebuild without stacking layouts.
		if (rootLayout != null)
			this.removeView(rootLayout);

		rootLayout = null;
		rootLayout = new RelativeLayout(context);
		// The popup is sized to the full display in pixels; a view not yet attached has no layout
		// params, so new RelativeLayout params are set.
		if (this.getLayoutParams() != null) {
			this.getLayoutParams().height = screenHeight;
			this.getLayoutParams().width = screenWidth;
		} else
			this.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));

		// Caps the card at 650dp wide and 1040dp tall by padding the root: past those sizes each
		// margin becomes half the excess, never under 20dp. At 160 dpi with a 1600 px wide screen,
		// (1600 - 650) / 2 = 475 px per side; narrower screens keep 20dp.
		int padding = 20;
		int marginW = dpToPx(padding);
		int marginH = dpToPx(padding);
		int centringMargin = 0;

		if (screenWidth > dpToPx(650)) {
			centringMargin = (screenWidth - dpToPx(650)) / 2;
			marginW = Math.max(dpToPx(padding), centringMargin);
		}

		if (screenHeight > dpToPx(1040)) {
			centringMargin = (screenHeight - dpToPx(1040)) / 2;
			marginH = Math.max(dpToPx(padding), centringMargin);
		}

		// Index 0 keeps the root beneath webContainer, which initialize adds afterwards and which
		// rebuilds do not remove.
		this.addView(rootLayout, 0);
		rootLayout.setPadding(marginW, marginH, marginW, marginH);

		// Background styling
		PaintDrawable border = new PaintDrawable();
		border.setCornerRadius(35);

		RelativeLayout bgLayout = new RelativeLayout(context);
		rootLayout.addView(bgLayout);
		// Renders the textured card into a full-display ARGB_8888 bitmap at 4 bytes per pixel
		// (1080x1920 is about 8.3 MB), filled with a 30 px rounded rectangle painted by a
		// repeating shader. The white inner panel repeats this with a second bitmap.
		Bitmap roundedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(roundedBitmap);
		BitmapDrawable bg = loadAssetBitmapDrawable("bg_b.png");
		BitmapShader shader = new BitmapShader(bg.getBitmap(), TileMode.REPEAT, TileMode.REPEAT);
		Paint paint = new Paint();
		paint.setShader(shader);

		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, screenWidth, screenHeight), 30, 30, paint);

		bgLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), roundedBitmap));

		View innerBGLayout = new View(context);
		int bgPaddingTM = 10;
		int bgPaddingB = 30;

		// The padding leaves a frame of the outer texture around the white panel, 10dp on three
		// sides and 30dp at the bottom; screens over 8 inches add 4dp on three sides and 20dp at
		// the bottom.
		bgLayout.setPadding(dpToPx(bgPaddingTM), dpToPx(bgPaddingTM), dpToPx(bgPaddingTM), dpToPx(bgPaddingB));

		if (screenDiagonal > 8.0) {
			bgLayout.setPadding(dpToPx(bgPaddingTM + 4), dpToPx(bgPaddingTM + 4), dpToPx(bgPaddingTM + 4), dpToPx(bgPaddingB + 20));
		}

		bgLayout.addView(innerBGLayout);
		roundedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Config.ARGB_8888);
		canvas = new Canvas(roundedBitmap);
		bg = loadAssetBitmapDrawable("white_texture.png");
		shader = new BitmapShader(bg.getBitmap(), TileMode.REPEAT, TileMode.REPEAT);
		paint = new Paint();
		paint.setShader(shader);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, screenWidth, screenHeight), 30, 30, paint);

		innerBGLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), roundedBitmap));

		if (currentAd.showBadge) {
			ImageView badge = new ImageView(context);
			rootLayout.addView(badge);
			badge.setScaleType(ScaleType.FIT_START);
		}

		// Main linear layout handles essential layout of the popup
		LinearLayout mainLayout = new LinearLayout(context);
		rootLayout.addView(mainLayout);
		mainLayout.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		mainLayout.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		// The top row pushes the close image to the right edge with a spacer of weight 1.
		LinearLayout topLayout = new LinearLayout(context);
		mainLayout.addView(topLayout);
		topLayout.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

		View spacer = new View(context);
		topLayout.addView(spacer);
		((LinearLayout.LayoutParams) spacer.getLayoutParams()).weight = 1;
		spacer.getLayoutParams().height = 0;

		ImageView closeButton = new ImageView(context);
		closeButton.setImageDrawable(loadAssetImage("x_btn.png"));
		topLayout.addView(closeButton);
		closeButton.setScaleType(ScaleType.FIT_XY);
		closeButton.getLayoutParams().height = dpToPx(35);
		closeButton.getLayoutParams().width = dpToPx(35);

		if (screenDiagonal > 8.0) {
			closeButton.getLayoutParams().height = dpToPx(55);
			closeButton.getLayoutParams().width = dpToPx(55);
		}

		closeButton.setPadding(0, 5, 5, 0);
		closeButton.setOnClickListener(new PreviousClickListener(this));

		// Kept to one line; refreshContent later replaces the text with the upper-cased ad title.
		adTitle = new TextView(context);
		adTitle.setText(currentAd.title);
		adTitle.setSingleLine();
		adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

		if (screenDiagonal > 8.0) {
			adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
		}

		adTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		adTitle.setTextColor(Color.parseColor("#46aaf6"));
		mainLayout.addView(adTitle);
		adTitle.setPadding(25, 0, 25, 0);
		adTitle.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

		adTitle.setSingleLine();
		// In portrait, infoContainer stacks the subtitle, thumbnail and description, centered
		// inside the ad frame.
		infoContainer = new LinearLayout(context);
		infoContainer.setOrientation(LinearLayout.VERTICAL);
		infoContainer.setGravity(Gravity.CENTER);

		adSubtitle = new TextView(context);
		adSubtitle.setText(currentAd.subtitle);
		adSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

		if (screenDiagonal > 8.0) {
			adSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		}

		adSubtitle.setTypeface(null, Typeface.BOLD);
		adSubtitle.setGravity(Gravity.CENTER_HORIZONTAL);
		adSubtitle.setPadding(25, 0, 25, 5);

		infoContainer.addView(adSubtitle);
		adSubtitle.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		adSubtitle.setTypeface(customTypeface);
		adSubtitle.setSingleLine();
		adSubtitle.setTextColor(Color.parseColor("#545353"));

		((LinearLayout.LayoutParams) adSubtitle.getLayoutParams()).topMargin = -2;
		((LinearLayout.LayoutParams) adSubtitle.getLayoutParams()).gravity = Gravity.TOP;

		// Weight 1 with zero height gives this row all the vertical space the fixed rows leave.
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.addView(contentLayout);
		((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).weight = 1;
		((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).height = 0;

		// Each arrow is 50dp wide (60dp over 8 inches) and inset 20dp top and bottom, and a -3dp
		// side margin pulls it toward the card edge.
		backButton = new ImageView(context);
		backButton.setImageDrawable(loadAssetImage("back_btn_.png"));
		backButton.setPadding(5, 0, 0, 0);
		contentLayout.addView(backButton);
		backButton.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		backButton.getLayoutParams().width = dpToPx(50);

		if (screenDiagonal > 8.0) {
			backButton.getLayoutParams().width = dpToPx(60);
		}

		((LinearLayout.LayoutParams) backButton.getLayoutParams()).bottomMargin = dpToPx(20);
		((LinearLayout.LayoutParams) backButton.getLayoutParams()).topMargin = dpToPx(20);
		((LinearLayout.LayoutParams) backButton.getLayoutParams()).leftMargin = dpToPx(-3);
		backButton.setOnClickListener(new CloseClickListener(this));
		backButton.setOnTouchListener(new BackButtonTouchListener(this));

		// The ad frame takes all the width between the arrows (weight 1, width 0) and stacks the
		// spinner first and infoContainer above it.
		FrameLayout adLayout = new FrameLayout(context);
		contentLayout.addView(adLayout);
		((LinearLayout.LayoutParams) adLayout.getLayoutParams()).weight = 1;
		((LinearLayout.LayoutParams) adLayout.getLayoutParams()).height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		((LinearLayout.LayoutParams) adLayout.getLayoutParams()).width = 0;

		ImageView forwardButton = new ImageView(context);
		forwardButton.setImageDrawable(loadAssetImage("next_btn_.png"));
		forwardButton.setPadding(0, 0, 5, 0);
		contentLayout.addView(forwardButton);
		forwardButton.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		forwardButton.getLayoutParams().width = dpToPx(50);

		if (screenDiagonal > 8.0) {
			forwardButton.getLayoutParams().width = dpToPx(60);
		}

		((LinearLayout.LayoutParams) forwardButton.getLayoutParams()).bottomMargin = dpToPx(20);
		((LinearLayout.LayoutParams) forwardButton.getLayoutParams()).topMargin = dpToPx(20);
		((LinearLayout.LayoutParams) forwardButton.getLayoutParams()).rightMargin = dpToPx(-3);
		forwardButton.setOnClickListener(new SkipClickListener(this));
		forwardButton.setOnTouchListener(new NextButtonTouchListener(this));

		loadingSpinner = new ProgressBar(context);
		loadingSpinner.setIndeterminate(true);
		adLayout.addView(loadingSpinner);

		((FrameLayout.LayoutParams) loadingSpinner.getLayoutParams()).height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		((FrameLayout.LayoutParams) loadingSpinner.getLayoutParams()).width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		((FrameLayout.LayoutParams) loadingSpinner.getLayoutParams()).gravity = Gravity.CENTER;
		loadingSpinner.setVisibility(View.GONE);
		adLayout.addView(infoContainer);
		((FrameLayout.LayoutParams) infoContainer.getLayoutParams()).width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		((FrameLayout.LayoutParams) infoContainer.getLayoutParams()).height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

		// adjustViewBounds keeps the thumbnail's aspect ratio and is what lets the 230dp maximum
		// width apply.
		adImage = new ImageView(context);
		adImage.setPadding(8, 5, 8, 0);
		infoContainer.addView(adImage);
		adImage.setScaleType(ScaleType.CENTER_INSIDE);
		adImage.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		adImage.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		adImage.setAdjustViewBounds(true);
		adImage.setMaxWidth(dpToPx(230));
		adImage.setOnClickListener(new ShowNextClickListener(this));
		adImage.setOnTouchListener(new TouchForwardListener(this));

		LinearLayout adDescLayout = new LinearLayout(context);
		infoContainer.addView(adDescLayout);
		adDescLayout.setPadding(dpToPx(3), 0, dpToPx(3), 0);
		((LinearLayout.LayoutParams) adDescLayout.getLayoutParams()).rightMargin = dpToPx(3);
		((LinearLayout.LayoutParams) adDescLayout.getLayoutParams()).leftMargin = dpToPx(3);
		adDescLayout.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		adDescLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		adDescription = new TextView(context);
		adDescription.setText(currentAd.description);
		adDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		if (screenDiagonal > 8.0) {
			adDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}

		adDescription.setPadding(12, 12, 12, 12);
		adDescLayout.addView(adDescription);
		adDescription.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		adDescription.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		// Shows up to 4 lines, then ends in an ellipsis.
		adDescription.setMaxLines(4);
		adDescription.setMaxWidth(dpToPx(222));
		adDescription.setGravity(Gravity.CENTER_HORIZONTAL);
		adDescription.setTextColor(Color.parseColor("#757575"));
		adDescription.setEllipsize(TruncateAt.END);

		// A fixed 75dp row (105dp over 8 inches) that centers the action button.
		LinearLayout buttonLayout = new LinearLayout(context);
		mainLayout.addView(buttonLayout);
		((LinearLayout.LayoutParams) buttonLayout.getLayoutParams()).height = dpToPx(75);

		if (screenDiagonal > 8.0) {
			((LinearLayout.LayoutParams) buttonLayout.getLayoutParams()).height = dpToPx(105);
		}

		buttonLayout.setGravity(Gravity.CENTER);
		installButton = new Button(context);
		installButton.setText(currentAd.buttonText);
		buttonLayout.addView(installButton);
		((LinearLayout.LayoutParams) installButton.getLayoutParams()).leftMargin = 2;
		((LinearLayout.LayoutParams) installButton.getLayoutParams()).rightMargin = 2;
		installButton.setMinWidth(150);
		styleButton("#FF46aaf6", "#AA46aaf6", installButton);
		installButton.setTypeface(customTypeface);
		installButton.setTextColor(Color.WHITE);
		installButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		installButton.setOnClickListener(new NextAdClickListener(this));

		if (screenDiagonal > 8.0) {
			installButton.setMinWidth(200);
			installButton.setMinHeight(60);
			installButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}

		ImageView logo = new ImageView(context);

		InputStream myInput = this.getClass().getResourceAsStream(
				"/com/appnext/appnextsdk/imgs/lg.png");
		Drawable img = new BitmapDrawable(myInput).getCurrent();
		logo.setImageDrawable(img);

		// The logo row is 30dp tall with 3dp padding, becoming 50dp and 7dp over 8 inches;
		// FIT_CENTER fits the image inside that.
		mainLayout.addView(logo);
		logo.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		logo.getLayoutParams().height = dpToPx(30);
		logo.setPadding(0, dpToPx(3), 0, dpToPx(3));

		if (screenDiagonal > 8.0) {
			logo.getLayoutParams().height = dpToPx(50);
			logo.setPadding(0, dpToPx(7), 0, dpToPx(7));
		}

		logo.setScaleType(ScaleType.FIT_CENTER);
		// Added last, so it covers every other child of rootLayout, and GONE until onAdClick shows
		// it.
		loadingOverlay = new RelativeLayout(context);
		border = new PaintDrawable();
		border.getPaint().setColor(Color.parseColor("#99000000"));
		loadingOverlay.setBackgroundDrawable(border);
		rootLayout.addView(loadingOverlay);
		loadingOverlay.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		loadingOverlay.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);

		progress.setIndeterminate(true);
		progress.setIndeterminateDrawable(loadAssetImage("spinner_76_inner_holo.png"));
		loadingOverlay.addView(progress);
		// The overlay spinner turns once every 720 ms without end, at constant speed; setAnimation
		// attaches it without starting it, so it runs once the spinner is drawn.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(720L);
		rotate.setRepeatCount(Animation.INFINITE);
		progress.setAnimation(rotate);
		rotate.setInterpolator(new LinearInterpolator());
		progress.getLayoutParams().width = dpToPx(200);
		progress.getLayoutParams().height = dpToPx(200);
		((RelativeLayout.LayoutParams) progress.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		loadingOverlay.setVisibility(View.GONE);
		// Setting a click listener makes the overlay clickable, so taps stop there instead of
		// reaching the ad beneath.
		loadingOverlay.setOnClickListener(new NoOpClickListener(this));

		TextView loadingTV = new TextView(context);
		loadingTV.setText("Loading...");
		loadingTV.setTextColor(Color.WHITE);
		loadingTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		loadingOverlay.addView(loadingTV);
		((RelativeLayout.LayoutParams) loadingTV.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	}

	/**
	 * Builds the wide layout: the same card, close image and loading overlay as the portrait
	 * build, but the thumbnail sits left of a column with title, subtitle, description and action
	 * button, between the arrows. It reassigns the same view fields.
	 */
	@SuppressWarnings("deprecation")
	private void buildLandscapeLayout() {
		if (rootLayout != null)
			this.removeView(rootLayout);

		rootLayout = null;
		rootLayout = new RelativeLayout(context);
		if (this.getLayoutParams() != null) {
			this.getLayoutParams().height = screenHeight;
			this.getLayoutParams().width = screenWidth;
		} else {
			this.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
		}

		int padding = 20;
		int marginW = dpToPx(padding);
		int marginH = dpToPx(padding);
		int centringMargin = 0;

		// The caps swap axes here: 650dp applies to height and 1040dp to width, e.g. a 1200 px
		// tall screen at 160 dpi gets (1200 - 650) / 2 = 275 px top and bottom.
		if (screenHeight > dpToPx(650)) {
			centringMargin = (screenHeight - dpToPx(650)) / 2;
			marginH = Math.max(dpToPx(padding), centringMargin);
		}

		if (screenWidth > dpToPx(1040)) {
			centringMargin = (screenWidth - dpToPx(1040)) / 2;
			marginW = Math.max(dpToPx(padding), centringMargin);
		}

		this.addView(rootLayout, 0);
		rootLayout.setPadding(marginW, marginH, marginW, marginH);

		RelativeLayout bgLayout = new RelativeLayout(context);
		rootLayout.addView(bgLayout);
		Bitmap roundedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(roundedBitmap);
		BitmapDrawable bg = loadAssetBitmapDrawable("bg_b.png");
		BitmapShader shader = new BitmapShader(bg.getBitmap(), TileMode.REPEAT, TileMode.REPEAT);
		Paint paint = new Paint();
		paint.setShader(shader);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, screenWidth, screenHeight), 30, 30, paint);

		bgLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), roundedBitmap));

		View innerBGLayout = new View(context);
		int bgPaddingTM = 10;
		int bgPaddingB = 30;

		bgLayout.setPadding(dpToPx(bgPaddingTM), dpToPx(bgPaddingTM), dpToPx(bgPaddingTM), dpToPx(bgPaddingB));

		if (screenDiagonal > 8.0) {
			bgLayout.setPadding(dpToPx(bgPaddingTM + 4), dpToPx(bgPaddingTM + 4), dpToPx(bgPaddingTM + 4), dpToPx(bgPaddingB + 20));
		}

		bgLayout.addView(innerBGLayout);
		roundedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Config.ARGB_8888);
		canvas = new Canvas(roundedBitmap);
		bg = loadAssetBitmapDrawable("white_texture.png");
		shader = new BitmapShader(bg.getBitmap(), TileMode.REPEAT, TileMode.REPEAT);
		paint = new Paint();
		paint.setShader(shader);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, screenWidth, screenHeight), 30, 30, paint);

		innerBGLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), roundedBitmap));

		if (currentAd.showBadge) {
			ImageView badge = new ImageView(context);
			rootLayout.addView(badge);
			badge.setScaleType(ScaleType.FIT_START);
		}

		LinearLayout mainLayout = new LinearLayout(context);
		rootLayout.addView(mainLayout);
		mainLayout.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		mainLayout.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout topLayout = new LinearLayout(context);
		mainLayout.addView(topLayout);
		topLayout.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

		View spacer = new View(context);
		topLayout.addView(spacer);
		((LinearLayout.LayoutParams) spacer.getLayoutParams()).weight = 1;
		spacer.getLayoutParams().height = 0;

		ImageView closeButton = new ImageView(context);
		closeButton.setImageDrawable(loadAssetImage("x_btn.png"));
		topLayout.addView(closeButton);
		closeButton.setScaleType(ScaleType.FIT_XY);
		closeButton.getLayoutParams().height = dpToPx(35);
		closeButton.getLayoutParams().width = dpToPx(35);

		if (screenDiagonal > 8.0) {
			closeButton.getLayoutParams().height = dpToPx(55);
			closeButton.getLayoutParams().width = dpToPx(55);
		}

		closeButton.setPadding(0, 5, 5, 0);
		closeButton.setOnClickListener(new BackClickListener(this));

		// Weight 3 and a -20 px top margin pull the content row up toward the close image row, and
		// its children are centered.
		LinearLayout contentLayout = new LinearLayout(context);
		mainLayout.addView(contentLayout);
		((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).weight = 3;
		((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin = -20;
		((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setPadding(0, 0, 0, 20);
		backButton = new ImageView(context);
		backButton.setImageDrawable(loadAssetImage("back_btn_.png"));
		backButton.setPadding(3, 0, 0, 0);
		contentLayout.addView(backButton);
		backButton.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		backButton.getLayoutParams().width = dpToPx(50);

		if (screenDiagonal > 8.0) {
			backButton.getLayoutParams().width = dpToPx(60);
		}

		((LinearLayout.LayoutParams) backButton.getLayoutParams()).bottomMargin = dpToPx(20);
		((LinearLayout.LayoutParams) backButton.getLayoutParams()).topMargin = dpToPx(20);
		backButton.setOnClickListener(new ExitClickListener(this));
		backButton.setOnTouchListener(new BackButtonPressListener(this));

		FrameLayout adLayout = new FrameLayout(context);
		contentLayout.addView(adLayout);
		((LinearLayout.LayoutParams) adLayout.getLayoutParams()).weight = 1;
		((LinearLayout.LayoutParams) adLayout.getLayoutParams()).height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		((LinearLayout.LayoutParams) adLayout.getLayoutParams()).width = 0;
		loadingSpinner = new ProgressBar(context);
		loadingSpinner.setIndeterminate(true);
		adLayout.addView(loadingSpinner);
		((FrameLayout.LayoutParams) loadingSpinner.getLayoutParams()).height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		((FrameLayout.LayoutParams) loadingSpinner.getLayoutParams()).width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		((FrameLayout.LayoutParams) loadingSpinner.getLayoutParams()).gravity = Gravity.CENTER;
		loadingSpinner.setVisibility(View.GONE);
		infoContainer = new LinearLayout(context);
		adLayout.addView(infoContainer);
		// Horizontal here, unlike portrait, so the thumbnail and text column sit side by side.
		infoContainer.setOrientation(LinearLayout.HORIZONTAL);
		((FrameLayout.LayoutParams) infoContainer.getLayoutParams()).height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		((FrameLayout.LayoutParams) infoContainer.getLayoutParams()).width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		infoContainer.setGravity(Gravity.CENTER_VERTICAL);

		// With clipping off on this row and on the text column, children can draw beyond their own
		// bounds instead of being cut at the edges.
		infoContainer.setClipChildren(false);
		infoContainer.setClipToPadding(false);

		adImage = new ImageView(context);
		adImage.setPadding(5, 0, 5, 0);
		infoContainer.addView(adImage);
		adImage.setScaleType(ScaleType.CENTER_INSIDE);
		// The thumbnail and text column split the row 7 to 6 by weight with zero widths: a 1300 px
		// row gives 700 px to the image and 600 px to the text.
		adImage.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		((LinearLayout.LayoutParams) adImage.getLayoutParams()).width = 0;
		((LinearLayout.LayoutParams) adImage.getLayoutParams()).weight = 7;
		adImage.setOnClickListener(new ReloadClickListener(this));
		adImage.setOnTouchListener(new ViewTouchForwardListener(this));

		LinearLayout adDescLayout = new LinearLayout(context);
		adDescLayout.setOrientation(LinearLayout.VERTICAL);
		adDescLayout.setGravity(Gravity.CENTER);
		adDescLayout.setPadding(5, 10, 5, 0);
		infoContainer.addView(adDescLayout);
		adDescLayout.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		((LinearLayout.LayoutParams) adDescLayout.getLayoutParams()).width = 0;
		((LinearLayout.LayoutParams) adDescLayout.getLayoutParams()).weight = 6;

		adDescLayout.setClipChildren(false);
		adDescLayout.setClipToPadding(false);

		// Title, subtitle, description and button stack left-aligned in the text column; the
		// description's weight 1 lets it take the leftover height.
		adTitle = new TextView(context);
		adTitle.setText(currentAd.title);
		adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

		if (screenDiagonal > 8.0) {
			adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
		}

		adTitle.setPadding(0, 0, 0, 0);
		adTitle.setGravity(Gravity.LEFT);
		adTitle.setTextColor(Color.parseColor("#46aaf6"));
		adDescLayout.addView(adTitle);
		adTitle.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		adTitle.setSingleLine();
		adSubtitle = new TextView(context);
		adSubtitle.setText(currentAd.subtitle);
		adSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

		if (screenDiagonal > 8.0) {
			adSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		}

		adSubtitle.setTypeface(null, Typeface.BOLD);
		adSubtitle.setGravity(Gravity.LEFT);
		adSubtitle.setPadding(0, 5, 0, 0);
		adDescLayout.addView(adSubtitle);
		adSubtitle.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		adSubtitle.setTypeface(customTypeface);
		adSubtitle.setSingleLine();
		((LinearLayout.LayoutParams) adSubtitle.getLayoutParams()).topMargin = -5;
		adSubtitle.setTextColor(Color.parseColor("#545353"));
		adDescription = new TextView(context);
		adDescription.setText(currentAd.description);
		adDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		adDescription.setPadding(0, 5, 10, 5);
		adDescLayout.addView(adDescription);
		adDescription.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		adDescription.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		adDescription.setTextColor(Color.parseColor("#545353"));
		((LinearLayout.LayoutParams) adDescription.getLayoutParams()).weight = 1;
		adDescription.setMaxLines(4);
		adDescription.setEllipsize(TruncateAt.END);

		// Over 8 inches the larger description font is capped at 52dp of height.
		if (screenDiagonal > 8.0) {
			adDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			adDescription.setMaxHeight(dpToPx(52));
		}

		// The button sits last in the column, 45dp tall, with 12dp left and bottom margins and
		// 35dp on the right.
		installButton = new Button(context);
		installButton.setText(currentAd.buttonText);
		adDescLayout.addView(installButton);
		((LinearLayout.LayoutParams) installButton.getLayoutParams()).rightMargin = dpToPx(35);
		((LinearLayout.LayoutParams) installButton.getLayoutParams()).leftMargin = dpToPx(12);
		((LinearLayout.LayoutParams) installButton.getLayoutParams()).bottomMargin = dpToPx(12);
		((LinearLayout.LayoutParams) installButton.getLayoutParams()).height = dpToPx(45);
		styleButton("#FF46aaf6", "#AA46aaf6", installButton);
		installButton.setPadding(5, 8, 5, 8);
		installButton.setTypeface(customTypeface);
		installButton.setTextColor(Color.WHITE);
		installButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		installButton.setOnClickListener(new ResetClickListener(this));

		ImageView forwardButton = new ImageView(context);
		forwardButton.setImageDrawable(loadAssetImage("next_btn_.png"));
		forwardButton.setPadding(0, 0, 3, 0);
		contentLayout.addView(forwardButton);
		forwardButton.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		forwardButton.getLayoutParams().width = dpToPx(50);

		if (screenDiagonal > 8.0) {
			forwardButton.getLayoutParams().width = dpToPx(60);
		}

		((LinearLayout.LayoutParams) forwardButton.getLayoutParams()).bottomMargin = dpToPx(20);
		((LinearLayout.LayoutParams) forwardButton.getLayoutParams()).topMargin = dpToPx(20);
		forwardButton.setOnClickListener(new ForwardClickListener(this));
		forwardButton.setOnTouchListener(new NextButtonPressListener(this));

		// The same logo row as in the portrait build.
		ImageView logo = new ImageView(context);
		mainLayout.addView(logo);
		logo.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		logo.getLayoutParams().height = dpToPx(30);
		logo.setScaleType(ScaleType.FIT_CENTER);

		InputStream myInput = this.getClass().getResourceAsStream(
				"/com/appnext/appnextsdk/imgs/lg.png");
		Drawable img = new BitmapDrawable(myInput).getCurrent();
		logo.setImageDrawable(img);

		logo.setPadding(0, dpToPx(3), 0, dpToPx(3));

		if (screenDiagonal > 8.0) {
			logo.getLayoutParams().height = dpToPx(50);
			logo.setPadding(0, dpToPx(7), 0, dpToPx(7));
		}

		// Overlay, spinner and label mirror the portrait build; here the listener is an
		// EmptyClickListener, which likewise makes the overlay clickable.
		loadingOverlay = new RelativeLayout(context);
		PaintDrawable border = new PaintDrawable();
		border.getPaint().setColor(Color.parseColor("#99000000"));
		loadingOverlay.setBackgroundDrawable(border);
		rootLayout.addView(loadingOverlay);
		loadingOverlay.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		loadingOverlay.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);

		progress.setIndeterminate(true);
		progress.setIndeterminateDrawable(loadAssetImage("spinner_76_inner_holo.png"));
		loadingOverlay.addView(progress);
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(720L);
		rotate.setRepeatCount(Animation.INFINITE);
		progress.setAnimation(rotate);
		rotate.setInterpolator(new LinearInterpolator());
		progress.getLayoutParams().width = dpToPx(200);
		progress.getLayoutParams().height = dpToPx(200);
		((RelativeLayout.LayoutParams) progress.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		loadingOverlay.setVisibility(View.GONE);
		loadingOverlay.setOnClickListener(new EmptyClickListener(this));

		TextView loadingTV = new TextView(context);
		loadingTV.setText("Loading...");
		loadingTV.setTextColor(Color.WHITE);
		loadingTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		loadingOverlay.addView(loadingTV);
		((RelativeLayout.LayoutParams) loadingTV.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	}

	// Show the popup view, including animation.
	public void showPopup() {
		// Does nothing if already visible. Otherwise: without an AppID it logs; with ads not ready
		// or empty it logs, reloads if the last load finished and sets pendingShow; with ready ads
		// it plays the open animation and shows.
		if (getVisibility() != View.VISIBLE) {
			if (appId != null && !appId.equals("")) {
				if (adsReady && ads.size() > 0) {
					try {
						// Animation errors are swallowed, so the popup is still shown.
						rootLayout.startAnimation(openAnimation);
					} catch (Exception ex) {
					}

					// Calls super because the override's ready check has just been made here.
					super.setVisibility(View.VISIBLE);
					// Refilled from currentAd after the view becomes visible.
					refreshContent();

					if (adCallback != null) {
						adCallback.onPopupShown();
					}
				} else {
					Log.w("PopupAd SDK",
							"No ads to show or still loading ads");

					// Only a finished load is restarted, so one still running is left alone;
					// loadTask has to exist by now, which setAppID ensures through loadAds when
					// the AppID is non-empty.
					if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
						loadAds();
					}

					pendingShow = true;
				}
			} else {
				Log.w("PopupAd SDK",
						"You must set your AppID before showing the popup");
			}
		}
	}

	// Create the ad dialog once and start it
	public void showAdsDialog(String appId) {
		// Creates and starts the dialog only the first time; while adDialog is set, later calls,
		// even with another AppID, are ignored.
		if (adDialog == null) {
			adDialog = new AdDialog(context);
			adDialog.configureForShow();
			adDialog.start(this, appId);
		}
	}

	// Hide the popup
	public void hidePopup() {
		// Runs only while the view is not GONE: notifies popupClosedListener, starts the close
		// animation, tells adCallback, then empties ads and sets currentIndex to 0, so the next
		// showPopup finds no ads and goes through loading.
		if (getVisibility() != View.GONE) {
			if (this.popupClosedListener != null)
				this.popupClosedListener.onPopupClosed();

			try {
				// Visibility is not changed here; AnimationEndListener receives the end of the
				// close animation.
				rootLayout.startAnimation(closeAnimation);
			} catch (Exception ex) {
			}

			if (adCallback != null) {
				adCallback.onPopupHidden();
			}

			if (ads != null) {
				ads.clear();
				currentIndex = 0;
			}
		}
	}

	// Create the ad dialog once and start it in load mode
	public void loadAdsDialog(String appId) {
		// Load-mode counterpart of showAdsDialog: configureForLoad instead of configureForShow,
		// with the same create-once rule.
		if (adDialog == null) {
			adDialog = new AdDialog(context);
			adDialog.configureForLoad();
			adDialog.start(this, appId);
		}
	}

	// Check visibility of popup view
	public boolean isPopupVisible() {
		// True only for VISIBLE; GONE and INVISIBLE both count as hidden.
		return this.getVisibility() == View.VISIBLE;
	}

	// Return current AppID
	public String getAppID() {
		return this.appId;
	}

	// Rebuild layout when screen configuration changes
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Runs for configuration changes the host activity handles itself instead of being
		// recreated; re-reads the display size and rebuilds using the same taller-than-wide rule
		// as initialize.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		if (screenHeight > screenWidth) {
			buildPortraitLayout();
		} else {
			buildLandscapeLayout();
		}

		// The rebuilt views start with currentAd's fields, and refreshContent then sets the
		// thumbnail, upper-cased title, button text and back arrow state.
		refreshContent();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels both tasks, then drops each view, animation, listener and cache held here;
		// nothing rebuilds them on reattach, so the instance is finished once detached.
		super.onDetachedFromWindow();

		if (adTask != null) {
			adTask.cancel(true);
			adTask = null;
		}

		if (loadTask != null)
			loadTask.cancel(true);

		context = null;
		backButton = null;
		openAnimation = null;
		closeAnimation = null;
		slideOutLeftAnimation = null;
		slideInRightAnimation = null;
		slideInLeftAnimation = null;
		slideOutRightAnimation = null;
		slideInLeftAnimationAlt = null;
		fadeOutAnimation = null;
		fadeInAnimation = null;
		rootLayout.removeAllViews();
		rootLayout = null;
		infoContainer = null;
		adImage = null;
		adDescription = null;
		adTitle = null;
		adSubtitle = null;
		loadingSpinner = null;
		installButton = null;
		customTypeface = null;
		loadingOverlay = null;
		ads.clear();
		ads = null;
		currentAd = null;

		if (imageDownloader != null)
			imageDownloader.clearCache();

		imageDownloader = null;
		gestureDetector = null;

		// Each cached thumbnail is recycled to free its pixel memory and removed through the
		// iterator, which avoids a ConcurrentModificationException.
		Iterator<?> it = bitmapCache.entrySet().iterator();

		while (it.hasNext()) {
			@SuppressWarnings("unchecked")
			Entry<String, Bitmap> pairs = (Entry<String, Bitmap>) it.next();

			pairs.getValue().recycle();
			it.remove();
		}

		bitmapCache.clear();
		bitmapCache = null;
		httpContext = null;
		adCallback = null;
		lastTouchedView = null;
		handler = null;
		uiHandler = null;

		webContainer.removeAllViews();
		webContainer = null;
		// destroy runs after removeAllViews has taken the WebView out of the hierarchy, which is
		// the order WebView.destroy expects.
		webView.clearView();
		webView.destroy();
		webView = null;
		adManager = null;
		cookieStore = null;
		noAdsListener = null;
		popupClosedListener = null;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on down makes onTouchEvent claim the gesture, so this view keeps
		// receiving the move and up events that fling and tap detection need.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only direction counts: a finger that ends further right than it started shows the
		// previous ad, and equal or leftward shows the next; speed and distance are ignored. A
		// missing event leaves the fling unconsumed.
		if (e1 != null && e2 != null) {
			if (e1.getRawX() < e2.getRawX()) {
				showPreviousAd();
			} else {
				showNextAd();
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap counts as an ad click only when the last touched view is the thumbnail; false is
		// returned in both cases.
		if (lastTouchedView == adImage) {
			onAdClick();
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		 // Touches that reach this view go to the gesture detector, and its result decides whether
		 // the event is consumed.
		 return gestureDetector.onTouchEvent(me);
	}

	// Public methods
	public void setAppID(String appID) {
		// Setting the ID starts loading at once; a null or empty ID is stored but loads nothing.
		appId = appID;
		loadAds();
	}

	// Set the background color of the popup view using an RGB value
	public void setBG(int color) {
		// Replaces the #22000000 tint set in initialize.
		setBackgroundColor(color);
	}

	// Set a callback for popup shown and hidden events
	public void setHCallback(AdCallback adc) {
		// adCallback hears onPopupShown from showPopup and onPopupHidden from hidePopup; null
		// turns both off.
		adCallback = adc;
	}

	// Set a callback for when no ads are available
	public void setNoAdsInterface(NoAdsListener naInterface) {
		noAdsListener = naInterface;
	}

	// Set a callback for when popup is closed
	public void setPopupClosedCallback(PopupClosedListener pcListener) {
		// Called by hidePopup before the close animation starts.
		popupClosedListener = pcListener;
	}

	// Override setVisibility to prevent empty or loading ads from displaying
	@Override
	public void setVisibility(int v) {
		// VISIBLE is applied only when adsReady is set and ads is non-empty; GONE always applies;
		// INVISIBLE, and VISIBLE without ready ads, are dropped silently. Testing v first keeps
		// ads from being read while it is still null during initialize.
		if (v == View.VISIBLE && adsReady && ads.size() > 0) {
			super.setVisibility(v);
		} else if (v == View.GONE) {
			super.setVisibility(v);
		}
	}
}
