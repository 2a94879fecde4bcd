package com.galtetro.qibladirection.qiblafinder

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.galtetro.qibladirection.qiblafinder.adsmanager.AppOpenManager

/**
 * Holds the app-wide flags and starts the app-open ad manager, which follows every activity and
 * the process lifecycle from here on.
 */
class MyApplication : Application() {
    companion object {
        /**
         * Raised while an interstitial is on screen, so no app-open ad is asked for over it.
         */
        var isCurrentlyDisplayingInterstitial = false

        /**
         * Set when the user declined to turn on location.
         */
        private var locationShow = false

        @JvmName("updateCurrentlyDisplayingInterstitial")
        fun setCurrentlyDisplayingInterstitial(displaying: Boolean) {
            isCurrentlyDisplayingInterstitial = displaying
        }

        fun setLocationShow(show: Boolean) {
            locationShow = show
        }

        @Suppress("DEPRECATION")
        fun checkConnection(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppOpenManager(this, this)
    }
}
