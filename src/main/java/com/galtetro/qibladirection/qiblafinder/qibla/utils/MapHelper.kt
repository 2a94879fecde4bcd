/*
 * Wraps a GoogleMap to place a Kaaba marker at fixed coordinates and to point the camera from a
 * user position toward those coordinates. addMeccaMarker renders a drawable into a bitmap for the
 * marker icon. rotateMapToQiblaDirection computes the initial bearing with Location.bearingTo and
 * moves the camera there at zoom 15. The two calls are independent and share only meccaLatLng.
 */
package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.galtetro.qibladirection.qiblafinder.R

class MapHelper(private val context: Context, private val googleMap: GoogleMap) {


    /**
     * Holds the marker from the latest addMeccaMarker call. Calling again adds another marker and
     * overwrites this reference.
     */
    private var meccaMarker: Marker? = null

    // Define the known coordinates of Mecca
    private val meccaLatLng = LatLng(21.422487, 39.826206)

    fun addMeccaMarker() {
        val bitmap = getBitmapFromVectorDrawable(R.drawable.kaba_marker)

        meccaMarker = googleMap.addMarker(
            MarkerOptions().position(meccaLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        )
    }

    /**
     * Moves the camera instantly, without animation. It centres on the user and sets the bearing
     * so that Mecca lies straight up on screen.
     */
    fun rotateMapToQiblaDirection(userLocation: LatLng) {
        // Calculate the bearing from the user's location to Mecca
        val bearing = getBearingFromUser(userLocation)

        // Rotate the map to the Qibla direction
        googleMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(userLocation).zoom(15f).bearing(bearing).build()
            )
        )
    }

    /**
     * If the drawable is null, it returns a blank 1x1 bitmap so the marker still gets an icon.
     * Otherwise it draws the drawable at its intrinsic size, with the bounds matching the canvas
     * so it fills the bitmap.
     */
    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)

        return if (drawable == null) {
            // Return an empty bitmap if the drawable is null
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }


    /**
     * bearingTo gives the initial great-circle bearing in degrees east of true north, from -180 to
     * 180. A negative value such as -90 means west. The camera accepts this range.
     */
    private fun getBearingFromUser(userLatLng: LatLng): Float {
        val userLocation = Location("").apply {
            latitude = userLatLng.latitude
            longitude = userLatLng.longitude
        }
        val meccaLocation = Location("").apply {
            latitude = meccaLatLng.latitude
            longitude = meccaLatLng.longitude
        }

        return userLocation.bearingTo(meccaLocation)
    }
}
