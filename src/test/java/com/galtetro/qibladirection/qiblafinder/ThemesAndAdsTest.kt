/*
 * Tests the design picker screen and the two ad managers. Each screen test starts ThemesActivity
 * with a fromCompass extra, which picks between the compass and arrow grids. cells binds each grid
 * position to read its label, picture resource and item view, and clicks on those views are
 * checked against the saved preference and the intent back to MainActivity. The ad tests rely on
 * the ad service posting its "no fill" failure to the main looper, so the answer arrives only when
 * idle() runs.
 */
package com.galtetro.qibladirection.qiblafinder

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtetro.qibladirection.qiblafinder.TestSupport.app
import com.galtetro.qibladirection.qiblafinder.TestSupport.idle
import com.galtetro.qibladirection.qiblafinder.TestSupport.nextStarted
import com.galtetro.qibladirection.qiblafinder.TestSupport.start
import com.galtetro.qibladirection.qiblafinder.adsmanager.AppOpenManager
import com.galtetro.qibladirection.qiblafinder.adsmanager.InterstitialAdManager
import com.galtetro.qibladirection.qiblafinder.adsmanager.LoadListener
import com.galtetro.qibladirection.qiblafinder.qibla.utils.SharedPreferencesManager
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThemesAndAdsTest {
    private fun themes(fromCompass: Boolean) = start(ThemesActivity::class.java,
        Intent(app, ThemesActivity::class.java).putExtra("fromCompass", fromCompass)).get()

    /** Binds every cell of the grid and returns its label, its picture and its view. */
    private fun cells(themes: ThemesActivity): List<Triple<String, Int, android.view.View>> {
        val grid = themes.findViewById<RecyclerView>(R.id.themesRv)
        @Suppress("UNCHECKED_CAST")
        val adapter = grid.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map {
            // Each position gets its own holder, made with view type 0, so the cast below holds
            // only while the grid uses that one holder type. createdFromResId then names the
            // drawable resource that each cell shows.
            val holder = adapter.createViewHolder(grid, 0)
            adapter.bindViewHolder(holder, it)
            val item = holder as ThemesAdapter.ImageViewHolder
            Triple(item.nameTextView.text.toString(), shadowOf(item.imageView.drawable).createdFromResId, holder.itemView)
        }
    }

    @Test
    fun compassDesignTapIsSavedAndReopensTheCompassTab() {
        val themes = themes(fromCompass = true)
        assertEquals(themes.getString(R.string.compass_themes), themes.findViewById<TextView>(R.id.toolbarTv).text)
        assertEquals(2, (themes.findViewById<RecyclerView>(R.id.themesRv).layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        val cells = cells(themes)
        assertEquals((1..6).map { "Design $it" }, cells.map { it.first })
        // Six distinct resource ids mean no two designs share a picture.
        assertEquals(6, cells.map { it.second }.toSet().size)

        cells[2].third.performClick()
        idle()
        // The saved value is the clicked cell's zero-based position, so the third cell stores 2.
        assertEquals(2, SharedPreferencesManager.getInt(app, "Compass_dial", 0))
        val intent = nextStarted(themes)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("toCompass", false))
        assertTrue(themes.isFinishing)
    }

    @Test
    fun arrowDesignTapIsSavedAndReopensTheArrowTab() {
        val themes = themes(fromCompass = false)
        assertEquals(themes.getString(R.string.arrow_themes), themes.findViewById<TextView>(R.id.toolbarTv).text)
        val cells = cells(themes)
        assertEquals((1..7).map { "Design $it" }, cells.map { it.first })
        assertEquals(7, cells.map { it.second }.toSet().size)

        cells[6].third.performClick()
        idle()
        assertEquals(6, SharedPreferencesManager.getInt(app, "arrow", 0))
        // With a default of true, this passes only when the extra is present and false.
        assertFalse(nextStarted(themes)!!.getBooleanExtra("toCompass", true))
    }

    @Test
    fun backReopensTheMatchingTabWithoutSaving() {
        val themes = themes(fromCompass = false)
        themes.findViewById<android.view.View>(R.id.backbtn).performClick()
        assertFalse(nextStarted(themes)!!.getBooleanExtra("toCompass", true))
        // The default of -1 comes back only if the click saved nothing under this key.
        assertEquals(-1, SharedPreferencesManager.getInt(app, "arrow", -1))
        assertTrue(themes.isFinishing)
    }

    @Test
    fun interstitialIsAskedForOnEveryThirdCall() {
        val themes = themes(fromCompass = true)
        val manager = InterstitialAdManager.Instance(themes)
        val asked = (0 until 6).map {
            var answered = 0
            manager.showInterstitialForLoad(themes, object : LoadListener {
                override fun onAdLoaded() {}
                override fun onAdFailed() { answered++ }
            })
            // A call that asks for an ad waits for the stand-in's "no fill" answer.
            val waited = answered == 0
            idle()
            // Every call gets exactly one answer: a call that asks for no ad fails at once, and an
            // asking call fails once idle delivers the posted no fill.
            assertEquals(1, answered)
            waited
        }
        assertEquals(2, asked.count { it })
        // With asks at positions 2 and 5, for example, the gap is 5 - 2 = 3, one ask every third
        // call.
        assertEquals(3, asked.lastIndexOf(true) - asked.indexOf(true))
    }

    @Test
    fun loadedAppOpenAdWithNoActivityToShowOnStillClosesTheLoadingDialog() {
        val themes = themes(fromCompass = true)
        // Made after the screen started, so it has seen no activity to show the ad on.
        val manager = AppOpenManager(app, app as MyApplication)
        val ad = object : AppOpenAd() {
            override fun show(activity: Activity) {}
        }
        // The private field is set by reflection because the load never succeeds, so showAd sees
        // an ad ready to show.
        AppOpenManager::class.java.getDeclaredField("appOpenAd").apply { isAccessible = true }.set(manager, ad)
        val loading = Dialog(themes).apply { show() }
        manager.showAd(loading)
        assertFalse(loading.isShowing)
        // The ad's dismissal with no activity left behind closes the dialog without a crash.
        loading.show()
        // Calling the callback directly also requires showAd to have set one on the ad; a null
        // callback would throw here.
        ad.fullScreenContentCallback.onAdDismissedFullScreenContent()
        assertFalse(loading.isShowing)
    }

    @Test
    fun splashInterstitialShowsTheSpinnerUntilTheLoadFails() {
        val themes = themes(fromCompass = true)
        var failed = false
        InterstitialAdManager.Instance(themes).showInterstitialSplash(themes, object : LoadListener {
            override fun onAdLoaded() {}
            override fun onAdFailed() { failed = true }
        })
        // The spinner is taken before idle, so it must already be showing while the load is still
        // pending.
        val spinner = ShadowDialog.getLatestDialog()
        assertTrue(spinner.isShowing)
        idle()
        assertFalse(spinner.isShowing)
        assertTrue(failed)
    }
}
