// Stand-in for the camera library's ExtraCroppingQuirk. Its rule here: the device has it when
// Build.MANUFACTURER is "samsung" (any case) and Build.MODEL starts with "SM-T".
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;

public class ExtraCroppingQuirk {
    public static boolean load() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("SM-T");
    }
}
