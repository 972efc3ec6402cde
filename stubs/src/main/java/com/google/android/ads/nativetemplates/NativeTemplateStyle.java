package com.google.android.ads.nativetemplates;

/** Stand-in for Google's native ad templates' style (not served here): the template's defaults. */
public final class NativeTemplateStyle {
    public static final class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
