package impl;

public enum CaptureMode {
    PREVIEW
}
