package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.Context;
import android.database.SQLException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

import androidx.appcompat.app.AlertDialog;
import androidx.room.util.TableInfo;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Provides static methods for parsing and decoding data formats, including protocol buffers,
 * packed integers, mesh chunks, SQLite metadata and font files.
 */
public abstract class ParsingUtils {

    public static final int zeroConstantA = 0;
    public static final int zeroConstantB = 0;
    public static final int zeroConstantC = 0;
    public static final int zeroConstantD = 0;

    public static int parseField(int i, byte[] data, int pos, int limit, UnknownFieldSetBuilder extensions, ParseState state) throws FormatException {

        if ((i >>> 3) == 0) {
            ThrowHelper.throwFormatError("Protocol message contained an invalid tag (zero).");
            return 0;
        }

        int wireType = i & 7;

        switch (wireType) {
            case 0: {
                pos = readVarint64(data, pos, state);
                extensions.addField(i, state.longValue);
                break;
            }
            case 1: {
                extensions.addField(i, readFixed64(pos, data));
                pos = pos + 8;
                break;
            }
            case 2: {
                pos = readVarint32(data, pos, state);
                int length = state.intValue;

                if (length < 0) {
                    ThrowHelper.throwFormatError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                    return 0;
                }

                if (length > data.length - pos) {
                    ThrowHelper.throwFormatError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                    return 0;
                }

                if (length == 0) {
                    extensions.addField(i, ByteStrings.EMPTY);
                } else {
                    extensions.addField(i, ByteStrings.copyFrom(data, pos, length));
                }

                pos += length;
                break;
            }
            case 3: {
                int endGroupTag = (i & ~7) | 4;
                UnknownFieldSetBuilder subBuilder = UnknownFieldSetBuilder.newBuilder();
                int tag = 0;

                checkRecursionDepth(++state.depth);
                while (pos < limit) {
                    pos = readVarint32(data, pos, state);
                    tag = state.intValue;
                    if (tag == endGroupTag) break;

                    pos = parseField(tag, data, pos, limit, subBuilder, state);
                }
                state.depth--;

                if (pos > limit || tag != endGroupTag) {
                    ThrowHelper.throwFormatError("Failed to parse the message.");
                    return 0;
                }
                extensions.addField(i, subBuilder);
                break;
            }
            case 5: {
                extensions.addField(i, readFixed32(pos, data));
                pos = pos + 4;
                break;
            }
            default: {
                ThrowHelper.throwFormatError("Protocol message contained an invalid tag (zero).");
                return 0;
            }
        }

        return pos;
    }

    public static int readVarint32(byte[] data, int pos, ParseState state) {
        int b = data[pos++];
        if (b >= 0) {
            state.intValue = b;
            return pos;
        } else {
            return readVarint32Slow(b, data, pos, state);
        }
    }

    public static int readVarint32Slow(int b, byte[] data, int pos, ParseState state) {
        b = b & 127;
        int b2 = data[pos++];
        if (b2 >= 0) {
            state.intValue = b | (b2 << 7);
            return pos;
        }
        b = b | ((b2 & 127) << 7);
        b2 = data[pos++];
        if (b2 >= 0) {
            state.intValue = b | (b2 << 14);
            return pos;
        }
        b = b | ((b2 & 127) << 14);
        b2 = data[pos++];
        if (b2 >= 0) {
            state.intValue = b | (b2 << 21);
            return pos;
        }
        b = b | ((b2 & 127) << 21);
        b2 = data[pos++];
        b = b | (b2 << 28);
        if (b2 >= 0) {
            state.intValue = b;
            return pos;
        }
        // Skip the remaining continuation bytes; only the low 32 bits are kept.
        while (data[pos++] < 0) {
            continue;
        }
        state.intValue = b;
        return pos;
    }

