/*
 * Tests the time screen opened from MainActivity's menu. The first test compares the shown
 * capital, time and date with SimpleDateFormat output in the country's zone. The second checks
 * that the seconds view keeps changing while the screen is shown, also after a key other than
 * back, and that it stops changing after pause.
 */
package com.belronia.worldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeEritreaTest {

    /**
     * launchOn moves the pager to the country's page first, so the menu item passes that country's
     * extras.
     */
    private static ActivityController<? extends Activity> openTime(String country) throws Exception {
        MainActivity main = App.launchOn(country);
        shadowOf(main).clickMenuItem(R.id.time);
        return App.follow(main);
    }

    private static String shown(View screen) {
        // The three texts are joined in the order that matches the expected format below.
        return MainActivityTest.text(screen, R.id.time2) + MainActivityTest.text(screen, R.id.time5)
                + MainActivityTest.text(screen, R.id.time6);
    }

    private static String expected(String zone, long when) {
        // For 3 PM this gives "3:PM", then the weekday, month name and day number on a second
        // line.
        SimpleDateFormat format = new SimpleDateFormat("h:a\nEEEE, MMMM d", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(new Date(when));
    }

    @Test
    public void showsTheCapitalsTimeAndDateInItsZone() throws Exception {
        for (String[] capital : new String[][] {{"Japan", "Tokyo Japan", "Asia/Tokyo"},
                {"United States", "Washington, D.C. United States", "America/New_York"}}) {
            // Times are taken before and after building the screen, and the shown text must match
            // one of them, so a change of hour or day during the build still passes.
            long before = System.currentTimeMillis();
            View screen = openTime(capital[0]).get().getWindow().getDecorView();
            long after = System.currentTimeMillis();
            assertEquals(capital[1], MainActivityTest.text(screen, R.id.titleTime));
            // "Thursday, December 17th, 2026": drop the ordinal and the year to compare.
            String shown = shown(screen).replaceFirst("(\\d+)(st|nd|rd|th), \\d{4}$", "$1");
            assertTrue(shown, shown.equals(expected(capital[2], before)) || shown.equals(expected(capital[2], after)));
        }
    }

    @Test
    public void ticksWhileShownAndStopsOnPause() throws Exception {
        ActivityController<? extends Activity> time = openTime("Eritrea");
        View screen = time.get().getWindow().getDecorView();
        String seconds = MainActivityTest.text(screen, R.id.time4);
        // The seconds text must change within waitUntil's ten seconds while the screen is running.
        assertTrue(App.waitUntil(() -> !MainActivityTest.text(screen, R.id.time4).equals(seconds)));

        // A key other than back, such as volume, leaves the clock ticking.
        time.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        String afterKey = MainActivityTest.text(screen, R.id.time4);
        assertTrue(App.waitUntil(() -> !MainActivityTest.text(screen, R.id.time4).equals(afterKey)));

        time.pause();
        String paused = MainActivityTest.text(screen, R.id.time4);
        // Real time passes long enough for a running clock to move its seconds, then queued
        // messages are delivered; the text must still be unchanged.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, MainActivityTest.text(screen, R.id.time4));
    }
}
