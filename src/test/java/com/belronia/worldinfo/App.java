package com.belronia.worldinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs the app as a launcher does, and follows it from screen to screen. */
final class App {

    private App() {
    }

    /** Starts the manifest's launcher activity, waits out the splash and returns the screen it opens. */
    static MainActivity launch() throws Exception {
        StandInServer.startOnce();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (MainActivity) follow(splash).get();
    }

    /** Builds and shows the activity that the given one started last, laid out. */
    static ActivityController<? extends Activity> follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** MainActivity's pager moved to the named country's page. */
    static MainActivity launchOn(String country) throws Exception {
        MainActivity activity = launch();
        activity.viewPager.setCurrentItem(Arrays.asList(MainActivity.country).indexOf(country), false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Fragment page(MainActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("image_source") == position) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Lets real threads (Picasso, AsyncTask, the clock) run and the main looper deliver, up to ten seconds. */
    static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
