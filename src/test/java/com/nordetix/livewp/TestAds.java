/*
 * Gives every test a clean start and a few readers. reset() reaches private statics of RcAd,
 * RcAdHome, the Heyzap classes and Constant by reflection and sets them to null, zero or false.
 * The other helpers advance the main looper, list the EventUtil log, find the latest dialog's view
 * and read a TextView. Calls turns each listener callback into a short string, so a test can
 * assert a whole sequence with one list.
 */
package com.nordetix.livewp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.nordetix.livewp.coins.GetCoinsListener;
import com.nordetix.livewp.coins.InterstitialListener;
import com.nordetix.livewp.coins.RcAd;
import com.nordetix.livewp.coins.RcAdHome;
import com.nordetix.livewp.utils.EventUtil;
import com.smaato.soma.interstitial.Interstitial;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad singletons, the flags and the stand-ins keep static state: reset() puts it back as a new
 * process has it. Calls records what RcAd and RcAdHome tell their listeners.
 */
public class TestAds {

    /**
     * Call this before building an activity: getInstance hands back a cached object, so leftover
     * state would skip the setup under test.
     */
    public static void reset() throws Exception {
        // Fields are found by name, so renaming one in RcAd or RcAdHome makes this throw
        // NoSuchFieldException.
        setField(RcAd.class, null, "instance", null);
        setField(RcAd.class, null, "interstitial", null);
        setField(RcAd.class, null, "video_count", 0);
        RcAd.mActivity = null;
        setField(RcAdHome.class, null, "instance", null);
        setField(RcAdHome.class, null, "interstitial", null);
        Constant.homeFullScreenShow = false;
        Constant.homeHeyzapFullScreenShow = false;
        // These switches shape the next run: failNextLoad fails the next Smaato load, and
        // viewerTaps and viewerClicks make shown ads report a click.
        Interstitial.failNextLoad = false;
        Interstitial.viewerTaps = false;
        HeyzapAds.viewerClicks = false;
        setField(HeyzapAds.class, null, "networkCallbackListener", null);
        // Each Heyzap format keeps its availability and listener on a static FORMAT object;
        // clearing them makes every format unavailable until it is fetched again.
        for (Class<?> format : new Class<?>[]{InterstitialAd.class, IncentivizedAd.class, VideoAd.class}) {
            Object state = field(format, "FORMAT").get(null);
            setField(state.getClass(), state, "available", false);
            setField(state.getClass(), state, "listener", null);
        }
    }

    /** Smaato's interstitial of RcAd or RcAdHome. */
    public static Interstitial smaato(Class<?> owner) throws Exception {
        return (Interstitial) field(owner, "interstitial").get(null);
    }

    /** Runs the main looper for millis of simulated time. */
    public static void idle(long millis) {
        // idle(0) runs only the tasks already due; the tests still sleep where a check reads the
        // real clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventUtil.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /** The view that the latest dialog was given: what a person clicks. */
    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The window wraps the content, so the first child of android.R.id.content is the view
        // given to setContentView; with no dialog shown yet this throws NullPointerException.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static class Calls implements GetCoinsListener, InterstitialListener {
        public final List<String> calls = new ArrayList<>();

        /**
         * True for any grant of any amount, such as coins 50 1.
         */
        public boolean anyCoins() {
            for (String call : calls) {
                if (call.startsWith("coins")) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onCoinsGeted(int coins, int type) {
            calls.add("coins " + coins + " " + type);
        }

        @Override
        public void onDialogClicked() {
            calls.add("clicked");
        }

        @Override
        public void onInterstitialReadyToShow() {
            calls.add("ready");
        }

        @Override
        public void onInterstitialWillShow() {
            calls.add("show");
        }

        @Override
        public void onInterstitialWillOpenLandingPage() {
            calls.add("landing");
        }

        @Override
        public void onInterstitialWillClose() {
            calls.add("close");
        }

        @Override
        public void onInterstitialFailedToLoadAd() {
            calls.add("failed");
        }
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // Needed for private fields; getDeclaredField sees only the fields declared on owner
        // itself.
        field.setAccessible(true);
        return field;
    }

    private static void setField(Class<?> owner, Object target, String name, Object value) throws Exception {
        field(owner, name).set(target, value);
    }
}
