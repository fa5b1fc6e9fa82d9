// Stand-in for the legacy AdMob SDK's InterstitialAd: loading (a) always succeeds and tells the
// listener d(this) on the main looper; showing (c) needs no UI here.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    /**
     * Ignores the request and never fails, unlike the SDK.
     */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.d(InterstitialAd.this);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void c() {
    }
}
