/*
 * Turns device quirk lookups into two boolean flags at construction, and the quirks it reads
 * depend on kind.
 */
package app.camera.compat;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import devicequirks.QuirkRegistry;

import impl.QuirkSet;

import java.util.ArrayList;

public final class CameraQuirkFlags {
    public final boolean captureIntentPreviewIssue;
    public final boolean videoSnapshotFails;

    // Kind 1 reads the capture-intent and video-snapshot quirks; any other kind reads the auto-flash ones.
    public CameraQuirkFlags(QuirkSet quirks, int kind) {
        switch (kind) {
            case 1:
                {
                    ArrayList list = quirks.getAll(CaptureIntentPreviewQuirk.class);
                    int size = list.size();
                    boolean capturePreviewIssue = false;
                    int index = 0;
                    // Stops at the first quirk whose workaround check returns true, and an empty
                    // list or no match leaves the flag false.
                    while (index < size) {
                        Object quirk = list.get(index);
                        index++;
                        if (((CaptureIntentPreviewQuirk) quirk).workaroundByCaptureIntentPreview()) {
                            capturePreviewIssue = true;
                            break;
                        }
                    }
                    this.captureIntentPreviewIssue = capturePreviewIssue;
                    // Unlike the list scan above, this only asks whether the quirk set contains
                    // the video-snapshot quirk at all.
                    this.videoSnapshotFails = quirks.has(ImageCaptureFailedForVideoSnapshotQuirk.class);
                    return;
                }
            default:
                // In this branch the first flag records the auto-flash capture failure quirk from
                // the passed set. The second records whether the shared registry, not the passed
                // set, finds the auto-flash crash quirk.
                this.captureIntentPreviewIssue = quirks.has(ImageCaptureFailWithAutoFlashQuirk.class);
                Object crashQuirk = QuirkRegistry.INSTANCE.find(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class);
                this.videoSnapshotFails = crashQuirk != null;
                return;
        }
    }
}
