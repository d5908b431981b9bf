package impl;

public final class Defaults {
    public static final OptionKey MAX_CAPTURE_STAGES = new OptionKey("maxCaptureStages");

    private Defaults() {
    }
}
