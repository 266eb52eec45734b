package com.nordetix.livewp;

/**
 * Flags shared by the ad code for the whole process.
 */
public class Constant {
    /** Set once the first home full-screen (Smaato) ad has been shown. */
    public static boolean homeFullScreenShow = false;
    /** Set once a Heyzap interstitial has been shown in place of the home full-screen ad. */
    public static boolean homeHeyzapFullScreenShow = false;
}
