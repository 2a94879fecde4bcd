/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a plain ad
 * service that never fills. Every load ends in its failure callback with a "no fill" error,
 * delivered on the main thread; nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** Hands a "no fill" error to the failure callback on the main thread, as the service does. */
    public static void deliverNoFill(Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(
                () -> onFailed.accept(new LoadAdError("No fill.")));
    }
}
