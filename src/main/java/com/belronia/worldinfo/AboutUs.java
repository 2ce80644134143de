package com.belronia.worldinfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Answers com.belronia.worldinfo.ABOUTUS: the app's name and what it does.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
