// Stand-in for the camera library's ImageCaptureFailedForVideoSnapshotQuirk: a marker that a camera
// cannot take a still while recording.
package androidx.camera.camera2.internal.compat.quirk;

public class ImageCaptureFailedForVideoSnapshotQuirk {
}
