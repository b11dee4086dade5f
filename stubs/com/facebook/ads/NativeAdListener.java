package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves as a jar: it
 * never fills an ad; each load reports failure to its listener on the main looper.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
