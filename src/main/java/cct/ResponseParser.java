package cct;

import android.util.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;

/** The server's reply to an upload. */
public final class ResponseParser {

    /** How long to wait before the next upload; 0 when the reply does not say. */
    public final long nextRequestMillis;

    private ResponseParser(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    /** Reads a JSON object reply, taking its nextRequestWaitMillis (a number or a numeric string). */
    public static ResponseParser parse(BufferedReader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long wait = 0L;
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("nextRequestWaitMillis")) {
                wait = json.nextLong();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return new ResponseParser(wait);
    }
}
