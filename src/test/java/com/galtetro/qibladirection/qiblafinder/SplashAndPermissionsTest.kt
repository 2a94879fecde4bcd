/*
 * Robolectric tests of the launch path: SplashActivity with its agreement box, Start button and
 * policy link, and PermissionsActivity, which asks for fine location and then goes on to
 * MainActivity. Where Start leads depends on two stored facts, the agreement saved in Qibla_Prefs
 * and whether fine location is granted, and both carry over to a second splash within a test. The
 * permission screen is checked both on a request result and on a resume after a grant made
 * elsewhere.
 */
package com.galtetro.qibladirection.qiblafinder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import com.galtetro.qibladirection.qiblafinder.TestSupport.app
import com.galtetro.qibladirection.qiblafinder.TestSupport.grantLocation
import com.galtetro.qibladirection.qiblafinder.TestSupport.nextStarted
import com.galtetro.qibladirection.qiblafinder.TestSupport.offline
import com.galtetro.qibladirection.qiblafinder.TestSupport.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashAndPermissionsTest {
    private fun splash() = start(SplashActivity::class.java).get()

    @Test
    fun splashShowsStartOnceTheAppOpenLoadEnds() {
        // Right after start the spinner is already hidden and Start is shown.
        val splash = splash()
        assertEquals(View.VISIBLE, splash.findViewById<Button>(R.id.StartButton).visibility)
        assertEquals(View.INVISIBLE, splash.findViewById<ProgressBar>(R.id.progressBar).visibility)
    }

    @Test
    fun offlineSplashStillShowsStartAndGoesOn() {
        // Offline the same holds, and Start still moves on once the box is checked.
        offline()
        val splash = splash()
        assertEquals(View.VISIBLE, splash.findViewById<Button>(R.id.StartButton).visibility)
        assertEquals(View.INVISIBLE, splash.findViewById<ProgressBar>(R.id.progressBar).visibility)
        splash.findViewById<CheckBox>(R.id.poloicyCb).performClick()
        splash.findViewById<Button>(R.id.StartButton).performClick()
        assertEquals(PermissionsActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun startWithTheBoxUncheckedOnlyAsksForIt() {
        val splash = splash()
        // With the box unchecked Start only shows a toast: no activity starts and the splash stays
        // open.
        splash.findViewById<Button>(R.id.StartButton).performClick()
        assertEquals("Please check the agreement box first!", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted(splash))
        assertFalse(splash.isFinishing)
    }

    @Test
    fun startGoesToThePermissionScreenWithoutLocationAccessAndToMainWithIt() {
        var splash = splash()
        splash.findViewById<CheckBox>(R.id.poloicyCb).performClick()
        splash.findViewById<Button>(R.id.StartButton).performClick()
        assertEquals(PermissionsActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)

        // The second splash is not ticked again: the agreement saved by the first click is read
        // back, and with fine location granted Start goes straight to MainActivity.
        grantLocation()
        splash = splash()
        splash.findViewById<Button>(R.id.StartButton).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun agreementIsKeptAcrossLaunches() {
        // Ticking the box writes isPolicyAccepted into Qibla_Prefs, and a new splash starts with
        // the box checked.
        splash().findViewById<CheckBox>(R.id.poloicyCb).performClick()
        val prefs = app.getSharedPreferences("Qibla_Prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("isPolicyAccepted", false))
        assertTrue(splash().findViewById<CheckBox>(R.id.poloicyCb).isChecked)
    }

    @Test
    fun policyLinkOpensThePolicyPage() {
        val splash = splash()
        splash.findViewById<TextView>(R.id.ppoloicy).performClick()
        val intent = nextStarted(splash)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(splash.getString(R.string.link_policy), intent.dataString)
    }

    @Test
    fun permissionScreenAsksThenProceedsToMain() {
        // setup runs the screen through create, start and resume; the controller is kept so the
        // screen can be paused and resumed later.
        val controller = Robolectric.buildActivity(PermissionsActivity::class.java).setup()
        val screen = controller.get()
        val request = screen.findViewById<TextView>(R.id.btnRequestPermission)
        val proceed = screen.findViewById<TextView>(R.id.proceedButton)
        assertEquals(View.VISIBLE, request.visibility)
        assertEquals(View.INVISIBLE, proceed.visibility)

        request.performClick()
        // Exactly one permission, fine location, must be asked for.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        // Granted while the screen was away: resume alone shows proceed.
        grantLocation()
        controller.pause().resume()
        assertEquals(View.VISIBLE, proceed.visibility)
        assertEquals(View.INVISIBLE, request.visibility)

        // Proceed opens MainActivity and finishes the permission screen.
        proceed.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(screen)!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun grantedRequestResultShowsProceed() {
        val screen = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        // The result is fed in directly with request code 100: denied leaves proceed hidden, and
        // only the later granted result shows it.
        screen.onRequestPermissionsResult(100, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        assertEquals(View.INVISIBLE, screen.findViewById<TextView>(R.id.proceedButton).visibility)
        screen.onRequestPermissionsResult(100, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.proceedButton).visibility)
    }
}
