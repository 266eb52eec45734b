/*
 * Part of the Heyzap stand-in: one ad format's state. A fetch makes it available FETCH_MILLIS
 * later; a display uses it up and the viewer closes it. It fails to show on a finishing activity.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

class AdFormat {
    static final long FETCH_MILLIS = 1000;
    private static final String TAG = "default";

    private final String name;
    private volatile boolean available;
    private HeyzapAds.OnStatusListener listener;

    AdFormat(String name) {
        this.name = name;
    }

    boolean isAvailable() {
        return available;
    }

    void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Heyzap, always succeeds after FETCH_MILLIS, loading nothing.
     */
    void fetch() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                available = true;
                if (HeyzapAds.networkCallbackListener != null) {
                    HeyzapAds.networkCallbackListener.onNetworkCallback("heyzap", name + " available");
                }
                if (listener != null) {
                    listener.onAvailable(TAG);
                }
            }
        }, FETCH_MILLIS);
    }

    void display(Activity activity) {
        final boolean shown = available && !activity.isFinishing();
        if (shown) {
            available = false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!shown) {
                    listener.onFailedToShow(TAG);
                    return;
                }
                // Show, optional click and hide come together, so the ad closes at once instead of
                // on user dismissal.
                listener.onShow(TAG);
                if (HeyzapAds.viewerClicks) {
                    listener.onClick(TAG);
                }
                listener.onHide(TAG);
            }
        });
    }
}
