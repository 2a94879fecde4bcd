/*
 * Robolectric tests of the two map screens and of MapHelper: the screen opened by the map tab,
 * with its markers, line, circle, camera and offline try button; a second map screen placed by
 * hand, whose location client is swapped for RecordingLocationServices; and the bearing and camera
 * helpers on their own. The map object is fetched from a screen's SupportMapFragment once the
 * screen is shown, and its markers, polylines, circles and camera are read back. Sensor events and
 * headings are sent after the map exists, and the camera bearing is checked against them.
 */
package com.galtetro.qibladirection.qiblafinder

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.galtetro.qibladirection.qiblafinder.TestSupport.addCompassSensors
import com.galtetro.qibladirection.qiblafinder.TestSupport.app
import com.galtetro.qibladirection.qiblafinder.TestSupport.gpsFix
import com.galtetro.qibladirection.qiblafinder.TestSupport.grantLocation
import com.galtetro.qibladirection.qiblafinder.TestSupport.heading
import com.galtetro.qibladirection.qiblafinder.TestSupport.idle
import com.galtetro.qibladirection.qiblafinder.TestSupport.offline
import com.galtetro.qibladirection.qiblafinder.TestSupport.start
import com.galtetro.qibladirection.qiblafinder.qibla.utils.MapHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.lang.reflect.Proxy
import kotlin.math.cos
import kotlin.math.sin
import com.galtetro.qibladirection.qiblafinder.qibla.MapFragment as QiblaMapFragment
import com.galtetro.qibladirection.qiblafinder.qibla.utils.MapFragment as MapScreen

