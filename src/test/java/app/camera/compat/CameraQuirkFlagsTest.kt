/*
 * Robolectric tests for CameraQuirkFlags, which reduces a QuirkSet to two booleans whose sources
 * depend on kind. Kind 1 takes captureIntentPreviewIssue from capture-intent preview quirks and
 * videoSnapshotFails from the video-snapshot quirk. Kind 0 takes the first flag from the
 * auto-flash quirk and the second from the device model.
 */
package app.camera.compat

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import impl.QuirkSet
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class CameraQuirkFlagsTest {
    /**
     * Builds a capture-intent preview quirk that answers the given workaround value, so one set
     * can mix true and false instances.
     */
    private fun preview(workaround: Boolean) = object : CaptureIntentPreviewQuirk {
        override fun workaroundByCaptureIntentPreview() = workaround
    }

    @Test
    fun kindOneReadsCaptureIntentAndSnapshotQuirks() {
        val none = CameraQuirkFlags(QuirkSet(listOf()), 1)
        assertFalse(none.captureIntentPreviewIssue || none.videoSnapshotFails)
        // A quirk that is present but answers false does not count, so for kind 1 presence alone
        // is not enough.
        assertFalse(CameraQuirkFlags(QuirkSet(listOf(preview(false))), 1).captureIntentPreviewIssue)
        // With one false and one true instance the flag is set, so any matching quirk answering
        // true decides, not just the first one.
        val flags = CameraQuirkFlags(QuirkSet(listOf(preview(false), preview(true), ImageCaptureFailedForVideoSnapshotQuirk())), 1)
        assertTrue(flags.captureIntentPreviewIssue && flags.videoSnapshotFails)
    }

    @Test
    fun otherKindReadsAutoFlashQuirkAndDevice() {
        val set = QuirkSet(listOf(ImageCaptureFailWithAutoFlashQuirk()))
        val plain = CameraQuirkFlags(set, 0)
        // For kind 0, the auto-flash quirk alone sets captureIntentPreviewIssue and leaves
        // videoSnapshotFails false.
        assertTrue(plain.captureIntentPreviewIssue)
        assertFalse(plain.videoSnapshotFails)
        // With an empty set only the device fields decide, and this model sets videoSnapshotFails
        // but not captureIntentPreviewIssue.
        ShadowBuild.setManufacturer("Samsung")
        ShadowBuild.setModel("SM-A515F")
        val device = CameraQuirkFlags(QuirkSet(listOf()), 0)
        assertFalse(device.captureIntentPreviewIssue)
        assertTrue(device.videoSnapshotFails)
    }
}
