package com.belronia.worldinfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Answers com.belronia.worldinfo.YOSIDROIDAPPLIST: the maker's apps, each with its store link.
 */
public class YosidroidAppList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list);
    }
}
