/*
 * Stand-in for the Heyzap ads SDK, which no registry serves: only the members that this project
 * calls. Nothing goes to a network; fetches and displays answer on the main looper, and a test
 * plays the person watching.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    public interface NetworkCallbackListener {
        void onNetworkCallback(String network, String event);
    }

    /** Set by a test: the viewer taps each ad displayed before closing it. */
    public static boolean viewerClicks = false;

    static NetworkCallbackListener networkCallbackListener;

    /** Fetches the three formats. */
    public static void start(String publisherId, Activity activity) {
        // The publisher id and activity are ignored in this stub, unlike the Heyzap SDK, which
        // needs them to start its session.
        InterstitialAd.fetch();
        IncentivizedAd.fetch();
        VideoAd.fetch();
    }

    public static void setNetworkCallbackListener(NetworkCallbackListener listener) {
        networkCallbackListener = listener;
    }
}
