/*
 * Manages one shared Smaato interstitial plus Heyzap incentivized, video and interstitial ads, and
 * shows the coin dialogs that trigger them. getInstance builds the single instance. Its
 * constructor starts a Timer, configures the interstitial through initSmaato, starts the first
 * load and attaches interstitialAdListenerHome. The show methods display a ready Smaato ad at
 * once; otherwise they arm autoShow with a timestamp so that onReadyToShow can show a late ad
 * within AD_AUTO_TIMEOUT, and they reload only if AD_TIMEOUT has passed since timeOut. The
 * listener forwards events to an optional InterstitialListener, logs clicks by mPosition, and on
 * close grants coins when isMyBackAd and isUnlockClick are both false.
 */
package com.nordetix.livewp.coins;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.nordetix.livewp.R;
import com.nordetix.livewp.utils.EventUtil;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class RcAdHome {


    /**
     * Minimum gap in ms (8000) between the time kept in timeOut and a new asyncLoadNewBanner
     * started by a show method.
     */
    public static final long AD_TIMEOUT = 8 * 1000;
    /**
     * Window in ms (3000) after auto_timeOut during which a late onReadyToShow still shows the ad
     * by itself; also the delay before each Heyzap fallback task runs.
     */
    public static final long AD_AUTO_TIMEOUT = 3 * 1000;


    private static final String TAG = "RcAd";


    /**
     * Set when a show call finds no ready Smaato ad. It is cleared by onReadyToShow, by
     * onWillShow, by a fired Heyzap fallback, or by a failed load once the 3000 ms window has
     * passed.
     */
    private boolean autoShow = false;


    // Smaato
    private static Interstitial interstitial;

    private static String tag = "smaato";
    /**
     * Set from the spaceId of the first getInstance call; later getInstance calls never reach the
     * constructor, so they do not change it.
     */
    public static long madSpaceId = 0;
    /**
     * True for back-navigation ads, and onWillClose grants no coins while it is set.
     * showInterstitial and both dialogs clear it; the two back methods set it.
     */
    private boolean isMyBackAd = false;
    /**
     * Time of the last show call or Smaato load callback; the show methods compare the current
     * time against it using AD_TIMEOUT.
     */
    public long timeOut = 0;
    /**
     * Time at which the current autoShow was armed; onReadyToShow and onFailedToLoadAd measure
     * AD_AUTO_TIMEOUT from it.
     */
    public long auto_timeOut = 0;


    /**
     * Starts as the constructor's Activity and is replaced by each dialog call; click events and
     * changeAdspaceId use whichever Activity was stored last.
     */
    private Activity mActivity;

    private InterstitialListener mInterstitialListener;

    private boolean misHomeInterstitial;
    /**
     * Receives the coin grant in onWillClose; each dialog replaces it and removeListener clears
     * it.
     */
    private GetCoinsListener mListener;

    /**
     * Single Timer created in initAdMain; the Heyzap fallback tasks fire on its background thread
     * and then move to the UI thread.
     */
    private Timer tExit = null;


    /**
     * Placement code read by onWillOpenLandingPage: 1 to 4 pick a Smaato click event (the get-more
     * dialog sets 3, the unlock dialog 4), while 5 and 6 are set before Heyzap ads.
     */
    private int mPosition;
    /**
     * True after the unlock dialog and false after the get-more dialog; onWillClose grants coins
     * only while it is false.
     */
    private boolean isUnlockClick = false;


    /**
     * Held statically, so the first Activity and listener state outlive later callers.
     */
    private static RcAdHome instance;


    /**
     * Built from the application context on the first dialog and reused by later ones.
     */
    private LayoutInflater layoutInflater;


    /**
     * Runs once, through the first getInstance call.
     */
    private RcAdHome(Activity activity, long spaceId) {
        madSpaceId = spaceId;

        this.mActivity = activity;

        initAdMain();


    }

    /**
     * Returns the one shared instance; activity and spaceId matter only on the first call, and
     * later arguments are ignored.
     */
    public static RcAdHome getInstance(Activity activity, long spaceId) {
        if (instance == null) {
            instance = new RcAdHome(activity, spaceId);
        }

        return instance;
    }


    /**
     * Reports whether the shared Smaato interstitial has an ad loaded.
     */
    public boolean isInterstitialAvailable() {
        return interstitial.isInterstitialReady();
    }

    /**
     * Shows a ready Smaato ad as a non-back ad. Otherwise it arms autoShow and reloads only past
     * 8000 ms: with timeOut 5000 and now 14000 the gap is 9000, so it reloads; at 12000 the gap is
     * 7000, so it only logs.
     */
    public void showInterstitial(Activity activity) {
        if (interstitial != null) {
            if (interstitial.isInterstitialReady()) {
                if (instance != null) {
                    instance.setBackAd(false);
                }
                interstitial.show();
            } else {
                autoShow = true;
                auto_timeOut = System.currentTimeMillis();
                if (interstitial == null) {
                    initSmaato(activity);
                }
                if (System.currentTimeMillis() - timeOut > AD_TIMEOUT) {
                    interstitial.asyncLoadNewBanner();
                    Log.e("smaato", "rcHome System.currentTimeMillis()-timeOut showInterstitial 8秒后重新请" + (System.currentTimeMillis() - timeOut));

                } else {
                    Log.e("smaato", "rcHome System.currentTimeMillis()-timeOut showInterstitial 8秒后重新请" + (System.currentTimeMillis() - timeOut));
                }

            }
        }
        // Runs whether or not an ad was shown, so calls less than 8000 ms apart keep moving the
        // earliest reload further away.
        timeOut = System.currentTimeMillis();

    }


    /**
     * Same flow as showInterstitial, but flags a back ad so closing it grants no coins, stores the
     * caller's position for click events, and logs a back display event when shown. isBackAd is
     * only logged.
     */
    public void showBackInterstitial(Activity activity, boolean isBackAd, int position) {
        this.mPosition = position;
        if (instance != null) {
            instance.setBackAd(true);
        }
        if (interstitial != null) {
            Log.e(tag, "rcHome isBackAd" + isBackAd);
            Log.e(tag, "rcHome isInterstitial:" + interstitial.isInterstitialReady());
            if (interstitial.isInterstitialReady()) {

                interstitial.show();
                EventUtil.NewAd.Display_smaato_back(activity);
            } else {
                autoShow = true;
                auto_timeOut = System.currentTimeMillis();
                if (interstitial == null) {
                    initSmaato(activity);
                }
                if (System.currentTimeMillis() - timeOut > AD_TIMEOUT) {
                    interstitial.asyncLoadNewBanner();
                    Log.e("smaato", "rcHome  System.currentTimeMillis()-timeOut showBackInterstitial 8秒后重新请" + (System.currentTimeMillis() - timeOut));

                } else {
                    Log.e("smaato", "rcHome  System.currentTimeMillis()-timeOut showBackInterstitial 小于8秒不重新请" + (System.currentTimeMillis() - timeOut));
                }
            }
        }
        timeOut = System.currentTimeMillis();
    }

    /**
     * Back-ad variant. When Smaato has nothing ready, it schedules one Heyzap fallback from the
     * first available of incentivized, video or interstitial, then arms autoShow and may reload
     * Smaato. If no Heyzap ad is available, only the Smaato retry remains.
     */
    public void showBackInterstitialHeyzap(Activity activity, boolean isBackAd, int position) {
        this.mPosition = position;
        if (instance != null) {
            instance.setBackAd(true);
        }
        if (interstitial != null) {
            Log.e(tag, "rcHome isBackAd" + isBackAd);
            Log.e(tag, "rcHome isInterstitial:" + interstitial.isInterstitialReady());
            if (interstitial.isInterstitialReady()) {
                interstitial.show();
                EventUtil.NewAd.Display_smaato_back(activity);

            } else {

                if (IncentivizedAd.isAvailable()) {
                    // Each Heyzap fallback runs AD_AUTO_TIMEOUT (3000 ms) later, on the
                    // caller's UI thread, where the Smaato callbacks also run. autoShow is set
                    // below, after scheduling, and the task reads it when it fires. If
                    // Smaato showed in the meantime, onReadyToShow or onWillShow has already
                    // cleared it, and the fallback is skipped. The order of preference is
                    // incentivized, then video, then interstitial.
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (autoShow) {
                                        autoShow = false;
                                        IncentivizedAd.display(activity);
                                    }
                                }
                            });
                        }
                    }, AD_AUTO_TIMEOUT);
                } else if (VideoAd.isAvailable()) {
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (autoShow) {
                                        autoShow = false;
                                        VideoAd.display(activity);
                                    }
                                }
                            });
                        }
                    }, AD_AUTO_TIMEOUT);
                } else if (InterstitialAd.isAvailable()) {
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (autoShow) {
                                        autoShow = false;
                                        InterstitialAd.display(activity);
                                    }
                                }
                            });
                        }
                    }, AD_AUTO_TIMEOUT);
                }
            }
            // Only false when the branch above did not show Smaato, so autoShow is armed right
            // after scheduling, 3000 ms before the fallback task reads it.
            if (!interstitial.isInterstitialReady()) {
                autoShow = true;
                auto_timeOut = System.currentTimeMillis();
                if (interstitial == null) {
                    initSmaato(activity);
                }

                if (System.currentTimeMillis() - timeOut > AD_TIMEOUT) {
                    interstitial.asyncLoadNewBanner();
                    Log.e("smaato", "rcHome System.currentTimeMillis()-timeOut showBackInterstitial 8秒后重新请" + (System.currentTimeMillis() - timeOut));
                } else {
                    Log.e("smaato", "rcHome System.currentTimeMillis()-timeOut showBackInterstitial 小于8秒不重新请" + (System.currentTimeMillis() - timeOut));
                }
            }
        }
        timeOut = System.currentTimeMillis();
    }

    /**
     * Plays a Heyzap video if one is loaded; otherwise it only shows a short toast.
     */
    public void showVideo(Activity activity) {
        if (VideoAd.isAvailable()) {
            VideoAd.display(activity);
        } else {
            Toast.makeText(activity, "rcHome Video not aviable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives every Smaato callback; it may be null, in which case forwarding is skipped.
     */
    public void setInterstitialListener(InterstitialListener listener) {
        this.mInterstitialListener = listener;
    }


    /**
     * Lazily creates a bare Interstitial without the publisher, adspace and user settings that
     * initSmaato applies.
     */
    private Interstitial getInterstitial(Activity activity) {
        if (interstitial == null) {
            interstitial = new Interstitial(activity);
        }
        return interstitial;
    }

    /**
     * The Timer must exist before showBackInterstitialHeyzap schedules on it, and initSmaato must
     * run before asyncLoadNewBanner because it creates the interstitial.
     */
    private void initAdMain() {
        tExit = new Timer();
        initSmaato(mActivity);
        interstitial.asyncLoadNewBanner();
        interstitial.setInterstitialAdListener(interstitialAdListenerHome);
    }


    /**
     * Unlock dialog that offers a rewarded Heyzap ad, then a Heyzap video, and only if neither is
     * loaded a fullscreen-ad dialog with +25 and the current points. Each click notifies the
     * listener, checks availability again before displaying, dismisses, and logs a reward event
     * keyed by assertName or index depending on isDownload.
     */
    private void showGetCoinsDialog(Activity activity, GetCoinsListener listener, final boolean isDownload, final int index, final String url, final String assertName) {
        mListener = listener;
        mActivity = activity;
        isUnlockClick = true;
        final Dialog mDialog = new Dialog(activity, R.style.GetCoinsDialog);
        View vDialog;
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        }
        Log.e(tag, "rcHome IncentivizedAd.isAvailable():" + IncentivizedAd.isAvailable());
        Log.e(tag, "rcHome isInterstitial:" + interstitial.isInterstitialReady());
        if (IncentivizedAd.isAvailable()) {
            vDialog = layoutInflater.inflate(R.layout.dialog_vedio, null);
            vDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDialogClicked();
                    if (IncentivizedAd.isAvailable()) {
                        mPosition = 6;
                        IncentivizedAd.display(activity);
                        EventUtil.NewAd.Display_heyzap_unclock(activity);
                    }
                    mDialog.dismiss();
                    if (!isDownload) {
                        EventUtil.Inside.getCoinsByRewarded(activity, assertName);
                    } else {
                        EventUtil.NEW.getCoinsByRewarded(activity, index);
                    }
                }
            });
        } else if (VideoAd.isAvailable()) {
            vDialog = layoutInflater.inflate(R.layout.dialog_vedio, null);
            vDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDialogClicked();
                    if (VideoAd.isAvailable()) {
                        mPosition = 6;
                        VideoAd.display(activity);
                        EventUtil.NewAd.Display_heyzap_unclock(activity);
                    }
                    mDialog.dismiss();
                    if (!isDownload) {
                        EventUtil.Inside.getCoinsByRewarded(activity, assertName);
                    } else {
                        EventUtil.NEW.getCoinsByRewarded(activity, index);
                    }
                }
            });
        } else {
            // Clears the back flag, though onWillClose still grants nothing after this dialog
            // because isUnlockClick was set true above.
            Log.e("break", "rcHome showGetCoinsDialog");
            setBackAd(false);
            vDialog = layoutInflater.inflate(R.layout.dialog_fullscreen, null);
            ((TextView) vDialog.findViewById(R.id.tv_ad_coins)).setText("  +25");
            int score = ShareAndDownLoad.buildInstance(activity).getCurrentPoints();
            TextView dialog_coins = vDialog.findViewById(R.id.tv_dialog_coins);
            dialog_coins.setText("" + score);


            vDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDialogClicked();
                    // Tries Smaato first, then the Heyzap interstitial; if neither is ready, the
                    // dialog just closes and the event is still logged.
                    if (interstitial.isInterstitialReady()) {
                        showInterstitial(activity);
                        mPosition = 4;
                        EventUtil.NewAd.Display_smaato_unclock(activity);
                    } else if (InterstitialAd.isAvailable()) {
                        InterstitialAd.display(activity);
                    }
                    mDialog.dismiss();
                    if (!isDownload) {
                        EventUtil.Inside.getCoinsByFullscreenAd(activity, assertName);
                    } else {
                        EventUtil.NEW.getCoinsByFullscreenAd(activity, index);
                    }
                }
            });


        }
        mDialog.show();
        mDialog.setContentView(vDialog);
    }


    /**
     * Get-more dialog showing +50 for video and +25 for a fullscreen ad. Clearing isUnlockClick
     * and the back flag lets onWillClose grant 25 coins when a Smaato ad from here closes. On OK
     * it tries rewarded, video, Smaato, then the Heyzap interstitial, with mPosition 5 marking
     * Heyzap and 3 marking Smaato.
     */
    private void showGetMoreDialog(final Activity activity, GetCoinsListener listener) {
        Log.e("break", "rcHome showGetMoreDialog");
        setBackAd(false);
        mListener = listener;
        mActivity = activity;
        isUnlockClick = false;
        final Dialog mDialog = new Dialog(activity, R.style.GetCoinsDialog);
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        }

        View vDialog = layoutInflater.inflate(R.layout.dialog_get_more_coins, null);
        ((TextView) vDialog.findViewById(R.id.tv_video_coins)).setText("+50");
        ((TextView) vDialog.findViewById(R.id.tv_ad_coins)).setText("  +25");
        Log.e(tag, "rcHome VideoAd.isAvailable():" + VideoAd.isAvailable());
        Log.e(tag, "rcHome isInterstitial:" + interstitial.isInterstitialReady());
        vDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (IncentivizedAd.isAvailable()) {
                    mPosition = 5;
                    IncentivizedAd.display(activity);
                    EventUtil.NewAd.Display_heyzap_getmore(activity);
                } else if (VideoAd.isAvailable()) {
                    mPosition = 5;
                    VideoAd.display(activity);
                    EventUtil.NewAd.Display_heyzap_getmore(activity);
                } else if (interstitial.isInterstitialReady()) {
                    mPosition = 3;
                    showInterstitial(activity);
                    EventUtil.NewAd.Display_smaato_getmore(activity);
                } else if (InterstitialAd.isAvailable()) {
                    InterstitialAd.display(activity);
                }
            }
        });


        mDialog.show();
        mDialog.setContentView(vDialog);
    }


    /**
     * Static entry point that does nothing until getInstance has created the instance.
     */
    public static void getCoins(Activity activity, GetCoinsListener listener, final boolean isDownload, final int index, final String url, final String assertName) {
        if (instance != null) {
            instance.showGetCoinsDialog(activity, listener, isDownload, index, url, assertName);
        }
    }

    /**
     * Same guard: without an instance the call is dropped.
     */
    public static void getMoreCoins(Activity activity, GetCoinsListener listener) {
        if (instance != null) {
            instance.showGetMoreDialog(activity, listener);
        }
    }


    /**
     * After this call, onWillClose grants no coins until a dialog sets a new listener.
     */
    public void removeListener() {
        mListener = null;
    }

    /**
     * Read by onWillClose to decide whether closing the ad earns coins.
     */
    public void setBackAd(boolean isBackAd) {
        this.isMyBackAd = isBackAd;
    }


    /**
     * Asks Heyzap to fetch a video, so that showVideo and the dialogs can later find one
     * available.
     */
    public void fecchAd() {
        VideoAd.fetch();

    }

    /**
     * With an existing interstitial, this switches its adspace id in place; otherwise it creates
     * the interstitial through initSmaato with that method's own settings.
     */
    public void changeAdspaceId(long adspaceId) {
        if (interstitial != null) {
            interstitial.getAdSettings().setAdspaceId(adspaceId);
        } else {
            initSmaato(mActivity);
        }

    }


    /**************************************************
     * smaato 广告
     ***************************************************/


    private InterstitialAdListener interstitialAdListenerHome = new InterstitialAdListener() {
        // Auto-shows only if a show call armed autoShow less than 3000 ms ago: armed at 10000 and
        // ready at 12500 shows the ad, while ready at 13500 just clears the flag. Either way
        // autoShow ends false and timeOut restarts the 8000 ms gap.
        @Override
        public void onReadyToShow() {
            if (autoShow && System.currentTimeMillis() - auto_timeOut < AD_AUTO_TIMEOUT) {
                Log.e(tag, "rcHome mainr interstitial onReadyToShow 自动show autoShow" + autoShow);
                interstitial.show();
                autoShow = false;
            } else {
                autoShow = false;
                Log.e(tag, "rcHome mainr interstitial onReadyToShow  没自动show autoShow" + autoShow);
            }

            Log.e(tag, "rcHome mainr interstitial onReadyToShow");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialReadyToShow();
            }
            Log.e(tag, "rcHome mainr 000 RcAd InterstitialListener onInterstitialReadyToShow callback succeed");
            timeOut = System.currentTimeMillis();
        }

        // Once an ad is about to show, this cancels any pending auto-show or Heyzap fallback and
        // starts loading the next ad right away.
        @Override
        public void onWillShow() {
            Log.e(tag, "rcHome mainr interstitial onWillShow");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialWillShow();
            }
            autoShow = false;
            interstitial.asyncLoadNewBanner();
            Log.e(tag, "rcHome mainr interstitial Load New");
            timeOut = System.currentTimeMillis();
        }

        // Logs a click event for positions 1 to 4; other positions, such as the 5 and 6 set before
        // Heyzap ads, log none, but the listener is still told.
        @Override
        public void onWillOpenLandingPage() {
            switch (mPosition) {
                case 1:
                    EventUtil.NewAd.Click_smaato_homepage(mActivity);
                    Log.e(tag, "rcHome mainr interstitial onWillOpenLandingPage1");
                    break;
                case 2:
                    EventUtil.NewAd.Click_smaato_back(mActivity);
                    Log.e(tag, "rcHome mainr interstitial onWillOpenLandingPage2");
                    break;
                case 3:
                    EventUtil.NewAd.Click_smaato_getmore(mActivity);
                    Log.e(tag, "rcHome mainr interstitial onWillOpenLandingPage3");
                    break;
                case 4:
                    EventUtil.NewAd.Click_smaato_unclock(mActivity);
                    Log.e(tag, "rcHome mainr interstitial onWillOpenLandingPage4");
                    break;
            }

            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialWillOpenLandingPage();
            }
            Log.e(tag, "rcHome mainr interstitial onWillOpenLandingPage");
        }

        // Grants 25 coins, with 2 as the second argument, only when the ad was not a back ad, a
        // GetCoinsListener is set, and the last dialog was the get-more one.
        @Override
        public void onWillClose() {
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialWillClose();
            }
            Log.e(tag, "rcHome mainr interstitial onWillClose");
            Log.e(tag, "rcHome mainr onInterstitialShownisMyBackAd=" + isMyBackAd);
            if (!isMyBackAd) {
                if (mListener != null) {
                    if (!isUnlockClick) {
                        mListener.onCoinsGeted(25, 2);

                    }

                }
            }
        }

        // Keeps autoShow armed inside the 3000 ms window so a quick retry can still auto-show, and
        // reloads right away whenever nothing is ready; each failure restarts timeOut.
        @Override
        public void onFailedToLoadAd() {
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialFailedToLoadAd();
            }

            if (System.currentTimeMillis() - auto_timeOut > AD_AUTO_TIMEOUT) {
                autoShow = false;
            }
            timeOut = System.currentTimeMillis();
            Log.e(tag, "rcHome mainr interstitial onFailedToLoadAd");
            if (!interstitial.isInterstitialReady()) {
                interstitial.asyncLoadNewBanner();
                Log.e(tag, "rcHome mainr interstitial Load New");
            } else {
                Log.e(tag, "rcHome mainr interstitial not Load New");
            }
        }
    };


    /**
     * Configures the shared interstitial only once, and later calls do nothing while it exists. It
     * enables location updates and sets user gender and age from the device MAC address, or MALE
     * and 30 when no address comes back.
     */
    private void initSmaato(final Activity activity) {

        if (interstitial == null) {
            interstitial = new Interstitial(activity);
            // Smaato publisher id
            interstitial.getAdSettings().setPublisherId(0L);
            // Smaato adspace id
            interstitial.getAdSettings().setAdspaceId(0L);
            interstitial.setLocationUpdateEnabled(true);

            // Derives a pseudo gender and age for ad targeting from the last hex digit of the MAC address
            String macAddress = RCAppUtilsV2.getMACAddress(activity);
            if (macAddress != null && !macAddress.isEmpty()) {
                Log.e(tag, "rcHome 88888888888888888888macAddress=" + macAddress);
                // The last character is read as a hex digit from 0 to 15, giving an age of 20 to
                // 35 and a gender by parity. For example, a trailing B gives 11, age 31, odd, so
                // MALE; a trailing A gives 10, age 30, FEMALE. A non-hex last character makes
                // parseInt throw NumberFormatException.
                String last = macAddress.substring(macAddress.length() - 1);
                Log.e(tag, "rcHome 88888888888888888888last=" + last);
                int gender = Integer.parseInt(last, 16);
                int age = 20 + gender;
                Log.e(tag, "rcHome 88888888888888888888gender=" + gender);
                int i = gender % 2;
                Log.e(tag, "rcHome 88888888888888888888i=" + i);
                if (i == 1) {
                    interstitial.getUserSettings().setUserGender(UserSettings.Gender.MALE);
                    interstitial.getUserSettings().setAge(age);
                    Log.e(tag, "rcHome MALE i=" + i);
                } else if (i == 0) {
                    interstitial.getUserSettings().setUserGender(UserSettings.Gender.FEMALE);
                    interstitial.getUserSettings().setAge(age);
                    Log.e(tag, "rcHome FEMALE i=" + i);
                }
            } else {
                interstitial.getUserSettings().setUserGender(UserSettings.Gender.MALE);
                interstitial.getUserSettings().setAge(30);
            }

        }
    }
}
