/*
 * Part of the Heyzap stand-in: the video format.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class VideoAd {
    static final AdFormat FORMAT = new AdFormat("video");

    public static boolean isAvailable() {
        return FORMAT.isAvailable();
    }

    public static void display(Activity activity) {
        FORMAT.display(activity);
    }

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        FORMAT.setOnStatusListener(listener);
    }

    public static void fetch() {
        FORMAT.fetch();
    }
}
