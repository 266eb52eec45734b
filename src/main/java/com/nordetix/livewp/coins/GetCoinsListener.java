/*
 * MainActivity implements it, storing granted coins and opening the tapped wallpaper's link on a
 * dialog click.
 */
package com.nordetix.livewp.coins;

/**
 * Told by RcAd and RcAdHome when a dialog is clicked and when an ad grants coins.
 */
public interface GetCoinsListener {
    /**
     * type 2 is an interstitial (25 coins), type 1 a video or rewarded ad (50 coins).
     */
    void onCoinsGeted(int coins, int type);

    void onDialogClicked();
}
