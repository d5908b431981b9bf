package impl;

/** A spec that reads through to a fixed copy of the options. */
public final class ImmutableSpec implements OptionsBuilder {
    private final Options options;

    public ImmutableSpec(Options options) {
        this.options = options;
    }

    @Override
    public Object retrieveOption(OptionKey key, Object defaultValue) {
        return options.retrieveOption(key, defaultValue);
    }
}
