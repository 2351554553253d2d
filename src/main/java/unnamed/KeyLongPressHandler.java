/*
 * Connects one IMEService to several callback roles: long presses and touch cancels on keyboard
 * keys, showing or hiding the input view, and choosing a media codec adapter for a request. Long
 * presses go to the secondary or the primary handler depending on mode, and are skipped while the
 * service reports long presses blocked. The toggle records whether floating mode was on and turns
 * it off while the overlay shows, then turns it back on when the overlay hides. intercept uses an
 * asynchronous adapter only on newer platform levels or on devices that report a specific system
 * feature.
 */
package unnamed;

import android.view.View;

import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.listener.KeyTouchCancelListener;
import com.obvino.core.domain.listener.KeyTouchCancelReason;
import com.obvino.core.domain.listener.LongPressListener;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.io.IOException;
import java.util.Set;
import androidx.media3.common.Format;

public final class KeyLongPressHandler implements Interceptor, LongPressListener, KeyTouchCancelListener, ToggleCallback {

    public final byte mode;
    /**
     * Every callback acts on this service, and the toggle reads and writes its floating and
     * overlay state directly.
     */
    public final IMEService service;

    public KeyLongPressHandler(IMEService imeService, byte mode) {
        this.mode = mode;
        this.service = imeService;
    }

    @Override
    public CodecBackend intercept(Request request) throws IOException {
        // Takes the asynchronous path on API 31 and above, or on API 28 to 30 only when the
        // package manager reports the named feature. API 29 without it, or any level below 28,
        // falls through to the Logger2 interceptor.
        if (AndroidUtil.sdkInt >= 23
                && (AndroidUtil.sdkInt >= 31
                || (AndroidUtil.sdkInt >= 28
                && service.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")))) {

            // The track type comes from the request format's MIME type, so the adapter and the log
            // line refer to the same kind of track.
            int trackType = StringUtils2.trackTypeOf(((Format) request.format).sampleMimeType);
            BitParser.info("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + AndroidUtil.trackTypeName(trackType));
            return new MultiRoleAdapter(trackType).intercept(request);
        }
        // On every other device the same request is delegated to a Logger2 interceptor built with
        // mode 14.
        Logger2 logger = new Logger2((byte) 14);
        return logger.intercept(request);
    }

    @Override
    public void toggleInputView(boolean enabled) {
        Set set = IMEService.sharedKeys;
        ImeWindowBinding mainBinding = service.mainLayoutBinding;
        // Without a bound main layout there is no view to show or hide, so the toggle does
        // nothing.
        if (mainBinding == null) return;
        View main = mainBinding.root;
        if (enabled) {
            Boolean bool = service.floatingState;
            // A null floatingState counts as off. The flag is kept so the hide branch can turn
            // floating back on later.
            service.restoreFloating = ObjectEquality.areEqual(bool, true);
            if (service.restoreFloating) {
                service.applyFloating(false);
            }
            // Calling getClass throws a NullPointerException right away if the root view is null.
            main.getClass();
            main.setVisibility(View.VISIBLE);
            main.setAlpha(1f);
            // Ends as INVISIBLE rather than GONE, so the main view keeps its layout space while
            // the overlay shows. Because the alpha was reset, it comes back fully opaque.
            main.setVisibility(View.INVISIBLE);
            service.setOverlayVisible(true);
            return;
        }
        // When the overlay is hidden, the overlay goes first, and then the main view is made
        // visible and opaque again.
        service.setOverlayVisible(false);
        main.getClass();
        main.setVisibility(View.VISIBLE);
        main.setVisibility(View.VISIBLE);
        main.setAlpha(1f);
        // If the show branch turned floating off, the flag is cleared and floating is turned back
        // on. This path returns without calling refreshInputView.
        if (service.restoreFloating) {
            service.restoreFloating = false;
            service.applyFloating(true);
            return;
        }
        // Reached only when floating did not need to be restored.
        service.refreshInputView();
    }

    @Override
    public void onKeyTouchCanceled(Key key, KeyTouchCancelReason keyTouchCancelReason) {
        // Both arguments are null-checked up front. The cancel reason plays no other part, and
        // every cancel goes to onKeyCanceled.
        key.getClass();
        keyTouchCancelReason.getClass();

        Set set = IMEService.sharedKeys;
        IMEService ime = service;
        ime.onKeyCanceled(key);
    }

    @Override
    public void onLongPress(Key key) {
        IMEService ime = null;
        Logger2 logger;
        key.getClass();
        // Mode 2 sends the press to handleSecondaryLongPress, and any other mode value sends it to
        // handleLongPress.
        switch (mode) {
            case 2: {
                Set set = IMEService.sharedKeys;
                ime = service;
                // A blocked service swallows the press completely: neither the handler nor the
                // debug log runs.
                if (!ime.isLongPressBlocked()) {
                    ime.handleSecondaryLongPress(key);
                    logger = EmptyCache.defaultValue;
                    key.toString();
                    logger.getClass();
                    Logger2.debug(new Object[0]);
                }
                break;
            }

            default: {
                Set set2 = IMEService.sharedKeys;
                ime = service;
                if (!ime.isLongPressBlocked()) {
                    ime.handleLongPress(key);
                    logger = EmptyCache.defaultValue;
                    key.toString();
                    logger.getClass();
                    Logger2.debug(new Object[0]);

                }
                break;
            }

        }
    }
}
