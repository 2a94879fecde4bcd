package com.galtetro.qibladirection.qiblafinder

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object AppUtil {

    /**
     * Tag used to find this object's status bar view again, so repeated inset passes reuse one
     * view instead of adding more.
     */
    const val STATUS_BAR_TAG = "status_bar"

    fun Activity.applyEdgeToEdgeInsets(statusBarDrawable: Drawable?) {
        // Below API 35 this does nothing: no listener is installed and no padding or status bar
        // view is applied.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        {

        val rootContent = findViewById<View>(android.R.id.content)

        ViewCompat.setOnApplyWindowInsetsListener(rootContent) { v, windowInsets ->
            // 1. SAARE BARS KO INSETS NIKALO
            val systemBarsInsets = windowInsets.getInsets(

                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout() or
                        WindowInsetsCompat.Type.ime()
            )

            // 2. CUSTOM STATUS BAR VIEW ko sahi tarah se handle karo
            val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top


            // This runs on every inset dispatch. The height is used only when the view is first
            // created, so later passes keep the first height.
            applyStatusBarColor(window, statusBarDrawable, true, statusBarHeight)

            val controller = WindowCompat.getInsetsController(window, window.decorView)

            // Status Bar ke icons light (white) rakho
            controller.isAppearanceLightStatusBars = false

            // Navigation Bar ke icons bhi light (white) rakho
            controller.isAppearanceLightNavigationBars = false

            // 3. Base padding apply karo
            v.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,

                systemBarsInsets.right,
                systemBarsInsets.bottom
            )


            // Jab tak 'windowInsets' return karte hain, hardware inset consume nahi hoti
            windowInsets
        }

        }
    }
    /**
     * Unlike applyEdgeToEdgeInsets, the top inset is never applied here, so content extends under
     * the status bar.
     */
    fun Activity.applyEdgeToEdgeInsetsForAdActivity(statusBarDrawable: Drawable?) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        {

        val rootContent = findViewById<View>(android.R.id.content)

        ViewCompat.setOnApplyWindowInsetsListener(rootContent) { v, windowInsets ->
            // 1. Navigation bar aur keyboard ke insets nikalo
            val systemBarsInsets = windowInsets.getInsets(

                WindowInsetsCompat.Type.navigationBars()  or
                        WindowInsetsCompat.Type.ime()
            )

            // 2. CUSTOM STATUS BAR VIEW ko sahi tarah se handle karo
            val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top


            applyStatusBarColor(window, statusBarDrawable, true, statusBarHeight)

            // 3. Orientation ke hisaab se padding apply karo

            val orientation = resources.configuration.orientation

            // In landscape only the side insets are applied. In portrait the navigation bar and
            // keyboard insets are ignored as well.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // LANDSCAPE: upar/neeche padding zero, sirf side wale bars ki padding
                v.setPadding(
                    systemBarsInsets.left,
                    0,
                    systemBarsInsets.right,
                    0
                )
            } else {
                // PORTRAIT: koi padding nahi
                v.setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }


            // Jab tak 'windowInsets' return karte hain, hardware inset consume nahi hoti
            windowInsets
        }
        }
    }
    /**
     * Status bar view ka background update karta hai, view na ho to naya bana kar add karta hai
     */
    private fun applyStatusBarColor(
        window: Window,
        statusBarBackground: Drawable?,
        isDecor: Boolean,
        height: Int
    ): View {

        // Both callers pass true, so the view goes on the decor view. The cast is needed because
        // addView exists only on ViewGroup.
        val decorView = (if (isDecor) {
            window.decorView
        } else {
            window.findViewById<View>(android.R.id.content)
        }) as ViewGroup

        // 1. Check karein ke view pehle se maujood hai ya nahi
        var statusBarView = decorView.findViewWithTag<View>(STATUS_BAR_TAG)

        // findViewWithTag also searches descendants, so a tagged view anywhere under this parent
        // is reused.
        if (statusBarView != null) {
            // 2. Agar hai, to sirf uska background update karein
            if (statusBarView.visibility == View.GONE) {
                // Shows the view again if something set it to GONE; INVISIBLE is left as it is.
                statusBarView.visibility = View.VISIBLE
            }



            // A null drawable clears the background.
            statusBarView.background = statusBarBackground
        } else {
            // 3. Agar nahi hai, to naya view create karke add karein
            val context = window.context
            statusBarView = createStatusBarView(context, statusBarBackground, height)

            // Added last, so it is drawn over the children added before it.
            decorView.addView(statusBarView)
        }

        return statusBarView
    }

    /**
     * Nayi view banane ka helper
     */
    private fun createStatusBarView(context: Context,  statusBarBackground: Drawable?, height: Int): View {
        val statusBarView = View(context)
        // Full width, with the height in pixels taken from the status bar inset.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        statusBarView.layoutParams = params

        statusBarView.background = statusBarBackground

        // Tag set karein taake baad mein yehi view dobara mil sake
        statusBarView.tag = STATUS_BAR_TAG

        return statusBarView
    }

    // ====================================================================
    // HIDE NAVIGATION BAR ONLY METHOD
    // ====================================================================

    /**
     * Activity ki Navigation Bars ko chhupata hai, Status Bar ko chhod kar.
     */
    @Suppress("DEPRECATION")
    fun Activity.hideNavigationBarOnly() {
        try {
            val window = this.window

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // ----------------------------------------------------------------
                // ANDROID 11 (API 30) aur uske upar
                // ----------------------------------------------------------------
                val controller = window.insetsController

                // insetsController can be null; in that case nothing is hidden.
                if (controller != null) {
                    controller.hide(WindowInsets.Type.navigationBars())
                    // Swipe par navigation bar thori der ke liye dikhe aur phir khud chhup jaye
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }

            } else {
                // ----------------------------------------------------------------
                // ANDROID 10 (API 29) aur Nichay
                // ----------------------------------------------------------------

                val decorView = window.decorView

                // WINDOWS Flags ko lagana jo Navigation Bar ko target karte hain
                val flags = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

                // This assignment replaces every existing system UI flag instead of adding to
                // them.
                decorView.systemUiVisibility = flags
            }

        } catch (e: Exception) {
            // On failure the bars stay as they were, and only a stack trace is printed.
            e.printStackTrace()
        }
    }
}
