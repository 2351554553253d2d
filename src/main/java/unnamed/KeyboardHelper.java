/*
 * Gathers many unrelated helpers behind one object tagged with a type byte: package signature
 * checks, bundle serialization, audio track and metadata decoder creation, keyboard row and
 * cycle-state ordering, simulation grid sizing, key event sending, window bounds lookup and a
 * recursive formula layout engine. The static methods take everything they need as arguments and
 * share no state. The instance methods are the interface callbacks, and most of them ignore the
 * type byte. getSummaryText is the one method that branches on it. layoutFormula calls itself for
 * child nodes and calls layoutText and offsetShape to measure text and to move the draw operations
 * of each child into place.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.listener.LongPressListener;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.data.KeyboardLayoutItem;
import com.obvino.markdownhelperkeyboard.ime_service.adapters.FormulaView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import androidx.media3.common.Format;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

/**
 * One object is kept per type byte, and the byte chooses behaviour only in getSummaryText. The
 * other interface methods behave the same for every instance. endTracks, track and seekMap throw
 * UnsupportedOperationException, so the object cannot serve as a real extractor output.
 */
public final class KeyboardHelper implements RectProvider, CoroutineElementKey, DecoderFactory, AudioTrackFactory, MenuCallback, PreferenceSummarizer, LongPressListener, TypeMapper, ExtractorOutput, FormulaLayouter {

    /**
     * Mutable static slots with no initializer. They stay null until something assigns them.
     */
    public static KeyboardHelper primary;
    public static KeyboardHelper secondary;
    /**
     * Fixed shared instances tagged 1 to 9. layoutFormula uses TYPE_FOUR to recurse into row
     * children, scripts, root degrees and big-operator limits and bodies.
     */
    public static final KeyboardHelper TYPE_ONE = new KeyboardHelper((byte) 1);
    public static final KeyboardHelper TYPE_TWO = new KeyboardHelper((byte) 2);
    public static final KeyboardHelper TYPE_THREE = new KeyboardHelper((byte) 3);
    public static final KeyboardHelper TYPE_FOUR = new KeyboardHelper((byte) 4);
    public static final KeyboardHelper TYPE_FIVE = new KeyboardHelper((byte) 5);
    public static final KeyboardHelper TYPE_SIX = new KeyboardHelper((byte) 6);
    public static final KeyboardHelper TYPE_SEVEN = new KeyboardHelper((byte) 7);
    public static final KeyboardHelper TYPE_EIGHT = new KeyboardHelper((byte) 8);
    public static final KeyboardHelper TYPE_NINE = new KeyboardHelper((byte) 9);
    /**
     * Filled lazily by getInstance with an instance tagged 29.
     */
    public static KeyboardHelper cachedInstance;
    /**
     * Read only by getSummaryText in this class. Value 19 selects the EditTextPreference branch.
     */
    public final byte type;

    /**
     * The argument is ignored. Every instance built this way is tagged 28.
     */
    public KeyboardHelper(KeyboardHelper other) {
        this.type = (byte) 28;
    }

    public KeyboardHelper(byte b) {
        this.type = b;
    }

