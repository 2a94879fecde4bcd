/*
 * Robolectric tests that start MainActivity on its compass or arrow tab and check the qibla
 * bearing shown for a fix, how the dial, needle and arrow turn with the heading, the saved
 * designs, the vibration near the qibla, and the try screens shown without location access or with
 * location off. Permission, GPS fix and saved designs are set before the activity starts, because
 * the fragment reads them as it is created. Headings are fed afterwards and the views are read
 * back once the main looper has run. LondonGeocoder replaces Geocoder for the test that needs a
 * place name.
 */
package com.galtetro.qibladirection.qiblafinder

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Vibrator
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.galtetro.qibladirection.qiblafinder.TestSupport.addCompassSensors
import com.galtetro.qibladirection.qiblafinder.TestSupport.app
import com.galtetro.qibladirection.qiblafinder.TestSupport.gpsFix
import com.galtetro.qibladirection.qiblafinder.TestSupport.grantLocation
import com.galtetro.qibladirection.qiblafinder.TestSupport.heading
import com.galtetro.qibladirection.qiblafinder.TestSupport.idle
import com.galtetro.qibladirection.qiblafinder.TestSupport.nextStarted
import com.galtetro.qibladirection.qiblafinder.TestSupport.start
import com.galtetro.qibladirection.qiblafinder.qibla.ArrowFragment
import com.galtetro.qibladirection.qiblafinder.qibla.CompassFragment
import com.galtetro.qibladirection.qiblafinder.qibla.utils.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CompassAndArrowTest {
    /**
     * Runs before every test, so the compass sensors exist before any activity is started and
     * registers for them.
     */
    @Before
    fun sensors() = addCompassSensors()

    /**
     * The toCompass extra picks the first tab: true gives CompassFragment, false gives
     * ArrowFragment.
     */
    private fun main(compass: Boolean = true) = start(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("toCompass", compass)).get()

    private fun MainActivity.fragment() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!

    private fun MainActivity.text(id: Int) = fragment().requireView().findViewById<TextView>(id).text.toString()

    private fun MainActivity.image(id: Int) = fragment().requireView().findViewById<ImageView>(id)

    /**
     * Compares resource ids rather than drawables, since Robolectric's shadow remembers the id
     * each drawable was loaded from.
     */
    private fun drawableOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Shadow of the system vibrator, read for whether it is vibrating and for how long it was last
     * asked to run.
     */
    private val vibrator get() = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

    @Test
    @Config(shadows = [LondonGeocoder::class])
    fun compassShowsTheQiblaBearingTurnsWithTheHeadingAndNamesThePlace() {
        grantLocation()
        gpsFix(51.5074, -0.1278)
        val main = main()
        // For this fix in central London the compass expects a qibla bearing of 119, shown as a
        // whole number with a degree sign.
        assertEquals("119°", main.text(R.id.qibla_degree))

        heading(90.0)
        assertEquals("90°", main.text(R.id.current_degree))
        // With heading 90 the dial turns by minus the heading and the needle by minus the heading
        // plus the qibla bearing, so with 119 the needle sits about 29 degrees clockwise of screen
        // up.
        assertEquals(-90f, main.image(R.id.compass_bg).rotation, 0.01f)
        assertEquals(-90f + (main.fragment() as CompassFragment).qiblaDegree, main.image(R.id.compass_needle).rotation, 0.01f)

        val place = main.findViewById<TextView>(R.id.loc_txt)
        // The place name arrives after the view is shown, so the loop sleeps 20 ms and drains the
        // main looper until the text is set, up to 250 times or about five seconds.
        for (i in 0 until 250) if (place.text.isEmpty()) { Thread.sleep(20); idle() }
        assertEquals("London, United Kingdom", place.text.toString())
    }

    @Test
    fun compassShowsTheChosenDesignAndItsThemeButtonOpensTheThemes() {
        grantLocation()
        gpsFix(51.5074, -0.1278)
        // Saved dial index 2 is expected to show the dial and needle files numbered 3.
        SharedPreferencesManager.saveInt(app, "Compass_dial", 2)
        val main = main()
        assertEquals(R.drawable.compass_dial_3, drawableOf(main.image(R.id.compass_bg)))
        assertEquals(R.drawable.compass_needle_3, drawableOf(main.image(R.id.compass_needle)))

        // The theme button starts ThemesActivity flagged fromCompass and finishes the main screen.
        main.image(R.id.theme_btn).performClick()
        val intent = nextStarted(main)!!
        assertEquals(ThemesActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("fromCompass", false))
        assertTrue(main.isFinishing)
    }

    @Test
    fun compassWithoutPermissionShowsTryWhichAsksForIt() {
        val main = main()
        assertEquals(View.VISIBLE, main.fragment().requireView().findViewById<View>(R.id.try_layout).visibility)
        assertEquals(View.GONE, main.fragment().requireView().findViewById<View>(R.id.compass_layout).visibility)
        // Try then asks for fine location alone; single() fails if any other permission is
        // requested with it.
        main.fragment().requireView().findViewById<View>(R.id.try_btn).performClick()
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(main).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun compassWithLocationOffAsksToTurnItOn() {
        grantLocation()
        gpsFix(51.5074, -0.1278)
        // The GPS provider is turned off after the fix is set; with it off, try is expected to
        // open the system location settings rather than ask for permission.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val main = main()
        main.fragment().requireView().findViewById<View>(R.id.try_btn).performClick()
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(main)!!.action)
    }

    @Test
    fun arrowFindsTheBearingWhereBothCoordinatesAreNegative() {
        grantLocation()
        gpsFix(-23.55, -46.63)
        val main = main(compass = false)
        val arrow = main.fragment() as ArrowFragment
        // About 68.7 degrees, truncated as the arrow screen does.
        assertEquals(68, arrow.qiblaDegree)
        assertFalse(main.text(R.id.current_degree) == main.getString(R.string.location_not_ready))

        // Heading equal to the qibla bearing of 68; after a second of looper time the arrow's
        // rotation must end at 0, pointing straight up.
        heading(68.0)
        idle(1000)
        val animation = main.image(R.id.arrow).animation as RotateAnimation
        // RotateAnimation has no getter for its end angle, so the private mToDegrees field is read
        // by reflection.
        val end = RotateAnimation::class.java.getDeclaredField("mToDegrees").apply { isAccessible = true }
        assertEquals(0f, end.getFloat(animation), 0.01f)
    }

    @Test
    fun arrowBearingStaysWithin0To360() {
        grantLocation()
        gpsFix(-6.2, 106.8)
        // This fix gives a direction that as a signed angle is about -65 degrees; the arrow screen
        // must report it as 295.
        assertEquals(295, (main(compass = false).fragment() as ArrowFragment).qiblaDegree)
    }

    @Test
    fun arrowSwitchesToTheSelectedDesignWithinFiveDegreesAndVibratesOnce() {
        grantLocation()
        gpsFix(-23.55, -46.63)
        // Here saved value 3 maps to arrow_3, whereas the dial's saved 2 maps to its files
        // numbered 3.
        SharedPreferencesManager.saveInt(app, "arrow", 3)
        val main = main(compass = false)
        val arrow = main.image(R.id.arrow)
        assertEquals(R.drawable.arrow_3, drawableOf(arrow))

        // 74 is six degrees from the bearing of 68, outside the window, so the plain arrow stays
        // and nothing vibrates.
        heading(74.0)
        assertEquals(R.drawable.arrow_3, drawableOf(arrow))
        assertFalse(vibrator.isVibrating)

        // 73 is five degrees away, the edge of the window: the selected arrow shows and the
        // vibrator runs once for 250 ms.
        heading(73.0)
        assertEquals(R.drawable.selected_arrow_3, drawableOf(arrow))
        assertEquals(250L, vibrator.milliseconds)
        (app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
        // After the cancel above, 63 is five degrees on the other side and still inside the
        // window, so staying inside starts no new vibration.
        heading(63.0)
        assertFalse(vibrator.isVibrating)

        // 62 leaves the window and restores the plain arrow; returning to 68 enters it again and
        // vibrates again, so there is one vibration per entry.
        heading(62.0)
        assertEquals(R.drawable.arrow_3, drawableOf(arrow))
        heading(68.0)
        assertTrue(vibrator.isVibrating)
    }

    @Test
    fun arrowScreenKeepsOneCompassAndNoStrayLocationUpdates() {
        grantLocation()
        gpsFix(-23.55, -46.63)
        main(compass = false)
        // Counts every listener on the shared system services, so any listener added while the
        // activity started counts, not only the arrow screen's own.
        assertEquals(1, shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).listeners.size)
        assertTrue(shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).locationUpdateListeners.isEmpty())
    }

    @Test
    fun arrowWithoutPermissionShowsTryWhichAsksForIt() {
        val main = main(compass = false)
        // Until a fix is known the arrow's degree text shows the not-ready string.
        assertEquals(main.getString(R.string.location_not_ready), main.text(R.id.current_degree))
        assertEquals(View.VISIBLE, main.fragment().requireView().findViewById<View>(R.id.try_layout).visibility)
        main.fragment().requireView().findViewById<View>(R.id.try_btn).performClick()
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(main).lastRequestedPermission.requestedPermissions.single())
    }
}

/** A geocoder that places every position in London. */
@Implements(Geocoder::class)
class LondonGeocoder {
    /**
     * Robolectric calls this in place of Geocoder.getFromLocation in tests that list this shadow;
     * the arguments are ignored and the same single UK address is always returned.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.UK).apply {
            locality = "London"
            countryName = "United Kingdom"
        })
}
