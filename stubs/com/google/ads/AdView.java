// Stand-in for the legacy AdMob SDK's AdView: a View that shows nothing, so loading (a),
// stopping (b) and destroying (c) have nothing to do.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    /**
     * Requests nothing; the SDK would fetch and show an ad.
     */
    public void a(AdRequest request) {
    }

    public void b() {
    }

    public void c() {
    }
}
