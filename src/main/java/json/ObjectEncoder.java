/*
 * Callback for writing one class's named fields through the shared context.
 */
package json;

import java.io.IOException;

/** Writes the named fields of a value; the context opens and closes its JSON object. */
public interface ObjectEncoder<T> {

    void encode(T value, JsonEncoderContext context) throws IOException;
}
