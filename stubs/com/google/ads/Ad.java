// Stand-in for the legacy AdMob SDK's Ad (com.google.ads.Ad).
package com.google.ads;

public interface Ad {
}
