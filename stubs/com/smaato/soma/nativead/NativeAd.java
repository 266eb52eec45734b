/*
 * Part of the stand-in for Smaato's SOMA SDK: a bare type, which this project only declares.
 */
package com.smaato.soma.nativead;

/**
 * Empty in this stub, unlike the SOMA class, which loads native ads.
 */
public class NativeAd {
}