@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** The map that the screen's SupportMapFragment handed to the screen. */
    private fun mapOf(screen: Fragment): GoogleMap {
        var map: GoogleMap? = null
        (screen.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // Drains the main looper so the getMapAsync callback has run; if it has not, the !! below
        // fails the test.
        idle()
        return map!!
    }

    private fun mapScreen(): Pair<MainActivity, Fragment> {
        val main = start(MainActivity::class.java).get()
        // Opens the map tab; 100 ms of looper time lets the fragment transaction and map setup
        // run.
        main.findViewById<Button>(R.id.mapBtn).performClick()
        idle(100)
        return main to main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
    }

    /**
     * Coordinates must match to within 1e-9 degrees, so they have to equal the given constants,
     * not merely lie near them.
     */
    private fun assertAt(expected: LatLng, actual: LatLng) {
        assertEquals(expected.latitude, actual.latitude, 1e-9)
        assertEquals(expected.longitude, actual.longitude, 1e-9)
    }

    @Test
    fun onlineMapShowsTheKaabaTheUserALineAndACircleAndTurnsWithTheDevice() {
        grantLocation()
        gpsFix(51.5074, -0.1278)
        // A rotation vector sensor is added so the screen can follow the device's turning.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        val (_, screen) = mapScreen()
        val map = mapOf(screen)
        val user = LatLng(51.5074, -0.1278)
        val kaaba = LatLng(21.422470, 39.826198)

        // Marker order matters: the Kaaba first, then the user titled "current Location".
        assertEquals(2, map.markers.size)
        assertAt(kaaba, map.markers[0].position)
        assertAt(user, map.markers[1].position)
        assertEquals("current Location", map.markers[1].title)
        val line = map.polylines.single()
        assertEquals(2, line.points.size)
        assertAt(user, line.points[0])
        assertAt(kaaba, line.points[1])
        assertTrue(line.isGeodesic)
        // The line runs geodesically from the user to the Kaaba, drawn as dash, gap, dash.
        assertEquals(listOf(Dash::class.java, Gap::class.java, Dash::class.java), line.pattern.map { it.javaClass })
        assertAt(user, map.circles.single().center)
        // A 160 m circle around the user, and the camera centred on the user at zoom 7.
        assertEquals(160.0, map.circles.single().radius, 0.0)
        assertAt(user, map.cameraPosition.target)
        assertEquals(7f, map.cameraPosition.zoom)

        // A device turned to 30 degrees east of north.
        val half = Math.toRadians(-15.0)
        // The vector is a unit quaternion of a -30 degree turn about the vertical axis: the z part
        // holds sin(-15°) and the scalar cos(-15°), and the camera bearing must come out at 30,
        // within half a degree.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
            sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
            floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build())
        assertEquals(30f, map.cameraPosition.bearing, 0.5f)
    }

    @Test
    fun offlineMapShowsTryWhichSpinsForTwoSecondsAndChecksAgain() {
        offline()
        val (main, _) = mapScreen()
        // Offline, the map view is hidden and the try layout shown.
        assertEquals(View.GONE, main.findViewById<View>(R.id.map).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.try_layout).visibility)

        val tryBtn = main.findViewById<TextView>(R.id.try_btn)
        val spinner = main.findViewById<ProgressBar>(R.id.progressBar)
        // Try swaps to the spinner; after 2000 ms of looper time the check runs again and, still
        // offline, the button returns.
        tryBtn.performClick()
        assertEquals(View.VISIBLE, spinner.visibility)
        assertEquals(View.GONE, tryBtn.visibility)
        idle(2000)
        assertEquals(View.GONE, spinner.visibility)
        assertEquals(View.VISIBLE, tryBtn.visibility)
    }

    private fun otherMapScreen(): Pair<MainActivity, QiblaMapFragment> {
        // calls is shared by all tests, so it is emptied before each screen is built.
        RecordingLocationServices.calls.clear()
        val main = start(MainActivity::class.java).get()
        val screen = QiblaMapFragment()
        // This screen is put into the container directly, and commitNow makes its view exist on
        // return.
        main.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, screen).commitNow()
        return main to screen
    }

    /**
     * Robolectric applies shadows only to instrumented classes, so the gms location package is
     * listed for RecordingLocationServices to take the place of LocationServices.
     */
    @Test
    @Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [RecordingLocationServices::class])
    fun otherMapScreenMarksMeccaDrawsTheLineAndTurnsWithTheHeading() {
        grantLocation()
        gpsFix(51.5074, -0.1278)
        addCompassSensors()
        val (main, screen) = otherMapScreen()
        val map = mapOf(screen)
        // Markers titled Mecca then My Location; the line runs from the fix to this screen's Mecca
        // point, which differs from the Kaaba point of the tab's screen.
        assertEquals(listOf("Mecca", "My Location"), map.markers.map { it.title })
        val line = map.polylines.single()
        assertAt(LatLng(51.5074, -0.1278), line.points[0])
        assertAt(LatLng(21.3891, 39.8579), line.points[1])

        heading(30.0)
        // The camera bearing must be the heading plus the user's bearing to Mecca.
        assertEquals(30f + screen.getBearingFromUser(line.points[0], line.points[1]), map.cameraPosition.bearing, 0.5f)

        // Leaving the screen stops the location updates that it asked for.
        main.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        // Takes the first two recorded calls, the request and then the removal, which must carry
        // the same LocationCallback; fewer than two calls fails here.
        val (asked, stopped) = RecordingLocationServices.calls
        assertEquals("requestLocationUpdates", asked.first)
        assertEquals("removeLocationUpdates" to asked.second, stopped)
    }

    @Test
    @Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [RecordingLocationServices::class])
    fun otherMapScreenWithoutPermissionAsksForItAndRequestsNoUpdates() {
        val (main, screen) = otherMapScreen()
        // With no permission only the Mecca marker is drawn, fine location is asked for, and
        // updates are never requested.
        assertEquals(listOf("Mecca"), mapOf(screen).markers.map { it.title })
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        assertTrue(RecordingLocationServices.calls.none { it.first == "requestLocationUpdates" })
    }

    @Test
    fun bearingFromUserIsInZeroTo360() {
        val screen = QiblaMapFragment()
        // From the equator, a point due east gives 90 and one due west gives 270 rather than -90.
        assertEquals(90f, screen.getBearingFromUser(LatLng(0.0, 0.0), LatLng(0.0, 90.0)), 1e-3f)
        assertEquals(270f, screen.getBearingFromUser(LatLng(0.0, 0.0), LatLng(0.0, -90.0)), 1e-3f)
    }

    @Test
    fun mapHelperMarksMeccaAndTurnsTheCameraToTheQibla() {
        // The helper is built on a bare GoogleMap and called directly, with no screen around it.
        val map = GoogleMap()
        val helper = MapHelper(app, map)
        helper.addMeccaMarker()
        // The helper's Mecca point differs again from the points used by both screens.
        assertAt(LatLng(21.422487, 39.826206), map.markers.single().position)
        helper.rotateMapToQiblaDirection(LatLng(51.5074, -0.1278))
        // From London the camera must turn to about 119, within 1, matching the compass screen's
        // bearing, and zoom to 15.
        assertEquals(119f, map.cameraPosition.bearing, 1f)
        assertEquals(15f, map.cameraPosition.zoom)
    }
}

/** Hands the map screen a location client that records the calls it gets and their callback. */
@Implements(LocationServices::class)
class RecordingLocationServices {
    companion object {
        /**
         * Lives in the companion, so it outlasts each test until otherMapScreen clears it.
         */
        val calls = mutableListOf<Pair<String, LocationCallback?>>()

        /**
         * Every method of the returned client goes to the handler, which records the method name
         * and the first LocationCallback argument, or null, and returns null, so no Task or
         * location is ever produced.
         */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
            Proxy.newProxyInstance(activity.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                calls += method.name to args?.filterIsInstance<LocationCallback>()?.firstOrNull()
                null
            } as FusedLocationProviderClient
    }
}
