/*
 * Fixtures shared by the tests. `ADS_JSON` is a response with two house ads and two featured ads.
 * `resetState` puts every static field the app's ad, update and playback code keeps back to its
 * start value. The remaining helpers parse featured ads with Gson, cut the network and wait for
 * background work. `waitUntil` sleeps so other threads can run and idles the main looper so their
 * posted callbacks get delivered, until a condition holds.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AdManager;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdRepository;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.AdsApiResponse;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.UpdateFlags;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter.FileListAdapter;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's shared static state, reset for each test, and waits for work off the main thread. */
final class TestSupport {
    /**
     * One featured description has a period and one has none. One link has an http scheme and one
     * is a bare package. Tests rely on both cases of each.
     */
    static final String ADS_JSON = "{\"ads\":[{\"image\":\"a.png\",\"link\":\"https://ads.example/a\"},"
            + "{\"image\":\"b.png\",\"link\":\"com.other.app\"}],\"featuredAds\":["
            + "{\"iconUrl\":\"i1.png\",\"title\":\"First Game\",\"bannerUrl\":\"b1.png\",\"rating\":\"4.5\","
            + "\"installs\":\"10K+\",\"description\":\"Fast. Free\",\"clickUrl\":\"https://store.example/first\"},"
            + "{\"iconUrl\":\"i2.png\",\"title\":\"Second Game\",\"bannerUrl\":\"b2.png\",\"rating\":\"4.0\","
            + "\"installs\":\"1M+\",\"description\":\"Only one part\",\"clickUrl\":\"com.second.game\"}]}";

    /**
     * Only static helpers, so instances are never made.
     */
    private TestSupport() {
    }

    /**
     * `adInterval` 1 and every count at 0 put each test at the start of the ad cycle, with no ads
     * loaded and no update prompt pending.
     */
    static void resetState() {
        AdManager.adCounter = 0;
        AdManager.adInterval = 1;
        AdManager.displayCount = 0;
        AdManager.requestCount = 0;
        AdManager.updateAvailable = false;
        UpdateFlags.dialogShown = false;
        AdRepository.response = null;
        AdRepository.featuredAds = null;
        FileListAdapter.mediaPlayer = null;
    }

    static List<AdsApiResponse.AdItem> featuredAds() {
        // Parsed anew on each call, so each test gets its own list of the two featured ads.
        return new com.google.gson.Gson().fromJson(ADS_JSON, AdsApiResponse.class).featuredAds;
    }

    static void goOffline() {
        // A null active network is what the app reads as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper's due work and a few frames, which a paused Choreographer needs. */
    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep, at least about 10 s in all, before giving up.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked again so a timeout fails the test rather than passing silently.
        assertTrue(done.getAsBoolean());
    }

    static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
