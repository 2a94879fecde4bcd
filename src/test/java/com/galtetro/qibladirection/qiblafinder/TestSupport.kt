/*
 * Prepares the Robolectric device for app tests and drives its paused main looper. Each helper
 * works through a Robolectric shadow of a service of the current application: the location
 * permission, a GPS provider with a last known fix, no active network, the compass feature flag,
 * and the accelerometer and magnetometer. heading needs addCompassSensors to have run first, so
 * that getDefaultSensor finds both sensors.
 */
package com.galtetro.qibladirection.qiblafinder

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

/** Helpers that set up the device (permission, GPS fix, sensors) and drive the main looper. */
object TestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * With the default of 0, this runs only the tasks already due on the main looper, such as
     * answers posted during the last call. A larger value also moves the clock forward and runs
     * delayed tasks.
     */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Turns GPS on and gives it a last known fix. */
    fun gpsFix(latitude: Double, longitude: Double) {
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
        })
    }

    @Suppress("DEPRECATION")
    fun offline() {
        // Clearing the active network makes getActiveNetworkInfo return null.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
    }

    fun hasCompass(present: Boolean) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, present)
    }

    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** Adds the accelerometer and the magnetometer that the Compass class reads. */
    fun addCompassSensors() {
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD).forEach {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(it))
        }
    }

    /** Sends a flat device's sensor readings for the given heading, in degrees from north. */
    fun heading(degrees: Double) {
        // A flat reading: gravity lies along z, and the horizontal field turns with the heading.
        // At 0 degrees the field is (0, 40, -30); at 90 degrees it is (-40, about 0, -30).
        val rad = Math.toRadians(degrees)
        val shadow = shadowOf(sensorManager)
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), floatArrayOf(0f, 0f, 9.81f)).build())
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            floatArrayOf((-40 * sin(rad)).toFloat(), (40 * cos(rad)).toFloat(), -30f)).build())
    }

    /**
     * setup() creates, starts, resumes and shows the activity, and idle then runs what those steps
     * posted.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> {
        val controller = Robolectric.buildActivity(type, intent).setup()
        idle()
        return controller
    }

    /**
     * Pops the next intent started from this activity, so a second call sees the one after it, or
     * null.
     */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
