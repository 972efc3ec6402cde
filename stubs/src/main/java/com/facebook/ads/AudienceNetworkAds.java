package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's entry point (an ad service, not served here): the stand-in ads need no set-up. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
