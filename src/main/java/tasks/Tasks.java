/*
 * A holder that cannot be instantiated. EMPTY submits each listener to the given executor without
 * storing it.
 */
package tasks;

import async.AsyncResult;

public final class Tasks {

    /** Already complete: every listener runs at once. */
    public static final AsyncResult EMPTY = (listener, executor) -> executor.execute(listener);

    private Tasks() {
    }
}
