package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Reads the device position from the LocationManager: the last known fix of the GPS provider, else
 * of the network provider. latitude and longitude stay 0.0 until a fix is known. With
 * requestUpdates, it also keeps listening to the enabled providers until stopUsingGPS.
 */
class GPSTracker(private val context: Context?, requestUpdates: Boolean = false) : LocationListener {
    var latitude = 0.0
    var longitude = 0.0
    private var locationAvailable = false
    private val locationManager =
        context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    init {
        readLocation(requestUpdates)
    }

    private fun readLocation(requestUpdates: Boolean) {
        val manager = locationManager ?: return
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
        locationAvailable = providers.isNotEmpty()
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        // The GPS provider comes last, so its fix wins over the network one.
        for (provider in providers) {
            if (requestUpdates) {
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper())
            }
            manager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
        }
    }

    fun canGetLocation(): Boolean = locationAvailable

    fun stopUsingGPS() {
        locationManager?.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }

    private companion object {
        const val MIN_TIME_MS = 60_000L
        const val MIN_DISTANCE_M = 10f
    }
}
