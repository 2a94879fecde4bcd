package com.galtetro.qibladirection.qiblafinder.adsmanager

/**
 * Outcome of an ad load or show; callers go on the same way after either one.
 */
interface LoadListener {
    fun onAdLoaded()
    fun onAdFailed()
}
