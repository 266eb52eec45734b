/*
 * Checks RcAdHome through its public calls. It covers one shared instance with MAC-based Smaato
 * targeting, interstitials that auto-show within a time window, Heyzap videos and adspace changes.
 * It also covers back ads and the unlock and get-more dialogs. Simulated time from idle lets ads
 * load, while Thread.sleep covers windows measured on the real clock. Each test resets the static
 * ad state and builds a bare Activity, so no MainActivity ads interfere.
 */
package com.nordetix.livewp.coins;

import static com.nordetix.livewp.TestAds.dialogView;
import static com.nordetix.livewp.TestAds.events;
import static com.nordetix.livewp.TestAds.idle;
import static com.nordetix.livewp.TestAds.smaato;
import static com.nordetix.livewp.TestAds.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.heyzap.sdk.ads.VideoAd;
import com.nordetix.livewp.R;
import com.nordetix.livewp.TestAds;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.interstitial.Interstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class RcAdHomeTest {
    private Activity activity;
    private final TestAds.Calls calls = new TestAds.Calls();

    @Before
    public void setUp() throws Exception {
        TestAds.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Installs a connection on the WifiManager of the application context, so a MAC read at
     * getInstance sees mac; passing null leaves the info without an address.
     */
    private void setMac(String mac) {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void getInstanceBuildsItsInterstitialOnceTargetedByTheMac() throws Exception {
        setMac("02:00:00:00:00:0b"); // last digit 11: odd, so male aged 31
        RcAdHome home = RcAdHome.getInstance(activity, 5);
        // A second call returns the first object and ignores its own number.
        assertSame(home, RcAdHome.getInstance(activity, 6));
        Interstitial smaato = smaato(RcAdHome.class);
        assertEquals(0, smaato.getAdSettings().getPublisherId());
        assertEquals(UserSettings.Gender.MALE, smaato.getUserSettings().getUserGender());
        assertEquals(31, smaato.getUserSettings().getAge());
        idle(1000);
        assertTrue(home.isInterstitialAvailable());

        // reset drops the cached instance, so the next getInstance builds a new interstitial from
        // the new MAC.
        TestAds.reset();
        setMac(null);
        RcAdHome.getInstance(activity, 5);
        assertEquals(UserSettings.Gender.MALE, smaato(RcAdHome.class).getUserSettings().getUserGender());
        // With no MAC the targeting is male aged 30.
        assertEquals(30, smaato(RcAdHome.class).getUserSettings().getAge());
    }

    @Test
    public void showInterstitialAutoShowsAnAdReadyWithinItsWindowOnly() throws Exception {
        RcAdHome home = RcAdHome.getInstance(activity, 0);
        home.setInterstitialListener(calls);
        idle(1000);
        // The first call shows the ready ad at once; the next load begins when that ad closes.
        home.showInterstitial(activity);
        idle(0);
        home.showInterstitial(activity); // not ready: the next load is pending
        // Idling lets the pending load finish within AD_AUTO_TIMEOUT, so the second call's ad
        // shows too, giving a second ready, show and close.
        idle(1000);
        assertEquals(asList("ready", "show", "close", "ready", "show", "close"), calls.calls);

        calls.calls.clear();
        home.showInterstitial(activity);
        Thread.sleep(RcAdHome.AD_AUTO_TIMEOUT + 100); // the windows run on the wall clock
        idle(1000);
        // Past the window the load only reports ready, and nothing is shown.
        assertEquals(asList("ready"), calls.calls);
    }

    @Test
    public void showVideoPlaysAFetchedVideoOrSaysThereIsNone() {
        RcAdHome home = RcAdHome.getInstance(activity, 0);
        home.showVideo(activity);
        // No video has been fetched, so only a toast appears.
        assertEquals("rcHome Video not aviable", ShadowToast.getTextOfLatestToast());

        home.fecchAd();
        idle(1000);
        home.showVideo(activity);
        // After fecchAd and a second of loading, the video plays and is used up.
        assertFalse(VideoAd.isAvailable());
    }

    @Test
    public void changeAdspaceIdAppliesToTheExistingInterstitial() throws Exception {
        RcAdHome home = RcAdHome.getInstance(activity, 0);
        home.changeAdspaceId(99);
        // The change applies to the interstitial already built, not only to later ones.
        assertEquals(99, smaato(RcAdHome.class).getAdSettings().getAdspaceId());
    }

    @Test
    public void backAdsAutoShowWithinTheWindowAndGrantNoCoins() {
        RcAdHome home = RcAdHome.getInstance(activity, 0);
        idle(1000);
        // Gives RcAdHome a coin listener, so the final anyCoins check would catch a grant from the
        // back ads.
        RcAdHome.getMoreCoins(activity, calls);
        Interstitial.viewerTaps = true;
        home.showBackInterstitial(activity, true, 2);
        idle(0);
        home.showBackInterstitial(activity, true, 2); // not ready: shown when the next load is
        idle(1000);
        // Expects one display and two clicks: the ad shown once its load finished logs only its
        // click.
        assertEquals(asList("Display_smaato_back", "Click_smaato_back", "Click_smaato_back"), events());
        assertFalse(calls.anyCoins());
    }

    @Test
    public void backHeyzapAdShowsThreeSecondsLaterUnlessSmaatoShowsFirst() throws Exception {
        Interstitial.failNextLoad = true;
        RcAdHome home = RcAdHome.getInstance(activity, 0);
        home.fecchAd();
        idle(1000); // Smaato's load failed and is retried; the video is ready
        home.setInterstitialListener(calls);

        // Smaato's retried load is ready before the three-second delay ends, so Smaato shows and
        // the video stays available.
        home.showBackInterstitialHeyzap(activity, true, 2);
        idle(1000);
        Thread.sleep(3500);
        idle(0);
        assertTrue(calls.calls.contains("show"));
        assertTrue(VideoAd.isAvailable());

        activity.finish(); // the video shows on the activity that asks, not the finished first one
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // No idle has run since Smaato showed, so its reload is still pending and the video plays
        // after the delay.
        home.showBackInterstitialHeyzap(next, true, 2);
        Thread.sleep(3500);
        idle(0);
        assertFalse(VideoAd.isAvailable());
    }

    @Test
    public void unlockDialogOffersAVideoFirstElseTheFullScreenAdAndGrantsNoCoins() {
        ShareAndDownLoad.buildInstance(activity).addPoints(15);
        RcAdHome home = RcAdHome.getInstance(activity, 0);
        idle(1000);
        Interstitial.viewerTaps = true;
        RcAdHome.getCoins(activity, calls, true, 2, "http://example.com", "wallpaper");
        // The stored 15 coins appear in the dialog.
        assertEquals("15", text(dialogView(), R.id.tv_dialog_coins));
        // With no video fetched, the click shows Smaato and logs index 2.
        dialogView().performClick();
        idle(0);

        home.fecchAd();
        idle(1000);
        RcAdHome.getCoins(activity, calls, false, 2, "http://example.com", "wallpaper");
        View dialog = dialogView();
        // With a video fetched, the dialog takes a layout without tv_dialog_coins; its click plays
        // the video and logs the asset name.
        assertNull(dialog.findViewById(R.id.tv_dialog_coins));
        dialog.performClick();
        assertFalse(VideoAd.isAvailable());
        assertTrue(home.isInterstitialAvailable());
        // Each click reached onDialogClicked once, and neither one granted coins.
        assertEquals(asList("clicked", "clicked"), calls.calls);
        assertEquals(asList("Display_smaato_unclock", "getCoinsByFullscreenAd 2", "Click_smaato_unclock",
                "Display_heyzap_unclock", "getCoinsByRewarded wallpaper"), events());
    }

    @Test
    public void getMoreCoinsOffersAVideoFirstAndGrants25ForAnInterstitial() {
        RcAdHome home = RcAdHome.getInstance(activity, 0);
        idle(1000);
        RcAdHome.getMoreCoins(activity, calls);
        dialogView().findViewById(R.id.tv_ok).performClick();
        idle(0);
        // Smaato ran and closed, granting 25 coins of type 2.
        assertEquals(asList("coins 25 2"), calls.calls);

        home.fecchAd();
        idle(1000);
        RcAdHome.getMoreCoins(activity, calls);
        dialogView().findViewById(R.id.tv_ok).performClick();
        assertFalse(VideoAd.isAvailable());
        assertTrue(home.isInterstitialAvailable());

        RcAdHome.getMoreCoins(activity, calls);
        dialogView().findViewById(R.id.tv_ok).performClick();
        // Dropping the listener before idle(0) loses the grants still pending from the video and
        // the third Smaato ad.
        home.removeListener();
        idle(0);
        assertEquals(asList("coins 25 2"), calls.calls);
        assertEquals(asList("Display_smaato_getmore", "Display_heyzap_getmore", "Display_smaato_getmore"), events());
    }
}
