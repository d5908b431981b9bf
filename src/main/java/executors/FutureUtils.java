package executors;

import futures.ShutdownCallback;
import futures.ShutdownFuture;
import futures.TransportBackend;

public final class FutureUtils {

    private FutureUtils() {
    }

    /** Makes a future and hands its completer to the backend. */
    public static ShutdownFuture create(TransportBackend backend) {
        ShutdownFuture future = new ShutdownFuture();
        backend.onShutdown(new ShutdownCallback(future));
        return future;
    }
}
