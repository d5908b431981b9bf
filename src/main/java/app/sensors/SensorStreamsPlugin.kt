package app.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.plugin.MultiHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

/**
 * Streams five sensors to Dart on the event channels "sensors/<name>"; the method channel
 * "sensors/method" sets their sampling periods.
 */
class SensorStreamsPlugin : FlutterPlugin {
    lateinit var accelerometerStreamHandler: SensorStreamHandler
        private set
    lateinit var userAccelStreamHandler: SensorStreamHandler
        private set
    lateinit var gyroscopeStreamHandler: SensorStreamHandler
        private set
    lateinit var magnetometerStreamHandler: SensorStreamHandler
        private set
    lateinit var barometerStreamHandler: SensorStreamHandler
        private set

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val manager = binding.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val messenger = binding.binaryMessenger
        accelerometerStreamHandler = stream(messenger, manager, "accelerometer", Sensor.TYPE_ACCELEROMETER)
        userAccelStreamHandler = stream(messenger, manager, "user_accel", Sensor.TYPE_LINEAR_ACCELERATION)
        gyroscopeStreamHandler = stream(messenger, manager, "gyroscope", Sensor.TYPE_GYROSCOPE)
        magnetometerStreamHandler = stream(messenger, manager, "magnetometer", Sensor.TYPE_MAGNETIC_FIELD)
        barometerStreamHandler = stream(messenger, manager, "barometer", Sensor.TYPE_PRESSURE)
        MethodChannel(messenger, "sensors/method").setMethodCallHandler(MultiHandler(this, 0))
    }

    private fun stream(messenger: BinaryMessenger, manager: SensorManager, name: String, type: Int) =
        SensorStreamHandler(manager, type).also { EventChannel(messenger, "sensors/$name").setStreamHandler(it) }
}
