/*
 * Shows a Google map with a marker at meccaMarker, the user's position and a polyline between
 * them, and turns the camera with the magnetic-field sensor. onCreateView sets up the sensor
 * manager and asks for the map asynchronously. onMapReady configures the map, starts fused
 * location updates when permission is held, registers the sensor listener and places the user
 * marker. Each sensor event feeds updateMapBearing, which adds the heading to the great-circle
 * bearing from myLocationMarker to meccaMarker and animates the camera. onDestroyView unregisters
 * the sensor and location callbacks.
 */
package com.galtetro.qibladirection.qiblafinder.qibla

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.galtetro.qibladirection.qiblafinder.R
import com.galtetro.qibladirection.qiblafinder.qibla.utils.Validations

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class MapFragment : Fragment(), OnMapReadyCallback, SensorEventListener {

    private lateinit var meccaMarker: LatLng
    private lateinit var googleMap: GoogleMap
    /**
     * Set only in onMapReady from Validations.getUserLocation; while it is null, drawLine and
     * updateMapBearing do nothing.
     */
    private var myLocationMarker: LatLng? = null
    private var currentBearing: Float = 0f
    private lateinit var sensorManager: SensorManager
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Null when the device has no magnetic-field sensor, in which case no listener is registered
     * and the bearing never changes.
     */
    private var magneticFieldSensor: Sensor? = null
    /**
     * The callback of the location updates asked for in onMapReady, removed in onDestroyView.
     */
    private var locationUpdates: LocationCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.map_fragment, container, false)
        // The map is a child fragment inside map_fragment, so it is found through
        // childFragmentManager after the layout is inflated.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        meccaMarker = LatLng(21.3891, 39.8579)
        // onMapReady runs later, once the map is loaded; googleMap stays uninitialised until then.
        mapFragment.getMapAsync(this)
        return view
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.setZoomControlsEnabled(true)
        googleMap.uiSettings.setZoomGesturesEnabled(true)
        googleMap.uiSettings.setScrollGesturesEnabled(true)
        requireContext().let { ctx ->
            val kabaIcon: Bitmap = getBitmapFromVectorDrawable(ctx, R.drawable.kaba_marker)
            // The marker icon is the kaba_marker drawable rasterised to a bitmap, and the camera
            // goes there at zoom 15 before any user location is known.
            googleMap.addMarker(MarkerOptions().position(meccaMarker).title("Mecca").icon(BitmapDescriptorFactory.fromBitmap(kabaIcon)))
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(meccaMarker, 15f))
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // Asks for high-accuracy fixes about every 1000 ms, and no more often than every 500
            // ms.
            val locationRequest = LocationRequest.create().apply {
                interval = 1000
                fastestInterval = 500
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            val locationCallback = object : LocationCallback() {
                var currentLocation: Location? = null
                override fun onLocationResult(locationResult: LocationResult) {
                    // Only the last location of each batch is kept.
                    for (location in locationResult.locations) {
                        currentLocation = location
                    }
                }
            }
            // Without permission no updates are asked for; the permission is requested below.
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Leaves only the let block, so the sensor registration and the Validations branch
                // below still run.
                return@let
            }
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            locationUpdates = locationCallback
            // Updates arrive later on the main looper, so there may be no location yet
            val currentLocation = locationCallback.currentLocation
            if (currentLocation != null) {
                val lat1 = Math.toRadians(currentLocation.latitude)
                val lon1 = Math.toRadians(currentLocation.longitude)
                val lonDiff = lon1 - 3.1415927f
                val y = sin(lon1) * cos(1.3662231) - cos(lat1) * sin(1.3662231) * sin(lonDiff)
                val x = cos(lat1) * cos(1.3662231) * sin(lonDiff) + sin(lat1) * sin(1.3662231)
                val bearing = (Math.toDegrees(atan2(y, x)) + 360) % 360
                val myLocation = CameraPosition.Builder()
                        .target(LatLng(currentLocation.latitude, currentLocation.longitude))
                        .bearing((bearing - 90f).toFloat()) // Set bearing here
                        .build()
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(myLocation))
            }
        }
        // Registered only after googleMap is assigned, because updateMapBearing reads googleMap on
        // every event.
        magneticFieldSensor?.also { sensor -> sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL) }
        val context = requireContext()
        if (Validations.isLocationPermissionGranted(context)) {
            val location = Validations.getUserLocation(context)
            if (location != null) {
                myLocationMarker = LatLng(location.latitude, location.longitude)
                googleMap.addMarker(MarkerOptions().position(myLocationMarker!!).title("My Location"))
                drawLine()
            }
        } else {
            Validations.requestLocationPermission(this)
        }
    }

    /**
     * Adds a new polyline from the user marker to meccaMarker on each call, and nothing while the
     * user location is unknown.
     */
    private fun drawLine() {
        myLocationMarker?.let {
            googleMap.addPolyline(Validations.createPolylineOptions(it, meccaMarker))
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            // Heading of a device held flat, in degrees clockwise from magnetic north.
            val magneticHeading = Math.toDegrees(atan2(-event.values[0], event.values[1]).toDouble()).toFloat()
            // For example values[0] = -10 and values[1] = 0 give atan2(10, 0), a heading of 90
            // degrees.
            updateMapBearing(magneticHeading)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used
    }

    /**
     * Builds the new camera from the current one, so target, zoom and tilt are kept and only the
     * bearing changes, animated over 1000 ms.
     */
    private fun updateMapBearing(magneticHeading: Float) {
        val myLocation = myLocationMarker ?: return
        // For example a heading of 30 and a bearing of 100 to meccaMarker give a camera bearing of
        // 130.
        val bearing = magneticHeading + getBearingFromUser(myLocation, meccaMarker)
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(googleMap.cameraPosition)
                        .bearing(bearing).build()
        ), 1000, null)
        currentBearing = bearing

    }

    /**
     * Returns the initial great-circle bearing in degrees clockwise from north. From (0, 0) to (0,
     * 10): lat1 = lat2 = 0, so x = 0, y = sin(10°) > 0 and atan2 gives 90, due east; to (10, 0): y
     * = 0, x = sin(10°) > 0, giving 0, due north.
     */
    fun getBearingFromUser(location: LatLng, to: LatLng): Float {
        val lat1 = Math.toRadians(location.latitude)
        val lon1 = Math.toRadians(location.longitude)
        val lat2 = Math.toRadians(to.latitude)
        val lon2 = Math.toRadians(to.longitude)

        val dLon = lon2 - lon1
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        // atan2 yields -180 to 180; adding 360 and taking % 360 maps it into [0, 360), so -90
        // becomes 270.
        val bearing = (Math.toDegrees(atan2(y, x)) + 360) % 360
        return bearing.toFloat()
    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap; if the resource gives no
     * drawable, a blank 1x1 bitmap is returned.
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        if (drawable == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds cover the whole canvas so the drawable fills the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops sensor and location callbacks that would otherwise keep running after the view is
        // gone.
        sensorManager.unregisterListener(this)
        // locationUpdates is set only after requestLocationUpdates, so while it is null the
        // possibly uninitialised fusedLocationClient is not touched.
        locationUpdates?.let { fusedLocationClient.removeLocationUpdates(it) }
    }
}
