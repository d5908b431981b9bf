package futures;

/** The completer of a ShutdownFuture. Only the first set completes it. */
public final class ShutdownCallback {

    private final ShutdownFuture future;

    public ShutdownCallback(ShutdownFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete();
    }
}
