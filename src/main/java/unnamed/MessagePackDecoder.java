/*
 * Decodes a tagged binary value format from a ByteReader into Java objects. readValue switches on
 * a type code and recurses for nested maps and lists, using readString and readMap for keys and
 * counted maps. Values of an unknown type decode to null, consume no further bytes, and are left
 * out of any enclosing map or list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class MessagePackDecoder extends BaseDecoder {
    public long startTime;
    public long[] sampleTimes;
    public long[] sampleValues;

    /**
     * Type codes: 0 double from 8 raw bits, 1 boolean, 2 string, 3 keyed object ended by type 9, 8
     * counted map, 10 counted list, 11 date; any other code returns null.
     */
    public static Serializable readValue(int i, ByteReader parsableByteArray) {
        if (i == 0) {
            return Double.valueOf(Double.longBitsToDouble(parsableByteArray.readLong()));
        }
        int i2 = 0;
        if (i == 1) {
            // Only a read value of 1 means true; any other value gives false.
            if (parsableByteArray.readType() == 1) {
                i2 = 1;
            }
            return Boolean.valueOf(i2 != 0);
        } else if (i == 2) {
            return readString(parsableByteArray);
        } else {
            if (i == 3) {
                HashMap hashMap = new HashMap();
                // Each pass reads a key before checking the type, so the terminator is a key
                // string followed by type 9.
                while (true) {
                    String readString = readString(parsableByteArray);
                    int readType = parsableByteArray.readType();
                    if (readType == 9) {
                        return hashMap;
                    }
                    Serializable readValue = readValue(readType, parsableByteArray);
                    if (readValue != null) {
                        hashMap.put(readString, readValue);
                    }
                }
            } else if (i == 8) {
                return readMap(parsableByteArray);
            } else {
                if (i == 10) {
                    // The count comes first and sizes the list; null elements are dropped, so the
                    // result can be shorter than the count.
                    int readCount = parsableByteArray.readCount();
                    ArrayList arrayList = new ArrayList(readCount);
                    while (i2 < readCount) {
                        Serializable readValue2 = readValue(parsableByteArray.readType(), parsableByteArray);
                        if (readValue2 != null) {
                            arrayList.add(readValue2);
                        }
                        i2++;
                    }
                    return arrayList;
                } else if (i != 11) {
                    return null;
                } else {
                    long readLong = parsableByteArray.readLong();
                    // The 8 bytes hold a double of milliseconds, truncated to long for Date; the
                    // next 2 bytes are skipped.
                    parsableByteArray.skipBytes(2);
                    return new Date((long) Double.longBitsToDouble(readLong));
                }
            }
        }
    }

    public static HashMap readMap(ByteReader parsableByteArray) {
        int readCount = parsableByteArray.readCount();
        // A key repeated in the input overwrites its earlier value.
        HashMap hashMap = new HashMap(readCount);
        for (int i = 0; i < readCount; i++) {
            String readString = readString(parsableByteArray);
            Serializable readValue = readValue(parsableByteArray.readType(), parsableByteArray);
            if (readValue != null) {
                hashMap.put(readString, readValue);
            }
        }
        return hashMap;
    }

    public static String readString(ByteReader parsableByteArray) {
        int readLength = parsableByteArray.readLength();
        // The position is captured before skipping so the string covers exactly readLength bytes;
        // it is decoded with the platform default charset.
        int i = parsableByteArray.position;
        parsableByteArray.skipBytes(readLength);
        return new String(parsableByteArray.data, i, readLength);
    }

    public MessagePackDecoder(Object obj) {
        super(obj);
    }
}
