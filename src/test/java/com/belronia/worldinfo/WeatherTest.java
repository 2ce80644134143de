/*
 * Tests the weather screen. For Japan it checks the report's title, current values and seven-day
 * forecast against patterns and expects an icon. For a city the service does not know, it expects
 * an apology, no forecast and no icon. It then runs the background task on an error document to
 * show that such an answer is read without throwing.
 */
package com.belronia.worldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private static View loaded(Weather weather) throws InterruptedException {
        View screen = weather.getWindow().getDecorView();
        // Both the report and the apology fill tempText, so non-empty text means the answer has
        // been shown.
        assertTrue(App.waitUntil(() -> !MainActivityTest.text(screen, R.id.tempText).isEmpty()));
        return screen;
    }

    @Test
    public void showsTheReportForTheCapital() throws Exception {
        MainActivity main = App.launchOn("Japan");
        shadowOf(main).clickMenuItem(R.id.weather);
        View screen = loaded((Weather) App.follow(main).get());

        assertEquals("Tokyo Weather Report", MainActivityTest.text(screen, R.id.weather_title));
        assertTrue(MainActivityTest.text(screen, R.id.tempText).matches("Temperature feels like: -?\\d+°C"));
        assertTrue(MainActivityTest.text(screen, R.id.conditionText).matches("Condition: (Sunny|Partly Cloudy|Cloudy|Rain|Snow)"));
        assertTrue(MainActivityTest.text(screen, R.id.dateText).matches("Date: \\d{1,2} [A-Z][a-z]{2} \\d{4}"));
        assertTrue(MainActivityTest.text(screen, R.id.humidityText).matches("Humidity: \\d+%"));
        assertTrue(MainActivityTest.text(screen, R.id.windText).matches("Wind: \\d+ km/h"));
        assertEquals("Forecast in Degree Celsius (°C)", MainActivityTest.text(screen, R.id.forecast_title));
        // Days are separated by blank lines; trim drops the blank lines at the ends before the
        // split.
        String[] days = MainActivityTest.text(screen, R.id.day1).trim().split("\n\n");
        assertEquals(7, days.length);
        // For example "Mon - High: 24  Low: 17  Sunny", with two spaces between the parts.
        assertTrue(days[0], days[0].matches("[A-Z][a-z]{2} - High: -?\\d+  Low: -?\\d+  [A-Za-z ]+"));
        assertNotNull(((ImageView) screen.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void apologisesForAPlaceTheServiceDoesNotKnow() throws Exception {
        // The screen is built here from a hand-made intent, so the app is launched first to get
        // the same setup as the menu path.
        App.launch();
        Intent intent = new Intent().putExtra("city", "Atlantis").putExtra("country", "Ocean");
        Weather weather = Robolectric.buildActivity(Weather.class, intent).setup().get();
        View screen = loaded(weather);

        assertEquals("Sorry! Weather Data not Available at the moment for the city of Atlantis. Please try again later",
                MainActivityTest.text(screen, R.id.tempText));
        assertEquals("", MainActivityTest.text(screen, R.id.day1));
        assertNull(((ImageView) screen.findViewById(R.id.icon)).getDrawable());

        // An answer with no results element, such as the service's error document, is read without a crash.
        File error = File.createTempFile("yql", ".xml");
        error.deleteOnExit();
        Files.write(error.toPath(), "<?xml version=\"1.0\"?>\n<error><description>Query syntax error(s)</description></error>\n"
                .getBytes(StandardCharsets.UTF_8));
        // doInBackground runs on the test thread with a file URL, and the test passes if it
        // returns without throwing.
        weather.new retrieve_weatherTask(weather).doInBackground(error.toURI().toString());
    }
}
