package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves as a jar: it
 * never fills an ad; each load reports failure to its listener on the main looper.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
