/*
 * Builds the home screen, which opens three instrument screens behind alternating network
 * interstitials and in-house full-screen ads, rotates a pulsing in-house promo image, fills a
 * banner slot and may offer an update prompt. onStart fetches the ad feed through Retrofit into
 * the static AdRepository, falling back to a copy on disk. onResume and the promo image click then
 * read AdRepository.response using the shared index AdManager.displayCount. All three buttons
 * share the static counters AdManager.adCounter and adInterval, so which ad a click brings depends
 * on earlier clicks of any button. Full-screen ads are started for a result, and onActivityResult
 * opens the chosen screen when they return.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdBasic;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdGradient;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity.FullScreenAdRoundRect;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AdManager;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AppController;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdClickHandler;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdRepository;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdsFileCache;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.network.NetworkReceiver;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.ApiInterface;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.RetrofitClient;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.AdsApiResponse;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.UpdateFlags;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.dialogs.ExitDialog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity behind the home screen; it is itself the click listener only for the promo image, while
 * every other button uses an anonymous listener set up in onCreate.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class Harm_HomeActivity extends AppCompatActivity implements View.OnClickListener {
    // One animation instance, shared by the three instrument buttons as press feedback.
    Animation pushAnimation;

    RelativeLayout rateButton;
    RelativeLayout shareButton;
    // Each button opens one screen: obrelixButton the obrelix screen, accordionButton the
    // accordion screen, folderButton the main pager screen.
    RelativeLayout obrelixButton, accordionButton, folderButton;
    // Built in onResume when an update is flagged, and kept in a field so both dialog button
    // handlers can dismiss it.
    private AlertDialog updateDialog;
    // The activity itself, held so inner listeners and lambdas can pass it to the ad helpers and
    // to Glide.
    private Harm_HomeActivity homeContext;
    // Layout around the promo image; it pulses through alternating zoom animations and is hidden
    // whenever there is no network or no ad list.
    private RelativeLayout adLayout;
    private ImageView adImage;
    // Slot for the network native or banner ad that showAd fills; it is hidden when offline or
    // when every ad source fails.
    private RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeContext = this;
        // The static flag is cleared before the splash ad is requested, so within one process the
        // splash appears on the first creation only and not when the activity is recreated.
        if (AdManager.enabled) {
            AdManager.enabled = false;
            AdManager.showSplashAd(homeContext, savedInstanceState);
        }

        setContentView(R.layout.activity_home);
        adContainer = (RelativeLayout) findViewById(R.id.adView);


        // Preloads the interstitial that the first click on an instrument button, while adCounter
        // is 0, asks AdManager to show.
        AppController.loadAdMobInterstitial();
        // Runtime permission requests exist only from Android M on; older versions grant these
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            this.requestPermissions(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO},
                    101);
        pushAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        rateButton = (RelativeLayout) findViewById(R.id.rlrate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Opens the app's own store page through the market scheme; when no installed app
                // handles that scheme, the catch below retries with the web store page.
                Uri uri = Uri.parse("market://details?id=" + Harm_HomeActivity.this.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);

                try {
                    Harm_HomeActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Harm_HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame")));
                }

            }
        });

        shareButton = (RelativeLayout) findViewById(R.id.rlshare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                String shareTitle = "" + Harm_HomeActivity.this.getApplicationContext().getResources().getString(R.string.app_name) + " :";
                // The shared text is the app name followed by a colon, a newline, and then the
                // store prefix joined to the package name.
                String shareBody = AppConfig.storeUrlPrefix + Harm_HomeActivity.this.getApplicationContext().getPackageName();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareTitle + "\n" + shareBody);
                Harm_HomeActivity.this.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        obrelixButton = (RelativeLayout) findViewById(R.id.rlhome_btn_obrelix);
        accordionButton = (RelativeLayout) findViewById(R.id.rlhome_btn_accordian);
        folderButton = (RelativeLayout) findViewById(R.id.rlhome_btn_folder);
        obrelixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                view.startAnimation(pushAnimation);
                // When offline, no ad is attempted and the screen opens directly.
                if (NetworkReceiver.isNetworkAvailable()) {
                    // adCounter alternates across clicks of all three buttons. At 0 the
                    // interstitial is shown and the counter becomes 1. At 1 an in-house
                    // full-screen ad is shown, and the counter becomes 2 and is reset to 0. The
                    // default branch runs only when adCounter holds some other value set outside
                    // this class.
                    switch (AdManager.adCounter) {
                        case 0:
                            // The obrelix screen opens from the listener whether the ad is
                            // closed or fails to load, so the user always gets there.
                            AdManager.showInterstitialAd(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(Harm_HomeActivity.this, Harm_ObrelixActivity.class));
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    startActivity(new Intent(Harm_HomeActivity.this, Harm_ObrelixActivity.class));
                                }
                            });
                            break;

                        // adInterval cycles through the full-screen designs. At 1, Basic is shown
                        // and the value becomes 2. At 2, Gradient is shown and the value becomes
                        // 3. At 3 it is set to 0, RoundRect is shown, and the increment below
                        // brings it back to 1. Request code 100 tells onActivityResult to open the
                        // obrelix screen afterwards.
                        case 1:
                            // featuredAds is set only by cacheAdsData, from the live feed or its
                            // disk copy; while it is null, the toast is shown in place of a
                            // full-screen ad.
                            if (AdRepository.featuredAds != null) {
                                if (AdManager.adInterval == 1) {
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 100), 100);
                                } else if (AdManager.adInterval == 2) {
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 100), 100);
                                } else if (AdManager.adInterval == 3) {
                                    AdManager.adInterval = 0;
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 100), 100);
                                }
                                AdManager.adInterval++;
                            } else {
                                Toast.makeText(Harm_HomeActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();

                            }
                            break;

                        default:
                            startActivity(new Intent(Harm_HomeActivity.this, Harm_ObrelixActivity.class));
                            break;
                    }

                    // The counter moves on right after the interstitial is only requested, so the
                    // next click already sees the new value even while the ad is still on screen.
                    AdManager.adCounter++;

                    if (AdManager.adCounter > 1) {
                        AdManager.adCounter = 0;
                    }

                } else {
                    startActivity(new Intent(Harm_HomeActivity.this, Harm_ObrelixActivity.class));
                }

            }
        });

        // Runs the same ad cycle as the obrelix button and shares its static counters; here
        // request code 200 maps to the accordion screen in onActivityResult.
        accordionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                view.startAnimation(pushAnimation);
                if (NetworkReceiver.isNetworkAvailable()) {
                    switch (AdManager.adCounter) {
                        case 0:
                            AdManager.showInterstitialAd(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(Harm_HomeActivity.this, Harm_AccordianObrelixActivity.class));
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    startActivity(new Intent(Harm_HomeActivity.this, Harm_AccordianObrelixActivity.class));
                                }
                            });
                            break;

                        case 1:
                            if (AdRepository.featuredAds != null) {
                                if (AdManager.adInterval == 1) {
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                                } else if (AdManager.adInterval == 2) {
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                                } else if (AdManager.adInterval == 3) {
                                    AdManager.adInterval = 0;
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                                }
                                AdManager.adInterval++;
                            } else {
                                Toast.makeText(Harm_HomeActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                            }
                            break;

                        default:
                            startActivity(new Intent(Harm_HomeActivity.this, Harm_AccordianObrelixActivity.class));
                            break;
                    }

                    AdManager.adCounter++;

                    if (AdManager.adCounter > 1) {
                        AdManager.adCounter = 0;
                    }

                } else {
                    startActivity(new Intent(Harm_HomeActivity.this, Harm_AccordianObrelixActivity.class));
                }
            }
        });

        // Runs the same ad cycle again with the shared counters; request code 300 maps to the main
        // pager screen in onActivityResult.
        folderButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                view.startAnimation(pushAnimation);
                if (NetworkReceiver.isNetworkAvailable()) {
                    switch (AdManager.adCounter) {
                        case 0:
                            AdManager.showInterstitialAd(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(Harm_HomeActivity.this, Harm_MainPagerActivity.class));
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    startActivity(new Intent(Harm_HomeActivity.this, Harm_MainPagerActivity.class));
                                }
                            });
                            break;

                        case 1:
                            if (AdRepository.featuredAds != null) {
                                if (AdManager.adInterval == 1) {
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 300), 300);
                                } else if (AdManager.adInterval == 2) {
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 300), 300);
                                } else if (AdManager.adInterval == 3) {
                                    AdManager.adInterval = 0;
                                    startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 300), 300);
                                }
                                AdManager.adInterval++;
                            } else {
                                Toast.makeText(Harm_HomeActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                            }
                            break;

                        default:
                            startActivity(new Intent(Harm_HomeActivity.this, Harm_MainPagerActivity.class));
                            break;
                    }

                    AdManager.adCounter++;

                    if (AdManager.adCounter > 1) {
                        AdManager.adCounter = 0;
                    }

                } else {
                    startActivity(new Intent(Harm_HomeActivity.this, Harm_MainPagerActivity.class));
                }
            }
        });

        // The two animations form an endless pulse on adLayout, because each one's end listener
        // starts the other.
        final Animation animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        final Animation animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);

        adLayout = (RelativeLayout) findViewById(R.id.llAdView);
        adImage = (ImageView) findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        adLayout.startAnimation(animZoomIn);

        // The listener is attached after the first start, but onCreate runs on the main thread
        // before any frame is drawn, so it is in place before the zoom-in ends.
        animZoomIn.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation anim) {
                adLayout.startAnimation(animZoomOut);
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationStart(Animation anim) {
            }
        });


        animZoomOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation anim) {
                adLayout.startAnimation(animZoomIn);
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationStart(Animation anim) {
            }
        });


        // The native ad is tried first and showAd handles its own fallbacks; exceptions are
        // swallowed so that an ad failure cannot abort onCreate.
        try {
            if (NetworkReceiver.isNetworkAvailable()) {
                showAd(true, false, false);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }


    // Each resume moves the promo image to the next ad if the feed is already in memory. On the
    // first launch the asynchronous onStart request may not have answered yet, so response is
    // still null; the image then stays hidden until onResponse shows it.
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (NetworkReceiver.isNetworkAvailable()) {
                if (AdRepository.response != null && AdRepository.response.ads != null && AdRepository.response.ads.size() != 0) {
                    showNextAdImage();
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // UpdateFlags.dialogShown is set only once the dialog really shows, so the prompt appears
        // at most once while that flag stays set, and a failed create lets a later resume try
        // again.
        if (AdManager.updateAvailable && !UpdateFlags.dialogShown) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Set up the dialog box
            builder.setTitle("New Version " + AdManager.latestVersion + " Available");
            builder.setMessage(getResources().getString(R.string.getUpdateData));

            builder.setPositiveButton("Update", (dialog, which) -> onUpdateClicked(dialog, which));
            builder.setNegativeButton("No Thanks", (dialog, which) -> dismissUpdateDialog(dialog, which));
            try {
                updateDialog = builder.create();
                // runOnUiThread runs the action immediately when called on the main thread, as
                // onResume is.
                runOnUiThread(() -> showUpdateDialog());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Only the promo image registers this listener. It opens the link of the ad at the current
    // index, then advances the index and wraps it to 0 at the list size; with 3 ads, index 2 opens
    // the third link and becomes 0. A null response or an out-of-range index throws inside the
    // try, and the exception is only printed.
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.imgAd:
                try {
                    AdClickHandler.openLink(homeContext, AdRepository.response.ads.get(AdManager.displayCount).link);
                    AdManager.displayCount++;
                    if (AdManager.displayCount == AdRepository.response.ads.size()) {
                        AdManager.displayCount = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // Both callers first check that AdRepository.response and its ads list are non-null and
    // non-empty, which this method needs before it indexes the list.
    private void showNextAdImage() {
        // The index moves forward before the image is shown, so each resume shows the next ad.
        // With 3 ads, index 2 becomes 3, reaches the size, and wraps to 0; so does an index that
        // a longer list left past this one's end.
        AdManager.displayCount++;
        if (AdManager.displayCount >= AdRepository.response.ads.size()) {
            AdManager.displayCount = 0;
        }
        adLayout.setVisibility(View.VISIBLE);
        // Image fields in the feed are relative names joined to a fixed host prefix; Glide loads
        // the result into adImage asynchronously.
        String imageUrl = "http://ads.example/" + AdRepository.response.ads.get(AdManager.displayCount).image;
        Glide.with(homeContext).load(imageUrl).into(adImage);
    }

    // Dismisses the prompt, then hands the package name to AdClickHandler.openLink. The dialog and
    // which parameters go unused; they only match the shape of the button listener lambdas.
    private void onUpdateClicked(DialogInterface dialog, int which) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        AdClickHandler.openLink(homeContext, getPackageName());
    }

    // Action for the negative button; dialogShown stays set, so the prompt is not offered again.
    private void dismissUpdateDialog(DialogInterface dialog, int which) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    // The flag is set in the same step as show, and that step is reached only when builder.create
    // succeeded.
    private void showUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.show();
            UpdateFlags.dialogShown = true;
        }
    }


    // onStart runs before onResume each time the screen becomes visible, so the feed is refreshed
    // on every return. Retrofit delivers enqueue callbacks on the Android main thread, which lets
    // onResponse change views directly.
    @Override
    public void onStart() {
        super.onStart();
        if (NetworkReceiver.isNetworkAvailable()) {
            // Ads are fetched on every start; a failed call, an error status with no body, an
            // unreadable body or a null parse result falls back to the copy cached on disk.
            RetrofitClient.getClient().create(ApiInterface.class).getHomeAdsData(getPackageName()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // string() reads the whole body once; the same text is then used both
                            // for parsing and for the disk copy.
                            String stringResponse = response.body().string();
                            AdRepository.response = new Gson().fromJson(stringResponse, AdsApiResponse.class);  //convert response String to AdsApiResponse object.
                            if (AdRepository.response != null) {
                                // Runs only after the null check above, which cacheAdsData needs
                                // because it reads response without checking it.
                                cacheAdsData(); // Save data for featured ad function.
                                if (AdRepository.response.ads != null && AdRepository.response.ads.size() != 0) {
                                    showNextAdImage();
                                } else {
                                    adLayout.setVisibility(View.GONE);
                                }

                                //save ads data locally
                                AdsFileCache.save(AdsFileCache.getCacheFile(Harm_HomeActivity.this), stringResponse);
                            } else {
                                // Gson returned no object for this body, so the earlier disk copy
                                // is used instead.
                                loadAdsFromFile();
                            }
                        } else {
                            loadAdsFromFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadAdsFromFile();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        t.printStackTrace();
                    } catch (Exception e) {
                    }
                    loadAdsFromFile();
                }
            });
        } else {
            loadAdsFromFile();
        }
    }

    // Rebuilds AdRepository.response from the cached feed and refreshes featuredAds. It changes no
    // view, so the promo image appears only when a later onResume finds the list while network is
    // available. A missing cache file, as before the first successful fetch, is caught and leaves
    // AdRepository as it was.
    private void loadAdsFromFile() {
        BufferedReader reader = null;
        try {

            reader = new BufferedReader(new FileReader(AdsFileCache.getCacheFile(Harm_HomeActivity.this)));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            String ls = "\n";
            try {
                line = reader.readLine();
            } catch (IOException e) {
                line = null;
                e.printStackTrace();
            }
            // Each line is appended with a newline so that the text handed to Gson keeps the saved
            // JSON's line structure.
            while (line != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
                try {
                    line = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AdRepository.response = new Gson().fromJson(stringBuilder.toString(), AdsApiResponse.class);    //convert response String to AdsApiResponse object.
            if (AdRepository.response != null) {
                cacheAdsData(); // Save data for featured ad function.
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // reader stays null only when opening the file failed, so close is called only on a
            // file that was opened.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // The caller must make sure response is non-null. featuredAds is replaced only by a non-empty
    // list, so a feed without featured ads keeps the earlier ones. Because null and empty both
    // count as absent, featuredAds stays null until some feed carries at least one entry, and that
    // null value is what blocks the full-screen ads and the exit dialog.
    private static void cacheAdsData() {
        if (AdRepository.response.featuredAds != null && AdRepository.response.featuredAds.size() != 0) {
            AdRepository.featuredAds = AdRepository.response.featuredAds;
        }
    }

    //**********************************Native and banner ad start************************
    private void showAd(boolean isNativeAd, boolean isAdMobBanner, boolean
            isFacebookBanner) {
        // Each call acts on one flag, checked in order: Facebook native, then AdMob banner, then
        // Facebook banner, and otherwise the slot is hidden. Each failure listener calls showAd
        // again with the next flag, walking this chain one step per failure.
        try {
            if (isNativeAd) {
                GradientDrawable background = new GradientDrawable(); // create a background for the native ad
                background.setColor(Color.WHITE);
                // The stroke width is in pixels and gives the native ad a thin colored border on a
                // white fill.
                final int strokeWidth = 2;
                final int strokeColor = Color.parseColor("#4267B2");
                background.setStroke(strokeWidth, strokeColor);
                adContainer.setBackground(background); // set background
                AdManager.loadNativeAd(homeContext, adContainer, new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showAd(false, true, false); //show Admob banner if Facebook native ad fails to load.
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

            } else if (isAdMobBanner) {
                // The bordered native background is cleared because the banner view added below
                // fills the slot on its own.
                adContainer.setBackground(null);
                adContainer.addView(AdManager.createAdMobBanner(homeContext, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        showAd(false, false, true); //show facebook banner if Admob banner fails to load.
                    }
                }));
            } else if (isFacebookBanner) {
                adContainer.setBackground(null);
                adContainer.addView(AdManager.createFacebookBanner(homeContext, new com.facebook.ads.AdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The slot is hidden first, and the final showAd call then also clears its
                        // background as the last step of the chain.
                        adContainer.setVisibility(View.GONE);
                        showAd(false, false, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }));
            } else {
                adContainer.setBackground(null);
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception from the ad SDKs hides the slot, so it is not left visible and empty.
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Each request code stands for one home button (100 obrelix, 200 accordion, 300 folder);
        // the matching screen opens after the full-screen ad returns, whatever its result code.
        if (requestCode == 100) {
            startActivity(new Intent(this, Harm_ObrelixActivity.class));
        } else if (requestCode == 200) {
            startActivity(new Intent(this, Harm_AccordianObrelixActivity.class));
        } else if (requestCode == 300) {
            startActivity(new Intent(this, Harm_MainPagerActivity.class));
        }


    }

    // The exit dialog takes the place of the default back action only when the device is online
    // and featured ads are loaded; otherwise back works as usual.
    @Override
    public void onBackPressed() {
        if (NetworkReceiver.isNetworkAvailable()) {
            if (AdRepository.featuredAds != null) {
                new ExitDialog(this).dialog.show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }
}
