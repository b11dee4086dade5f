/*
 * Ad listener that calls proceed on the given Harm_ObrelixActivity when the ad closes or fails to
 * load, so either outcome continues the same flow.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import com.google.android.gms.ads.AdListener;

final class ProceedAfterAdListener extends AdListener {
    final Harm_ObrelixActivity activity;

    ProceedAfterAdListener(Harm_ObrelixActivity activity) {
        this.activity = activity;
    }

    public final void onAdClosed() {
        this.activity.proceed();
    }

    public final void onAdFailedToLoad(int i) {
        this.activity.proceed();
    }
}
