package auth;

import app.parcel.ParcelCreator;

public record ToggleState(int value, boolean enabled) {
    public static final ParcelCreator CREATOR = new ParcelCreator(13);
}
