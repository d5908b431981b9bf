package futures;

/** The completer of a ShutdownFuture. Only the first call completes it. */
public final class ShutdownCallback {

    private final ShutdownFuture future;

    public ShutdownCallback(ShutdownFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete();
    }

    public boolean setException(Throwable error) {
        return future.complete();
    }
}
