/*
 * Robolectric tests of MainActivity itself: the Hijri and Gregorian date lines, the compass, arrow
 * and map tabs with their colours, the no-compass warning, the drawer with its share, policy and
 * rate links, and the exit dialog reached through back. Tests start the activity and check its
 * state right after start. Tab taps and drawer moves are followed by idle or settle, so fragment
 * transactions and the drawer slide have finished before anything is asserted. hasCompass is set
 * before start in the tests that depend on it.
 */
package com.galtetro.qibladirection.qiblafinder

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.galtetro.qibladirection.qiblafinder.TestSupport.app
import com.galtetro.qibladirection.qiblafinder.TestSupport.hasCompass
import com.galtetro.qibladirection.qiblafinder.TestSupport.idle
import com.galtetro.qibladirection.qiblafinder.TestSupport.nextStarted
import com.galtetro.qibladirection.qiblafinder.TestSupport.start
import com.galtetro.qibladirection.qiblafinder.qibla.ArrowFragment
import com.galtetro.qibladirection.qiblafinder.qibla.CompassFragment
import com.galtetro.qibladirection.qiblafinder.qibla.utils.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Starts MainActivity with no extras, which the tests below expect to open on the compass tab.
     */
    private fun main() = start(MainActivity::class.java).get()

    private fun MainActivity.fragment() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * Tabs mark the selection by text colour: main_green for the chosen tab, black for the others.
     */
    private fun MainActivity.color(id: Int) = findViewById<Button>(id).currentTextColor

    /** Lets the drawer's slide run to its end: it moves only as the window is drawn. */
    private fun MainActivity.settle() {
        idle(1000)
        window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        idle()
    }

    @Test
    fun mainScreenShowsTheDatesAndTheCompassTab() {
        hasCompass(true)
        val main = main()
        // The Hijri line must end in AH; the Gregorian line must match this pattern in the default
        // locale.
        assertTrue(main.findViewById<TextView>(R.id.islamic_date).text.endsWith("AH"))
        assertEquals(SimpleDateFormat("EEE, dd MMMM yyyy", Locale.getDefault()).format(Date()),
            main.findViewById<TextView>(R.id.english_date).text.toString())
        assertTrue(main.fragment() is CompassFragment)
        assertEquals(main.getColor(R.color.main_green), main.color(R.id.compassBtn))
        assertEquals(View.GONE, main.findViewById<LinearLayout>(R.id.sensorErrorLayout).visibility)
    }

    @Test
    fun compassWarningShowsWithoutACompassAndTheMapLinkHidesIt() {
        hasCompass(false)
        val main = main()
        val warning = main.findViewById<LinearLayout>(R.id.sensorErrorLayout)
        // Without a compass sensor the warning shows; its map link moves to the map screen and
        // hides the warning.
        assertEquals(View.VISIBLE, warning.visibility)
        main.findViewById<TextView>(R.id.btnshowQiblaMap).performClick()
        idle()
        assertTrue(main.fragment() is MapFragment)
        assertEquals(View.GONE, warning.visibility)
    }

    @Test
    fun tabsSwapFragmentsAndColours() {
        val main = main()
        val green = main.getColor(R.color.main_green)
        val black = main.getColor(R.color.black)
        main.findViewById<Button>(R.id.arrowBtn).performClick()
        idle()
        assertTrue(main.fragment() is ArrowFragment)
        // Colours are listed in the order compass, arrow, map, and only the tapped tab is green.
        assertEquals(listOf(black, green, black), listOf(main.color(R.id.compassBtn), main.color(R.id.arrowBtn), main.color(R.id.mapBtn)))
        main.findViewById<Button>(R.id.mapBtn).performClick()
        idle()
        assertTrue(main.fragment() is MapFragment)
        assertEquals(listOf(black, black, green), listOf(main.color(R.id.compassBtn), main.color(R.id.arrowBtn), main.color(R.id.mapBtn)))
        main.findViewById<Button>(R.id.compassBtn).performClick()
        idle()
        assertTrue(main.fragment() is CompassFragment)
    }

    @Test
    fun arrowExtraOpensTheArrowTab() {
        val main = start(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("toCompass", false)).get()
        assertTrue(main.fragment() is ArrowFragment)
    }

    @Test
    fun drawerOpensAndItsItemsSendTheirIntents() {
        val main = main()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayoutId)
        main.findViewById<ImageView>(R.id.menuBtn).performClick()
        // settle is needed after both opening and closing, since isDrawerOpen changes only when
        // the slide has run to its end.
        main.settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        // Share closes the drawer and starts a chooser wrapping a plain text intent that carries
        // the store page link for this package.
        main.findViewById<LinearLayout>(R.id.shareapp).performClick()
        main.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        val chooser = nextStarted(main)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=" + main.packageName,
            share.getStringExtra(Intent.EXTRA_TEXT))

        main.findViewById<LinearLayout>(R.id.policy).performClick()
        // Policy opens the link_policy string; rate us opens the market: URI for this package.
        assertEquals(main.getString(R.string.link_policy), nextStarted(main)!!.dataString)

        main.findViewById<LinearLayout>(R.id.rateus).performClick()
        assertEquals("market://details?id=" + main.packageName, nextStarted(main)!!.dataString)
    }

    @Test
    fun rateUsFallsBackToTheWebWithoutAStoreApp() {
        val main = main()
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // no activity resolves; only the http store page is registered, so the market: intent
        // fails and rate us must fall back to the web page.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + main.packageName)),
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
            })
        main.findViewById<LinearLayout>(R.id.rateus).performClick()
        assertEquals("http://play.google.com/store/apps/details?id=" + main.packageName, nextStarted(main)!!.dataString)
    }

    @Test
    fun exitItemOpensTheExitDialog() {
        val main = main()
        main.findViewById<LinearLayout>(R.id.exit).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun backClosesAnOpenDrawerElseAsksToExit() {
        val main = main()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayoutId)
        drawer.openDrawer(GravityCompat.START)
        main.settle()
        // The first back only closes the open drawer, and no dialog may appear.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        main.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowDialog.getLatestDialog())

        // The second back opens the exit dialog; No dismisses it and the activity keeps running.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<LinearLayout>(R.id.noBtn).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)

        @Suppress("DEPRECATION")
        main.onBackPressed()
        val again = ShadowDialog.getLatestDialog()
        // The native ad slot in the exit dialog is expected to stay empty in the test.
        assertEquals(0, again.findViewById<com.google.android.ads.nativetemplates.TemplateView>(R.id.nativeAd).childCount)
        // Yes closes the dialog and finishes the activity.
        again.findViewById<LinearLayout>(R.id.yesBtn).performClick()
        assertFalse(again.isShowing)
        assertTrue(main.isFinishing)
    }
}
