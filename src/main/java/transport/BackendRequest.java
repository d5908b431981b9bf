/*
 * The immutable value the uploader reads for one send. The url and body are kept exactly as given,
 * with no checks here.
 */
package transport;

import cct.LogRequest;

import java.net.URL;

/** One upload: where it goes, the optional api key, and the batch it carries. */
public final class BackendRequest {

    public final URL url;

    /** Sent as a header only when not null. */
    public final String apiKey;

    public final LogRequest body;

    public BackendRequest(URL url, String apiKey, LogRequest body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }
}
