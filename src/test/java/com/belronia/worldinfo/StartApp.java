/*
 * Prints the toolbar title, then all page titles joined by " | ", then each fact line on the first
 * country's page, so the test output shows what the app opens on.
 */
package com.belronia.worldinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: runs the app from its launcher in Robolectric and prints the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = App.launch();
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < activity.viewPager.getAdapter().getCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(activity.viewPager.getAdapter().getPageTitle(i));
        }
        System.out.println(titles);
        ViewGroup facts = (ViewGroup) App.page(activity, 0).getView().findViewById(R.id.country_name).getParent();
        for (int i = 0; i < facts.getChildCount(); i++) {
            View child = facts.getChildAt(i);
            // Button extends TextView, so buttons are excluded explicitly to keep only the fact
            // lines.
            if (child instanceof TextView && !(child instanceof android.widget.Button)) {
                System.out.println(((TextView) child).getText());
            }
        }
    }
}
