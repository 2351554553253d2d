package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.color.view.ObservableEditText;
import com.afollestad.materialdialogs.color.view.PreviewFrameView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.morse_keyboard.MorseKeyboardView;

import java.util.WeakHashMap;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.fragment.app.Fragment;

/**
 * One task type for many posted jobs: the opcode picks the job and fixes the cast applied to
 * target. The task reposts itself in the auto-scroll, drag-scroll and delete-repeat jobs.
 */
public final class DeferredRunnable implements Runnable {
    public final byte opcode;
    public final Object target;

    public DeferredRunnable(ActivityCancelListener activityCancelListener, DataBuffer dataBuffer) {
        this.opcode = (byte) 29;
        this.target = dataBuffer;
    }

    public DeferredRunnable(Object obj, byte opcode) {
        this.opcode = opcode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte opcode = this.opcode;
        Object obj = this.target;
        long elapsed = 0L;
        int scrollY = 0;
        switch (opcode) {
            case 0:
                ListAutoScroller autoScroller = (ListAutoScroller) obj;
                PopupListView targetView = autoScroller.targetView;
                ScrollRamp scroller = autoScroller.scroller;
                if (autoScroller.animating) {
                    // A pending reset restarts the ramp from now with no stop time set. deltaTime
                    // starts equal to startTime, so the first frame scrolls by about zero.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.deltaTime = scroller.startTime;
                        scroller.stopValue = 0.5f;
                    }
                    // Stops once the ramp-down that followed a stop has fully elapsed, or when
                    // shouldAnimate says no. After either, no further frame is posted.
                    if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + ((long) scroller.rampDownDuration)) {
                        autoScroller.animating = false;
                        return;
                    } else if (!autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    } else {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptime = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL. It is sent once so that
                            // targetView drops its current touch before the list starts moving.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A deltaTime of 0 means the ramp was never started. This is a hard
                        // failure rather than a scroll of zero.
                        if (scroller.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.valueAt(now);
                        long deltaElapsed = now - scroller.deltaTime;
                        scroller.deltaTime = now;
                        // The factor 4v - 4v² is 0 at v=0 and v=1 and peaks at 1 when v=0.5. For
                        // example, 16 ms at v=0.5 with targetVelocity 2 scrolls (int) 32. The int
                        // cast truncates toward zero.
                        autoScroller.listView.scrollListBy((int) (deltaElapsed * (value * 4.0f + (-4.0f) * value * value) * scroller.targetVelocity));
                        WeakHashMap weakHashMap = ButtonTintHelper.trackedViews;
                        // Repeats every animation frame until one of the stop conditions above
                        // holds.
                        targetView.postOnAnimation(this);
                        return;
                    }
                }
                return;
            case 1:
                SettleTracker settleTracker = (SettleTracker) obj;
                // Cleared first so the flag no longer reports this run as pending while settling
                // continues.
                settleTracker.settlingPosted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTracker.behavior;
                ViewDragController dragController = bottomSheetBehavior.O;
                if (dragController != null && dragController.continueSettling()) {
                    settleTracker.continueSettling(settleTracker.targetState);
                    return;
                } else {
                    if (bottomSheetBehavior.N == 2) {
                        bottomSheetBehavior.I(settleTracker.targetState);
                        return;
                    }
                    return;
                }
            case 2:
                try {
                    DismissibleDialog.dismissNow((DismissibleDialog) obj);
                    return;
                } catch (IllegalStateException stateException) {
                    // Only these two exact platform messages are swallowed. Any other
                    // IllegalStateException or NullPointerException, including a reworded one, is
                    // rethrown.
                    if (!TextUtils.equals(stateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw stateException;
                    }
                    return;
                } catch (NullPointerException pointerException) {
                    if (!TextUtils.equals(pointerException.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw pointerException;
                    }
                    return;
                }
            case 3:
                ManagedDialogFragment dialogFragment = (ManagedDialogFragment) obj;
                dialogFragment.dismissListener.onDismiss(dialogFragment.dialog);
                return;
            case 4:
                PopupListView popupListView = (PopupListView) obj;
                popupListView.hoverRunnable = null;
                popupListView.drawableStateChanged();
                return;
            case 5:
                ((DeferredActionTarget) obj).runDeferredAction();
                return;
            case 6:
                FastScrollIndicator indicator = (FastScrollIndicator) obj;
                ValueAnimator valueAnimator = indicator.fadeAnimator;
                byte state = indicator.animationState;
                // Fades out only from state 1, which first cancels the running animator, or from
                // state 2. Any other state is left untouched.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                indicator.animationState = (byte) 3;
                // Precondition: the animator already holds a Float value. The fade starts from
                // wherever it currently is, so an interrupted fade-in does not jump.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 7:
                Fragment fragment = (Fragment) obj;
                if (fragment.pendingInfo != null) {
                    fragment.runPending();
                    return;
                }
                return;
            case 8:
                ((FragmentManager) obj).executePendingActions(true);
                return;
            case 9:
                LifecycleEnforcer lifecycleEnforcer = (LifecycleEnforcer) obj;
                lifecycleEnforcer.updatePosted = false;
                lifecycleEnforcer.update();
                return;
            case 10:
                ItemTouchHelper itemTouchHelper = (ItemTouchHelper) obj;
                TouchCallback touchCallback = itemTouchHelper.callback;
                if (itemTouchHelper.selected != null) {
                    long currentTime = System.currentTimeMillis();
                    long lastScrollTime = itemTouchHelper.dragScrollStartTime;
                    // Long.MIN_VALUE marks "no drag scroll in progress", so the first scrolling
                    // frame reports an elapsed time of 0.
                    if (lastScrollTime != Long.MIN_VALUE) {
                        elapsed = currentTime - lastScrollTime;
                    }
                    RecyclerView.LayoutManager layoutManager = itemTouchHelper.recyclerView.getLayoutManager();
                    Rect rect = itemTouchHelper.tmpRect;
                    if (rect == null) {
                        rect = new Rect();
                        itemTouchHelper.tmpRect = rect;
                    }
                    layoutManager.d(rect, itemTouchHelper.selected.itemView);
                    int scrollX;
                    if (layoutManager.e()) {
                        int curX = (int) (itemTouchHelper.selectedStartX + itemTouchHelper.dx);
                        scrollX = curX - itemTouchHelper.tmpRect.left - itemTouchHelper.recyclerView.getPaddingLeft();
                        float horizontalDelta = itemTouchHelper.dx;
                        // Horizontal overflow is negative past the leading edge while moving left,
                        // and positive past the trailing edge while moving right. Otherwise it is
                        // 0, so no scroll happens against the direction of the drag.
                        if (!(horizontalDelta < 0.0f) || scrollX >= 0) {
                            if (horizontalDelta > 0.0f) {
                                scrollX = itemTouchHelper.selected.itemView.getWidth() + curX + itemTouchHelper.tmpRect.right
                                        - (itemTouchHelper.recyclerView.getWidth() - itemTouchHelper.recyclerView.getPaddingRight());
                                if (scrollX <= 0) {
                                    scrollX = 0;
                                }
                            } else {
                                scrollX = 0;
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    if (layoutManager.f()) {
                        int curY = (int) (itemTouchHelper.selectedStartY + itemTouchHelper.dy);
                        // For example, curY 20, tmpRect.top 0 and paddingTop 40 give -20, which
                        // scrolls up by 20 before interpolation.
                        int topOverflow = curY - itemTouchHelper.tmpRect.top - itemTouchHelper.recyclerView.getPaddingTop();
                        float verticalDelta = itemTouchHelper.dy;
                        if (verticalDelta < 0.0f && topOverflow < 0) {
                            scrollY = topOverflow;
                        } else if (verticalDelta > 0.0f) {
                            int bottomOverflow = itemTouchHelper.selected.itemView.getHeight() + curY + itemTouchHelper.tmpRect.bottom
                                    - (itemTouchHelper.recyclerView.getHeight() - itemTouchHelper.recyclerView.getPaddingBottom());
                            if (bottomOverflow > 0) {
                                scrollY = bottomOverflow;
                            }
                        }
                    }
                    if (scrollX != 0) {
                        RecyclerView horizontalView = itemTouchHelper.recyclerView;
                        int itemWidth = itemTouchHelper.selected.itemView.getWidth();
                        itemTouchHelper.recyclerView.getWidth();
                        scrollX = touchCallback.interpolateOutOfBoundsScroll(horizontalView, itemWidth, scrollX, elapsed);
                    }
                    if (scrollY != 0) {
                        RecyclerView verticalView = itemTouchHelper.recyclerView;
                        int itemHeight = itemTouchHelper.selected.itemView.getHeight();
                        itemTouchHelper.recyclerView.getHeight();
                        scrollY = touchCallback.interpolateOutOfBoundsScroll(verticalView, itemHeight, scrollY, elapsed);
                    }
                    // With nothing to scroll, the start time returns to the sentinel so the next
                    // drag scroll restarts its timing.
                    if (scrollX == 0 && scrollY == 0) {
                        itemTouchHelper.dragScrollStartTime = Long.MIN_VALUE;
                        return;
                    }
                    // The start time is recorded only on the first scrolling frame, so elapsed
                    // keeps growing while the scroll continues.
                    if (itemTouchHelper.dragScrollStartTime == Long.MIN_VALUE) {
                        itemTouchHelper.dragScrollStartTime = currentTime;
                    }
                    itemTouchHelper.recyclerView.scrollBy(scrollX, scrollY);
                    RecyclerView.ViewHolder selectedHolder = itemTouchHelper.selected;
                    if (selectedHolder != null) {
                        itemTouchHelper.moveIfNecessary(selectedHolder);
                    }
                    // Any queued scrollRunnable is removed before this task is reposted for the
                    // next frame.
                    itemTouchHelper.recyclerView.removeCallbacks(itemTouchHelper.scrollRunnable);
                    View scrollingView = itemTouchHelper.recyclerView;
                    WeakHashMap weakHashMap3 = ButtonTintHelper.trackedViews;
                    scrollingView.postOnAnimation(this);
                    return;
                }
                return;
            case 11:
                LiveData liveData = (LiveData) obj;
                Object pending = null;
                // The pending value is swapped for NOT_SET under the lock, so only the latest
                // posted value is delivered. setValue then runs outside the lock, so observers
                // never run while dataLock is held.
                synchronized (liveData.dataLock) {
                    pending = liveData.pendingData;
                    liveData.pendingData = LiveData.NOT_SET;
                }
                liveData.setValue(pending);
                return;
            case 12:
                ProgressiveLoader loader = (ProgressiveLoader) obj;
                for (SampleBuffer sampleBuffer : loader.sampleQueues) {
                    sampleBuffer.reset(true);
                    SessionHandle session = sampleBuffer.drmSession;
                    // The session and format are cleared after release so a later pass cannot
                    // release the same session twice.
                    if (session != null) {
                        session.release(sampleBuffer.eventDispatcher);
                        sampleBuffer.drmSession = null;
                        sampleBuffer.format = null;
                    }
                }
                ConversionBuffer conversionBuffer = loader.extractorHolder;
                StreamExtractor streamExtractor = (StreamExtractor) conversionBuffer.target;
                if (streamExtractor != null) {
                    streamExtractor.release();
                    conversionBuffer.target = null;
                }
                conversionBuffer.store = null;
                return;
            case 13:
                View view = (View) obj;
                WeakHashMap weakHashMap2 = ButtonTintHelper.trackedViews;
                ViewInsetsHelper.requestApplyInsets(view);
                return;
            case 14:
                MorseKeyboardView morseKeyboardView = (MorseKeyboardView) obj;
                // Repeats only while the delete key is still down and input is allowed. Otherwise
                // the repeat is stopped.
                if (morseKeyboardView.deletePressed && ((Boolean) morseKeyboardView.canHandleInput.invoke()).booleanValue()) {
                    morseKeyboardView.deleteRepeated = true;
                    morseKeyboardView.performKeyFeedback.invoke();
                    MorseInputState inputBuffer = morseKeyboardView.inputState;
                    // On an empty buffer, onDeleteRepeat(true) fires at most once while
                    // deleteRepeatNotified stays set, and the task is not reposted.
                    if (inputBuffer.signal.length() == 0) {
                        if (!morseKeyboardView.deleteRepeatNotified) {
                            morseKeyboardView.deleteRepeatNotified = true;
                            morseKeyboardView.getOnDeleteRepeat().invoke(Boolean.TRUE);
                            return;
                        }
                        return;
                    }
                    // Pending input is flushed first so the character removed next is the last one
                    // actually in the buffer.
                    inputBuffer.setPending(false);
                    String trimmed = StringUtils.dropLast(1, inputBuffer.signal);
                    inputBuffer.signal = trimmed;
                    inputBuffer.signalListener.invoke(trimmed);
                    // Keep deleting while the key stays pressed.
                    morseKeyboardView.repeatHandler.postDelayed(this, 64L);
                    return;
                }
                morseKeyboardView.stopDeleteRepeat();
                return;
            case 15:
                ViewGroup viewGroup = ((PreferenceFragment) obj).listView;
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 16:
                synchronized (this) {
                    ((PreferenceGroup) obj).X.clear();
                }
                return;
            case 17:
                ((PreferenceItemAdapter) obj).refresh();
                return;
            case 18:
                ObservableEditText observableEditText = ((PreviewFrameView) obj).l;
                if (observableEditText == null) {
                    RuntimeChecks.throwUninitializedProperty("hexValueView");
                    throw null;
                }
                if (observableEditText == null) {
                    RuntimeChecks.throwUninitializedProperty("hexValueView");
                    throw null;
                }
                observableEditText.setSelection(observableEditText.getTextLength());
                return;
            case 19:
                try {
                    ((Runnable) obj).run();
                    return;
                } catch (Exception executionError) {
                    LogUtil.error("Executor", "Background execution failure.", executionError);
                    return;
                }
            case 20:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) obj;
                if (searchAutoComplete.o) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.o = false;
                    return;
                }
                return;
            case 21:
                ((StaggeredGridLayoutManager) obj).L0();
                return;
            case 22:
                View view2 = ((TextInputLayout) obj).l.p;
                view2.performClick();
                view2.jumpDrawablesToCurrentState();
                return;
            case 23:
                ActionMenuView actionMenuView = ((Toolbar) obj).j;
                if (actionMenuView != null) {
                    OverflowPresenter presenter = actionMenuView.C;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            case 24:
                ((ViewDragController) obj).setDragState(0);
                return;
            case 25:
                ViewPager viewPager = (ViewPager) obj;
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 26:
                ((ClientRequest) obj).execute();
                return;
            case 27:
                KeyboardSessionState keyboardSessionState = ((ClientRequest) ((MessageWriter) obj).target).session;
                keyboardSessionState.setName(keyboardSessionState.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 28:
                ((ResultDispatcher) obj).callback.deliver(new ConnectionResult(4, null, null));
                return;
            default:
                // Any opcode outside 0–28 throws a NullPointerException here.
                throw null;
        }
    }
}
