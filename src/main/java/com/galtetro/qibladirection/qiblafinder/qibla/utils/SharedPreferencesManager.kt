package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Every key lives in the single private file "MyPreferences".
 */
object SharedPreferencesManager {
    private const val PREFS_NAME = "MyPreferences"

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun Context.saveInt(key: String, value: Int) {
        // apply() updates memory at once and writes to disk in the background.
        getSharedPreferences(this).edit().putInt(key, value).apply()
    }

    /**
     * Returns 1 when the key is absent unless another default is given.
     */
    fun Context.getInt(key: String, defaultValue: Int = 1): Int {
        return getSharedPreferences(this).getInt(key, defaultValue)
    }

    /**
     * Removes every key in "MyPreferences" only.
     */
    fun Context.clearPreferences() {
        getSharedPreferences(this).edit().clear().apply()
    }
}
