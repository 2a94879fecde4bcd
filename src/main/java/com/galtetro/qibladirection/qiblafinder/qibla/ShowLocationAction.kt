/*
 * Logs the given address and shows it in MainActivity.locTxt; any exception from either step is
 * caught and ignored.
 */
package com.galtetro.qibladirection.qiblafinder.qibla

import android.util.Log

import com.galtetro.qibladirection.qiblafinder.MainActivity

object ShowLocationAction : (String) -> Unit {
    override fun invoke(address: String) {
        try {
            Log.i("ShowLocationAction", "source address: $address")
            MainActivity.locTxt.text = address
        } catch (e: Exception) {
            // Nothing
        }
    }
}
