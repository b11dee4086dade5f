/*
 * Shows one featured ad full screen in the rounded-rectangle layout with an image close button.
 * Like the other full-screen ad activities, it takes the item at the shared
 * AdManager.requestCount, moves that index on with wrap-around, and fills icon, banner, title,
 * rating and installs from the AdItem. Any tap on the ad content opens clickUrl via AdClickHandler
 * and finishes, while the close image only finishes. The caller gets back the resultCode it put in
 * the intent extras.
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
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.R;

/**
 * Full Screen Ad Activity shows ads as a full screen activity
 */

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdRoundRect extends AppCompatActivity implements View.OnClickListener {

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
        setContentView(R.layout.full_screen_ad_round_rect);
        //setting layout flags to make this activity fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The activity reference is kept for AdClickHandler.openLink in onClick.
        activity = FullScreenAdRoundRect.this;

        //getting details from intent
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // The result code is chosen by whoever starts this activity, and 0 is used when it
                // is not supplied.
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
        // Advancing here means the next full-screen ad, in any layout, shows the next item. After
        // the last index the count restarts at 0: with four ads, 3 becomes 4 and then 0.
        if (AdManager.requestCount > AdRepository.featuredAds.size() - 1) {
            AdManager.requestCount = 0;
        }

        //assigning views
        findViewById(R.id.rootView).setOnClickListener(this);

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

        // btnClose is an ImageView in this layout.
        ImageView closeImageView = (ImageView) findViewById(R.id.btnClose);
        closeImageView.setOnClickListener(this);

        // Nothing is filled in when the ad is null, so the layout's defaults show.
        if (adItem != null) {
            //loading app icon and assigning to app icon image view
            if (!adItem.iconUrl.isEmpty()) {
                String imageUrl = "http://cdn.example/" + adItem.iconUrl;
                Glide
                        .with(getApplicationContext())
                        .load(imageUrl)
                        .into(appIcon);
            }
            // An empty title leaves the layout's text in place.
            if (!adItem.title.isEmpty()) {
                appName.setText(adItem.title);
            }
            // The banner is loaded only when bannerUrl is non-empty; otherwise the view keeps its
            // layout image.
            if (!adItem.bannerUrl.isEmpty()) {
                String imageUrl = "http://cdn.example/" + adItem.bannerUrl;
                Glide
                        .with(getApplicationContext())
                        .load(imageUrl)
                        .into(appBanner);
            }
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
                // Without a clickUrl the tap is ignored and the screen does not close.
                if (adItem != null && adItem.clickUrl != null) {
                    AdClickHandler.openLink(activity, adItem.clickUrl);
                    // The result is set before finish so onActivityResult in the caller sees it.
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
