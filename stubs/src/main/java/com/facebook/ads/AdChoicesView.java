package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Audience Network's ad choices icon: a plain view. */
public final class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}
