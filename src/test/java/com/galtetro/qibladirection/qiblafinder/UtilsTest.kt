/*
 * Tests the app's utility code on a started MainActivity: the edge-to-edge helpers in AppUtil, the
 * generated view bindings, TabPagerAdapter, SharedPreferencesManager, the Hijri date text of
 * IslamicDate and the four answers of PermissionUtil. Insets are built by hand and dispatched to
 * the content view, so the padding and the tagged status bar view can be checked against exact
 * numbers. The permission test changes the Robolectric permission state between calls, and each
 * expected outcome depends on that order.
 */
package com.galtetro.qibladirection.qiblafinder

import android.Manifest
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.galtetro.qibladirection.qiblafinder.AppUtil.applyEdgeToEdgeInsets
import com.galtetro.qibladirection.qiblafinder.AppUtil.applyEdgeToEdgeInsetsForAdActivity
import com.galtetro.qibladirection.qiblafinder.AppUtil.hideNavigationBarOnly
import com.galtetro.qibladirection.qiblafinder.TestSupport.app
import com.galtetro.qibladirection.qiblafinder.TestSupport.grantLocation
import com.galtetro.qibladirection.qiblafinder.TestSupport.start
import com.galtetro.qibladirection.qiblafinder.databinding.DrawerMainBinding
import com.galtetro.qibladirection.qiblafinder.databinding.ExitDialogLayoutBinding
import com.galtetro.qibladirection.qiblafinder.databinding.LoadingAdLayoutBinding
import com.galtetro.qibladirection.qiblafinder.databinding.MapFragmentBinding
import com.galtetro.qibladirection.qiblafinder.qibla.utils.IslamicDate
import com.galtetro.qibladirection.qiblafinder.qibla.utils.PermissionUtil
import com.galtetro.qibladirection.qiblafinder.qibla.utils.SharedPreferencesManager
import com.galtetro.qibladirection.qiblafinder.qibla.utils.TabPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private fun main() = start(MainActivity::class.java).get()

    @Test
    fun edgeToEdgePadsTheContentAndAddsOneStatusBarView() {
        // The assertions below assume Robolectric runs at SDK 35 or higher; at a lower configured
        // level, the test fails here first.
        assertTrue(Build.VERSION.SDK_INT >= 35)
        val main = main()
        val content = main.findViewById<View>(android.R.id.content)
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
            .build()
        main.applyEdgeToEdgeInsets(ColorDrawable(0))
        ViewCompat.dispatchApplyWindowInsets(content, insets)
        // Dispatching twice and still finding a single tagged child shows that a repeated pass
        // leaves one status bar view, not two.
        ViewCompat.dispatchApplyWindowInsets(content, insets)
        // Top padding takes the status bar's 24 and bottom padding the navigation bar's 48, while
        // the sides stay 0.
        assertEquals(listOf(0, 24, 0, 48), listOf(content.paddingLeft, content.paddingTop, content.paddingRight, content.paddingBottom))
        val decor = main.window.decorView as android.view.ViewGroup
        val tagged = (0 until decor.childCount).map { decor.getChildAt(it) }.filter { it.tag == AppUtil.STATUS_BAR_TAG }
        // The tagged view is as tall as the status bar inset.
        assertEquals(24, tagged.single().layoutParams.height)

        // In portrait the ad screen's content keeps no padding.
        main.applyEdgeToEdgeInsetsForAdActivity(ColorDrawable(0))
        ViewCompat.dispatchApplyWindowInsets(content, insets)
        // This pass clears the padding of 24 and 48 set above instead of keeping it.
        assertEquals(listOf(0, 0, 0, 0), listOf(content.paddingLeft, content.paddingTop, content.paddingRight, content.paddingBottom))

        main.hideNavigationBarOnly()
        // insetsController is non-null from API 30 on, which the SDK check above covers.
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, main.window.insetsController!!.systemBarsBehavior)
    }

    @Test
    fun bindingClassesBindTheAppLayouts() {
        val main = main()
        val inflater = main.layoutInflater
        val drawer = DrawerMainBinding.inflate(inflater)
        // The drawer binding's root is the view with id drawerLayoutId, and includeId and
        // drawerLayout are nested bindings whose views can be reached through them.
        assertSame(drawer.root, drawer.drawerLayoutId)
        assertEquals(R.id.compassBtn, drawer.includeId.compassBtn.id)
        assertEquals(R.id.versionTv, drawer.drawerLayout.versionTv.id)
        assertEquals(R.id.yesBtn, ExitDialogLayoutBinding.inflate(inflater).yesBtn.id)
        assertEquals(R.id.wait_view_anim, LoadingAdLayoutBinding.inflate(inflater).waitViewAnim.id)
        assertEquals(R.id.try_btn, MapFragmentBinding.inflate(inflater).tryBtn.id)

        // A view without the layout's ids names the first one missing.
        val error = runCatching { LoadingAdLayoutBinding.bind(android.widget.FrameLayout(main)) }.exceptionOrNull()!!
        assertTrue(error is NullPointerException)
        assertTrue(error.message!!.endsWith("id/textView28"))
    }

    @Test
    fun tabPagerAdapterPagesItsFragments() {
        val main = main()
        val pages = arrayListOf<Fragment>(Fragment(), Fragment())
        val adapter = TabPagerAdapter(main.supportFragmentManager, pages, main.lifecycle)
        assertEquals(2, adapter.itemCount)
        // createFragment hands back the list's own instance at that index, not a new fragment.
        assertSame(pages[1], adapter.createFragment(1))
    }

    @Test
    fun preferencesDefaultToOneUntilSavedAndAfterClearing() {
        // With no default passed, an unsaved key reads as 1.
        assertEquals(1, SharedPreferencesManager.getInt(app, "Compass_dial"))
        SharedPreferencesManager.saveInt(app, "Compass_dial", 4)
        assertEquals(4, SharedPreferencesManager.getInt(app, "Compass_dial"))
        SharedPreferencesManager.clearPreferences(app)
        // Passing 0 as the default proves the key is gone, since both the saved 4 and the default
        // 1 would differ from it.
        assertEquals(0, SharedPreferencesManager.getInt(app, "Compass_dial", 0))
    }

    @Test
    fun hijriDateOfAKnownDay() {
        // The day offset is counted from today, so it turns negative once the target day has
        // passed: ten days after it, the call gets -10.
        val days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2024, 3, 11)).toInt()
        assertEquals("Ramadan 1, 1445 AH", IslamicDate(app).getIslamicDate(days))
    }

    @Test
    fun permissionUtilTellsItsFourOutcomes() {
        val main = main()
        val outcomes = mutableListOf<String>()
        val listener = object : PermissionUtil.PermissionAskListener {
            override fun onPermissionAsk() { outcomes += "ask" }
            override fun onPermissionPreviouslyDenied() { outcomes += "previously denied" }
            override fun onPermissionDisabled() { outcomes += "disabled" }
            override fun onPermissionGranted() { outcomes += "granted" }
        }
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        // On the first call, the permission is neither granted nor given a rationale, so the
        // answer is ask. The second, identical call answers disabled, so the first call leaves
        // state behind that the second one reads.
        PermissionUtil.checkPermission(main, permission, listener)
        PermissionUtil.checkPermission(main, permission, listener)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        // With a rationale to show, the same ungranted permission reads as previously denied.
        PermissionUtil.checkPermission(main, permission, listener)
        grantLocation()
        // Once the permission is granted, the check answers granted even after the earlier asks.
        PermissionUtil.checkPermission(main, permission, listener)
        assertEquals(listOf("ask", "disabled", "previously denied", "granted"), outcomes)
    }
}
