package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves as a jar: it
 * never fills an ad; each load reports failure to its listener on the main looper.
 */
public final class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fills, unlike the real SDK.
     */
    public void loadAd() {
        AdError.reportNoFill(this, listener);
    }
}
