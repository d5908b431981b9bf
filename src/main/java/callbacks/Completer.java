package callbacks;

import futures.ShutdownCallback;
import futures.TransportBackend;

import impl.CameraState;

/** Stores the completer of the state's shutdown future in the state. */
public final class Completer implements TransportBackend {

    public final CameraState state;

    public final int kind;

    public Completer(CameraState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object onShutdown(ShutdownCallback callback) {
        state.completer = callback;
        return "Camera shutdown";
    }
}
