package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' banner: a plain view that holds a blank banner of its size. */
public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The blank banner takes its height once loaded. */
    public void loadAd(AdRequest adRequest) {
        if (adSize != null && adUnitId != null && !adUnitId.isEmpty()) {
            setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        }
    }
}
