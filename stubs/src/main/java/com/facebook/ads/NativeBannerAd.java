package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Stand-in for Audience Network's native banner ad. */
public final class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    /** A blank ad takes no clicks. */
    public void registerViewForInteraction(View adView, AdIconView adIconView, List<View> clickableViews) {
    }
}
