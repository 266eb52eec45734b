/*
 * Part of the Heyzap stand-in: the interstitial format.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
    static final AdFormat FORMAT = new AdFormat("interstitial");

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
