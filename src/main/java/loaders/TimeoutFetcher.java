/*
 * Carries only its timeout in milliseconds, fixed at construction.
 */
package loaders;

/** A fetcher that gives up after timeoutMillis. */
public final class TimeoutFetcher implements Fetcher {
    public final long timeoutMillis;

    public TimeoutFetcher(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
