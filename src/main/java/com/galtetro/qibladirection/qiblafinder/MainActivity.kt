/*
 * Hosts a drawer screen where three tab buttons swap a compass, arrow or map fragment into one
 * container and color the chosen tab green. onCreate binds the views and picks the first fragment
 * from the "toCompass" extra. It shows a warning layout when the device lacks a compass sensor,
 * fills the Hijri and Gregorian date labels, and wires the drawer's share, privacy policy, rating
 * and exit items. The exit dialog is reached from the drawer or the back key and loads a native ad
 * into its own template view, while the nativeAd field holds the newest ad until onDestroy
 * releases it. A drawer listener hides the activity's own ad view whenever the drawer moves or is
 * open.
 */
package com.galtetro.qibladirection.qiblafinder

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.drawerlayout.widget.DrawerLayout.DrawerListener
import androidx.fragment.app.Fragment
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.galtetro.qibladirection.qiblafinder.qibla.ArrowFragment
import com.galtetro.qibladirection.qiblafinder.qibla.CompassFragment
import com.galtetro.qibladirection.qiblafinder.qibla.utils.IslamicDate
import com.galtetro.qibladirection.qiblafinder.qibla.utils.MapFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MainActivity : AppCompatActivity() {
    companion object{
        /**
         * Static handle on the location label, assigned in each onCreate, so it points at the
         * label of whichever instance ran onCreate last; reading it before any onCreate throws
         * because it is lateinit.
         */
        lateinit var locTxt : TextView
    }
    private lateinit var nativeAd : NativeAd
    private lateinit var compass : Button
    private lateinit var  arrow: Button
    private lateinit var  map: Button
    private lateinit var  islamicDate: TextView
    private lateinit var  engDate: TextView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var menuBtn : ImageView
    /**
     * Made visible when no compass sensor is reported; only the showQiblaOnMap click hides it
     * again.
     */
    private lateinit var sensorErrorLayout: LinearLayout
    private lateinit var  showQiblaOnMap : TextView

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drawer_main)

        // Window styling is wrapped so that a failure leaves the default window look without
        // aborting onCreate.
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this@MainActivity, android.R.color.transparent)
            window.setBackgroundDrawableResource(R.drawable.gradient_bar_bg)
        }catch (e:Exception){}


        compass = findViewById(R.id.compassBtn)
        arrow   = findViewById(R.id.arrowBtn)
        map     = findViewById(R.id.mapBtn)
        islamicDate = findViewById(R.id.islamic_date)
        engDate = findViewById(R.id.english_date)
        menuBtn = findViewById(R.id.menuBtn)

        sensorErrorLayout = findViewById(R.id.sensorErrorLayout)

        showQiblaOnMap = findViewById(R.id.btnshowQiblaMap)

        // A missing extra counts as true and opens the compass, false opens the arrow view, and
        // the map is never the first fragment.
        val toCompass = intent.getBooleanExtra("toCompass", true)
        if (toCompass) {
            replaceFragment(CompassFragment())
            compass.setTextColor(this.getColor(R.color.main_green))
            arrow.setTextColor(this.getColor(R.color.black))
            map.setTextColor(this.getColor(R.color.black))
        } else {
            replaceFragment(ArrowFragment())
            compass.setTextColor(this.getColor(R.color.black))
            arrow.setTextColor(this.getColor(R.color.main_green))
            map.setTextColor(this.getColor(R.color.black))
        }
        try
        {
            val pm: PackageManager = packageManager
            // This only turns the warning on; the tab buttons keep working either way.
            if (!pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) )
            {
                sensorErrorLayout.visibility = View.VISIBLE
            }
        }catch (e:Exception){}

        // Unlike the map tab, this route also hides the sensor warning, since the map view does
        // not need the compass.
        showQiblaOnMap.setOnClickListener {
            replaceFragment(MapFragment())
            compass.setTextColor(getColor(R.color.black))
            arrow.setTextColor(getColor(R.color.black))
            map.setTextColor(getColor(R.color.main_green))
            sensorErrorLayout.visibility = View.GONE
        }
        drawerLayout = findViewById(R.id.drawerLayoutId)

        // Hide the native ad view while the drawer covers it
        drawerLayout.addDrawerListener(object : DrawerListener {
            // Slide callbacks fire repeatedly during a drag, so the ad disappears as soon as the
            // drawer starts moving; a missing view makes the visibility write throw, which the
            // catch swallows.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                try{
                    findViewById<TemplateView>(R.id.nativeAd).visibility = View.INVISIBLE
                }catch (e:Exception){}
            }
            override fun onDrawerOpened(drawerView: View) {
                try{
                    findViewById<TemplateView>(R.id.nativeAd).visibility = View.INVISIBLE
                }catch (e:Exception){}
            }
            // The ad returns only once the drawer has fully settled closed.
            override fun onDrawerClosed(drawerView: View) {
                try{
                    findViewById<TemplateView>(R.id.nativeAd).visibility = View.VISIBLE
                }catch (e:Exception){}
            }
            override fun onDrawerStateChanged(newState: Int) {
            }

        })

        menuBtn.setOnClickListener {
            try{
                openDrawer()
            }catch (e:java.lang.Exception){}
        }
        locTxt = findViewById(R.id.loc_txt)
        islamicDate.text = IslamicDate(this).getIslamicDate(0)
        engDate.text = getCurrentDateInFormat()
        // The selected state lets the label scroll when its layout uses marquee ellipsizing.
        locTxt.setSelected(true);

        // Each click builds a new fragment instance and replaces the current one even if the same
        // tab is already showing, so that fragment starts over.
        compass.setOnClickListener {
            replaceFragment(CompassFragment())
            compass.setTextColor(getColor(R.color.main_green))
            arrow.setTextColor(getColor(R.color.black))
            map.setTextColor(getColor(R.color.black))


        }
        arrow.setOnClickListener {
            replaceFragment(ArrowFragment())
            compass.setTextColor(getColor(R.color.black))
            arrow.setTextColor(getColor(R.color.main_green))
            map.setTextColor(getColor(R.color.black))

        }
        map.setOnClickListener {
            replaceFragment(MapFragment())
            compass.setTextColor(getColor(R.color.black))
            arrow.setTextColor(getColor(R.color.black))
            map.setTextColor(getColor(R.color.main_green))
        }
        val shareapp = findViewById<LinearLayout>(R.id.shareapp)
        shareapp.setOnClickListener {
            // The drawer is closed first so it is not left open behind the chooser, browser or
            // dialog that follows.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                closeDrawer()
            }
            shareApp()
        }
        val policy = findViewById<LinearLayout>(R.id.policy)
        policy.setOnClickListener {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                closeDrawer()
            }
            privacypolicy()
        }

        val exit = findViewById<LinearLayout>(R.id.exit)
        exit.setOnClickListener {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                closeDrawer()
            }
            exitDialog()
        }

        val rateus = findViewById<LinearLayout>(R.id.rateus)
        rateus.setOnClickListener {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                closeDrawer()
            }
            goForRating()
        }

    }
    /**
     * Replace removes whatever fragment sits in the container, and with no back-stack entry the
     * back key never steps through tabs but goes to onBackPressed; commit runs asynchronously.
     */
    private fun replaceFragment(fragment: Fragment){
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }
    /**
     * Produces an abbreviated weekday, a two-digit day, the full month name and a four-digit year,
     * worded in the device locale's language.
     */
    fun getCurrentDateInFormat(): String {
        val calendar = Calendar.getInstance()
        // Get the current date
        val currentDate = calendar.time
        // Define the desired date format
        val dateFormat = SimpleDateFormat("EEE, dd MMMM yyyy", Locale.getDefault())
        // Format the date string
        return dateFormat.format(currentDate)
    }


    private fun closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }
    private fun openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START)
    }
    private fun privacypolicy() {
        try {
            // Any failure, such as no app able to open the URL, is caught and ignored, so the
            // click simply does nothing.
            val url = resources.getString(R.string.link_policy)
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            startActivity(intent)
        } catch (e: java.lang.Exception) {
        }
    }
    fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.share) + ": " + getString(R.string.app_name)
        )
        // The store listing address is built at runtime by appending this app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + (packageName))
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    /**
     * The market scheme is tried first; if no app handles it, ActivityNotFoundException triggers
     * the web store page instead.
     */
    fun goForRating() {
        try {
            this.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
        }
    }
    /**
     * Each call sends a new ad request. The nativeAd field is set only once an ad arrives, so
     * reading it earlier throws; a new ad destroys the one before it.
     */
    fun nativeAdLoadnShow(templateView: TemplateView) {
        // The ad unit id comes from the nativead string resource.
        val adLoader = AdLoader.Builder(this, getString(R.string.nativead))
            .forNativeAd { nativead ->
                if (::nativeAd.isInitialized) nativeAd.destroy()
                nativeAd = nativead
                val styles: NativeTemplateStyle =
                    NativeTemplateStyle.Builder().build()
                // The template gets a default style built with no options set.
                templateView.setStyles(styles)
                templateView.setNativeAd(nativead)
            }
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
    private fun exitDialog() {
        // Each call builds a new dialog and so sends a new ad request.
        val dialog = Dialog(this)
        try {
            // A transparent window background lets the layout's own shape show; a null window
            // makes the !! throw, which is caught.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: java.lang.Exception) {
        }
        // The platform requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog_layout)
        val adFrame : TemplateView  = dialog.findViewById(R.id.nativeAd)
        // The ad loads asynchronously, so the dialog shows at once and the template fills in
        // whenever the ad arrives.
        nativeAdLoadnShow(adFrame)
        val noBtn = dialog.findViewById<LinearLayout>(R.id.noBtn)
        val yesBtn = dialog.findViewById<LinearLayout>(R.id.yesBtn)
        yesBtn.setOnClickListener { v: View? ->
            dialog.dismiss()
            // The dialog is dismissed before the activity finishes so its window is not left
            // attached to a finishing activity.
            finish()
        }
        noBtn.setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.show()
    }
    /**
     * Like the onCreate check, this only turns the warning on and never hides it; it must run
     * after onCreate has bound sensorErrorLayout, and it has no try around it.
     */
    fun checkSensor(){
        val pm: PackageManager = packageManager
        if (!pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) )
        {
            sensorErrorLayout.visibility = View.VISIBLE
        }
    }
    override fun onDestroy() {
        // The last ad received is released before the activity is torn down; if none ever arrived,
        // there is nothing to destroy.
        if (::nativeAd.isInitialized) nativeAd.destroy()
        super.onDestroy()
    }
    /**
     * An open drawer is just closed; otherwise the exit dialog appears instead of calling super,
     * so back alone never finishes the activity and only the dialog's yes button does.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        }
        else{
                        exitDialog()
        }
    }

}
