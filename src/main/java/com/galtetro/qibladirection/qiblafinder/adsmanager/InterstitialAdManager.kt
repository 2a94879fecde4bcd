/*
 * Loads and shows Google Mobile Ads interstitial and app open ads through one shared instance,
 * reporting each outcome to a LoadListener. Both interstitial methods put up a loading dialog that
 * cannot be cancelled, request an ad, show it as soon as it loads, and close the dialog when the
 * ad is dismissed or fails. The app open path is split in two: loadAppOpenAd stores the loaded ad
 * in a shared field and showAppOpenAd displays it later, so load must come before show. Only
 * showInterstitialForLoad is throttled, by a counter kept between calls.
 */
package com.galtetro.qibladirection.qiblafinder.adsmanager

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.galtetro.qibladirection.qiblafinder.MyApplication
import com.galtetro.qibladirection.qiblafinder.R

/**
 * The constructor is private, so code outside the class can get an instance only through Instance.
 */
class InterstitialAdManager private constructor(private val context: Context) {


    companion object{
        private var _instance: InterstitialAdManager? = null
        val TAG = InterstitialAdManager::class.java.getName()
        @JvmStatic
        fun Instance(context: Context) : InterstitialAdManager {
            if (_instance == null)
                // Only the application context is kept, so the shared instance does not hold on to
                // an Activity. Later calls with other contexts return the first instance
                // unchanged.
                _instance = InterstitialAdManager(context.applicationContext)
            return _instance!!
        }
    }

    private var appOpenAd: AppOpenAd? = null
    /**
     * This counter throttles showInterstitialForLoad only. It keeps its value between calls
     * because the instance is shared.
     */
    private var counter=1
    internal var mInterstitialAd: InterstitialAd? = null
    internal var isLoading = false


    /**
     * Every call requests a fresh interstitial with no throttling. The dialog stays up behind the
     * ad. The listener gets onAdLoaded after the ad is dismissed, or onAdFailed if the ad fails to
     * load or fails to show.
     */
    fun showInterstitialSplash(activity: Activity, listener: LoadListener) {
        val spinnerDialog = showDialog(activity)

        var adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context,context.getString(R.string.splash_interstid), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The ad is shown inside the load callback on the given activity and is not kept
                // in mInterstitialAd.
                interstitialAd.show(activity)
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.")
                        spinnerDialog.dismiss()
                        listener.onAdLoaded()

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        spinnerDialog.dismiss()
                        listener.onAdFailed()
                        Log.d("TAG", "The ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.")
                    }
                }
                Log.d(TAG, "onAdLoaded")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                spinnerDialog.dismiss()
                listener.onAdFailed()

                Log.e(TAG, adError.message)
                mInterstitialAd = null
                isLoading = false

            }
        })

    }

    fun showInterstitialForLoad(activity: Activity, listener: LoadListener) {

        // Only every third call actually loads and shows an ad
        if (counter<2){
            // The counter starts at 1, so the first call only raises it to 2 and reports a
            // failure. The second call finds 2, resets it to 0 and loads an ad. Calls three and
            // four raise it to 1 and then 2, so call five loads next.
            counter++
            listener.onAdFailed()
            return
        }else{
            counter=0
        }
        // The dialog is created only after the throttle check, so calls that are skipped show
        // nothing on screen.
        val spinnerDialog = showDialog(activity)
        var adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, context.getString(R.string.splash_interstid),adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.show(activity)
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.")
                        spinnerDialog.dismiss()
                        listener.onAdLoaded()
                        // The app-level flag is raised when the ad appears and lowered here on
                        // dismissal. The failed-to-show path leaves the flag as it was.
                        MyApplication.setCurrentlyDisplayingInterstitial(false)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        spinnerDialog.dismiss()
                        listener.onAdFailed()
                        Log.d("TAG", "The ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.")
                        MyApplication.setCurrentlyDisplayingInterstitial(true)
                    }
                }
                Log.d(TAG, "onAdLoaded")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                spinnerDialog.dismiss()
                listener.onAdFailed()

                Log.e(TAG, adError.message)
                mInterstitialAd = null
                isLoading = false

            }
        })

    }

    fun showDialog(context: Context): Dialog {
        // The dialog uses a full-screen overlay theme with the ad loading layout. Because it
        // cannot be cancelled, the caller must dismiss the returned dialog itself.
        val spinnerDialog = Dialog(context, android.R.style.ThemeOverlay)
        spinnerDialog.setContentView(R.layout.loading_ad_layout)
        spinnerDialog.setCancelable(false)
        spinnerDialog.show()

        return spinnerDialog
    }


    private fun getAdRequest(): AdRequest {

        return AdRequest.Builder().build()
    }


    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    /** Request an ad. */
    fun loadAppOpenAd(activity: Activity, listener: LoadListener) {
        Log.d("OpenAppAd", "Loading...")
        Log.e("AdsManager", "loadAppOpenAd  : line(195) : ")
        // A new callback is built on every call and stored in a field so that the load below can
        // pass it in.
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.e("AdsManager", "onAdLoaded  : line(203) : ")
                    Log.d("OpenAppAd", "Loaded")

                    // The ad stays in this field until the dismiss handler in showAppOpenAd clears
                    // it.
                    appOpenAd = ad
                    listener.onAdLoaded()



                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("AdsManager", "onAdFailedToLoad  : line(219) : ")
                    Log.d("OpenAppAd", "Failed Loading...")

                    listener.onAdLoaded()


                }
            }
        val request = getAdRequest()
        // With no connection no request is made and the listener hears a failure right away.
        if (MyApplication.checkConnection(activity)) {
            AppOpenAd.load(
                /* context= */ activity,
                /* adUnitId= */ activity.getString(R.string.appopen_splash),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback!!
            )
        } else listener.onAdFailed()
    }

    /**
     * Shows the loaded app open ad, or reports a failure if none has been loaded.
     */
    fun showAppOpenAd(activity: Activity, listener: LoadListener) {

        Log.e("AdsManager", "showAppOpenAd  : line(242) : ")

        val fullScreenContentCallback : FullScreenContentCallback =
            object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    Log.e("AdsManager", "onAdDismissedFullScreenContent  : line(246) : ")
                    Log.d("OpenAppAd", "Ad Dismissed")
                    // Clearing the field means each loaded ad is shown at most once. Another
                    // loadAppOpenAd call is needed before the next show.
                    this@InterstitialAdManager.appOpenAd=null
                    Log.d(
                        "OpenAppAd",
                        if(this@InterstitialAdManager.appOpenAd!=null) "not null" else "null"
                    )
                    Log.d("OpenAppAd", activity.getLocalClassName())


                    listener.onAdLoaded()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e("AdsManager", "onAdFailedToShowFullScreenContent  : line(258) : ")
                    listener.onAdFailed()

                }

                override fun onAdShowedFullScreenContent() {
                    Log.e("AdsManager", "onAdShowedFullScreenContent  : line(264) : ")

                }
            }
        // If no load has succeeded yet, appOpenAd is still null and the listener is told about the
        // failure at once.
        if(appOpenAd!=null){
            appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
            appOpenAd!!.show(activity)

        }else{
            listener.onAdFailed()
        }


    }


}
