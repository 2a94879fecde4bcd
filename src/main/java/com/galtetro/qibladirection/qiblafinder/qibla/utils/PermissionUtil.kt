package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Tells which of four states a permission is in, so the caller can ask for it, explain it, or send
 * the user to the settings.
 */
object PermissionUtil {
    interface PermissionAskListener {
        /** Never asked before: ask now. */
        fun onPermissionAsk()

        /** Asked before and denied: the system still lets the app ask again. */
        fun onPermissionPreviouslyDenied()

        /** Denied for good: only the app settings can grant it now. */
        fun onPermissionDisabled()

        fun onPermissionGranted()
    }

    fun checkPermission(context: Context?, permission: String, listener: PermissionAskListener) {
        val ctx = context ?: return
        if (ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted()
        } else if (ctx is Activity && ActivityCompat.shouldShowRequestPermissionRationale(ctx, permission)) {
            listener.onPermissionPreviouslyDenied()
        } else if (SharedPreferencesManager.getInt(ctx, permission) == 1) {
            // The default 1 means the permission was never asked for.
            SharedPreferencesManager.saveInt(ctx, permission, 0)
            listener.onPermissionAsk()
        } else {
            listener.onPermissionDisabled()
        }
    }
}
