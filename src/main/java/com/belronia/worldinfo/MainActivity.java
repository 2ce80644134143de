/*
 * Reads the country data file from assets into static parallel lists, then shows one pager page
 * per country and opens other screens from the toolbar menu. onCreate loads the data only while
 * country is still null, so later instances in the same process reuse the lists. The pager adapter
 * is attached after that load on every create. The menu handler uses the pager's current index as
 * an index into the same lists, so it can pass the shown country's city, country name and timezone
 * to the time and weather screens.
 */
package com.belronia.worldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The main window: one page a country, from the country data file in assets. The lists below are
 * parallel, in the file's order, so one index reads one country in each of them.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set only after every entry has been read, so null here means no load has finished; onCreate
     * treats it as the loaded flag.
     */
    public static String[] country, countryCode;

    public static ArrayList<String> countryList = new ArrayList<>(), countryCodeList = new ArrayList<>(),
            cityList = new ArrayList<>(), currencyList = new ArrayList<>(), currencyCodeList = new ArrayList<>(),
            continentList = new ArrayList<>(), governmentList = new ArrayList<>(), languageList = new ArrayList<>(),
            regionList = new ArrayList<>(), densityList = new ArrayList<>(), populationList = new ArrayList<>(),
            areaCodeList = new ArrayList<>(), areaList = new ArrayList<>(), latitudeList = new ArrayList<>(),
            longitudeList = new ArrayList<>(), timezoneList = new ArrayList<>(), gmtList = new ArrayList<>(),
            borderList = new ArrayList<>(), blocsList = new ArrayList<>(), nativeList = new ArrayList<>(),
            nationalList = new ArrayList<>(), gdpList = new ArrayList<>(), percapitaList = new ArrayList<>();

    /**
     * Kept as numbers rather than text, unlike the other facts; getDouble fails the whole load if
     * an entry's value cannot be read as a number.
     */
    public static ArrayList<Double> expectancyList = new ArrayList<>();

    // Filled by ProcessSortedData, read by SortedActivity.
    public static List<DataSortModel> sortedPopulationList, sortedGdpList, sortedPercapitaList,
            sortedExpectancyList, sortedAreaList, sortedDensityList;

    /**
     * Package-visible; the tests read its adapter and move its current page directly.
     */
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The lists are static, so the file is read once a process.
        if (country == null) {
            loadCountries();
        }

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
    }

    private void loadCountries() {
        try (InputStream in = getAssets().open("countries.json")) {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one string. An empty file makes next() throw NoSuchElementException, which the
            // catch below does not cover.
            JSONArray data = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Names and codes go into local arrays first and are copied to the static fields only
            // after the loop, so a parse failure partway through leaves country null.
            String[] names = new String[data.length()];
            String[] codes = new String[data.length()];
            for (int i = 0; i < data.length(); i++) {
                // Each get call throws JSONException when its key is absent, which ends the whole
                // load, so every entry must carry all of these keys.
                JSONObject c = data.getJSONObject(i);
                names[i] = c.getString("country");
                codes[i] = c.getString("countryCode");
                countryList.add(names[i]);
                countryCodeList.add(codes[i]);
                cityList.add(c.getString("city"));
                currencyList.add(c.getString("currency"));
                currencyCodeList.add(c.getString("currencyCode"));
                continentList.add(c.getString("continent"));
                governmentList.add(c.getString("government"));
                languageList.add(c.getString("language"));
                regionList.add(c.getString("region"));
                densityList.add(c.getString("density"));
                expectancyList.add(c.getDouble("expectancy"));
                populationList.add(c.getString("population"));
                areaCodeList.add(c.getString("areaCode"));
                areaList.add(c.getString("area"));
                latitudeList.add(c.getString("latitude"));
                longitudeList.add(c.getString("longitude"));
                timezoneList.add(c.getString("timezone"));
                gmtList.add(c.getString("gmt"));
                borderList.add(c.getString("border"));
                blocsList.add(c.getString("blocs"));
                nativeList.add(c.getString("native"));
                nationalList.add(c.getString("national"));
                gdpList.add(c.getString("gdp"));
                percapitaList.add(c.getString("percapita"));
            }
            country = names;
            countryCode = codes;
        } catch (IOException | JSONException e) {
            // A file that cannot be opened or parsed stops the activity with an unchecked
            // exception instead of showing empty pages.
            throw new IllegalStateException("countries.json cannot be read", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The pager's index is used directly as the list index, so page order must match the file
        // order the lists were filled in.
        int position = viewPager.getCurrentItem();
        Intent intent;
        switch (item.getItemId()) {
            case R.id.rank:
                intent = new Intent(this, RankActivity.class);
                break;
            case R.id.time:
                intent = new Intent(this, TimeEritrea.class);
                // Each screen gets its values as text extras, read from the list entries at the
                // shown index.
                intent.putExtra("timezone", timezoneList.get(position));
                intent.putExtra("city", cityList.get(position));
                intent.putExtra("country", countryList.get(position));
                break;
            case R.id.weather:
                intent = new Intent(this, Weather.class);
                intent.putExtra("city", cityList.get(position));
                intent.putExtra("country", countryList.get(position));
                break;
            default:
                // Items not handled here go to the default handling, which reports whether it used
                // them.
                return super.onOptionsItemSelected(item);
        }
        // Reached only after one of the three cases has built an intent.
        startActivity(intent);
        return true;
    }
}
