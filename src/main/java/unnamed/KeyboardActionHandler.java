/*
 * Routes one Function1 callback to one of many behaviors, chosen by the kind byte. The receiver
 * bound through FunctionReferenceImpl is cast to whatever type the selected case needs. Kinds 0,
 * 4, 5 and 6 drive movable, resizable panels from touch events: they collect each pointer's
 * position by id and feed a GestureSession, which turns pointer movement into Bounds within limits
 * and minimum sizes. Kinds 4 to 6 then store the final position as a fraction of free travel, and
 * the size in dp, in SharedPreferences. Other kinds commit or correct text through IMEService,
 * start dictation, render inline suggestions, forward Room table invalidations and react to
 * settings and macro editor events. Kind 16 moves keyboard views into a split overlay, or puts
 * them back from what the apply step captured; the class keeps no state beyond kind, so everything
 * it changes lives on the receiver.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.inline.InlineContentView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.core.ui.font.KeyboardFontApplicator;
import com.obvino.core.ui.font.KeyboardFontSnapshot;
import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UnitTargetSettingsFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One callback object whose behavior is chosen by kind. invoke casts both the receiver and the
 * argument to the types that kind expects, so a mismatched pair fails with ClassCastException at
 * call time. Every branch ends by returning Unit.INSTANCE.
 */
