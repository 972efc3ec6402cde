package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (the SDK is an ad service that is not served here).
 * It carries nothing: the stand-in ads are blank.
 */
public final class AdRequest {
    /** The error code for a request that cannot be served, such as one without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
