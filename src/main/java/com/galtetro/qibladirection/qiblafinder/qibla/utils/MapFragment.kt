/*
 * Shows a Google map centred on the device location, with a Kaaba marker, a user marker, a dashed
 * geodesic line between them and a circle at the user, and turns the camera bearing to follow the
 * device's rotation-vector sensor. onViewCreated asks for the map asynchronously. onMapReady then
 * reads the location and registers the sensor. The location path runs getCurrentLocation, then
 * getKhanakabaLocation, then getLineOnMap, each step using the shared latitude, longitude and
 * mGoogleMap fields. onResume and onPause register and unregister the sensor, guarded by
 * mRegistered. onResume also swaps the map for a retry layout when there is no connection.
 */
package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.galtetro.qibladirection.qiblafinder.MyApplication
import com.galtetro.qibladirection.qiblafinder.R

/**
 * Acts as its own sensor listener and map-ready callback, so `this` is passed to both getMapAsync
 * and registerListener.
 */
class MapFragment : Fragment(), SensorEventListener, OnMapReadyCallback {
    private lateinit var mFragmentView: View
    private var mapFragment: SupportMapFragment? = null
    private var mGoogleMap: GoogleMap? = null
    /**
     * Written by getCurrentLocation and read by getKhanakabaLocation and getLineOnMap. A value of
     * exactly 0.0 is treated as "no fix yet".
     */
    private var latitude = 0.0
    private var longitude: Double = 0.0

    /**
     * End point of the line, position of the kaba marker and distance()'s end point.
     */
    private var mKaabePos = LatLng(
        21.422470,
        39.826198
    )

    /**
     * Both stay null until the first getLineOnMap call, which creates them together. Later calls
     * rely on mCircle being non-null whenever mLine is.
     */
    private var mLine: Polyline? = null
    private var mCircle: Circle? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.map_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view with the map id is the map container; onResume hides it or shows it depending
        // on connectivity.
        mFragmentView = view.findViewById(R.id.map)
        noConnectionLayout = view.findViewById(R.id.try_layout)

       // The map lives in a nested fragment, so it is looked up through childFragmentManager. If
       // the lookup gives null, getMapAsync is skipped and onMapReady never runs.
       mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // Must be set before registerRotationListener runs, because that method dereferences it
        // with !!.
        mSensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager

