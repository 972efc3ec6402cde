package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Audience Network's ad options icon: a plain view. */
public final class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
