/*
 * Robolectric tests that start the app from its launcher entry and check MainActivity's pager and
 * first page. The first test checks the page count, the page titles in the data file's order and
 * the fact lines on Argentina's page. The second clicks share and copy and compares their texts.
 * The third waits for the map and flag images to load, then checks their sizes and the progress
 * bar. Each test launches afresh through App.launch, which waits out the splash.
 */
package com.belronia.worldinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensOnePageForEachCountryWithItsFacts() throws Exception {
        MainActivity activity = App.launch();
        PagerAdapter pages = activity.viewPager.getAdapter();
        // The data file holds 22 countries and titles follow file order, so index 6 is Eritrea and
        // the last index, 21, is the United States.
        assertEquals(22, pages.getCount());
        assertEquals("Argentina", pages.getPageTitle(0));
        assertEquals("Eritrea", pages.getPageTitle(6));
        assertEquals("United States", pages.getPageTitle(21));

        // App.page finds the fragment whose image_source argument is 0, which need not be the
        // first fragment the manager holds.
        View page = App.page(activity, 0).getView();
        assertEquals("Country: Argentina", text(page, R.id.country_name));
        assertEquals("Country Symbol: AR", text(page, R.id.country_abbriviation));
        assertEquals("Life Expectancy: 77.4", text(page, R.id.life_expectancy));
        assertEquals("Population Density: 17/km²", text(page, R.id.population_density));
        assertEquals("Surface Area: 2,780,400 km²", text(page, R.id.surface_area));
        assertEquals("Per Capita in USD: 13,731", text(page, R.id.percapita));
    }

    @Test
    public void shareAndCopyGiveThePageFacts() throws Exception {
        MainActivity activity = App.launch();
        View page = App.page(activity, 0).getView();

        page.findViewById(R.id.button_share_data).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Argentina's brief data for reference or analysis\n", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String facts = send.getStringExtra(Intent.EXTRA_TEXT);
        String[] lines = facts.split("\n");
        // One line per fact, 24 in all: the country name is first, population is twelfth at index
        // 11, and per capita is last at index 23.
        assertEquals(24, lines.length);
        assertEquals("Country: Argentina", lines[0]);
        assertEquals("Population: 46.7 M", lines[11]);
        assertEquals("Per Capita in USD: 13,731", lines[23]);

        page.findViewById(R.id.button_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same text on the clipboard that share sends, so the share text serves as
        // the expected value.
        assertEquals(facts, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Info Copied, you can paste it to any text editor ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageLoadsMapAndFlagThenHidesTheProgressBar() throws Exception {
        MainActivity activity = App.launch();
        View page = App.page(activity, 0).getView();
        ImageView map = page.findViewById(R.id.image);
        ImageView flag = page.findViewById(R.id.imageFlag);
        // The images arrive on background threads, so the test polls for up to ten seconds. The
        // progress bar is checked only after both images are set.
        assertEquals(true, App.waitUntil(() -> map.getDrawable() != null && flag.getDrawable() != null));
        assertEquals(View.GONE, page.findViewById(R.id.simpleProgressBar).getVisibility());
        Bitmap mapImage = ((BitmapDrawable) map.getDrawable()).getBitmap();
        Bitmap flagImage = ((BitmapDrawable) flag.getDrawable()).getBitmap();
        // The 800x500 map, scaled down to the page's 400x200; the 250x150 flag.
        assertEquals(400, mapImage.getWidth());
        assertEquals(200, mapImage.getHeight());
        assertEquals(250, flagImage.getWidth());
        assertEquals(150, flagImage.getHeight());
        // The map view is as wide as the page and as tall as its image's aspect ratio makes it.
        assertEquals(map.getWidth() * 200 / 400, map.getHeight());
    }

    /**
     * Shared by the other test classes; the view with this id must be a TextView or the cast
     * fails.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
