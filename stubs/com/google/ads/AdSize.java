// Stand-in for the legacy AdMob SDK's AdSize; g is the banner size.
package com.google.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's banner size.
     */
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