public final class KeyboardActionHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch of invoke that runs. Kinds 0 through 27 have their own cases, and any
     * other value falls to the default branch, which treats the argument as a list position in a
     * UnitTargetSettingsFragment. The receiver held by the superclass must be the type that branch
     * casts it to, or invoke throws ClassCastException.
     */
    public final byte kind;

    /**
     * Always names IMEService as owner, with arity 1 and flags 0. Only the function name and
     * signature depend on kind, which fits kinds 17 and 18, whose branches call activateSplitInput
     * and saveSplitInput on an IMEService receiver.
     */
    public KeyboardActionHandler(Object receiver, byte kind) {
        // kind 18 references saveSplitInput, every other kind references activateSplitInput
        super(1, receiver, IMEService.class,
                kind == 18 ? "saveSplitInput" : "activateSplitInput",
                kind == 18
                        ? "saveSplitInput(Lcom/example/markdownhelperkeyboard/ime_service/split_keyboard/SplitSlot;)V"
                        : "activateSplitInput(Lcom/example/markdownhelperkeyboard/ime_service/split_keyboard/SplitSlot;)V",
                0);
        this.kind = kind;
    }

    /**
     * Arity, receiver, owner, name, signature and flags go unchanged to FunctionReferenceImpl, and
     * only kind is kept here. Nothing checks that the kind agrees with the function that is named.
     */
    public KeyboardActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * A non-null overlay moves the top list, tabs, container and side list into it. A null overlay
     * undoes that and puts back everything that was captured. When keyboardBinding is null nothing
     * happens, and Unit.INSTANCE is still returned.
     */
    private final Object applySplitLayout(Object obj) {
        // A null argument passes the cast and selects the restore path below. A non-null argument
        // that is not a LinearLayout throws ClassCastException before anything changes.
        LinearLayout overlay = (LinearLayout) obj;
        IMEService service = (IMEService) this.receiver;
        LayoutChangeDispatcher layoutChangeListener = service.layoutChangeListener;
        MutableStateFlow splitModeFlow = service.splitModeFlow;
        // Without a keyboardBinding both paths are skipped, together with the tracker update, the
        // clearing of pending requests and the layout request at the end.
        ImeWindowBinding binding = service.keyboardBinding;
        if (binding != null) {
            ShapeableImageView imageView = binding.imageView;
            RecyclerView mainList = binding.mainList;
            RecyclerView sideList = binding.sideList;
            // Runs before either path, so applying and restoring both start from the state
            // resetLayoutState leaves.
            service.resetLayoutState();
            if (overlay == null) {
                Boolean enabled = Boolean.TRUE;
                splitModeFlow.getClass();
                splitModeFlow.setValue(enabled);
                // The layout listener the apply path adds to mainList is removed first, so later
                // layout passes of mainList no longer reach layoutChangeListener during the
                // restore.
                mainList.removeOnLayoutChangeListener(layoutChangeListener);
                SplitLayoutState state = service.splitState;
                if (state != null) {
                    View root = state.root;
                    // applied guards the restore. A state that was never applied, or was already
                    // restored, is left untouched here and only dropped when splitState is cleared
                    // below.
                    if (state.applied) {
                        state.refresh();
                        // scrollBarState holds the vertical and horizontal flags as first and
                        // second. The apply path read them from mainList, and here they are
                        // written to state.root.
                        root.setVerticalScrollBarEnabled((Boolean) state.scrollBarState.getFirst());
                        root.setHorizontalScrollBarEnabled((Boolean) state.scrollBarState.getSecond());
                        // Only a RecyclerView root can carry the scroll listener, so roots of any
                        // other type skip its removal.
                        RecyclerView rootList = root instanceof RecyclerView ? (RecyclerView) root : null;
                        if (rootList != null) {
                            rootList.removeOnScrollListener(state.scrollListener);
                        }
                        // Each captured view gets its captured drawable back, including null for
                        // views that had no background when split was applied.
                        for (Pair pair : (List<Pair>) state.backgrounds) {
                            ((View) pair.component1()).setBackground((Drawable) pair.component2());
                        }
                        View tabsView = state.tabsView;
                        // Tab restoration needs a TabLayout. Each saved custom view, possibly
                        // null, goes back to the tab at the same index, and an index for which
                        // getTabAt gives no tab is skipped.
                        TabLayout tabLayout = tabsView instanceof TabLayout ? (TabLayout) tabsView : null;
                        if (tabLayout != null) {
                            Iterator iterator = state.tabViews.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                Object item = iterator.next();
                                int next = index + 1;
                                // index counts with the iteration; this check only reports the
                                // counter overflowing int, and the throw after it is never
                                // reached.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                View customView = (View) item;
                                TabLayout.Tab tab = tabLayout.getTabAt(index);
                                if (tab != null) {
                                    tab.setCustomView(customView);
                                }
                                index = next;
                            }
                            // Indicator, mode, gravity and ripple color return to the values read
                            // from the tabs when split was applied.
                            tabLayout.setSelectedTabIndicator(state.tabIndicator);
                            tabLayout.setTabMode(state.tabMode);
                            tabLayout.setTabGravity(state.tabGravity);
                            tabLayout.setTabRippleColor(state.tabRippleColor);
                        }
                        // Each (view, Rect) pair in paddings is reapplied as that view's left,
                        // top, right and bottom padding.
                        for (Pair pair : (List<Pair>) state.paddings) {
                            View paddedView = (View) pair.component1();
                            Rect padding = (Rect) pair.component2();
                            paddedView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                        }
                        // Emptying the lists and clearing overlayView means a second pass over the
                        // same state finds nothing left to reapply.
                        List empty = CollectionsKt.emptyList();
                        state.paddings = empty;
                        state.backgrounds = empty;
                        state.tabViews = empty;
                        View overlayView = state.overlayView;
                        if (overlayView != null) {
                            // Detaches the layout listener the apply path attached to the overlay.
                            overlayView.removeOnLayoutChangeListener(state.overlayListener);
                        }
                        state.overlayView = null;
                        View listView = state.listView;
                        RecyclerView recyclerView = listView instanceof RecyclerView ? (RecyclerView) listView : null;
                        if (recyclerView != null) {
                            // The observer is unregistered from whichever adapter listView holds
                            // at this moment. The getAdapter call is then repeated to check for a
                            // SelectionAdapter.
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.unregisterAdapterDataObserver(state.adapterObserver);
                            }
                            RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
                            SelectionAdapter selectionAdapter = currentAdapter instanceof SelectionAdapter ? (SelectionAdapter) currentAdapter : null;
                            // Selection mode, switched on when split was applied, is turned off,
                            // and every item is rebound so it redraws without it. For example, 12
                            // items give notifyItemRangeChanged(0, 12).
                            if (selectionAdapter != null && selectionAdapter.selectionMode) {
                                selectionAdapter.selectionMode = false;
                                selectionAdapter.notifyItemRangeChanged(0, selectionAdapter.getItemCount());
                            }
                            // The manager that the single-column grid replaced comes back, and the
                            // instance state saved from it is handed back to it. The list's
                            // vertical scroll bar flag is restored as well.
                            recyclerView.setLayoutManager(state.savedLayoutManager);
                            RecyclerView.LayoutManager previousManager = state.savedLayoutManager;
                            if (previousManager != null) {
                                previousManager.onRestoreInstanceState(state.savedLayoutState);
                            }
                            recyclerView.setVerticalScrollBarEnabled(state.savedVerticalScroll);
                        }
                        state.savedLayoutManager = null;
                        state.savedLayoutState = null;
                        // Every slot view is detached from its current parent before any is
                        // re-added. addView throws IllegalStateException for a child that still
                        // has a parent, and detaching first also keeps removals from shifting
                        // indices used by later inserts.
                        for (ViewSlot slot : (List<ViewSlot>) state.slots) {
                            ViewParent parent = slot.view.getParent();
                            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                            if (group != null) {
                                group.removeView(slot.view);
                            }
                        }
                        // Slots are re-added in the order KeyComparator with kind 5 gives. A saved
                        // index larger than the parent's current child count is cut to that count,
                        // so the view is appended. For example, index 3 in a parent with 2
                        // children is added at 2.
                        for (ViewSlot slot : (List<ViewSlot>) kotlin.collections.CollectionsKt.sortedWith(state.slots, new KeyComparator((byte) 5))) {
                            ViewGroup parent = slot.parent;
                            View slotView = slot.view;
                            int index = slot.index;
                            int childCount = parent.getChildCount();
                            if (index > childCount) {
                                index = childCount;
                            }
                            parent.addView(slotView, index, slot.layoutParams);
                        }
                        // The root's height goes back to savedHeight, which the apply path read
                        // from mainList's layout params before moving any views.
                        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                        layoutParams.height = state.savedHeight;
                        root.setLayoutParams(layoutParams);
                        state.slots = empty;
                        state.applied = false;
                    }
                }
                // splitState is dropped whether or not it had been applied, so a later apply
                // builds a fresh state.
                service.splitState = null;
                ExecutorHolder candidateAdapter = service.candidateAdapter;
                // A non-zero selectedIndex on the candidate adapter is reset to 0 with a full
                // rebind. At 0 nothing is rebound.
                if (candidateAdapter != null && candidateAdapter.selectedIndex != 0) {
                    candidateAdapter.selectedIndex = 0;
                    candidateAdapter.notifyDataSetChanged();
                }
                CandidateState candidateState = service.candidateState;
                CandidateListHolder holder = candidateState instanceof CandidateListHolder ? (CandidateListHolder) candidateState : null;
                Collection candidates;
                int visibility;
                // 0 is View.VISIBLE and 8 is View.GONE. The image stays visible only when
                // candidateState is a CandidateListHolder whose candidates collection is non-null
                // and non-empty.
                if (holder != null && (candidates = holder.candidates) != null && !candidates.isEmpty()) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                imageView.setVisibility(visibility);
                RecyclerView.LayoutManager savedManager = service.savedLayoutManager;
                // sideList gets back the layout manager saved on the service when split was
                // applied, or keeps its current one when none was saved. The recycled pool is
                // cleared so view holders built for the other layout are not reused.
                sideList.setLayoutManager(savedManager == null ? sideList.getLayoutManager() : savedManager);
                sideList.getRecycledViewPool().clear();
                service.savedLayoutManager = null;
                // defaultDrawable is read through getValue, so the image gets whatever that holder
                // supplies at this moment.
                imageView.setImageDrawable((Drawable) service.defaultDrawable.getValue());
            } else {
                // Applying while split mode is already active does nothing, so views that are
                // already in an overlay are not captured a second time.
                if (service.isSplitModeActive()) {
                    return Unit.INSTANCE;
                }
                Boolean enabled = Boolean.TRUE;
                splitModeFlow.getClass();
                splitModeFlow.setValue(enabled);
                // bindSplitViews runs before the side list's manager is saved and before any view
                // moves.
                service.bindSplitViews(binding, true);
                // Kept on the service rather than in the new state, so the restore path can put it
                // back after splitState is cleared.
                service.savedLayoutManager = sideList.getLayoutManager();
                RecyclerView topList = binding.topList;
                TabLayout tabs = binding.tabs;
                ConstraintLayout container = binding.container;
                SplitLayoutState state = new SplitLayoutState(topList, tabs, container, mainList, sideList);
                // Alpha is 0 when splitBackgroundEnabled equals TRUE, and 255 otherwise, including
                // when it is null or FALSE.
                state.setAlpha(Intrinsics.areEqual(service.splitBackgroundEnabled, enabled) ? 0 : 255);
                KeyboardFontApplicator applicator = KeyboardFontApplicator.INSTANCE;
                // A single process-wide font snapshot is stored on the state and applied to the
                // tabs. getClass throws if the applicator returns null.
                KeyboardFontSnapshot processSnapshot = applicator.getProcessSnapshot();
                processSnapshot.getClass();
                state.fontSnapshot = processSnapshot;
                applicator.applyToKeyboardViews(tabs, processSnapshot);
                // Capturing and moving run only while applied is false, and they end by setting it
                // to true.
                if (!state.applied) {
                    state.savedHeight = mainList.getLayoutParams().height;
                    // Parent, index and layout params of all four views are recorded before any
                    // view is removed, because each removal shifts the indices of later siblings
                    // in the same parent. For example, two siblings at 0 and 1 would both read as
                    // 0 if the first were removed before the second was recorded.
                    Iterable views = CollectionsKt.listOf(new View[]{topList, tabs, container, sideList});
                    ArrayList slots = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(views, 10));
                    for (View view : (Iterable<View>) views) {
                        ViewParent parent = view.getParent();
                        // getClass on the parent throws NullPointerException for a view with no
                        // parent, so all four views must be attached when split is applied.
                        parent.getClass();
                        ViewGroup group = (ViewGroup) parent;
                        ViewParent sameParent = view.getParent();
                        sameParent.getClass();
                        int indexOfChild = ((ViewGroup) sameParent).indexOfChild(view);
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.getClass();
                        slots.add(new ViewSlot(view, group, indexOfChild, layoutParams));
                    }
                    state.slots = slots;
                    // All four views leave their old parents before any is added to the overlay,
                    // because addView throws for a child that still has a parent.
                    for (View view : (Iterable<View>) views) {
                        ViewParent parent = view.getParent();
                        parent.getClass();
                        ((ViewGroup) parent).removeView(view);
                    }
                    // the container fills the remaining space, the side list collapses
                    for (View view : (Iterable<View>) views) {
                        int height = !Intrinsics.areEqual(view, container) && !Intrinsics.areEqual(view, sideList) ? view.getLayoutParams().height : 0;
                        float weight = Intrinsics.areEqual(view, container) ? 1.0F : 0.0F;
                        // A width of -1 is MATCH_PARENT. The top list and tabs keep their own
                        // height with weight 0, the container gets height 0 and weight 1, and the
                        // side list gets height 0 and weight 0.
                        overlay.addView(view, new LinearLayout.LayoutParams(-1, height, weight));
                    }
                    state.applied = true;
                    state.overlayView = overlay;
                    // The top list's original manager and its saved instance state are kept for
                    // the restore path. A one-column GridLayoutManager then replaces it, with the
                    // vertical scroll bar shown.
                    RecyclerView.LayoutManager layoutManager = topList.getLayoutManager();
                    state.savedLayoutManager = layoutManager;
                    state.savedLayoutState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
                    state.savedVerticalScroll = topList.isVerticalScrollBarEnabled();
                    topList.setLayoutManager(new GridLayoutManager(topList.getContext(), 1));
                    topList.setVerticalScrollBarEnabled(true);
                    RecyclerView.Adapter adapter = topList.getAdapter();
                    SelectionAdapter selectionAdapter = adapter instanceof SelectionAdapter ? (SelectionAdapter) adapter : null;
                    // Selection mode is switched on only if it was off, then all items rebind so
                    // they draw with it.
                    if (selectionAdapter != null && !selectionAdapter.selectionMode) {
                        selectionAdapter.selectionMode = true;
                        selectionAdapter.notifyItemRangeChanged(0, selectionAdapter.getItemCount());
                    }
                    RecyclerView.Adapter currentAdapter = topList.getAdapter();
                    if (currentAdapter != null) {
                        // The adapter observer and the overlay layout listener added here are the
                        // ones the restore path removes.
                        currentAdapter.registerAdapterDataObserver(state.adapterObserver);
                    }
                    overlay.addOnLayoutChangeListener(state.overlayListener);
                    // The flags are read from mainList and stored as (vertical, horizontal); the
                    // restore path applies them to state.root.
                    Boolean verticalScroll = mainList.isVerticalScrollBarEnabled();
                    Boolean horizontalScroll = mainList.isHorizontalScrollBarEnabled();
                    state.scrollBarState = new Pair<>(verticalScroll, horizontalScroll);
                    // Backgrounds of the same four views are captured as (view, drawable) pairs,
                    // so the restore path can reapply them even where the drawable is null.
                    Iterable backgroundViews = CollectionsKt.listOf(new View[]{topList, tabs, container, sideList});
                    ArrayList backgrounds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(backgroundViews, 10));
                    for (View view : (Iterable<View>) backgroundViews) {
                        Drawable background = view.getBackground();
                        backgrounds.add(new Pair(view, background));
                    }
                    state.backgrounds = backgrounds;
                    // The restore path removes this listener through state.root, and only when
                    // that root is a RecyclerView.
                    mainList.addOnScrollListener(state.scrollListener);
                    state.tabMode = tabs.getTabMode();
                    state.tabGravity = tabs.getTabGravity();
                    state.tabIndicator = tabs.getTabSelectedIndicator();
                    // A ripple color registered in TabColorRegistry for these tabs takes
                    // precedence over the color the tabs report. The tabs' own value is used when
                    // there is no entry or the entry's rippleColor is null.
                    TabColorState colorState = (TabColorState) TabColorRegistry.colors.get(tabs);
                    ColorStateList rippleColor;
                    if (colorState == null || (rippleColor = colorState.rippleColor) == null) {
                        rippleColor = tabs.getTabRippleColor();
                    }
                    state.tabRippleColor = rippleColor;
                    // There is one entry for each tab index from 0 to getTabCount() - 1, holding
                    // null where getTabAt gives no tab. The restore path puts them back by the
                    // same index, so 3 tabs give a list of 3 entries.
                    IntProgression tabIndices = RangesKt.until(0, tabs.getTabCount());
                    ArrayList tabViews = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tabIndices, 10));
                    Iterator iterator = tabIndices.iterator();
                    while (((kotlin.ranges.IntProgressionIterator) iterator).hasNext()) {
                        TabLayout.Tab tab = tabs.getTabAt(((kotlin.collections.IntIterator) iterator).nextInt());
                        tabViews.add(tab != null ? tab.getCustomView() : null);
                    }
                    state.tabViews = tabViews;
                    // captureState runs only after every captured field above is filled, and
                    // refresh follows it.
                    state.captureState();
                    state.refresh();
                }
                // The state is stored even when capture was skipped. The layout listener on
                // mainList is added on every apply, and the restore path removes both.
                service.splitState = state;
                mainList.addOnLayoutChangeListener(layoutChangeListener);
            }
            // The tracker is refreshed only when the split-active flag actually changes; an
            // unchanged flag causes no refresh.
            SplitTracker splitTracker = service.splitTracker;
            if (splitTracker != null) {
                boolean splitActive = service.isSplitModeActive();
                if (splitTracker.splitActive != splitActive) {
                    splitTracker.splitActive = splitActive;
                    splitTracker.refresh();
                }
            }
            // Pending split and layout requests are cleared on both paths before the binding
            // update and the layout request run.
            service.pendingSplit = null;
            service.pendingLayoutRequest = null;
            IMEService.updateSplitBinding(service, binding, null, 14);
            IMEService.requestLayoutUpdate(service, false, 3);
            // Only the restore path reattaches the binding and refreshes views afterwards.
            if (overlay == null) {
                service.attachBinding(binding);
                service.refreshViews();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj to its own type. Where a case calls getClass on the cast value, a
        // null argument throws NullPointerException before any state changes.
        switch (this.kind) {
            case 0: {
                MotionEvent event = (MotionEvent) obj;
                event.getClass();
                GestureOverlayController controller = (GestureOverlayController) this.receiver;
                controller.getClass();
                // offsets that turn view coordinates into screen coordinates
                float offsetX = event.getRawX() - event.getX();
                float offsetY = event.getRawY() - event.getY();
                IntProgression pointerIndices = RangesKt.until(0, event.getPointerCount());
                int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointerIndices, 10));
                // Positions go into a LinkedHashMap keyed by pointer id in pointer index order,
                // sized to hold at least 16 entries. Each point is the pointer's view position
                // plus the event's raw-minus-local offset. For example, getX 10 and getRawX 110
                // give an offset of 100, so a second pointer at view x 50 maps to 150.
                LinkedHashMap pointers = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                Iterator it = pointerIndices.iterator();
                while (((kotlin.ranges.IntProgressionIterator) it).hasNext()) {
                    int index = ((kotlin.collections.IntIterator) it).nextInt();
                    Integer pointerKey = event.getPointerId(index);
                    GuidePoint point = new GuidePoint(event.getX(index) + offsetX, event.getY(index) + offsetY);
                    Pair pair = new Pair<>(pointerKey, point);
                    pointers.put(pair.getFirst(), pair.getSecond());
                }
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                int actionMasked = event.getActionMasked();
                // The labeled blocks route by action. ACTION_DOWN (0) and ACTION_POINTER_DOWN (5)
                // leave pointerDown to add a pointer, while ACTION_UP (1) and ACTION_POINTER_UP
                // (6) fall into the removal code. ACTION_MOVE (2) only updates positions,
                // ACTION_CANCEL (3) finishes the gesture with false, and any other action goes
                // straight to the overlay update.
                handled: {
                    pointerDown: {
                        if (actionMasked != 0) {
                            if (actionMasked != 1) {
                                if (actionMasked == 2) {
                                    GestureSession session = controller.gestureSession;
                                    if (session != null) {
                                        controller.lastPointers = session.updatePointers(pointers);
                                    }
                                    break handled;
                                }
                                if (actionMasked == 3) {
                                    controller.finishGesture(false);
                                    break handled;
                                }
                                if (actionMasked == 5) {
                                    break pointerDown;
                                }
                                if (actionMasked != 6) {
                                    break handled;
                                }
                            }
                            // Positions are refreshed before the lifted pointer is removed, so its
                            // last location still counts. The gesture finishes with true once no
                            // active pointers remain.
                            GestureSession session = controller.gestureSession;
                            if (session != null) {
                                controller.lastPointers = session.updatePointers(pointers);
                            }
                            GestureSession current = controller.gestureSession;
                            if (current != null) {
                                current.removePointer(pointerId);
                            }
                            GestureSession remaining = controller.gestureSession;
                            if (remaining != null && remaining.activePointers.size() == 0) {
                                controller.finishGesture(true);
                            }
                            break handled;
                        }
                    }
                    // An existing session takes the current positions first, so the new pointer
                    // joins bounds that already reflect the other pointers' movement.
                    GestureSession session = controller.gestureSession;
                    if (session != null) {
                        controller.lastPointers = session.updatePointers(pointers);
                    }
                    KeyboardBaseView keyboardView = controller.keyboardView;
                    if (keyboardView == null) {
                        return Unit.INSTANCE;
                    }
                    TouchTarget target = keyboardView.targetAt(event.getX(actionIndex), event.getY(actionIndex));
                    // == binds left to right, so this compares (target == MOVE) with isMoveTarget.
                    // With isMoveTarget false, only a touch on the MOVE target is accepted; with
                    // it true, only touches on other targets are. A null target is always ignored,
                    // and these early returns also skip the overlay update.
                    if (target == null || target == TouchTarget.MOVE == controller.isMoveTarget) {
                        return Unit.INSTANCE;
                    }
                    // A gesture cannot start until lastPointers holds bounds, because they become
                    // the new session's starting bounds.
                    Bounds lastPointers = controller.lastPointers;
                    if (lastPointers == null) {
                        return Unit.INSTANCE;
                    }
                    GestureSession activeSession = controller.gestureSession;
                    // A session is created only for the first accepted pointer. Its limits are the
                    // keyboard bounds, its minimum width is 160 dp, and its minimum height is the
                    // navigation bar height plus baseHeightDp converted to pixels.
                    if (activeSession == null) {
                        Rect keyboardBounds = controller.keyboardBounds;
                        int left = keyboardBounds.left;
                        int top = keyboardBounds.top;
                        int width = keyboardBounds.width();
                        int height = controller.keyboardBounds.height();
                        Bounds limits = new Bounds(left, top, width, height);
                        int minWidth = controller.dpToPx(160);
                        int baseHeight = controller.dpToPx(controller.baseHeightDp());
                        int minHeight = controller.navBarHeight() + baseHeight;
                        activeSession = new GestureSession(lastPointers, limits, minWidth, minHeight);
                        controller.gestureSession = activeSession;
                    }
                    // getValue throws if pointerId is absent. The map was built from this event's
                    // pointers, which include the acting one.
                    activeSession.addPointer(pointerId, target, (GuidePoint) kotlin.collections.MapsKt.getValue(pointers, pointerId));
                }
                // Every action that reaches this point redraws the overlay from lastPointers,
                // provided both it and overlayView are set.
                View overlayView = controller.overlayView;
                if (overlayView != null) {
                    Bounds bounds = controller.lastPointers;
                    if (bounds != null) {
                        controller.updateOverlay(bounds, overlayView);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DictionaryCategory category = (DictionaryCategory) obj;
                category.getClass();
                // Returns whatever validate gives rather than Unit.INSTANCE, so this kind's result
                // comes from CompatibilityValidator.
                return ((CompatibilityValidator) this.receiver).validate(category);
            }
            case 2: {
                CandidateTabState state = (CandidateTabState) obj;
                state.getClass();
                ComposeBar composeBar = (ComposeBar) this.receiver;
                ViewGroup chipContainer = composeBar.candidateRow;
                // The row is cleared and rebuilt with one button for each entry of state.tabs, at
                // text size 16. -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so each button is as
                // wide as its text, as tall as the row, and has a 4 dp end margin.
                chipContainer.removeAllViews();
                for (String tab : (List<String>) state.tabs) {
                    // Each button's action is a PopupDismissAction holding the bar, that button's
                    // tab and the whole state.
                    TextView button = composeBar.createButton(tab, 16.0F, false, new PopupDismissAction(composeBar, tab, state, (byte) 0));
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
                    layoutParams.setMarginEnd(composeBar.dp(4));
                    chipContainer.addView(button, layoutParams);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ((DecodeMetrics) obj).getClass();
                return Unit.INSTANCE;
            }
            case 4: {
                MotionEvent event = (MotionEvent) obj;
                event.getClass();
                ClipboardController controller = (ClipboardController) this.receiver;
                controller.getClass();
                Context context = controller.context;
                // Builds the same map as kind 0, but recomputes the raw-minus-local offsets for
                // each pointer. They come from the event as a whole, so every pointer gets the
                // same offset.
                IntProgression pointerIndices = RangesKt.until(0, event.getPointerCount());
                int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointerIndices, 10));
                LinkedHashMap pointers = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                Iterator it = pointerIndices.iterator();
                while (((kotlin.ranges.IntProgressionIterator) it).hasNext()) {
                    int index = ((kotlin.collections.IntIterator) it).nextInt();
                    Integer pointerKey = event.getPointerId(index);
                    float offsetX = event.getRawX() - event.getX();
                    float x = event.getX(index) + offsetX;
                    float offsetY = event.getRawY() - event.getY();
                    float y = event.getY(index) + offsetY;
                    GuidePoint point = new GuidePoint(x, y);
                    Pair pair = new Pair<>(pointerKey, point);
                    pointers.put(pair.getFirst(), pair.getSecond());
                }
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                int actionMasked = event.getActionMasked();
                // Routing matches kind 0, except that move and cancel return straight away. Any
                // action other than down, up, pointer down, pointer up, move and cancel only calls
                // updateLayout.
                pointerDown: {
                    if (actionMasked != 0) {
                        if (actionMasked != 1) {
                            if (actionMasked == 2) {
                                GestureSession session = controller.gestureSession;
                                if (session != null) {
                                    controller.bounds = session.updatePointers(pointers);
                                    controller.updateLayout();
                                }
                                return Unit.INSTANCE;
                            }
                            if (actionMasked == 3) {
                                // Cancel puts back the session's initialBounds when there are any,
                                // and otherwise keeps the current bounds. It then drops the
                                // session and updates the layout.
                                GestureSession session = controller.gestureSession;
                                Bounds restored;
                                if (session == null || (restored = session.initialBounds) == null) {
                                    restored = controller.bounds;
                                }
                                controller.bounds = restored;
                                controller.gestureSession = null;
                                controller.updateLayout();
                                return Unit.INSTANCE;
                            }
                            if (actionMasked == 5) {
                                break pointerDown;
                            }
                            if (actionMasked != 6) {
                                controller.updateLayout();
                                return Unit.INSTANCE;
                            }
                        }
                        // Without a session, a lifting pointer changes nothing and does not update
                        // the layout.
                        GestureSession session = controller.gestureSession;
                        if (session != null) {
                            controller.bounds = session.updatePointers(pointers);
                            GestureSession current = controller.gestureSession;
                            if (current != null) {
                                current.removePointer(pointerId);
                            }
                            GestureSession remaining = controller.gestureSession;
                            if (remaining != null && remaining.activePointers.size() == 0) {
                                // When the last pointer lifts, position and size are saved under
                                // keys that start with prefsPrefix(). x and y are stored as
                                // fractions of the free travel, and width and height in dp. For
                                // example, a screen with left 0 and width 1080 and a 600 px wide
                                // window at x 240 store 240 / 480 = 0.5, and a width of 600 at
                                // density 2 is stored as 300.
                                Bounds bounds = controller.bounds;
                                if (bounds != null) {
                                    int height = bounds.height;
                                    int width = bounds.width;
                                    String prefix = controller.prefsPrefix();
                                    SharedPreferences.Editor editor = controller.prefs.edit();
                                    String keyX = prefix.concat("x");
                                    int x = bounds.x;
                                    Rect screenBounds = controller.screenBounds;
                                    float offsetX = x - screenBounds.left;
                                    int rangeX = screenBounds.width() - width;
                                    // When the window is as wide as the screen or wider, rangeX
                                    // drops below 1 and is raised to 1. The division then never
                                    // divides by zero, and the stored fraction equals the raw
                                    // pixel offset.
                                    SharedPreferences.Editor withX = editor.putFloat(keyX, offsetX / (rangeX < 1 ? 1 : rangeX));
                                    String keyY = prefix.concat("y");
                                    int y = bounds.y;
                                    Rect currentScreen = controller.screenBounds;
                                    float offsetY = y - currentScreen.top;
                                    int rangeY = currentScreen.height() - height;
                                    withX.putFloat(keyY, offsetY / (rangeY < 1 ? 1 : rangeY))
                                            .putFloat(prefix.concat("width"),
                                            width / context.getResources().getDisplayMetrics().density)
                                            .putFloat(prefix.concat("height"),
                                            height / context.getResources().getDisplayMetrics().density).apply();
                                }
                                // The session is dropped even when bounds are null and nothing was
                                // saved.
                                controller.gestureSession = null;
                            }
                            controller.updateLayout();
                        }
                        return Unit.INSTANCE;
                    }
                }
                // A pointer down is handled only when bounds and historyView exist, and only when
                // the target passes the same MOVE test as kind 0.
                Bounds bounds = controller.bounds;
                if (bounds != null) {
                    KeyboardBaseView targetView = controller.historyView;
                    if (targetView != null) {
                        TouchTarget target = targetView.targetAt(event.getX(actionIndex), event.getY(actionIndex));
                        if (target != null && target == TouchTarget.MOVE != controller.isMoveTarget) {
                            GestureSession session = controller.gestureSession;
                            if (session == null) {
                                Rect screenBounds = controller.screenBounds;
                                int left = screenBounds.left;
                                int top = screenBounds.top;
                                int width = screenBounds.width();
                                int height = controller.screenBounds.height();
                                Bounds limits = new Bounds(left, top, width, height);
                                // The minimum size is 200 by 240 dp, multiplied by the display
                                // density and truncated to int. Density 2.5 gives 500 by 600 px.
                                int minWidth = (int) (context.getResources().getDisplayMetrics().density * 200.0F);
                                int minHeight = (int) (context.getResources().getDisplayMetrics().density * 240.0F);
                                session = new GestureSession(bounds, limits, minWidth, minHeight);
                                controller.gestureSession = session;
                            }
                            session.addPointer(pointerId, target, (GuidePoint) kotlin.collections.MapsKt.getValue(pointers, pointerId));
                            controller.updateLayout();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                MotionEvent event = (MotionEvent) obj;
                event.getClass();
                // Follows the same flow as kind 4. cachedLayout plays the session,
                // floatingPosition the bounds, controlsView the hit-test view and
                // controller.bounds the screen area.
                FloatingCursorController controller = (FloatingCursorController) this.receiver;
                controller.getClass();
                IntProgression pointerIndices = RangesKt.until(0, event.getPointerCount());
                int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointerIndices, 10));
                LinkedHashMap pointers = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                Iterator it = pointerIndices.iterator();
                while (((kotlin.ranges.IntProgressionIterator) it).hasNext()) {
                    int index = ((kotlin.collections.IntIterator) it).nextInt();
                    Integer pointerKey = event.getPointerId(index);
                    float offsetX = event.getRawX() - event.getX();
                    float x = event.getX(index) + offsetX;
                    float offsetY = event.getRawY() - event.getY();
                    float y = event.getY(index) + offsetY;
                    GuidePoint point = new GuidePoint(x, y);
                    Pair pair = new Pair<>(pointerKey, point);
                    pointers.put(pair.getFirst(), pair.getSecond());
                }
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                int actionMasked = event.getActionMasked();
                pointerDown: {
                    if (actionMasked != 0) {
                        if (actionMasked != 1) {
                            if (actionMasked == 2) {
                                GestureSession session = controller.cachedLayout;
                                if (session != null) {
                                    controller.floatingPosition = session.updatePointers(pointers);
                                    controller.updateLayout();
                                }
                                return Unit.INSTANCE;
                            }
                            if (actionMasked == 3) {
                                GestureSession session = controller.cachedLayout;
                                Bounds restored;
                                if (session == null || (restored = session.initialBounds) == null) {
                                    restored = controller.floatingPosition;
                                }
                                controller.floatingPosition = restored;
                                controller.cachedLayout = null;
                                controller.updateLayout();
                                return Unit.INSTANCE;
                            }
                            if (actionMasked == 5) {
                                break pointerDown;
                            }
                            if (actionMasked != 6) {
                                controller.updateLayout();
                                return Unit.INSTANCE;
                            }
                        }
                        GestureSession session = controller.cachedLayout;
                        if (session != null) {
                            controller.floatingPosition = session.updatePointers(pointers);
                            GestureSession current = controller.cachedLayout;
                            if (current != null) {
                                current.removePointer(pointerId);
                            }
                            GestureSession remaining = controller.cachedLayout;
                            if (remaining != null && remaining.activePointers.size() == 0) {
                                Bounds bounds = controller.floatingPosition;
                                if (bounds != null) {
                                    // While editing, 44 dp is subtracted from the height, and
                                    // saved is built from that reduced height, so the stored
                                    // height leaves that strip out. The minimum height below adds
                                    // the same 44 dp back while editing.
                                    int extraHeight = controller.isEditing ? controller.dpToPx(44) : 0;
                                    Bounds saved = Bounds.copy(bounds, 0, 0, bounds.height - extraHeight, 7);
                                    FloatingCursorSettings settings = controller.settings;
                                    boolean landscape = controller.isLandscape;
                                    Rect screenBounds = controller.bounds;
                                    int left = screenBounds.left;
                                    int top = screenBounds.top;
                                    int width = screenBounds.width();
                                    int height = controller.bounds.height();
                                    float density = controller.context.getResources().getDisplayMetrics().density;
                                    settings.getClass();
                                    int savedHeight = saved.height;
                                    // Keys depend on orientation, for example
                                    // floating_cursor_portrait_x or
                                    // floating_cursor_landscape_width.
                                    String prefix = "floating_cursor_" + (landscape ? "landscape" : "portrait") + "_";
                                    SharedPreferences.Editor editor = settings.prefs.edit();
                                    String keyX = prefix.concat("x");
                                    float offsetX = saved.x - left;
                                    int savedWidth = saved.width;
                                    // Uses the same normalization as kind 4, with a floor of 1 px.
                                    // An area 1080 px wide with a saved width of 800 at x 140
                                    // stores 140 / 280 = 0.5.
                                    int rangeX = width - savedWidth;
                                    SharedPreferences.Editor withX = editor.putFloat(keyX, offsetX / (rangeX < 1 ? 1 : rangeX));
                                    String keyY = prefix.concat("y");
                                    float offsetY = saved.y - top;
                                    int rangeY = height - savedHeight;
                                    withX.putFloat(keyY, offsetY / (rangeY < 1 ? 1 : rangeY))
                                            .putFloat(prefix.concat("width"), savedWidth / density)
                                            .putFloat(prefix.concat("height"), savedHeight / density).apply();
                                }
                                controller.cachedLayout = null;
                            }
                            controller.updateLayout();
                        }
                        return Unit.INSTANCE;
                    }
                }
                Bounds bounds = controller.floatingPosition;
                if (bounds != null) {
                    KeyboardBaseView targetView = controller.controlsView;
                    if (targetView != null) {
                        TouchTarget target = targetView.targetAt(event.getX(actionIndex), event.getY(actionIndex));
                        if (target != null && target == TouchTarget.MOVE != controller.isEditing) {
                            // The controls are reset and onDismiss is told on every accepted
                            // pointer-down, including when a session already exists.
                            controller.hideControls();
                            controller.onDismiss.invoke();
                            GestureSession session = controller.cachedLayout;
                            if (session == null) {
                                Rect screenBounds = controller.bounds;
                                int left = screenBounds.left;
                                int top = screenBounds.top;
                                int width = screenBounds.width();
                                int height = controller.bounds.height();
                                Bounds limits = new Bounds(left, top, width, height);
                                // The minimum width is 300 dp. The minimum height is 284 dp, or
                                // 328 dp while editing.
                                int minWidth = controller.dpToPx(300);
                                int minHeightDp;
                                if (controller.isEditing) {
                                    minHeightDp = 44;
                                } else {
                                    minHeightDp = 0;
                                }
                                minHeightDp += 284;
                                int minHeight = controller.dpToPx(minHeightDp);
                                session = new GestureSession(bounds, limits, minWidth, minHeight);
                                controller.cachedLayout = session;
                            }
                            session.addPointer(pointerId, target, (GuidePoint) kotlin.collections.MapsKt.getValue(pointers, pointerId));
                            controller.updateLayout();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                MotionEvent event = (MotionEvent) obj;
                event.getClass();
                PracticeModel model = (PracticeModel) this.receiver;
                // The hit test uses the acting pointer, and a spot outside any target is treated
                // as MOVE, so such a touch drags the panel.
                TouchTarget target = model.editorView.targetAt(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                if (target == null) {
                    target = TouchTarget.MOVE;
                }
                TranslationJob job = model.job;
                Context context = job.context;
                Bounds bounds = model.startBounds;
                // Nothing happens unless both startBounds and endBounds are set. endBounds serves
                // both as the session limits and as the area the saved position is measured
                // against.
                if (bounds != null) {
                    Bounds limits = model.endBounds;
                    if (limits != null) {
                        int actionMasked = event.getActionMasked();
                        // Unlike kinds 0, 4 and 5, ACTION_DOWN always starts a new session from
                        // pointer 0 and replaces any earlier one. Later pointers join through
                        // ACTION_POINTER_DOWN only when a session exists.
                        if (actionMasked != 0) {
                            if (actionMasked != 1) {
                                if (actionMasked != 2) {
                                    if (actionMasked != 3) {
                                        if (actionMasked != 5) {
                                            if (actionMasked == 6) {
                                                // A lifting pointer is removed without the bounds
                                                // being recomputed first.
                                                GestureSession session = model.activeTouch;
                                                if (session != null) {
                                                    session.removePointer(event.getPointerId(event.getActionIndex()));
                                                }
                                            }
                                        } else {
                                            GestureSession session = model.activeTouch;
                                            if (session != null) {
                                                session.addPointer(event.getPointerId(event.getActionIndex()), target,
                                                        KeyboardManager.pointerPosition(event, event.getActionIndex()));
                                            }
                                        }
                                    } else {
                                        // Cancel restores the session's initial bounds if there
                                        // are any, and otherwise keeps startBounds. It then drops
                                        // the session and calls finishGesture.
                                        GestureSession session = model.activeTouch;
                                        if (session != null) {
                                            Bounds initial = session.initialBounds;
                                            if (initial != null) {
                                                bounds = initial;
                                            }
                                        }
                                        model.startBounds = bounds;
                                        model.activeTouch = null;
                                        model.finishGesture();
                                    }
                                } else {
                                    // Move recomputes bounds from every pointer via
                                    // KeyboardManager.pointerPosition when a session exists;
                                    // otherwise startBounds is written back unchanged.
                                    // finishGesture runs in both cases.
                                    GestureSession session = model.activeTouch;
                                    if (session != null) {
                                        IntProgression pointerIndices = RangesKt.until(0, event.getPointerCount());
                                        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointerIndices, 10));
                                        LinkedHashMap pointers = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                                        Iterator it = pointerIndices.iterator();
                                        while (((kotlin.ranges.IntProgressionIterator) it).hasNext()) {
                                            int index = ((kotlin.collections.IntIterator) it).nextInt();
                                            Integer pointerKey = event.getPointerId(index);
                                            GuidePoint point = KeyboardManager.pointerPosition(event, index);
                                            Pair pair = new Pair<>(pointerKey, point);
                                            pointers.put(pair.getFirst(), pair.getSecond());
                                        }
                                        bounds = session.updatePointers(pointers);
                                    }
                                    model.startBounds = bounds;
                                    model.finishGesture();
                                }
                            } else {
                                // ACTION_UP saves the current startBounds: x and y as fractions of
                                // the free travel inside endBounds, with a floor of 1 px, and the
                                // size in dp. The position comes from the last move, because the
                                // up event itself is not applied. For example, an area with x 0
                                // and width 1000 and a 600 px wide window at x 100 store 100 / 400
                                // = 0.25.
                                Bounds current = model.startBounds;
                                if (current != null) {
                                    int height = current.height;
                                    int width = current.width;
                                    Bounds area = model.endBounds;
                                    if (area != null) {
                                        String prefix = model.getPrefix();
                                        SharedPreferences.Editor editor = job.prefs.edit();
                                        String keyX = prefix.concat("x");
                                        float offsetX = current.x - area.x;
                                        int rangeX = area.width - width;
                                        SharedPreferences.Editor withX = editor.putFloat(keyX,
                                                offsetX / (rangeX < 1 ? 1 : rangeX));
                                        String keyY = prefix.concat("y");
                                        float offsetY = current.y - area.y;
                                        int rangeY = area.height - height;
                                        withX.putFloat(keyY, offsetY / (rangeY >= 1 ? rangeY : 1))
                                                .putFloat(prefix.concat("width"),
                                                width / context.getResources().getDisplayMetrics().density)
                                                .putFloat(prefix.concat("height"),
                                                height / context.getResources().getDisplayMetrics().density).apply();
                                    }
                                }
                                // The session is dropped even when nothing could be saved.
                                model.activeTouch = null;
                            }
                        } else {
                            // The minimum size is 200 by 200 dp.
                            int minWidth = job.dpToPx(200);
                            int minHeight = job.dpToPx(200);
                            GestureSession session = new GestureSession(bounds, limits, minWidth, minHeight);
                            session.addPointer(event.getPointerId(0), target, KeyboardManager.pointerPosition(event, 0));
                            model.activeTouch = session;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                int keyCode = ((Number) obj).intValue();
                // The key code goes out as a down and up pair only after handwriting is switched
                // off and the composing state is cleared.
                IMEService service = ((HandwritingController) this.receiver).service;
                service.setHandwritingActive(false);
                service.clearComposingState();
                service.sendDownUpKeyEvents(keyCode);
                return Unit.INSTANCE;
            }
            case 8: {
                String composed = (String) obj;
                composed.getClass();
                HandwritingSession session = (HandwritingSession) this.receiver;
                // Nothing happens for an inactive session or for text that StringsKt.isBlank rejects.
                if (session.active && !StringsKt.isBlank(composed)) {
                    HandwritingController controller = session.controller;
                    long sessionId = session.sessionId;
                    IMEService service = controller.service;
                    // Text is committed only if the session id still matches the service's current
                    // handwriting session and an input connection exists. Otherwise the session
                    // gets the session-changed error string and its state is dispatched, while
                    // buffer and candidates stay as they are.
                    if (sessionId == service.handwritingSessionId) {
                        InputConnection currentInputConnection = service.getCurrentInputConnection();
                        if (currentInputConnection != null) {
                            // Composing text is finished and the pending composition cleared
                            // before commitText. A new cursor position of 1 puts the cursor after
                            // the inserted text. Buffer, candidates and error are then reset, and
                            // the state is dispatched.
                            service.setHandwritingActive(false);
                            service.finishComposingText();
                            service.clearPendingComposition();
                            currentInputConnection.commitText(composed, 1);
                            IMEService.requestLayoutUpdate(service, false, 3);
                            mj2 logger = t64.a;
                            Object[] logArgs = {composed};
                            logger.getClass();
                            mj2.u(logArgs);
                            session.buffer.clear();
                            session.candidates = CollectionsKt.emptyList();
                            session.error = null;
                            HandwritingSession.dispatchState(session);
                        } else {
                            session.error = session.context.getString(R.string.gemma_handwriting_session_changed);
                            HandwritingSession.dispatchState(session);
                        }
                    } else {
                        session.error = session.context.getString(R.string.gemma_handwriting_session_changed);
                        HandwritingSession.dispatchState(session);
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Candidate2 candidate = (Candidate2) obj;
                candidate.getClass();
                // Kinds 9 and 10 both pass the candidate to the static handleCandidate and return
                // its result; the receiver is only checked for null.
                IMEService service = (IMEService) this.receiver;
                service.getClass();
                return IMEService.handleCandidate(candidate);
            }
            case 10: {
                Candidate2 candidate = (Candidate2) obj;
                candidate.getClass();
                IMEService service = (IMEService) this.receiver;
                service.getClass();
                return IMEService.handleCandidate(candidate);
            }
            case 11: {
                List views = (List) obj;
                views.getClass();
                IMEService service = (IMEService) this.receiver;
                InlineMode inlineHolder = service.inlineHolder;
                IMEService.trace("renderInlineSuggestionViews");
                // With inline suggestions disabled, the incoming views are dropped: the stored
                // list becomes empty and inline mode is switched off. Both paths refresh the
                // inline views and request a layout.
                if (!service.inlineEnabled) {
                    service.inlineSuggestions = CollectionsKt.emptyList();
                    inlineHolder.setInlineMode(false);
                    service.refreshInlineViews();
                    IMEService.requestLayoutUpdate(service, false, 3);
                } else {
                    service.inlineSuggestions = views;
                    // Each view is set to draw on top and to have no clip bounds before inline
                    // mode is switched on. Inline mode is on only when at least one view arrived.
                    for (InlineContentView view : (List<InlineContentView>) views) {
                        WindowInsetsApiHelper.enableZOrderOnTop(view);
                        WindowInsetsApiHelper.clearClipBounds(view);
                    }
                    inlineHolder.setInlineMode(!views.isEmpty());
                    service.refreshInlineViews();
                    mj2 logger = t64.a;
                    views.size();
                    Object[] logArgs = new Object[0];
                    logger.getClass();
                    mj2.h(logArgs);
                    IMEService.requestLayoutUpdate(service, false, 3);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                CandidateList candidateList = (CandidateList) obj;
                candidateList.getClass();
                IMEService service = (IMEService) this.receiver;
                ComposeBar composeBar = service.composeBar;
                // Dictation starts only when the compose bar is in draft mode, no dictation is
                // running, dictation is allowed and startDictation returns a session. The bar is
                // locked and its preview cleared before the activity is launched.
                if (composeBar != null && composeBar.draftMode && !service.dictationActive && service.isDictationAllowed()) {
                    DictationSession dictationSession = service.startDictation();
                    if (dictationSession != null) {
                        service.dictationSession = dictationSession;
                        service.dictationActive = true;
                        composeBar.inputLocked = true;
                        composeBar.setDraftPreview(null);
                        composeBar.updateButtonStates();
                        Looper mainLooper = Looper.getMainLooper();
                        Handler handler = new Handler(mainLooper);
                        // The result receiver posts to a handler on the main looper. If the
                        // dictation activity cannot be found, the receiver is sent code 1001 with
                        // no bundle, so the failure goes through the same result path.
                        ResultReceiver dictationReceiver = new DictationReceiver(service, handler, (byte) 1);
                        try {
                            Intent intent = new Intent(service, EdouDictationActivity.class);
                            intent.addFlags(268435456);
                            intent.putExtra("edou.dictation.receiver", dictationReceiver);
                            // The language is zh-TW for CandidateList.ZHUYIN and zh-CN for every
                            // other value.
                            intent.putExtra("edou.dictation.language", candidateList == CandidateList.ZHUYIN ? "zh-TW" : "zh-CN");
                            service.startActivity(intent);
                        } catch (ActivityNotFoundException unused) {
                            dictationReceiver.send(1001, null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                String text = (String) obj;
                text.getClass();
                IMEService service = (IMEService) this.receiver;
                CompositionKey key = service.currentCompositionKey();
                // Without a composition key, only the compose bar shows a fixed message, if there
                // is a bar, and no job starts.
                if (key == null) {
                    ComposeBar composeBar = service.composeBar;
                    if (composeBar != null) {
                        composeBar.loadDraft(null, "請先選擇輸入框，再試一次");
                    }
                } else {
                    // Any running correction job is cancelled and pendingKey cleared. activeKey
                    // becomes the current key, and a new job carrying the text is launched in
                    // coroutineScope and stored as correctionJob.
                    Job previousJob = service.correctionJob;
                    if (previousJob != null) {
                        previousJob.cancel((CancellationException) null);
                    }
                    service.correctionJob = null;
                    service.pendingKey = null;
                    service.activeKey = key;
                    service.correctionJob = BuildersKt.launch(service.coroutineScope, null, null, new ImeSuspendTask4(service, text, null, (byte) 20), 3);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                String text = (String) obj;
                text.getClass();
                IMEService service = (IMEService) this.receiver;
                CompositionKey key = service.currentCompositionKey();
                if (key != null) {
                    // A key that matches neither activeKey nor pendingKey is not inserted. It
                    // becomes pendingKey and the compose bar switches to insert mode, so a second
                    // call with the same key goes on to insert.
                    if (!key.equals(service.activeKey) && !key.equals(service.pendingKey)) {
                        service.pendingKey = key;
                        ComposeBar composeBar = service.composeBar;
                        if (composeBar != null) {
                            composeBar.setInsertMode(true);
                        }
                    } else {
                        // An active composition must be finished first, and if finishComposingText
                        // reports failure nothing is inserted. After success the event is
                        // recorded, the romaji buffer cleared and pending candidates emptied.
                        if (service.hasActiveComposition()) {
                            if (!service.finishComposingText()) {
                                return Unit.INSTANCE;
                            }
                            service.recordEvent("e dou translation");
                            RomajiConverter romajiConverter = service.romajiConverter;
                            if (romajiConverter != null) {
                                romajiConverter.clear();
                            }
                            service.pendingCandidates = CollectionsKt.emptyList();
                        }
                        boolean committed = service.commitText(text, 1);
                        ComposeBar composeBar = service.composeBar;
                        // On success the compose bar's input field, saved translation source,
                        // result and cursor are reset, and candidates are refreshed. On failure
                        // the text is loaded back into the bar as a draft with a fixed message.
                        if (committed) {
                            if (composeBar != null) {
                                composeBar.inputField.getText().clear();
                                MultiRoleAdapter translationState = composeBar.translationState;
                                translationState.saveSource("");
                                translationState.saveResult("");
                                translationState.saveCursor(0);
                            }
                            service.refreshCandidates();
                        } else if (composeBar != null) {
                            composeBar.loadDraft(text, "無法插入，請再試一次");
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                CommitRequest request = (CommitRequest) obj;
                request.getClass();
                IMEService service = (IMEService) this.receiver;
                // pendingCommit is read before refreshCandidates runs, so the comparison uses the
                // value from before that call.
                Pair pendingCommit = service.pendingCommit;
                service.refreshCandidates();
                if (pendingCommit != null && service.getCurrentInputConnection() != null) {
                    Object state = service.keyboardState.stateFlow.getValue();
                    Object lastSeen = service.lastSeen.get();
                    // The commit goes ahead only when the stored pair still equals the current
                    // keyboard state together with lastSeen, so a pair stored under a state that
                    // has since changed is not committed.
                    if (pendingCommit.equals(new Pair<>(state, lastSeen))) {
                        String first;
                        // With a romaji converter, the stored text goes through flushOnEnter and
                        // the first element of the result is used. A null result, or no converter
                        // at all, falls back to the stored text.
                        if (service.romajiConverter == null
                                || (first = (String) RomajiConverter.flushOnEnter((String) pendingCommit.getFirst()).getFirst()) == null) {
                            first = (String) pendingCommit.getFirst();
                        }
                        service.commitCandidate(first, request);
                    }
                }
                return Unit.INSTANCE;
            }
            case 16:
                return applySplitLayout(obj);
            case 17: {
                // Kinds 17 and 18 call the two methods the three-argument constructor names, on an
                // IMEService receiver.
                KeyId slot = (KeyId) obj;
                slot.getClass();
                IMEService service = (IMEService) this.receiver;
                service.activateSplitInput(slot);
                return Unit.INSTANCE;
            }
            case 18: {
                KeyId slot = (KeyId) obj;
                slot.getClass();
                IMEService service = (IMEService) this.receiver;
                service.saveSplitInput(slot);
                return Unit.INSTANCE;
            }
            case 19: {
                // Unboxing throws NullPointerException when the argument is null.
                boolean visible = (Boolean) obj;
                ((IMEService) this.receiver).setKeyboardVisible(visible);
                return Unit.INSTANCE;
            }
            case 20: {
                EditText editText = (EditText) obj;
                IMEService service = (IMEService) this.receiver;
                service.attachEditText(editText);
                return Unit.INSTANCE;
            }
            case 21: {
                Set changedIds = (Set) obj;
                changedIds.getClass();
                androidx.room.InvalidationTracker tracker = (androidx.room.InvalidationTracker) this.receiver;
                // The observer map is read reflectively through LibraryAccess and copied to a list
                // while observerMapLock is held. Observers are notified only after the lock is
                // released, so onInvalidated never runs while this code holds it.
                ReentrantLock lock = (ReentrantLock) LibraryAccess.get(tracker, androidx.room.InvalidationTracker.class, "observerMapLock");
                lock.lock();
                Iterable observers;
                try {
                    observers = kotlin.collections.CollectionsKt.toList(((java.util.Map) LibraryAccess.get(tracker, androidx.room.InvalidationTracker.class, "observerMap")).values());
                } finally {
                    lock.unlock();
                }
                for (androidx.room.ObserverWrapper observer : (Iterable<androidx.room.ObserverWrapper>) observers) {
                    observer.getClass();
                    Set matched = kotlin.collections.EmptySet.INSTANCE;
                    // The observer's table ids are matched against changedIds. With a single id,
                    // its singleTableSet is passed whole. With several ids, the entry of its
                    // tableNames at each matching position is collected. Example: ids [3, 7],
                    // names [p, q] and changed {7} give {q}.
                    int[] ids = observer.getTableIds$room_runtime_release();
                    int length = ids.length;
                    if (length != 0) {
                        if (length != 1) {
                            kotlin.collections.builders.SetBuilder builder = new kotlin.collections.builders.SetBuilder();
                            int index = 0;
                            for (int id : ids) {
                                int next = index + 1;
                                if (changedIds.contains(id)) {
                                    builder.add(((String[]) LibraryAccess.get(observer, androidx.room.ObserverWrapper.class, "tableNames"))[index]);
                                }
                                index = next;
                            }
                            matched = kotlin.collections.SetsKt.build(builder);
                        } else if (changedIds.contains(ids[0])) {
                            matched = (Set) LibraryAccess.get(observer, androidx.room.ObserverWrapper.class, "singleTableSet");
                        }
                    }
                    // Observers with no matching table are not called; an observer with no table
                    // ids always falls here.
                    if (!matched.isEmpty()) {
                        observer.getObserver$room_runtime_release().onInvalidated(matched);
                    }
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Throwable throwable = (Throwable) obj;
                ((ErrorCallback) this.receiver).onError(throwable);
                return Unit.INSTANCE;
            }
            case 23: {
                ModifierKind inputKind = (ModifierKind) obj;
                inputKind.getClass();
                ((MorseMapEditorFragment) this.receiver).previewCommand(inputKind);
                return Unit.INSTANCE;
            }
            case 24: {
                SearchEntry entry = (SearchEntry) obj;
                entry.getClass();
                SettingSearchFragment fragment = (SettingSearchFragment) this.receiver;
                fragment.getClass();
                // Entries with an editorTarget always open directly. Others go to
                // settingCardEditorController first, which must be initialized, and open directly
                // only when handleItemClick returns false.
                if (entry.editorTarget != null) {
                    fragment.openSearchEntry(entry);
                } else {
                    SettingsRepository controller = fragment.settingCardEditorController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingCardEditorController");
                        throw null;
                    }
                    if (!controller.handleItemClick(entry, new RenderFrameTask(fragment, entry, (byte) 1))) {
                        fragment.openSearchEntry(entry);
                    }
                }
                return Unit.INSTANCE;
            }
            case 25: {
                long id = ((Number) obj).longValue();
                MacroEditorViewModel viewModel = (MacroEditorViewModel) this.receiver;
                MacroEditorState value = (MacroEditorState) viewModel.state.getValue();
                // A linear search finds the first item whose id matches, and nothing changes when
                // none does. For example, ids [4, 9, 12] and id 9 give index 1, which leaves [4,
                // 12], and commitState gets 1 along with a DeletedItem holding the removed item
                // and 1.
                int index = -1;
                int position = 0;
                for (TextMacroBlockItem item : (List<TextMacroBlockItem>) value.items) {
                    if (item.id == id) {
                        index = position;
                        break;
                    }
                    position++;
                }
                if (index >= 0) {
                    ArrayList items = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(value.items);
                    TextMacroBlockItem removed = (TextMacroBlockItem) items.remove(index);
                    int size = items.size();
                    viewModel.commitState(items, index <= size ? index : size, new DeletedItem(removed, index));
                }
                return Unit.INSTANCE;
            }
            case 26: {
                int position = ((Number) obj).intValue();
                ((TextMacroEditorFragment) this.receiver).onItemSelected(position);
                return Unit.INSTANCE;
            }
            case 27: {
                TextMacro2 type = (TextMacro2) obj;
                type.getClass();
                TextMacroEditorFragment fragment = (TextMacroEditorFragment) this.receiver;
                // In BLOCKS mode a new block is inserted into the item list. In any other mode the
                // macro's token text replaces the text field's selection.
                if (((MacroEditorState) fragment.getViewModel().state.getValue()).mode == MacroEditMode.BLOCKS) {
                    MacroEditorViewModel viewModel = fragment.getViewModel();
                    MacroEditorState value = (MacroEditorState) viewModel.state.getValue();
                    // A CURSOR macro is refused while cursorBlocked is set; other types insert
                    // regardless of it.
                    if (type != TextMacro2.CURSOR || !value.cursorBlocked) {
                        int insertIndex = value.insertIndex;
                        List items = value.items;
                        // The position comes from RangesKt.coerceIn over insertIndex, 0 and items.size().
                        // commitBlocks receives the following position, so consecutive inserts
                        // keep their order.
                        int index = RangesKt.coerceIn(insertIndex, 0, items.size());
                        ArrayList list = new ArrayList<>(items);
                        String macro = type.macro;
                        list.add(index, viewModel.createItem(new Token(macro, null)));
                        MacroEditorViewModel.commitBlocks(viewModel, list, index + 1);
                    }
                } else {
                    InlineEditorHolder editorBinding = fragment.editorBinding;
                    editorBinding.getClass();
                    TextInputEditText textField = (TextInputEditText) editorBinding.textField;
                    // Selection bounds are normalized so that a negative start becomes 0 and an
                    // end before the start becomes the start. For example, a selection of (-1, -1)
                    // inserts at 0, and (5, 2) inserts at 5 without removing any text.
                    int start = 0;
                    int selectionStart = textField.getSelectionStart();
                    if (selectionStart >= 0) {
                        start = selectionStart;
                    }
                    int selectionEnd = textField.getSelectionEnd();
                    if (selectionEnd < start) {
                        selectionEnd = start;
                    }
                    String resolved = type.toToken(null);
                    Editable text = textField.getText();
                    if (text != null) {
                        text.replace(start, selectionEnd, resolved);
                    }
                    // The cursor lands right after the inserted token and focus returns to the
                    // field. setSelection runs even when getText returned null.
                    textField.setSelection(resolved.length() + start);
                    textField.requestFocus();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reached for every kind outside 0 to 27. adapter must be initialized, or an
                // uninitialized-property exception is thrown.
                int position = ((Number) obj).intValue();
                UnitTargetSettingsFragment fragment = (UnitTargetSettingsFragment) this.receiver;
                ListAdapterHolder adapter = fragment.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // getOrNull turns an out-of-range position into a no-op. The precision dialog
                // opens with the target's format and a callback built from this fragment and the
                // position.
                UnitAlias target = (UnitAlias) kotlin.collections.CollectionsKt.getOrNull((ArrayList) adapter.items, position);
                if (target != null) {
                    ParsingUtils.createPrecisionDialog(fragment.requireContext(), target.format, new MultiTaskFunction(fragment, position, (byte) 2)).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
