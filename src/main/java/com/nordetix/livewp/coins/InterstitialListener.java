/*
 * RcAdTest expects a failed first load to be followed by ready, show, landing and close, in that
 * order.
 */
package com.nordetix.livewp.coins;

/**
 * Forwards the Smaato interstitial's events to a caller of setInterstitialListener.
 */
public interface InterstitialListener {
    void onInterstitialReadyToShow();

    void onInterstitialWillShow();

    void onInterstitialWillOpenLandingPage();

    void onInterstitialWillClose();

    void onInterstitialFailedToLoadAd();
}
