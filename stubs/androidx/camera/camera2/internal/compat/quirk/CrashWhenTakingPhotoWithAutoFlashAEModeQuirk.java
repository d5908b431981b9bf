// Stand-in for the camera library's CrashWhenTakingPhotoWithAutoFlashAEModeQuirk. Its rule here: the
// device has it when Build.MANUFACTURER is "samsung" (any case) and Build.MODEL starts with "SM-A".
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;

public class CrashWhenTakingPhotoWithAutoFlashAEModeQuirk {
    public static boolean load() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("SM-A");
    }
}
