/*
 * Part of the stand-in for Smaato's SOMA SDK: what an interstitial tells its owner.
 */
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();

    void onFailedToLoadAd();
}
