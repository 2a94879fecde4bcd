/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a plain ad
 * service that never fills. Every load ends in its failure callback with a "no fill" error,
 * delivered on the main thread; nothing is ever shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
