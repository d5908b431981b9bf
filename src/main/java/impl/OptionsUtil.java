package impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class OptionsUtil {
    private OptionsUtil() {
    }

    /** Returns an unmodifiable copy of the options' values as they are now. */
    public static Options from(MutableOptions options) {
        Map<OptionKey, Object> copy = Collections.unmodifiableMap(new HashMap<>(options.values));
        return (key, defaultValue) -> copy.containsKey(key) ? copy.get(key) : defaultValue;
    }
}
