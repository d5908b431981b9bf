package impl;

/** Read access to a set of options. */
public interface Options {
    /** Returns the value stored under key, or defaultValue when none is. */
    Object retrieveOption(OptionKey key, Object defaultValue);
}
