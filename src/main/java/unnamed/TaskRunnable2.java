/*
 * Packs many small jobs into one Runnable: a constructor fixes a kind byte and two argument slots,
 * and run() switches on the kind, casts the slots and performs that one job. Jobs include
 * delivering billing and Google API connection results, reshowing a candidate popup, activity
 * recreation steps, committing an async list diff, and resuming coroutine continuations. Others
 * fit the candidate list's bottom padding, finish a swipe, drain a limited-parallelism task queue
 * and scroll preferences to a key. The constructor used decides which object fills which slot.
 * Kinds 10 and 11 post or dispatch this same instance again.
 */
package unnamed;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.common.ConnectionResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.util.Consumer;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import androidx.recyclerview.widget.ItemTouchHelper;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class TaskRunnable2 implements Runnable {
    /**
     * Chooses the run() branch. Values outside 0 to 22 reach the default branch, which removes a
     * client from a map under a lock.
     */
    public final byte taskKind;
    /**
     * Not final because kind 11 swaps in each newly polled task before it may re-dispatch itself.
     */
    public Object firstArg;
    public final Object secondArg;

    @Override
    public String toString() {
        // Kind 0 prints through a SettingsRepository labelled with this class's simple name and
        // linked through BillingEventLogger objects to secondArg. Every other kind falls back to
        // Object.toString.
        switch (this.taskKind) {
            case 0: {
                SettingsRepository builder = new SettingsRepository(TaskRunnable2.class.getSimpleName(), (byte) 18);
                SettingsRepository second = (SettingsRepository) this.secondArg;
                BillingEventLogger local = new BillingEventLogger();
                ((BillingEventLogger) builder.third).eventSink = local;
                builder.third = local;
                local.clientInfo = second;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 10: secondArg is the ItemTouchHelper and firstArg the recovery animation object that
     * run() reads through reflection.
     */
    public TaskRunnable2(ItemTouchHelper receiver, Object second, int third) {
        this.taskKind = 10;
        this.secondArg = receiver;
        this.firstArg = second;
        this.swipeDirection = third;
    }

    /** Kind 10's swipe direction, handed to the helper's callback. */
    public int swipeDirection;

    /** ItemTouchHelper's recovery animation class, whose state kind 10 reads. */
    private static final String RECOVER_ANIMATION = "androidx.recyclerview.widget.ItemTouchHelper$RecoverAnimation";

    public TaskRunnable2(Object first, Object second, byte kind) {
        this.taskKind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

    // Stores the two arguments in reverse order.
    public TaskRunnable2(Object first, Object second, byte kind, boolean reversed) {
        this.taskKind = kind;
        this.secondArg = first;
        this.firstArg = second;
    }

    /**
     * Kind 6 starts with an empty reference; run() notifies listeners only after something stores
     * a value in it.
     */
    public TaskRunnable2(CallbackRegistry second) {
        this.taskKind = 6;
        this.secondArg = second;
        this.firstArg = new AtomicReference<>(null);
    }

    /**
     * Kind 9: firstArg is the input service and secondArg the candidate list whose bottom padding
     * run() adjusts.
     */
    public TaskRunnable2(RecyclerView view, IMEService service, RecyclerView candidates) {
        this.taskKind = 9;
        this.firstArg = service;
        this.secondArg = candidates;
    }

    @Override
    public final void run() {
        byte taskKind = this.taskKind;
        int interrupt = 0;
        switch (taskKind) {
            case 0: {
                SettingsRepository repo = (SettingsRepository) this.secondArg;
                Future<Integer> result = (Future<Integer>) this.firstArg;
                // A ValueHolder exposes its failure directly, so a failed result reaches
                // onBillingError without calling get().
                if (result instanceof ValueHolder) {
                    Throwable t = ((ValueHolder) result).getFailure();
                    if (t != null) {
                        repo.onBillingError(t);
                        return;
                    }
                }

                Integer priceChangeConfirmationResultCode;
                try {
                    // get() is only called on a completed future. An unfinished one raises
                    // IllegalStateException, which the outer Throwable catch also routes to
                    // onBillingError.
                    if (!result.isDone()) {
                        throw new IllegalStateException(MessageFormatter.formatTemplate("Future was expected to be done: %s", result));
                    }
                    // Retries get() after an interruption and restores the interrupt flag afterwards.
                    while (true) {
                        try {
                            priceChangeConfirmationResultCode = result.get();
                        } catch (InterruptedException e) {
                            interrupt = 1;
                            continue;
                        } catch (Throwable e) {
                            if (interrupt != 0) {
                                Thread.currentThread().interrupt();
                            }
                            throw e;
                        }
                        if (interrupt != 0) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                } catch (ExecutionException ignore) {
                    repo.onBillingError(ignore.getCause());
                    return;
                } catch (Throwable o) {
                    repo.onBillingError(o);
                    return;
                }

                int billingResultResponseCode = priceChangeConfirmationResultCode;
                BillingFlow session = (BillingFlow) repo.third;
                // A positive code is turned into a billing result, logged as event 93/7 and handed
                // to the first consumer. Zero or a negative code runs the second runnable instead.
                // For example, 3 goes to the consumer and 0 to the runnable.
                if (billingResultResponseCode > 0) {
                    JsonParserState billingResult = BillingResults.fromCode(priceChangeConfirmationResultCode, "Billing override value was set by a license tester.");
                    session.logBillingEvent(93, 7, billingResult);
                    ((Consumer) repo.first).accept(billingResult);
                } else {
                    ((Runnable) repo.second).run();
                }
                return;
            }
            case 1: {
                PopupState requestedFlag = (PopupState) this.firstArg;
                CandidatePopup _this = (CandidatePopup) this.secondArg;
                MenuBuilder menu = _this.menu;
                // Before anything else, the menu's callback, read reflectively from MenuBuilder's
                // mCallback field, is told the menu closed.
                if (menu != null) {
                    CandidateMenuListener candidateListener = (CandidateMenuListener) LibraryAccess.get(menu, MenuBuilder.class, "mCallback");
                    if (candidateListener != null) {
                        candidateListener.onMenuClosed(menu);
                    }
                }

                View view = (View) _this.anchorView;
                // The popup is handled only while the anchor is attached to a window. An already
                // attached popup is just recorded as pending state; an unattached one is shown at
                // 0,0 if it has a view. pendingRequest is cleared on every path.
                if (view != null && view.getWindowToken() != null) {
                    if (!requestedFlag.isAttached()) {
                        if (requestedFlag.popupView != null) {
                            requestedFlag.show(0, 0, false, false);
                            _this.pendingState = requestedFlag;
                        }
                    } else {
                        _this.pendingState = requestedFlag;
                    }
                }

                _this.pendingRequest = null;
                return;
            }
            case 2:
                ((ActivityRecreateCallbacks) this.firstArg).target = this.secondArg;
                return;
            case 3:
                ((Application) this.firstArg).unregisterActivityLifecycleCallbacks((ActivityRecreateCallbacks) this.secondArg);
                return;
            case 4: {
                Object receiver = this.firstArg;
                Object extraRefObj = this.secondArg;
                try {
                    // Prefers the stop method that takes a reason string, falling back to the
                    // three-argument one when it is absent.
                    if (ActivityRecreateHelper.performStopWithReason != null) {
                        ActivityRecreateHelper.performStopWithReason.invoke(receiver, extraRefObj, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreateHelper.performStop.invoke(receiver, extraRefObj, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are dropped silently, and
                    // non-runtime failures are logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            }
            case 5: {
                ListCommit commit = (ListCommit) this.secondArg;
                AsyncListDiffer _this2 = commit.differ;
                // A commit applies only if no newer list was submitted after it. When generations
                // 3 and 4 are both in flight, the result for 3 finds the counter at 4 and is
                // dropped. Otherwise the list and its read-only view are replaced before updates
                // are dispatched and listeners notified.
                if (_this2.mMaxScheduledGeneration == commit.generation) {
                    List oldList = commit.newList;
                    DiffCalculator diffResult = (DiffCalculator) this.firstArg;
                    Runnable commitCallback = commit.commitCallback;
                    _this2.mList = oldList;
                    _this2.mReadOnlyList = Collections.unmodifiableList(oldList);
                    diffResult.dispatchUpdatesTo(_this2.mUpdateCallback);
                    _this2.notifyListeners(commitCallback);
                }
                return;
            }
            case 6: {
                AtomicReference<LoadedValue> s = (AtomicReference) this.firstArg;
                LoadedValue envLoaded = s.get();
                // A still-null reference notifies nobody. Otherwise each listener gets the same
                // loaded value, iterated over a snapshot of the copy-on-write list.
                if (envLoaded != null) {
                    for (SingleArgFunction callback : (CopyOnWriteArrayList<SingleArgFunction>) ((CallbackRegistry) this.secondArg).listeners) {
                        callback.invoke(envLoaded);
                    }
                }
                return;
            }
            case 7: {
                DispatchHolder runnableEx = (DispatchHolder) this.firstArg;
                Typeface typefaceResult = (Typeface) this.secondArg;
                TypefaceProvider _this3 = (TypefaceProvider) runnableEx.getTarget();
                // A null target skips delivery of the typeface.
                if (_this3 != null) {
                    _this3.onTypefaceResult(typefaceResult);
                }
                return;
            }
            case 8:
                ((CancellableContinuation) this.firstArg).resumeUndispatched((CoroutineDispatcher) this.secondArg, Unit.INSTANCE);
                return;
            case 9: {
                RecyclerView candidates = (RecyclerView) this.secondArg;
                IMEService _this4 = (IMEService) this.firstArg;
                // Works only when bottom padding is enabled, the candidate list is shown and sits
                // at its top (it cannot scroll up), and it is laid out by a FlexboxLayoutManager.
                if (_this4.isBottomPaddingEnabled && candidates.isShown() && !candidates.canScrollVertically(-1)) {
                    RecyclerView.LayoutManager layoutManager = candidates.getLayoutManager();
                    FlexboxLayoutManager flexbox = (layoutManager instanceof FlexboxLayoutManager) ? (FlexboxLayoutManager) layoutManager : null;
                    if (flexbox != null) {
                        List<FlexLine> blines = flexbox.getFlexLines();
                        // The first flex line's height and item count drive the rest; an empty
                        // layout or a zero-height line stops here.
                        FlexLine lastItem = (FlexLine) CollectionUtils.firstOrNull(blines);
                        if (lastItem == null) return;
                        int lastLineHeight = lastItem.getCrossSize();
                        if (lastLineHeight <= 0) return;

                        ViewGroup clipboardSuggestionView;
                        // The suggestion row is taken from the floating keyboard binding when
                        // floating is on, and from the IME window binding otherwise.
                        if (ObjectEquality.areEqual(_this4.floatingEnabled, Boolean.TRUE)) {
                            FloatingKeyboardBinding floatingKeyboardBinding = _this4.floatingKeyboardBinding;
                            clipboardSuggestionView = floatingKeyboardBinding != null ? floatingKeyboardBinding.suggestionRecyclerView : null;
                        } else {
                            ImeWindowBinding liveBinding = _this4.imeBinding;
                            clipboardSuggestionView = liveBinding != null ? liveBinding.suggestionContainer : null;
                        }

                        ShortcutEntry suggestionSource = _this4.shortcutEntry;
                        SuggestionSource prefix1 = (suggestionSource instanceof SuggestionSource) ? (SuggestionSource) suggestionSource : null;
                        if (prefix1 == null) return;
                        List<KeyboardCandidate> adapterSuggestions = prefix1.suggestions;
                        int lineItemCount = lastItem.getItemCount();
                        if (clipboardSuggestionView == null) return;
                        // Bails unless the suggestions are settled. There must be no pending
                        // update or queued candidates and at least one line's worth of both
                        // suggestion lists, and the first lineItemCount entries of the two lists
                        // must be equal.
                        if (prefix1.pendingUpdate != null || !_this4.pendingCandidates.isEmpty()) return;
                        if (adapterSuggestions.size() < lineItemCount) return;
                        if (_this4.displayedCandidates.size() < lineItemCount) return;
                        if (!CollectionUtils.take(adapterSuggestions, lineItemCount).equals(CollectionUtils.take(_this4.displayedCandidates, lineItemCount))) {
                            return;
                        }

                        IntProgression indices = KeyboardUtils.intRangeUntil(0, clipboardSuggestionView.getChildCount());
                        ArrayList<Integer> views = new ArrayList<>();
                        Iterator iterator = indices.iterator();
                        while (((IntProgressionIterator) iterator).hasNext()) {
                            View child = clipboardSuggestionView.getChildAt(((IntIterator) iterator).nextInt());
                            Integer idx = null;
                            Rect rect = new Rect();
                            // A child counts only if its visible rectangle is at least as wide as
                            // the view. Its adapter position comes from RecyclerView's
                            // getChildViewHolderInt via reflection, with -1 when no holder is
                            // found.
                            if (child.getGlobalVisibleRect(rect) && rect.width() >= child.getWidth()) {
                                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) LibraryAccess.call(null, RecyclerView.class, "getChildViewHolderInt", new Class<?>[] {View.class}, child);
                                idx = (holder != null) ? holder.getAbsoluteAdapterPosition() : -1;
                            }
                            if (idx != null) {
                                views.add(idx);
                            }
                        }
                        Set<Integer> visiblePositions = CollectionUtils.toSet(views);
                        IntProgression lineRange = KeyboardUtils.intRangeUntil(0, lineItemCount);

                        // The padding is only adjusted once every item of the line is fully visible.
                        boolean allFirstLine;
                        if (lineRange instanceof Collection && ((Collection<?>) lineRange).isEmpty()) {
                            allFirstLine = true;
                        } else {
                            allFirstLine = true;
                            Iterator lineIterator = lineRange.iterator();
                            while (((IntProgressionIterator) lineIterator).hasNext()) {
                                if (!visiblePositions.contains(((IntIterator) lineIterator).nextInt())) {
                                    allFirstLine = false;
                                    break;
                                }
                            }
                        }
                        if (!allFirstLine) {
                            return;
                        }
                        // The first bottom padding seen for each list is cached and used as the
                        // base, so later adjustments start from it and not from padding already
                        // added here.
                        WeakHashMap paddingCache = _this4.paddingCache;
                        Integer eachP = (Integer) paddingCache.get(candidates);
                        if (eachP == null) {
                            eachP = candidates.getPaddingBottom();
                            paddingCache.put(candidates, eachP);
                        }

                        int availableLinesHeight = candidates.getHeight() - candidates.getPaddingTop() - eachP;
                        if (availableLinesHeight < 0) availableLinesHeight = 0;
                        int fulltotalLineHeight = 0;
                        for (FlexLine line : blines) {
                            fulltotalLineHeight += line.getCrossSize();
                        }
                        // Worked example: height 300, top padding 10 and base bottom 0 give 290
                        // available. Lines of 60 and 60 total 120 and the first is 60, so needed =
                        // 290 + 60 - 120 = 230 and the bottom padding becomes 230. A negative
                        // result is clamped to 0.
                        int needed = availableLinesHeight + lastLineHeight - fulltotalLineHeight;
                        if (needed < 0) needed = 0;

                        // Padding is changed only when it differs, and then the follow-up runnable
                        // is posted for the next animation frame. When the padding already fits, a
                        // ScrollIfAtTopRunnable is posted instead.
                        if (candidates.getPaddingBottom() != eachP + needed) {
                            candidates.setPadding(candidates.getPaddingLeft(), candidates.getPaddingTop(), candidates.getPaddingRight(), eachP + needed);
                            androidx.core.view.ViewCompat.postOnAnimation(candidates, new RecyclerPostRunnable(candidates, candidates, _this4, lastLineHeight));
                        } else {
                            candidates.post(new ScrollIfAtTopRunnable(_this4, candidates, lastLineHeight, (byte) 1));
                        }
                    }
                }
                return;
            }
            case 10: {
                Object recovery = this.firstArg;
                // Reads ItemTouchHelper private state by reflection: the holder of this recovery
                // animation, the helper's RecyclerView, and later that view's mIsAttached flag.
                RecyclerView.ViewHolder holder2 = (RecyclerView.ViewHolder) LibraryAccess.get(recovery, LibraryAccess.type(RECOVER_ANIMATION), "mViewHolder");
                ItemTouchHelper _this5 = (ItemTouchHelper) this.secondArg;
                RecyclerView recyclerView = (RecyclerView) LibraryAccess.get(_this5, ItemTouchHelper.class, "mRecyclerView");
                // When the list is gone or detached, the animation was overridden or the holder
                // has no position, the swipe is not reported and no retry is posted.
                if (recyclerView != null && (Boolean) LibraryAccess.get(recyclerView, RecyclerView.class, "mIsAttached") && !(Boolean) LibraryAccess.get(recovery, LibraryAccess.type(RECOVER_ANIMATION), "mOverridden") && holder2.getAbsoluteAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
                    if (animator == null || !animator.isRunning()) {
                        List recoverAnimations = (List) LibraryAccess.get(_this5, ItemTouchHelper.class, "mRecoverAnimations");
                        int size = recoverAnimations.size();
                        // Dispatches only once every pending recovery has ended.
                        int index = 0;
                        while (true) {
                            if (index >= size) {
                                ((ItemTouchHelper.Callback) LibraryAccess.get(_this5, ItemTouchHelper.class, "mCallback")).onSwiped(holder2, this.swipeDirection);
                                return;
                            }
                            if (!(Boolean) LibraryAccess.get(recoverAnimations.get(index), LibraryAccess.type(RECOVER_ANIMATION), "mEnded")) {
                                break;
                            }
                            index++;
                        }
                    }
                    // While item animations run or any recovery is unfinished, this same runnable
                    // is re-posted to check again on a later pass.
                    recyclerView.post(this);
                }
                return;
            }
            case 11: {
                LimitedParallelDispatcher _this6 = (LimitedParallelDispatcher) this.secondArg;
                BaseResource c2 = _this6.delegate;
                int fairnessCounter = 0;
                while (true) {
                    // A failing task is passed to the coroutine exception handler with an empty
                    // context, so one failure does not stop the draining loop.
                    try {
                        ((Runnable) this.firstArg).run();
                    } catch (Throwable e2) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e2);
                    }

                    Runnable localRunnable = _this6.pollTask();
                    if (localRunnable == null) return;

                    this.firstArg = localRunnable;
                    fairnessCounter++;
                    // After 16 polled tasks, the loop yields by re-dispatching itself if the
                    // delegate needs a dispatch. For example, with 40 queued tasks, 16 run and the
                    // 17th waits in firstArg for the next dispatch. If no dispatch is needed the
                    // loop goes on, checking again after every task.
                    if (fairnessCounter < 16 || !c2.isDispatchNeeded(_this6)) continue;

                    c2.dispatch(_this6, this);
                    return;
                }
            }
            case 12:
                ((CancellableContinuation) this.firstArg).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) this.secondArg, Unit.INSTANCE);
                return;
            case 13: {
                String prefKey = (String) this.firstArg;
                PreferenceFragmentCompat _this7 = (PreferenceFragmentCompat) this.secondArg;
                RecyclerView.Adapter adapterForKey = _this7.getListView().getAdapter();
                // The list adapter must map keys to positions. A non-null adapter of another type
                // is reported, and a null adapter simply returns.
                if (!(adapterForKey instanceof PreferenceGroup.PreferencePositionCallback)) {
                    if (adapterForKey != null) {
                        ErrorReporter.report("Adapter must implement PreferencePositionCallback");
                    }
                    return;
                }
                PreferenceGroup.PreferencePositionCallback cbPos = (PreferenceGroup.PreferencePositionCallback) adapterForKey;
                int posForKey = cbPos.getPreferenceAdapterPosition(prefKey);
                RecyclerView keyManager = _this7.getListView();
                // -1 means the key has no position yet, so a PreferenceScrollObserver is
                // registered on the adapter instead of scrolling now.
                if (posForKey != -1) {
                    keyManager.scrollToPosition(posForKey);
                } else {
                    adapterForKey.registerAdapterDataObserver(new PreferenceScrollObserver(cbPos, keyManager, prefKey));
                }
                return;
            }
            case 14:
                ((Consumer) this.firstArg).accept(this.secondArg);
                return;
            case 15:
                ((CancellableContinuation) this.secondArg).resumeUndispatched((CoroutineDispatcher) this.firstArg, Unit.INSTANCE);
                return;
            case 16: {
                ConnectionResult resultToDeliver = (ConnectionResult) this.firstArg;
                ActionDispatcher _this8 = (ActionDispatcher) this.secondArg;
                KeyboardSessionState sessionCompat = _this8.options;
                ClientRequest target = (ClientRequest) _this8.host.clients.get(_this8.key);
                // Does nothing when no client is registered under this key.
                if (target != null) {
                    // Error code 0 marks success and sets paused. With options enabled, the update
                    // happens only if kind 17 has already stored an accessor. Otherwise the update
                    // runs at once with no accessor and the selected keys.
                    if (resultToDeliver.getErrorCode() == 0) {
                        _this8.paused = true;
                        if (sessionCompat.isEnabled()) {
                            if (_this8.paused) {
                                AccountAccessor accountAccessor = _this8.accessor;
                                if (accountAccessor != null) {
                                    sessionCompat.update(accountAccessor, _this8.keys);
                                }
                            }
                        } else {
                            try {
                                sessionCompat.update(null, sessionCompat.getSelectedKeys());
                            } catch (SecurityException e3) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e3);
                                sessionCompat.setName("Failed to get service from broker.");
                                target.deliverResult(new ConnectionResult(10, null, null), null);
                            }
                        }
                    } else {
                        target.deliverResult(resultToDeliver, null);
                    }
                }
                return;
            }
            case 17: {
                SignInCoordinator _this9 = (SignInCoordinator) this.secondArg;
                SignInResult resultWrapper = (SignInResult) this.firstArg;
                ConnectionResult parentStatus = resultWrapper.status;
                String signInErrorMessage;
                if (parentStatus.getErrorCode() == 0) {
                    AccountResponse e3 = resultWrapper.accountResponse;
                    MessageFormatter.checkNotNullRef(e3);
                    ConnectionResult injectedStatus = e3.connectionResult;
                    if (injectedStatus.getErrorCode() == 0) {
                        ActionDispatcher internalKcdh = _this9.dispatcher;
                        IBinder ibinder = e3.binder;
                        AccountAccessor conn;
                        // A null binder gives no accessor. Otherwise an in-process implementation
                        // is used directly, and any other binder is wrapped in
                        // AccountAccessorProxy.
                        if (ibinder == null) {
                            conn = null;
                        } else {
                            int stubCode = BinderStub.code;
                            IInterface localInterface = ibinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                conn = (AccountAccessor) localInterface;
                            } else {
                                conn = new AccountAccessorProxy(ibinder);
                            }
                        }
                        Set scopeChildren = _this9.scopes;
                        internalKcdh.getClass();
                        // Missing accessor or scopes ends the attempt with ConnectionResult code
                        // 4. Otherwise both are stored, and options are updated at once only if
                        // kind 16 already set paused, so the update runs when the second of the
                        // two results arrives.
                        if (conn == null || scopeChildren == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            internalKcdh.dispatchResult(new ConnectionResult(4, null, null));
                        } else {
                            internalKcdh.accessor = conn;
                            internalKcdh.keys = scopeChildren;
                            if (internalKcdh.paused) {
                                KeyboardSessionState opt = internalKcdh.options;
                                opt.update(conn, scopeChildren);
                            }
                        }
                    } else {
                        signInErrorMessage = String.valueOf(injectedStatus);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(signInErrorMessage), new Exception());
                        _this9.dispatcher.dispatchResult(injectedStatus);
                    }
                } else {
                    // A failed sign-in or account resolution is dispatched as is;
                    // completionHandler.complete runs on every path.
                    _this9.dispatcher.dispatchResult(parentStatus);
                }
                _this9.completionHandler.complete();
                return;
            }
            case 18: {
                BillingFlow _this10 = (BillingFlow) this.firstArg;
                PreferenceCallbacks listener = (PreferenceCallbacks) this.secondArg;
                JsonParserState noVersionResults = BillingResults.DEFAULT_RESULT;
                // Reports the default result with an empty list after logging event 24/9. Kind 21
                // does the same with event 24/7 and an empty ProductQueryResult.
                _this10.logBillingEvent(24, 9, noVersionResults);
                JsonParserState response9 = BillingResults.DEFAULT_RESULT;
                List empty = Collections.emptyList();
                listener.onCandidatesReceived(noVersionResults, empty);
                return;
            }
            case 19: {
                BillingFlow _this11 = (BillingFlow) this.firstArg;
                JsonParserState result = (JsonParserState) this.secondArg;
                // Purchases go to the membership activity held in the flow's state; without one,
                // only a warning is logged.
                if (((EdouMembershipActivity) _this11.state.activity) != null) {
                    ((EdouMembershipActivity) _this11.state.activity).notifyPurchases(result, null);
                } else {
                    BillingLog.warn("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 20: {
                Future future = (Future) this.firstArg;
                // Timeout guard: a future still running is cancelled with interruption and the
                // optional timeout callback runs. A finished or already cancelled future is left
                // alone.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable onTimeout = (Runnable) this.secondArg;
                    future.cancel(true);
                    BillingLog.warn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
            case 21: {
                BillingFlow _this12 = (BillingFlow) this.firstArg;
                CallbackHolder2 listener2 = (CallbackHolder2) this.secondArg;
                JsonParserState noVersionResults2 = BillingResults.DEFAULT_RESULT;
                _this12.logBillingEvent(24, 7, noVersionResults2);
                JsonParserState response92 = BillingResults.DEFAULT_RESULT;
                List empty2 = Collections.emptyList();
                ProductQueryResult purchasesListResult = new ProductQueryResult(empty2, empty2);
                listener2.onResult(noVersionResults2, purchasesListResult);
                return;
            }
            case 22: {
                BillingEventLogger loggerHolder = (BillingEventLogger) this.firstArg;
                JsonParserState setupResult = (JsonParserState) this.secondArg;
                // Exceptions thrown by the setup listener are logged and not propagated.
                try {
                    BillingFlow billingClient = (BillingFlow) loggerHolder.eventSink;
                    billingClient.listener.attach(setupResult);
                    return;
                } catch (Throwable t) {
                    BillingLog.error("BillingClient", "Exception calling onBillingSetupFinished.", t);
                    return;
                }
            }
            default: {
                PendingRemoval monitor = (PendingRemoval) this.secondArg;
                // Removes this logger's client from the map while holding the monitor's lock, so
                // the removal is serialized with other code that locks the same object.
                synchronized (monitor.lock) {
                    BillingEventLogger logger = monitor.logger;
                    Object client = logger.clientInfo;
                    BillingEventLogger eventLogger = (BillingEventLogger) logger.eventSink;
                    ((Map<Object, ?>) eventLogger.eventSink).remove(client);
                    return;
                }
            }
        }
    }
}