    public static int parseRepeatedVarint(int i, byte[] data, int pos, int limit, List target, ParseState state) {
        IntProtoList intList = (IntProtoList)target;
        pos = readVarint32(data, pos, state);
        intList.addInt(state.intValue);
        while (pos < limit) {
            int tagEnd = readVarint32(data, pos, state);
            if (i != state.intValue) break;
            pos = readVarint32(data, tagEnd, state);
            intList.addInt(state.intValue);
        }
        return pos;
    }

    public static int readVarint64(byte[] data, int pos, ParseState state) {
        long b = (long)data[pos++];
        if (b >= 0) {
            state.longValue = b;
            return pos;
        }
        byte next = data[pos++];
        long result = (b & 127) | ((long)(next & 127) << 7);
        int shift = 7;
        while (next < 0) {
            next = data[pos++];
            shift += 7;
            result = result | ((long)(next & 127) << shift);
        }
        state.longValue = result;
        return pos;
    }

    public static int parseGroupField(Object message, MessageCodec schema, byte[] data, int pos, int limit, int tag, ParseState state) throws FormatException {
        ExtensibleMessageCodec ext = (ExtensibleMessageCodec) schema;
        checkRecursionDepth(++state.depth);
        pos = ext.parseWithExtensions(message, data, pos, limit, tag, state);
        state.depth--;
        state.object = message;
        return pos;
    }

    public static int parseMessageField(Object message, MessageCodec schema, byte[] data, int pos, int limit, ParseState state) throws FormatException {
        int p = pos + 1;
        int length = data[pos];

        if (length < 0) {
            // Multi-byte length
            p = readVarint32Slow(length, data, p, state);
            length = state.intValue;
        }

        if (length >= 0 && length <= limit - p) {
            checkRecursionDepth(++state.depth);

            int endPos = p + length;
            schema.parseInto(message, data, p, endPos, state);

            state.depth--;
            state.object = message;
            return endPos;
        }

        ThrowHelper.throwFormatError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        return 0;
    }

    public static long readFixed64(int pos, byte[] data) {
        int b1 = data[pos];
        int b2 = data[pos + 1];
        int b3 = data[pos + 2];
        int b4 = data[pos + 3];
        return ((long) (b1 & 255))
                | ((long) (b2 & 255)) << 8
                | ((long) (b3 & 255)) << 16
                | ((long) (b4 & 255)) << 24
                | ((long) (data[pos + 4] & 255)) << 32
                | ((long) (data[pos + 5] & 255)) << 40
                | ((long) (data[pos + 6] & 255)) << 48
                | ((long) (data[pos + 7] & 255)) << 56;
    }

    public static void checkRecursionDepth(int depth) throws FormatException {
        if (depth >= 100) {
            ThrowHelper.throwFormatError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
    }

    public static AlertDialog createPrecisionDialog(Context context, NumberFormatStyle precisionMode, SingleArgFunction onSelected) {
        NumberFormatStyle current = precisionMode;
        Context ctx = context;

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View root = inflater.inflate(R.layout.dialog_utility_precision, null, false);

        RadioGroup modeGroup = root.findViewById(R.id.utility_precision_mode_group);
        TextView digitLabel = root.findViewById(R.id.utility_precision_digit_label);
        NumberPicker digitPicker = root.findViewById(R.id.utility_precision_digit_picker);

        ExpressionParser state = new ExpressionParser();

        {
            PrecisionKind kind;
            if (current.equals(DefaultNumberFormat.INSTANCE)) {
                kind = PrecisionKind.AUTO;
            } else if (current.equals(ZeroDecimalPlaces.INSTANCE) || (current instanceof DecimalPlaces)) {
                kind = PrecisionKind.DECIMAL_PLACES;
            } else if (current instanceof SignificantDigits) {
                kind = PrecisionKind.SIGNIFICANT_DIGITS;
            } else {
                Checks.fail();
                return null;
            }
            
            state.mode = kind;
        }

        state.decimalPlaces = current.equals(ZeroDecimalPlaces.INSTANCE) ? 0 : 
            ((current instanceof DecimalPlaces) ? ((DecimalPlaces)current).places : 2);

        state.significantDigits = (current instanceof SignificantDigits) ? 
            ((SignificantDigits)current).digits : 6;

        {
            int radioId;
            switch ((PrecisionKind) state.mode) {
                case AUTO: {
                    radioId = R.id.utility_precision_mode_auto;
                    break;
                }
                case DECIMAL_PLACES: {
                    radioId = R.id.utility_precision_mode_decimal_places;
                    break;
                }
                case SIGNIFICANT_DIGITS: {
                    radioId = R.id.utility_precision_mode_significant_digits;
                    break;
                }
                default: {
                    Checks.fail();
                    return null;
                }
            }

            modeGroup.check(radioId);
        }

        updatePrecisionControls(state, ctx, digitPicker, digitLabel);

        modeGroup.setOnCheckedChangeListener(new PrecisionGroupListener(state, ctx, digitPicker, digitLabel));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ctx);
        builder.setTitle(R.string.utility_precision_dialog_title);
        AlertDialog dialog = builder.setView(root)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, new ItemNameSelectListener(onSelected, state, (byte)18))
            .create();

