/*
 * One class whose storage and size mean different things depending on the constructor used and on
 * kind. It can be a growable long list (appendLong, appendAll, getLong), a binary min-heap of fx0
 * ordered by compareItems (add, poll, clear), or a lazily cached MediaCodecInfo array for codec
 * queries. It can also be a scratch buffer for variable-length integers, a bottom-sheet state
 * setter, a Flow wrapper, or a receiver for reflective migration calls. Each method casts storage
 * to the type it needs, so only the methods that match how the instance was built may be called;
 * any other gives a ClassCastException.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


public final class DataBuffer implements AccessibilityViewCommand, Flow, kk2 {

    /**
     * Read only by collect() to choose a branch; the constructors set it.
     */
    public byte kind;
    public Object storage;
    /**
     * Element count for the list and heap, byte count for readVarLong, state for perform(),
     * codec-list kind for b() and f(), and a count passed to the wrappers in collect().
     */
    public int size;

    /**
     * Kind 8 gets the 8-byte scratch buffer that readVarLong reads into. Every other kind is forced
     * to 4 with a 32-slot long array.
     */
    public DataBuffer(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.storage = new ParsableByteArray(8);
                break;
            default:
                this.kind = 4;
                this.storage = new long[32];
                break;
        }
    }

    /**
     * Orders by b, then a().i, then a().g. Identity hashes of a() break remaining ties, so
     * distinct items almost never compare equal.
     */
    public static int compareItems(fx0 first, fx0 second) {
        int x = Intrinsics.compare(first.b, second.b);
        if (x == 0) {
            x = Intrinsics.compare(first.a().i, second.a().i);
        }
        if (x == 0) {
            x = Intrinsics.compare(first.a().g, second.a().g);
        }
        if (x == 0) {
            x = Intrinsics.compare(System.identityHashCode(first.a()), System.identityHashCode(second.a()));
        }
        return x;
    }

    public static void deleteDatabaseFile(String str) {
        if (!str.equalsIgnoreCase(":memory:")) {
            // Trims surrounding whitespace to skip blank paths.
            int length = str.length() - 1;
            boolean fromEnd = false;
            int i = 0;
            while (true) {
                if (i <= length) {
                    // Any char with code 32 or below counts as blank. The scan advances i from the
                    // front until it meets a non-blank char, then shrinks length from the end. For
                    // "  " i reaches 2, which is past length 1.
                    boolean blank = Intrinsics.compare(str.charAt(!fromEnd ? i : length), 32) <= 0;
                    if (!fromEnd) {
                        if (!blank) {
                            fromEnd = true;
                        } else {
                            i++;
                        }
                    } else if (!blank) {
                        break;
                    } else {
                        length--;
                    }
                } else {
                    break;
                }
            }
            // Only the emptiness check uses the trimmed text; the untrimmed str names the file.
            // Failures are logged, not thrown.
            if (str.subSequence(i, length + 1).toString().length() != 0) {
                Log.w("SupportSQLite", "deleting the database file: ".concat(str));
                try {
                    SQLiteDatabase.deleteDatabase(new File(str));
                } catch (Exception e) {
                    Log.w("SupportSQLite", "delete failed: ", e);
                }
            }
        }
    }

    /**
     * Storage must be a BottomSheetBehavior, and size is the state handed to setState.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((BottomSheetBehavior) this.storage).setState(this.size);
        return true;
    }

    /**
     * Builds the codec list once, using size as the MediaCodecList kind, and caches it in storage
     * for later b() and f() calls.
     */
    @Override
    public MediaCodecInfo b(int i) {
        MediaCodecInfo[] codecInfos = (MediaCodecInfo[]) this.storage;
        if (codecInfos == null) {
            codecInfos = new MediaCodecList(this.size).getCodecInfos();
            this.storage = codecInfos;
        }
        return codecInfos[i];
    }

    /**
     * A full array doubles before the write, so 32 slots become 64 on the 33rd value.
     */
    public void appendLong(long value) {
        int i = this.size;
        long[] longs = (long[]) this.storage;
        if (i == longs.length) {
            this.storage = Arrays.copyOf(longs, i * 2);
        }
        long[] current = (long[]) this.storage;
        this.size = i + 1;
        current[i] = value;
    }

    /**
     * Min-heap insert: the array doubles when full, then the item moves up past parents (index -
     * 1) / 2 that compare greater. For example, index 5 rises to 2, then to 0. An equal parent
     * stops the climb.
     */
    public void add(fx0 item) {
        int count = this.size;
        fx0[] items = (fx0[]) this.storage;
        if (count == items.length) {
            this.storage = (fx0[]) Arrays.copyOf(items, items.length * 2);
        }
        int index = this.size;
        this.size = index + 1;
        int parent;
        // Sift the new item up the binary heap.
        for (; index > 0; index = parent) {
            parent = index - 1 >>> 1;
            fx0 parentItem = ((fx0[]) this.storage)[parent];
            if (parentItem == null) {
                ErrorReporter.throwIllegalState("Required value was null.");
                return;
            }
            if (compareItems(item, parentItem) >= 0) {
                break;
            }
            ((fx0[]) this.storage)[index] = parentItem;
        }
        ((fx0[]) this.storage)[index] = item;
    }

    @Override
    public boolean e(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    @Override
    public int f() {
        MediaCodecInfo[] codecInfos = (MediaCodecInfo[]) this.storage;
        if (codecInfos == null) {
            codecInfos = new MediaCodecList(this.size).getCodecInfos();
            this.storage = codecInfos;
        }
        return codecInfos.length;
    }

    /**
     * Grows to at least twice the old capacity or to the exact needed size: 32 slots holding 30
     * values plus 40 more becomes 70.
     */
    public void appendAll(long[] values) {
        int newSize = this.size + values.length;
        long[] longs = (long[]) this.storage;
        if (newSize > longs.length) {
            longs = Arrays.copyOf(longs, Math.max(longs.length * 2, newSize));
            this.storage = longs;
        }
        System.arraycopy(values, 0, longs, this.size, values.length);
        this.size = newSize;
    }

    /**
     * Passes storage, a SupportSQLiteConnection wrapping source, and the two ints to
     * LibraryAccess.call, naming onMigrate and its parameter types.
     */
    public void applyToRange(androidx.sqlite.db.SupportSQLiteDatabase source, int i, int i2) {
        LibraryAccess.call(this.storage, androidx.room.BaseRoomConnectionManager.class, "onMigrate", new Class<?>[]{androidx.sqlite.SQLiteConnection.class, int.class, int.class}, new androidx.room.driver.SupportSQLiteConnection(source), i, i2);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        byte b = this.kind;
        Object unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (b) {
            case 3:
                // Kind 3 wraps the collector with size and delegates to a Flow. Other kinds treat
                // storage as another DataBuffer.
                f21 counting = new f21(new Ref.IntRef(), this.size, collector);
                Object collect = ((Flow) this.storage).collect(counting, continuation);
                if (collect == suspended) {
                    return collect;
                }
                return unit;
            default:
                // Forwards a suspension marker from the inner collect unchanged so the caller
                // suspends; a completed run returns Unit.
                Object collect2 = ((DataBuffer) this.storage).collect(new ez(collector, this.size, (byte) 1), continuation);
                if (collect2 == suspended) {
                    return collect2;
                }
                return unit;
        }
    }

    @Override
    public boolean i(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(str);
    }

    /**
     * Nulls the first size slots so the heap no longer references removed items; capacity is kept.
     */
    public void clear() {
        int i = this.size;
        int index = 0;
        while (index < i) {
            ((fx0[]) this.storage)[index] = null;
            index++;
        }
        this.size = 0;
    }

    @Override
    public boolean m() {
        return true;
    }

    /**
     * Checks i against size, not array length, so spare capacity slots are out of range.
     */
    public long getLong(int i) {
        if (i >= 0 && i < this.size) {
            return ((long[]) this.storage)[i];
        }
        StringBuilder sb = new StringBuilder("Invalid index ");
        sb.append(i);
        sb.append(", size is ");
        sb.append(this.size);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    /**
     * Removes and returns the root, or null when empty. The last item fills the hole and sinks.
     */
    public fx0 poll() {
        int count = this.size;
        if (count == 0) {
            return null;
        }
        fx0[] items = (fx0[]) this.storage;
        int index = 0;
        fx0 head = items[0];
        count--;
        this.size = count;
        fx0 last = items[count];
        items[count] = null;
        if (count != 0) {
            // Only indices below half have a child. After a removal leaves 5 items, indices 0 and
            // 1 do.
            int half = count >>> 1;
            int child;
            // Sift the former last item down the binary heap.
            for (; index < half; index = child) {
                // Index 0 has children 1 and 2, and index 3 has 7 and 8. The right child wins only
                // when strictly smaller, and it exists only below the already reduced size.
                child = index << 1;
                int left = child + 1;
                fx0[] current = (fx0[]) this.storage;
                fx0 smaller = current[left];
                if (smaller == null) {
                    ErrorReporter.throwIllegalState("Required value was null.");
                    return null;
                }
                child += 2;
                if (child < this.size) {
                    fx0 right = current[child];
                    if (right == null) {
                        ErrorReporter.throwIllegalState("Required value was null.");
                        return null;
                    }
                    if (compareItems(right, smaller) < 0) {
                        smaller = right;
                    } else {
                        child = left;
                    }
                } else {
                    child = left;
                }
                if (last == null) {
                    ErrorReporter.throwIllegalState("Required value was null.");
                    return null;
                }
                if (compareItems(last, smaller) <= 0) {
                    break;
                }
                ((fx0[]) this.storage)[index] = smaller;
            }
            ((fx0[]) this.storage)[index] = last;
            return head;
        }
        return head;
    }

    /**
     * Reads a length-prefixed integer. The leading zero bits of the first byte give the count of
     * extra bytes, and the first set bit is masked off. For example, 0x41 followed by 0x23 yields
     * 0x123 = 291 and adds 2 to size. A first byte of 0 returns Long.MIN_VALUE after reading just
     * that byte and leaves size unchanged.
     */
    public long readVarLong(ExtractorInput input) throws IOException {
        ParsableByteArray buffer = (ParsableByteArray) this.storage;
        byte[] data = buffer.getData();
        int i = 0;
        input.readFully(data, 0, 1, false);
        int first = buffer.getData()[0] & 255;
        if (first == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((first & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = first & (mask ^ (-1));
        input.readFully(buffer.getData(), 1, extraBytes, false);
        while (i < extraBytes) {
            byte[] bytes = buffer.getData();
            i++;
            value = (bytes[i] & 255) + (value << 8);
        }
        this.size = extraBytes + 1 + this.size;
        return value;
    }

    public DataBuffer(Object obj, int i, byte b) {
        this.kind = b;
        this.storage = obj;
        this.size = i;
    }

    /**
     * Preconditions.checkNotNull throws on a null result before anything is stored.
     */
    public DataBuffer(com.google.android.gms.common.ConnectionResult source, int i) {
        this.kind = (byte) 9;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(source);
        this.storage = source;
        this.size = i;
    }

    /**
     * Sets only kind, leaving storage null and size 0.
     */
    public DataBuffer(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Kind 7 keeps i as size with no storage; any other kind gets a zeroed long array of length i
     * and an empty count.
     */
    public DataBuffer(int i, byte b) {
        this.kind = b;
        switch (b) {
            case 7:
                this.size = i;
                break;
            default:
                this.storage = new long[i];
                break;
        }
    }

    public DataBuffer(DbConfig dbConfig, int i) {
        this.kind = (byte) 7;
        this.storage = dbConfig;
        this.size = i;
    }

    /**
     * size becomes 1 when either flag is true, else 0.
     */
    public DataBuffer(boolean z, boolean z2) {
        this.kind = (byte) 5;
        this.size = (z || z2) ? 1 : 0;
    }
}
