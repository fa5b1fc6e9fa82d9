// Stand-in for the legacy AdMob SDK's AdRequest; the ad stand-ins never fail, so ErrorCode has
// no values.
package com.google.ads;

public class AdRequest {
    /**
     * No values here, unlike the SDK's error codes, as loading never fails.
     */
    public enum ErrorCode {
    }
}
