package async;

import java.util.concurrent.Executor;

/** A result that completes later. */
public interface AsyncResult {

    /** Runs the listener on the executor once this completes, at once if it already has. */
    void addListener(Runnable listener, Executor executor);
}
