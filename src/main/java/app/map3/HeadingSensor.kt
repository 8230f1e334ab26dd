/*
 * Turns accelerometer and magnetometer readings into a compass heading in whole degrees and
 * publishes it through a StateFlow. update() registers one shared listener for each sensor the
 * device has. Each event smooths the stored vector for its sensor type, then rebuilds the rotation
 * matrix from both smoothed vectors. When that succeeds, the azimuth is converted to degrees and
 * corrected for display rotation. unregister() detaches the listener from every sensor it was
 * registered for.
 */
package app.map3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Display
import android.view.Surface
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

class HeadingSensor(private val context: Context, private val display: Display?) : Registration {
    private var sensorManager: SensorManager? = null
    /**
     * Smoothed gravity vector; it starts at zeros and moves toward real readings only gradually,
     * so early headings rest on partly built-up values.
     */
    private val accelerometerValues = FloatArray(3)
    private val magneticValues = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    private val inclinationMatrix = FloatArray(9)

    /**
     * Starts at 0, so collectors see heading 0 until the first successful rotation-matrix
     * computation.
     */
    private val headingFlow = MutableStateFlow(0)
    private val source: StateFlow<Int> = headingFlow.asStateFlow()

    override fun getSource(): StateFlow<Int> = source

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            when (event?.sensor?.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // Smooth using exponential moving average
                    val alpha = 0.97f
                    for (i in accelerometerValues.indices) {
                        // Each reading contributes 3%: starting from 0 with a steady 9.8 reading,
                        // the value becomes 0.294 after one event and needs dozens of events to
                        // approach 9.8.
                        accelerometerValues[i] = alpha * accelerometerValues[i] + (1 - alpha) * event.values[i]
                    }
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    val alpha = 0.97f
                    for (i in magneticValues.indices) {
                        magneticValues[i] = alpha * magneticValues[i] + (1 - alpha) * event.values[i]
                    }
                }
            }
            // This runs after every event, whichever sensor sent it, so both smoothed vectors are
            // always combined, and the heading only changes when the platform accepts them.
            val success = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometerValues, magneticValues)
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                // The azimuth is in radians, roughly -π to π, relative to the device's natural
                // orientation.
                val radians = orientation[0]
                updateHeading(radians)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // No-op
        }

        private fun updateHeading(radians: Float) {
            // A null display is treated like ROTATION_0, so no offset is applied.
            val rotation = display?.rotation
            val offset = when (rotation) {
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }
            // The value is not wrapped into 0..359 and can be negative: azimuth 0.5 rad is about
            // 28.65°, and with ROTATION_90 it becomes -28.65 - 90 = -118.65, published as -119.
            val degrees = -radians * 180.0 / PI - offset
            // StateFlow emits only when the rounded value differs from the current one, so small
            // jitter below half a degree produces no new emission.
            headingFlow.update { degrees.roundToInt() }
        }
    }

    init {
        try {
            // If this lookup throws, sensorManager stays null, and update() and unregister() then
            // do nothing.
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        } catch (e: Exception) {
            Logger.instance.e(e)
        }
    }

    /**
     * A sensor the device lacks is skipped, so with only one sensor present, the other vector
     * stays at zeros.
     */
    override fun update() {
        val accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometerSensor != null) {
            sensorManager?.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME)
        }
        val magneticSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (magneticSensor != null) {
            sensorManager?.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun unregister() {
        // Removes the shared listener from both sensor types in a single call.
        sensorManager?.unregisterListener(sensorListener)
    }
}
