/*
 * A mutable holder for one ShutdownCallback, which kind 0 of CctUploader stores into.
 */
package requests;

import futures.ShutdownCallback;

/** Completes a request's future through completer. */
public final class RequestListener {

    public ShutdownCallback completer;
}
