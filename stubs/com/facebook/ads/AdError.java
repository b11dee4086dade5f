package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves as a jar: it
 * never fills an ad; each load reports failure to its listener on the main looper.
 */
public final class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
