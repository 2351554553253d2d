/*
 * Two-argument function whose behaviour is picked by the kind byte fixed at construction. Kind 0
 * joins strings for a context's text form, and kind 1 folds one coroutine element into an
 * accumulated context while keeping any interceptor outermost. Kind 2 reads shorts from a stream
 * and closes it, kind 3 returns the stream untouched, and kind 4 only null-checks its arguments.
 * Kinds 5 and 7 build KeyboardSizingValues from PreferenceStore, kind 6 schedules a delayed action
 * on the main looper, and any other kind combines two flick directions. Every throwable leaves
 * invoke unchanged through rethrowUnchecked.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.custom_keyboard.view.TfbiFlickDirection;
import com.obvino.custom_keyboard.view.TfbiInputController;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.io.InputStream;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class ModeFunction implements Function2 {

    public final byte kind;

    public ModeFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object v, Object p) {

        // Only 0 to 7 have dedicated cases; every other value reaches the flick-direction branch.
        byte kind = this.kind;

        try {

            switch (kind) {

                case 0:
                    {
                        // Accumulator step for a context's text: with "" and element A the result
                        // is "A"; with "A" and element B it is "A, B".
                        String p2 = (String)v;
                        CoroutineContext.Element coroutineElement = (CoroutineContext.Element)p;

                        p2.getClass();
                        coroutineElement.getClass();

                        if ((p2.length()) == 0) {
                            return coroutineElement.toString();
                        } else {
                            StringBuilder sb = new StringBuilder(p2);
                            sb.append(", ");
                            sb.append(coroutineElement);
                            return sb.toString();
                        }
                    }


                case 1:
                    {
                        CoroutineContext contextElement = (CoroutineContext)v;
                        CoroutineContext.Element coroutineElement3 = (CoroutineContext.Element)p;
                        // Starts as the bare element, which is returned unchanged when removing
                        // its key leaves the empty context.
                        CoroutineContext coroutineElement4 = coroutineElement3;

                        contextElement.getClass();
                        coroutineElement4.getClass();

                        // The element's key is removed first. If the result is identical to EmptyCoroutineContext,
                        // the element is returned alone.
                        CoroutineContext minusKey = contextElement.minusKey(coroutineElement3.getKey());

                        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

                        if (minusKey != emptyContext) {

                            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                            // An entry under ContinuationInterceptor.Key is pulled out of the remainder and wrapped
                            // outermost. Without one, the element is simply paired with the
                            // remainder.
                            ContinuationInterceptor baseResource = (ContinuationInterceptor)minusKey.get(key);

                            if (baseResource == null) {

                                coroutineElement4 = new CombinedContext(minusKey, coroutineElement3);

                            } else {

                                CoroutineContext minusKey2 = minusKey.minusKey(key);

                                if (minusKey2 == emptyContext) {

                                    coroutineElement4 = new CombinedContext(coroutineElement4, baseResource);

                                } else {

                                    coroutineElement4 = new CombinedContext(new CombinedContext(minusKey2, coroutineElement3), baseResource);

                                }

                            }

                        }

                        return coroutineElement4;

                    }


                case 2:
                    {
                        InputStream inputStream = (InputStream)v;
                        Long l = (Long)p;

                        inputStream.getClass();

                        // Assigned only on the success path, since the catch always rethrows.
                        short[] shortArray;
                        
                        try {
                            // On success the stream is closed after reading. On failure, CloseableKt.closeFinally
                            // receives the stream and the throwable, and the original throwable is
                            // rethrown.
                            shortArray = Assertions.readShorts(inputStream, l);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(inputStream, th);
                            }
                        }
                        // Runs only after a successful read; closing here and in closeFinally
                        // means both outcomes release the stream.
                        inputStream.close();

                        return shortArray;

                    }


                case 3:
                    {
                        InputStream inp = (InputStream)v;
                        // The Long argument is ignored, and the same stream is returned open.
                        Long l2 = (Long)p;

                        inp.getClass();

                        return inp;
                    }


                case 4:
                    {
                        // Both arguments must be non-null; nothing else happens and Unit is
                        // returned.
                        Float f = (Float)v;
                        Boolean b = (Boolean)p;

                        f.getClass();
                        b.getClass();

                        return Unit.INSTANCE;
                    }

                case 5:
                    {
                        KeyboardInputMode keyboardInputMode = (KeyboardInputMode)v;
                        Boolean b2 = (Boolean)p;

                        b2.getClass();
                        keyboardInputMode.getClass();

                        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;

                        // Falls back to 18 when no custom gojuon text size is stored for this
                        // mode.
                        var value86 = PreferenceStore.getCustomTextSize("gojuon", keyboardInputMode, false);
                        var f5 = value86 != null ? value86.floatValue() : (float)18;
                        var value87 = PreferenceStore.getGojuonKeyWidthScale();
                        var value88 = PreferenceStore.getGojuonKeyHeightScale();
                        var value89 = PreferenceStore.gojuonIconScalePercent();
                        var value90 = PreferenceStore.getGojuonSpecialKeyTextSize();
                        var value91 = PreferenceStore.getGojuonSpecialKeyWidth();
                        var value92 = PreferenceStore.getGojuonSpecialKeyHeight();
                        // The same lookup is repeated and passed on raw, so this value stays null
                        // when nothing is stored, unlike f5.
                        var f12 = PreferenceStore.getCustomTextSize("gojuon", keyboardInputMode, false);
                        return new KeyboardSizingValues(f5, 0f, value87, value88, value89, value90, value91, value92, f12, null, 512);
                    }

                case 6:
                    {
                        // Unboxing throws on a null delay before anything is posted.
                        long delay = (Long)v;
                        Function0 action = (Function0)p;
                        Set set = IMEService.sharedSet;

                        action.getClass();

                        Looper mainLooper = Looper.getMainLooper();
                        // Binding the handler to the main looper makes the action run on that
                        // thread after delay milliseconds, whichever thread calls invoke.
                        Handler handler = new Handler(mainLooper);
                        InvokingRunnable runnable = new InvokingRunnable(action, (byte) 4);
                        handler.postDelayed(runnable, delay);
                        return new DelayedTaskHandle(handler, runnable, (byte) 17);
                    }

                case 7:
                    {
                        KeyboardInputMode keyboardInputMode = (KeyboardInputMode)v;
                        // Unboxed, so a null flag throws NullPointerException.
                        boolean isTablet = (Boolean)p;

                        keyboardInputMode.getClass();

                        float value78;

                        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;

                        Number number = PreferenceStore.getCustomTextSize("tenkey", keyboardInputMode, false);
                        if (number != null) {
                            value78 = number.floatValue();
                        } else {

                            float defaultValue = 0.0F;

                            // Without a stored size, the default is 11 on tablets, otherwise 16,
                            // 17 or 12 by mode. Any other mode calls ErrorReporter.noWhenBranchMatched() and returns null.
                            if (isTablet) {
                                defaultValue = 11.0F;
                            } else {
                                KeyboardInputMode keyboardInputModeTag = keyboardInputMode;

                                switch (keyboardInputModeTag) {

                                    case SYMBOLS:
                                        defaultValue = 16.0F;
                                        break;

                                    case HIRAGANA:
                                        defaultValue = 17.0F;
                                        break;

                                    case ENGLISH:
                                        defaultValue = 12.0F;
                                        break;

                                    default:
                                        ErrorReporter.noWhenBranchMatched();
                                        return null;

                                }
                            }

                            var sp = PreferenceStore.getKeyLetterSize();

                            // The letter size is truncated before it is added. Example: HIRAGANA
                            // on a phone with letter size 2.7 gives 17 + 2 = 19.
                            value78 = defaultValue + (int)(sp.floatValue());

                        }
                        Float fv = PreferenceStore.getCustomTextSize("tenkey", keyboardInputMode, true);
                        // The sub-text fallback ignores tablet and mode. Example: letter size 3
                        // gives (3 + 11) × 0.6 = 8.4.
                        float f8 = fv != null ? fv.floatValue() : ((int)PreferenceStore.getKeyLetterSize().floatValue() + (float)11) * 0.6F;
                        // Width and height percentages are truncated to whole numbers before they
                        // become floats.
                        float keyMargin = (float)PreferenceStore.getTenKeyWidthPercent().intValue();
                        float rowMargin = (float)PreferenceStore.getTenKeyHeightPercent().intValue();

                        // Overrides are passed raw, so they are null when unset, while value78 and
                        // f8 always hold a resolved size.
                        Float textSizeOverride = PreferenceStore.getCustomTextSize("tenkey", keyboardInputMode, false);
                        Float subTextSizeOverride = PreferenceStore.getCustomTextSize("tenkey", keyboardInputMode, true);
                        return new KeyboardSizingValues(value78, f8, keyMargin, rowMargin, 0f, 0f, 0f, 0f, textSizeOverride, subTextSizeOverride, 240);
                    }

                default: {
                    // Any kind above 7 lands here, and both arguments are cast to flick
                    // directions.
                    TfbiFlickDirection tfbiFlickDirection = (TfbiFlickDirection)v;
                    TfbiFlickDirection tfbiFlickDirection2 = (TfbiFlickDirection)p;
                    return TfbiInputController.combineDirections(tfbiFlickDirection, tfbiFlickDirection2);
                }
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException from case 2 pass through unwrapped, even
            // though invoke declares none.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The RuntimeException return
        // type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
