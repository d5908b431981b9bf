package futures;

/** Receives the completer of a new ShutdownFuture and returns a label for it. */
public interface TransportBackend {

    Object onShutdown(ShutdownCallback callback);
}
