package app.map3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class HeadingSensorTest {

    @Test
    fun headingFollowsTheSensorsOnceBothHaveReported() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(manager).addSensor(accelerometer)
        shadowOf(manager).addSensor(magnetic)

        val sensor = DisplayFactory.createMapView(context, null)
        sensor.update()

        // Readings are smoothed, so each is sent often enough to build up. Lying flat, gravity
        // alone gives no rotation matrix, and the heading stays at 0.
        val gravity = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.81f)).build()
        repeat(50) { shadowOf(manager).sendSensorEventToListeners(gravity) }
        assertEquals(0, sensor.getSource().value)

        // North lies along the phone's -x axis, so the phone's top points east: azimuth 90°.
        val field = SensorEventBuilder.newBuilder(magnetic, floatArrayOf(-30f, 0f, -30f)).build()
        repeat(50) { shadowOf(manager).sendSensorEventToListeners(field) }
        assertEquals(-90, sensor.getSource().value)

        sensor.unregister()
    }
}
