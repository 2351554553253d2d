/*
 * Static helpers that build a message and throw a standard exception, plus callback bodies for a
 * list preference, an edit-text binding, a value getter, a pair check and an extractor factory.
 * The five constants are shared instances of kinds 13 to 17.
 */
package unnamed;

import android.widget.EditText;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.text.SubtitleParser;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SumirePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.VoiceInputPreferenceFragment;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * One class implements several single-method interfaces. Instances differ only in kind, and only
 * createExtractors reads it.
 */
public final class ThrowHelper implements Consumer, Function, Preference.OnPreferenceChangeListener, EditTextPreference.OnBindEditTextListener, ExtractorFactory, androidx.arch.core.util.Function, androidx.core.util.Consumer, SprayPaintRendererFactory {
    public static final ThrowHelper KIND_17 = new ThrowHelper((byte) 17);
    public static final ThrowHelper KIND_16 = new ThrowHelper((byte) 16);
    public static final ThrowHelper KIND_15 = new ThrowHelper((byte) 15);
    public static final ThrowHelper KIND_14 = new ThrowHelper((byte) 14);
    public static final ThrowHelper KIND_13 = new ThrowHelper((byte) 13);
    public final byte kind;

    public ThrowHelper(byte b) {
        this.kind = b;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalStateAt(int i, String s) {
        // The message is the prefix followed by the number, so "bad row " and 3 give "bad row 3".
        String stringBuilder = new StringBuilder(s).append(i).toString().toString();
        throw new IllegalStateException(stringBuilder);
    }

    /**
     * Appends to the caller's builder, which stays changed after the throw.
     */
    public static void throwIllegalArgumentAt(int index, StringBuilder stringBuilder) {
        stringBuilder.append(index);
        String message = stringBuilder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgument(Object object) {
        // The message is the object's toString, so a null argument fails with NullPointerException
        // instead.
        throw new IllegalArgumentException(object.toString());
    }

    public static void throwIllegalStateWithCause(Object obj, Object obj2, Object obj3, Throwable th) {
        // String concatenation writes null parts as the text null rather than failing.
        String str = "" + obj + obj2 + obj3;
        throw new IllegalStateException(str, th);
    }

    public static void throwFormatError(String str) throws FormatException {
        throw new FormatException(str);
    }

    public static void throwRuntimeWithDetail(String str, Object obj, Throwable th) {
        String stringBuilder = new StringBuilder(str).append(obj).toString();
        throw new RuntimeException(stringBuilder, th);
    }

    public static void throwRuntimeWithCause(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    /**
     * As with the index variant, the caller's builder is changed in place before throwing.
     */
    public static void throwIllegalStateWithBuilder(StringBuilder stringBuilder, Object obj) {
        stringBuilder.append(obj);
        String stringBuilder2 = stringBuilder.toString();
        throw new IllegalStateException(stringBuilder2);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        int i = SumirePreferenceFragment.$stable;
        ListPreference listPreference = (ListPreference) preference;
        // Dereferences the new value so null fails here; it must be a String for the lookup.
        obj.getClass();
        int index = listPreference.findIndexOfValue((String) obj);
        // An unknown value leaves the summary unchanged; a known one shows the matching entry
        // label.
        if (index >= 0) {
            listPreference.setSummary(listPreference.getEntries()[index].toString());
        }
        // Returning true lets the preference store the new value.
        return true;
    }

    /**
     * Only checks that the pair's secondary part is not null, throwing NullPointerException
     * otherwise.
     */
    @Override
    public final void accept(Object obj) {
        ((DataPair) obj).secondary.getClass();
    }

    @Override
    public final Object apply(Object obj) {
        return ((ValueHolder) obj).value;
    }

    // Single-line text input without suggestions.
    @Override
    public final void onBindEditText(EditText editText) {
        int i = VoiceInputPreferenceFragment.$stable;
        editText.getClass();
        editText.setInputType(524289);
        editText.setSingleLine(true);
    }

    @Override
    public final StreamExtractor[] createExtractors() {
        // Only kind 19 builds the mode extractor with an adjuster from 0, subtitle parsing set to
        // UNSUPPORTED and a caption extractor over an empty list; every other kind, the five
        // constants included, returns one basic extractor.
        switch (this.kind) {
            case 19: {
                TimestampAdjuster clock = new TimestampAdjuster(0L);
                Logger3 logger3 = ImmutableList.EMPTY_ITERATOR;
                return new StreamExtractor[]{new ModeStreamExtractor(1, SubtitleParser.Factory.UNSUPPORTED, clock, new CaptionTrackExtractor(RegularImmutableList.EMPTY))};
            }
            default: {
                return new StreamExtractor[]{new BasicStreamExtractor()};
            }
        }
    }
}
