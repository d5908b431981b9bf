package futures;

import async.AsyncResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A future completed once through its ShutdownCallback. */
public final class ShutdownFuture implements AsyncResult {

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    boolean complete() {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
        }
        // Listeners run outside the lock; none can be added now that done is set.
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
        return true;
    }
}