        return dialog;
    }

    public static final void updatePrecisionControls(
        final ExpressionParser state,
        Context ctx,
        NumberPicker picker,
        TextView label) {

        picker.setOnValueChangedListener((NumberPicker.OnValueChangeListener)null);

        {
            int minimum;
            switch ((PrecisionKind) state.mode) {
                case AUTO:
                case DECIMAL_PLACES: {
                    minimum = 0;
                    break;
                }
                case SIGNIFICANT_DIGITS: {
                    minimum = 1;
                    break;
                }
                default: {
                    Checks.fail();
                    return;
                }
            }

            picker.setMinValue(minimum);
        }

        switch ((PrecisionKind) state.mode) {
            case AUTO:
            case DECIMAL_PLACES:
            case SIGNIFICANT_DIGITS: {
                picker.setMaxValue(15);
                break;
            }
            default: {
                Checks.fail();
                return;
            }
        }

        {
            int value;
            switch ((PrecisionKind) state.mode) {
                case AUTO:
                case DECIMAL_PLACES: {
                    value = state.decimalPlaces;
                    break;
                }
                case SIGNIFICANT_DIGITS: {
                    value = state.significantDigits;
                    break;
                }
                default: {
                    Checks.fail();
                    return;
                }
            }

            picker.setValue(value);
        }

        boolean enabled = (PrecisionKind) state.mode != PrecisionKind.AUTO;
        picker.setEnabled(enabled);
        label.setEnabled(enabled);

        {
            String text;
            switch ((PrecisionKind) state.mode) {
                case AUTO: {
                    text = ctx.getString(R.string.utility_precision_digit_count);
                    break;
                }
                case DECIMAL_PLACES: {
                    text = ctx.getString(R.string.utility_precision_mode_decimal_places);
                    break;
                }
                case SIGNIFICANT_DIGITS: {
                    text = ctx.getString(R.string.utility_precision_mode_significant_digits);
                    break;
                }
                default: {
                    Checks.fail();
                    return;
                }
            }

            label.setText(text);
        }

        picker.setOnValueChangedListener(new NumberPickerListener(state));
    }


    public static final boolean matchesParenthesized(String rawText, String target) {
        if (rawText.equals(target)) return true;
        if (rawText.length() == 0) return false;

        int index = 0;
        int depth = 0;

        while (index < rawText.length()) {
            char ch = rawText.charAt(index++);
            if (index == 1 && ch != '(') return false;

            if (ch == '(') {
                depth++;
            } else if (ch == ')') {
                depth--;
                if (depth == 0 && index != rawText.length()) return false;
            }
        }

        if (depth == 0) {
            String value = StringsKt.trim((CharSequence) rawText.substring(1, rawText.length() - 1)).toString();
            return Objects2.areEqual(value, target);
        } else {
            return false;
        }
    }

    public static final void executeStatement(androidx.sqlite.SQLiteConnection connection, String statement) {
        androidx.sqlite.SQLiteStatement stmt = connection.prepare(statement);

        try {
            stmt.step();
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(stmt, error);
            }
        }

        kotlin.jdk7.AutoCloseableKt.closeFinally(stmt, null);
    }

    public static final String formatCollection(Collection<?> values) {
        if (!values.isEmpty()) {
            return StringIndentUtils.indent(CollectionsKt.joinToString(values, ",\n", "\n", "\n", -1, "...", null))
                .concat("},");
        } else {
            return " }";
        }
    }

    /**
     * Returns a compressed array containing the given values.
     */
    public static CompressedIntArray packIntArray(int[] data) {
        var minimum = ArraysKt.minOrNull(data);
        var minimum2 = minimum != null ? minimum : 0;

        var maximum = ArraysKt.maxOrNull(data);
        maximum = maximum != null ? maximum : minimum2;

        return packValues(data.length, minimum2, maximum, new DragStarter(data, (byte)0));
    }

    /**
     * Returns a compressed array containing the given values.
     * @param size The length of the array to create, must be 0 or larger
     * @param minimum The minimum value that can be contained in the array
     * @param maximum The maximum value that can be contained in the array
     * @param function A function that maps an int in the range [0, size) to a value in
     * the range [minimum, maximum].
     */
    public static CompressedIntArray packValues(final int size, final int minimum, final int maximum, final SingleArgFunction function) {
        if (size >= 0) {
            if (maximum >= minimum) {
                final int minimumBits;
                long maximumBits = (long) maximum - (long) minimum;
                if (maximumBits == 0L) {
                    minimumBits = 0;
                } else {
                    minimumBits = 64 - Long.numberOfLeadingZeros(maximumBits);
                }
                long[] rv;
                if (minimumBits == 0 || size == 0) {
                    rv = new long[0];
                } else {
                    rv = new long[(int) ((((long) size) * ((long) minimumBits) + 63L) / 64L)];
                }
                if (minimumBits > 0) {
                    for (int k = 0; k < size; k++) {
                        long j = ((Number) function.invoke(k)).intValue() - (long) minimum;
                        if (j < 0 || j > maximumBits) {
                            throw new IllegalArgumentException(("Packed value out of range at " +
                                k + ": " + function.invoke(k) + " not in " + minimum + ".." +
                                maximum).toString());
                        }
                        final long l = (long) k * minimumBits;
                        final int shift = (int) (l % 64);
                        rv[(int) (l / 64)] |= j << shift;
                        if (shift + minimumBits > 64) {
                            rv[(int) (l / 64) + 1] |= j >>> (64 - shift);
                        }
                    }
                }
                return  new CompressedIntArray(size, minimum, minimumBits, rv);
            } else {
                Checks.require("Failed requirement.");
                return null;
            }
        } else {
            Checks.require("Failed requirement.");
            return null;
        }
    }

    public static ArrayList<FeatureSet> parseChunks(ByteReader data) {
        ByteReader parsableBytes = data;

        if (data.readUnsignedByte() != 0) {
            return null;
        }
        data.skipBytes(7);
        {
            int type = data.readInt();
            if (type == 1684433976) { // "dfl8"
                parsableBytes = new ByteReader();
                final Inflater inflater = new Inflater(true);
                boolean ok;
                try { ok = PlatformUtil.inflate(data, parsableBytes, inflater); }
                finally { inflater.end(); }
                if (!ok) return null;
            } else if (type != 1918990112) { // "raw "
                return null;
            }
        }

        ArrayList<FeatureSet> featureSets = new ArrayList<FeatureSet>();
        int position = parsableBytes.position;
        int limit = parsableBytes.limit;
        
        while (position < limit) {
            int chunkEnd = position + parsableBytes.readInt();
            if (chunkEnd <= position || chunkEnd > limit) return null;
            
            if (parsableBytes.readInt() == 1835365224) { // "mesh"
                int vertexCount = parsableBytes.readInt();
                if (vertexCount < 0 || vertexCount > 10000) return null;
                
                float[] vertices = new float[vertexCount];
                for (int i = 0; i < vertexCount; i++) {
                    vertices[i] = Float.intBitsToFloat(parsableBytes.readInt());
                }
                
                int edgeCount = parsableBytes.readInt();
                if (edgeCount < 0 || edgeCount > 32000) return null;
                
                double log2 = Math.log(2.0);
                int bitWidth = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                BitReader reader = new BitReader(parsableBytes.data.length, parsableBytes.data);
                reader.setBitPosition(parsableBytes.position * 8);

                float[] expandedVertices = new float[edgeCount * 5];
                int[] values = new int[5];
                
                int currentExpanded = 0;
                
                for (int j = 0; j < edgeCount; j++) {
                    boolean invalid = false;
                    for (int k = 0; k < 5; k++) {
                        int delta = reader.readBits(bitWidth);
                        int val = values[k] + ((delta >> 1) ^ -(delta & 1));
                        if (val >= vertexCount || val < 0) {
                            invalid = true; break;
                        }
                        expandedVertices[currentExpanded++] = vertices[val];
                        values[k] = val;
                    }
                    if (invalid) return null;
                }
                
                reader.setBitPosition((reader.getBitPosition() + 7) & -8);
                int componentCount = reader.readBits(32);
                // Each component header takes at least 48 bits of the remaining data.
                if (componentCount < 0
                        || componentCount > ((long) limit * 8L - reader.getBitPosition()) / 48L) {
                    return null;
                }
                FeatureChunk[] components = new FeatureChunk[componentCount];
                
                int c = 0;
                for (; c < componentCount; c++) {
                    int type = reader.readBits(8);
                    int count = reader.readBits(8);
                    int len = reader.readBits(32);
                    
                    if (len < 0 || len > 128000) break;
                    
                    int edgeBitWidth = (int) Math.ceil(Math.log(edgeCount * 2.0) / log2);
                    float[] posArr = new float[len * 3];
                    float[] propArr = new float[len * 2];
                    int edgeVal = 0;
                    
                    boolean edgeError = false;
                    for (int l = 0; l < len; l++) {
                        int delta = reader.readBits(edgeBitWidth);
                        edgeVal += (delta >> 1) ^ -(delta & 1);
                        if (edgeVal < 0 || edgeVal >= edgeCount) {
                            edgeError = true; break;
                        }
                        
                        int pIdx = l * 3;
                        int fIdx = edgeVal * 5;
                        posArr[pIdx] = expandedVertices[fIdx];
                        posArr[pIdx + 1] = expandedVertices[fIdx + 1];
                        posArr[pIdx + 2] = expandedVertices[fIdx + 2];
                        
                        int prIdx = l * 2;
                        propArr[prIdx] = expandedVertices[fIdx + 3];
                        propArr[prIdx + 1] = expandedVertices[fIdx + 4];
                    }
                    if (edgeError) break;
                    
                    components[c] = new FeatureChunk(type, posArr, propArr, count);
                }
                
                if (c < componentCount) {
                    return null;
                }
                
                FeatureSet featureSet = new FeatureSet(components);
                featureSets.add(featureSet);
            }
            parsableBytes.setPosition(chunkEnd);
            position = chunkEnd;
        }
        return featureSets;
    }

    public static QualityProfile presetForQuality(String qualityLevel) {
        String quality = qualityLevel;

        // Unknown levels fall back to "high".
        String key = "high";
        switch (quality.hashCode()) {
            case -1924829944: {
                if (quality.equals("balanced")) {
                    key = "balanced";
                }
                break;
            }
            case -1305285460: {
                if (quality.equals("extreme")) {
                    key = "extreme";
                }
                break;
            }
            case 3202466: {
                quality.equals("high");
                break;
            }
            case 111384492: {
                if (quality.equals("ultra")) {
                    key = "ultra";
                }
                break;
            }
            default: {
                break;
            }
        }

        switch (key.hashCode()) {
            case -1924829944: {
                if (key.equals("balanced")) {
                    return new QualityProfile(
                        36,
                        16,
                        8,
                        10,
                        18.0f,
                        180,
                        32,
                        0.86f,
                        0,
                        0.055f,
                        false,
                        0.955f,
                        0.93f,
                        0.86f,
                        8
                    );
                }
                break;
            }
            case 111384492: {
                if (key.equals("ultra")) {
                    return new QualityProfile(
                        128,
                        46,
                        22,
                        28,
                        46.0f,
                        560,
                        72,
                        1.14f,
                        2,
                        0.1f,
                        true,
                        0.976f,
                        0.955f,
                        0.89f,
                        36
                    );
                }
                break;
            }
            case -1305285460: {
                if (key.equals("extreme")) {
                    return new QualityProfile(
                        208,
                        72,
                        32,
                        42,
                        64.0f,
                        840,
                        96,
                        1.28f,
                        3,
                        0.12f,
                        true,
                        0.982f,
                        0.964f,
                        0.905f,
                        60
                    );
                }
                break;
            }
        }
        
        return new QualityProfile(
            72,
            28,
            14,
            18,
            32.0f,
            340,
            48,
            1.0f,
            1,
            0.08f,
            true,
            0.968f,
            0.945f,
            0.88f,
            20
        );
    }

    public static final List readForeignKeys(SQLiteStatement stmt) {
        int idColIndex = CoreUtils.findColumnIndex(stmt, "id");
        int seqColIndex = CoreUtils.findColumnIndex(stmt, "seq");
        int fromColIndex = CoreUtils.findColumnIndex(stmt, "from");
        int toColIndex = CoreUtils.findColumnIndex(stmt, "to");

        java.util.List sorted = HiltUtils.createListBuilder();

        while (stmt.step()) {
            int id = (int)stmt.getLong(idColIndex);
            int seq = (int)stmt.getLong(seqColIndex);
            String from = stmt.getText(fromColIndex);
            String to = stmt.getText(toColIndex);
            sorted.add(new SortedEntry(id, from, seq, to));
        }

        return CollectionsKt.sorted(HiltUtils.build(sorted));
    }

    public static final TableInfo.Index readIndexInfo(SQLiteConnection connection, String indexName, boolean unique) {
        String idxName = indexName;

        final String sql = "PRAGMA index_xinfo(`" + indexName + "`)";
        SQLiteStatement cursor = connection.prepare(sql);

        TableInfo.Index result = null;
        try {
            int seqnoIndex = CoreUtils.findColumnIndex(cursor, "seqno");
            int cidIndex = CoreUtils.findColumnIndex(cursor, "cid");
            int nameIndex = CoreUtils.findColumnIndex(cursor, "name");
            int descIndex = CoreUtils.findColumnIndex(cursor, "desc");

            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                result = null;
            } else {
                LinkedHashMap<Integer, String> targetMap = new LinkedHashMap<Integer, String>();
                LinkedHashMap<Integer, String> orderMap = new LinkedHashMap<Integer, String>();

                while (cursor.step()) {
                    int cid = (int)cursor.getLong(cidIndex);
                    if (cid < 0) continue;

                    int seqno = (int)cursor.getLong(seqnoIndex);
                    String name = cursor.getText(nameIndex);
                    String order = cursor.getLong(descIndex) > 0 ? "DESC" : "ASC";

                    targetMap.put(seqno, name);
                    orderMap.put(seqno, order);
                }

                Iterable orderedTarget = CollectionsKt.sortedWith(targetMap.entrySet(), new KeyComparator((byte)7));
                ArrayList<String> targetList = new ArrayList<String>(CollectionHelpers.collectionSizeOrDefault(orderedTarget, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) orderedTarget) {
                    targetList.add((String) entry.getValue());
                }
                List<String> targetValues = CollectionsKt.toList(targetList);

                Iterable orderedOrders = CollectionsKt.sortedWith(orderMap.entrySet(), new KeyComparator((byte)8));
                ArrayList<String> orderList = new ArrayList<String>(CollectionHelpers.collectionSizeOrDefault(orderedOrders, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) orderedOrders) {
                    orderList.add((String) entry.getValue());
                }
                List<String> orderValues = CollectionsKt.toList(orderList);

                result = new TableInfo.Index(idxName, unique, targetValues, orderValues);
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, error);
            }
        }

        kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, null);
        return result;
    }

    /**
     * Reads the PCR base of the TS packet at {@code startPosition} if that packet has the given
     * {@code pid}, no transport error and an adaptation field carrying a PCR.
     *
     * @param buffer The buffer to read from.
     * @param startPosition The start position within the buffer.
     * @param pid The packet ID.
     * @return The PCR base, or -9223372036854775807 if it could not be read.
     */
    public static long findFrameOffset(ByteReader buffer, int startPosition, final int pid) {
        buffer.setPosition(startPosition);
        if (buffer.bytesLeft() >= 5) {
            int header = buffer.readInt();
            // No transport error, matching pid, adaptation field long enough for a PCR, PCR flag set.
            if ((0x800000 & header) == 0 && (0x1fff00 & header) >> 8 == pid && (header & 0x20) != 0
                    && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7
                    && (buffer.readUnsignedByte() & 0x10) == 16) {
                byte[] pcrBytes = new byte[6];
                buffer.readBytes(pcrBytes, /* offset= */ 0, pcrBytes.length);
                return (pcrBytes[0] & 0xFFL) << 25
                        | (pcrBytes[1] & 0xFFL) << 17
                        | (pcrBytes[2] & 0xFFL) << 9
                        | (pcrBytes[3] & 0xFFL) << 1
                        | (pcrBytes[4] & 0xFFL) >> 7;
            }
        }

        return -9223372036854775807L;
    }

    public static final void throwSqlError(int errorCode, String message) {
        String errMsg = "Error code: " + errorCode + ", message: " + message;
        throw new SQLException(errMsg);
    }

    public static long readUint32(int offset, byte[] table) {
        long raw = ((long)(table[offset] & 0xFFL)) << 24;
        raw |= ((long)(table[offset + 1] & 0xFFL)) << 16;
        raw |= ((long)(table[offset + 2] & 0xFFL)) << 8;
        raw |= ((long)(table[offset + 3] & 0xFFL));
        
        return raw;
    }

    public static void validateFontFile(long fileSize, SwitchFunction readBytes) {
        FontErrorCode malformedError;
        FontErrorCode collectionError;
        FontErrorCode webFontError;

        if (fileSize == 0L) {
            throw new FontException(FontErrorCode.EMPTY);
        }
        
        if (fileSize > 33554432L) {
            throw new FontException(FontErrorCode.TOO_LARGE);
        }
        
        malformedError = FontErrorCode.MALFORMED;
        
        if (fileSize < 12L) {
            throw new FontException(malformedError);
        }
        
        byte[] bytes = (byte[]) readBytes.invoke(0L, 12);
        byte[] headerBytes = ArraysKt.copyOfRange(bytes, 0, 4);
        
        String sig = new String(headerBytes, Charsets.UTF_8);

        switch (sig) {
            case "\u0000\u0001\u0000\u0000":
            case "OTTO":
                break;
            case "wOF2":
            case "wOFF":
                webFontError = FontErrorCode.WEB_FONT;
                throw new FontException(webFontError);
            case "ttcf":
                collectionError = FontErrorCode.COLLECTION;
                throw new FontException(collectionError);
            case "true":
                break;
            default:
                throw new FontException(FontErrorCode.UNSUPPORTED_SIGNATURE);
        }
        
        int tableCount = (bytes[4] & 0xFF) << 8 | (bytes[5] & 0xFF);
        
        if (tableCount == 0 || tableCount > 4096) {
            throw new FontException(malformedError);
        }
        
        if (12L + tableCount * 16L > fileSize) {
            throw new FontException(malformedError);
        }
        
        byte[] dir = (byte[]) readBytes.invoke(12L, tableCount * 16);
        HashSet<String> seen = new HashSet<String>(tableCount);
        
        for (int i = 0; i < tableCount; i++) {
            int pos = i * 16;
            String tag = new String(ArraysKt.copyOfRange(dir, pos, pos + 4), Charsets.UTF_8);
            
            if (!seen.add(tag)) {
                throw new FontException(malformedError);
            }
            
            long offset = readUint32(pos + 8, dir);
            long len = readUint32(pos + 12, dir);
            
            if (offset > fileSize || len > fileSize - offset) {
                throw new FontException(malformedError);
            }
            if (tag.equals("fvar") && len > 0L) {
                throw new FontException(FontErrorCode.VARIABLE);
            }
        }
    }

    public static int readByteString(byte[] data, int pos, ParseState state) throws FormatException {
        int b;

        pos = readVarint32(data, pos, state);
        b = state.intValue;

        if (b < 0) {
            ThrowHelper.throwFormatError("CodedInputStream encountered an embedded string or message "
                + "which claimed to have negative size.");
            return 0;
        }

        if (b > data.length - pos) {
            ThrowHelper.throwFormatError("While parsing a protocol message, the input ended unexpectedly in the middle "
                + "of a field.  This could mean either that the input has been truncated or that an "
                + "embedded message misreported its own length.");
            return 0;
        }

        if (b == 0) {
            state.object = ByteStrings.EMPTY;
            return pos;
        }

        state.object = ByteStrings.copyFrom(data, pos, b);
        return pos + b;
    }

    public static void checkElementsNotNull(final int i, final Object[] objArr) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                throw new NullPointerException("at index " + i2);
            }
        }
    }

    public static int readFixed32(int pos, byte[] data) {
        int b1 = data[pos] & 0xFF;
        int b2 = data[pos + 1] & 0xFF;
        int b3 = data[pos + 2] & 0xFF;
        int b4 = data[pos + 3] & 0xFF;

        return b1 | (b2 << 8) | (b3 << 16) | (b4 << 24);
    }

    public static int parseRepeatedMessage(MessageCodec schema, int expectedTag, byte[] data, int pos, int limit, List target, ParseState state) throws FormatException {
        Object message = schema.newMessage();

        pos = parseMessageField(message, schema, data, pos, limit, state);
        schema.finishMessage(message);

        state.object = message;
        target.add(message);

        while (pos < limit) {
            int tagEnd = readVarint32(data, pos, state);

            if (expectedTag != state.intValue) {
                break;
            }

            message = schema.newMessage();
            pos = parseMessageField(message, schema, data, tagEnd, limit, state);
            schema.finishMessage(message);

            state.object = message;
            target.add(message);
        }

        return pos;
    }

    public static int parsePackedVarints(byte[] data, int pos, List target, ParseState state) throws FormatException {
        IntProtoList intList = (IntProtoList)target;
        pos = readVarint32(data, pos, state);

        int length = state.intValue;

        if (length < 0) {
            ThrowHelper.throwFormatError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            return 0;
        }

        if (length > data.length - pos) {
            ThrowHelper.throwFormatError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }

        int endPos = length + pos;
        while (pos < endPos) {
            pos = readVarint32(data, pos, state);
            intList.addInt(state.intValue);
        }

        if (pos == endPos) {
            return pos;
        } else {
            ThrowHelper.throwFormatError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
    }

    /**
     * Returns whether the given class is a record class; always false here.
     */
    public boolean isRecordClass(Class<?> clazz) {
        return false;
    }

    // Records are unsupported here, so the record accessors below always throw.
    public String[] getRecordFieldNames(Class<?> clazz) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    public Constructor<?> getRecordConstructor(Class<?> clazz) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    public Method getRecordAccessor(Class<?> clazz, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    public void setViewAlpha(View view, float alpha) {
        if (useNativeAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                useNativeAlpha = false;
            }
        }

        view.setAlpha(alpha);
    }

    public float getViewAlpha(View view) {
        if (useNativeAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useNativeAlpha = false;
            }
        }

        return view.getAlpha();
    }

    public static boolean useNativeAlpha = true;

    public static Field cachedField;
    public static boolean reflectionFlag;
}
