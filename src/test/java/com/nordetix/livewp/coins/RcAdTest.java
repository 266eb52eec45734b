/*
 * Checks RcAd through its public calls. It covers one shared instance with Smaato targeting and a
 * Heyzap start, and the one-time home ad taken from whichever network is ready first. It also
 * covers auto-show windows, reload pacing, unlock and back ads, both dialogs with their grants,
 * the listener's events, and the need for an instance before any dialog. Coins are asserted
 * through TestAds.Calls, and displays and clicks through the EventUtil log; idle moves simulated
 * time, while Thread.sleep covers windows measured on the real clock.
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

import android.app.Activity;
import android.view.View;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.nordetix.livewp.Constant;
import com.nordetix.livewp.R;
import com.nordetix.livewp.TestAds;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.interstitial.Interstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RcAdTest {
    private Activity activity;
    private final TestAds.Calls calls = new TestAds.Calls();

    @Before
    public void setUp() throws Exception {
        TestAds.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Keeps the home full-screen ad out of tests of the other RcAd features. */
    private RcAd startWithoutHomeAd() {
        // What counts is setting the flags before the first ad is ready: the getInstance test sets
        // them after creating the instance but before idling.
        Constant.homeFullScreenShow = true;
        Constant.homeHeyzapFullScreenShow = true;
        return RcAd.getInstance(activity);
    }

    @Test
    public void getInstanceStartsSmaatoWithMacTargetingAndHeyzapOnce() throws Exception {
        RcAd ad = RcAd.getInstance(activity, 7);
        // The later call returns the same object, so the arguments of the first call stay in
        // effect.
        assertSame(ad, RcAd.getInstance(activity));
        Interstitial smaato = smaato(RcAd.class);
        assertEquals(1100024414, smaato.getAdSettings().getPublisherId());
        assertEquals(130163899, smaato.getAdSettings().getAdspaceId());
        // The emulated Wi-Fi MAC is 02:00:00:00:00:00: last digit 0, even, so female aged 20.
        assertEquals(UserSettings.Gender.FEMALE, smaato.getUserSettings().getUserGender());
        assertEquals(20, smaato.getUserSettings().getAge());

        Constant.homeFullScreenShow = true;
        Constant.homeHeyzapFullScreenShow = true;
        idle(1000);
        assertTrue(smaato.isInterstitialReady());
        assertTrue(InterstitialAd.isAvailable() && IncentivizedAd.isAvailable() && VideoAd.isAvailable());
        // Heyzap's start is confirmed by a line under the smaato tag that names the heyzap
        // network.
        assertTrue(ShadowLog.getLogsForTag("smaato").stream()
                .anyMatch(item -> item.msg.startsWith("HeyzapAds mainr network=heyzap")));
    }

    @Test
    public void firstReadySmaatoAdIsShownAsTheHomeBackAd() {
        RcAd.getInstance(activity);
        idle(1000);
        // Without the flags, the first ready Smaato ad is shown as the home back ad, leaving
        // Heyzap's interstitial unused.
        assertTrue(Constant.homeFullScreenShow);
        assertFalse(Constant.homeHeyzapFullScreenShow);
        assertEquals(asList("Display_smaato_back"), events());
        assertTrue(InterstitialAd.isAvailable());
    }

    @Test
    public void heyzapInterstitialIsShownOnceWhenItIsReadyFirst() {
        Interstitial.failNextLoad = true;
        RcAd.getInstance(activity);
        idle(1000);
        // Smaato's first load failed, so Heyzap's interstitial was ready first and was shown as
        // the home ad.
        assertTrue(Constant.homeHeyzapFullScreenShow);
        assertFalse(InterstitialAd.isAvailable());

        // A later fetch stays available, because the set flag limits the home ad to one showing.
        InterstitialAd.fetch();
        idle(1000);
        assertTrue(InterstitialAd.isAvailable());
    }

    @Test
    public void showInterstitialAutoShowsAnAdReadyWithinItsWindowOnly() throws Exception {
        RcAd ad = startWithoutHomeAd();
        ad.setInterstitialListener(calls);
        // Asked before the ad is ready; the ad still shows when its load lands inside
        // AD_AUTO_TIMEOUT.
        ad.showInterstitial(activity);
        idle(1000);
        assertEquals(asList("ready", "show", "close"), calls.calls);

        calls.calls.clear();
        ad.showInterstitial(activity);
        Thread.sleep(RcAd.AD_AUTO_TIMEOUT + 100); // the windows run on the wall clock
        idle(1000);
        assertEquals(asList("ready"), calls.calls);
        // The ad that missed its window stays ready for a later call.
        assertTrue(smaato(RcAd.class).isInterstitialReady());
    }

    @Test
    public void aReloadIsRequestedAtMostEveryAdTimeoutAndAFailureIsNotRetriedWhileAnAdIsReady() throws Exception {
        RcAd ad = startWithoutHomeAd();
        ad.setInterstitialListener(calls);
        idle(500);
        ad.showBackInterstitial(activity, true, 2); // within AD_TIMEOUT of the first request
        Thread.sleep(RcAd.AD_TIMEOUT + 100);
        ad.showBackInterstitial(activity, true, 2); // a second request
        idle(500);
        Interstitial.failNextLoad = true;
        idle(5000);
        // Only one ready and one failed over about six seconds: neither back request started more
        // loads than AD_TIMEOUT allows, and the failure was not retried while an ad was ready.
        assertEquals(asList("ready", "failed"), calls.calls);
    }

    @Test
    public void showUnlockAdShowsSmaatoFirstThenHeyzap() {
        RcAd ad = startWithoutHomeAd();
        ad.setInterstitialListener(calls);
        idle(1000);
        ad.showUnlockAd(activity);
        idle(0);
        // Smaato was ready, so it showed and Heyzap's interstitial was left unused.
        assertTrue(calls.calls.contains("show"));
        assertTrue(InterstitialAd.isAvailable());

        ad.showUnlockAd(activity);
        // No idle has run since, so Smaato's reload is pending and the call falls back to Heyzap's
        // interstitial.
        assertFalse(InterstitialAd.isAvailable());
    }

    @Test
    public void backAdsReportTheirPositionAndGrantNoCoins() {
        RcAd ad = startWithoutHomeAd();
        idle(1000);
        // Gives RcAd a coin listener, so anyCoins would catch a grant from the back ad.
        RcAd.getMoreCoins(activity, calls);
        Interstitial.viewerTaps = true;
        ad.showBackInterstitial(activity, true, 2);
        idle(0);
        assertEquals(asList("Display_smaato_back", "Click_smaato_back"), events());
        assertFalse(calls.anyCoins());
    }

    @Test
    public void backHeyzapAdShowsThreeSecondsLaterUnlessSmaatoShowsFirst() throws Exception {
        Interstitial.failNextLoad = true;
        RcAd ad = startWithoutHomeAd();
        idle(1000);
        RcAd.getMoreCoins(activity, calls);

        ad.showBackInterstitialHeyzap(activity, true, 2);
        Thread.sleep(3500);
        idle(0);
        // Smaato failed, so after the three-second delay Heyzap's interstitial shows.
        assertFalse(InterstitialAd.isAvailable());

        // Smaato's retried load is ready 1 s later and wins over the rewarded fallback.
        ad.showBackInterstitialHeyzap(activity, true, 2);
        idle(1000);
        Thread.sleep(3500);
        idle(0);
        // The rewarded ad was not used, and no coins came from any back ad.
        assertTrue(IncentivizedAd.isAvailable());
        assertFalse(calls.anyCoins());
    }

    @Test
    public void unlockDialogShowsThePointsAndSmaatoAndGrantsNoCoins() {
        ShareAndDownLoad.buildInstance(activity).addPoints(40);
        startWithoutHomeAd();
        idle(1000);
        Interstitial.viewerTaps = true;
        RcAd.getCoins(activity, calls, true, 3, "http://example.com", "wallpaper");
        View dialog = dialogView();
        assertEquals("40", text(dialog, R.id.tv_dialog_coins));
        // The ad row reads two spaces and +25, while the dialog's balance is the stored 40.
        assertEquals("  +25", text(dialog, R.id.tv_ad_coins));

        dialog.performClick();
        idle(0);
        assertEquals(asList("clicked"), calls.calls);
        // The index 3 given to getCoins appears in the logged event.
        assertEquals(asList("Display_smaato_unclock", "getCoinsByFullscreenAd 3", "Click_smaato_unclock"), events());
    }

    @Test
    public void unlockDialogLayoutFollowsTheFirstReadyAd() {
        Interstitial.failNextLoad = true;
        startWithoutHomeAd();
        RcAd.getCoins(activity, calls, false, 0, "http://example.com", "wallpaper");
        assertNull(dialogView().findViewById(R.id.tv_dialog_coins));
        dialogView().performClick();
        // With nothing loaded, the click logs nothing.
        assertTrue(events().isEmpty());

        idle(1000); // Smaato's load failed; Heyzap's three formats are ready
        RcAd.getCoins(activity, calls, false, 0, "http://example.com", "wallpaper");
        // The dialog now shows the stored balance, and its click uses Heyzap's interstitial,
        // logging the asset name.
        assertEquals("0", text(dialogView(), R.id.tv_dialog_coins));
        dialogView().performClick();
        assertFalse(InterstitialAd.isAvailable());

        HeyzapAds.viewerClicks = true;
        RcAd.getCoins(activity, calls, false, 0, "http://example.com", "wallpaper");
        // With Heyzap's interstitial used up, the rewarded ad is offered in the layout without a
        // balance, and viewerClicks adds Click_heyzap_unclock.
        assertNull(dialogView().findViewById(R.id.tv_dialog_coins));
        dialogView().performClick();
        idle(0);
        assertFalse(IncentivizedAd.isAvailable());
        assertEquals(asList("getCoinsByFullscreenAd wallpaper", "Display_heyzap_unclock",
                "getCoinsByRewarded wallpaper", "Click_heyzap_unclock"), events());
        assertFalse(calls.anyCoins());
    }

    @Test
    public void getMoreCoinsGrants25ForAnInterstitialAnd50ForAVideo() {
        RcAd ad = startWithoutHomeAd();
        idle(1000);
        Interstitial.viewerTaps = true;
        HeyzapAds.viewerClicks = true;
        for (int i = 0; i < 3; i++) { // Smaato, Heyzap's interstitial, then rewarded
            RcAd.getMoreCoins(activity, calls);
            assertEquals("+50", text(dialogView(), R.id.tv_video_coins));
            dialogView().findViewById(R.id.tv_ok).performClick();
            idle(0);
        }
        // Interstitials grant 25 of type 2 and the rewarded ad grants 50 of type 1; the rewarded
        // ad logs no display or click, so there are four events for three ads.
        assertEquals(asList("coins 25 2", "coins 25 2", "coins 50 1"), calls.calls);
        assertEquals(asList("Display_smaato_getmore", "Click_smaato_getmore",
                "Display_heyzap_getmore", "Click_heyzap_getmore"), events());

        RcAd.getMoreCoins(activity, calls);
        dialogView().findViewById(R.id.tv_ok).performClick();
        // The fourth click plays the video, but removeListener before idle(0) drops its grant, so
        // three calls remain.
        ad.removeListener();
        idle(0);
        assertFalse(VideoAd.isAvailable());
        assertEquals(3, calls.calls.size());
    }

    @Test
    public void interstitialListenerHearsEveryEventAndAFailedLoadIsRetriedAtOnce() {
        Interstitial.failNextLoad = true;
        RcAd ad = startWithoutHomeAd();
        ad.setInterstitialListener(calls);
        idle(2000);
        Interstitial.viewerTaps = true;
        ad.showInterstitial(activity);
        idle(0);
        // failNextLoad makes the first load fail and its immediate retry succeed, so failed and
        // ready come before the shown ad's show, the landing from viewerTaps, and close.
        assertEquals(asList("failed", "ready", "show", "landing", "close"), calls.calls);
    }

    @Test
    public void dialogsNeedAnInstance() {
        RcAd.getCoins(activity, calls, true, 0, "http://example.com", "wallpaper");
        RcAd.getMoreCoins(activity, calls);
        RcAdHome.getCoins(activity, calls, true, 0, "http://example.com", "wallpaper");
        RcAdHome.getMoreCoins(activity, calls);
        // Before any getInstance, none of the four dialog calls opens a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
