/*
 * Callback for classes that encode to a single JSON value.
 */
package json;

import java.io.IOException;

/** Writes a value as one JSON value through the context's writer. */
public interface ValueEncoder<T> {

    void encode(T value, JsonEncoderContext context) throws IOException;
}
