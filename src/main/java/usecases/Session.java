/*
 * A session that is only a flag: close sets closed, and closing again changes nothing.
 */
package usecases;

public final class Session {
    public boolean closed;

    /** Ends the session. */
    public void close() {
        closed = true;
    }
}
