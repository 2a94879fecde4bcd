/*
 * Stand-in for Google Maps (play-services-maps): the real map draws only through Google Play
 * services, which no machine here has. This map keeps its markers, polylines, circles and camera
 * position in memory and draws nothing.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
