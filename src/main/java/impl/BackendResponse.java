package impl;

import java.net.URL;

/** The outcome of an upload: the status code, the redirect target and the wait before the next one. */
public final class BackendResponse {

    public final int code;

    /** The Location of a redirect, else null. */
    public final URL redirect;

    public final long nextRequestMillis;

    public BackendResponse(int code, URL redirect, long nextRequestMillis) {
        this.code = code;
        this.redirect = redirect;
        this.nextRequestMillis = nextRequestMillis;
    }
}
