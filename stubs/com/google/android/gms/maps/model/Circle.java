/*
 * Stand-in for Google Maps (play-services-maps): the real map draws only through Google Play
 * services, which no machine here has. This map keeps its markers, polylines, circles and camera
 * position in memory and draws nothing.
 */
package com.google.android.gms.maps.model;

public final class Circle {
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
