/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a plain ad
 * service that never fills. Every load ends in its failure callback with a "no fill" error,
 * delivered on the main thread; nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** A native ad request that the stand-in service never answers: the slot stays empty. */
public class AdLoader {
    private AdLoader() {
    }

    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
