/*
 * Keeps one shared ad manager that loads a Smaato interstitial and drives Heyzap interstitial,
 * video and rewarded ads, paying coins through a listener when an ad closes. The first getInstance
 * call builds the Smaato interstitial, fills its user settings, starts a request and registers
 * listeners for each ad type. Show methods try the Smaato interstitial first, then Heyzap
 * interstitial, rewarded and plain video in that order, and start a new Smaato request when none
 * is ready and more than 8 seconds have passed since the last one. The flags isMyBackAd,
 * isUnlockClick, autoShow and mPosition are set by the show and dialog methods and read in the
 * callbacks to decide whether coins are paid, whether a late-ready ad is shown, and which click
 * event is logged.
 */
package com.nordetix.livewp.coins;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.nordetix.livewp.Constant;
import com.nordetix.livewp.R;
import com.nordetix.livewp.utils.EventUtil;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.nativead.NativeAd;

import java.util.Timer;
import java.util.TimerTask;

public class RcAd {
    /**
     * Created lazily by either getInstance overload; static so the static getCoins and
     * getMoreCoins entry points can reach it.
     */
    private static RcAd instance;

    /**
     * Receives coin awards from the close callbacks; set by both dialog methods and cleared by
     * removeListener, and each paying callback checks it for null first.
     */
    private GetCoinsListener mListener;
    /**
     * Activity used by the ad callbacks and timer tasks to display Heyzap ads and post work to the
     * UI thread; replaced by getInstance(Activity), showBackInterstitialHeyzap and both dialog
     * methods.
     */
    public static Activity mActivity;

    private LayoutInflater layoutInflater;
    /**
     * When true, no close callback pays coins; the back-ad show methods set it true, while
     * showInterstitial, showUnlockAd and the dialogs set it false.
     */
    private boolean isMyBackAd = false;

    private boolean mIsKey2Init = false;

    private static final String TAG = "RcAd";
    /**
     * Static, so one Smaato interstitial is shared by every caller; initSmaato builds it once.
     */
    private static Interstitial interstitial;
    private static NativeAd nativeAd;
    /**
     * Counts Heyzap rewarded and video displays started by the back-ad fallback; those fallbacks
     * run only while it stays below 999.
     */
    private static int video_count = 0;
    private static String tag = "smaato";
    /**
     * Minimum gap in milliseconds between Smaato requests started by the show methods.
     */
    public static final long AD_TIMEOUT  = 8000;
    /**
     * Window in milliseconds after a show request in which a Smaato ad that becomes ready is still
     * shown automatically.
     */
    public static final long AD_AUTO_TIMEOUT  = 5000;
    public static long madSpaceId = 0;
    /**
     * Time of the last Smaato request, compared with AD_TIMEOUT before starting another.
     */
    public  long timeOut = 0;
    /**
     * Time of the last show request that found no ready Smaato ad, compared with AD_AUTO_TIMEOUT
     * in the listener.
     */
    public  long auto_timeOut = 0;
    /**
     * Pending-show flag shared by the Smaato ready and show callbacks and the Heyzap fallback
     * timers; whichever runs first clears it, so only one of them displays an ad.
     */
    private boolean autoShow = false;
    /**
     * Code for where an ad was shown from: the Smaato click switch maps 1 to 4 and the Heyzap
     * click switch maps 5 and 6 to events; any other value logs no click event.
     */
    private int mPosition;
    /**
     * True after the unlock dialog opens and false after the get-more dialog opens; while true, no
     * close callback pays coins.
     */
    private boolean isUnlockClick = false;
    private Timer tExit = null;
    private Timer tHeyzapHome = null;
    private boolean homeHeyzapInterstitialAutoShow = false;
    private boolean misHomeInterstitial;

    /**
     * Optional forwarding target for Smaato events; each callback checks it for null before
     * calling it.
     */
    public void setInterstitialListener(InterstitialListener interstitialListener) {
        this.mInterstitialListener = interstitialListener;
    }

