package impl;

/** A built use-case spec. */
public interface OptionsBuilder extends Options {
    OptionKey CAPTURE_MODE = new OptionKey("captureMode");
}
