/*
 * Produces the framing that SafeParcelReader reads. A variable-size value gets a long-form header
 * with a placeholder size, then its body is written, then the placeholder is patched with the real
 * length, so callers never compute sizes in advance. writeHeader is for callers that know a
 * field's size up front.
 */
package safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes header-framed fields. A header is one int: the field id in the low 16 bits and the size in
 * the high 16 bits, or 0xFFFF there and the size in the int that follows. Null values are skipped.
 */
public final class SafeParcelWriter {
    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size of exactly 0xFFFF also takes the long form, because that value in the high half
        // would read back as the long-form marker. In the short form, id 3 with size 4 packs to
        // 0x00040003.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /** Writes a header whose size finishVariableData fills in, and returns where the data starts. */
    public static int beginVariableData(Parcel parcel, int id) {
        // Always the long form, so the size slot is a full int at a known place: four bytes before
        // the returned start.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Seek back over the placeholder, write the length, then return to end so later writes
        // append. With start 100 and end 112, the value 12 is written at position 96.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static void write(Parcel parcel, int id, Object value, Runnable body) {
        // A null value writes neither a header nor data, so the reader never sees that field id.
        if (value != null) {
            int start = beginVariableData(parcel, id);
            body.run();
            finishVariableData(parcel, start);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        write(parcel, id, value, () -> parcel.writeString(value));
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        write(parcel, id, value, () -> parcel.writeBundle(value));
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        write(parcel, id, value, () -> value.writeToParcel(parcel, flags));
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        write(parcel, id, values, () -> parcel.writeTypedArray(values, flags));
    }
}