    private InterstitialListener mInterstitialListener;
    /**
     * Single Smaato listener, attached in initAdMain, that handles auto-show, reloading, click
     * events and coin payment for every Smaato interstitial.
     */
    private InterstitialAdListener interstitialAdListenerMain = new InterstitialAdListener() {

        @Override
        public void onReadyToShow() {
            // Constant.homeFullScreenShow lets the home full-screen ad fire once: the first ready
            // event sets it and calls showBackInterstitial with position 0, which shows the ready
            // ad as a back ad so closing it pays nothing. The Heyzap onAvailable callback also
            // reads this flag.
            if (Constant.homeFullScreenShow) {
                Log.e("smaato", "222Main isHomeInterstitialShow=true;不弹全屏 InterstitialListener onInterstitialReadyToShow callback succeed");
            } else {
                Constant.homeFullScreenShow = true;
                showBackInterstitial(mActivity, true, 0);
                Log.e("smaato", "111Main 弹全屏 InterstitialListener onInterstitialReadyToShow callback succeed");
            }
            // Shows automatically only inside the 5-second window: a request stamped at t=0 that
            // becomes ready at t=3000 is shown, while one ready at t=6000 is not; the flag is
            // cleared either way.
            if (autoShow && System.currentTimeMillis() - auto_timeOut < AD_AUTO_TIMEOUT) {
                Log.e(tag, "smaato mainr interstitial onReadyToShow 自动show autoShow" + autoShow);
                interstitial.show();
                autoShow = false;
            } else {
                autoShow = false;
                Log.e(tag, "smaato mainr interstitial onReadyToShow  没自动show autoShow" + autoShow);
            }
            Log.e(tag, "smaato mainr interstitial onReadyToShow");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialReadyToShow();
            }
            Log.e(tag, "smaato mainr 000 RcAd InterstitialListener onInterstitialReadyToShow callback succeed");
        }

