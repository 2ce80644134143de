/*
 * Stand-in for the Mobile Ads SDK's AdSize: an anchored adaptive banner is the given width in dp
 * and a height that follows it, within the SDK's documented 50 to 90 dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width * 50 / 320)));
    }
}
