package auth;

import app.parcel.ParcelCreator;

public record StatusFlag(int value, boolean flag) {
    public static final ParcelCreator CREATOR = new ParcelCreator(15);
}
