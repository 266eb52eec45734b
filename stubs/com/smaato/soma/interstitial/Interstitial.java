/*
 * Part of the stand-in for Smaato's SOMA SDK, which no registry serves: the interstitial. Nothing
 * goes to a network; a load answers LOAD_MILLIS later on the main looper, and a test plays the
 * person watching a shown ad.
 */
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class Interstitial {
    static final long LOAD_MILLIS = 1000;

    /** Set by a test: the next load fails. */
    public static boolean failNextLoad = false;
    /** Set by a test: the viewer taps each ad shown before closing it. */
    public static boolean viewerTaps = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private InterstitialAdListener listener;
    private boolean ready;

    /**
     * The context is ignored in this stub, unlike the SOMA interstitial, which uses it to build
     * its ad.
     */
    public Interstitial(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    /** This stand-in reads no location. */
    public void setLocationUpdateEnabled(boolean enabled) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void asyncLoadNewBanner() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (failNextLoad) {
                    failNextLoad = false;
                    listener.onFailedToLoadAd();
                } else {
                    ready = true;
                    listener.onReadyToShow();
                }
            }
        }, LOAD_MILLIS);
    }

    public boolean isInterstitialReady() {
        return ready;
    }

    /** A ready ad is used up, watched and closed; one that is not ready is not shown. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWillShow();
                if (viewerTaps) {
                    listener.onWillOpenLandingPage();
                }
                listener.onWillClose();
            }
        });
    }
}
