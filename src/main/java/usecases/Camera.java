/*
 * Groups what a shutdown needs: a controller to stop, the shared CameraState with its open and
 * closing handles, and the executor that completions are posted to. All three are fixed at
 * construction.
 */
package usecases;

import impl.CameraState;

import java.util.concurrent.Executor;

/** A camera: its controller, its open cameras' state and the executor its callbacks run on. */
public final class Camera {

    public final CameraController controller;

    public final CameraState state;

    public final Executor executor;

    public Camera(CameraController controller, CameraState state, Executor executor) {
        this.controller = controller;
        this.state = state;
        this.executor = executor;
    }
}
