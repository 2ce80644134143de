/*
 * Tests the option menus of the screens MainActivity opens: rank, time and weather. Each screen is
 * reached by launching the app, clicking a main-menu item and building the activity from the
 * intent that click started. The rank and time screens must share the store link, open the about
 * screen through its action string and leave with one animation on exit. The rank screen must also
 * open the app list. All three screens must leave with the other animation on back or toolbar
 * home.
 */
package com.belronia.worldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.belronia.worldinfo&hl=en";

    /** A new screen from MainActivity's menu item, on the first country's page. */
    private static Activity open(int mainMenuItem) throws Exception {
        MainActivity main = App.launch();
        // MainActivity's pager is on its first page, so the time and weather screens get the first
        // country's extras.
        shadowOf(main).clickMenuItem(mainMenuItem);
        return App.follow(main).get();
    }

    /** The item's screen, built from the intent it started, as the action's intent filter resolves it. */
    private static View screenFor(Activity from, int item, String action) throws ClassNotFoundException {
        shadowOf(from).clickMenuItem(item);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // Resolving through the package manager checks that the manifest maps the action string to
        // a screen, rather than naming the class in the test.
        String screen = from.getPackageManager().resolveActivity(started, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), started).setup().get()
                .findViewById(android.R.id.content);
    }

    private static void assertShowsAbout(View about) {
        // The about layout must have a ViewGroup root whose first child holds the name and the
        // description as its first two TextViews.
        ViewGroup texts = (ViewGroup) ((ViewGroup) about).getChildAt(0);
        assertEquals("World Info", ((TextView) texts.getChildAt(0)).getText().toString());
        assertTrue(((TextView) texts.getChildAt(1)).getText().toString().startsWith("Facts, maps and flags"));
    }

    private static void assertSharesStoreLink(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.share);
        // The started intent is a chooser, and the send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertLeft(Activity activity, int enterAnimation) {
        assertTrue(activity.isFinishing());
        // The enter animation tells the ways of leaving apart: the exit item uses left_push_in,
        // while back and home use right_push_in.
        assertEquals(enterAnimation, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void mapMenuSharesOpensAboutAndAppListAndExits() throws Exception {
        Activity rank = open(R.id.rank);
        assertSharesStoreLink(rank);
        assertShowsAbout(screenFor(rank, R.id.about, "com.belronia.worldinfo.ABOUTUS"));
        TextView apps = (TextView) ((ViewGroup) screenFor(rank, R.id.yosidroid_app_list,
                "com.belronia.worldinfo.YOSIDROIDAPPLIST")).getChildAt(0);
        // The app list's first link is the store page without the language parameter that the
        // shared link carries.
        assertEquals("https://play.google.com/store/apps/details?id=com.belronia.worldinfo", apps.getUrls()[0].getURL());
        shadowOf(rank).clickMenuItem(R.id.exit);
        assertLeft(rank, R.anim.left_push_in);
    }

    @Test
    public void customSpinnerSharesOpensAboutAndExits() throws Exception {
        Activity time = open(R.id.time);
        assertSharesStoreLink(time);
        assertShowsAbout(screenFor(time, R.id.about, "com.belronia.worldinfo.ABOUTUS"));
        shadowOf(time).clickMenuItem(R.id.exit);
        assertLeft(time, R.anim.left_push_in);
    }

    @Test
    public void backKeyAndToolbarHomeLeaveTheScreen() throws Exception {
        // Each screen is opened twice with a fresh launch, because the first copy is already
        // finishing after back.
        for (int screen : new int[] {R.id.rank, R.id.time, R.id.weather}) {
            Activity back = open(screen);
            back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertLeft(back, R.anim.right_push_in);

            Activity home = open(screen);
            shadowOf(home).clickMenuItem(android.R.id.home);
            assertLeft(home, R.anim.right_push_in);
        }
    }
}
