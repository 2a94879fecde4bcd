/*
 * start registers this object with both sensors, and each event overwrites the three-value buffer
 * of its sensor. Whenever the two buffers yield a rotation matrix, the heading goes to the one
 * listener given by setListener. stop drops the registration for both sensors at once.
 */
package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Reports the device heading, in degrees clockwise from magnetic north (0..360), worked out from
 * the accelerometer and the magnetic field sensor.
 */
class Compass(context: Context) : SensorEventListener {
    fun interface CompassListener {
        fun onNewAzimuth(azimuth: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val gravitySensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magneticSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private val rotation = FloatArray(9)
    private val orientation = FloatArray(3)
    private var listener: CompassListener? = null

    fun start(context: Context?) {
        // SENSOR_DELAY_GAME asks for updates faster than SENSOR_DELAY_UI.
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    fun setListener(listener: CompassListener) {
        this.listener = listener
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // endIndex = 3 copies only the x, y and z values, so a longer values array still fits
            // the buffer.
            Sensor.TYPE_ACCELEROMETER -> event.values.copyInto(gravity, endIndex = 3)
            Sensor.TYPE_MAGNETIC_FIELD -> event.values.copyInto(geomagnetic, endIndex = 3)
            else -> return
        }
        // Fails until both sensors have reported, or while the device is in free fall.
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, orientation)
            // orientation[0] is in radians from -π to π. In degrees, -90 becomes (-90 + 360) % 360
            // = 270, and 45 stays 45.
            val azimuth = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360) % 360
            listener?.onNewAzimuth(azimuth)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
