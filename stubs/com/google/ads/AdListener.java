// Stand-in for the legacy AdMob SDK's AdListener (obfuscated members): d(Ad) is "ad received",
// a(Ad, ErrorCode) "failed to receive"; a(Ad), b(Ad), c(Ad) are the screen callbacks.
package com.google.ads;

public interface AdListener {
    void a(Ad ad);

    void a(Ad ad, AdRequest.ErrorCode errorCode);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);
}
