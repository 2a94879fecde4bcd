/*
 * Location helpers: checking and requesting fine-location permission from a fragment, reading the
 * last known position, and building a red two-point map line. getUserLocation checks the
 * permission first and returns null without it, so a null result can mean either no permission or
 * no cached fix.
 */
package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

object Validations {

    /**
     * Request code passed with the permission request, so the fragment's permission result can be
     * matched to it.
     */
    private const val LOCATION_PERMISSION_REQUEST_CODE = 1001

    fun isLocationPermissionGranted(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission(fragment: Fragment) {
        fragment.requestPermissions(
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    // Last known GPS fix, falling back to the network provider's one.
    fun getUserLocation(context: Context): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (isLocationPermissionGranted(context)) {
            // Only cached fixes are read and no new fix is requested, so both providers can return
            // null.
            return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        return null
    }

    /**
     * Produces a straight segment from start to end, 5 pixels wide.
     */
    fun createPolylineOptions(start: LatLng, end: LatLng): PolylineOptions {
        return PolylineOptions()
            .add(start, end)
            .width(5f)
            .color(Color.RED)
    }
}
