/*
 * Imitates Audience Network's interstitial. show fires displayed and then dismissed at once, while
 * the real ad waits for the user to close it.
 */
package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's full-screen ad: a shown ad is dismissed by the user at once. */
public final class InterstitialAd extends AdBase {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    InterstitialAdListener listener = (InterstitialAdListener) adListener;
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
