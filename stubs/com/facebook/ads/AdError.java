package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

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

    /** No ad ever fills: the listener hears so on the main looper. */
    static void reportNoFill(Ad ad, AdListener listener) {
        if (listener != null) {
            // Always fails; the real SDK can fill.
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NO_FILL));
        }
    }
}
