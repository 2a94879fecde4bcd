/*
 * Shows a two-column grid of either compass dial designs or arrow designs, depending on the
 * "fromCompass" intent extra, with a native ad loaded above it. Tapping a design starts the
 * interstitial ad flow. The same steps then run whether the ad loads or fails: notify mListener,
 * save the design's index in shared preferences, reopen MainActivity with a "toCompass" flag that
 * matches the mode, and finish. Back navigation reopens MainActivity with that same flag. The
 * native ad is kept in a field so onDestroy can release it.
 */
package com.galtetro.qibladirection.qiblafinder

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.galtetro.qibladirection.qiblafinder.adsmanager.InterstitialAdManager
import com.galtetro.qibladirection.qiblafinder.adsmanager.LoadListener
import com.galtetro.qibladirection.qiblafinder.databinding.ActivityThemesBinding
import com.galtetro.qibladirection.qiblafinder.qibla.utils.SharedPreferencesManager
import com.galtetro.qibladirection.qiblafinder.qibla.utils.ThemeItem

class ThemesActivity: AppCompatActivity()
{
    private lateinit var binding: ActivityThemesBinding
    /**
     * Optional callback that is given the chosen index and drawable. Every call goes through ?.,
     * so while it is null the notification is simply skipped and the rest of the selection flow
     * still runs.
     */
    internal var mListener: ItemClickListener? = null
    /**
     * Set only inside the ad loader callback, so it stays null if no ad ever arrives. onDestroy
     * tolerates that case.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Decides both the toolbar title and which list and preference key are used. It also sets the
     * flag passed back to MainActivity.
     */
    private var fromCompass=true

