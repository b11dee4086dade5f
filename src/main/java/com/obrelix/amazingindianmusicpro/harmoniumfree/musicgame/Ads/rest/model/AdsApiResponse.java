package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model;

import java.util.List;

/**
 * The ads server's answer, as Gson reads it: house ads and featured ads.
 */
public class AdsApiResponse {
    /**
     * Gson leaves a list null when the key is missing from the JSON.
     */
    public List<HouseAd> ads;
    public List<AdItem> featuredAds;

    public static class HouseAd {
        public String image;
        public String link;
    }

    public static class AdItem {
        /**
         * A path relative to the image host; ExitDialog puts the host in front.
         */
        public String iconUrl;
        public String title;
        public String bannerUrl;
        public String rating;
        public String installs;
        public String description;
        public String clickUrl;
    }
}
