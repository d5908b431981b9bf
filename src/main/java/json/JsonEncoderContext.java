/*
 * Turns an object graph into JSON on an Android JsonWriter. add(Object) dispatches on the value's
 * runtime type: it writes null, strings, booleans and numbers directly, recurses into maps,
 * collections and arrays, and hands any other object to a per-class encoder. Object encoders call
 * back into add(name, value) to write their fields, so one context is shared through the whole
 * recursion and its writer tracks the nesting. Call finish once, after the last add.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** Writes values as JSON, using registered encoders for objects that are not plain JSON values. */
public final class JsonEncoderContext {

    public final JsonWriter writer;

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallbackEncoder;
    private final boolean ignoreNulls;

    public JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNulls) {
        // Wraps the caller's writer; finish only flushes it, so closing the underlying writer
        // stays with the caller.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /** Writes a named field of the object being encoded. */
    public JsonEncoderContext add(String name, Object value) throws IOException {
        // The skip must come before name(), because JsonWriter expects a value after every name.
        // With ignoreNulls false, a null field is written as an explicit JSON null.
        if (value == null && ignoreNulls) {
            return this;
        }
        writer.name(name);
        return add(value);
    }

    /** Writes one value. */
    @SuppressWarnings("unchecked")
    public JsonEncoderContext add(Object value) throws IOException {
        // The order of checks matters: plain JSON types, maps, collections and arrays are matched
        // first, so an encoder registered for a Collection or Map class is never reached.
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof String) {
            writer.value((String) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a null key becomes "null" and an Integer key
                // 3 becomes "3". Map values go through add(name, value), so ignoreNulls drops null
                // values here just as it drops null fields.
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection<?>) value) {
                // Items use add(Object), not add(name, value), so a null item is always written as
                // null, even when ignoreNulls is set.
                add(item);
            }
            writer.endArray();
        } else if (value.getClass().isArray()) {
            writer.beginArray();
            // Reflection also covers primitive arrays, because Array.get boxes each element: an
            // int[] holding 3 is written as [3].
            for (int i = 0; i < Array.getLength(value); i++) {
                add(Array.get(value, i));
            }
            writer.endArray();
        } else if (valueEncoders.containsKey(value.getClass())) {
            ((ValueEncoder<Object>) valueEncoders.get(value.getClass())).encode(value, this);
        } else {
            // Looked up by exact runtime class; when no encoder is registered for it, the fallback
            // encoder writes the fields.
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
            // The context opens and closes the object around the encoder, so the encoder only adds
            // named fields.
            writer.beginObject();
            (encoder != null ? encoder : fallbackEncoder).encode(value, this);
            writer.endObject();
        }
        // Returning this lets encoders chain calls such as add("a", x).add("b", y).
        return this;
    }

    /** Ends the document by flushing what was written to the underlying writer. */
    public void finish() throws IOException {
        writer.flush();
    }
}