    /**
     * Returns false for a null package. Otherwise it collects the package's signing certificate
     * bytes, oldest to newest when the platform exposes a history, and returns true as soon as any
     * of them equals, byte for byte, any entry of the chosen trusted list. If no history can be
     * built, the IllegalArgumentException path falls back to findMatchingSignature on the single
     * legacy signature.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        if (packageInfo != null) {
            boolean allowAllCertificates;
            // Play Store and Play services only get the full certificate set when installed as system apps.
            if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // For the two named store packages the full trusted list is allowed only when the
                // application flags share a bit with mask 129. Without application info the
                // stricter PRIMARY list is used.
                allowAllCertificates = applicationInfo != null && (applicationInfo.flags & 129) != 0;
            } else {
                allowAllCertificates = true;
            }
            try {
                ImmutableList trusted = allowAllCertificates ? TrustedSignatures.ALL : TrustedSignatures.PRIMARY;
                int sdkInt = Build.VERSION.SDK_INT;
                RegularImmutableList history;
                // Below API 28 only the legacy signatures array exists. Exactly one signer gives a
                // one-element history. Zero or several signers give an empty history, which
                // triggers the exception and the fallback below.
                if (sdkInt < 28) {
                    Signature[] signatures = packageInfo.signatures;
                    byte[] bytes = null;
                    if (signatures != null && signatures.length == 1) {
                        bytes = signatures[0].toByteArray();
                    }
                    if (bytes != null) {
                        Logger3 emptyIterator = ImmutableList.EMPTY_ITERATOR;
                        Object[] elements = {bytes};
                        CompatUtils.requireNoNullElements(1, elements);
                        history = new RegularImmutableList(1, elements);
                    } else {
                        Logger3 emptyIterator = ImmutableList.EMPTY_ITERATOR;
                        history = RegularImmutableList.EMPTY;
                    }
                } else {
                    if (sdkInt < 28) {
                        throw new IllegalStateException();
                    }
                    SigningInfo signingInfo = packageInfo.signingInfo;
                    // From API 28, a package with several signers or no certificate history also
                    // ends with an empty history. With a single signer, every certificate in its
                    // rotation history is collected.
                    if (signingInfo != null && !signingInfo.hasMultipleSigners() && signingInfo.getSigningCertificateHistory() != null) {
                        Logger3 emptyIterator = ImmutableList.EMPTY_ITERATOR;
                        Object[] elements = new Object[4];
                        Signature[] signingCertificateHistory = signingInfo.getSigningCertificateHistory();
                        int count = 0;
                        for (Signature signature : signingCertificateHistory) {
                            byte[] bytes = signature.toByteArray();
                            Objects.requireNonNull(bytes);
                            // Grows the backing array only when it is full. Starting from 4 slots,
                            // adding the fifth certificate gives 4 + 2 + 1 = 7 slots. A negative
                            // result from int overflow is clamped to Integer.MAX_VALUE.
                            int capacity = elements.length;
                            int required = count + 1;
                            // required wraps negative only when count is already
                            // Integer.MAX_VALUE, so the array can hold no more.
                            if (required < 0) {
                                throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
                            }
                            int newCapacity;
                            if (required <= capacity) {
                                newCapacity = capacity;
                            } else {
                                newCapacity = capacity + (capacity >> 1) + 1;
                                if (newCapacity < required) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    newCapacity = highestOneBit + highestOneBit;
                                }
                                if (newCapacity < 0) {
                                    newCapacity = Integer.MAX_VALUE;
                                }
                            }
                            if (newCapacity > capacity) {
                                elements = Arrays.copyOf(elements, newCapacity);
                            }
                            elements[count] = bytes;
                            count = required;
                        }
                        // Only the first count slots are meaningful. Slots left over from growth
                        // stay null and are excluded by passing count.
                        history = count == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(count, elements);
                    } else {
                        Logger3 emptyIterator = ImmutableList.EMPTY_ITERATOR;
                        history = RegularImmutableList.EMPTY;
                    }
                }
                // The exception thrown here is caught below, so an empty history leads to the
                // legacy single-signature comparison instead of a plain false.
                if (history.isEmpty()) {
                    throw new IllegalArgumentException("Unable to obtain package certificate history.");
                }
                List certificates = history.asImmutableList();
                int size = certificates.size();
                // Every certificate in the history is tried, so a package whose older, rotated
                // certificate is trusted still returns true.
                for (int index = 0; index < size; index++) {
                    byte[] certificate = (byte[]) certificates.get(index);
                    Logger3 iterator = trusted.listIterator(0);
                    while (iterator.hasNext()) {
                        if (Arrays.equals(certificate, (byte[]) iterator.next())) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (IllegalArgumentException e) {
                Log.i("GoogleSignatureVerifier", "package info is not set correctly");
                if ((allowAllCertificates ? findMatchingSignature(packageInfo, TrustedSignatures.CERT_DATA) : findMatchingSignature(packageInfo, TrustedSignatures.CERT_DATA[0])) == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null when the package has no legacy signatures or has more than one. Otherwise it
     * wraps the single signature's bytes and returns the first candidate whose equals accepts that
     * wrapper. Candidates are tried in argument order.
     */
    public static CertDataStub findMatchingSignature(PackageInfo packageInfo, CertDataStub... candidates) {
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr != null) {
            if (signatureArr.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }
            RawSignatureData signatureData = new RawSignatureData(packageInfo.signatures[0].toByteArray());
            for (int i = 0; i < candidates.length; i++) {
                if (candidates[i].equals(signatureData)) {
                    return candidates[i];
                }
            }
        }
        return null;
    }

    /**
     * Clamps to at least 32, then rounds an odd value up by one. For example 10 becomes 32, 33
     * becomes 34 and 128 stays 128.
     */
    public static int roundToEven(int i) {
        if (i < 32) {
            i = 32;
        }
        return i % 2 == 0 ? i : i + 1;
    }

    /**
     * Converts every item to a Bundle with the dispatcher tagged 25, in list order. The list goes
     * under key "c" and j under key "d". The outer bundle is written into a pooled Parcel and its
     * marshalled bytes are returned.
     */
    public static byte[] serializeBundle(ImmutableList items, long j) {
        TypeDispatcher converter = new TypeDispatcher((byte) 25);
        ArrayList arrayList = new ArrayList(items.size());
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            // The cast fails with ClassCastException if the converter returns anything other than
            // a Bundle.
            arrayList.add((Bundle) converter.apply(item));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", j);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        // The bytes are taken before recycle, because recycle returns the parcel to the pool and
        // its contents can no longer be read.
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    /**
     * createAudioTrack passes its tunneling flag as z. When it is true, a fixed platform
     * AudioAttributes is built and the media3 attributes are ignored. Otherwise the platform
     * attributes already wrapped by the media3 object are returned.
     */
    public static AudioAttributes buildAudioAttributes(androidx.media3.common.AudioAttributes attributes, boolean z) {
        return z ? new AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build() : (AudioAttributes) attributes.getAudioAttributesV21().audioAttributes;
    }

    /**
     * Lazily creates one instance tagged 29 on first use. Later calls return that same object
     * unless cachedInstance is reassigned.
     */
    public static KeyboardHelper getInstance() {
        KeyboardHelper keyboardHelper = cachedInstance;
        if (keyboardHelper != null) {
            return keyboardHelper;
        }
        KeyboardHelper keyboardHelper2 = new KeyboardHelper((byte) 29);
        cachedInstance = keyboardHelper2;
        return keyboardHelper2;
    }

    /**
     * Produces a traversal order for layout items. Items are grouped by row units, and the rows
     * are visited in ascending order. Within each row, every item contributes a BeforeItem and
     * then an AfterItem, and the row ends with a CycleRowFallback. For example, item a in row 2
     * and item b in row 0 give Before(b), After(b), Fallback(0), Before(a), After(a), Fallback(2).
     */
    public static ArrayList<CycleState> groupItemsByRow(KeyboardLayout keyboardLayout) {
        ArrayList arrayList = new ArrayList();
        List<KeyboardLayoutItem> items = keyboardLayout.getItems();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (KeyboardLayoutItem keyboardLayoutItem : items) {
            Integer rowUnits = keyboardLayoutItem.getPlacement().getRowUnits();
            Object obj = linkedHashMap.get(rowUnits);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(rowUnits, obj);
            }
            ((List) obj).add(keyboardLayoutItem);
        }
        // Copying into a TreeMap sorts rows by their Integer key regardless of the order in which
        // items were inserted into the LinkedHashMap.
        Iterator it = new TreeMap<>(linkedHashMap).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Integer rowUnits = (Integer) entry.getKey();
            // A stable sort within the row: first by the key from the function tagged 3, then by
            // the key from the function tagged 4 for ties. Items equal on both keys keep their
            // original order.
            List sorted = (List) CollectionsKt.sortedWith((List) entry.getValue(), kotlin.comparisons.ComparisonsKt.compareBy(new KeyboardTaskFunction((byte) 3), new KeyboardTaskFunction((byte) 4)));
            for (KeyboardLayoutItem item : (List<KeyboardLayoutItem>) sorted) {
                arrayList.add(new BeforeItem(item.getId()));
                arrayList.add(new AfterItem(item.getId()));
            }
            arrayList.add(new CycleRowFallback(rowUnits.intValue()));
        }
        return arrayList;
    }

    /**
     * Treats an operator as a function name only when its text is in the fixed set. A script node
     * is judged by its base, so "sin" with a superscript still counts. Every other node type
     * returns false. The set is rebuilt on each call.
     */
    public static boolean isMathFunction(MathNode mathNode) {
        if (mathNode instanceof OperatorNode) {
            return SetOps.setOf(new String[]{"sin", "cos", "tan", "arcsin", "arccos", "arctan", "sinh", "cosh", "tanh", "sec", "csc", "cot", "arcsinh", "arccosh", "arctanh", "ln", "log", "exp", "lim", "min", "max", "sup", "inf", "mod"}).contains(((OperatorNode) mathNode).text);
        }
        if (mathNode instanceof ScriptNode) {
            return isMathFunction(((ScriptNode) mathNode).base);
        }
        return false;
    }

    /**
     * Advances through the list without wrapping. For a list [A, B, C]: A gives B, C stays C, and
     * an element not in the list gives A. An empty list returns the given state unchanged.
     */
    public static CycleState nextItem(java.util.List<CycleState> abstractList, CycleState cycleState) {
        if (abstractList.isEmpty()) {
            return cycleState;
        }
        // indexOf uses equals and returns the first match, so with duplicate entries the step is
        // always taken from the first occurrence.
        int indexOf = abstractList.indexOf(cycleState);
        if (indexOf == -1) {
            return (CycleState) CollectionsKt.first(abstractList);
        }
        return indexOf >= abstractList.size() + (-1) ? (CycleState) CollectionsKt.last(abstractList) : (CycleState) abstractList.get(indexOf + 1);
    }

    /**
     * Sizes a grid from the view size. A non-positive width or height returns 32 by 32. Otherwise
     * a cell cap comes from the mode and the quality level, and the long side gets its view length
     * divided by a mode-dependent divisor, kept between 128 and the cap. The short side is scaled
     * proportionally, with a floor of 32. Both sides are rounded to even numbers and returned in
     * width, height order.
     */
    public static SimulationGridSize computeBufferSize(String mode, int width, int height, int qualityLevel) {
        if (width > 0 && height > 0) {
            String divisorMode = "high";
            String normalizedMode;
            // Maps the mode to one of balanced, extreme, high or ultra. Any other string,
            // including a different string that shares a case's hash, becomes high. A null mode
            // throws on hashCode.
            switch (mode.hashCode()) {
                case -1924829944:
                    if (mode.equals("balanced")) {
                        normalizedMode = "balanced";
                        break;
                    } else {
                        normalizedMode = "high";
                        break;
                    }
                case -1305285460:
                    if (mode.equals("extreme")) {
                        normalizedMode = "extreme";
                        break;
                    } else {
                        normalizedMode = "high";
                        break;
                    }
                case 3202466:
                    mode.equals("high");
                    normalizedMode = "high";
                    break;
                case 111384492:
                    if (mode.equals("ultra")) {
                        normalizedMode = "ultra";
                        break;
                    } else {
                        normalizedMode = "high";
                        break;
                    }
                default:
                    normalizedMode = "high";
                    break;
            }
            String sizeMode;
            // Repeats the same mapping on the already normalized name, so sizeMode always equals
            // normalizedMode.
            switch (normalizedMode.hashCode()) {
                case -1924829944:
                    if (normalizedMode.equals("balanced")) {
                        sizeMode = "balanced";
                        break;
                    } else {
                        sizeMode = "high";
                        break;
                    }
                case -1305285460:
                    if (normalizedMode.equals("extreme")) {
                        sizeMode = "extreme";
                        break;
                    } else {
                        sizeMode = "high";
                        break;
                    }
                case 3202466:
                    normalizedMode.equals("high");
                    sizeMode = "high";
                    break;
                case 111384492:
                    if (normalizedMode.equals("ultra")) {
                        sizeMode = "ultra";
                        break;
                    } else {
                        sizeMode = "high";
                        break;
                    }
                default:
                    sizeMode = "high";
                    break;
            }
            // Base cell cap per mode: balanced 384, high 512, ultra 768 and extreme 1024.
            int sizeHash = sizeMode.hashCode();
            int baseSize;
            if (sizeHash != -1924829944) {
                if (sizeHash != -1305285460) {
                    if (sizeHash == 111384492 && sizeMode.equals("ultra")) {
                        baseSize = 768;
                    } else {
                        baseSize = 512;
                    }
                } else if (sizeMode.equals("extreme")) {
                    baseSize = 1024;
                } else {
                    baseSize = 512;
                }
            } else if (sizeMode.equals("balanced")) {
                baseSize = 384;
            } else {
                baseSize = 512;
            }
            float baseSizeFloat = baseSize;
            // Levels above 0 are treated as 0 and levels below -3 as -3, so only four scales are
            // reachable.
            int level = RangesKt.coerceIn(qualityLevel, -3, 0);
            // After RangesKt.coerceIn, level 0 keeps the full base, -1 scales it by 0.875, -2 by 0.75, and any
            // other value by 0.625.
            float scale;
            if (level == -2) {
                scale = 0.75f;
            } else if (level == -1) {
                scale = 0.875f;
            } else if (level == 0) {
                scale = 1.0f;
            } else {
                scale = 0.625f;
            }
            // For example, balanced at level -1 gives 384 × 0.875 = 336 cells, and ultra at level
            // -3 gives 768 × 0.625 = 480.
            int maxCells = (int) (baseSizeFloat * scale);
            float longSide = Math.max(width, height);
            float shortSide = Math.min(width, height);
            // divisorMode starts as high, and only the three other recognised names overwrite it.
            switch (normalizedMode.hashCode()) {
                case -1924829944:
                    if (normalizedMode.equals("balanced")) {
                        divisorMode = "balanced";
                    }
                    break;
                case -1305285460:
                    if (normalizedMode.equals("extreme")) {
                        divisorMode = "extreme";
                    }
                    break;
                case 3202466:
                    normalizedMode.equals("high");
                    break;
                case 111384492:
                    if (normalizedMode.equals("ultra")) {
                        divisorMode = "ultra";
                    }
                    break;
                default:
                    break;
            }
            // View pixels per cell along the long side: balanced 3, high 2.5, ultra 2 and extreme
            // 1.5. A larger divisor gives a coarser grid.
            int divisorHash = divisorMode.hashCode();
            float divisor;
            if (divisorHash != -1924829944) {
                if (divisorHash != -1305285460) {
                    if (divisorHash == 111384492 && divisorMode.equals("ultra")) {
                        divisor = 2.0f;
                    } else {
                        divisor = 2.5f;
                    }
                } else if (divisorMode.equals("extreme")) {
                    divisor = 1.5f;
                } else {
                    divisor = 2.5f;
                }
            } else if (divisorMode.equals("balanced")) {
                divisor = 3.0f;
            } else {
                divisor = 2.5f;
            }
            // For high at level 0 on a 1080 by 2400 view: 2400 / 2.5 = 960, capped at 512. A small
            // view such as 200 pixels still gets the floor of 128.
            int longCells = Math.min(maxCells, Math.max(128, (int) (longSide / divisor)));
            // Continuing the example: 512 × 1080 / 2400 = 230.4, truncated to 230. The result is
            // never below 32.
            int shortCells = Math.max(32, (int) (longCells * shortSide / longSide));
            // The long count goes to whichever dimension is larger. The 1080 by 2400 example
            // returns width 230 and height 512, both already even.
            return width >= height ? new SimulationGridSize(roundToEven(longCells), roundToEven(shortCells)) : new SimulationGridSize(roundToEven(shortCells), roundToEven(longCells));
        }
        return new SimulationGridSize(32, 32);
    }

    /**
     * Sends an ACTION_DOWN event and then an ACTION_UP event for the same key code, so the
     * receiver sees a complete press. A null connection sends nothing.
     */
    public static void sendKeyPress(InputConnection inputConnection, int key) {
        if (inputConnection != null) {
            inputConnection.sendKeyEvent(new KeyEvent(0, key));
        }
        if (inputConnection != null) {
            inputConnection.sendKeyEvent(new KeyEvent(1, key));
        }
    }

    /**
     * Measures a single run of text at size f. Ascent and descent come from the style ratios times
     * f, not from font metrics, so every text run of one size has the same height. The width is
     * measured with the FormulaView's paint.
     */
    public static FormulaLayout layoutText(KeyboardHelper keyboardHelper, String str, float f, FormulaStyle style, ViewRef creator) {
        // With ascentRatio 0.8, descentRatio 0.2 and f = 40, the run reports an ascent of 32 and a
        // descent of 8.
        Pair pair = new Pair(Float.valueOf(style.ascentRatio * f), Float.valueOf(style.descentRatio * f));
        float floatValue = ((Number) pair.component1()).floatValue();
        float floatValue2 = ((Number) pair.component2()).floatValue();
        FormulaView formulaView = (FormulaView) creator.view;
        int stableFlags = FormulaView.stableFlags;
        Paint paint = formulaView.paint;
        // Changes the text size on the shared view paint, so after the call the paint is left at
        // size f.
        paint.setTextSize(f);
        float measureText = paint.measureText(str);
        if (measureText < 0.0f) {
            measureText = 0.0f;
        }
        // An empty string yields no draw operation but still keeps its ascent and descent.
        // Otherwise one text item is placed at origin (0, 0) with size f.
        List items = str.length() == 0 ? CollectionsKt.emptyList() : HiltUtils.listOf(new TextItem2(str, 0.0f, 0.0f, f, false));
        return new FormulaLayout(measureText, floatValue, floatValue2, items);
    }

    /**
     * Moves a draw operation by (f, f2). A text item has its x and y shifted. A line has both
     * endpoints shifted and keeps its stroke width. Any other operation type goes to
     * unexpectedBranch, and null is returned if that call returns.
     */
    public static DrawOp offsetShape(DrawOp drawOp, float f, float f2) {
        if (drawOp instanceof TextItem2) {
            TextItem2 textItem2 = (TextItem2) drawOp;
            return TextItem2.copy(textItem2, textItem2.x + f, textItem2.y + f2, 25);
        }
        if (drawOp instanceof Line) {
            Line line = (Line) drawOp;
            float startX = line.startX + f;
            float startY = line.startY + f2;
            float endX = line.endX + f;
            float endY = line.endY + f2;
            float strokeWidth = line.strokeWidth;
            return new Line(startX, startY, endX, endY, strokeWidth);
        }
        ErrorReporter.unexpectedBranch();
        return null;
    }

    /**
     * Lists each distinct row unit value once, in ascending order. Each row is followed by an
     * AboveRowGroup and a CycleRowIndex entry, and the list ends with CycleColumnIndex(0). For
     * example, rows {2, 0, 2} give Above(0), Row(0), Above(2), Row(2), Col(0).
     */
    public static java.util.List<CycleState> buildRowUnits(KeyboardLayout keyboardLayout) {
        Iterable items = keyboardLayout.getItems();
        ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(((KeyboardLayoutItem) it.next()).getPlacement().getRowUnits()));
        }
        // Duplicates are removed through a set before sorting, so repeated row values add no extra
        // entries.
        Iterable rowUnits = CollectionsKt.sorted(CollectionsKt.toList(CollectionsKt.toMutableSet(arrayList)));
        List m = HiltUtils.createListBuilder();
        Iterator it2 = rowUnits.iterator();
        while (it2.hasNext()) {
            int intValue = ((Number) it2.next()).intValue();
            m.add(new AboveRowGroup(intValue));
            m.add(new CycleRowIndex(intValue));
        }
        m.add(new CycleColumnIndex(0));
        return HiltUtils.build(m);
    }

    @Override
    public void onStateChanged(MenuBuilder m, boolean isChecked) {
    }

    /**
     * Identity mapping: the value is returned unchanged.
     */
    @Override
    public long asIs(long j) {
        return j;
    }

    /**
     * Pairs the window bounds from the SDK-selected provider with the density reported for the
     * same activity.
     */
    public WindowMetricsInfo computeInsets(AppCompatActivity baseActivity, DensityProvider densityProvider) {
        Rect bounds = BuildVersionSelector.selectForSdk().getBounds(baseActivity);
        RectBounds rectBounds = new RectBounds(bounds);
        float density = densityProvider.getDensity(baseActivity);
        return new WindowMetricsInfo(rectBounds, density);
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    /**
     * Type 19 treats the preference as an EditTextPreference and shows its text. Every other type
     * treats it as a ListPreference and shows the selected entry. Either kind falls back to the
     * not_set string when the value is empty. A preference of the other kind throws
     * ClassCastException.
     */
    @Override
    public CharSequence getSummaryText(Preference preference) {
        switch (this.type) {
            case 19:
                EditTextPreference editTextPreference = (EditTextPreference) preference;
                return TextUtils.isEmpty(editTextPreference.getText()) ? editTextPreference.getContext().getString(R.string.not_set) : editTextPreference.getText();
            default:
                ListPreference listPreference = (ListPreference) preference;
                return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.getContext().getString(R.string.not_set) : listPreference.getEntry();
        }
    }

    @Override
    public Rect getBounds(AppCompatActivity baseActivity) {
        Rect rect = new Rect();
        Configuration configuration = baseActivity.getResources().getConfiguration();
        DisplayCutout displayCutout = null;
        try {
            // The windowConfiguration field and its getters are not public API. Missing members or
            // failed calls are caught below.
            Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(configuration);
            if (baseActivity.isInMultiWindowMode()) {
                Object invoke = obj.getClass().getDeclaredMethod("getBounds", new Class[0]).invoke(obj, new Object[0]);
                rect.set((Rect) invoke);
            } else {
                Object invoke2 = obj.getClass().getDeclaredMethod("getAppBounds", new Class[0]).invoke(obj, new Object[0]);
                rect.set((Rect) invoke2);
            }
        } catch (Exception e) {
            // Only the four reflection failure types lead to the fallback. Any other exception,
            // including a ClassCastException from the result, is rethrown unchecked through
            // sneakyThrow.
            if ((!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException) && !(e instanceof IllegalAccessException)) && !(e instanceof InvocationTargetException)) {
                throw sneakyThrow(e);
            }
            Log.w(BuildVersionSelector.TAG, e);
            // Fallback: the default display's rect size, which already leaves out system
            // decorations.
            baseActivity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        }
        Display defaultDisplay = baseActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        if (!baseActivity.isInMultiWindowMode()) {
            Resources resources = baseActivity.getResources();
            // Returns identifier 0 when the platform has no such dimension, and the bar height is
            // then taken as 0.
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
            int i = rect.bottom + dimensionPixelSize;
            // Checked in order: bottom, then right, then left. For example, on a 1080 by 2400
            // display with rect bottom 2274 and a bar height of 126, 2274 + 126 = 2400, so the
            // bottom is extended to 2400. The right and left edges are then left alone.
            if (i == point.y) {
                rect.bottom = i;
            } else {
                int i2 = rect.right + dimensionPixelSize;
                if (i2 == point.x) {
                    rect.right = i2;
                } else if (rect.left == dimensionPixelSize) {
                    rect.left = 0;
                }
            }
        }
        // Cutout handling runs only when the rect is still smaller than the real display, and
        // never in multi-window mode.
        if ((rect.width() < point.x || rect.height() < point.y) && !baseActivity.isInMultiWindowMode()) {
            try {
                // Builds a DisplayInfo and fills it through the display's getDisplayInfo to read
                // its cutout field. None of these are public API.
                Constructor<?> constructor = Class.forName("android.view.DisplayInfo").getConstructor(new Class[0]);
                constructor.setAccessible(true);
                Object newInstance = constructor.newInstance(new Object[0]);
                Method declaredMethod = defaultDisplay.getClass().getDeclaredMethod("getDisplayInfo", newInstance.getClass());
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(defaultDisplay, newInstance);
                Field declaredField2 = newInstance.getClass().getDeclaredField("displayCutout");
                declaredField2.setAccessible(true);
                Object obj2 = declaredField2.get(newInstance);
                if (obj2 instanceof DisplayCutout) {
                    displayCutout = (DisplayCutout) obj2;
                }
            } catch (Exception e2) {
                // Class, method and field lookup failures, access failures, invocation failures
                // and instantiation failures are logged, and the cutout then stays null. Any other
                // exception is rethrown.
                if (!((((e2 instanceof ClassNotFoundException) || (e2 instanceof NoSuchMethodException)) || (e2 instanceof NoSuchFieldException)) || (e2 instanceof IllegalAccessException)) && !(e2 instanceof InvocationTargetException)) {
                    if (!(e2 instanceof InstantiationException)) {
                        throw sneakyThrow(e2);
                    }
                }
                Log.w(BuildVersionSelector.TAG, e2);
            }
            // An edge is extended only when its gap to the display edge equals exactly the
            // matching safe inset. For example, a top of 80 with a safe top inset of 80 becomes 0,
            // while a top of 60 is left as is.
            if (displayCutout != null) {
                if (rect.left == displayCutout.getSafeInsetLeft()) {
                    rect.left = 0;
                }
                if (point.x - rect.right == displayCutout.getSafeInsetRight()) {
                    rect.right = displayCutout.getSafeInsetRight() + rect.right;
                }
                if (rect.top == displayCutout.getSafeInsetTop()) {
                    rect.top = 0;
                }
                if (point.y - rect.bottom == displayCutout.getSafeInsetBottom()) {
                    rect.bottom = displayCutout.getSafeInsetBottom() + rect.bottom;
                }
            }
        }
        return rect;
    }

    /**
     * Returns a metadata decoder for the five MIME types that isMetadataMime accepts. Both lists
     * name the same five types and must stay in step. Two of the types share PayloadDecoder with
     * different tags. A null or other MIME type goes to illegalArgument, and null is returned if
     * that call returns.
     */
    public Object createDecoder(Format format) {
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/id3":
                    return new androidx.media3.extractor.metadata.id3.Id3Decoder(null);
                case "application/x-emsg":
                    return new PayloadDecoder((byte) 1);
                case "application/x-scte35":
                    return new androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder();
                case "application/x-icy":
                    return new androidx.media3.extractor.metadata.icy.IcyDecoder();
                case "application/vnd.dvb.ait":
                    return new PayloadDecoder((byte) 0);
                default:
                    break;
            }
        }
        ErrorReporter.illegalArgument(StringFormatter.concat("Attempted to create decoder for unsupported MIME type: ", str));
        return null;
    }

    /**
     * From API 23 the track is built with AudioTrack.Builder, using the configured buffer size and
     * the given session id. From API 29 the config's offload flag is also applied. Older platforms
     * use the five-argument constructor with the same attributes, format, buffer size and session.
     * The tunneling flag only chooses which attributes are built.
     */
    public AudioTrack createAudioTrack(androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig config, androidx.media3.common.AudioAttributes attributes, int i) {
        boolean tunneling = config.tunneling;
        int encoding = config.encoding;
        int channelMask = config.channelConfig;
        int sampleRate = config.sampleRate;
        int sdkInt = PlatformUtil.sdkInt;
        if (sdkInt >= 23) {
            AudioFormat audioFormat = PlatformUtil.getAudioFormat(sampleRate, channelMask, encoding);
            AudioAttributes audioAttributes = buildAudioAttributes(attributes, tunneling);
            AudioTrack.Builder builder = new AudioTrack.Builder().setAudioAttributes(audioAttributes).setAudioFormat(audioFormat).setTransferMode(1).setBufferSizeInBytes(config.bufferSize).setSessionId(i);
            if (sdkInt >= 29) {
                builder.setOffloadedPlayback(config.offload);
            }
            return builder.build();
        }
        return new AudioTrack(buildAudioAttributes(attributes, tunneling), PlatformUtil.getAudioFormat(sampleRate, channelMask, encoding), config.bufferSize, 1, i);
    }

    @Override
    public TrackOutput track(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    public int mapType(int i) {
        // Input 7 maps to 6, and every other input maps to 3.
        return i != 7 ? 3 : 6;
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onLongPress(Key key) {
        // Long presses are ignored.
    }

    /**
     * Lays out a math node tree in a coordinate space whose origin is the left end of the
     * baseline. Negative y points up. Ascent and descent measure the extent above and below the
     * baseline. Each branch lays out its children first, then moves their draw operations into
     * place with offsetShape and combines their sizes. A node type that no branch handles goes to
     * unexpectedBranch, and null is returned if that call returns.
     */
    public FormulaLayout layoutFormula(MathNode mathNode, float f, FormulaStyle style, ViewRef creator) {
        if (mathNode instanceof TextNode) {
            return layoutText(this, ((TextNode) mathNode).text, f, style, creator);
        }
        if (mathNode instanceof OperatorNode) {
            return layoutText(this, ((OperatorNode) mathNode).text, f, style, creator);
        }
        boolean isRow = mathNode instanceof Row;
        String str = "";
        // Row children, scripts, root degrees and big-operator limits and bodies are laid out
        // through this shared instance. Fraction parts, script bases and root and bracket content
        // are laid out through this.
        KeyboardHelper keyboardHelper = TYPE_FOUR;
        if (isRow) {
            List children = ((Row) mathNode).children;
            // An empty row is laid out as empty text: no draw operations and no width, but a full
            // line's ascent and descent.
            if (children.isEmpty()) {
                return layoutText(this, "", f, style, creator);
            }
            ArrayList childLayouts = new ArrayList(CollectionSizes.collectionSizeOrDefault(children, 10));
            ListIterator childIterator = children.listIterator(0);
            while (childIterator.hasNext()) {
                childLayouts.add(keyboardHelper.layoutFormula((MathNode) childIterator.next(), f, style, creator));
            }
            List operations = HiltUtils.createListBuilder();
            int count = childLayouts.size();
            int position = 0;
            int index = 0;
            float width = 0.0f;
            float ascent = 0.0f;
            float descent = 0.0f;
            // Children sit side by side on one baseline. Each one's operations are moved right by
            // the width used so far, and the row's ascent and descent are the largest among its
            // children.
            while (position < count) {
                Object element = childLayouts.get(position);
                position++;
                int nextIndex = index + 1;
                // Guard against the index counter overflowing int. It throws instead of continuing
                // with a negative index.
                if (index < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                FormulaLayout formulaLayout = (FormulaLayout) element;
                List childOperations = formulaLayout.operations;
                ArrayList shifted = new ArrayList(CollectionSizes.collectionSizeOrDefault(childOperations, 10));
                for (DrawOp drawOp : (Iterable<DrawOp>) childOperations) {
                    shifted.add(offsetShape(drawOp, width, 0.0f));
                }
                operations.addAll(shifted);
                width += formulaLayout.width;
                MathNode child = (MathNode) children.get(index);
                boolean hasLimits;
                if (child instanceof BigOperator) {
                    BigOperator bigOperator = (BigOperator) child;
                    hasLimits = bigOperator.lower != null || bigOperator.upper != null;
                } else {
                    hasLimits = false;
                }
                MathNode next = (MathNode) CollectionsKt.getOrNull(children, nextIndex);
                // Leave a gap after operators with limits and after function names not followed by brackets.
                if (index < childLayouts.size() - 1 && (hasLimits || !(next instanceof BracketNode) && isMathFunction(child))) {
                    width = f * 0.12f + width;
                }
                ascent = Math.max(ascent, formulaLayout.ascent);
                descent = Math.max(descent, formulaLayout.descent);
                index = nextIndex;
            }
            return new FormulaLayout(width, ascent, descent, HiltUtils.build(operations));
        }
        float bracketScale = 1.0f;
        // Lays out both parts at 0.82 × f. With f = 40 that is 32.8, with padding 4.8, a rule
        // thickness of max(1, 2.4) = 2.4 and a gap of 1.2 + 4 = 5.2. The numerator baseline sits
        // at -(numerator descent + 5.2), the denominator baseline at 5.2 + denominator ascent, and
        // both parts are centred within width = 9.6 + the wider part.
        if (mathNode instanceof Fraction) {
            Fraction fraction = (Fraction) mathNode;
            float childSize = 0.82f * f;
            FormulaLayout numerator = layoutFormula(fraction.numerator, childSize, style, creator);
            FormulaLayout denominator = layoutFormula(fraction.denominator, childSize, style, creator);
            float padding = f * 0.12f;
            float thickness = Math.max(1.0f, f * 0.06f);
            float width = padding * 2.0f + Math.max(numerator.width, denominator.width);
            float gap = thickness / 2.0f + f * 0.1f;
            float numeratorY = -(numerator.descent + gap);
            float denominatorY = gap + denominator.ascent;
            float numeratorX = (width - numerator.width) / 2.0f;
            float denominatorX = (width - denominator.width) / 2.0f;
            float top = numeratorY - numerator.ascent;
            float bottom = denominator.descent + denominatorY;
            float ascent = Math.max(0.0f, -top);
            float descent = Math.max(0.0f, bottom);
            List operations = HiltUtils.createListBuilder();
            List numeratorOperations = numerator.operations;
            ArrayList shiftedNumerator = new ArrayList(CollectionSizes.collectionSizeOrDefault(numeratorOperations, 10));
            for (DrawOp drawOp : (Iterable<DrawOp>) numeratorOperations) {
                shiftedNumerator.add(offsetShape(drawOp, numeratorX, numeratorY));
            }
            operations.addAll(shiftedNumerator);
            float halfPadding = padding / 2.0f;
            // The fraction rule lies on the baseline at y = 0 and is inset by half the padding at
            // each end.
            operations.add(new Line(halfPadding, 0.0f, width - halfPadding, 0.0f, thickness));
            List denominatorOperations = denominator.operations;
            ArrayList shiftedDenominator = new ArrayList(CollectionSizes.collectionSizeOrDefault(denominatorOperations, 10));
            for (DrawOp drawOp : (Iterable<DrawOp>) denominatorOperations) {
                shiftedDenominator.add(offsetShape(drawOp, denominatorX, denominatorY));
            }
            operations.addAll(shiftedDenominator);
            return new FormulaLayout(width, ascent, descent, HiltUtils.build(operations));
        }
        // A script node with neither script returns the base layout unchanged. Scripts are laid
        // out at 0.72 × f and start after the base plus a gap of at least 1 pixel. Their width is
        // the wider of the two.
        if (mathNode instanceof ScriptNode) {
            ScriptNode scriptNode = (ScriptNode) mathNode;
            FormulaLayout base = layoutFormula(scriptNode.base, f, style, creator);
            float scriptSize = f * 0.72f;
            MathNode superscriptNode = scriptNode.superscript;
            FormulaLayout superscript;
            if (superscriptNode != null) {
                superscript = keyboardHelper.layoutFormula(superscriptNode, scriptSize, style, creator);
            } else {
                superscript = null;
            }
            MathNode subscriptNode = scriptNode.subscript;
            FormulaLayout subscript;
            if (subscriptNode != null) {
                subscript = keyboardHelper.layoutFormula(subscriptNode, scriptSize, style, creator);
            } else {
                subscript = null;
            }
            if (superscript == null && subscript == null) {
                return base;
            }
            float baseWidth = base.width;
            float baseDescent = base.descent;
            float baseAscent = base.ascent;
            float scriptX = Math.max(1.0f, 0.04f * f) + baseWidth;
            boolean hasBoth = superscript != null && subscript != null;
            float superscriptY;
            // When both scripts are present, each is kept 0.1 × f clear of the baseline by its own
            // descent or ascent, so they cannot overlap. A lone superscript is instead raised by
            // 0.56 of the base ascent: with a base ascent of 30, its baseline sits at -16.8. A
            // lone subscript is lowered by 0.72 of the base descent.
            if (hasBoth) {
                superscriptY = -(f * 0.1f + (superscript != null ? superscript.descent : 0.0f));
            } else {
                superscriptY = -baseAscent * 0.56f;
            }
            float subscriptY;
            if (hasBoth) {
                subscriptY = f * 0.1f + (subscript != null ? subscript.ascent : 0.0f);
            } else {
                subscriptY = baseDescent * 0.72f;
            }
            float scriptWidth = Math.max(superscript != null ? superscript.width : 0.0f, subscript != null ? subscript.width : 0.0f);
            float ascent = Math.max(baseAscent, superscript != null ? -superscriptY + superscript.ascent : 0.0f);
            float descent = Math.max(baseDescent, subscript != null ? subscriptY + subscript.descent : 0.0f);
            float width = scriptWidth + scriptX;
            List operations = HiltUtils.createListBuilder();
            operations.addAll(base.operations);
            if (superscript != null) {
                List superscriptOperations = superscript.operations;
                ArrayList shifted = new ArrayList(CollectionSizes.collectionSizeOrDefault(superscriptOperations, 10));
                for (DrawOp drawOp : (Iterable<DrawOp>) superscriptOperations) {
                    shifted.add(offsetShape(drawOp, scriptX, superscriptY));
                }
                operations.addAll(shifted);
            }
            if (subscript != null) {
                List subscriptOperations = subscript.operations;
                ArrayList shifted = new ArrayList(CollectionSizes.collectionSizeOrDefault(subscriptOperations, 10));
                for (DrawOp drawOp : (Iterable<DrawOp>) subscriptOperations) {
                    shifted.add(offsetShape(drawOp, scriptX, subscriptY));
                }
                operations.addAll(shifted);
            }
            return new FormulaLayout(width, ascent, descent, HiltUtils.build(operations));
        }
        // A parenthesized root lays out its radicand wrapped in round brackets. The radical sign
        // is text at size f, and the content starts 0.12 × f after it. The bar runs from the
        // content start to the full width, above the content: with f = 40 and a content ascent of
        // 30, barY = -30 - 2 = -32.
        if (mathNode instanceof RootNode) {
            RootNode rootNode = (RootNode) mathNode;
            boolean parenthesized = rootNode.parenthesized;
            MathNode radicand = rootNode.radicand;
            FormulaLayout content = layoutFormula(parenthesized ? new BracketNode("(", radicand, ")", false) : radicand, f, style, creator);
            FormulaLayout sign = layoutText(this, "√", f, style, creator);
            float contentX = sign.width + f * 0.12f;
            float barY = -content.ascent - 0.1f * f / 2.0f;
            MathNode degreeNode = rootNode.degree;
            FormulaLayout degree;
            if (degreeNode != null) {
                degree = keyboardHelper.layoutFormula(degreeNode, f * 0.72f, style, creator);
            } else {
                degree = null;
            }
            float signAscent = sign.ascent;
            // The degree, at 0.72 × f, is drawn from x = 0 and raised by 0.58 of the sign's
            // ascent, so it overlaps the left part of the sign rather than adding width.
            float degreeY = -signAscent * 0.58f;
            float width = contentX + content.width;
            float thicknessBase = f * 0.06f;
            // The ascent covers the sign, the top half of the bar stroke above barY, and the
            // raised degree, whichever is highest.
            float ascent = Math.max(signAscent, Math.max(Math.max(1.0f, thicknessBase) / 2.0f + -barY, degree != null ? -degreeY + degree.ascent : 0.0f));
            float descent = Math.max(sign.descent, content.descent);
            List operations = HiltUtils.createListBuilder();
            operations.addAll(sign.operations);
            List contentOperations = content.operations;
            ArrayList shiftedContent = new ArrayList(CollectionSizes.collectionSizeOrDefault(contentOperations, 10));
            for (DrawOp drawOp : (Iterable<DrawOp>) contentOperations) {
                shiftedContent.add(offsetShape(drawOp, contentX, 0.0f));
            }
            operations.addAll(shiftedContent);
            operations.add(new Line(contentX, barY, width, barY, Math.max(1.0f, thicknessBase)));
            if (degree != null) {
                List degreeOperations = degree.operations;
                ArrayList shiftedDegree = new ArrayList(CollectionSizes.collectionSizeOrDefault(degreeOperations, 10));
                for (DrawOp drawOp : (Iterable<DrawOp>) degreeOperations) {
                    shiftedDegree.add(offsetShape(drawOp, 0.0f, degreeY));
                }
                operations.addAll(shiftedDegree);
            }
            return new FormulaLayout(width, ascent, descent, HiltUtils.build(operations));
        }
        // Brackets grow with content taller than one line. For example, with style ratios 0.8 and
        // 0.2 and f = 40 the line height is 40, and content 60 tall gives a scale of 1.5, so both
        // brackets are laid out at size 60. Content no taller than a line keeps scale 1.
        if (mathNode instanceof BracketNode) {
            BracketNode bracketNode = (BracketNode) mathNode;
            FormulaLayout content = layoutFormula(bracketNode.content, f, style, creator);
            Pair pair = new Pair(Float.valueOf(style.ascentRatio * f), Float.valueOf(style.descentRatio * f));
            float floatValue = ((Number) pair.component1()).floatValue();
            float lineHeight = ((Number) pair.component2()).floatValue() + floatValue;
            // Brackets grow with content taller than a plain line.
            if (lineHeight > 0.0f) {
                float ratio = (content.ascent + content.descent) / lineHeight;
                if (!(ratio < 1.0f)) {
                    bracketScale = ratio;
                }
            }
            float bracketSize = f * bracketScale;
            String open = bracketNode.open;
            // An empty open or close string is laid out at f. It still adds no draw operation and
            // no width.
            FormulaLayout openLayout = layoutText(this, open, open.length() == 0 ? f : bracketSize, style, creator);
            float openWidth = openLayout.width;
            String close = bracketNode.close;
            FormulaLayout closeLayout = layoutText(this, close, close.length() != 0 ? bracketSize : f, style, creator);
            float closeX = content.width + openWidth;
            float width = closeLayout.width + closeX;
            float ascent = Math.max(openLayout.ascent, Math.max(content.ascent, closeLayout.ascent));
            float descent = Math.max(openLayout.descent, Math.max(content.descent, closeLayout.descent));
            List operations = HiltUtils.createListBuilder();
            operations.addAll(openLayout.operations);
            List contentOperations = content.operations;
            ArrayList shiftedContent = new ArrayList(CollectionSizes.collectionSizeOrDefault(contentOperations, 10));
            for (DrawOp drawOp : (Iterable<DrawOp>) contentOperations) {
                shiftedContent.add(offsetShape(drawOp, openWidth, 0.0f));
            }
            operations.addAll(shiftedContent);
            List closeOperations = closeLayout.operations;
            ArrayList shiftedClose = new ArrayList(CollectionSizes.collectionSizeOrDefault(closeOperations, 10));
            for (DrawOp drawOp : (Iterable<DrawOp>) closeOperations) {
                shiftedClose.add(offsetShape(drawOp, closeX, 0.0f));
            }
            operations.addAll(shiftedClose);
            return new FormulaLayout(width, ascent, descent, HiltUtils.build(operations));
        }
        // Centres the symbol and both limits, laid out at 0.72 × f, in a column as wide as the
        // widest of the three. The upper limit sits above the symbol's ascent and the lower limit
        // below its descent, each 0.1 × f away. The body follows the column after a 0.12 × f gap.
        // Without a body the width is just the column.
        if (mathNode instanceof BigOperator) {
            BigOperator bigOperator = (BigOperator) mathNode;
            Map symbols = SymbolTable.SYMBOLS;
            FormulaLayout symbol = layoutText(this, SymbolTable.lookup(bigOperator.symbol), f, style, creator);
            float symbolDescent = symbol.descent;
            float symbolAscent = symbol.ascent;
            float symbolWidth = symbol.width;
            float limitSize = f * 0.72f;
            MathNode lowerNode = bigOperator.lower;
            FormulaLayout lower;
            if (lowerNode != null) {
                lower = keyboardHelper.layoutFormula(lowerNode, limitSize, style, creator);
            } else {
                lower = null;
            }
            MathNode upperNode = bigOperator.upper;
            FormulaLayout upper;
            if (upperNode != null) {
                upper = keyboardHelper.layoutFormula(upperNode, limitSize, style, creator);
            } else {
                upper = null;
            }
            float columnWidth = Math.max(symbolWidth, Math.max(lower != null ? lower.width : 0.0f, upper != null ? upper.width : 0.0f));
            float symbolX = (columnWidth - symbolWidth) / 2.0f;
            float gap = 0.1f * f;
            Float upperY;
            if (upper != null) {
                // For example, with f = 40, a symbol ascent of 32 and an upper-limit descent of 5,
                // the upper limit's baseline is at -(32 + 4 + 5) = -41.
                upperY = -(symbolAscent + gap + upper.descent);
            } else {
                upperY = null;
            }
            Float lowerY;
            if (lower != null) {
                lowerY = gap + symbolDescent + lower.ascent;
            } else {
                lowerY = null;
            }
            MathNode bodyNode = bigOperator.body;
            FormulaLayout body;
            if (bodyNode != null) {
                body = keyboardHelper.layoutFormula(bodyNode, f, style, creator);
            } else {
                body = null;
            }
            float bodyX;
            if (body == null) {
                bodyX = columnWidth;
            } else {
                bodyX = f * 0.12f + columnWidth;
            }
            float width = (body != null ? body.width : 0.0f) + bodyX;
            float ascent = Math.max(symbolAscent,
                    Math.max(upper != null ? -(upperY != null ? upperY.floatValue() : 0.0f) + upper.ascent : 0.0f,
                            body != null ? body.ascent : 0.0f));
            float descent = Math.max(symbolDescent,
                    Math.max(lower != null ? (lowerY != null ? lowerY.floatValue() : 0.0f) + lower.descent : 0.0f,
                            body != null ? body.descent : 0.0f));
            List operations = HiltUtils.createListBuilder();
            List symbolOperations = symbol.operations;
            ArrayList shiftedSymbol = new ArrayList(CollectionSizes.collectionSizeOrDefault(symbolOperations, 10));
            for (DrawOp drawOp : (Iterable<DrawOp>) symbolOperations) {
                shiftedSymbol.add(offsetShape(drawOp, symbolX, 0.0f));
            }
            operations.addAll(shiftedSymbol);
            if (upper != null) {
                List upperOperations = upper.operations;
                ArrayList shiftedUpper = new ArrayList(CollectionSizes.collectionSizeOrDefault(upperOperations, 10));
                for (DrawOp drawOp : (Iterable<DrawOp>) upperOperations) {
                    shiftedUpper.add(offsetShape(drawOp, (columnWidth - upper.width) / 2.0f, upperY != null ? upperY.floatValue() : 0.0f));
                }
                operations.addAll(shiftedUpper);
            }
            if (lower != null) {
                List lowerOperations = lower.operations;
                ArrayList shiftedLower = new ArrayList(CollectionSizes.collectionSizeOrDefault(lowerOperations, 10));
                for (DrawOp drawOp : (Iterable<DrawOp>) lowerOperations) {
                    shiftedLower.add(offsetShape(drawOp, (columnWidth - lower.width) / 2.0f, lowerY != null ? lowerY.floatValue() : 0.0f));
                }
                operations.addAll(shiftedLower);
            }
            if (body != null) {
                List bodyOperations = body.operations;
                ArrayList shiftedBody = new ArrayList(CollectionSizes.collectionSizeOrDefault(bodyOperations, 10));
                for (DrawOp drawOp : (Iterable<DrawOp>) bodyOperations) {
                    shiftedBody.add(offsetShape(drawOp, bodyX, 0.0f));
                }
                operations.addAll(shiftedBody);
            }
            return new FormulaLayout(width, ascent, descent, HiltUtils.build(operations));
        }
        // BOLD rebuilds every text operation of the content through TextItem2.copy, keeps lines as
        // they are, and keeps the content's sizes. Any other operation type ends with
        // unexpectedBranch. Other accents first pick a mark character by ordinal: ordinals 1 and 2
        // share one mark, ordinals 7 and 8 pick none, and an unknown ordinal ends with
        // unexpectedBranch.
        if (mathNode instanceof AccentNode) {
            AccentNode accentNode = (AccentNode) mathNode;
            FormulaLayout content = layoutFormula(accentNode.content, f, style, creator);
            AccentType accent = accentNode.accent;
            if (accent == AccentType.BOLD) {
                List contentOperations = content.operations;
                ArrayList boldOperations = new ArrayList(CollectionSizes.collectionSizeOrDefault(contentOperations, 10));
                for (DrawOp drawOp : (Iterable<DrawOp>) contentOperations) {
                    if (drawOp instanceof TextItem2) {
                        drawOp = TextItem2.copy((TextItem2) drawOp, 0.0f, 0.0f, 15);
                    } else if (!(drawOp instanceof Line)) {
                        ErrorReporter.unexpectedBranch();
                        return null;
                    }
                    boldOperations.add(drawOp);
                }
                return FormulaLayout.copy(content, 0.0f, 0.0f, boldOperations, 7);
            }
            switch (accent.ordinal()) {
                case 0:
                    str = "\u2303";
                    break;
                case 1:
                case 2:
                    str = "\u00af";
                    break;
                case 3:
                    str = "\u02d9";
                    break;
                case 4:
                    str = "\u00a8";
                    break;
                case 5:
                    str = "\u02dc";
                    break;
                case 6:
                    str = "\u2192";
                    break;
                case 7:
                case 8:
                    break;
                default:
                    ErrorReporter.unexpectedBranch();
                    return null;
            }
            // Underline draws a line spanning the content at 0.1 × f below the content's descent.
            // The extra value passed is lineY plus the stroke thickness, the lowest point the line
            // reaches.
            if (accent == AccentType.UNDERLINE) {
                float descent = content.descent;
                float lineY = f * 0.1f + descent;
                float thicknessBase = f * 0.06f;
                return FormulaLayout.copy(content, 0.0f, Math.max(1.0f, thicknessBase) + lineY,
                        CollectionsKt.plus((java.util.Collection) content.operations, new Line(0.0f, lineY, content.width, lineY, Math.max(1.0f, thicknessBase))), 3);
            }
            // The mark is laid out at 0.9 × f, centred over the content, with its baseline 0.05 ×
            // f above the content's ascent. The returned ascent grows to cover the mark. An accent
            // that picks no mark and is not UNDERLINE still passes through here with an empty
            // string, which adds no draw operation but still raises the ascent.
            FormulaLayout mark = layoutText(this, str, 0.9f * f, style, creator);
            float ascent = content.ascent;
            float markY = -ascent - f * 0.1f / 2.0f;
            float newAscent = Math.max(ascent, -markY + mark.ascent);
            List contentOperations = content.operations;
            List markOperations = mark.operations;
            ArrayList shiftedMark = new ArrayList(CollectionSizes.collectionSizeOrDefault(markOperations, 10));
            for (DrawOp drawOp : (Iterable<DrawOp>) markOperations) {
                shiftedMark.add(offsetShape(drawOp, (content.width - mark.width) / 2.0f, markY));
            }
            return FormulaLayout.copy(content, newAscent, 0.0f, CollectionsKt.plus((java.util.Collection) contentOperations, (Iterable) shiftedMark), 5);
        }
        ErrorReporter.unexpectedBranch();
        return null;
    }

    @Override
    public boolean isEnabled(MenuBuilder m) {
        return false;
    }

    /**
     * Accepts exactly the five MIME types that createDecoder handles. A null MIME type returns
     * false.
     */
    public boolean isMetadataMime(Format format) {
        String str = format.sampleMimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception propagate without being declared. Callers
        // write throw sneakyThrow(e) so the statement ends their flow, and the method itself never
        // returns normally.
        throw (T) thrown;
    }
}
