/*
 * Writes each ad and coin event as one info-level log line under TAG, and the tests read the
 * events back from that log. NewAd messages are fixed strings naming the action, network and
 * placement. Inside and NEW use the same two prefixes and append a wallpaper name or an index.
 */
package com.nordetix.livewp.utils;

import android.content.Context;
import android.util.Log;

/**
 * Ad and coin events, each written to the log under one tag.
 */
public class EventUtil {
    /**
     * Public so TestAds can pick these lines out of the log by tag.
     */
    public static final String TAG = "EventUtil";

    /**
     * Every event passes through here, so the log holds the events in call order.
     */
    private static void report(String event) {
        Log.i(TAG, event);
    }

    /** Displays and clicks of the ads by placement. */
    public static class NewAd {
        public static void Click_smaato_homepage(Context context) {
            report("Click_smaato_homepage");
        }

        public static void Click_smaato_back(Context context) {
            report("Click_smaato_back");
        }

        public static void Click_smaato_getmore(Context context) {
            report("Click_smaato_getmore");
        }

        /**
         * The logged text keeps the method's own spelling, and the tests compare it exactly, for
         * example Click_smaato_unclock.
         */
        public static void Click_smaato_unclock(Context context) {
            report("Click_smaato_unclock");
        }

        public static void Click_heyzap_getmore(Context context) {
            report("Click_heyzap_getmore");
        }

        public static void Click_heyzap_unclock(Context context) {
            report("Click_heyzap_unclock");
        }

        public static void Display_smaato_back(Context context) {
            report("Display_smaato_back");
        }

        public static void Display_smaato_getmore(Context context) {
            report("Display_smaato_getmore");
        }

        public static void Display_smaato_unclock(Context context) {
            report("Display_smaato_unclock");
        }

        public static void Display_heyzap_getmore(Context context) {
            report("Display_heyzap_getmore");
        }

        public static void Display_heyzap_unclock(Context context) {
            report("Display_heyzap_unclock");
        }
    }

    /** Unlock dialog clicks for a wallpaper, by asset name. */
    public static class Inside {
        /**
         * Uses the same prefix as NEW.getCoinsByFullscreenAd, so only the argument tells them
         * apart: getCoinsByFullscreenAd wallpaper here, against getCoinsByFullscreenAd 2 from NEW.
         */
        public static void getCoinsByFullscreenAd(Context context, String assetName) {
            report("getCoinsByFullscreenAd " + assetName);
        }

        public static void getCoinsByRewarded(Context context, String assetName) {
            report("getCoinsByRewarded " + assetName);
        }
    }

    /** Unlock dialog clicks for a download, by index. */
    public static class NEW {
        public static void getCoinsByFullscreenAd(Context context, int index) {
            report("getCoinsByFullscreenAd " + index);
        }

        public static void getCoinsByRewarded(Context context, int index) {
            report("getCoinsByRewarded " + index);
        }
    }
}
