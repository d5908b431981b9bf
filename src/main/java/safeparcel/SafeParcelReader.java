/*
 * Decodes header-framed parcel data. Each field starts with an int header: its low 16 bits hold
 * the field id, and its high 16 bits hold either the size or a long-form marker followed by a size
 * int. A caller takes the object's end from validateObjectHeader, then loops over field headers.
 * It dispatches each id to a typed reader or to skipUnknownField, and finishes with ensureAtEnd.
 * Fixed-size readers require the exact declared size. Sized readers move the position to the
 * declared end, whatever the inner read used.
 */
package safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/** Reads what SafeParcelWriter writes. Sized fields of size 0 read as null. */
public final class SafeParcelReader {
    public static final class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }
    }

    public static int readSize(Parcel parcel, int header) {
        // When the high 16 bits are all set, the form is long and the size is in the next int.
        // Otherwise the size is the unsigned high half: header 0x00040003 gives size 4 for field
        // 3.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The char cast keeps only the low 16 bits, which must equal the fixed object-header id.
        if ((char) header != 20293) {
            throw new ParseException("No object header");
        }
        int size = readSize(parcel, header);
        // The end is measured from just after the size, the same point
        // SafeParcelWriter.finishVariableData measures from.
        int end = parcel.dataPosition() + size;
        // A long-form size can be negative, so both checks are needed before the caller relies on
        // end.
        if (size < 0 || end > parcel.dataSize()) {
            throw new ParseException("Object runs past the data");
        }
        return end;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Object does not end at " + end);
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // An unknown id is stepped over by its declared size, leaving the position at the next
        // header.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static Parcel fixed(Parcel parcel, int header, int size) {
        // Reading the size consumes any long-form size int, so the value read next starts right
        // after the header. For example, an int field declared as 8 bytes throws.
        if (readSize(parcel, header) != size) {
            throw new ParseException("Field " + (header & 0xFFFF) + " is not " + size + " bytes");
        }
        return parcel;
    }

    public static int readInt(Parcel parcel, int header) {
        return fixed(parcel, header, 4).readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        return fixed(parcel, header, 8).readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // A boolean takes a full 4-byte int, and any nonzero value reads as true.
        return fixed(parcel, header, 4).readInt() != 0;
    }

    private static <T> T sized(Parcel parcel, int header, Function<Parcel, T> read) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero size means no payload, so nothing is read and the position already sits at the
        // next header.
        if (size == 0) {
            return null;
        }
        T value = read.apply(parcel);
        // Jumping to start + size keeps the stream aligned, even if the inner read stopped short
        // of the declared size.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String createString(Parcel parcel, int header) {
        return sized(parcel, header, Parcel::readString);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return sized(parcel, header, Parcel::readBundle);
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return sized(parcel, header, creator::createFromParcel);
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return sized(parcel, header, p -> p.createTypedArray(creator));
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return sized(parcel, header, p -> p.createTypedArrayList(creator));
    }
}
