package internal;

import app.parcel.ParcelCreator;

public record MethodInvocation(int firstInt, int secondInt, int thirdInt, long startTime, long endTime, String firstName,
        String secondName, int eighthField, int lastField) {
    public static final ParcelCreator CREATOR = new ParcelCreator(6);
}
