/*
 * Loads and shows an app-open ad whenever the whole process comes back to the foreground, while
 * covering the screen with a loading dialog. On construction it registers for both per-activity
 * callbacks and process-level lifecycle events. The activity callbacks keep currentActivity and
 * lastActivity pointing at the latest activity, and that activity hosts both the dialog and the
 * ad. Control runs from onResume to loadAndShowAd, then to the load callback and showAd. The
 * shared isCurrentlyDisplayingInterstitial flag, written by onPause, is checked both before
 * loading and before showing.
 */
package com.galtetro.qibladirection.qiblafinder.adsmanager

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.galtetro.qibladirection.qiblafinder.MyApplication
import com.galtetro.qibladirection.qiblafinder.MyApplication.Companion.checkConnection
import com.galtetro.qibladirection.qiblafinder.MyApplication.Companion.isCurrentlyDisplayingInterstitial
import com.galtetro.qibladirection.qiblafinder.PermissionsActivity
import com.galtetro.qibladirection.qiblafinder.R
import com.galtetro.qibladirection.qiblafinder.SplashActivity

/**
 * Constructing an instance activates it, since init subscribes it to both callback sources with no
 * further call needed.
 */
class AppOpenManager(
    private val context: Context,
    private val appClass: MyApplication
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set by onAdLoaded and cleared on dismissal; showAd dereferences it with !!, so it must only
     * run after a successful load.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Updated on start, resume and pause, and set to null when any activity is destroyed, even one
     * that is not in front.
     */
    private var currentActivity: Activity? = null
    private var lastActivity: Activity? = null

    init {
        appClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Each read builds a new request.
     */
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    private fun loadAndShowAd() {
        // run executes the block on the calling thread rather than starting a new one, so the
        // dialog is built on whatever thread delivered the resume event.
        Thread {
            val loadingDialog = showLoadingDialog()
            Log.d("OpenAppAd", "Loading...")
            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    Log.d("OpenAppAd", "Loaded")
                    this@AppOpenManager.appOpenAd = appOpenAd
                    showAd(loadingDialog)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("OpenAppAd", "Failed Loading...")
                    loadingDialog.dismiss()
                }
            }
            // When offline, no request is made and the dialog is never shown.
            val isNetAvailable = checkConnection(context)
            if (isNetAvailable) {
                loadingDialog.show()
                AppOpenAd.load(
                    appClass,
                    appClass.getString(R.string.appopen_onresume),
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback!!
                )
            }
        }.run()
    }

    fun showAd(dialog: Dialog) {

        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d("OpenAppAd", "Ad Dismissed")
                appOpenAd = null
                Log.d("OpenAppAd",if (appOpenAd!=null) "not null" else "null")
                Log.d("OpenAppAd", lastActivity?.localClassName.toString())
                dialog.dismiss()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                dialog.dismiss()
            }

            override fun onAdShowedFullScreenContent() {
                dialog.dismiss()
            }
        }
        // The callback is attached before show, so each outcome of showing dismisses the loading
        // dialog.
        appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
        // When the ad can't be shown, the dialog is dismissed here, as no callback will do it.
        if (!isCurrentlyDisplayingInterstitial && checkConnection(context) && currentActivity != null) {
            appOpenAd!!.show(currentActivity!!)
        } else dialog.dismiss()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        lastActivity = activity
    }

    /**
     * Pause sets both fields, so lastActivity also tracks activities that are only paused and
     * never stopped.
     */
    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
        lastActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * This clears the fields for every destroyed activity, so showLoadingDialog can fail until
     * another activity starts.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
        lastActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Log.d("onresumeTAg", "on resume called")
        try {
            Log.d("onResume: ", currentActivity!!.localClassName)
            // No ad loads over the ad's own activity, the splash screen or the permissions screen;
            // if currentActivity is null, the log line above throws and the empty catch ends the
            // call.
            if (currentActivity != null && !currentActivity!!.localClassName
                    .contentEquals("com.google.android.gms.ads.AdActivity") && currentActivity !is SplashActivity && currentActivity !is PermissionsActivity
                ) {
                if (!isCurrentlyDisplayingInterstitial) loadAndShowAd()
            }
        } catch (e: Exception) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        try {
            Thread {
                // A process-level pause can arrive while the process still reports foreground
                // importance, for example under a system permission or microphone dialog. The flag
                // is then set true and the next resume skips the ad. Otherwise the flag is reset
                // to false.
                val myactivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val tasks = myactivityManager.runningAppProcesses
                var running = false
                try {
                    for (task in tasks) {
                        running =
                            task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && task.processName == context.packageName
                        if (running) break
                    }
                } catch (e: Exception) {
                    // If the process list can't be read, the flag is reset to false and ads stay
                    // allowed.
                    running = false
                }
                if (running) {
                    isCurrentlyDisplayingInterstitial = true
                    Log.d("OpenAppAd", "Not allowed to show (Special case Mic/permission only!)")
                } else {
                    Log.d("OpenAppAd", "Allowed to Show")
                    isCurrentlyDisplayingInterstitial = false
                }
            }.start()
        } catch (e: Exception) {
        }
    }

    private fun showLoadingDialog(): Dialog {
        // currentActivity must be non-null here. ThemeOverlay lets the dialog cover the host
        // activity.
        val loadingDialog = Dialog(currentActivity!!, android.R.style.ThemeOverlay)
        loadingDialog.setContentView(R.layout.loading_ad_layout)
        // The dialog can't be cancelled by the user, so the load-failure callback and every
        // full-screen callback must dismiss it. loadAndShowAd shows it only once a request is
        // made.
        loadingDialog.setCancelable(false)
        return loadingDialog
    }
}
