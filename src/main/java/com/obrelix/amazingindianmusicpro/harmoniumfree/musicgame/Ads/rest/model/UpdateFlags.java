package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model;

/**
 * Whether the update prompt was shown in this process.
 */
public final class UpdateFlags {
    /**
     * A static, so it resets with every new process.
     */
    public static boolean dialogShown;

    private UpdateFlags() {
    }
}
