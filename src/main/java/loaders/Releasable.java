/*
 * A cleanup hook handed the error that triggered it; it may throw itself.
 */
package loaders;

public interface Releasable {
    void closeOnError(Throwable throwable) throws Exception;
}
