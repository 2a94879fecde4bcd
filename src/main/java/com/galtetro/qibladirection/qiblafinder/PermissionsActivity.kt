/*
 * Gates entry to MainActivity on the fine-location permission: permissionBtn asks the system for
 * it, and proceedBtn opens MainActivity and closes this screen. Button visibility comes from the
 * live permission state, not stored flags. It is checked in onCreate, on a click, in the request
 * result callback and in onResume, so a grant made in the dialog or in system settings swaps the
 * buttons.
 */
package com.galtetro.qibladirection.qiblafinder

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsActivity : AppCompatActivity() {

    private lateinit var permissionBtn: TextView
    private lateinit var proceedBtn: TextView
    /**
     * Tag sent with the permission request and compared in onRequestPermissionsResult to pick out
     * this request's result.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)

        // Transparent status bar over a gradient window background
        try {
            // Wrapped in try so a failure while styling the window is swallowed and the buttons
            // are still found and wired below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
            window.setBackgroundDrawableResource(R.drawable.gradient_bar_bg)
        } catch (e: Exception) {}

        permissionBtn = findViewById(R.id.btnRequestPermission)
        proceedBtn = findViewById(R.id.proceedButton)

        // Read before the listeners are set so the screen opens with the matching button: granted
        // shows proceedBtn, otherwise permissionBtn.
        val requiredPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

        if (requiredPermission == PackageManager.PERMISSION_GRANTED) {
            proceedBtn.visibility = View.VISIBLE
            permissionBtn.visibility = View.INVISIBLE
        } else {
            proceedBtn.visibility = View.INVISIBLE
            permissionBtn.visibility = View.VISIBLE
        }

        permissionBtn.setOnClickListener {
            requestLocationPermission()
        }

        proceedBtn.setOnClickListener {
            startMainActivity()
        }
    }

    /**
     * Rechecks instead of trusting the visible button, because the permission may have been
     * granted since onCreate. The system is asked only when the permission is missing, and the
     * answer arrives asynchronously in onRequestPermissionsResult.
     */
    private fun requestLocationPermission() {
        val check = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

        if (check == PackageManager.PERMISSION_GRANTED) {
            proceedBtn.visibility = View.VISIBLE
            permissionBtn.visibility = View.INVISIBLE
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so pressing back in MainActivity
        // doesn't return here.
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults means the request was interrupted. A denial changes nothing,
            // so permissionBtn stays visible for another try.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedBtn.visibility = View.VISIBLE
                permissionBtn.visibility = View.INVISIBLE
            }
        } else {
            // Results for any other request code are passed to the superclass unhandled.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Catches a grant made outside the dialog, for example in system settings, while this screen
     * was in the background. If the permission is still missing, the buttons are left as they are.
     */
    override fun onResume() {
        super.onResume()
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if (granted == PackageManager.PERMISSION_GRANTED) {
            proceedBtn.visibility = View.VISIBLE
            permissionBtn.visibility = View.INVISIBLE
        }
    }
}
