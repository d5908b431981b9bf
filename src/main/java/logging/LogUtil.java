/*
 * Static helpers that prefix a name with "App." and log only when that tag is enabled at the
 * requested level.
 */
package logging;

import android.util.Log;

/** Logging under the app's tag prefix. */
public final class LogUtil {

    private LogUtil() {
    }

    public static String tag(String name) {
        return "App." + name;
    }

    public static void error(String name, String message, Throwable error) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // String.format runs inside the check, so a disabled debug tag skips the formatting
            // entirely.
            Log.d(tag, String.format(format, arg));
        }
    }
}
