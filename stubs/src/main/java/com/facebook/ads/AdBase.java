package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Audience Network stand-in: a load answers later on the main thread, loaded with a
 * blank ad for a placement id, or an error without one.
 */
abstract class AdBase implements Ad {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final String placementId;
    AdListener adListener;
    boolean loaded;

    AdBase(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void loadAd() {
        final boolean valid = placementId != null && !placementId.isEmpty();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = valid;
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded(AdBase.this);
                } else {
                    adListener.onError(AdBase.this, new AdError("No placement id"));
                }
            }
        });
    }
}
