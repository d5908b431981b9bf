package devicequirks

import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk

/** The quirks of the running device, each present when its own rule matches android.os.Build. */
object QuirkRegistry {
    private fun quirks(): List<Any> = listOfNotNull(
        if (ExtraCroppingQuirk.load()) ExtraCroppingQuirk() else null,
        if (CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.load()) CrashWhenTakingPhotoWithAutoFlashAEModeQuirk() else null
    )

    /** Returns the device's quirk of the given class, or null when the device has none. */
    fun find(cls: Class<*>): Any? = quirks().firstOrNull { cls.isInstance(it) }
}
