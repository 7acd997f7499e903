/*
 * Writes fields into a Parcel, each tagged with an int id and a size so that a reader can locate
 * or skip them. Fixed-width values use one header int that packs the id and the size: 4 for
 * boolean, int and float, 8 for long and double. Variable-length values go through startHeader,
 * which reserves a length slot that writeHeaderLength fills once the data is written. The
 * object-form writers write nothing for a null value unless writeNull is true, in which case they
 * write a header of size 0. beginObjectHeader and finishHeader wrap a whole object the same way
 * and must be paired through the position the first returns.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {

    // Opens the enclosing object header; close it with finishHeader
    public static int beginObjectHeader(Parcel parcel) {
        return startHeader(parcel, 20293);
    }

    /**
     * pos must be the value beginObjectHeader returned; the length written covers every field
     * written in between.
     */
    public static void finishHeader(Parcel parcel, int pos) {
        writeHeaderLength(parcel, pos);
    }

    /**
     * Booleans are stored as a 4-byte int, 1 or 0.
     */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * With writeNull false, a null writes nothing, so the reader never sees this id; with true it
     * writes only id | (0 << 16), a header of size 0 with no payload.
     */
    public static void writeBooleanObject(Parcel parcel, int id, Boolean bool, boolean writeNull) {
        if (bool == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            writeHeader(parcel, id, 4);
            parcel.writeInt(bool ? 1 : 0);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            // A bundle's size is not known in advance, so it is measured by how far writeBundle
            // moves the position and patched in afterwards.
            int startHeader = startHeader(parcel, id);
            parcel.writeBundle(bundle);
            writeHeaderLength(parcel, startHeader);
        }
    }

    public static void writeDoubleObject(Parcel parcel, int id, Double d, boolean writeNull) {
        if (d == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            writeHeader(parcel, id, 8);
            parcel.writeDouble(d);
        }
    }

    public static void writeFloatObject(Parcel parcel, int id, Float f, boolean writeNull) {
        if (f == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            writeHeader(parcel, id, 4);
            parcel.writeFloat(f.floatValue());
        }
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            int startHeader = startHeader(parcel, id);
            parcel.writeStrongBinder(binder);
            writeHeaderLength(parcel, startHeader);
        }
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] values, boolean writeNull) {
        if (values == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            int startHeader = startHeader(parcel, id);
            parcel.writeIntArray(values);
            writeHeaderLength(parcel, startHeader);
        }
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeLongObject(Parcel parcel, int id, Long l, boolean writeNull) {
        if (l == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            writeHeader(parcel, id, 8);
            parcel.writeLong(l);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int parcelableFlag, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            int startHeader = startHeader(parcel, id);
            parcelable.writeToParcel(parcel, parcelableFlag);
            writeHeaderLength(parcel, startHeader);
        }
    }

    public static void writeString(Parcel parcel, int id, String str, boolean writeNull) {
        if (str == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            int startHeader = startHeader(parcel, id);
            parcel.writeString(str);
            writeHeaderLength(parcel, startHeader);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            int startHeader = startHeader(parcel, id);
            parcel.writeStringList(list);
            writeHeaderLength(parcel, startHeader);
        }
    }

    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] values, int parcelableFlag, boolean writeNull) {
        if (values == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            // Layout: a count int, then for each item either 0 for null or a length int followed
            // by the item's data; the length of the whole block is patched at the end.
            int startHeader = startHeader(parcel, id);
            int length = values.length;
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                T t = values[index];
                if (t == null) {
                    parcel.writeInt(0);
                } else {
                    writeParcelableItem(parcel, t, parcelableFlag);
                }
            }
            writeHeaderLength(parcel, startHeader);
        }
    }

    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int id, List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
        } else {
            int startHeader = startHeader(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                T t = list.get(index);
                if (t == null) {
                    parcel.writeInt(0);
                } else {
                    // Every list item is written with flag 0; unlike the array version, there is
                    // no flag parameter.
                    writeParcelableItem(parcel, t, 0);
                }
            }
            writeHeaderLength(parcel, startHeader);
        }
    }

    // Size 0xffff in the header means the real length follows as a separate int,
    // written as 0 here and filled in later by writeHeaderLength
    private static int startHeader(Parcel parcel, int id) {
        // id | -65536 sets the top 16 bits to 0xffff and keeps the id in the low 16 bits, so id 5
        // gives 0xffff0005. The returned position is just after the zero placeholder, where the
        // payload starts.
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void writeHeaderLength(Parcel parcel, int startPos) {
        int dataPosition = parcel.dataPosition();
        // startPos - 4 is the placeholder written by startHeader, and the stored length counts
        // only payload bytes. Example: placeholder at 100 and payload from 104 to 124 stores 20,
        // then the position returns to 124 so writing continues after the payload.
        parcel.setDataPosition(startPos - 4);
        parcel.writeInt(dataPosition - startPos);
        parcel.setDataPosition(dataPosition);
    }

    // Packs the field id in the low 16 bits and the size in the high 16 bits
    private static void writeHeader(Parcel parcel, int id, int size) {
        // Example: id 3 with size 8 gives 0x00080003. The sizes passed here are only 0, 4 and 8.
        parcel.writeInt(id | (size << 16));
    }

    private static void writeParcelableItem(Parcel parcel, Parcelable parcelable, int parcelableFlag) {
        // The 1 is a placeholder that is overwritten with the item's byte length once
        // writeToParcel returns, so a reader finds that length before the item's data, while null
        // items carry 0 in the same slot.
        int headerPos = parcel.dataPosition();
        parcel.writeInt(1);
        int startPos = parcel.dataPosition();
        parcelable.writeToParcel(parcel, parcelableFlag);
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(headerPos);
        parcel.writeInt(endPos - startPos);
        parcel.setDataPosition(endPos);
    }
}
