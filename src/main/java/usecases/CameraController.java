/*
 * Has a single stop method, so callers can supply it as a lambda.
 */
package usecases;

/** Drives a camera's use cases. */
public interface CameraController {

    void stop();
}
