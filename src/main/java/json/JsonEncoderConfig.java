/*
 * Holds the encoder tables and options a JsonEncoderContext is built with. The maps and fallback
 * are stored as given, not copied, so later changes to those maps show through these fields.
 */
package json;

import java.util.Map;

/** The encoders a JsonEncoderContext uses, by the class of the value. */
public final class JsonEncoderConfig {

    /**
     * Keyed by exact class: JsonEncoderContext looks values up by getClass(), so a subclass of a
     * registered class does not match.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;

    /**
     * Consulted before objectEncoders for the same class; such an encoder writes one bare value,
     * not a JSON object.
     */
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    /** Used for a value that no encoder is registered for. */
    public final ObjectEncoder<Object> fallbackEncoder;

    /** Whether fields whose value is null are left out. */
    public final boolean ignoreNulls;

    public JsonEncoderConfig(Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNulls) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }
}