        progress = view.findViewById(R.id.progressBar)
        tryBtn = view.findViewById(R.id.try_btn)
        // The retry button hides itself and shows the progress bar. After 2000 ms it hides the bar
        // and reruns onResume's connectivity check, and any exception from that call is dropped.
        tryBtn.setOnClickListener {

            progress.visibility = ProgressBar.VISIBLE
            tryBtn.visibility = TextView.GONE
            Handler(Looper.getMainLooper()).postDelayed({
                progress.visibility = ProgressBar.GONE
                try {
                    onResume()
                } catch (e: Exception) {
                }
            }, 2000)


        }
    }

    /**
     * Location and sensor setup wait for this callback. registerRotationListener does nothing
     * while mGoogleMap is still null, so calls from onResume before this point have no effect.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        if (mGoogleMap != null) {
            getCurrentLocation()
            registerRotationListener()
        }
        mGoogleMap!!.setOnCameraMoveStartedListener { i -> GoogleMap.OnCameraMoveListener { } }

    }


    /**
     * Does nothing if canGetLocation() is false. While latitude reads exactly 0.0, it retries
     * after 1000 ms. A second zero recurses into this method, which schedules another wait, so
     * polling repeats about once a second until a non-zero latitude arrives or location becomes
     * unavailable.
     */
    fun getCurrentLocation() {
        val gpsTracker = GPSTracker(context)
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.latitude
            longitude = gpsTracker.longitude
            // The string form is "0.0" only when the latitude is exactly zero, so any real reading
            // such as 0.0001 passes.
            if (latitude.toString() == "0.0") {
                Handler(Looper.getMainLooper()).postDelayed({
                    val retryGpsTracker = GPSTracker(context)
                    if (retryGpsTracker.canGetLocation()){
                        latitude = retryGpsTracker.latitude
                        longitude = retryGpsTracker.longitude
                        if (latitude.toString() == "0.0") {
                           getCurrentLocation()
                        } else {
                            val latLng = LatLng(
                                latitude,
                                longitude
                            )
                            mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                            mGoogleMap!!.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(latitude,longitude),
                                    3f
                                )
                            )
                            getKhanakabaLocation()
                        }
                    }
                },1000)
            } else {
                val latLng = LatLng(
                    latitude,
                    longitude
                )
                // Jumps to the user and then animates to zoom 3. getLineOnMap, 10 ms later, starts
                // a zoom-7 animation that replaces this one.
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                mGoogleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(latitude,longitude),
                        3f
                    )
                )
               try {
                   getKhanakabaLocation()
               }catch (e:Exception){}

            }
        }
    }


    /**
     * Runs after a 10 ms delay on the calling thread's looper, which is main here. Each call adds
     * two new markers and never removes old ones. Failures, such as requireActivity() throwing
     * when detached, are swallowed, and the line is then not drawn.
     */
    private fun getKhanakabaLocation() {
        Handler().postDelayed(
            {
                try {
                    mGoogleMap!!.addMarker(
                        MarkerOptions()
                            .position(mKaabePos)
                            .anchor(.5f, .5f)
                            .icon(bitmapDescriptorFromVector(requireActivity(), R.drawable.kaba_marker))
                    )

                    mGoogleMap!!.addMarker(
                        MarkerOptions().icon(
                            bitmapDescriptorFromVector(
                                requireActivity(),
                                R.drawable.location_ic
                            )
                        ).title("current Location").position(
                            LatLng(
                                latitude,
                                longitude
                            )
                        )
                    )
                    getLineOnMap()
                } catch (e: Exception) {
                }
            },
            10
        )
    }

    /**
     * Draws the drawable at its intrinsic pixel size into an ARGB_8888 bitmap. A missing resource
     * makes drawable!! throw; getKhanakabaLocation's try block catches that.
     */
    private fun bitmapDescriptorFromVector(
        context: Context,
        @DrawableRes vectorResId: Int
    ): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, vectorResId)
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    private fun distance(latitude: Double, longitude: Double): Double {
        val startLocation = Location("locationA")
        startLocation.latitude = latitude
        startLocation.longitude = longitude
        val endLocation = Location("locationB")
        endLocation.setLatitude(mKaabePos.latitude)
        endLocation.setLongitude(mKaabePos.longitude)
        val distance = startLocation.distanceTo(endLocation).toDouble()
        return distance * 0.001
    }

    /**
     * The first call zooms to 7 and creates the polyline and circle, with radius 160 m. Later
     * calls move the existing shapes to the new position, set the radius to 270 m and pan without
     * changing zoom.
     */
    private fun getLineOnMap() {
        val latLng = LatLng(
            latitude,
            longitude
        )
        if (mLine != null) {
            val line: MutableList<LatLng> = ArrayList()
            line.add(latLng)
            line.add(mKaabePos)
            mLine!!.points = line
            mCircle!!.center = latLng
            mCircle!!.setRadius(270.0)
            mGoogleMap!!.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        } else {
            mGoogleMap!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        latitude,
                        longitude
                    ), 7f
                )
            )
            // The pattern draws a 20 px dash, a 30 px gap, then another dash. The map repeats this
            // pattern along the line.
            val PATTERN_DASH_LENGTH_PX = 20
            val DASH = Dash(PATTERN_DASH_LENGTH_PX.toFloat())
            // geodesic(true) draws the great-circle path. zIndex -0.75 keeps the line under
            // overlays left at the default 0.
            mLine = mGoogleMap!!.addPolyline(
                PolylineOptions()
                    .add(latLng)
                    .add(mKaabePos)
                    .geodesic(true)
                    .color(ContextCompat.getColor(requireActivity(), R.color.main_green))
                    .width(8f)
                    .zIndex(-0.75f)
                    .pattern(
                        listOf(
                            DASH, Gap(30f), DASH
                        )
                    )
            )
            mCircle = mGoogleMap!!.addCircle(
                (CircleOptions()
                    .center(latLng)
                    .fillColor(-1437613065)
                    .strokeColor(ContextCompat.getColor(requireActivity(), R.color.teal_200))
                    .strokeWidth(2f)
                    .radius(160.0))
            )
        }
    }

    /**
     * Registers only when the map exists and the listener isn't registered yet, so repeated
     * onResume and onMapReady calls don't stack listeners. SENSOR_DELAY_UI sets how often events
     * arrive. Exceptions are dropped.
     */
    private fun registerRotationListener() {
        try {
            if (mGoogleMap != null) {
                if (!mRegistered) {
                    // Register for the rotation sensor (our only sensor)
                    mSensorManager!!.registerListener(
                        this,
                        mSensorManager!!.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                        SensorManager.SENSOR_DELAY_UI
                    )
                    mRegistered = true
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * getRotationMatrixFromVector accepts a 16-element (4x4) matrix. getOrientation writes
     * azimuth, pitch and roll, in radians, into the 3-element mValues.
     */
    private var mRotationMatrix = FloatArray(16)
    private var mValues = FloatArray(3)
    private var mRegistered = false
    private var mSensorManager: SensorManager? = null

    /**
     * Runs after onViewCreated, which sets the lateinit views used here. The retry button also
     * calls this method directly.
     */
    override fun onResume() {
        super.onResume()

        val isConnected = MyApplication.checkConnection(requireContext())
        if (isConnected){
            mFragmentView.visibility = View.VISIBLE
            noConnectionLayout.visibility = TextView.GONE
            registerRotationListener()

        }else{
            tryBtn.visibility = TextView.VISIBLE
            mFragmentView.visibility = View.GONE
            noConnectionLayout.visibility = TextView.VISIBLE

        }

    }

    /**
     * Unregistering stops sensor callbacks, and the camera moves they trigger, while the fragment
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        unregisterRotationListener()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Log.d("Accuracy","MapFragment")
    }

    private var txtDistanceKm: TextView? = null
    private var txtDegree: TextView? = null
    private var prefs: SharedPreferences? = null
    private lateinit var tryBtn: TextView
    private lateinit var progress:ProgressBar

    private lateinit var noConnectionLayout: LinearLayout

    private fun unregisterRotationListener() {
        if (mRegistered) {
            mSensorManager!!.unregisterListener(this)
            mRegistered = false
        }
    }

    /**
     * event!! throws on a null event.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // mValues[0] is the azimuth in radians. Converted to degrees, it becomes the camera
        // bearing.
        SensorManager.getRotationMatrixFromVector(mRotationMatrix, event!!.values)
        SensorManager.getOrientation(mRotationMatrix, mValues)
        val currentBearing: Float = mGoogleMap?.cameraPosition?.bearing ?: 0f
        val newBearing: Float = Math.toDegrees(
            mValues[0].toDouble()
        ).toFloat()
        // Compares whole degrees to skip redundant camera moves. For example, a camera bearing of
        // 44.6 and a new azimuth of 0.785 rad (44.98°) both round to 45, so the event is ignored.
        if (Math.round(currentBearing) == Math.round(newBearing)) {
            return
        } else {
            if (mGoogleMap != null) {
                val cameraPosition = mGoogleMap!!.cameraPosition
                // Keeps target, zoom and tilt, and changes only the bearing, so the map turns in
                // place. moveCamera is used instead of animateCamera, so updates don't queue
                // animations.
                mGoogleMap!!.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            cameraPosition.target,
                            cameraPosition.zoom,
                            cameraPosition.tilt,
                            newBearing
                        )
                    )
                )
            }
        }
    }
}
