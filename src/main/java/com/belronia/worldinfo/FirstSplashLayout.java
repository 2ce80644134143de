package com.belronia.worldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: shows the app's name for a moment, then opens MainActivity and finishes.
 */
public class FirstSplashLayout extends AppCompatActivity {

    /** Lets RankActivity and SortedActivity set up their ads; set once the splash has run. */
    public static boolean isDateIdentified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        isDateIdentified = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FirstSplashLayout.this, MainActivity.class));
                finish();
            }
        }, 1500);
    }
}
