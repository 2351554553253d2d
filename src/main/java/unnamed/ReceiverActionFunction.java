/*
 * Runs one of many fixed actions against a stored receiver, chosen by switchId when invoke is
 * called. It returns Unit for side-effect actions, or the action's value, such as panel colors, a
 * Boolean, a Rect or an int. The receiver's runtime type must match the cast in the chosen case:
 * IMEService for ids 0 to 12, a BoundsProvider for 13 and 14, then MainActivity, AnimatorHost,
 * ActionRunner2, a ConstructorMarker read as a RoomDatabase, the settings fragments, and
 * TextMacroFragment for any other id. The one-argument constructor selects id 8, and the full
 * constructor takes the id explicitly.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingMainFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;

import java.io.Closeable;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.ConnectionPool;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReceiverActionFunction extends FunctionReferenceImpl implements Function0 {
    /**
     * Fixed at construction; a value that does not match the receiver's type makes invoke throw
     * ClassCastException.
     */
    public final byte switchId;

    public ReceiverActionFunction(Object obj) {
        super(0, obj, IMEService.class, "resolveCandidatePanelColors", "resolveCandidatePanelColors()Lcom/obvino/markdownhelperkeyboard/ime_service/composing_guide/CandidatePanelColors;", 0);
        // Id 8 returns resolveCandidatePanelColors, matching the reference metadata passed to
        // super.
        this.switchId = (byte) 8;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.switchId) {
                // Resolves the current composing text and clears input state whether or not
                // anything resolved. It then commits the resolved pair only when there is a result
                // and an input connection to commit to.
                case (byte) 0:
                    IMEService iMEService = (IMEService) this.receiver;
                    Set set = IMEService.reservedKeys;
                    ResolvedInput resolveInput = iMEService.resolveInput((String) iMEService.composingHolder.flow.getValue());
                    iMEService.resetInputState();
                    if (!(resolveInput == null || iMEService.getCurrentInputConnection() == null)) {
                        iMEService.commitPair(resolveInput.first, resolveInput.second);
                    }
                    Unit unit = Unit.INSTANCE;
                    return unit;
                case (byte) 1:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    iMEService.refreshCandidates();
                    return Unit.INSTANCE;
                case (byte) 2:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    return iMEService.resolveCandidatePanelColors();
                case (byte) 3:
                    IMEService iMEService2 = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    // The floating cursor pad's selection mode can be toggled only while no
                    // composition is active, and candidates are hidden first.
                    if (!iMEService2.isComposingActive()) {
                        iMEService2.hideCandidates();
                        // Flips the flag and passes the new value to the controller when one
                        // exists; without a controller only the flag changes.
                        boolean z = iMEService2.floatingEnabled ^ true;
                        iMEService2.floatingEnabled = z;
                        FloatingCursorController floatingCursorController = iMEService2.floatingController;
                        if (floatingCursorController != null) {
                            floatingCursorController.setKeyFlags(z, true);
                        }
                    }
                    return Unit.INSTANCE;
                case (byte) 4:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    iMEService.hideCandidates();
                    return Unit.INSTANCE;
                case (byte) 5:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    iMEService.onSwitchMode();
                    return Unit.INSTANCE;
                // Returns true only when all of these hold: input has started, the editor is not
                // fullscreen, orientationLocked is not TRUE, and the configuration reports no
                // hardware keys (keyboard 1, KEYBOARD_NOKEYS). Also, the first replayed candidate
                // value is not TRUE, previewShown is not TRUE unless a candidate is pending, the
                // active state is not active, and the layout mode is not a SpecialLayoutMode.
                case (byte) 6:
                    iMEService2 = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    boolean inputStarted = (Boolean) iMEService2.inputStarted.getValue();
                    boolean isFullscreenMode = iMEService2.isFullscreenMode();
                    Boolean orientationLocked = iMEService2.orientationLocked;
                    Boolean trueValue = Boolean.TRUE;
                    // A hardware keyboard, for example keyboard value 2 (KEYBOARD_QWERTY), makes
                    // keyboardState 1 and the whole answer false; a null orientationLocked counts
                    // as unlocked.
                    int keyboardState = !ObjectEquality.equal(orientationLocked, trueValue) && iMEService2.getResources().getConfiguration().keyboard == 1 ? 0 : 1;
                    // An empty replay cache gives null, which counts as no candidate.
                    boolean hasCandidate = ObjectEquality.equal(CollectionUtils.firstOrNull(iMEService2.candidateStore.getReplayCache()), trueValue);
                    int previewState = ObjectEquality.equal(iMEService2.previewShown, trueValue) && iMEService2.pendingCandidate == null ? 1 : 0;
                    boolean stateActive = StateChecks.isActive(iMEService2.activeState);
                    boolean specialLayout = iMEService2.layoutModeHolder.flow.getValue() instanceof SpecialLayoutMode;
                    return inputStarted && !isFullscreenMode && keyboardState == 0 && !hasCandidate && previewState == 0 && !stateActive && !specialLayout;
                // Ids 2, 7, 8, 9 and 11 all return the panel colors, and ids 10 and 12 both
                // refresh the layout.
                case (byte) 7:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    return iMEService.resolveCandidatePanelColors();
                case (byte) 8:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    return iMEService.resolveCandidatePanelColors();
                case (byte) 9:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    return iMEService.resolveCandidatePanelColors();
                case (byte) 10:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    iMEService.refreshLayout();
                    return Unit.INSTANCE;
                case (byte) 11:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    return iMEService.resolveCandidatePanelColors();
                case (byte) 12:
                    iMEService = (IMEService) this.receiver;
                    set = IMEService.reservedKeys;
                    iMEService.refreshLayout();
                    return Unit.INSTANCE;
                case (byte) 13:
                    BoundsProvider boundsProvider = (BoundsProvider) this.receiver;
                    // BoundsProvider kind 0 gives the floating keyboard container's own size at
                    // the origin. Any other kind gives the target view's bounds relative to the
                    // frame, taken from the difference of their screen positions.
                    switch (boundsProvider.caseId) {
                        case (byte) 0:
                            FloatingKeyboardBinding floatingKeyboardBinding = (FloatingKeyboardBinding) boundsProvider.owner;
                            return new Rect(0, 0, floatingKeyboardBinding.floatingKeyboardContainer.getWidth(), floatingKeyboardBinding.floatingKeyboardContainer.getHeight());
                        default:
                            FrameLayout frameLayout = (FrameLayout) boundsProvider.owner;
                            View view = boundsProvider.target;
                            int[] iArr = new int[2];
                            int[] iArr2 = new int[2];
                            frameLayout.getLocationOnScreen(iArr);
                            view.getLocationOnScreen(iArr2);
                            // For a frame at screen (100, 200) and a 50 by 40 view at (130, 260),
                            // this gives Rect(30, 60, 80, 100).
                            int i = iArr2[0] - iArr[0];
                            int i2 = iArr2[1] - iArr[1];
                            return new Rect(i, i2, view.getWidth() + i, view.getHeight() + i2);
                    }
                case (byte) 14:
                    boundsProvider = (BoundsProvider) this.receiver;
                    // Calls the provider's source and unboxes its Number result to an int; which
                    // source type is cast depends on the provider's kind.
                    switch (boundsProvider.caseId) {
                        case (byte) 0:
                            return ((Number) ((ImeActionTask) boundsProvider.source).invoke()).intValue();
                        default:
                            return ((Number) ((ClickListenerAdapter) boundsProvider.source).invoke()).intValue();
                    }
                case (byte) 15:
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    int i3 = MainActivity.stabilityFlags;
                    mainActivity.checkPermissions();
                    return Unit.INSTANCE;
                case (byte) 16:
                    ((AnimatorHost) this.receiver).start();
                    return Unit.INSTANCE;
                case (byte) 17:
                    ((AnimatorHost) this.receiver).start();
                    return Unit.INSTANCE;
                // Id 18 sets the runner's state to true, while 19 and 20 both set it to false.
                case (byte) 18:
                    ((ActionRunner2) this.receiver).stateFlow.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                case (byte) 19:
                    ((ActionRunner2) this.receiver).stateFlow.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                case (byte) 20:
                    ((ActionRunner2) this.receiver).stateFlow.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                case (byte) 21:
                    ConstructorMarker constructorMarker = (ConstructorMarker) this.receiver;
                    // The scope, the connection manager and its pool and database are private
                    // fields of the served RoomDatabase and RoomConnectionManager.
                    CoroutineScope coroutineScope = (CoroutineScope) LibraryAccess.get(constructorMarker, RoomDatabase.class, "coroutineScope");
                    if (coroutineScope == null) {
                        ObjectEquality.throwUninitialized("coroutineScope");
                        throw null;
                    }
                    ObjectEquality.checkNotNull(coroutineScope);
                    // The database scope is cancelled and the invalidation tracker stopped before
                    // the connection pool and support database are closed.
                    CoroutineScopeKt.cancel(coroutineScope, null);
                    constructorMarker.getInvalidationTracker().stop$room_runtime_release();
                    RoomConnectionManager dbConfig = (RoomConnectionManager) LibraryAccess.get(constructorMarker, RoomDatabase.class, "connectionManager");
                    // A null connection manager likewise ends the action, but only after the scope
                    // is already cancelled and the tracker stopped.
                    if (dbConfig == null) {
                        ObjectEquality.throwUninitialized("connectionManager");
                        throw null;
                    }
                    ((ConnectionPool) LibraryAccess.get(dbConfig, RoomConnectionManager.class, "connectionPool")).close();
                    Closeable resourceHandle = (Closeable) LibraryAccess.get(dbConfig, RoomConnectionManager.class, "supportDatabase");
                    if (resourceHandle != null) {
                        resourceHandle.close();
                    }
                    return Unit.INSTANCE;
                case (byte) 22:
                    ((SettingHomeFragment) this.receiver).reloadItems();
                    return Unit.INSTANCE;
                case (byte) 23:
                    ((SettingMainFragment) this.receiver).loadInitialData();
                    return Unit.INSTANCE;
                case (byte) 24:
                    ((SettingSearchFragment) this.receiver).clearSearch();
                    return Unit.INSTANCE;
                default:
                    // Every id not matched above lands here and needs a TextMacroFragment
                    // receiver.
                    TextMacroFragment textMacroFragment = (TextMacroFragment) this.receiver;
                    RenderContext viewModel = textMacroFragment.getViewModel();
                    // trySend's JVM name is mangled; on this conflated channel trySendBlocking
                    // never blocks and gives the same result.
                    kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(viewModel.events, null);
                    MutableStateFlow mutableStateFlow = viewModel.counter;
                    Object previous;
                    do {
                        previous = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(previous, Integer.valueOf(((Number) previous).intValue() + 1)));
                    // The macro list is reloaded after the event is sent and the counter bumped.
                    textMacroFragment.reloadMacros();
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Takes the reference metadata and the case id directly, so one class serves every action.
     */
    public ReceiverActionFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.switchId = b;
    }

    // Rethrows any throwable unchecked, so checked exceptions from the calls above pass through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked and free, so the original throwable is thrown as
        // is. The RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
