package config;

import impl.OptionKey;

public final class Config {
    public static final OptionKey TARGET_CLASS = new OptionKey("targetClass");
    public static final OptionKey TARGET_NAME = new OptionKey("targetName");

    private Config() {
    }
}
