/*
 * Shows one featured ad full screen and lets the user open its link or dismiss it. onCreate takes
 * the ad at the shared AdManager.requestCount index of AdRepository.featuredAds, advances that
 * index with wrap-around so the next full-screen ad activity shows the following item, then fills
 * the layout from the AdItem. Every visible piece of the ad and the root view route taps to
 * onClick, which hands clickUrl to AdClickHandler. Both that path and the close button finish with
 * the resultCode the caller passed in.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AdManager;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdClickHandler;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdRepository;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.AdsApiResponse;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.R;

/**
 * Full Screen Ad Activity shows ads as a full screen activity
 */

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdBasic extends AppCompatActivity implements View.OnClickListener {

    //----------------------------------------Variables----------------------------------------------

    private AdsApiResponse.AdItem adItem;

    //views

    private ImageView appIcon, appBanner;

    private Activity activity;

    //----------------------------------------Variables----------------------------------------------

    //int to define the result of the activity when closed.
    private int resultCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ad_basic);
        //setting layout flags to make this activity fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = FullScreenAdBasic.this;

        //getting details from intent
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // Without a resultCode extra, or with no extras at all, resultCode keeps 0, and
                // that is what the caller receives on close.
                resultCode = b.getInt("resultCode", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //getting next ad to show
        adItem = AdRepository.featuredAds.get(AdManager.requestCount);

        //it will keep on loading the ads one after another and when it
        //reaches to end of list it will reset the index.
        AdManager.requestCount = AdManager.requestCount + 1;
        // The item was read before this increment, so requestCount must already be a valid index
        // when the activity starts. With three ads, showing index 2 raises the count to 3, which
        // is above 2, so it wraps to 0.
        if (AdManager.requestCount > AdRepository.featuredAds.size() - 1) {
            AdManager.requestCount = 0;
        }

        //assigning views
        findViewById(R.id.rootView).setOnClickListener(this);

        // Each content view shares this listener with the root view, and onClick tells them apart
        // by id.
        appIcon = (ImageView) findViewById(R.id.imgAppIcon);
        appIcon.setOnClickListener(this);

        TextView appName = (TextView) findViewById(R.id.txtAppName);
        appName.setOnClickListener(this);

        appBanner = (ImageView) findViewById(R.id.imgAppBanner);
        appBanner.setOnClickListener(this);

        TextView rating = (TextView) findViewById(R.id.txtRating);
        rating.setOnClickListener(this);

        TextView install = (TextView) findViewById(R.id.txtInstalls);
        install.setOnClickListener(this);

        TextView description1 = (TextView) findViewById(R.id.txtDescription1);
        description1.setOnClickListener(this);

        TextView description2 = (TextView) findViewById(R.id.txtDescription2);
        description2.setOnClickListener(this);

        LinearLayout btnClose = (LinearLayout) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        // With no ad, the views keep whatever the layout defines.
        if (adItem != null) {
            //loading app icon and assigning to app icon image view
            if (!adItem.iconUrl.isEmpty()) {
                // Icon and banner paths in the AdItem are relative and are joined to a fixed host
                // prefix. Glide loads them off the main thread and sets the image when done.
                String imageUrl = "http://cdn.example/" + adItem.iconUrl;
                Glide
                        .with(getApplicationContext())
                        .load(imageUrl)
                        .into(appIcon);
            }
            if (!adItem.title.isEmpty()) {
                appName.setText(adItem.title);
            }
            if (!adItem.bannerUrl.isEmpty()) {
                String imageUrl = "http://cdn.example/" + adItem.bannerUrl;
                Glide
                        .with(getApplicationContext())
                        .load(imageUrl)
                        .into(appBanner);
            }
            // Unlike the title and images, rating and installs are set without an empty check.
            rating.setText(adItem.rating);
            install.setText(adItem.installs);
            if (!adItem.description.isEmpty()) {
                String[] description;
                // split drops trailing empty strings, so "Fast. Free." yields ["Fast", " Free"]:
                // description1 shows "Fast" and description2 shows " Free".
                description = adItem.description.split("\\.");
                // A description with no period splits to one element, and then description1 is
                // hidden while description2 keeps its layout text.
                if (description.length == 1) {
                    description1.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < description.length; i++) {
                        if (i == 0) {
                            if (!description[0].isEmpty()) {
                                description1.setText(description[0]);
                            } else {
                                description1.setVisibility(View.GONE);
                            }
                        } else {
                            // Every index after 0 reads element 1, so a third sentence is never
                            // shown.
                            if (!description[1].isEmpty()) {
                                description2.setText(description[1]);
                            } else {
                                description2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method for closing activity on related view click
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rootView:
            case R.id.imgAppIcon:
            case R.id.txtAppName:
            case R.id.imgAppBanner:
            case R.id.txtRating:
            case R.id.txtInstalls:
            case R.id.txtDescription1:
            case R.id.txtDescription2:
                // With no ad or no clickUrl, a tap on the content does nothing and the screen
                // stays open.
                if (adItem != null && adItem.clickUrl != null) {
                    AdClickHandler.openLink(activity, adItem.clickUrl);
                    // setResult must come before finish so the caller's onActivityResult receives
                    // resultCode.
                    setResult(resultCode);
                    finish();
                }
                break;
            case R.id.btnClose:
                setResult(resultCode);
                finish();
                break;
        }
    }
}
