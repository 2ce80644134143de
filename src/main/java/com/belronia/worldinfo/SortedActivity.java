/*
 * Shows a top-ten ranking for one statistic, chosen by the "title" intent extra. The first ten
 * entries of the matching static list in MainActivity are copied into a RecyclerView backed by
 * SortedAdapter. When FirstSplashLayout.isDateIdentified is true at creation, it starts the Mobile
 * Ads SDK, loads a banner once the container has been laid out, and preloads an interstitial. The
 * banner follows the activity's resume, pause and destroy. Leaving through the back key, the back
 * press or the Up arrow may show the interstitial before the push-out transition runs, while the
 * options menu offers exit, share, an app list and an about screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class SortedActivity extends AppCompatActivity {

    /**
     * Filled from the intent in onCreate. Its exact text picks the ranking and is repeated in the
     * header line.
     */
    String title ="";
    private RecyclerView sortedRecyclerView;
    private ArrayList<DataSortModel> sortedList;
    private SortedAdapter sortedAdapter;

    /**
     * Stays null when ads are off, or until the posted loadBanner runs, which is why each
     * lifecycle callback checks it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;


    Typeface font,font2,font3;
    /**
     * Null when ads are off. The back handlers check for null and for a finished load before
     * showing it.
     */
    private InterstitialAd mInterstitialAd;
    Random randomGenerator;
    int randomInt;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        font = Typeface.createFromAsset(getAssets(), "Lobster_1.3.otf");
        font2 = Typeface.createFromAsset(getAssets(), "PTN57F.ttf");
        font3 = Typeface.createFromAsset(getAssets(), "Condensed-Italic.ttf");

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The launching intent must carry extras holding a "title" string. With no extras this
        // line throws, and a missing key leaves title null, so the comparisons below throw.
        title = getIntent().getExtras().getString("title");

        // Must run before every findViewById call below, since they look up views in this layout.
        setContentView(R.layout.activity_sorted);


        // Ads are set up only if this static flag is already true when the activity is created; it
        // is not read again later.
        if(FirstSplashLayout.isDateIdentified) {

            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });


            adContainerView = findViewById(R.id.ad_view_container);

            // Since we're loading the banner based on the adContainerView size, we need to wait until
            // this view is laid out before we can get the width.
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

            // Loaded at creation so it has time to finish before the user leaves. Showing it is
            // attempted only on the way out.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.google_interstitial));

            mInterstitialAd.loadAd(new AdRequest.Builder().build());


        }

        randomGenerator = new Random();
        randomInt = randomGenerator.nextInt(100);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            ActionBar action = getSupportActionBar();
            action.setDisplayShowHomeEnabled(true);
            action.setDisplayHomeAsUpEnabled(true);
            action.setDisplayShowCustomEnabled(true);
            action.setDisplayShowTitleEnabled(false);

            // The default title is hidden above, and this inflated view instead shows the activity
            // label from getTitle(), not the title extra, in the Lobster font.
            LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflator.inflate(R.layout.titleview, null);
            ((TextView)v.findViewById(R.id.title)).setText(getTitle());
            ((TextView) v.findViewById(R.id.title)).setTextSize(19);
            ((TextView) v.findViewById(R.id.title)).setTypeface(font);
            ((TextView) v.findViewById(R.id.title)).setTextColor(Color.WHITE);

            action.setCustomView(v);
        }


        sortedList = new ArrayList<>();

        TextView sorted = findViewById(R.id.sorted_title);

        // Matching is exact and case-sensitive, and a title that matches no branch leaves the list
        // empty and the header text as the layout set it. Each branch copies positions 0 to 9 of
        // its MainActivity list in their existing order. That list must hold at least ten entries,
        // or get throws IndexOutOfBoundsException.
        if(title.equals("Population")) {
            sorted.setText("World Top10 Countries by " + title
                     + "\nin Billion(B) Million(M) Thousands(K)");
            for(int i = 0 ; i < 10 ; i++) {
                DataSortModel dsm = MainActivity.sortedPopulationList.get(i);
                sortedList.add(dsm);
            }
        }
        else if ( title.equals("GDP")){
            sorted.setText( "World Top10 Countries by " + title
                     +"\nin US Dollar");
            for(int i = 0 ; i < 10 ; i++) {
                DataSortModel dsm = MainActivity.sortedGdpList.get(i);
                sortedList.add(dsm);
            }
        }
        else if ( title.equals("Per Capita")){
            sorted.setText( "World Top10 Countries by " + title
                    +"\nin US Dollar");
            for(int i = 0 ; i < 10 ; i++) {
                DataSortModel dsm = MainActivity.sortedPercapitaList.get(i);
                sortedList.add(dsm);
            }
        }
        else if ( title.equals("Life Expectancy")){
            sorted.setText( "World Top10 Countries by " + title
                    +"\nin Years");
            for(int i = 0 ; i < 10 ; i++) {
                DataSortModel dsm = MainActivity.sortedExpectancyList.get(i);
                sortedList.add(dsm);
            }
        }
        else if ( title.equals("Surface Area")){
            sorted.setText( "World Top10 Countries by " + title
                    +"\nin km\u00B2");
            for(int i = 0 ; i < 10 ; i++) {
                DataSortModel dsm = MainActivity.sortedAreaList.get(i);
                sortedList.add(dsm);
            }
        }
        else if ( title.equals("Density")){
            sorted.setText( "World Top10 Countries by " + title
                    +"\nin per km\u00B2");
            for(int i = 0 ; i < 10 ; i++) {
                DataSortModel dsm = MainActivity.sortedDensityList.get(i);
                sortedList.add(dsm);
            }
        }

        sortedRecyclerView = findViewById(R.id.sorted);

        // Setting recyclerView fixed size
        sortedRecyclerView.setHasFixedSize(true);

        // Setting layoutmanager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        sortedRecyclerView.setLayoutManager(layoutManager);

        // Setting adapter
        sortedAdapter = new SortedAdapter(SortedActivity.this,sortedList);
        sortedRecyclerView.setAdapter(sortedAdapter);


    }


    /**
     * Handles the back key itself and returns true without calling super, so the key is consumed
     * here; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // show 90% percent
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            randomGenerator = new Random();
            randomInt = randomGenerator.nextInt(100);

            // nextInt(100) yields 0 to 99, so values 0 to 90 pass. That is 91 of the 100 possible
            // draws, and even then the ad shows only if it has finished loading.
            if(randomInt<=90) {

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            // The activity finishes whether or not the ad showed. The transition override has to
            // follow finish to apply to this exit.
            finish();

            overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
            return true;
        }



        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        // super finishes the activity first, and then the same random ad check as in onKeyDown
        // runs.
        super.onBackPressed();

        // show 90% percent
        randomGenerator = new Random();
        randomInt = randomGenerator.nextInt(100);

        if(randomInt<=90) {

            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }

        overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity's lifecycle to the banner, but only when one has been created.
        if (adView != null) {
            adView.resume();
        }
    }


    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        randomGenerator = null;
        super.onDestroy();
    }




    /** Called to load the banner ad into its container */
    private void loadBanner() {
        // Each call creates a fresh AdView, and clearing the container first keeps only one banner
        // in it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.google_banner));


        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // The adaptive size depends on the container's laid-out width, which is why this runs from
        // the posted runnable.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    /**
     * Converts the available width from pixels to density-independent units for the adaptive
     * banner. For example, a 1080 px container at density 2.75 gives (int) 392.7 = 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.map_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow goes through onBackPressed and so gets the same ad check. Its id matches no
        // case in the switch below.
        if(item.getItemId()== android.R.id.home)
        {
            onBackPressed();
            overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
        }

        switch(item.getItemId()) {

            // Exit finishes without the ad check and uses the left-push transition instead.
            case R.id.exit:

                finish();
                overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
                break;




            case R.id.share:

                // Sends a plain-text subject and store link through the system chooser, with
                // request code 1.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Download the app from the link below");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.belronia.worldinfo&hl=en");

                startActivityForResult(Intent.createChooser(share, "Select one of the following Applications to share this App"), 1);


                break;

            case R.id.yosidroid_app_list:

                // Both menu targets use implicit intents with custom action strings. They resolve
                // only if some activity declares a matching intent filter; otherwise startActivity
                // throws ActivityNotFoundException.
                Intent appList = new Intent("com.belronia.worldinfo.YOSIDROIDAPPLIST");
                startActivity(appList);
                overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
                break;

            case R.id.about:

                Intent about = new Intent("com.belronia.worldinfo.ABOUTUS");
                startActivity(about);


                break;






        }
        // Returns false for every item, whether or not it was handled above.
        return false;

    }




}
