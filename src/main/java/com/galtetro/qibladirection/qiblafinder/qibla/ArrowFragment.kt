/*
 * Shows an arrow that turns with the compass to point toward the Kaaba, using a bearing worked out
 * from the device's GPS fix. onViewCreated gets the system services, loads a native ad, picks the
 * arrow drawables by a stored theme index and wires the buttons. onResume checks the fine-location
 * permission and the GPS provider, then either builds a new tracker and Compass, computes
 * qiblaDegree and registers compassListener, or shows the retry layout. Each azimuth passes
 * through compassListener to adjustArrowQiblat, which animates the arrow and switches to a
 * highlighted drawable when it is within 5 degrees. When GPS is off, enableLoc asks Play services
 * to resolve the location settings, and a successful result reruns onResume.
 */
package com.galtetro.qibladirection.qiblafinder.qibla

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.galtetro.qibladirection.qiblafinder.MainActivity
import com.galtetro.qibladirection.qiblafinder.MyApplication
import com.galtetro.qibladirection.qiblafinder.R
import com.galtetro.qibladirection.qiblafinder.ThemesActivity
import com.galtetro.qibladirection.qiblafinder.databinding.FragmentArrowBinding
import com.galtetro.qibladirection.qiblafinder.qibla.utils.Compass
import com.galtetro.qibladirection.qiblafinder.qibla.utils.GPSTracker
import com.galtetro.qibladirection.qiblafinder.qibla.utils.PermissionUtil
import com.galtetro.qibladirection.qiblafinder.qibla.utils.SharedPreferencesManager
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class ArrowFragment : Fragment() {
    /**
     * Request code given to startIntentSenderForResult in enableLoc and matched again in
     * onActivityResult.
     */
    val REQUEST_LOCATION = 199
    var vibrate: Vibrator? = null
    private var nativeAd: NativeAd? = null
    /**
     * Stays true while the heading is inside the ±5 degree window, so the vibration fires once on
     * entering it and not on every compass update.
     */
    var isVibrate = false
    /**
     * Index into both arrayArrow and selectedArrow, read from the "arrow" preference; both arrays
     * hold seven entries, so it must stay within 0..6.
     */
    var themeCounter = 0
    /**
     * Bearing to the Kaaba in whole degrees clockwise from north, 0..359; getBearing treats 0 as
     * not yet computed and fetches again.
     */
    var qiblaDegree = 0
    /**
     * Last azimuth rounded to whole degrees; compared against qiblaDegree for the highlight
     * window.
     */
    var currentDegree = 0
    var manager: LocationManager? = null

    private lateinit var binding: FragmentArrowBinding
    private var gps: GPSTracker? = null
    private var compass: Compass? = null
    /**
     * Azimuth of the previous reading, used as the start angle of the next rotation.
     */
    private var currentAzimuth = 0f
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Normal arrow drawables; same order as selectedArrow, so one theme index picks the matching
     * pair.
     */
    private lateinit var arrayArrow: Array<Int>
    private lateinit var selectedArrow: Array<Int>
    var permissionCheck = false

    /**
     * Builds an AdLoader with the ad unit id from R.string.nativead; loading is asynchronous and
     * the callback hands the ad to the template view only when one arrives.
     */
    fun nativeAdLoadnShow() {
        val builder =
            AdLoader.Builder(requireActivity(), getString(R.string.nativead))

        builder.forNativeAd { unifiedNativeAd ->
            // Show the ad.
            nativeAd = unifiedNativeAd
            binding.nativeAd.setStyles(NativeTemplateStyle.Builder().build())
            binding.nativeAd.setNativeAd(unifiedNativeAd)
        }
        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so every other method here that touches it must run after this
        // inflate.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_arrow, container, false)
        return binding.root
    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        vibrate = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Any exception, including a ClassCastException when the host is not MainActivity, is
        // caught and ignored so setup goes on.
        try {
                (activity as MainActivity).checkSensor()
        } catch (e: Exception) {
        }
                nativeAdLoadnShow()
        // Initial tracker; onResume and fetchGPS replace it with new instances.
        gps = GPSTracker(context)
        compass = Compass(requireContext())
        arrayArrow = arrayOf(
            R.drawable.compass_arrow_1,
            R.drawable.arrow_1,
            R.drawable.arrow_2,
            R.drawable.arrow_3,
            R.drawable.arrow_4,
            R.drawable.arrow_5,
            R.drawable.arrow_6,
        )
        selectedArrow = arrayOf(

            R.drawable.compass_arrow_1_on ,
            R.drawable.selected_arrow_1 ,
            R.drawable.selected_arrow_2 ,
            R.drawable.selected_arrow_3 ,
            R.drawable.selected_arrow_4 ,
            R.drawable.selected_arrow_5 ,
            R.drawable.selected_arrow_6 )

        // Defaults to 0, which selects compass_arrow_1 and compass_arrow_1_on.
        themeCounter = SharedPreferencesManager.getInt(requireActivity(), "arrow", 0)
        binding.arrow.setImageResource(arrayArrow[themeCounter])

        // Opens ThemesActivity with fromCompass set to false and finishes the host activity.
        binding.themeBtn.setOnClickListener {
            startActivity(Intent(requireActivity(),ThemesActivity::class.java).putExtra("fromCompass",false))
            requireActivity().finish()
        }

        // Three outcomes: without the permission it asks for it; with the permission but GPS off
        // or absent it goes to checkLocation; otherwise it calls onResume to rerun the full setup.
        binding.tryBtn.setOnClickListener {
            val isLocAvailable =
                manager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(requireContext())

            val checkSelfPermission =
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {

                requestPermission()
                permissionCheck = false
            } else if (!isLocAvailable) {
                checkLocation()
            } else {
                onResume()
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.M)
    private fun fetchGPS() {
        gps?.stopUsingGPS()
        gps = GPSTracker(context)
        if (gps!!.canGetLocation()) {
            val latitude = gps!!.latitude
            val longitude = gps!!.longitude

            // When both coordinates are within 0.001 of zero the fix counts as not ready;
            // qiblaDegree keeps its old value, so getBearing will try again on the next call.
            if (abs(latitude) < 0.001 && abs(longitude) < 0.001) {
                binding.currentDegree.setText(resources.getString(R.string.location_not_ready))
                return
            } else {
                // 21.422487° N 39.826206° E
                val kaabaLatitude = 21.422487
                val kaabaLongitude = 39.826206
                // Initial great-circle bearing from the device to the Kaaba: atan2(sin Δλ·cos φK,
                // cos φ·sin φK − sin φ·cos φK·cos Δλ), where Δλ is Kaaba longitude minus device
                // longitude; atan2 returns −π..π.
                val lat1 = Math.toRadians(kaabaLatitude)
                val lat2 = Math.toRadians(latitude)
                val long1 = Math.toRadians(kaabaLongitude - longitude)
                val directionRad = atan2(
                    sin(long1) * cos(lat1),
                    cos(lat2) * sin(lat1) - sin(lat2) * cos(lat1) * cos(long1)
                )
                var direction = Math.toDegrees(directionRad)
                // Maps −180..180 onto 0..360: −60 becomes 300, while 100 gives 460 % 360 = 100.
                direction = (direction + 360) % 360;
                // toInt truncates, so 292.7 is stored as 292.
                qiblaDegree = direction.toInt()
                "" + String.format(Locale.ENGLISH, "%.0f", direction.toFloat()) + resources.getString(R.string.degree)

            }



        }
    }


    @RequiresApi(Build.VERSION_CODES.M)
    private fun setupCompass() {
        getBearing()
    }


    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("SetTextI18n")
    fun getBearing() {
        // A positive qiblaDegree is kept as it is; zero or less triggers fetchGPS, so a bearing
        // that truncated to exactly 0 is fetched again on each call.
        val qiblaDirection = qiblaDegree.toFloat()

        if (qiblaDirection > 0.0001) {
            this.qiblaDegree = qiblaDirection.toInt()

        } else {
            fetchGPS()
        }
    }

    /**
     * Runs on every compass reading through compassListener.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.M)
    fun adjustArrowQiblat(azimuth: Float) {
        // The start angle uses currentAzimuth before it is overwritten below, so the arrow turns
        // from its previous position to the new one; both are offset by qiblaDegree, so it comes
        // to rest pointing to the Qibla.
        val animation = RotateAnimation(
            -currentAzimuth + qiblaDegree,
            -azimuth + qiblaDegree,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        // Assigned only after the animation captured the old value as its start angle.
        currentAzimuth = azimuth
        // Errors while setting the text, for example from requireContext when the fragment is
        // detached, are caught and ignored.
        try {
            binding.currentDegree.text =
                "" + currentAzimuth.roundToInt() + requireContext().resources.getString(R.string.degree)
        }catch (e:Exception){}
        // roundToInt rounds to nearest, so 287.5 gives 288.
        currentDegree = currentAzimuth.roundToInt()
        animation.duration = 500
        animation.repeatCount = 0
        animation.fillAfter = true

        // Plain integer comparison: for qiblaDegree 292 the window is 287..297, and for
        // qiblaDegree 2 it is −3..7.
        if (currentDegree >= qiblaDegree - 5 && currentDegree <= qiblaDegree + 5) {
            if (!isVibrate) {

                // Vibrates for 250 ms, and only on the reading that first enters the window.
                vibrate!!.vibrate(250)

            }
            binding.arrow.setImageResource(selectedArrow[themeCounter])
            isVibrate = true

        } else {
            isVibrate = false
            binding.arrow.setImageResource(arrayArrow[themeCounter])
            binding.arrow.visibility = View.VISIBLE
        }


        // Each rotation starts 1 second after its reading, on the main looper; the posted block
        // uses binding when it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.arrow.startAnimation(animation)
        }, 1000)
}



    override fun onStart() {
        super.onStart()
        // Starts the Compass built in onViewCreated or the latest one from onResume.
        compass?.start(context)
    }

    override fun onPause() {
        super.onPause()
        compass?.stop()
    }
    /**
     * Runs only while attached; both branches below end by starting whichever compass is current.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            val context = requireContext()
            val isPermissionAvailable =
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            if (isPermissionAvailable == PackageManager.PERMISSION_GRANTED) {
                val isLocAvailable =
                    (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                        LocationManager.GPS_PROVIDER
                    ) && hasGPSDevice(context)

                if (isLocAvailable) {

                    // fetchGPS below stops this tracker and builds a new one before reading the
                    // position.
                    gps = GPSTracker(context, true)
                    // The old compass is stopped before it is replaced, so only the new instance
                    // delivers readings.
                    compass?.stop()
                    compass = Compass(context)
                    // fetchGPS sets qiblaDegree before the listener is registered, so the first
                    // reading already has the bearing; setupCompass tries once more if it is still
                    // 0.
                    fetchGPS()
                    setupCompass()
                    compass!!.setListener(compassListener)
                    binding.layout.visibility = View.VISIBLE
                    binding.tryLayout.visibility = View.GONE
                } else {
                    binding.layout.visibility = View.GONE
                    binding.tryLayout.visibility = View.VISIBLE
                }
            } else {
                // No permission: the retry layout is shown and no listener is registered in this
                // pass.
                permissionCheck = true
                binding.currentDegree.setText(resources.getString(R.string.location_not_ready))
                binding.layout.visibility = View.GONE
                binding.tryLayout.visibility = View.VISIBLE
            }

            // Started in every attached case, including the branches where no listener was set in
            // this call.
            compass?.start(context)
        }
    }

    override fun onStop() {
        super.onStop()
        compass?.stop()
        // The tracker is released and cleared; the next onResume or fetchGPS builds a new one.
        gps?.stopUsingGPS()
        gps = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects the client created by enableLoc, if one was created.
        googleApiClient?.disconnect()
    }

    /**
     * Forwards each azimuth from the compass to adjustArrowQiblat.
     */
    val compassListener: Compass.CompassListener =
        Compass.CompassListener { azimuth ->
            adjustArrowQiblat(azimuth)
        }




    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermission() {
        PermissionUtil.checkPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            object : PermissionUtil.PermissionAskListener {
                override fun onPermissionAsk() {
            binding.currentDegree.setText(resources.getString(R.string.location_not_ready))

                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        991
                    )
                }

                // Shows a toast, asks again, and switches to the retry layout.
                override fun onPermissionPreviouslyDenied() {
                    binding.currentDegree.setText(resources.getString(R.string.location_not_ready))

                    Toast.makeText(context, "Permission denied.", Toast.LENGTH_SHORT).show()

                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        991
                    )

                    binding.layout.visibility = View.GONE
                    binding.tryLayout.visibility = View.VISIBLE
                }

                override fun onPermissionDisabled() {
                    binding.currentDegree.setText(resources.getString(R.string.location_not_ready))

                    Toast.makeText(context, "Permission Disabled.", Toast.LENGTH_SHORT).show()
                }

                // With the permission granted, it moves on to checking whether GPS is switched on.
                override fun onPermissionGranted() {
                    Toast.makeText(context, "Permission Granted.", Toast.LENGTH_SHORT)
                        .show()
                    checkLocation()
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun checkLocation() {

        val lm: LocationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var gpsEnable = false

        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            hasGPSDevice(
                requireContext()
            )
        ) {
            gpsEnable = true
        }


            if (hasGPSDevice(requireContext())) {
            }



                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(requireContext()))  {
                    enableLoc()
                } else {
                    Log.e("TAG", "Gps already enabled")
                }


    }

    /**
     * True only when the GPS provider appears among all providers; a null list gives false.
     */
    private fun hasGPSDevice(context: Context): Boolean {
        val mgr = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers: List<String> = mgr.getAllProviders() ?: return false
        return providers.contains(LocationManager.GPS_PROVIDER)
    }

    private fun enableLoc() {
        // The client is built and connected once, then reused by later calls until onDestroy.
        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(requireContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(connectionHint: Bundle?) {}
                    override fun onConnectionSuspended(cause: Int) {
                        googleApiClient!!.connect()
                    }
                })
                .addOnConnectionFailedListener { connectionResult -> Log.d("Location error", "Location error " + connectionResult.errorCode) }.build()
            googleApiClient?.connect()
        }

        // High-accuracy request, 30 s interval and 5 s fastest interval; it only describes the
        // settings that the check requires.
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 30 * 1000.toLong()
        locationRequest.fastestInterval = 5 * 1000.toLong()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        builder.setAlwaysShow(true)

        val result =
            LocationServices.SettingsApi
                .checkLocationSettings(googleApiClient!!, builder.build())

        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
            override fun onResult(result: LocationSettingsResult) {

                val status: Status = result.status
                // Only RESOLUTION_REQUIRED is handled; every other status code does nothing here.
                when (status.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        // Launches the system resolution dialog; its answer comes back to
                        // onActivityResult with REQUEST_LOCATION, and a SendIntentException is
                        // ignored.
                        startIntentSenderForResult(status.resolution?.intentSender, REQUEST_LOCATION, null, 0, 0, 0, null)
                    } catch (e: IntentSender.SendIntentException) {

                    }
                }
            }
        })
    }

    /**
     * Handles only REQUEST_LOCATION; other request codes fall through with no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            REQUEST_LOCATION -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Toast.makeText(
                        requireContext(),
                        "Fetching Location, Please wait.",
                        Toast.LENGTH_SHORT
                    ).show()
                     // onResume runs again 3 seconds later, which repeats the permission and
                     // provider checks and the whole compass setup.
                     Handler(Looper.getMainLooper()).postDelayed({
                         onResume()
                     },3000)
                }
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(
                        requireContext(),
                        "Please enable the location in order to find Qibla",
                        Toast.LENGTH_SHORT
                    ).show()
                    // On cancel the fragment stays on the retry layout and passes true to
                    // MyApplication.setLocationShow.
                    MyApplication.setLocationShow(true)
                }
            }
        }
    }

}
