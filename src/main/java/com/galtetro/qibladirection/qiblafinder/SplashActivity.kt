/*
 * Runs the launch screen. It gathers ad consent, initializes MobileAds, preloads an app-open ad
 * and reveals StartButton once that load succeeds or fails. StartButton works only when the policy
 * checkbox is ticked, and that checkbox state persists in the Qibla_Prefs shared preferences. A
 * press then shows the app-open ad through InterstitialAdManager and, whether the ad shows or
 * fails, routes to MainActivity or PermissionsActivity by the fine-location permission. Loading
 * and showing both report through LoadListener callbacks, so reveal and navigation happen
 * asynchronously.
 */
package com.galtetro.qibladirection.qiblafinder

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.FormError
import com.galtetro.qibladirection.qiblafinder.adsmanager.GoogleMobileAdsConsentManager
import com.galtetro.qibladirection.qiblafinder.adsmanager.InterstitialAdManager
import com.galtetro.qibladirection.qiblafinder.adsmanager.LoadListener
import com.galtetro.qibladirection.qiblafinder.databinding.ActivitySplashBinding

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        // The callback runs when consent gathering ends. An error still starts the ad load, and
        // canRequestAds decides whether MobileAds is initialized and the load is started.
        googleMobileAdsConsentManager.gatherConsent(
            this@SplashActivity
        ) { consentError: FormError? ->
            if (consentError != null) {
                // Consent not obtained in current session.
                loadAppOpen()
            }
            if (googleMobileAdsConsentManager.canRequestAds) {
                MobileAds.initialize(this@SplashActivity) { initializationStatus ->
                }
                loadAppOpen()
            }
            googleMobileAdsConsentManager.isPrivacyOptionsRequired
        }

        // Checked right away as well, so MobileAds is initialized without waiting for the consent
        // callback when canRequestAds is already true.
        if (googleMobileAdsConsentManager.canRequestAds) {
            MobileAds.initialize(this@SplashActivity) { initializationStatus ->
            }
        }


        binding.StartButton.setOnClickListener {

            // The ad and navigation start only with the box ticked. Otherwise a toast explains why
            // nothing happens.
            if (binding.poloicyCb.isChecked) {
                showAppOpen()

            } else {

                Toast.makeText(
                    this@SplashActivity,
                    "Please check the agreement box first!",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        binding.ppoloicy.setOnClickListener {
            privacypolicy()
        }


        // LOAD SAVED CHECKBOX STATE
        val sharedPref = getSharedPreferences("Qibla_Prefs", MODE_PRIVATE)
        // Defaults to false when the key was never written, so first launch starts unchecked.
        val policyAccepted = sharedPref.getBoolean("isPolicyAccepted", false)

        binding.poloicyCb.isChecked = policyAccepted

// SAVE CHECKBOX STATE
        binding.poloicyCb.setOnCheckedChangeListener { _, isChecked ->
            saveCheckboxState(isChecked)
        }


    }

    private fun privacypolicy() {
        // Any exception, such as no app able to open the policy URL, is swallowed and the tap does
        // nothing.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        this.resources.getString(
                            R.string.link_policy
                        )
                    )
                )
            )
        } catch (_: Exception) {
        }
    }

    private fun saveCheckboxState(isChecked: Boolean) {
        val sharedPref = getSharedPreferences("Qibla_Prefs", MODE_PRIVATE)
        // The edit extension applies the change when the block ends, so the choice survives
        // restarts.
        sharedPref.edit {
            putBoolean("isPolicyAccepted", isChecked)
        }
    }


    private fun checkLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Swaps the loading indicator for StartButton. It is reached from both outcomes of
     * loadAppOpen, so a failed ad never blocks the user.
     */
    fun showStartButton() {
        binding.StartButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }


    fun loadAppOpen() {
        Log.e("SplashActivity ", " loadAppOpen : line(437) : ")
        // Both listener outcomes reveal StartButton. The ad's result matters only for what
        // showAppOpen can later display.
        InterstitialAdManager.Instance(this).apply {
            loadAppOpenAd(this@SplashActivity, object : LoadListener {
                override fun onAdLoaded() {
                    showStartButton()

                }

                override fun onAdFailed() {
                    showStartButton()
                }
            })
        }
    }

    fun showAppOpen() {
        Log.e("SplashActivity ", " showAppOpen : line(457) : ")
        InterstitialAdManager.Instance(this).apply {
            // Success and failure both lead to startMainActivity, so navigation continues whether
            // or not an ad was shown.
            showAppOpenAd(this@SplashActivity, object : LoadListener {
                override fun onAdLoaded() {
                    startMainActivity()
                }

                override fun onAdFailed() {
                    startMainActivity()
                }
            })
        }
    }

    fun startMainActivity() {
        // Routes by the fine-location permission: granted goes straight to MainActivity, otherwise
        // to PermissionsActivity. Both branches finish the splash so back doesn't return to it.
        if (checkLocationPermission()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, PermissionsActivity::class.java))
            finish()
        }
    }


}