        @Override
        public void onWillShow() {
            Log.e(tag, "smaato mainr interstitial onWillShow");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialWillShow();
            }
            // Clearing autoShow makes any pending Heyzap fallback task do nothing. The next ad is
            // then preloaded at once, and timeOut is stamped so the show methods wait 8 seconds
            // before requesting again.
            autoShow = false;
            interstitial.asyncLoadNewBanner();
            Log.e(tag, "smaato mainr interstitial Load New");
            timeOut = System.currentTimeMillis();
        }

        @Override
        public void onWillOpenLandingPage() {
            //广告点击
            switch (mPosition) {
                case 1:
                    EventUtil.NewAd.Click_smaato_homepage(mActivity);
                    Log.e(tag, "smaato mainr interstitial onWillOpenLandingPage1");
                    break;

                case 2:
                    EventUtil.NewAd.Click_smaato_back(mActivity);
                    Log.e(tag, "smaato mainr interstitial onWillOpenLandingPage2");
                    break;
                case 3:
                    EventUtil.NewAd.Click_smaato_getmore(mActivity);
                    Log.e(tag, "smaato mainr interstitial onWillOpenLandingPage3");
                    break;
                case 4:
                    EventUtil.NewAd.Click_smaato_unclock(mActivity);
                    Log.e(tag, "smaato mainr interstitial onWillOpenLandingPage4");
                    break;
            }
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialWillOpenLandingPage();
            }
            Log.e(tag, "smaato mainr interstitial onWillOpenLandingPage");
        }

        @Override
        public void onWillClose() {
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialWillClose();
            }
            Log.e(tag, "smaato mainr interstitial onWillClose");
            Log.e(tag, "smaato mainr onInterstitialShownisMyBackAd=" + isMyBackAd);
            // Pays 25 coins of type 2 only when the ad was not shown as a back ad, a listener is
            // set, and the unlock dialog is not the last dialog opened.
            if (!isMyBackAd && mListener != null && !isUnlockClick) {
                mListener.onCoinsGeted(25, 2);
            }
        }

        @Override
        public void onFailedToLoadAd() {
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialFailedToLoadAd();
            }
            // Clears autoShow only once the 5-second window has passed, so an early failure
            // followed by a quick successful retry can still auto-show.
            if (System.currentTimeMillis() - auto_timeOut > AD_AUTO_TIMEOUT) {
                autoShow = false;
            }
            Log.e(tag, "smaato mainr interstitial onFailedToLoadAd");
            // Retries at once unless an ad is already ready, restamping timeOut so the show
            // methods do not double the request.
            if (!interstitial.isInterstitialReady()) {
                interstitial.asyncLoadNewBanner();
                timeOut = System.currentTimeMillis();
                Log.e(tag, "smaato mainr interstitial Load New");
            } else {
                Log.e(tag, "smaato mainr interstitial not Load New");
            }
        }

    };

    /**
     * Both constructors store the Activity before initAdMain, because initAdMain reads mActivity
     * for the Smaato and Heyzap setup.
     */
    private RcAd(Activity activity) {
        mActivity = activity;
        initAdMain();
    }
    private RcAd(Activity activity, long spaceId) {
        // Recorded here only; the interstitial built by initSmaato uses its own fixed ad space.
        madSpaceId = spaceId;
        mActivity = activity;
        initAdMain();
    }

    /**
     * When an instance already exists it is returned unchanged, without replacing the Activity or
     * the space id.
     */
    public static RcAd getInstance(Activity activity, long spaceId) {
        if (instance == null) {
            instance = new RcAd(activity,spaceId);
        }
        return instance;
    }
    public static boolean isInstanceNull(){
        return null == instance;
    }
    /**
     * On reuse, the stored Activity is replaced so the callbacks display ads on the caller's
     * current Activity.
     */
    public static RcAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new RcAd(activity);
        } else {
            mActivity = activity;
        }
        return instance;
    }

    /**
     * A ready ad is shown as a non-back ad, so closing it can pay coins. Otherwise autoShow is set
     * and stamped so onReadyToShow shows the ad within 5 seconds, and a new request starts only if
     * the last one is over 8 seconds old. For example, with a request at t=0, a call at t=5000
     * waits for the pending load, while a call at t=9000 sends a new request.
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
                    timeOut = System.currentTimeMillis();
                    Log.e("smaato", "System.currentTimeMillis()-timeOut showInterstitial 8秒后重新请" + (System.currentTimeMillis() - timeOut));
                } else {
                    Log.e("smaato", "System.currentTimeMillis()-timeOut showInterstitial 8秒后重新请" + (System.currentTimeMillis() - timeOut));
                }
            }
        }
    }

    /**
     * Marks the ad as a back ad before showing so onWillClose pays no coins, and records the
     * position for the click event. When no ad is ready it stamps auto_timeOut but leaves autoShow
     * as it was, so a later ready event shows the ad only if an earlier call had set the flag.
     */
    public void showBackInterstitial(final Activity activity, boolean isBackAd, int position) {
        mPosition = position;
        if (instance != null) {
            instance.setBackAd(true);
        }
        if (interstitial != null) {
            Log.e(tag, "isBackAd" + isBackAd);
            Log.e(tag, "isInterstitial:" + interstitial.isInterstitialReady());
            if (interstitial.isInterstitialReady()) {
                interstitial.show();
                EventUtil.NewAd.Display_smaato_back(activity);
            } else {
                auto_timeOut = System.currentTimeMillis();
                if (interstitial == null) {
                    initSmaato(activity);
                }
                if (System.currentTimeMillis() - timeOut > AD_TIMEOUT) {
                    interstitial.asyncLoadNewBanner();
                    timeOut = System.currentTimeMillis();
                    Log.e("smaato", "System.currentTimeMillis()-timeOut showBackInterstitial 8秒后重新请" + (System.currentTimeMillis() - timeOut));
                } else {
                    Log.e("smaato", "System.currentTimeMillis()-timeOut showBackInterstitial 小于8秒不重新请" + (System.currentTimeMillis() - timeOut));
                }
            }
        }
    }

    /**
     * 后台广告：smaato 插页未就绪时延时弹 heyzap 广告，并重新请求 smaato
     */
    public void showBackInterstitialHeyzap(final Activity activity, boolean isBackAd, int position) {
        // The position and the non-null Activity are stored first because the delayed fallback
        // tasks and the click callbacks read them later.
        mPosition = position;
        if (activity != null) {
            mActivity = activity;
        }
        if (instance != null) {
            instance.setBackAd(true);
        }
        if (interstitial != null) {
            Log.e(tag, "isBackAd" + isBackAd);
            Log.e(tag, "isInterstitial.isInterstitialReady:" + interstitial.isInterstitialReady());
            Log.e(tag, "...... 1 Smaato video_count=" + video_count);
            Log.e(tag, "...... 2 Smaato Constant.VIDEO_SESSION_COUNT=999");
            Log.e(tag, "...... 3 Smaato IncentivizedAd.isAvailable()=" + IncentivizedAd.isAvailable());
            Log.e(tag, "...... 4 Smaato VideoAd.isAvailable()=" + VideoAd.isAvailable());
            // A ready Smaato ad is shown at once. Otherwise the first available Heyzap type,
            // checked in the order interstitial, rewarded, video, is scheduled to show after 3
            // seconds.
            if (interstitial.isInterstitialReady()) {
                Log.e(tag, "Smaato Interstitial showing");
                interstitial.show();
            } else if (InterstitialAd.isAvailable()) {
                autoShow = true;
                int delay = 3000; // delay for 3 sec.
                Timer timer = new Timer();
                // The fallback runs after 3 seconds only if autoShow is still set. The Smaato
                // listener clears autoShow when its own ad shows, so a Smaato ad ready at 2
                // seconds wins and this task does nothing. Each call makes a new Timer, whose
                // thread hands the task to the UI thread, where the Smaato listener also runs.
                timer.schedule(new TimerTask() {
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (autoShow) {
                                    autoShow = false;
                                    if (InterstitialAd.isAvailable()) {
                                        InterstitialAd.display(mActivity);
                                    }
                                    Log.e(tag, "Heyzap Interstitial showing");
                                }
                            }
                        });
                    }
                }, delay);


            } else if (IncentivizedAd.isAvailable() && video_count <999) {
                autoShow = true;
                int delay = 3000; // delay for 3 sec.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (autoShow) {
                                    autoShow = false;
                                    if (IncentivizedAd.isAvailable()) {
                                        video_count++;
                                        IncentivizedAd.display(mActivity);
                                        Log.e(tag, "Heyzap reword video showing");
                                    }
                                }
                            }
                        });
                    }
                }, delay);


            } else if (VideoAd.isAvailable() && video_count <999) {
                autoShow = true;
                int delay = 3000; // delay for 3 sec.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (autoShow) {
                                    autoShow = false;
                                    if (VideoAd.isAvailable()) {
                                        video_count++;
                                        VideoAd.display(mActivity);
                                        Log.e(tag, "Heyzap video showing");
                                    }
                                }
                            }
                        });
                    }
                }, delay);
            }
            // Runs whichever Heyzap branch was taken; if Smaato becomes ready before the fallback
            // fires and the auto-show window is open, the Smaato listener shows it and clears
            // autoShow.
            if (!interstitial.isInterstitialReady()) {
                auto_timeOut = System.currentTimeMillis();
                if (interstitial == null) {
                    initSmaato(mActivity);
                }
                if (System.currentTimeMillis() - timeOut > AD_TIMEOUT) {
                    interstitial.asyncLoadNewBanner();
                    timeOut = System.currentTimeMillis();
                    Log.e("smaato", "System.currentTimeMillis()-timeOut showBackInterstitial 8秒后重新请" + (System.currentTimeMillis() - timeOut));
                } else {
                    Log.e("smaato", "System.currentTimeMillis()-timeOut showBackInterstitial 小于8秒不重新请" + (System.currentTimeMillis() - timeOut));
                }
            }
        }
    }

    /**
     * Same priority order as the back-ad path, but every Heyzap type is displayed at once with no
     * delay; the Smaato case goes through showInterstitial, which marks the ad non-back again.
     */
    public void showUnlockAd(Activity activity) {
        if (instance != null) {
            instance.setBackAd(false);
        }
        if (interstitial.isInterstitialReady()) {
            showInterstitial(activity);
        } else if (InterstitialAd.isAvailable()) {
            InterstitialAd.display(activity);
        } else if (IncentivizedAd.isAvailable()) {
            IncentivizedAd.display(activity);
        } else if (VideoAd.isAvailable()) {
            VideoAd.display(activity);
        }
    }

    /**
     * The interstitial must exist before setSmaatoGender writes its user settings and before the
     * first request. timeOut is stamped so the show methods wait 8 seconds before sending a second
     * request.
     */
    private void initAdMain() {
        initSmaato(mActivity);
        setSmaatoGender();
        interstitial.asyncLoadNewBanner();
        timeOut = System.currentTimeMillis();

        interstitial.setInterstitialAdListener(interstitialAdListenerMain);

        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", mActivity);
        InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
            @Override
            public void onShow(String s) {
                Log.e(tag, "HeyzapAds Interstitial onShow " + s);
            }


            @Override
            public void onClick(String s) {
            }

            @Override
            public void onHide(String s) {
                // Pays 25 coins of type 2 under the same conditions as the Smaato onWillClose
                // callback.
                if (!isMyBackAd && mListener != null && !isUnlockClick) {
                    mListener.onCoinsGeted(25, 2);
                }
            }

            @Override
            public void onFailedToShow(String s) {
                Log.e(tag, "HeyzapAds Interstitial onFailedToShow " + s);
            }

            @Override
            public void onAvailable(String s) {
                Log.e(tag, "///HeyzapAds InterstitialAd.isAvailable() " + InterstitialAd.isAvailable());
                // 首页尚未弹出全屏广告时，直接展示 heyzap 插页
                if (!Constant.homeFullScreenShow && !Constant.homeHeyzapFullScreenShow) {
                    Constant.homeHeyzapFullScreenShow = true;
                    Log.e(tag, "HeyzapAds home Interstitial Show " + s);
                    InterstitialAd.display(mActivity);
                }
            }

            @Override
            public void onFailedToFetch(String s) {
                Log.e(tag, "HeyzapAds Interstitial onFailedToFetch " + s);
            }


            @Override
            public void onAudioStarted() {
            }

            @Override
            public void onAudioFinished() {
            }
        });


        VideoAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {

            @Override
            public void onShow(String s) {
                Log.e(tag, "HeyzapAds Video onShow " + s);
            }

            @Override
            public void onClick(String s) {
                Log.e(tag, "HeyzapAds Video onClick " + s);
                //广告点击
                switch (mPosition) {

                    case 5:
                        EventUtil.NewAd.Click_heyzap_getmore(mActivity);
                        Log.e(tag, "HeyzapAds mainr Reward onClick5");
                        break;
                    case 6:
                        EventUtil.NewAd.Click_heyzap_unclock(mActivity);
                        Log.e(tag, "HeyzapAds mainr Reward onClick6");
                        break;
                }
            }

            @Override
            public void onHide(String s) {
                Log.e(tag, "HeyzapAds Video onHide " + s);
                // Pays 50 coins of type 1 on the UI thread. isUnlockClick is read inside the
                // Runnable, so its value when the Runnable runs decides the payment; with no
                // Activity stored, nothing is paid.
                if (!isMyBackAd && mListener != null) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isUnlockClick) {
                                    mListener.onCoinsGeted(50, 1);
                                }
                            }
                        });
                    }
                    Log.e(tag, "HeyzapAds mainr 2$$$$$$onVideoFinished  getcoins:50");
                }
            }

            @Override
            public void onFailedToShow(String s) {
                Log.e(tag, "HeyzapAds Video onFailedToShow " + s);
            }

            @Override
            public void onAvailable(String s) {
                Log.e(tag, "HeyzapAds Video onAvailable " + s);
                Log.e(tag, "HeyzapAds VideoAd.isAvailable() " + VideoAd.isAvailable());
            }

            @Override
            public void onFailedToFetch(String s) {
                Log.e(tag, "HeyzapAds Video FailedToFetch " + s);
            }

            @Override
            public void onAudioStarted() {
                Log.e(tag, "HeyzapAds Video onAudioStarted");
            }

            @Override
            public void onAudioFinished() {
                Log.e(tag, "HeyzapAds Video onAudioFinished");
            }
        });


        // Rewarded-ad listener that mirrors the video listener: the same click events by position
        // and the same 50-coin payment on hide.
        IncentivizedAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
            @Override
            public void onShow(String s) {
                Log.e(tag, "HeyzapAds Reward onShow " + s);
            }

            @Override
            public void onClick(String s) {
                Log.e(tag, "HeyzapAds Reward onClick " + s);
                //广告点击
                switch (mPosition) {
                    case 5:
                        EventUtil.NewAd.Click_heyzap_getmore(mActivity);
                        Log.e(tag, "HeyzapAds mainr Reward onClick5");
                        break;
                    case 6:
                        EventUtil.NewAd.Click_heyzap_unclock(mActivity);
                        Log.e(tag, "HeyzapAds mainr Reward onClick6");
                        break;
                }
            }

            @Override
            public void onHide(String s) {
                Log.e(tag, "HeyzapAds Reward onHide " + s);
                if (!isMyBackAd && mListener != null) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isUnlockClick) {
                                    mListener.onCoinsGeted(50, 1);
                                }
                            }
                        });
                    }
                    Log.e(tag, "HeyzapAds mainr 2$$$$$$onVideoFinished  getcoins:50");
                }
            }

            @Override
            public void onFailedToShow(String s) {
                Log.e(tag, "HeyzapAds Reward onFailedToShow " + s);
            }

            @Override
            public void onAvailable(String s) {
                Log.e(tag, "HeyzapAds IncentivizedAd.isAvailable() " + IncentivizedAd.isAvailable());
            }

            @Override
            public void onFailedToFetch(String s) {
                Log.e(tag, "HeyzapAds Reward onFailedToFetch " + s);
            }

            @Override
            public void onAudioStarted() {
                Log.e(tag, "HeyzapAds R onAudioStarted()");
            }

            @Override
            public void onAudioFinished() {
                Log.e(tag, "HeyzapAds R onAudioFinished()");
            }
        });

        Log.e(tag, "HeyzapAds mainr HeyzapAds 初始化,获取,设置监听...");

        //网络回调监听
        HeyzapAds.setNetworkCallbackListener(new HeyzapAds.NetworkCallbackListener() {
            @Override
            public void onNetworkCallback(String network, String event) {
                Log.e(tag, "HeyzapAds mainr network=" + network + ".......event=" + event);
            }
        });
    }

    /**
     * Opens the unlock dialog. Setting isUnlockClick to true means ads closed from here pay no
     * coins until showGetMoreDialog resets it. The layout is chosen by the ad available when the
     * dialog opens, and each click handler checks availability again because it may have changed
     * since then.
     */
    private void showGetCoinsDialog(final Activity activity, final GetCoinsListener listener,final boolean isDownload,final int index
    ,final String url,final String assertName) {
        mListener = listener;
        mActivity = activity;
        isUnlockClick = true;
        final Dialog mDialog = new Dialog(activity, R.style.GetCoinsDialog);
        View vDialog = null;

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        }

        Log.e(tag, "heyzap IncentivizedAd.isAvailable():" + IncentivizedAd.isAvailable());
        Log.e(tag, "smaato aisInterstitial:" + interstitial.isInterstitialReady());
        // A Smaato-ready dialog uses the full-screen layout, shows a +25 label and the user's
        // current points, and marks the ad non-back.
        if (interstitial.isInterstitialReady()) {
            Log.e("break", "showGetCoinsDialog");

            setBackAd(false);
            vDialog = layoutInflater.inflate(R.layout.dialog_fullscreen, null);
            TextView textView = vDialog.findViewById(R.id.tv_ad_coins);
            textView.setText("  +25");
            int currentPoints = ShareAndDownLoad.buildInstance(activity).getCurrentPoints();
            TextView dialog_coins = vDialog.findViewById(R.id.tv_dialog_coins);
            dialog_coins.setText(currentPoints + "");
            vDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击对话框，弹插页
                    mListener.onDialogClicked();
                    // Sets position 4 so a landing-page click on this Smaato ad is logged as the
                    // unlock event.
                    if (interstitial.isInterstitialReady()) {
                        showInterstitial(activity);
                        mPosition = 4;
                        EventUtil.NewAd.Display_smaato_unclock(activity);
                    }
                    mDialog.dismiss();
                    // The event is keyed by asset name for non-download unlocks and by index for
                    // download unlocks.
                    if(!isDownload){
                        EventUtil.Inside.getCoinsByFullscreenAd(activity, assertName);
                    }else {
                        EventUtil.NEW.getCoinsByFullscreenAd(activity, index);
                    }
                }
            });

        } else if (InterstitialAd.isAvailable()) {
            Log.e("break", "showGetCoinsDialog");
            setBackAd(false);
            vDialog = layoutInflater.inflate(R.layout.dialog_fullscreen, null);
            TextView textView = vDialog.findViewById(R.id.tv_ad_coins);
            textView.setText("  +25");
            int currentPoints = ShareAndDownLoad.buildInstance(activity).getCurrentPoints();
            TextView dialog_coins = vDialog.findViewById(R.id.tv_dialog_coins);
            dialog_coins.setText(currentPoints + "");
            vDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击对话框，弹插页
                    mListener.onDialogClicked();
                    if (InterstitialAd.isAvailable()) {
                        InterstitialAd.display(activity);
                    }
                    mDialog.dismiss();
                    if(!isDownload){
                        EventUtil.Inside.getCoinsByFullscreenAd(activity, assertName);
                    }else {
                        EventUtil.NEW.getCoinsByFullscreenAd(activity, index);
                    }
                }
            });

        } else if (IncentivizedAd.isAvailable()) {
            vDialog = layoutInflater.inflate(R.layout.dialog_vedio, null);
            vDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击对话框，弹视频
                    mListener.onDialogClicked();
                    if (IncentivizedAd.isAvailable()) {
                        mPosition = 6;
                        IncentivizedAd.display(activity);
                        EventUtil.NewAd.Display_heyzap_unclock(activity);
                    }
                    mDialog.dismiss();
                    if(!isDownload){
                        EventUtil.Inside.getCoinsByRewarded(activity, assertName);
                    }else {
                        EventUtil.NEW.getCoinsByRewarded(activity, index);
                    }
                }
            });

        } else if (VideoAd.isAvailable()) {
            vDialog = layoutInflater.inflate(R.layout.dialog_vedio, null);
            vDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击对话框，弹视频
                    mListener.onDialogClicked();
                    if (VideoAd.isAvailable()) {
                        mPosition = 6;
                        VideoAd.display(activity);
                        EventUtil.NewAd.Display_heyzap_unclock(activity);
                    }
                    mDialog.dismiss();
                    if(!isDownload){
                        EventUtil.Inside.getCoinsByRewarded(activity, assertName);
                    }else {
                        EventUtil.NEW.getCoinsByRewarded(activity, index);
                    }
                }
            });

        }
        // When no ad was available at open time, the video layout is still shown; its click
        // displays a rewarded ad only if one has since become available, and logs no coin event.
        if (vDialog == null) {
            vDialog = layoutInflater.inflate(R.layout.dialog_vedio, null);
            vDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击对话框，弹视频
                    mListener.onDialogClicked();
                    if (IncentivizedAd.isAvailable()) {
                        mPosition = 6;
                        IncentivizedAd.display(activity);
                        EventUtil.NewAd.Display_heyzap_unclock(activity);
                    }
                    mDialog.dismiss();
                }
            });

        }
        // The dialog is shown before its content view is set.
        mDialog.show();
        mDialog.setContentView(vDialog);

    }

    /**
     * Opens the get-more dialog. Resetting isUnlockClick to false lets the close callbacks pay
     * coins: 25 for interstitials and 50 for video or rewarded ads, matching the labels set below.
     */
    private void showGetMoreDialog(final Activity activity, GetCoinsListener listener) {

        setBackAd(false);

        mListener = listener;
        mActivity = activity;
        isUnlockClick = false;
        final Dialog mDialog = new Dialog(activity, R.style.GetCoinsDialog);

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        }

        final View vDialog = layoutInflater.inflate(R.layout.dialog_get_more_coins, null);

        TextView textView = vDialog.findViewById(R.id.tv_video_coins);
        textView.setText("+50");

        TextView textViewAd = vDialog.findViewById(R.id.tv_ad_coins);
        textViewAd.setText("  +25");

        Log.e(tag, "heyzap VideoAd.isAvailable():" + VideoAd.isAvailable());
        Log.e(tag, "smaato isInterstitial:" + interstitial.isInterstitialReady());
        // 按钮点击：按优先级展示可用的广告
        vDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (interstitial.isInterstitialReady()) {
                    mPosition = 3;
                    showInterstitial(activity);
                    EventUtil.NewAd.Display_smaato_getmore(activity);
                } else if (InterstitialAd.isAvailable()) {
                    InterstitialAd.display(activity);
                } else if (IncentivizedAd.isAvailable()) {
                    mPosition = 5;
                    IncentivizedAd.display(activity);
                    EventUtil.NewAd.Display_heyzap_getmore(activity);
                } else if (VideoAd.isAvailable()) {
                    mPosition = 5;
                    VideoAd.display(activity);
                    EventUtil.NewAd.Display_heyzap_getmore(activity);
                }

            }
        });
        mDialog.show();
        mDialog.setContentView(vDialog);
    }

    /**
     * 点击解锁进入的对话框
     */
    public static void getCoins(final Activity activity, final GetCoinsListener listener,final boolean isDownload,final int index
    ,final String url,final String assertName) {
        // Does nothing if getInstance has not run yet, so no dialog appears in that case.
        if (instance != null) {
            instance.showGetCoinsDialog(activity, listener,isDownload,index,url,assertName);
        }

    }

    /**
     * 点击免费获取更多金币进入的对话框
     */
    public static void getMoreCoins(final Activity activity, GetCoinsListener listener) {
        // Does nothing if getInstance has not run yet, so no dialog appears in that case.
        if (instance != null) {
            instance.showGetMoreDialog(activity, listener);
        }

    }

    public void removeListener() {
        // With the listener null, every close callback skips payment.
        mListener = null;
    }

    public void setBackAd(boolean isBackAd) {
        this.isMyBackAd = isBackAd;
    }

    /**
     * Builds the shared interstitial only once; later calls leave the existing one and its
     * settings in place.
     */
    private void initSmaato(Activity activity) {
        if (interstitial == null) {
            interstitial = new Interstitial(activity);
            interstitial.getAdSettings().setPublisherId(1100024414);
            interstitial.getAdSettings().setAdspaceId(130163899);
            interstitial.setLocationUpdateEnabled(true);

        }
    }

    //已弃用
    @Deprecated
    private void initSmaato(Activity activity, long adSpaceId) {
        // Same as the one-argument initSmaato, except that the ad space comes from the argument
        // and the user gender and age are derived from the MAC string here, in the same way as
        // setSmaatoGender.
        if (interstitial == null) {
            interstitial = new Interstitial(activity);
            interstitial.getAdSettings().setPublisherId(1100024414);
            interstitial.getAdSettings().setAdspaceId(adSpaceId);
            interstitial.setLocationUpdateEnabled(true);


            //性别
            String mMac = RCAppUtilsV2.getMACAddress(activity);
            if (mMac != null && !mMac.isEmpty()) {
                Log.e(tag, "88888888888888888888macAddress=" + mMac);
                String last = mMac.substring(mMac.length() - 1);
                Log.e(tag, "88888888888888888888last=" + last);
                int gender = Integer.parseInt(last, 16);
                int age = gender + 20;
                Log.e(tag, "88888888888888888888gender=" + gender);
                int i = gender % 2;
                Log.e(tag, "88888888888888888888i=" + i);
                if (i == 1) {
                    interstitial.getUserSettings().setUserGender(UserSettings.Gender.MALE);
                    interstitial.getUserSettings().setAge(age);
                    Log.e(tag, "MALE i=" + i);
                } else if (i == 0) {
                    interstitial.getUserSettings().setUserGender(UserSettings.Gender.FEMALE);
                    interstitial.getUserSettings().setAge(age);
                    Log.e(tag, "FEMALE i=" + i);
                }
            } else {
                interstitial.getUserSettings().setUserGender(UserSettings.Gender.MALE);
                interstitial.getUserSettings().setAge(30);
            }

        }
    }

    /**
     * 设置性别： mac地址转换成性别(1=男性，0=女性)
     */
    private void setSmaatoGender() {

        // Reads the last character of the MAC string as a hex digit (0 to 15). An odd value sets
        // MALE and an even value sets FEMALE, with age equal to the value plus 20, so 20 to 35.
        // For example, a MAC ending in 'f' gives 15, which is odd, so MALE and age 35. A null or
        // empty string gives MALE and age 30, and a last character that is not a hex digit makes
        // parseInt throw NumberFormatException.
        String mMac = RCAppUtilsV2.getMACAddress(mActivity);
        if (mMac != null && !mMac.isEmpty()) {
            Log.e(tag, "88888888888888888888macAddress=" + mMac);
            String last = mMac.substring(mMac.length() - 1);
            Log.e(tag, "88888888888888888888last=" + last);
            int gender = Integer.parseInt(last, 16);
            int age = gender + 20;
            Log.e(tag, "88888888888888888888gender=" + gender);
            int i = gender % 2;
            Log.e(tag, "88888888888888888888i=" + i);
            if (i == 1) {
                interstitial.getUserSettings().setUserGender(UserSettings.Gender.MALE);
                interstitial.getUserSettings().setAge(age);
                Log.e(tag, "MALE i=" + i);
            } else if (i == 0) {
                interstitial.getUserSettings().setUserGender(UserSettings.Gender.FEMALE);
                interstitial.getUserSettings().setAge(age);
                Log.e(tag, "FEMALE i=" + i);
            }
        } else {
            interstitial.getUserSettings().setUserGender(UserSettings.Gender.MALE);
            interstitial.getUserSettings().setAge(30);
        }

    }
}
