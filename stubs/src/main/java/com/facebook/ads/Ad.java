package com.facebook.ads;

/** Stand-in for Audience Network's ad: something that loads for a placement. */
public interface Ad {
    void loadAd();
}
