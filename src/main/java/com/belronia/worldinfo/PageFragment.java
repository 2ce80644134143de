/*
 * Shows one country's facts on a page. The static factory stores a list position in the arguments,
 * and onCreate reads it back and loads the typefaces. onViewCreated then uses that position to
 * read one entry from each of MainActivity's shared static collections into styled text views, and
 * starts network loads of a map image and a flag image; the map callbacks hide the progress bar.
 * Two buttons read the shown text back as plain lines and either hand it to a share chooser or put
 * it on the clipboard. onCreate must run before onViewCreated, because the position and the
 * typeface are set there.
 */
package com.belronia.worldinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.Random;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class PageFragment extends Fragment {

    /**
     * Position read from the arguments in onCreate. Every list and array lookup in onViewCreated
     * uses this same index, so MainActivity's collections are treated as parallel: entry i of each
     * one describes the same country.
     */
    private int imagePosition;

    int randomInt;
    Random randomGenerator;


    /**
     * Held as a field rather than a local so the map load callbacks can still reach it after
     * onViewCreated has returned; they check it for null before hiding it.
     */
    ProgressBar progressBar;

    /**
     * Both are loaded once per fragment in onCreate, but only font2 is applied to views in this
     * class.
     */
    Typeface font, font2;

    /**
     * Puts the position into the argument bundle under the key that onCreate reads, so the value
     * is available again when the framework recreates the fragment from its arguments. For
     * example, getInstance(3) gives a fragment whose page shows entry 3 of each collection.
     */
    public static PageFragment getInstance(int position) {
        PageFragment pageFragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("image_source", position);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is used for the asset manager, so this relies on the fragment being
        // attached when onCreate runs.
        font = Typeface.createFromAsset(getActivity().getAssets(), "Lobster_1.3.otf");
        font2 = Typeface.createFromAsset(getActivity().getAssets(), "PTN57F.ttf");

        // Reads the index stored by getInstance. Bundle.getInt returns 0 if the key is absent, and
        // getArguments() is null for an instance that was not built through the factory.
        imagePosition = getArguments().getInt("image_source");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attach because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_page, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.simpleProgressBar);
        // Shown before any content is filled in, and hidden again only by the map load callbacks.
        progressBar.setVisibility(View.VISIBLE);

        // Every list must be non-empty before anything is filled in. If one is empty, the whole
        // block is skipped, which leaves the page with no text, map, flag or button handlers, and
        // with the progress bar still showing. The test checks emptiness only, while the code
        // below reads index imagePosition from each list and from the country and countryCode
        // arrays, which it does not test.
        if (MainActivity.countryList.size() != 0 && MainActivity.countryCodeList.size() != 0 && MainActivity.cityList.size() != 0
                && MainActivity.currencyList.size() != 0 && MainActivity.currencyCodeList.size() != 0 && MainActivity.continentList.size() != 0
                && MainActivity.governmentList.size() != 0 && MainActivity.languageList.size() != 0 && MainActivity.regionList.size() != 0
                && MainActivity.densityList.size() != 0 && MainActivity.expectancyList.size() != 0
                && MainActivity.populationList.size() != 0 && MainActivity.areaCodeList.size() != 0
                && MainActivity.areaList.size() != 0 && MainActivity.latitudeList.size() != 0
                && MainActivity.longitudeList.size() != 0 && MainActivity.timezoneList.size() != 0
                && MainActivity.gmtList.size() != 0 && MainActivity.borderList.size() != 0
                && MainActivity.blocsList.size() != 0 && MainActivity.nativeList.size() != 0
                && MainActivity.nationalList.size() != 0 && MainActivity.gdpList.size() != 0
                && MainActivity.percapitaList.size() != 0) {


            final TextView viewCountry = view.findViewById(R.id.country_name);

            // Each field is an HTML string, a plain label followed by the value in bold inside a
            // colored font tag, which Html.fromHtml parses into styled text. A value that contains
            // markup characters is parsed as markup too. The same pattern repeats for every field
            // below.
            viewCountry.setText(Html.fromHtml("Country: " + "<b>" + "<font color=\"#b35900\">" +
                    MainActivity.countryList.get(imagePosition) + "</font>" + "</b>"));
                // The typeface and size are set in code for each view, so every field here depends
                // on onCreate having loaded font2.
                viewCountry.setTypeface(font2);
                viewCountry.setTextSize(16);


                final TextView viewCountryAbbriviation = view.findViewById(R.id.country_abbriviation);

                // The code is upper-cased for display only; the flag URL further down uses the
                // countryCode array entry as it is stored.
                viewCountryAbbriviation.setText(Html.fromHtml("Country Symbol: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.countryCodeList.get(imagePosition).toUpperCase() + "</font>" + "</b>"));
                viewCountryAbbriviation.setTypeface(font2);
                viewCountryAbbriviation.setTextSize(16);


                final TextView viewCity = view.findViewById(R.id.city_name);

                viewCity.setText(Html.fromHtml("Capital City: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.cityList.get(imagePosition) + "</font>" + "</b>"));
                viewCity.setTypeface(font2);
                viewCity.setTextSize(16);


                final TextView viewCurrency = view.findViewById(R.id.currency_name);

                viewCurrency.setText(Html.fromHtml("Currency: " + "<b>" + "<font color=\"#b35900\">"
                        + MainActivity.currencyList.get(imagePosition) + "</font>" + "</b>"));
                viewCurrency.setTypeface(font2);
                viewCurrency.setTextSize(16);


                final TextView viewCurrencyCode = view.findViewById(R.id.currency_code);

                viewCurrencyCode.setText(Html.fromHtml("Currency Code: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.currencyCodeList.get(imagePosition) + "</font>" + "</b>"));
                viewCurrencyCode.setTypeface(font2);
                viewCurrencyCode.setTextSize(16);


                final TextView viewContinent = view.findViewById(R.id.continent_name);

                viewContinent.setText(Html.fromHtml("Continent: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.continentList.get(imagePosition) + "</font>" + "</b>"));
                viewContinent.setTypeface(font2);
                viewContinent.setTextSize(16);


                final TextView viewGovernment = view.findViewById(R.id.government_name);

                viewGovernment.setText(Html.fromHtml("Government: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.governmentList.get(imagePosition) + "</font>" + "</b>"));
                viewGovernment.setTypeface(font2);
                viewGovernment.setTextSize(16);


                final TextView viewLanguage = view.findViewById(R.id.language_name);

                viewLanguage.setText(Html.fromHtml("Language: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.languageList.get(imagePosition) + "</font>" + "</b>"));
                viewLanguage.setTypeface(font2);
                viewLanguage.setTextSize(16);


                final TextView viewExpectancy = view.findViewById(R.id.life_expectancy);

                viewExpectancy.setText(Html.fromHtml("Life Expectancy: " + "<b>" + "<font color=\"#b35900\">"
                        + MainActivity.expectancyList.get(imagePosition) + "</font>" + "</b>"));
                viewExpectancy.setTypeface(font2);
                viewExpectancy.setTextSize(16);


                final TextView viewRegion = view.findViewById(R.id.region_name);

                viewRegion.setText(Html.fromHtml("Region: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.regionList.get(imagePosition) + "</font>" + "</b>"));
                viewRegion.setTypeface(font2);
                viewRegion.setTextSize(16);


                final TextView viewDensity = view.findViewById(R.id.population_density);

                // The density unit goes inside the colored span right after the value, so a value
                // of 25 shows as 25/km².
                viewDensity.setText(Html.fromHtml("Population Density: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.densityList.get(imagePosition) + "/" + "km" + "²" +
                        "</font>" + "</b>"));
                viewDensity.setTypeface(font2);
                viewDensity.setTextSize(16);


                final TextView viewPopulation = view.findViewById(R.id.population_count);

                viewPopulation.setText(Html.fromHtml("Population: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.populationList.get(imagePosition) + "</font>" + "</b>"));
                viewPopulation.setTypeface(font2);
                viewPopulation.setTextSize(16);


                final TextView viewArea = view.findViewById(R.id.surface_area);

                // Surface area gets a space before the unit, so a value of 9984670 shows as
                // 9984670 km².
                viewArea.setText(Html.fromHtml("Surface Area: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.areaList.get(imagePosition) + " km" + "²" +
                        "</font>" + "</b>"));
                viewArea.setTypeface(font2);
                viewArea.setTextSize(16);


                final TextView viewAreaCode = view.findViewById(R.id.area_code);

                viewAreaCode.setText(Html.fromHtml("Area Code: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.areaCodeList.get(imagePosition) + "</font>" + "</b>"));
                viewAreaCode.setTypeface(font2);
                viewAreaCode.setTextSize(16);


                final TextView viewTimeZone = view.findViewById(R.id.time_zone);

                viewTimeZone.setText(Html.fromHtml("Time Zone: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.timezoneList.get(imagePosition) + "</font>" + "</b>"));
                viewTimeZone.setTypeface(font2);
                viewTimeZone.setTextSize(16);


                final TextView viewGMToffset = view.findViewById(R.id.gmt_offset);

                viewGMToffset.setText(Html.fromHtml("GMT Offset From the Capital: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.gmtList.get(imagePosition) + "</font>" + "</b>"));
                viewGMToffset.setTypeface(font2);
                viewGMToffset.setTextSize(16);

                final TextView viewLatitude = view.findViewById(R.id.latitude);

                viewLatitude.setText(Html.fromHtml("Latitude: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.latitudeList.get(imagePosition) + "</font>" + "</b>"));
                viewLatitude.setTypeface(font2);
                viewLatitude.setTextSize(16);


                final TextView viewLongitude = view.findViewById(R.id.longitude);

                viewLongitude.setText(Html.fromHtml("Longitude: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.longitudeList.get(imagePosition) + "</font>" + "</b>"));
                viewLongitude.setTypeface(font2);
                viewLongitude.setTextSize(16);

                final TextView viewBorder = view.findViewById(R.id.border);

                viewBorder.setText(Html.fromHtml("Neighboring Countries: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.borderList.get(imagePosition) + "</font>" + "</b>"));
                viewBorder.setTypeface(font2);
                viewBorder.setTextSize(16);

                final TextView viewBlocs = view.findViewById(R.id.blocs);

                viewBlocs.setText(Html.fromHtml("Regional Blocs: " + "<b>" + "<font color=\"#b35900\">" +
                        MainActivity.blocsList.get(imagePosition) + "</font>" + "</b>"));
                viewBlocs.setTypeface(font2);
                viewBlocs.setTextSize(16);

            final TextView viewNative = view.findViewById(R.id.native_name);

            viewNative.setText(Html.fromHtml("Native: " + "<b>" + "<font color=\"#b35900\">" +
                    MainActivity.nativeList.get(imagePosition) + "</font>" + "</b>"));
            viewNative.setTypeface(font2);
            viewNative.setTextSize(16);


            final TextView viewNational = view.findViewById(R.id.national);

            viewNational.setText(Html.fromHtml("Nationality Name: " + "<b>" + "<font color=\"#b35900\">" +
                    MainActivity.nationalList.get(imagePosition) + "</font>" + "</b>"));
            viewNational.setTypeface(font2);
            viewNational.setTextSize(16);

            final TextView viewGdp = view.findViewById(R.id.gdp);

            viewGdp.setText(Html.fromHtml("GDP in USD: " + "<b>" + "<font color=\"#b35900\">" +
                    MainActivity.gdpList.get(imagePosition) + "</font>" + "</b>"));
            viewGdp.setTypeface(font2);
            viewGdp.setTextSize(16);

            final TextView viewPercapita = view.findViewById(R.id.percapita);

            viewPercapita.setText(Html.fromHtml("Per Capita in USD: " + "<b>" + "<font color=\"#b35900\">" +
                    MainActivity.percapitaList.get(imagePosition) + "</font>" + "</b>"));
            viewPercapita.setTypeface(font2);
            viewPercapita.setTextSize(16);


                // The map zoom is chosen by the name in MainActivity.country, not countryList.
                // Canada and Russia get zoom 2, the six names in the second test get zoom 3, and
                // every other name gets zoom 5. For example, "Brazil" matches the second branch
                // and requests zoom=3. Matching uses exact, case-sensitive equals, so a name
                // spelled any other way falls through to zoom 5.
                String url;

                if (MainActivity.country[imagePosition].equals("Canada") || MainActivity.country[imagePosition].equals("Russia")) {

                    // The center is latitude and longitude joined by an encoded comma and space
                    // (%2c%20), taken from the same lists as the text views. size=400x250 with
                    // scale=2 asks for an image at twice those pixel dimensions, 800x500.
                    url = "https://maps.googleapis.com/maps/api/staticmap?center="
                            + MainActivity.latitudeList.get(imagePosition) + "%2c%20" + MainActivity.longitudeList.get(imagePosition)
                            + "&zoom=2&size=400x250&scale=2&key=YOUR_API_KEY";

                } else if (MainActivity.country[imagePosition].equals("United States") || MainActivity.country[imagePosition].equals("China") ||
                        MainActivity.country[imagePosition].equals("Brazil") || MainActivity.country[imagePosition].equals("Australia")
                        || MainActivity.country[imagePosition].equals("Argentina")
                        || MainActivity.country[imagePosition].equals("Mexico")) {

                    url = "https://maps.googleapis.com/maps/api/staticmap?center="
                            + MainActivity.latitudeList.get(imagePosition) + "%2c%20" + MainActivity.longitudeList.get(imagePosition)
                            + "&zoom=3&size=400x250&scale=2&key=YOUR_API_KEY";

                } else {

                    url = "https://maps.googleapis.com/maps/api/staticmap?center="
                            + MainActivity.latitudeList.get(imagePosition) + "%2c%20" + MainActivity.longitudeList.get(imagePosition)
                            + "&zoom=5&size=400x250&scale=2&key=YOUR_API_KEY";

                }

                ImageView imageView = view.findViewById(R.id.image);
                // NO_CACHE for both network and memory means each page view downloads the map
                // again and does not keep it in Picasso's memory cache. resize(400, 200) with
                // onlyScaleDown shrinks an image larger than that target, such as the 800x500 map,
                // but leaves a smaller image at its own size.
                Picasso.with(getActivity()).
                        load(url)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .resize(400, 200)
                        .onlyScaleDown()
                        .into(imageView, new Callback() {
                            // The progress bar is hidden here and in onError, so it goes away once
                            // the map has loaded or failed, whether or not the flag has.
                            @Override
                            public void onSuccess() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        });

                ImageView imageFlagView = view.findViewById(R.id.imageFlag);
                // The flag file name is the countryCode array entry plus .png, so that entry must
                // match the remote file name exactly. The flag gets rounded corners with radius 10
                // and margin 10. With no callback, a failed load leaves the view as it was and
                // does not affect the progress bar.
                Picasso.with(getActivity()).
                        load("https://raw.githubusercontent.com/example-user/country-flags/master/png250px/" + MainActivity.countryCode[imagePosition] + ".png")
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(new RoundedCornersTransformation(10, 10))
                        .into(imageFlagView);


            //Share data
            Button button_share_data = view.findViewById(R.id.button_share_data);
            // The share text is built at click time by reading back each view's current text.
            // toString() on the parsed HTML drops the bold and color styling, so the receiving app
            // gets one plain "Label: value" line per field, in display order. The views are final
            // locals so this anonymous listener can capture them.
            button_share_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String shareData = viewCountry.getText().toString() + "\n" + viewCountryAbbriviation.getText().toString()
                            + "\n" + viewCity.getText().toString() + "\n" + viewCurrency.getText().toString() + "\n" + viewCurrencyCode.getText().toString()
                            + "\n" + viewContinent.getText().toString() + "\n" + viewGovernment.getText().toString() + "\n" + viewLanguage.getText().toString()
                            + "\n" + viewExpectancy.getText().toString() + "\n" + viewRegion.getText().toString() + "\n" + viewDensity.getText().toString()
                            + "\n" + viewPopulation.getText().toString() + "\n" + viewArea.getText().toString() + "\n" + viewAreaCode.getText().toString()
                            + "\n" + viewTimeZone.getText().toString() + "\n" + viewGMToffset.getText().toString() + "\n" + viewLatitude.getText().toString()
                            + "\n" + viewLongitude.getText().toString()+ "\n" + viewBorder.getText().toString()+ "\n" + viewBlocs.getText().toString()
                            + "\n" + viewNative.getText().toString()+ "\n" + viewNational.getText().toString()
                            + "\n" + viewGdp.getText().toString()+ "\n" + viewPercapita.getText().toString();

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The subject uses the name from MainActivity.country, for example "Canada's
                    // brief data for reference or analysis" followed by a newline.
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.country[imagePosition] + "'s brief data for reference or analysis" + "\n");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareData);

                    // Wrapping the intent in a chooser makes the system list the apps that accept
                    // text/plain each time instead of going straight to a default. Request code 1
                    // tags this request for any result delivered back to the fragment.
                    startActivityForResult(Intent.createChooser(shareIntent, "Select one of the following Applications to share this brief data"), 1);
                }
            });

            //Copy data
            Button button_copy = view.findViewById(R.id.button_copy);
            // Builds the same lines in the same order as the share listener, so copied and shared
            // text match. A change to one concatenation needs the same change in the other.
            button_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String copyData = viewCountry.getText().toString() + "\n" + viewCountryAbbriviation.getText().toString()
                            + "\n" + viewCity.getText().toString() + "\n" + viewCurrency.getText().toString() + "\n" + viewCurrencyCode.getText().toString()
                            + "\n" + viewContinent.getText().toString() + "\n" + viewGovernment.getText().toString() + "\n" + viewLanguage.getText().toString()
                            + "\n" + viewExpectancy.getText().toString() + "\n" + viewRegion.getText().toString() + "\n" + viewDensity.getText().toString()
                            + "\n" + viewPopulation.getText().toString() + "\n" + viewArea.getText().toString() + "\n" + viewAreaCode.getText().toString()
                            + "\n" + viewTimeZone.getText().toString() + "\n" + viewGMToffset.getText().toString() + "\n" + viewLatitude.getText().toString()
                            + "\n" + viewLongitude.getText().toString()+ "\n" + viewBorder.getText().toString()+ "\n" + viewBlocs.getText().toString()
                            + "\n" + viewNative.getText().toString()+ "\n" + viewNational.getText().toString()
                            + "\n" + viewGdp.getText().toString()+ "\n" + viewPercapita.getText().toString();

                    // getActivity() is used for the clipboard service, which holds while the
                    // fragment's view is attached and clickable. The new clip, labelled "World
                    // Info Copy", replaces whatever the system clipboard held before.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("World Info Copy", copyData);
                    clipboard.setPrimaryClip(clip);
                    // The toast is shown only after setPrimaryClip has returned.
                    Toast.makeText(getActivity(), "Info Copied, you can paste it to any text editor ", Toast.LENGTH_LONG).show();
                }
            });


        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }


}
