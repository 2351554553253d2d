/*
 * Holds one posted job, chosen by a small opcode, together with a single target object, so one
 * Runnable class serves many handler and view callbacks. run() switches on the opcode, casts the
 * target to the type that branch expects and performs the job. Many branches reach private fields
 * and methods of AndroidX, Material and media3 classes by name through LibraryAccess. Three
 * branches (auto-scroll, drag scroll, delete repeat) post this same instance again and keep
 * running until their stop condition holds. Any opcode without a case ends in a
 * NullPointerException.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.widget.ActionMenuView;
import androidx.collection.SimpleArrayMap;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceGroupAdapter;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.extractor.Extractor;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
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

public final class DeferredRunnable implements Runnable {
    /**
     * Selects the branch of run(). It is fixed at construction, so an instance always performs the
     * same job each time it runs.
     */
    public final byte opcode;
    /**
     * The object the branch works on. For most opcodes its runtime type must match the cast in
     * that branch, or run() throws ClassCastException.
     */
    public final Object target;

    public DeferredRunnable(ActivityCancelListener activityCancelListener, DataBuffer dataBuffer) {
        this.opcode = (byte) 29;
        this.target = dataBuffer;
    }

    /**
     * General constructor. The caller pairs the target with the opcode whose branch expects that
     * type, and nothing is checked until run().
     */
    public DeferredRunnable(Object obj, byte opcode) {
        this.opcode = opcode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte opcode = this.opcode;
        Object obj = this.target;
        // elapsed and scrollY start at 0 and only the drag-scroll branch writes them, so a
        // direction with no overflow keeps 0.
        long elapsed = 0L;
        int scrollY = 0;
        switch (opcode) {
            case 0:
                // Repeats the auto-scroll animation loop of AutoScrollHelper through its private
                // fields. Each frame either stops or scrolls once and posts itself again.
                AutoScrollHelper autoScroller = (AutoScrollHelper) obj;
                View targetView = (View) LibraryAccess.get(autoScroller, AutoScrollHelper.class, "mTarget");
                // The helper's clamped scroller (a private class of the served AutoScrollHelper).
                Object scroller = LibraryAccess.get(autoScroller, AutoScrollHelper.class, "mScroller");
                if (((Boolean) LibraryAccess.get(autoScroller, AutoScrollHelper.class, "mAnimating"))) {
                    // On the first frame after a start request it restarts the ramp from now and
                    // sets the stop time to -1, meaning no stop is requested. It also aligns the
                    // delta clock with the start time and records 0.5 as the stop value.
                    if (((Boolean) LibraryAccess.get(autoScroller, AutoScrollHelper.class, "mNeedsReset"))) {
                        LibraryAccess.set(autoScroller, AutoScrollHelper.class, "mNeedsReset", false);
                        LibraryAccess.set(scroller, scroller.getClass(), "mStartTime", AnimationUtils.currentAnimationTimeMillis());
                        LibraryAccess.set(scroller, scroller.getClass(), "mStopTime", -1L);
                        LibraryAccess.set(scroller, scroller.getClass(), "mDeltaTime", ((Long) LibraryAccess.get(scroller, scroller.getClass(), "mStartTime")));
                        LibraryAccess.set(scroller, scroller.getClass(), "mStopValue", 0.5f);
                    }
                    // Stops once a stop is requested (positive stop time) and the whole ramp-down
                    // duration has passed after it. For example, a stop at 1000 with a 500 ms
                    // ramp-down ends the frames after 1500.
                    if (((Long) LibraryAccess.get(scroller, scroller.getClass(), "mStopTime")) > 0 && AnimationUtils.currentAnimationTimeMillis() > ((Long) LibraryAccess.get(scroller, scroller.getClass(), "mStopTime")) + ((long) ((Integer) LibraryAccess.get(scroller, scroller.getClass(), "mRampDownDuration")))) {
                        LibraryAccess.set(autoScroller, AutoScrollHelper.class, "mAnimating", false);
                        return;
                    } else if (!((Boolean) LibraryAccess.call(autoScroller, AutoScrollHelper.class, "shouldAnimate", new Class[0]))) {
                        LibraryAccess.set(autoScroller, AutoScrollHelper.class, "mAnimating", false);
                        return;
                    } else {
                        // A pending cancel sends the target a synthetic cancel touch event, so it
                        // drops the gesture it was tracking before scrolling begins. The event is
                        // recycled right after dispatch.
                        if (((Boolean) LibraryAccess.get(autoScroller, AutoScrollHelper.class, "mNeedsCancel"))) {
                            LibraryAccess.set(autoScroller, AutoScrollHelper.class, "mNeedsCancel", false);
                            long uptime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A zero delta clock means the reset step above never ran, and that case
                        // is treated as fatal.
                        if (((Long) LibraryAccess.get(scroller, scroller.getClass(), "mDeltaTime")) == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = (Float) LibraryAccess.call(scroller, scroller.getClass(), "getValueAt", new Class[]{long.class}, now);
                        // Measures the time since the previous frame, then moves the delta clock
                        // to now, so the next frame counts only its own interval.
                        long deltaElapsed = now - ((Long) LibraryAccess.get(scroller, scroller.getClass(), "mDeltaTime"));
                        LibraryAccess.set(scroller, scroller.getClass(), "mDeltaTime", now);
                        // Scales velocity by 4v - 4v², which is 0 at v=0 and v=1 and peaks at 1
                        // for v=0.5. For example, 16 ms elapsed with v=0.25 (factor 0.75) and a
                        // velocity of 2 px/ms scrolls 24 px. Only the vertical axis moves, because
                        // the horizontal delta is passed as 0.
                        autoScroller.scrollTargetBy(0, (int) (deltaElapsed * (value * 4.0f + (-4.0f) * value * value) * ((Float) LibraryAccess.get(scroller, scroller.getClass(), "mTargetVelocityY"))));
                        WeakHashMap weakHashMap = ButtonTintHelper.trackedViews;
                        // Posts this same runnable for the next animation frame, keeping the loop
                        // alive until one of the stop checks returns.
                        targetView.postOnAnimation(this);
                        return;
                    }
                }
                // When the helper is not animating, the loop ends without posting again.
                return;
            case 1:
                // The served BottomSheetBehavior's settling tracker (a private inner class).
                Object settleTracker = obj;
                Class<?> trackerClass = settleTracker.getClass();
                // Works on the settling tracker of a BottomSheetBehavior and first clears its
                // posted flag, since this run is the one that was posted.
                LibraryAccess.set(settleTracker, trackerClass, "isContinueSettlingRunnablePosted", false);
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) LibraryAccess.get(settleTracker, trackerClass, "this$0");
                ViewDragHelper dragController = (ViewDragHelper) LibraryAccess.get(bottomSheetBehavior, BottomSheetBehavior.class, "viewDragHelper");
                // While the drag helper still reports settling, the target state goes back to the
                // tracker so settling continues. A null helper counts as finished.
                if (dragController != null && dragController.continueSettling(true)) {
                    LibraryAccess.call(settleTracker, trackerClass, "continueSettlingToState", new Class[]{int.class}, LibraryAccess.get(settleTracker, trackerClass, "targetState"));
                    return;
                } else {
                    // After settling ends, the target state is committed only if the behavior is
                    // still in state 2. Any other state is left unchanged.
                    if ((Integer) LibraryAccess.get(bottomSheetBehavior, BottomSheetBehavior.class, "state") == 2) {
                        LibraryAccess.call(bottomSheetBehavior, BottomSheetBehavior.class, "setStateInternal", new Class[]{int.class}, LibraryAccess.get(settleTracker, trackerClass, "targetState"));
                        return;
                    }
                    return;
                }
            case 2:
                // Dismisses the dialog immediately and swallows only two exceptions, matched by
                // their exact message text: one about acting after onSaveInstanceState and one
                // about a null host callback. Any other exception, or these two with different
                // wording, is rethrown.
                try {
                    DismissibleDialog.dismissNow((DismissibleDialog) obj);
                    return;
                } catch (IllegalStateException stateException) {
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
                // Passes the fragment's stored dialog to its dismiss listener, reading both from
                // private DialogFragment fields.
                DialogFragment dialogFragment = (DialogFragment) obj;
                ((DialogInterface.OnDismissListener) LibraryAccess.get(dialogFragment, DialogFragment.class, "mOnDismissListener")).onDismiss((Dialog) LibraryAccess.get(dialogFragment, DialogFragment.class, "mDialog"));
                return;
            case 4:
                PopupListView popupListView = (PopupListView) obj;
                // Drops the reference to this posted hover job before the drawable state is
                // refreshed.
                popupListView.hoverRunnable = null;
                popupListView.drawableStateChanged();
                return;
            case 5:
                ((DeferredActionTarget) obj).runDeferredAction();
                return;
            case 6:
                // The served RecyclerView's fast scroller (a package-private class).
                Object indicator = obj;
                // Hides the fast scroller. Only state 1, whose animator is cancelled first, or
                // state 2 leads to a fade; any other state returns untouched.
                ValueAnimator valueAnimator = (ValueAnimator) LibraryAccess.get(indicator, indicator.getClass(), "mShowHideAnimator");
                int state = (Integer) LibraryAccess.get(indicator, indicator.getClass(), "mAnimationState");
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // Moves to state 3 and animates from the current animated value down to 0 over 500
                // ms. A show interrupted at 0.4 therefore fades from 0.4 to 0 over the full 500
                // ms.
                LibraryAccess.set(indicator, indicator.getClass(), "mAnimationState", 3);
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 7:
                Fragment fragment = (Fragment) obj;
                // Fires the transition-start callback with false only when the fragment has
                // animation info.
                if (LibraryAccess.get(fragment, Fragment.class, "mAnimationInfo") != null) {
                    LibraryAccess.call(fragment, Fragment.class, "callStartTransitionListener", new Class[]{boolean.class}, false);
                    return;
                }
                return;
            case 8:
                ((FragmentManager) obj).executePendingTransactions();
                return;
            case 9:
                LifecycleEnforcer lifecycleEnforcer = (LifecycleEnforcer) obj;
                // Clears the posted flag before update(), which marks that no run is queued any
                // more.
                lifecycleEnforcer.updatePosted = false;
                lifecycleEnforcer.update();
                return;
            case 10:
                ItemTouchHelper itemTouchHelper = (ItemTouchHelper) obj;
                // Repeats ItemTouchHelper's drag auto-scroll. While an item is selected, it
                // measures how far the dragged item lies past the list's padded edges, scrolls by
                // an interpolated amount and posts itself again.
                ItemTouchHelper.Callback touchCallback = (ItemTouchHelper.Callback) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mCallback");
                if (((RecyclerView.ViewHolder) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelected")) != null) {
                    long currentTime = System.currentTimeMillis();
                    long lastScrollTime = ((Long) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mDragScrollStartTimeInMs"));
                    // Long.MIN_VALUE marks that no scroll run is in progress, which leaves elapsed
                    // at 0. Otherwise elapsed is the time since the current scroll run began.
                    if (lastScrollTime != Long.MIN_VALUE) {
                        elapsed = currentTime - lastScrollTime;
                    }
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getLayoutManager();
                    Rect rect = ((Rect) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mTmpRect"));
                    // Creates and stores the temp rect lazily, so the later mTmpRect reads below
                    // get this same object, filled with the decoration insets.
                    if (rect == null) {
                        rect = new Rect();
                        LibraryAccess.set(itemTouchHelper, ItemTouchHelper.class, "mTmpRect", rect);
                    }
                    layoutManager.calculateItemDecorationsForChild(((RecyclerView.ViewHolder) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelected")).itemView, rect);
                    int scrollX;
                    if (layoutManager.canScrollHorizontally()) {
                        // When dragging left, a negative left overflow is kept: start 10 and dx
                        // -20 give curX -10, and with inset 0 and padding 8 that is -18. When
                        // dragging right, the right-edge overflow is used, clamped up to 0. With
                        // no horizontal movement the result is 0.
                        int curX = (int) (((Float) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelectedStartX")) + ((Float) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mDx")));
                        scrollX = curX - ((Rect) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mTmpRect")).left - ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getPaddingLeft();
                        float horizontalDelta = ((Float) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mDx"));
                        if (!(horizontalDelta < 0.0f) || scrollX >= 0) {
                            if (horizontalDelta > 0.0f) {
                                scrollX = ((RecyclerView.ViewHolder) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelected")).itemView.getWidth() + curX + ((Rect) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mTmpRect")).right
                                        - (((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getWidth() - ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getPaddingRight());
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
                    if (layoutManager.canScrollVertically()) {
                        // The vertical axis uses the same rules with the top and bottom edges, and
                        // scrollY stays 0 unless an overflow case sets it.
                        int curY = (int) (((Float) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelectedStartY")) + ((Float) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mDy")));
                        int topOverflow = curY - ((Rect) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mTmpRect")).top - ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getPaddingTop();
                        float verticalDelta = ((Float) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mDy"));
                        if (verticalDelta < 0.0f && topOverflow < 0) {
                            scrollY = topOverflow;
                        } else if (verticalDelta > 0.0f) {
                            int bottomOverflow = ((RecyclerView.ViewHolder) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelected")).itemView.getHeight() + curY + ((Rect) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mTmpRect")).bottom
                                    - (((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getHeight() - ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getPaddingBottom());
                            if (bottomOverflow > 0) {
                                scrollY = bottomOverflow;
                            }
                        }
                    }
                    // Each non-zero overflow goes through the callback's
                    // interpolateOutOfBoundsScroll together with the item size, the list size and
                    // the elapsed time.
                    if (scrollX != 0) {
                        RecyclerView horizontalView = ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView"));
                        int itemWidth = ((RecyclerView.ViewHolder) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelected")).itemView.getWidth();
                        ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getWidth();
                        scrollX = touchCallback.interpolateOutOfBoundsScroll(horizontalView, itemWidth, scrollX, horizontalView.getWidth(), elapsed);
                    }
                    if (scrollY != 0) {
                        RecyclerView verticalView = ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView"));
                        int itemHeight = ((RecyclerView.ViewHolder) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelected")).itemView.getHeight();
                        ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).getHeight();
                        scrollY = touchCallback.interpolateOutOfBoundsScroll(verticalView, itemHeight, scrollY, verticalView.getHeight(), elapsed);
                    }
                    // With nothing to scroll, it resets the start time to the sentinel and stops
                    // without posting again.
                    if (scrollX == 0 && scrollY == 0) {
                        LibraryAccess.set(itemTouchHelper, ItemTouchHelper.class, "mDragScrollStartTimeInMs", Long.MIN_VALUE);
                        return;
                    }
                    // Starts the scroll clock only on the first scrolling frame, so elapsed keeps
                    // growing across the following frames.
                    if (((Long) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mDragScrollStartTimeInMs")) == Long.MIN_VALUE) {
                        LibraryAccess.set(itemTouchHelper, ItemTouchHelper.class, "mDragScrollStartTimeInMs", currentTime);
                    }
                    ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).scrollBy(scrollX, scrollY);
                    RecyclerView.ViewHolder selectedHolder = ((RecyclerView.ViewHolder) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mSelected"));
                    if (selectedHolder != null) {
                        // After the list moves, the helper checks whether the dragged item should
                        // swap places with a neighbour.
                        LibraryAccess.call(itemTouchHelper, ItemTouchHelper.class, "moveIfNecessary", new Class[]{RecyclerView.ViewHolder.class}, selectedHolder);
                    }
                    ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView")).removeCallbacks(((Runnable) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mScrollRunnable")));
                    // Removes any queued copy of the helper's own scroll runnable and posts this
                    // one for the next frame. The loop goes on until no item is selected or both
                    // amounts come out as 0.
                    View scrollingView = ((RecyclerView) LibraryAccess.get(itemTouchHelper, ItemTouchHelper.class, "mRecyclerView"));
                    WeakHashMap weakHashMap3 = ButtonTintHelper.trackedViews;
                    scrollingView.postOnAnimation(this);
                    return;
                }
                return;
            case 11:
                LiveData liveData = (LiveData) obj;
                Object pending = null;
                // Under the data lock it takes the pending value and resets it to NOT_SET, so a
                // later post starts a fresh pending value. setValue then runs outside the lock.
                synchronized (LibraryAccess.get(liveData, LiveData.class, "mDataLock")) {
                    pending = LibraryAccess.get(liveData, LiveData.class, "mPendingData");
                    LibraryAccess.set(liveData, LiveData.class, "mPendingData", LibraryAccess.get(null, LiveData.class, "NOT_SET"));
                }
                LibraryAccess.call(liveData, LiveData.class, "setValue", new Class[]{Object.class}, pending);
                return;
            case 12:
                // The served media3 ProgressiveMediaPeriod (a package-private class).
                Object loader = obj;
                // Resets every sample queue with true. When a queue holds a DRM session, the
                // session is released through the queue's event dispatcher, and both the session
                // and the downstream format are cleared.
                for (SampleQueue sampleBuffer : (SampleQueue[]) LibraryAccess.get(loader, loader.getClass(), "sampleQueues")) {
                    sampleBuffer.reset(true);
                    DrmSession session = (DrmSession) LibraryAccess.get(sampleBuffer, SampleQueue.class, "currentDrmSession");
                    if (session != null) {
                        session.release((DrmSessionEventListener.EventDispatcher) LibraryAccess.get(sampleBuffer, SampleQueue.class, "drmEventDispatcher"));
                        LibraryAccess.set(sampleBuffer, SampleQueue.class, "currentDrmSession", null);
                        LibraryAccess.set(sampleBuffer, SampleQueue.class, "downstreamFormat", null);
                    }
                }
                Object conversionBuffer = LibraryAccess.get(loader, loader.getClass(), "progressiveMediaExtractor");
                Extractor streamExtractor = (Extractor) LibraryAccess.get(conversionBuffer, conversionBuffer.getClass(), "extractor");
                // Releases and forgets the extractor if one exists. The extractor input reference
                // is cleared in either case.
                if (streamExtractor != null) {
                    streamExtractor.release();
                    LibraryAccess.set(conversionBuffer, conversionBuffer.getClass(), "extractor", null);
                }
                LibraryAccess.set(conversionBuffer, conversionBuffer.getClass(), "extractorInput", null);
                return;
            case 13:
                View view = (View) obj;
                WeakHashMap weakHashMap2 = ButtonTintHelper.trackedViews;
                // Asks for window insets to be dispatched to the view again.
                ViewCompat.requestApplyInsets(view);
                return;
            case 14:
                MorseKeyboardView morseKeyboardView = (MorseKeyboardView) obj;
                // Repeat-delete tick. It runs only while the delete key is still pressed and input
                // can be handled; otherwise repeating stops.
                if (morseKeyboardView.deletePressed && ((Boolean) morseKeyboardView.canHandleInput.invoke()).booleanValue()) {
                    morseKeyboardView.deleteRepeated = true;
                    morseKeyboardView.performKeyFeedback.invoke();
                    MorseInputState inputBuffer = morseKeyboardView.inputState;
                    // With an empty signal, onDeleteRepeat(true) is reported only once, guarded by
                    // deleteRepeatNotified, and no further tick is scheduled.
                    if (inputBuffer.signal.length() == 0) {
                        if (!morseKeyboardView.deleteRepeatNotified) {
                            morseKeyboardView.deleteRepeatNotified = true;
                            morseKeyboardView.getOnDeleteRepeat().invoke(Boolean.TRUE);
                            return;
                        }
                        return;
                    }
                    // Removes one character per tick and publishes the new signal. For example,
                    // ".-." becomes ".-", then ".", then empty, after which the next tick takes
                    // the branch above.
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
                ViewGroup viewGroup = ((PreferenceFragmentCompat) obj).getListView();
                // Tells the list view that a focusable view is available, so it can take focus.
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 16:
                // Empties the preference group's id recycle cache.
                synchronized (this) {
                    ((SimpleArrayMap) LibraryAccess.get(obj, PreferenceGroup.class, "mIdRecycleCache")).clear();
                }
                return;
            case 17:
                // Calls the adapter's private updatePreferences.
                LibraryAccess.call(obj, PreferenceGroupAdapter.class, "updatePreferences", new Class[0]);
                return;
            case 18:
                ObservableEditText observableEditText = (ObservableEditText) LibraryAccess.get(obj, PreviewFrameView.class, "hexValueView");
                // A missing hex field is reported as an uninitialized property by name. Otherwise
                // the cursor moves to the end of the field's text.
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
                // Runs the wrapped job and logs any Exception instead of letting it escape. Errors
                // are not caught and still propagate.
                try {
                    ((Runnable) obj).run();
                    return;
                } catch (Exception executionError) {
                    Log.e("Executor", "Background execution failure.", executionError);
                    return;
                }
            case 20:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) obj;
                // Shows the soft keyboard only when a show request is pending, then clears the
                // flag so each request is served once.
                if ((Boolean) LibraryAccess.get(searchAutoComplete, SearchView.SearchAutoComplete.class, "mHasPendingShowSoftInputRequest")) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    LibraryAccess.set(searchAutoComplete, SearchView.SearchAutoComplete.class, "mHasPendingShowSoftInputRequest", false);
                    return;
                }
                return;
            case 21:
                // Runs the layout manager's private gap check.
                LibraryAccess.call(obj, StaggeredGridLayoutManager.class, "checkForGaps", new Class[0]);
                return;
            case 22:
                // Simulates a tap on the end icon, then jumps its drawables to their current state
                // so no press animation is left running.
                Object endLayout = LibraryAccess.get(obj, TextInputLayout.class, "endLayout");
                View view2 = (View) LibraryAccess.get(endLayout, endLayout.getClass(), "endIconView");
                view2.performClick();
                view2.jumpDrawablesToCurrentState();
                return;
            case 23:
                ActionMenuView actionMenuView = (ActionMenuView) LibraryAccess.get(obj, Toolbar.class, "mMenuView");
                // Opens the overflow menu only when both the menu view and its presenter exist.
                if (actionMenuView != null) {
                    Object presenter = LibraryAccess.get(actionMenuView, ActionMenuView.class, "mPresenter");
                    if (presenter != null) {
                        LibraryAccess.call(presenter, presenter.getClass(), "showOverflowMenu", new Class[0]);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                // Resets the drag helper's state to 0 through its private setter.
                LibraryAccess.call(obj, ViewDragHelper.class, "setDragState", new Class[]{int.class}, 0);
                return;
            case 25:
                ViewPager viewPager = (ViewPager) obj;
                // Sets the pager's scroll state to 0 before populate() lays out its pages.
                LibraryAccess.call(viewPager, ViewPager.class, "setScrollState", new Class[]{int.class}, 0);
                LibraryAccess.call(viewPager, ViewPager.class, "populate", new Class[0]);
                return;
            case 26:
                ((ClientRequest) obj).execute();
                return;
            case 27:
                // Renames the client's session to its class name followed by a note that it is
                // disconnecting because it was signed out.
                KeyboardSessionState keyboardSessionState = ((ClientRequest) ((MessageWriter) obj).delegate).session;
                keyboardSessionState.setName(keyboardSessionState.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            // Delivers to the callback a ConnectionResult with code 4 and no resolution or
            // message.
            case 28:
                ((ResultDispatcher) obj).callback.deliver(new ConnectionResult(4, null, null));
                return;
            default:
                // Any opcode with no case throws a NullPointerException here.
                throw null;
        }
    }
}
