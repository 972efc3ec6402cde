package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad listener: the callbacks of an ad, each doing nothing by default. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
