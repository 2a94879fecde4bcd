/*
 * Stand-in for Google's native ad templates (nativetemplates), which no registry here serves: a
 * plain ad slot. Since the ad service stand-in delivers no native ad, the slot stays empty.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    private NativeTemplateStyle() {
    }

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
