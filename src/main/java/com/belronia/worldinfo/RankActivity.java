/*
 * Shows a two-column grid of six statistic tiles and puts a back button and a custom title in the
 * toolbar. When FirstSplashLayout.isDateIdentified is true, it also loads an adaptive banner and
 * an interstitial ad. The tiles come from setData and go to RanksGridViewAdapter, whose taps call
 * ProcessSortedData with this activity. The ad objects stay null when the flag is false, so the
 * back handlers and lifecycle methods null-check them before use.
 */
package com.belronia.worldinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Random;

public class RankActivity extends AppCompatActivity {

    Typeface font;
    Typeface font2;
    Typeface font3;

    Random randomGenerator;
    int randomInt;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private RecyclerView gridView;
    private ArrayList<RanksRecyclerViewItemModel> gridList;
    private RanksGridViewAdapter gridViewAdapter;

    RankActivity activity;


    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        font = Typeface.createFromAsset(getAssets(),"Lobster_1.3.otf");
        font2 = Typeface.createFromAsset(getAssets(),"PTN57F.ttf");
        font3 = Typeface.createFromAsset(getAssets(),"Condensed-Italic.ttf");

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // setContentView must run before any findViewById below, including the ad container and
        // toolbar lookups.
        setContentView(R.layout.activity_ranks);

        // When the flag is false no ad code runs, leaving mInterstitialAd, adView and
        // adContainerView null.
        if (FirstSplashLayout.isDateIdentified) {

            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adContainerView = findViewById(R.id.ad_view_container);
            // Since we're loading the banner based on the adContainerView size, we need to wait until this
            // view is laid out before we can get the width.
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

            // The interstitial is requested here so it has time to load; the back handlers show it
            // only if isLoaded() is true by then.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.google_interstitial));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(interstitialRequest);
        }

        randomGenerator = new Random();
        // Each back handler draws a fresh value before reading it, replacing this one.
        randomInt = randomGenerator.nextInt(100);

        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBar ab = getSupportActionBar();
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowTitleEnabled(false);

            // The inflated view shows the activity title at 19sp, in font and white, and stands in
            // for the built-in title turned off just above.
            LayoutInflater inflator = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflator.inflate(R.layout.titleview, null);
            ((TextView) v.findViewById(R.id.title)).setText(getTitle());
            ((TextView) v.findViewById(R.id.title)).setTextSize(19);
            ((TextView) v.findViewById(R.id.title)).setTypeface(font);
            ((TextView) v.findViewById(R.id.title)).setTextColor(Color.WHITE);
            ab.setCustomView(v);

        }
        gridView = findViewById(R.id.grid);

        //Setting the data information to the Array list
        setData();

        gridView.setHasFixedSize(true);

        // Two columns, so the six tiles lay out as three rows of two.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);

        gridView.setLayoutManager(layoutManager);

        // setData must already have run, since the adapter keeps the gridList reference passed
        // here.
        gridViewAdapter = new RanksGridViewAdapter(this, gridList);

        gridView.setAdapter(gridViewAdapter);
    }

    /**
     * Tile order is a contract with RanksGridViewAdapter, which maps positions 0 to 5 to the
     * population, GDP, per capita, expectancy, area and density sorts; reordering these adds alone
     * sends taps to the wrong statistic.
     */
    private void setData() {

        gridList = new ArrayList<>();

        gridList.add(new RanksRecyclerViewItemModel(R.drawable.population_icon, "World Top10 Countries by\n Population"));

        gridList.add(new RanksRecyclerViewItemModel(R.drawable.gdp_icon, "World Top10 Countries by\n GDP"));

        gridList.add(new RanksRecyclerViewItemModel(R.drawable.percapita_icon, "World Top10 Countries by\n Per Capita"));

        gridList.add(new RanksRecyclerViewItemModel(R.drawable.expectancy_icon, "World Top10 Countries by\n Life Expectancy"));

        gridList.add(new RanksRecyclerViewItemModel(R.drawable.area_icon, "World Top10 Countries by\n Surface Area"));

        gridList.add(new RanksRecyclerViewItemModel(R.drawable.density_icon, "World Top10 Countries by\n Density"));


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super consumes the back key; the activity finishes itself
        // after possibly showing the interstitial.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            randomGenerator = new Random();
            randomInt = randomGenerator.nextInt(100);

            // nextInt(100) yields 0 to 99, so this holds for 91 of the 100 values, about a 91%
            // chance of showing an ad that has loaded.
            if (randomInt <= 90) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                }
            }
            finish();

            // Swaps in the right-push exit animation, which must be requested right after finish
            // to apply.
            overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);


            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the same 91-in-100 draw then decides
        // whether a loaded ad is shown.
        super.onBackPressed();
        randomGenerator = new Random();
        randomInt = randomGenerator.nextInt(100);

        if (randomInt <= 90) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            }
        }
        overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);

    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is set only once loadBanner has run, so it stays null when ads are off or the
        // posted layout callback has not fired yet.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        randomGenerator = null;
        super.onDestroy();
    }
    /** Called to load the banner ads. */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.google_banner));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; getAdSize reads the container width, which is why
        // loadBanner runs from the posted Runnable.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the ad container width (or the screen width if not laid out) to use for the ad width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Fall back to the screen width when the container has no width yet
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive size call: a 1080-pixel
        // container at density 2.625 gives 411, since 411.43 is truncated.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflator = getMenuInflater();
        inflator.inflate(R.menu.map_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation reuses onBackPressed, then still reaches the switch below, where
        // android.R.id.home matches no case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.right_push_in,
                    R.anim.right_push_out);

        }
        Intent intent;
        switch (item.getItemId()) {

            case R.id.share:

                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.setType("text/plain");

                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Download the app from the link below");


                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.belronia.worldinfo&hl=en");

                // A chooser wraps the send intent, so the user picks which app shares the
                // plain-text subject and link.
                startActivityForResult(Intent.createChooser(sendIntent,"Select one of the following Applications to share this App"),1);

                break;

            case R.id.yosidroid_app_list:

                // This implicit intent is matched by its action string, so it resolves only if
                // some activity declares that action in an intent filter; otherwise startActivity
                // throws ActivityNotFoundException.
                intent = new Intent("com.belronia.worldinfo.YOSIDROIDAPPLIST");

                startActivity(intent);
                overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);

                break;

            case R.id.about:

                intent = new Intent("com.belronia.worldinfo.ABOUTUS");

                startActivity(intent);

                break;


            // Exit does nothing in this switch; the second switch below finishes the activity with
            // the left-push animation.
            case R.id.exit:

                break;

        }
        switch (item.getItemId()) {

            case R.id.exit:
                finish();
                overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);

                break;

        }

        // Returns false for every item, including those handled above.
        return false;
    }

}
