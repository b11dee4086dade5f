/*
 * Shows one featured ad full screen in the gradient layout, using a CircleImageView for the app
 * icon and a text close button. It reads the ad at AdManager.requestCount, the same static index
 * the other full-screen ad activities advance, so successive ads rotate through
 * AdRepository.featuredAds whichever layout shows them. Taps on the root or any ad view go to
 * onClick, which opens clickUrl through AdClickHandler and closes, while the close view just
 * closes. Both exits hand back the resultCode from the launching intent.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AdManager;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdClickHandler;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper.AdRepository;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest.model.AdsApiResponse;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.views.CircleImageView;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.R;

/**
 * Full Screen Ad Activity shows ads as a full screen activity
 */

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdGradient extends AppCompatActivity implements View.OnClickListener {

    //----------------------------------------Variables----------------------------------------------

    private AdsApiResponse.AdItem adItem;

    //views

    private CircleImageView appIcon;
    private ImageView appBanner;

    private Activity activity;

    //----------------------------------------Variables----------------------------------------------

    //int to define the result of the activity when closed.
    private int resultCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ad_gradient);
        //setting layout flags to make this activity fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = FullScreenAdGradient.this;

        //getting details from intent
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // getInt falls back to 0 when the key is absent, and a null bundle leaves the
                // field's default, which is also 0.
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
        // Wrap-around keeps the index in range for the next activity: with two ads, index 1 moves
        // to 2, which exceeds 1, so it resets to 0. The get above needs the list to hold the
        // current index.
        if (AdManager.requestCount > AdRepository.featuredAds.size() - 1) {
            AdManager.requestCount = 0;
        }

        //assigning views
        findViewById(R.id.rootView).setOnClickListener(this);

        // The cast needs imgAppIcon in this layout to be a CircleImageView.
        appIcon = (CircleImageView) findViewById(R.id.imgAppIcon);
        appIcon.setOnClickListener(this);

        TextView appName = (TextView) findViewById(R.id.txtAppName);
        appName.setOnClickListener(this);

        appBanner = (ImageView) findViewById(R.id.imgAppBanner);
        appBanner.setOnClickListener(this);

        TextView rating = (TextView) findViewById(R.id.txtRating);
        rating.setOnClickListener(this);

        TextView install = (TextView) findViewById(R.id.txtInstalls);
        install.setOnClickListener(this);

        // Here the close control is a TextView, and its id still matches the btnClose case.
        TextView closeTextView = (TextView) findViewById(R.id.btnClose);
        closeTextView.setOnClickListener(this);

        if (adItem != null) {
            //loading app icon and assigning to app icon image view
            if (!adItem.iconUrl.isEmpty()) {
                // The relative iconUrl is appended to a fixed prefix, and Glide, given the
                // application context, loads it asynchronously into the circular icon.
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
            // Rating and installs are set as given, with no empty check.
            rating.setText(adItem.rating);
            install.setText(adItem.installs);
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
                // Content taps only act when the ad carries a clickUrl; otherwise the activity
                // stays open.
                if (adItem != null && adItem.clickUrl != null) {
                    AdClickHandler.openLink(activity, adItem.clickUrl);
                    setResult(resultCode);
                    finish();
                }
                break;
            // Closing skips the link and returns resultCode straight away.
            case R.id.btnClose:
                setResult(resultCode);
                finish();
                break;
        }
    }
}
