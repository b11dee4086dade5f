package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.AppConfig;

/**
 * Opens an ad's link: an http(s) link in the browser, anything else as a package name in the store.
 */
public final class AdClickHandler {
    private AdClickHandler() {
    }

    public static void openLink(Context context, String link) {
        if (link.startsWith("http://") || link.startsWith("https://")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return;
        }
        // Store app first; with no app to handle market:, the web store address is tried.
        try {
            // context should be an Activity, since no new-task flag is set on these intents.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrlPrefix + link)));
        }
    }
}
