/*
 * Ad listener that opens Harm_MainPagerActivity from the given Harm_ObrelixActivity once the ad is
 * closed or fails to load, so the user moves on either way.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

final class OpenMainPagerListener extends AdListener {
    final Harm_ObrelixActivity activity;

    OpenMainPagerListener(Harm_ObrelixActivity activity) {
        this.activity = activity;
    }

    public final void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, Harm_MainPagerActivity.class));
    }

    public final void onAdFailedToLoad(int i) {
        this.activity.startActivity(new Intent(this.activity, Harm_MainPagerActivity.class));
    }
}
