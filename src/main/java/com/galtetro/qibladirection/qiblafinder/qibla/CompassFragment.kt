/*
 * Runs the compass screen. onCreateView inflates the data-binding layout, and onViewCreated
 * applies the saved dial and needle pair and wires the theme and retry buttons. onResume calls
 * startCompass, which onPause undoes by stopping the sensors and GPS. startCompass either shows
 * the retry layout or reads a fix, works out qiblaDegree, starts a place-name lookup and registers
 * compassListener with a new Compass. Each heading from the sensors then turns the dial and needle
 * through that shared qiblaDegree.
 */
package com.galtetro.qibladirection.qiblafinder.qibla

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.galtetro.qibladirection.qiblafinder.MainActivity
import com.galtetro.qibladirection.qiblafinder.R
import com.galtetro.qibladirection.qiblafinder.ThemesActivity
import com.galtetro.qibladirection.qiblafinder.databinding.CompassFragmentBinding
import com.galtetro.qibladirection.qiblafinder.qibla.utils.Compass
import com.galtetro.qibladirection.qiblafinder.qibla.utils.GPSTracker
import com.galtetro.qibladirection.qiblafinder.qibla.utils.PermissionUtil
import com.galtetro.qibladirection.qiblafinder.qibla.utils.SharedPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The compass screen: the chosen dial turns with the device heading, and the needle points to the
 * Qibla bearing worked out from the GPS fix.
 */
class CompassFragment : Fragment() {
    private lateinit var binding: CompassFragmentBinding
    private var gps: GPSTracker? = null
    private var compass: Compass? = null
    /**
     * Degrees clockwise from north to the Qibla. It stays 0 until a fix arrives and keeps its last
     * value when a later fix is missing, so before any fix the needle lines up with the dial's
     * north.
     */
    var qiblaDegree = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.compass_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As on the arrow screen, a host that is not MainActivity only skips these two calls.
        try {
            (activity as MainActivity).checkSensor()
            (activity as MainActivity).nativeAdLoadnShow(binding.nativeAd)
        } catch (e: Exception) {
        }
        // The index that ThemesActivity saves under "Compass_dial", 0 to 5.
        val design = SharedPreferencesManager.getInt(requireActivity(), "Compass_dial", 0)
        // dials and needles share one index, so each dial keeps its matching needle.
        binding.compassBg.setImageResource(dials[design])
        binding.compassNeedle.setImageResource(needles[design])

        binding.themeBtn.setOnClickListener {
            startActivity(Intent(requireActivity(), ThemesActivity::class.java).putExtra("fromCompass", true))
            // Finishing the host removes it from the back stack, so leaving the themes screen does
            // not return to this instance.
            requireActivity().finish()
        }
        binding.tryBtn.setOnClickListener {
            when {
                !hasPermission() -> PermissionUtil.checkPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION, permissionListener
                )
                !isLocationOn() -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                else -> startCompass()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startCompass()
    }

    override fun onPause() {
        super.onPause()
        compass?.stop()
        // Pairs with onResume, so neither the sensors nor GPS keep running while the screen is
        // hidden.
        gps?.stopUsingGPS()
    }

