/*
 * Stores and reads integers in one private preferences file. saveInt and clearPreferences commit
 * through apply(), which returns before the disk write finishes. getInt returns 1 for missing keys
 * unless another default is passed.
 */
package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesManager {
    private const val PREFS_NAME = "MyPreferences"

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun saveInt(context: Context, key: String, value: Int) {
        getSharedPreferences(context).edit().putInt(key, value).apply()
    }

    fun getInt(context: Context, key: String, defaultValue: Int = 1): Int {
        return getSharedPreferences(context).getInt(key, defaultValue)
    }

    /**
     * Removes every key in this preferences file, not just the ones written through saveInt.
     */
    fun clearPreferences(context: Context) {
        getSharedPreferences(context).edit().clear().apply()
    }
}
