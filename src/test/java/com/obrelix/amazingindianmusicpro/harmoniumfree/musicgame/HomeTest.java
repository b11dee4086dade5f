/*
 * Robolectric tests of the home activity. They cover its launch entry, the three buttons and the
 * interstitial or featured ad shown before each screen, rate and share, house ads loaded from a
 * `MockWebServer` and then from the file cache, the one-time update prompt and the exit dialog.
 * `setUp` pauses the Choreographer, resets shared statics and points `RetrofitClient` at the mock
 * server before any activity is built. Tests steer the ad flow by setting `AdManager` fields
 * directly before each click. `BUTTONS[i]` pairs with `SCREENS[i]`.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdBasic;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdGradient;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdRoundRect;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AdManager;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AppController;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdRepository;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdsFileCache;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.RetrofitClient;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.UpdateFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Matches the package the launch intent is looked up by and the id used in every store link
     * below.
     */
    private static final String PACKAGE = "com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame";
    /**
     * Same order as `SCREENS`: harmonium, accordion, then the recordings pager.
     */
    private static final int[] BUTTONS = {R.id.rlhome_btn_obrelix, R.id.rlhome_btn_accordian, R.id.rlhome_btn_folder};
    private static final Class<?>[] SCREENS = {Harm_ObrelixActivity.class, Harm_AccordianObrelixActivity.class, Harm_MainPagerActivity.class};
    /**
     * JUnit builds a fresh test instance per test method, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // The house ad pulses without end: frames run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
        TestSupport.resetState();
        // Must be set before `home()` runs, or the activity's ad request would not reach the mock
        // server.
        RetrofitClient.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Harm_HomeActivity home() {
        return Robolectric.buildActivity(Harm_HomeActivity.class).setup().get();
    }

    @Test
    public void launcherOpensHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(Harm_HomeActivity.class.getName(), launch.getComponent().getClassName());
        // The manifest's application class must be `AppController`.
        assertTrue(app instanceof AppController);
    }

    @Test
    public void buttonsOpenTheirScreenAfterTheInterstitial() {
        Harm_HomeActivity activity = home();
        ShadowActivity home = shadowOf(activity);
        for (int i = 0; i < BUTTONS.length; i++) {
            // Starting from 0 with `adInterval` 1, one click goes the interstitial way: the screen
            // opens directly and the counter ends at 1.
            AdManager.adCounter = 0;
            activity.findViewById(BUTTONS[i]).performClick();
            assertEquals(SCREENS[i].getName(), home.getNextStartedActivity().getComponent().getClassName());
            assertEquals(1, AdManager.adCounter);
        }
    }

    @Test
    public void buttonsShowFeaturedAdsInTurnThenTheirScreen() {
        Harm_HomeActivity activity = home();
        ShadowActivity home = shadowOf(activity);
        // Drops anything started while the home screen was set up, so the null check below sees
        // only what the click started.
        home.clearNextStartedActivities();
        // Without featured ads the turn passes with a message.
        AdManager.adCounter = 1;
        activity.findViewById(R.id.rlhome_btn_obrelix).performClick();
        assertEquals(activity.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        // Nothing starts, not even the button's screen, when there is no featured ad.
        assertNull(home.getNextStartedActivity());

        AdRepository.featuredAds = TestSupport.featuredAds();
        Class<?>[] layouts = {FullScreenAdBasic.class, FullScreenAdGradient.class, FullScreenAdRoundRect.class};
        // Four rounds over three buttons. `i % 3` picks the button, the expected layout and the
        // request code: i=0 Basic with 100, i=1 Gradient with 200, i=2 RoundRect with 300, and i=3
        // wraps to Basic with 100.
        for (int i = 0; i < BUTTONS.length + 1; i++) {
            AdManager.adCounter = 1;
            activity.findViewById(BUTTONS[i % 3]).performClick();
            ShadowActivity.IntentForResult adIntent = home.getNextStartedActivityForResult();
            assertEquals(layouts[i % 3].getName(), adIntent.intent.getComponent().getClassName());
            assertEquals(100 * (i % 3 + 1), adIntent.requestCode);
            assertEquals(100 * (i % 3 + 1), adIntent.intent.getIntExtra("resultCode", 0));
            // Showing a featured ad sets the counter back to 0.
            assertEquals(0, AdManager.adCounter);
            // Returning the ad's result under its own request code is what makes home open the
            // pressed button's screen.
            home.receiveResult(adIntent.intent, adIntent.requestCode, null);
            assertEquals(SCREENS[i % 3].getName(), home.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void buttonsOpenTheirScreenStraightWhenOffline() {
        // Network is cut before the activity is built, so setup already sees it offline.
        TestSupport.goOffline();
        Harm_HomeActivity activity = home();
        ShadowActivity home = shadowOf(activity);
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            assertEquals(SCREENS[i].getName(), home.getNextStartedActivity().getComponent().getClassName());
        }
        // Offline clicks never count toward an ad.
        assertEquals(0, AdManager.adCounter);
    }

    @Test
    public void rateOpensStoreAndShareSendsStoreLink() {
        Harm_HomeActivity activity = home();
        ShadowActivity home = shadowOf(activity);
        activity.findViewById(R.id.rlrate).performClick();
        // By default the rate button opens the market URI.
        TestSupport.assertView("market://details?id=" + PACKAGE, home.getNextStartedActivity());

        // Without a store app, the store's web page opens.
        String page = "https://play.google.com/store/apps/details?id=" + PACKAGE;
        // Only the web page gets a resolving activity. With `checkActivities` on, Robolectric
        // throws `ActivityNotFoundException` for the unresolved market intent, which drives the
        // app to its web fallback.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rlrate).performClick();
        TestSupport.assertView(page, home.getNextStartedActivity());
        // Turned off again so the share chooser can start without a registered handler.
        shadowOf(activity.getApplication()).checkActivities(false);

        activity.findViewById(R.id.rlshare).performClick();
        // Share goes through a chooser, and the chooser's `EXTRA_INTENT` holds the `ACTION_SEND`
        // intent.
        Intent send = home.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Harmonium and Accordion :\nhttps://play.google.com/store/apps/details?id=" + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void houseAdsComeFromServerThenFromCache() throws Exception {
        // The first request made by `home()` gets the full ad list.
        server.enqueue(new MockResponse().setBody(TestSupport.ADS_JSON));
        // The index a longer list left past this list's end wraps to the first ad.
        AdManager.displayCount = 3;
        Harm_HomeActivity activity = home();
        // The fetch answers off the main thread, so the test polls until the featured list is set.
        TestSupport.waitUntil(() -> AdRepository.featuredAds != null);
        assertTrue(server.takeRequest().getPath().contains("package=" + PACKAGE));
        assertEquals(2, AdRepository.featuredAds.size());
        // The raw response body is written to the cache file unchanged.
        assertEquals(TestSupport.ADS_JSON, new String(Files.readAllBytes(AdsFileCache.getCacheFile(activity).toPath()), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAdView).getVisibility());
        // With the index wrapped to the first ad, the image opens that ad's http link as is.
        activity.findViewById(R.id.imgAd).performClick();
        TestSupport.assertView("https://ads.example/a", shadowOf(activity).getNextStartedActivity());

        // An unreadable answer, an error status, a failed call, then no network: each reads the cache.
        server.enqueue(new MockResponse().setBody("not json"));
        server.enqueue(new MockResponse().setResponseCode(500));
        // Round 0 gets "not json", round 1 gets the 500, round 2 fails to connect after shutdown,
        // and round 3 is offline. Each must still fill the featured list from the cache written
        // above.
        for (int i = 0; i < 4; i++) {
            // Clears the featured list so each wait sees a fresh load, not the last round's.
            TestSupport.resetState();
            if (i == 2) {
                server.shutdown();
            } else if (i == 3) {
                TestSupport.goOffline();
            }
            home();
            TestSupport.waitUntil(() -> AdRepository.featuredAds != null);
            // "Second Game" can only come from the cached `ADS_JSON`.
            assertEquals("Second Game", AdRepository.featuredAds.get(1).title);
        }
    }

    @Test
    public void updatePromptShowsOnceAndOpensStore() {
        // Set before setup, so the prompt appears while the activity is being created.
        AdManager.updateAvailable = true;
        AdManager.latestVersion = "2.0";
        ActivityController<Harm_HomeActivity> controller = Robolectric.buildActivity(Harm_HomeActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Version 2.0 Available", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal queued by the button run.
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        TestSupport.assertView("market://details?id=" + PACKAGE, shadowOf(controller.get()).getNextStartedActivity());

        // Neither a resume of the same activity nor a second home activity shows the prompt again
        // while `UpdateFlags.dialogShown` stays set.
        controller.pause().resume();
        home();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // No Thanks only closes the prompt.
        UpdateFlags.dialogShown = false;
        // Removes the earlier store intent so the null check reflects only the No Thanks click.
        shadowOf(controller.get()).clearNextStartedActivities();
        controller.pause().resume();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void backShowsExitDialogWithFeaturedAdOnline() {
        // Preset so the exit dialog has a featured ad to bind.
        AdRepository.featuredAds = TestSupport.featuredAds();
        Harm_HomeActivity activity = home();
        // Back opens the exit dialog instead of finishing at once.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView title = (TextView) dialog.findViewById(R.id.txtAppName);
        assertEquals("First Game", title.getText().toString());
        ((View) title.getParent()).performClick();
        // This `clickUrl` already has a scheme, so it opens unchanged.
        TestSupport.assertView("https://store.example/first", shadowOf(activity).getNextStartedActivity());
        // Opening the ad does not leave home.
        assertFalse(activity.isFinishing());
        // The positive button is what finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(activity.isFinishing());

        TestSupport.goOffline();
        Harm_HomeActivity offline = home();
        offline.onBackPressed();
        // Offline, back finishes straight away.
        assertTrue(offline.isFinishing());
    }
}
