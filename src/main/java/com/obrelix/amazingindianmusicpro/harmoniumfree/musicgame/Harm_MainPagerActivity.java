/*
 * Activity hosting a two-page ViewPager tied to two action-bar tabs, plus a banner ad area.
 * onCreate links the pager and tabs both ways: selecting a tab moves the pager, and swiping
 * selects the tab. Both paths stop any playing FileListAdapter player, refresh the matching page's
 * static adapter and set the custom title. onStart tries a Facebook banner, falls back to AdMob
 * and then to hiding the container, and onStop removes the banner views.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AdManager;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.network.NetworkReceiver;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter.FileListAdapter;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter.TabsPagerAdapter;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class Harm_MainPagerActivity extends AppCompatActivity {
    // Set on every onResume and not cleared in this class.
    public static Activity resumedActivity;
    // Set in onCreate; loadAd passes it to the ad factories.
    public static Activity createdActivity;
    ActionBar.Tab currentTab;
    ActionBar actionBar;
    FragmentManager fragmentManager;
    TextView titleView;
    Typeface typeface;
    TabsPagerAdapter pagerAdapter;
    ViewPager pager;
    // Position last chosen through a tab; its starting value 0 is also the page shown at launch.
    int selectedPosition = 0;
    private RelativeLayout adContainer;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed, and the steps after the failing one are skipped.
        try {
            setContentView(R.layout.activity_mainpager);
            createdActivity = this;
            adContainer = (RelativeLayout) findViewById(R.id.adView);
            // Loads the font named by GameApplication.fontFileName from assets; titleView uses it
            // for the page titles.
            typeface = Typeface.createFromAsset(getAssets(), GameApplication.fontFileName);
            actionBar = getActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            // The title text lives in this custom view, so the built-in title is hidden above and
            // the listeners update titleView instead.
            actionBar.setCustomView(R.layout.action_bar_title);
            titleView = (TextView) actionBar.getCustomView().findViewById(R.id.action_title);
            titleView.setTypeface(typeface);
            // Tab navigation mode is needed for the tabs added below to appear.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            pager = (ViewPager) findViewById(R.id.pager);
            fragmentManager = getSupportFragmentManager();
            pager.setOnPageChangeListener(new PageChangeListener());
            pagerAdapter = new TabsPagerAdapter(fragmentManager);
            pager.setAdapter(pagerAdapter);
            TabSelectListener tabSelectListener = new TabSelectListener();
            currentTab = actionBar.newTab()
                    .setText("OBRELIX")
                    .setTabListener(tabSelectListener);
            // Tabs are added in order, so OBRELIX is position 0 and ACCORDIAN position 1,
            // matching the position checks in both listeners.
            actionBar.addTab(currentTab);
            currentTab = actionBar.newTab()
                    .setText("ACCORDIAN")
                    .setTabListener(tabSelectListener);
            actionBar.addTab(currentTab);
            // Starts on page 0, matching the first tab.
            pager.setCurrentItem(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStart() {
        super.onStart();
        try {
            // With no network, the container is hidden at once and no ad is requested.
            if (NetworkReceiver.isNetworkAvailable()) {
                loadAd(true, false);
            } else {
                adContainer.setVisibility(RelativeLayout.GONE);
            }
        } catch (Exception e) {
        }
    }

    // Fallback chain driven by the flags: (true, false) builds a Facebook banner, whose onError
    // calls (false, true) for an AdMob banner, whose load failure calls (false, false), which
    // hides the container. An exception at any step also hides it.
    private void loadAd(boolean createFbAd, boolean createAdmobAd) {
        try {
            if (createFbAd) {
                // The other callbacks do nothing; only an error moves on to the next network.
                adContainer.addView(AdManager.createFacebookBanner(createdActivity, new com.facebook.ads.AdListener() {
                    @Override
                    public final void onError(Ad ad, AdError adError) {
                        loadAd(false, true);
                    }

                    @Override
                    public final void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public final void onAdClicked(Ad ad) {

                    }

                    @Override
                    public final void onLoggingImpression(Ad ad) {

                    }
                }));
            } else if (createAdmobAd) {
                adContainer.addView(AdManager.createAdMobBanner(createdActivity, new com.google.android.gms.ads.AdListener() {
                    @Override
                    public final void onAdFailedToLoad(int errorCode) {
                        loadAd(false, false);
                    }
                }));
            } else {
                adContainer.setVisibility(RelativeLayout.GONE);
            }
        } catch (Exception e) {
            adContainer.setVisibility(RelativeLayout.GONE);
        }
    }

    public void onStop() {
        super.onStop();
        try {
            // Clears banners added in onStart, so the next onStart does not stack a second banner
            // on top of them.
            adContainer.removeAllViews();
        } catch (Exception e) {
        }
    }

    public void onResume() {
        super.onResume();
        resumedActivity = this;
    }

    public void onBackPressed() {
        // Releases the shared player before finishing, so audio stops when the activity closes;
        // nulling it lets the null checks elsewhere skip it.
        if (FileListAdapter.mediaPlayer != null) {
            try {
                FileListAdapter.mediaPlayer.stop();
                FileListAdapter.mediaPlayer.release();
                FileListAdapter.mediaPlayer = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        finish();
        // Zero animation ids turn off the closing transition.
        overridePendingTransition(0, 0);
    }

    // Tab positions 0 and 1 mirror the page positions, so a tab click and a swipe lead to the same
    // player release, adapter refresh and title.
    final class TabSelectListener implements ActionBar.TabListener {
        @Override
        public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            // When the page actually changes, this fires onPageSelected, which selects this
            // already-selected tab again; that reaches the empty onTabReselected, so the two
            // listeners stop after one round.
            pager.setCurrentItem(tab.getPosition());
            selectedPosition = tab.getPosition();
            if (selectedPosition == 0) {
                try {
                    // Stops audio from one page when switching to either page; after release the
                    // player is nulled so it is not stopped twice.
                    if (FileListAdapter.mediaPlayer != null) {
                        try {
                            FileListAdapter.mediaPlayer.stop();
                            FileListAdapter.mediaPlayer.release();
                            FileListAdapter.mediaPlayer = null;
                        } catch (IllegalStateException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Page 0 refreshes FolderListFragment's static adapter and page 1
                    // FolderFragment's; either may still be null if its page has not been created.
                    if (FolderListFragment.adapter != null) {
                        try {
                            FolderListFragment.adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    titleView.setText("OBRELIX");
                } catch (IllegalStateException e3) {
                    e3.printStackTrace();
                }
            } else if (selectedPosition == 1) {
                try {
                    if (FileListAdapter.mediaPlayer != null) {
                        try {
                            FileListAdapter.mediaPlayer.stop();
                            FileListAdapter.mediaPlayer.release();
                            FileListAdapter.mediaPlayer = null;
                        } catch (IllegalStateException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (FolderFragment.fileAdapter != null) {
                        try {
                            FolderFragment.fileAdapter.notifyDataSetChanged();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    titleView.setText("ACCORDIAN");
                } catch (IllegalStateException e5) {
                    e5.printStackTrace();
                }
            }
        }

        /**
         * Empty because all work happens on selection.
         */
        @Override
        public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }
    }

    final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * Reached by swiping; setSelectedNavigationItem then runs onTabSelected, which sets the
         * pager to the page it already shows, so no further page event follows.
         */
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
            actionBar.setSelectedNavigationItem(position);
            if (position == 0) {
                try {
                    if (FileListAdapter.mediaPlayer != null) {
                        try {
                            FileListAdapter.mediaPlayer.stop();
                            FileListAdapter.mediaPlayer.release();
                            FileListAdapter.mediaPlayer = null;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    if (FolderListFragment.adapter != null) {
                        try {
                            FolderListFragment.adapter.notifyDataSetChanged();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    titleView.setText("OBRELIX");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else if (position == 1) {
                try {
                    if (FileListAdapter.mediaPlayer != null) {
                        try {
                            FileListAdapter.mediaPlayer.stop();
                            FileListAdapter.mediaPlayer.release();
                            FileListAdapter.mediaPlayer = null;
                        } catch (IllegalStateException e3) {
                            e3.printStackTrace();
                        }
                    }
                    if (FolderFragment.fileAdapter != null) {
                        try {
                            FolderFragment.fileAdapter.notifyDataSetChanged();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    titleView.setText("ACCORDIAN");
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }
}
