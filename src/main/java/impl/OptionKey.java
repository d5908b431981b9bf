package impl;

/**
 * Names one option. Keys are compared by identity, so two keys with the same name stay apart.
 */
public final class OptionKey {
    public final String name;

    public OptionKey(String name) {
        this.name = name;
    }
}
