// Stand-in for the camera library's ImageCaptureFailWithAutoFlashQuirk: a marker that a camera fails
// still captures with auto flash.
package androidx.camera.camera2.internal.compat.quirk;

public class ImageCaptureFailWithAutoFlashQuirk {
}
