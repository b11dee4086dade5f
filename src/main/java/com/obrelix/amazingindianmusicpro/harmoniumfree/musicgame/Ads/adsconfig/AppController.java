package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's Application; keeps itself for code that has no context, and the AdMob interstitial
 * that AdManager shows.
 */
public class AppController extends Application {
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity runs; getInstance returns null only before this point.
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Uses the Application as context, so the ad outlives any activity. Each call replaces the
     * previous ad, loaded or not. It must run after onCreate.
     */
    public static void loadAdMobInterstitial() {
        AdManager.interstitialAd = new InterstitialAd(instance);
        AdManager.interstitialAd.setAdUnitId(AdManager.ADMOB_INTERSTITIAL_ID);
        AdManager.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
