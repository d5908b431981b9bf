/*
 * A step run once per closed camera. Under the shared state lock it removes the handle from the
 * closing set. When the set becomes empty, it completes the pending shutdown with null and clears
 * both the completer and the future, so a later shutdown starts fresh. The lock makes the removal
 * and the emptiness check atomic, so exactly one task sees the set empty.
 */
package listeners;

import impl.CameraHandle;
import impl.CameraState;

/** Runs when one camera has closed; the last one to close completes the shutdown. */
public final class CloseTask implements Runnable {

    public final CameraState state;

    public final CameraHandle handle;

    public final int kind;

    public CloseTask(CameraState state, CameraHandle handle, int kind) {
        this.state = state;
        this.handle = handle;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (state.lock) {
            state.closing.remove(handle);
            if (state.closing.isEmpty()) {
                state.completer.set(null);
                state.completer = null;
                state.future = null;
            }
        }
    }
}