    /**
     * Loads one native ad and shows it in the template view once it arrives. The ad is kept in a
     * field for the life of the activity and destroyed with it.
     */
    fun nativeAdLoadnShow(){
        val adUnitId = getString(R.string.nativead)
        val templateView = binding.nativeAd
        val adLoader = AdLoader.Builder(this, adUnitId)
            .forNativeAd { nativeAd ->
                this.nativeAd = nativeAd

                // No style options are set, so the template uses its defaults.
                val styles = NativeTemplateStyle.Builder()
                templateView.setStyles(styles.build())
                templateView.setNativeAd(nativeAd)
            }
            .build()

        // Loading is asynchronous. The forNativeAd block runs later, possibly after onCreate has
        // finished, or never if loading fails.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any exception from window styling is swallowed, so the screen still opens with the
        // default system bar look.
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this,android.R.color.transparent)
            window.setBackgroundDrawableResource(R.drawable.gradient_bar_bg)
        } catch (e: Exception) {
        }
        // A missing extra counts as true, so the compass themes are shown by default.
        fromCompass = intent.getBooleanExtra("fromCompass",true)
        if(fromCompass){
            binding.toolbarTv.text= getString(R.string.compass_themes)
        } else{
            binding.toolbarTv.text= getString(R.string.arrow_themes)
        }
        nativeAdLoadnShow()
        // Six dial designs, numbered 0 to 5 in order. The number is what gets saved when the
        // design is picked.
        val compassImgList = listOf(
            ThemeItem(0,R.drawable.compass_design_1),
            ThemeItem(1,R.drawable.compass_design_2),
            ThemeItem(2,R.drawable.compass_design_3),
            ThemeItem(3,R.drawable.compass_design_4),
            ThemeItem(4,R.drawable.compass_design_5),
            ThemeItem(5,R.drawable.compass_design_6)
        )
        // Seven arrow designs numbered 0 to 6. Number 0 uses the compass_arrow_1 drawable, and 1
        // to 6 map to arrow_1 through arrow_6.
        val arrowImgList = listOf(
            ThemeItem(0,R.drawable.compass_arrow_1),
            ThemeItem(1,R.drawable.arrow_1),
            ThemeItem(2,R.drawable.arrow_2),
            ThemeItem(3,R.drawable.arrow_3),
            ThemeItem(4,R.drawable.arrow_4),
            ThemeItem(5,R.drawable.arrow_5),
            ThemeItem(6,R.drawable.arrow_6)
        )
        binding.backbtn.setOnClickListener{
            onBackPressed()
        }
        val recyclerView: RecyclerView = binding.themesRv
        // Two columns: the six compass items fill three rows, and the seven arrow items fill four
        // rows with one cell in the last row.
        val layoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = layoutManager
        if(fromCompass) {
            // A fresh manager reference is fetched on each tap. Both listener callbacks do
            // identical work, so the choice is always applied once the ad flow reports either
            // outcome.
            val adapter = ThemesAdapter(compassImgList) { selectedItem ->
                val interstitialAdManager =
                    InterstitialAdManager.Instance(this@ThemesActivity)
                interstitialAdManager.showInterstitialForLoad(
                    this@ThemesActivity,
                    object : LoadListener {
                        override fun onAdLoaded() {
                            mListener?.onItemClick(
                                selectedItem.name,
                                selectedItem.imageResId
                            )
                            // Persists the dial index under "Compass_dial". For example, tapping
                            // the cell labelled "Design 3" saves 2.
                            SharedPreferencesManager
                                .saveInt(
                                    this@ThemesActivity,
                                    "Compass_dial",
                                    selectedItem.name
                                )
                            // MainActivity is opened with toCompass true, matching the compass
                            // mode this screen was opened in.
                            startActivity(
                                Intent(
                                    this@ThemesActivity,
                                    MainActivity::class.java
                                )
                                    .putExtra(
                                        "toCompass", true
                                    )
                            )
                            // Finishing removes this screen from the back stack, so going back
                            // from MainActivity does not return here.
                            finish()
                        }

                        // Same steps as onAdLoaded, so a failed ad does not block the selection.
                        override fun onAdFailed() {
                            mListener?.onItemClick(
                                selectedItem.name,
                                selectedItem.imageResId
                            )
                            SharedPreferencesManager
                                .saveInt(
                                    this@ThemesActivity,
                                    "Compass_dial",
                                    selectedItem.name
                                )
                            startActivity(
                                Intent(
                                    this@ThemesActivity,
                                    MainActivity::class.java
                                )
                                    .putExtra(
                                        "toCompass", true
                                    )
                            )
                            finish()
                        }

                    }
                )
            }
            recyclerView.adapter = adapter
        }else{
            // Mirrors the compass branch, except that it saves under the "arrow" key and passes
            // toCompass false.
            val adapter = ThemesAdapter(arrowImgList) { selectedItem ->
                val interstitialAdManager =
                    InterstitialAdManager.Instance(this@ThemesActivity)
                interstitialAdManager.showInterstitialForLoad(
                    this@ThemesActivity,
                    object : LoadListener {
                        override fun onAdLoaded() {
                            mListener?.onItemClick(
                                selectedItem.name,
                                selectedItem.imageResId
                            )
                            // For example, tapping "Design 1" (the compass_arrow_1 drawable) saves
                            // 0 under "arrow".
                            SharedPreferencesManager
                                .saveInt(
                                    this@ThemesActivity,
                                    "arrow",
                                    selectedItem.name
                                )
                            startActivity(
                                Intent(
                                    this@ThemesActivity,
                                    MainActivity::class.java
                                )
                                    .putExtra(
                                        "toCompass", false
                                    )
                            )
                            finish()
                        }
                        // Same steps as onAdLoaded, so the arrow choice is still applied when no
                        // interstitial is available.
                        override fun onAdFailed() {
                            mListener?.onItemClick(
                                selectedItem.name,
                                selectedItem.imageResId
                            )
                            SharedPreferencesManager
                                .saveInt(
                                    this@ThemesActivity,
                                    "arrow",
                                    selectedItem.name
                                )
                            startActivity(
                                Intent(
                                    this@ThemesActivity,
                                    MainActivity::class.java
                                )
                                    .putExtra(
                                        "toCompass", false
                                    )
                            )
                            finish()
                        }

                    })
            }
            recyclerView.adapter = adapter
        }
    }
    override fun onDestroy() {
        // Releases the loaded native ad, if any, before the activity is torn down.
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Back does not just pop this screen. It starts MainActivity with the same toCompass flag it
     * was opened with and then finishes.
     */
    override fun onBackPressed() {
        if (fromCompass) {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra(
                        "toCompass",
                        true
                    )
            )
            finish()
        }
        else
        {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra(
                        "toCompass",
                        false
                    )
            )
            finish()
        }

    }

    /**
     * Receives the selected design's index and its drawable resource id.
     */
    interface ItemClickListener {
        fun onItemClick(modelName: Int,resId:Int)
    }
}
