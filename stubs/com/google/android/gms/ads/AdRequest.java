package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob SDK (play-services-ads), which no registry here serves: it never fills
 * an ad; each load reports failure to its listener on the main looper.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** No ad ever fills: the listener hears so on the main looper. */
    static void reportNoFill(AdListener listener) {
        if (listener != null) {
            // Always no fill; real AdMob can load.
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
        }
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
