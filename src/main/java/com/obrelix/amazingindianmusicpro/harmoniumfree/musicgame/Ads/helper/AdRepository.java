package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.AdsApiResponse;

import java.util.List;

/**
 * The last ads answer, and the featured ads kept from the last answer that had some.
 */
public final class AdRepository {
    /**
     * Process-wide and null until the first answer is stored; it is lost when the process dies.
     */
    public static AdsApiResponse response;
    /**
     * Kept apart from response so an answer without featured ads leaves the previous list in
     * place.
     */
    public static List<AdsApiResponse.AdItem> featuredAds;

    private AdRepository() {
    }
}
