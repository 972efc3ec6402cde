package com.facebook.ads;

/** Stand-in for Audience Network's load error. */
public final class AdError {
    final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
