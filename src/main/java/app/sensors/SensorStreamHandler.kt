package app.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.flutter.plugin.common.EventChannel

/** Sends each event of one sensor type, as a list of its values, while Dart listens. */
class SensorStreamHandler(val sensorManager: SensorManager, sensorType: Int) : EventChannel.StreamHandler {
    val sensor: Sensor? = sensorManager.getDefaultSensor(sensorType)
    var sensorEventListener: SensorEventListener? = null
        private set

    /** In microseconds, or one of the SensorManager.SENSOR_DELAY_ values. */
    var samplingPeriod = SensorManager.SENSOR_DELAY_NORMAL

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                events.success(event.values.map { it.toDouble() })
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        sensorEventListener = listener
        sensorManager.registerListener(listener, sensor, samplingPeriod)
    }

    override fun onCancel(arguments: Any?) {
        sensorManager.unregisterListener(sensorEventListener)
        sensorEventListener = null
    }
}
