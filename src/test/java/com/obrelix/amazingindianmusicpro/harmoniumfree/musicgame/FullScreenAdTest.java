/*
 * Robolectric tests for the three full-screen featured-ad activities. Before each test, `setUp`
 * clears the app's shared static state and loads the two featured ads from `TestSupport.ADS_JSON`.
 * `show` then builds a layout with a `resultCode` extra of 200. Back-to-back launches show the ads
 * in turn. Closing an ad, or tapping its body to open its link, finishes the activity with the
 * code it was given.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdBasic;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdGradient;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdRoundRect;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {

    @Before
    public void setUp() {
        TestSupport.resetState();
        // Each test starts with both featured ads loaded, so `show` always has an ad to bind.
        AdRepository.featuredAds = TestSupport.featuredAds();
    }

    private static Activity show(Class<? extends Activity> layout) {
        // The activity is expected to return this extra as its own result code, which is checked
        // after close and after a click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), layout).putExtra("resultCode", 200);
        return Robolectric.buildActivity(layout, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachLayoutShowsNextAdOpensItsLinkAndReturnsResult() {
        // Each layout gets two launches, which use up both ads. The next layout starts again at
        // "First Game", so the shown index has to wrap after the list's end.
        for (Class<? extends Activity> layout : new Class[]{FullScreenAdBasic.class, FullScreenAdGradient.class, FullScreenAdRoundRect.class}) {
            Activity first = show(layout);
            assertEquals("First Game", text(first, R.id.txtAppName));
            assertEquals("4.5", text(first, R.id.txtRating));
            assertEquals("10K+", text(first, R.id.txtInstalls));
            first.findViewById(R.id.btnClose).performClick();
            assertTrue(first.isFinishing());
            assertEquals(200, shadowOf(first).getResultCode());

            Activity second = show(layout);
            assertEquals("Second Game", text(second, R.id.txtAppName));
            second.findViewById(R.id.rootView).performClick();
            // This ad's `clickUrl` is the bare package "com.second.game", so it is expected to
            // open as a market details link.
            TestSupport.assertView("market://details?id=com.second.game", shadowOf(second).getNextStartedActivity());
            assertTrue(second.isFinishing());
            assertEquals(200, shadowOf(second).getResultCode());
        }
    }

    @Test
    public void basicLayoutSplitsDescriptionIntoLines() {
        Activity twoParts = show(FullScreenAdBasic.class);
        // The description "Fast. Free" splits at the period into "Fast" and " Free". The leading
        // space is kept.
        assertEquals("Fast", text(twoParts, R.id.txtDescription1));
        assertEquals(" Free", text(twoParts, R.id.txtDescription2));
        // This second launch shows "Second Game", whose description "Only one part" has no period,
        // so the first description line is hidden.
        Activity onePart = show(FullScreenAdBasic.class);
        assertEquals(View.GONE, onePart.findViewById(R.id.txtDescription1).getVisibility());
    }
}
