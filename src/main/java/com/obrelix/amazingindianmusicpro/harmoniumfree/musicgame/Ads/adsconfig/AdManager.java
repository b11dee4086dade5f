package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad state shared by the screens, and the calls into the AdMob and Facebook SDKs.
 */
public final class AdManager {
    /**
     * Package-private so that AppController loads its interstitial under the same unit as the
     * splash ad.
     */
    static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String FACEBOOK_BANNER_ID = "IMG_16_9_APP_INSTALL#BANNER_PLACEMENT_ID";
    private static final String FACEBOOK_NATIVE_ID = "IMG_16_9_APP_INSTALL#NATIVE_PLACEMENT_ID";

    // True until the splash ad has been shown once in this process.
    public static boolean enabled = true;
    // 0 shows an interstitial, 1 a featured full-screen ad, on the home buttons.
    public static int adCounter = 0;
    // The featured full-screen layout in turn: 1 basic, 2 gradient, 3 round rect.
    public static int adInterval = 1;
    // Index of the house ad shown on the home screen.
    public static int displayCount;
    // Index of the next featured ad.
    public static int requestCount;
    // The app store's answer; nothing here checks for an update, so it stays false.
    public static boolean updateAvailable = false;
    public static String latestVersion;

    static InterstitialAd interstitialAd;

    private AdManager() {
    }

    /** Shows an interstitial as soon as it loads, on a fresh start only. */
    public static void showSplashAd(Activity activity, Bundle savedInstanceState) {
        // A non-null state means the activity is being recreated, for example after rotation, so
        // no splash ad is shown again.
        if (savedInstanceState != null) {
            return;
        }
        final InterstitialAd splashAd = new InterstitialAd(activity);
        splashAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        // The ad is shown from its own load callback, whenever the load finishes.
        splashAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                splashAd.show();
            }
        });
        splashAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the loaded interstitial; without one the listener hears of a failed load at once. */
    public static void showInterstitialAd(AdListener listener) {
        // isLoaded is false while a load is still running or after it failed; both fall through to
        // the listener.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Replaces any listener set earlier, so only the latest caller hears the close.
            interstitialAd.setAdListener(listener);
            interstitialAd.show();
        } else {
            // Called at once on the caller's thread, so the listener's failure path must continue
            // the same way its close path does. The listener must not be null.
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static void loadNativeAd(Context context, RelativeLayout container, NativeAdListener listener) {
        // Loading starts here; placing the ad is left to the listener.
        NativeAd nativeAd = new NativeAd(context, FACEBOOK_NATIVE_ID);
        nativeAd.setAdListener(listener);
        nativeAd.loadAd();
    }

    public static AdView createAdMobBanner(Context context, AdListener listener) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ADMOB_BANNER_ID);
        adView.setAdListener(listener);
        // Loading starts before the view is attached; the caller adds the returned view to its
        // layout.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static com.facebook.ads.AdView createFacebookBanner(Context context, com.facebook.ads.AdListener listener) {
        // A fixed 50 dp height, whatever the container's width.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, FACEBOOK_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(listener);
        adView.loadAd();
        return adView;
    }
}
