/*
 * Builds, but does not show, an exit confirmation whose body is the next featured ad in turn.
 * Callers show it through the dialog field.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AdManager;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdClickHandler;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdRepository;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.AdsApiResponse;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.R;

/**
 * Exit prompt showing the next featured ad; Exit finishes the activity, Cancel closes the prompt.
 */
public class ExitDialog {
    public final AlertDialog dialog;

    public ExitDialog(final Activity activity) {
        // AdRepository.featuredAds must be non-null and non-empty, and requestCount must be below
        // its current size.
        final AdsApiResponse.AdItem adItem = AdRepository.featuredAds.get(AdManager.requestCount);
        // Advances round-robin; with three featured ads the index goes 0, 1, 2 and then back to 0.
        AdManager.requestCount = (AdManager.requestCount + 1) % AdRepository.featuredAds.size();

        View adView = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
        // The server's iconUrl is a path joined to this image host.
        Glide.with(activity).load("http://cdn.example/" + adItem.iconUrl).into((ImageView) adView.findViewById(R.id.imgAppIcon));
        ((TextView) adView.findViewById(R.id.txtAppName)).setText(adItem.title);
        // A tap anywhere on the ad view follows its clickUrl, to the browser or to the store.
        adView.setOnClickListener(v -> AdClickHandler.openLink(activity, adItem.clickUrl));

        dialog = new AlertDialog.Builder(activity)
                .setTitle("Exit?")
                .setView(adView)
                .setPositiveButton("Exit", (d, which) -> activity.finish())
                .setNegativeButton("Cancel", (d, which) -> d.dismiss())
                .create();
    }
}
