/*
 * Shows current weather and a forecast for the city and country passed in the launching intent.
 * onCreate checks for a network, builds a URL-encoded query and starts retrieve_weatherTask. The
 * task downloads XML on a background thread, parses it with DOM and stores each value in a field
 * of the activity. onPostExecute then reads those same fields on the main thread and either fills
 * the text views or shows an unavailable message. A progress dialog covers the download, and the
 * menu and back key handle navigation, sharing and the about screen with slide transitions.
 */
package com.belronia.worldinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Weather extends AppCompatActivity {

    /**
     * Holds the city with every space replaced by %20 and a trailing %20 added; it is built in
     * onCreate and placed into the query URL.
     */
    String appendedCity;
    String appendedCountry;
    retrieve_weatherTask myTask;

    private static final String LOG_TAG = "SimpleAdSample";

    boolean adSpaceChanged = false;

    LinearLayout adLayout;

    Typeface font;

    ImageView image;
    TextView title, tempText, conditionText, dateText, humidityText, windText, forecastTitle, days, footer;
    public static String apiKey;

    String cityName, countryName;
    String weatherCity,weatherCity2, cityNameDestination, countryNameDestination;
    String getCityName,  getCountryName;

    String generatedCity, generatedCountry, generatedCity2;
    String temperature, condition, date, wind, humidity;
    String degreeUnit;

    Random randomGenerator;
    int randomInt;

    /**
     * Parsed response, written by doInBackground and read only inside it; it stays null when the
     * download or the parse fails.
     */
    Document dom = null;

    Bitmap icon = null;
    Bitmap yahooLogoURL = null;
    /**
     * getUrlText first holds the last item's description markup and is later cut down to the icon
     * address kept in url1.
     */
    String getUrlText, url1;
    /**
     * Raw description markup; onPostExecute tests it with the same three checks as doInBackground
     * to choose between the report and the unavailable message.
     */
    String getDescriptionData;
    String getDaysText;
    String getMainTitle;
    String dayOne, dayTwo, dayThree, dayFour;


    InputStream is;
    boolean closeMainActivity = false;
    Weather activity = null;

    /**
     * Created in onPreExecute and dismissed either at the end of onPostExecute or in onDestroy.
     */
    ProgressDialog mProgressDialog;
    Reader in = null;

    boolean intestitialAdLoaded = false;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read only when a "city" extra is present; otherwise getCityName and
        // getCountryName keep their null defaults.
        if (getIntent() != null) {
            if (getIntent().hasExtra("city")) {
                Intent intent = getIntent();
                getCityName = intent.getStringExtra("city");
                getCountryName =  intent.getStringExtra("country");

            }
        }

        font = Typeface.createFromAsset(getAssets(), "Lobster_1.3.otf");

        setContentView(R.layout.weather);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // Replaces the toolbar title with a custom view: the default title is hidden and the
        // activity title is drawn at 24sp in white with the Lobster font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            ActionBar mActionBar = getSupportActionBar();
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);



            LayoutInflater mInflater = (LayoutInflater)
                    getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);

            View titleView = mInflater.inflate(R.layout.titleview, null);
            ((TextView)titleView.findViewById(R.id.title)).setText(getTitle());
            ((TextView)titleView.findViewById(R.id.title)).setTextSize(24);
            ((TextView)titleView.findViewById(R.id.title)).setTypeface(font);
            ((TextView)titleView.findViewById(R.id.title)).setTextColor(Color.WHITE);


            mActionBar.setCustomView(titleView);



        }



        // Keeps a reference to this activity in a field.
        activity = Weather.this;

        image = findViewById(R.id.icon);
        title = findViewById(R.id.weather_title);
        dateText = findViewById(R.id.dateText);
        tempText = findViewById(R.id.tempText);
        conditionText = findViewById(R.id.conditionText);
        humidityText = findViewById(R.id.humidityText);
        windText = findViewById(R.id.windText);
        forecastTitle = findViewById(R.id.forecast_title);
        days = findViewById(R.id.day1);
        footer = findViewById(R.id.footer);




        // This local variable shadows the font field, so the field keeps the title font while the
        // report views get this one.
        Typeface font = Typeface.createFromAsset(getAssets(), "PTN57F.ttf");

        Typeface myfont = Typeface.createFromAsset(getAssets(), "Condensed-Italic.ttf");

        tempText.setTypeface(font);
        conditionText.setTypeface(font);
        dateText.setTypeface(font);
        humidityText.setTypeface(font);
        windText.setTypeface(font);
        forecastTitle.setTypeface(font);
        title.setTypeface(font);
        days.setTypeface(font);
        footer.setTypeface(myfont);






        // The query and the task run only when isDeviceOnline finds a connected network; offline,
        // the views keep their layout defaults and no dialog appears.
        if (isDeviceOnline()) {

            generatedCity = getCityName;



            // Encodes spaces by hand, e.g. "New York" splits into ["New","York"] and becomes
            // "New%20York%20"; every word, including the last, gets a trailing %20.
            String[] split1 = generatedCity.split(" ");

            appendedCity = "";


            StringBuilder sb00 = new StringBuilder();
            for (int u=0; u < split1.length; u++ ) {
                sb00.append(split1[u] + "%20");
            }
            appendedCity = sb00.toString();

            generatedCountry = getCountryName;

            String[] split = generatedCountry.split(" ");

            appendedCountry = "";

            StringBuilder sb = new StringBuilder();
            for (int i=0; i < split.length; i++ ) {
                sb.append(split[i] + "%20");
            }
            appendedCountry = sb.toString();


            // The city and country go into a quoted text, "city, country", that an inner place
            // lookup resolves to a location id. The outer select then fetches that location's
            // forecast as XML, so the result depends on both names matching a known place.
            String query = "https://query.yahooapis.com/v1/public/yql?q=select%20*" +
                    "%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20" +
                    "from%20geo.places(1)%20where%20text%3D%22" + appendedCity + "%2C%20" +
                    appendedCountry + "%22)&format=xml&u=c&d=7&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys";

            myTask = new retrieve_weatherTask(Weather.this);

            // The thread pool executor lets this task run in parallel, rather than on the shared
            // serial executor that execute would use.
            myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);

        }



    }





    /**
     * The task's background and main-thread steps talk only through fields of the enclosing
     * activity, and doInBackground always returns null. The weak reference is consulted only in
     * onPostExecute, to skip view updates once the activity is gone or finishing.
     */
    protected class retrieve_weatherTask extends AsyncTask<String, Void, Void> {


        private final WeakReference<Weather> activityWeakRef;

        public retrieve_weatherTask(Weather activity) {
            this.activityWeakRef = new WeakReference<Weather>(activity);
        }


        @Override

        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is created on the main thread before the download starts. It is dismissed
            // at the end of onPostExecute, or in onDestroy when the activity goes first.
            mProgressDialog = new ProgressDialog(Weather.this, R.style.ProgressDialogTheme);
            mProgressDialog.setTitle("Loading Weather Report... ");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            // If the connection or the read throws, result stays "". Parsing "" then throws
            // SAXException, dom stays null, and onPostExecute shows the unavailable message
            // because getDescriptionData was never set.
            String result = "";
            BufferedReader in = null;
            try {

                URL url = new URL(params[0]);
                URLConnection yc = url.openConnection();

                in = new BufferedReader(
                        new InputStreamReader(yc.getInputStream()));
                String inputLine;
                StringBuilder sb = new StringBuilder();
                while ((inputLine = in.readLine()) != null)
                    sb.append(inputLine + "\n");
                result = sb.toString();
            } catch (IOException e) {

                e.printStackTrace();

            }finally {
                try{
                    if(in != null) in.close();
                }catch(IOException e){
                    e.printStackTrace();
                }

            }

            dom = null;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Coalescing merges CDATA sections into the neighbouring text node. The whole
            // description then arrives as the single first child that getCharacterDataFromElement
            // reads.
            dbf.setCoalescing(true);

            try {


                DocumentBuilder db = dbf.newDocumentBuilder();
                // getBytes uses the platform default charset to turn the downloaded text back into
                // bytes for the parser.
                dom = db.parse(new ByteArrayInputStream(result.getBytes()));

            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (dom != null) {
                dom.getDocumentElement().normalize();


                Element rootElement = (Element) dom.getElementsByTagName("results").item(0);

                // Parsing goes on only when a "results" element exists and has children, i.e. the
                // query matched something.
                if (rootElement != null && rootElement.hasChildNodes()) {

                    Element subElement = (Element)rootElement.getElementsByTagName("channel").item(0);

                    String tagName = subElement.getTagName();

                    if (tagName.equals("channel")) {

                        System.out.println(subElement.getTagName());  // outputs channel.
                        System.out.println(subElement.getTagName());



                        NodeList nodes = dom.getElementsByTagName("item");
                        // Each pass overwrites getUrlText, so after the loop it holds the
                        // description of the last item, or stays unchanged when there is no item.
                        for (int i=0; i < nodes.getLength(); i++) {
                            Element element1 = (Element) nodes.item(i);
                            getUrlText = getCharacterDataFromElement((Element) element1.getElementsByTagName("description").item(0));
                        }


                        getDescriptionData = getUrlText;

                        // The description must be non-empty and contain both "<BR />" and "</b>".
                        // Only then are the forecast lines and the icon fetched. The empty
                        // branches leave those fields at their previous values.
                        if ((getDescriptionData == null) || (getDescriptionData.equals(""))) {

                        }
                        else if (!getDescriptionData.contains("<BR />")) {

                        }
                        else if (!getDescriptionData.contains("</b>")) {

                        }
                        else {

                            try {
                                // Builds one line per forecast node, e.g. day Mon, high 20, low
                                // 12, text Sunny gives " Mon - High: 20  Low: 12  Sunny" followed
                                // by a blank line.
                                getDaysText = "\n";

                                NodeList forecastNodes = dom.getElementsByTagName("yweather:forecast");

                                for (int k = 0; k < forecastNodes.getLength(); k++) {

                                    Node current = forecastNodes.item(k);
                                    getDaysText = getDaysText + " " + current.getAttributes().getNamedItem("day").getNodeValue();
                                    getDaysText = getDaysText + " - High: " + current.getAttributes().getNamedItem("high").getNodeValue();
                                    getDaysText = getDaysText + "  Low: " + current.getAttributes().getNamedItem("low").getNodeValue();
                                    getDaysText = getDaysText + "  " + current.getAttributes().getNamedItem("text").getNodeValue();

                                    getDaysText = getDaysText + "\n\n";

                                }

                                getDaysText = getDaysText + "\n\n";

                            }

                            catch(Exception e){
                                e.printStackTrace();
                            }

                            // The part before the first "<BR />" holds the icon markup.
                            String split[] = getUrlText.split("<BR />");

                            getUrlText = split[0];

                            //fetch url icon
                            getUrlText = getUrlText.substring(19, getUrlText.length() - 4);

                            url1 = getUrlText.trim();

                            // This download also runs on the background thread, so the icon is
                            // ready before onPostExecute runs.
                            icon = getBitmapFromURL(url1);

                        }

                        // Each value is read in its own try block, so a missing node or attribute
                        // only skips that value and the rest are still read.
                        try{

                            Node weatherNode = dom.getElementsByTagName("yweather:location").item(0);

                            cityName = weatherNode.getAttributes().getNamedItem("city").getNodeValue();
                            countryName = weatherNode.getAttributes().getNamedItem("country").getNodeValue();

                        }

                        catch(Exception e){
                            e.printStackTrace();
                        }

                        try{

                            Node weatherNode = dom.getElementsByTagName("yweather:condition").item(0);
                            temperature = weatherNode.getAttributes().getNamedItem("temp").getNodeValue();

                        }

                        catch(Exception e){
                            e.printStackTrace();
                        }

                        try{

                            Node weatherNode = dom.getElementsByTagName("yweather:units").item(0);
                            degreeUnit = weatherNode.getAttributes().getNamedItem("temperature").getNodeValue();

                            // Joins the temperature with the unit from yweather:units, e.g. "21"
                            // and "C" give "21°C"; this runs after the temperature has been read.
                            temperature = temperature + "\u00B0" + degreeUnit;
                        }

                        catch(Exception e){
                            e.printStackTrace();
                        }


                        try{

                            Node weatherNode = dom.getElementsByTagName("yweather:forecast").item(0);

                            // The date shown is taken from the first forecast entry.
                            date = weatherNode.getAttributes().getNamedItem("date").getNodeValue();

                        }

                        catch(Exception e){
                            e.printStackTrace();
                        }

                        try{

                            Node weatherNode = dom.getElementsByTagName("yweather:condition").item(0);
                            condition = weatherNode.getAttributes().getNamedItem("text").getNodeValue();

                        }

                        catch(Exception e){
                            e.printStackTrace();
                        }

                        try{

                            Node weatherNode = dom.getElementsByTagName("yweather:atmosphere").item(0);
                            humidity = weatherNode.getAttributes().getNamedItem("humidity").getNodeValue();

                            humidity = humidity + "%";

                        }

                        catch(Exception e){
                            e.printStackTrace();
                        }

                        try{

                            Node weatherNode = dom.getElementsByTagName("yweather:wind").item(0);
                            wind = weatherNode.getAttributes().getNamedItem("speed").getNodeValue();

                        }

                        catch(Exception e){
                            e.printStackTrace();
                        }

                        try{

                            Node weatherNode = dom.getElementsByTagName("yweather:units").item(0);
                            String speedUnit = weatherNode.getAttributes().getNamedItem("speed").getNodeValue();

                            // Adds the speed unit after the number, e.g. "10" becomes "10 "
                            // followed by the unit text.
                            wind = wind + " " + speedUnit;

                        }

                        catch(Exception e){
                            e.printStackTrace();
                        }


                    }



                }


            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            // If the activity is gone or finishing, this returns before the dismiss at the end,
            // leaving the dialog to onDestroy.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing())
                return;


            getMainTitle = getCityName + " Weather Report";
            // All labels are filled first; the failure branches below then overwrite them with the
            // unavailable message and empty texts.
            tempText.setText("Temperature feels like: " + temperature);
            conditionText.setText("Condition: " + condition);
            dateText.setText("Date: " + date);
            humidityText.setText("Humidity: " + humidity);
            windText.setText("Wind: " + wind);

            // These three checks match those in doInBackground, so the full report is shown only
            // when the icon and forecast text were actually built.
            if ((getDescriptionData == null) || (getDescriptionData.equals(""))) {

                tempText.setText("Sorry! Weather Data not Available at the moment for the city of " +
                        getCityName + ". Please try again later");
                conditionText.setText("");
                dateText.setText("");
                humidityText.setText("");
                windText.setText("");
                image.setImageDrawable(null);
                days.setText("");
                footer.setText("Source: Yahoo! Weather");

            }
            else if (!getDescriptionData.contains("<BR />")) {

                tempText.setText("Sorry! Weather Data not Available at the moment for the city of " +
                        getCityName + ". Please try again later");
                conditionText.setText("");
                dateText.setText("");
                humidityText.setText("");
                windText.setText("");
                image.setImageDrawable(null);
                days.setText("");
                footer.setText("Source: Yahoo! Weather");

            }
            else if (!getDescriptionData.contains("</b>")) {

                tempText.setText("Sorry! Weather Data not Available at the moment for the city of " +
                        getCityName + ". Please try again later");
                conditionText.setText("");
                dateText.setText("");
                humidityText.setText("");
                windText.setText("");
                image.setImageDrawable(null);
                days.setText("");
                footer.setText("Source: Yahoo! Weather");

            }

            else {



            title.setText(getMainTitle);
            image.setImageBitmap(icon);

            days.setText(getDaysText);

            // The forecast heading follows the unit the service reported. A unit other than "F" or
            // "C" leaves the heading text unchanged.
            if (degreeUnit.equals("F")) {
                forecastTitle.setText("Forecast in Degree Fahrenheit (\u00B0" + "F)");
            }
            else if (degreeUnit.equals("C")) {
                forecastTitle.setText("Forecast in Degree Celsius (\u00B0" + "C)");
            }

            footer.setText("Source: Yahoo! Weather" + "\n\n\n\n");

            }



            mProgressDialog.dismiss();



        }

    }



    /**
     * Returns the text of the element's first child when it is character data, such as text or
     * CDATA, and "" for any other first child or none.
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    // Get an image bitmap from a URL
    private Bitmap getBitmapFromURL(String src) {
        // Any failure to open or decode the stream is caught and leaves bitmap null, so the caller
        // gets null instead of an exception.
        Bitmap bitmap = null;
        try {
            URL url = new URL(src);
            InputStream stream = url.openStream();
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();



        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }
        // Scales the decoded image to 120 by 120 pixels with filtering; its aspect ratio is not
        // kept.
        return Bitmap.createScaledBitmap(bitmap, 120, 120, true);

    }



    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: it runs the normal back handling, then plays the
        // slide-out transition, and returns true so the default key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            onBackPressed();
            overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
            return true;
            //Handles the back Button.
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackPressed() {
        randomGenerator = new Random();
        // Stores a value from 0 to 99 in randomInt before the default back behaviour runs.
        randomInt = randomGenerator.nextInt(100);

        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    protected void onPause() {
        super.onPause();

    }

    public void onDestroy() {
        super.onDestroy();

        // Clears the generator created in onBackPressed.
        randomGenerator = null;

        // A weather task that ends after this screen has gone leaves its dialog to this dismiss.
        if (mProgressDialog != null) mProgressDialog.dismiss();


    }


    private boolean isDeviceOnline() {

        boolean isOnline;

        ConnectivityManager conMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeInfo = conMgr.getActiveNetworkInfo();

        // Reports online only when an active network exists and says it is connected; no active
        // network counts as offline.
        if (activeInfo != null && activeInfo.isConnected()) {
            isOnline = true;
        } else {
            isOnline = false;
        }

        return isOnline;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.custom_spinner, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home icon behaves like back with the slide transition. This switch has no break,
            // but the second switch has no home case, so nothing else runs for it.
            case android.R.id.home:


                onBackPressed(); //Home Button Icon on the Top Left corner of the action bar
                overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);


        }
        switch (item.getItemId()) {

            case R.id.exit: {
                // Finishes the activity with the opposite slide direction from the back and home
                // actions.
                finish(); //Close this screen
                overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
                break;

            }

            case R.id.share: { //Share the App with other applications e.g Bluetooth, SMS etc.

                // Builds a plain-text share intent holding the store link and offers it through a
                // chooser, with request code 1.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT,
                        "Download the app from the link below");
                share.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.belronia.worldinfo&hl=en"
                );
                startActivityForResult(Intent.createChooser(share,
                        "Select one of the following Applications to share this App"), 1);

                break;

            }

            case R.id.about: {

                // Opens the about screen through an implicit action string, which must match an
                // intent filter declared for that screen.
                Intent in = new Intent("com.belronia.worldinfo.ABOUTUS");
                startActivity(in);
                break;
            }
        }

        // Returns false for every item, even ones handled above.
        return false;
    }


}
