/*
 * One class serves as many small callbacks, and typeID chooses what each interface method does.
 * The id drives object mapping in apply, player listener notices in invoke and consume, extractor
 * creation, and window-inset padding. The constructors record only the id; their other arguments
 * are not kept. Static helpers build a message by appending values to a prefix and throw the
 * matching exception type. configureMultilineInput does not depend on the id.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeoutException;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class MultiTypeCallback implements ListenerEvent,
        FlagsEvent, OnApplyWindowInsetsListener,
        ReceiverAction, ExtractorFactory,

        java.util.function.Function, androidx.arch.core.util.Function, PointerPredicate, RendererFactory {
    /**
     * Selects the branch in each callback method; values not listed in a switch fall through to
     * its default.
     */
    public final byte typeID;

    public MultiTypeCallback(byte id) {
        this.typeID = id;
    }

    public MultiTypeCallback(Object owner, byte id) {
        this.typeID = id;
    }

    /**
     * Always sets id 0, whatever layer state and options are passed.
     */
    public MultiTypeCallback(LayerState layerState, int defaultOption, int currentOption, boolean isSecondSolidPeriod) {
        this.typeID = 0;
    }

    public static void throwIllegalArgument(int value, String message) {
        // The value is appended right after the message with no separator, so "bad index " and 3
        // give "bad index 3".
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIoException(Object value, String message) throws IOException {
        String text = new StringBuilder(message).append(value).toString();
        throw new IOException(text);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * The four values are appended in order, each directly after the previous one.
     */
    public static void throwIllegalState(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIllegalArgumentFor(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalStateConcat(String message, Object first, Object second, Object third, Object fourth) {
        String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalStateException(text);
    }

    public static void throwIllegalStateFor(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    public static void throwIllegalStateWith(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    @Override
    public boolean accept(int x1, int y1, int pointerId, int state, int axisId) {
        boolean handled = false;

        return handled;
    }

    @Override
    public Object apply(Object object) {
        // Id 11 wraps an input item, id 18 renders a pair as "key: value" (for example "a: 1"),
        // and every other id just casts the object to an output item.
        switch (this.typeID) {
            case 11:
                return new InputItemWrapper((InputItem) object);
            case 18: {
                KeyValuePair pair = (KeyValuePair) object;
                return pair.key + ": " + pair.value;
            }
            default:
                return (OutputItem) object;
        }
    }

    public void configureMultilineInput(EditText editText) {
        // The input type and gravity values are passed as is; the field shows 8 to 14 lines and
        // wraps text instead of scrolling sideways.
        editText.setInputType(147457);
        editText.setSingleLine(false);
        editText.setMinLines(8);
        editText.setMaxLines(14);
        editText.setGravity(8388659);
        editText.setHorizontallyScrolling(false);
        CharSequence currentText = editText.getText();
        // Puts the cursor at the end of the text, or at 0 when there is no text.
        int i = currentText != null ? currentText.length() : 0;
        editText.setSelection(i);
    }

    @Override
    public void consume(Object obj, BooleanSparseArrayWrapper booleanSparseArrayWrapper) {
        // Id 1 ignores the event; any other id tells the listener about new playback parameters
        // built from the flags.
        switch (this.typeID) {
            case 1: {
                PlaybackEventListener listener = (PlaybackEventListener) obj;
                return;
            }
            default: {
                ((PlayerListener) obj).onPlaybackParametersChanged(new PlaybackParameters(booleanSparseArrayWrapper));
                return;
            }
        }
    }

    public Constructor createExtractorConstructor()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor = null;
        switch (this.typeID) {
            // Id 2 returns the FLAC extractor's int constructor only when the FLAC library reports
            // itself available, and null otherwise; any other id returns the MIDI extractor's
            // no-argument constructor. Reflection failures, such as a class missing from the
            // classpath, propagate to the caller.
            case 2: {
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable", new Class[0])
                        .invoke(null, new Object[0]))) {
                    Class<? extends StreamExtractor> extractorClazz = Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                            .asSubclass(StreamExtractor.class);

                    constructor = extractorClazz.getConstructor(new Class[]{int.class});
                }
                return constructor;
            }
            default: {
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                        .asSubclass(StreamExtractor.class)
                        .getConstructor(new Class[0]);
            }
        }
    }

    @Override
    public void invoke(Object receiver) {
        switch (this.typeID) {
            // Id 0 does nothing. Id 12 reports a timed-out release to the listener as a player
            // error wrapping a TimeoutException, with 2 and 1003 passed as is. Any other id
            // reports the first rendered frame.
            case 0: {
                PlaybackEventListener listener = (PlaybackEventListener) receiver;
                return;
            }
            case 12: {
                PlayerListener errorListener = (PlayerListener) receiver;
                TimeoutException timeoutError = new TimeoutException("Player release timed out.");
                errorListener.onPlayerError(new PlaybackError(2, timeoutError, 1003));
                return;
            }
            default:
                ((PlayerListener) receiver).onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public StreamExtractor[] createExtractors() {
        // Every id yields a one-element array holding a new basic extractor.
        switch (this.typeID) {
            case 15:
                return new StreamExtractor[]{new BasicStreamExtractor()};
            default:
                return new StreamExtractor[]{new BasicStreamExtractor()};
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Pads the view by the insets of the given type mask, 527 for ids 6 and 7 and 655
        // otherwise, and returns the insets unchanged.
        switch (this.typeID) {
            case 6: {
                Insets insetser = insets.getInsets(527);
                v.setPadding(insetser.left, insetser.top, insetser.right, insetser.bottom);
                return insets;
            }
            case 7: {
                Insets insetser2 = insets.getInsets(527);
                v.setPadding(insetser2.left, insetser2.top, insetser2.right, insetser2.bottom);
                return insets;
            }
            default: {
                Insets insetsr = insets.getInsets(655);
                v.setPadding(insetsr.left, insetsr.top, insetsr.right, insetsr.bottom);
                return insets;
            }
        }
    }
}
