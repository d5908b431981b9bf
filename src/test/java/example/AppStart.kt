/*
 * Starts MainActivity under Robolectric and sends one isServiceRunning call on the
 * websocket_service channel, printing whatever comes back. It asserts nothing, so it passes
 * whenever setup and the send do not throw.
 */
package example

import com.privoce.vocechatclient.MainActivity
import io.flutter.plugin.common.MethodCall
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The README's start: MainActivity under Robolectric; this side plays Dart and prints the reply. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.flutterEngine.dartExecutor.binaryMessenger
            .send("websocket_service", MethodCall("isServiceRunning", null)) { println("isServiceRunning -> $it") }
    }
}