    /**
     * With permission and GPS, shows the Qibla bearing, looks up the place name and follows the
     * heading; otherwise shows the try layout.
     */
    private fun startCompass() {
        if (!hasPermission() || !isLocationOn()) {
            binding.compassLayout.visibility = View.GONE
            binding.tryLayout.visibility = View.VISIBLE
            return
        }
        val context = requireContext()
        // The previous tracker is stopped before a new one replaces it, because startCompass runs
        // again on every resume and retry.
        gps?.stopUsingGPS()
        gps = GPSTracker(context, true)
        val latitude = gps!!.latitude
        val longitude = gps!!.longitude
        // Both coordinates within 0.001 of zero is the (0, 0) of no fix yet.
        if (abs(latitude) < 0.001 && abs(longitude) < 0.001) {
            binding.qiblaDegree.text = getString(R.string.location_not_ready)
        } else {
            qiblaDegree = qiblaBearing(latitude, longitude)
            binding.qiblaDegree.text =
                String.format(Locale.ENGLISH, "%.0f", qiblaDegree) + getString(R.string.degree)
            // launch returns at once, so the compass below starts without waiting for the
            // place-name lookup.
            CoroutineScope(Dispatchers.Main).launch {
                runAsyncTask(
                    NoOpAction,
                    ShowLocationAction,
                    GeocodeLocationLookup(Ref.ObjectRef(), this@CompassFragment, Ref.ObjectRef(), latitude, longitude)
                )
            }
        }
        // The old Compass is unregistered first; otherwise both would feed compassListener.
        compass?.stop()
        compass = Compass(context).apply {
            setListener(compassListener)
            start(context)
        }
        binding.compassLayout.visibility = View.VISIBLE
        binding.tryLayout.visibility = View.GONE
    }

    /**
     * The dial turns against the heading so north stays north; the needle is offset by the Qibla
     * bearing, so it points straight ahead when the device faces the Qibla.
     */
    private val compassListener = Compass.CompassListener { azimuth ->
        binding.compassBg.rotation = -azimuth
        // For example, with a heading of 30 and a qiblaDegree of 120, the dial turns to -30 and
        // the needle to 90, pointing right; turning to face 120 brings the needle to 0, straight
        // up.
        binding.compassNeedle.rotation = -azimuth + qiblaDegree
        // roundToInt gives 360 for headings from 359.5 up.
        binding.currentDegree.text = "" + azimuth.roundToInt() + getString(R.string.degree)
    }

    private val permissionListener = object : PermissionUtil.PermissionAskListener {
        override fun onPermissionAsk() = askForPermission()

        // A previous denial is met the same way as a first request, by asking again.
        override fun onPermissionPreviouslyDenied() = askForPermission()

        override fun onPermissionDisabled() {
            Toast.makeText(context, "Permission Disabled.", Toast.LENGTH_SHORT).show()
        }

        override fun onPermissionGranted() = startCompass()
    }

    private fun askForPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 991
        )
    }

    private fun hasPermission() = ContextCompat.checkSelfPermission(
        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Only the GPS provider is checked, so a device with network-only location counts as off.
     */
    private fun isLocationOn() =
        (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * Initial great-circle bearing from the given place to the Kaaba, clockwise from north, in
     * 0..360: the formula of ArrowFragment.
     */
    private fun qiblaBearing(latitude: Double, longitude: Double): Float {
        // Fixed Kaaba coordinates in degrees; long1 is the longitude difference from this place to
        // the Kaaba.
        val lat1 = Math.toRadians(21.422487)
        val lat2 = Math.toRadians(latitude)
        val long1 = Math.toRadians(39.826206 - longitude)
        val directionRad = atan2(
            sin(long1) * cos(lat1),
            cos(lat2) * sin(lat1) - sin(lat2) * cos(lat1) * cos(long1)
        )
        // atan2 gives -180..180, and adding 360 before taking the remainder maps it into 0..360,
        // so -100 becomes 260. On the Kaaba's meridian long1 is 0, so the first atan2 argument is
        // 0 and any place south of the Kaaba gets 0, due north.
        return ((Math.toDegrees(directionRad) + 360) % 360).toFloat()
    }

    private companion object {
        /**
         * Six entries each, indexed by the saved Compass_dial value.
         */
        val dials = arrayOf(
            R.drawable.compass_dial_1, R.drawable.compass_dial_2, R.drawable.compass_dial_3,
            R.drawable.compass_dial_4, R.drawable.compass_dial_5, R.drawable.compass_dial_6
        )
        val needles = arrayOf(
            R.drawable.compass_needle_1, R.drawable.compass_needle_2, R.drawable.compass_needle_3,
            R.drawable.compass_needle_4, R.drawable.compass_needle_5, R.drawable.compass_needle_6
        )
    }
}
