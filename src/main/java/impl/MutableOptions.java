package impl;

import java.util.HashMap;
import java.util.Map;

/** Options that can be changed in place. */
public final class MutableOptions implements Options {
    final Map<OptionKey, Object> values = new HashMap<>();

    public static MutableOptions create() {
        return new MutableOptions();
    }

    @Override
    public Object retrieveOption(OptionKey key, Object defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    /** Stores value under key, replacing any earlier value. */
    public void insertOption(OptionKey key, Object value) {
        values.put(key, value);
    }
}
