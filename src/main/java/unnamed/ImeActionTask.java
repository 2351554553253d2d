/*
 * Bundles many small actions on one input-method service behind a single no-argument callback: the
 * byte fixed at construction picks which branch invoke runs. Side-effect branches act on the
 * service and return Unit, while query branches return a value such as the candidate-area height
 * in pixels, the current input connection, an edit counter, a flag or a handwriting settings
 * object. Branches share nothing but the service reference, so each instance does the same one
 * thing every time it is called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.core.domain.extensions.DpPxKt;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.ArraysKt;

public final class ImeActionTask implements Function0 {
    public final byte mode;
    public final IMEService service;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                IMEService.updateCandidateViews(service, false, 3);
                return Unit.INSTANCE;
            case 1:
                // The main binding is re-applied only while the main view is active and the
                // binding exists, but the layout refresh runs in every case.
                if (service.isMainViewActive()) {
                    ImeWindowBinding binding = service.mainBinding;
                    if (binding != null) {
                        service.applyMainBinding(binding);
                    }
                }
                service.refreshMainLayout();
                return Unit.INSTANCE;
            case 2:
                // Height of the candidate area: toolbar, suggestion bar and the tallest visible candidate row.
                CandidateLayout candidateLayout = service.candidateLayout;
                // Before the candidate layout exists, a fixed 48dp is returned.
                if (candidateLayout == null) {
                    Context context = service.getApplicationContext();
                    return DpPxKt.dpToPx(context, 48);
                }
                View view = candidateLayout.suggestionBar;
                // density converts dp to pixels, so i5 is 48dp; at density 2.75 that is 132 px.
                float f = view.getResources().getDisplayMetrics().density;
                int i5 = (int) (48 * f);
                View view2 = candidateLayout.toolbar;
                int i4 = 0;
                // Visibility 0 is View.VISIBLE; a shown toolbar adds its layout height but no less
                // than 36dp, a hidden one adds nothing. At density 2 a 60 px toolbar counts as 72
                // px.
                if (view2.getVisibility() == 0) {
                    int i6 = view2.getLayoutParams().height;
                    int i7 = (int) (36 * f);
                    if (i6 < i7) {
                        i6 = i7;
                    }
                    i4 = i6;
                }
                int barHeight = 0;
                // A shown suggestion bar counts as the larger of 48dp and its adapter's item
                // height when that adapter is an ExecutorHolder, and as 48dp otherwise; hidden, it
                // adds 0.
                if (view.getVisibility() == 0) {
                    RecyclerView recyclerView = view instanceof RecyclerView ? (RecyclerView) view : null;
                    RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
                    ExecutorHolder suggestionAdapter = adapter instanceof ExecutorHolder ? (ExecutorHolder) adapter : null;
                    if (suggestionAdapter != null) {
                        Context context2 = ((RecyclerView) view).getContext();
                        barHeight = Math.max(DpPxKt.dpToPx(context2, 48), suggestionAdapter.itemHeight);
                    } else {
                        barHeight = i5;
                    }
                }
                View view4 = candidateLayout.candidateList;
                RecyclerView view5 = view4 instanceof RecyclerView ? (RecyclerView) view4 : null;
                RecyclerView.Adapter adapter2 = view5 != null ? view5.getAdapter() : null;
                int listHeight = 0;
                // The list is measured when it has items or when the bar added nothing, so the
                // total never drops below 48dp plus the toolbar.
                if ((adapter2 != null ? adapter2.getItemCount() : 0) > 0 || barHeight == 0) {
                    // i8 is 8dp of extra padding per row.
                    int i8 = (int) (8 * f);
                    Integer tallest = null;
                    int childCount = view5 != null ? view5.getChildCount() : 0;
                    for (int index = 0; index < childCount; index++) {
                        View child = view5.getChildAt(index);
                        TextView textView = (TextView) child.findViewById(R.id.suggestion_item_text_view);
                        if (textView == null) {
                            textView = (TextView) child.findViewById(R.id.zero_query_item_text_view);
                        }
                        // Text rows take the font's line height (descent minus the negative
                        // ascent) plus 24dp, rounded up: at density 2 with descent 10 and ascent
                        // -40 that is 48 + 50 = 98 px. Rows without either text view take
                        // max(48dp, their layout height) plus 8dp.
                        int rowHeight = textView != null
                                ? (int) (float) Math.ceil(24 * f + (textView.getPaint().getFontMetrics().descent
                                - textView.getPaint().getFontMetrics().ascent))
                                : Math.max(i5, child.getLayoutParams().height) + i8;
                        if (tallest == null || tallest < rowHeight) {
                            tallest = rowHeight;
                        }
                    }
                    // The list is never shorter than 56dp, which is also its height when no rows
                    // are laid out.
                    listHeight = Math.max(i5 + i8, tallest != null ? tallest : i5);
                }
                return Integer.valueOf(i4 + barHeight + listHeight);
            // Modes 3 and 4 run the same reset.
            case 3:
                service.resetKeyboardState();
                return Unit.INSTANCE;
            case 4:
                service.resetKeyboardState();
                return Unit.INSTANCE;
            case 5:
                FloatingKeyboardView floatingKeyboardView = service.floatingKeyboardView;
                if (floatingKeyboardView != null) {
                    floatingKeyboardView.applyPreferences();
                }
                return Unit.INSTANCE;
            case 6:
                Handler handler = service.mainHandler;
                ImeActionRunnable runnable = service.candidateUpdateRunnable;
                // Removing pending posts of the runnable before posting keeps at most one copy of
                // it queued, so repeated calls collapse into a single update.
                handler.removeCallbacks(runnable);
                handler.post(runnable);
                return Unit.INSTANCE;
            case 7:
                service.getPreferences();
                SelectionState selectionState = PreferenceStore.getSelectionState();
                service.getPreferences();
                boolean iJ = PreferenceStore.isHighlightEnabled();
                service.getPreferences();
                boolean iK = PreferenceStore.isCharacterLabelEnabled();
                // Both candidate adapters, skipping any that are null, get the highlight and
                // character-label flags; each flag that actually changes triggers its own
                // full-range redraw, so changing both causes two, while the selection state is
                // pushed every time.
                Iterator it = ((ArrayList) ArraysKt.filterNotNull(new ExecutorHolder[]{service.candidateAdapter, service.floatingCandidateAdapter})).iterator();
                while (it.hasNext()) {
                    ExecutorHolder executorHolder = (ExecutorHolder) it.next();
                    if (executorHolder.highlightEnabled != iJ) {
                        executorHolder.highlightEnabled = iJ;
                        executorHolder.notifyItemRangeChanged(0, executorHolder.getItemCount());
                    }
                    if (executorHolder.useCharacterLabel != iK) {
                        executorHolder.useCharacterLabel = iK;
                        executorHolder.notifyItemRangeChanged(0, executorHolder.getItemCount());
                    }
                    executorHolder.setSelectionState(selectionState);
                }
                // The list adapter, when present, is updated by the same rules.
                CandidateListAdapter candidateListAdapter = service.listAdapter;
                if (candidateListAdapter != null) {
                    if (candidateListAdapter.highlightEnabled != iJ) {
                        candidateListAdapter.highlightEnabled = iJ;
                        candidateListAdapter.notifyItemRangeChanged(0, candidateListAdapter.getItemCount());
                    }
                    if (candidateListAdapter.useCharacterLabel != iK) {
                        candidateListAdapter.useCharacterLabel = iK;
                        candidateListAdapter.notifyItemRangeChanged(0, candidateListAdapter.getItemCount());
                    }
                    candidateListAdapter.setSelectionState(selectionState);
                }
                return Unit.INSTANCE;
            case 8:
                service.applyKeyboardSettings();
                return Unit.INSTANCE;
            case 9:
                service.resetInputView();
                return Unit.INSTANCE;
            case 10:
                // Modes 10, 17 and 22 all return the current input connection, and modes 11 and 23
                // both return the edit counter's value.
                return service.getCurrentInputConnection();
            case 11:
                return Long.valueOf(((AtomicLong) ((TaggedHolder) service.editCounter).getTarget()).get());
            case 12:
                // True only when both the composing text and the pending input are empty; pending
                // input is not read once composing text exists.
                boolean z = ((CharSequence) service.composingState.text.getValue()).length() == 0;
                if (!z) {
                    return Boolean.FALSE;
                }
                Object obj = service.pendingInput.get();
                return Boolean.valueOf(((CharSequence) obj).length() == 0);
            case 13:
                service.getPreferences();
                int iO0 = PreferenceStore.getHandwritingDelay();
                service.getPreferences();
                String strQ0 = PreferenceStore.getHandwritingLanguage();
                service.getPreferences();
                String strN0 = PreferenceStore.getHandwritingPrompt();
                service.getPreferences();
                SharedPreferences shared_preferences = PreferenceStore.getPreferences();
                Pair pair = PreferenceStore.HANDWRITING_PEN_SIZE;
                // Pen size is read under the pair's first element with its second as default,
                // passing bounds 1 and 20, and the same bounds are applied again below.
                int iB = StringFormatter.readInt((Number) pair.getSecond(), shared_preferences, (String) pair.getFirst(), 1, 20);
                service.getPreferences();
                int iP0 = PreferenceStore.getHandwritingPenColor();
                // The delay is passed with bounds 300 and 5000 and widened to long.
                long X = KeyboardUtils.coerceInInt(iO0, 300, 5000);
                HandwritingLanguage language = Clock.parseLanguage(strQ0);
                // The prompt is trimmed, then limited with a length of 1000.
                String candidate_border_width_key = StringUtils.take(1000, StringUtils.trim(strN0).toString());
                int penWidthDp = KeyboardUtils.coerceInInt(iB, 1, 20);
                // A non-zero colour has its alpha byte forced to 0xFF, so 0x00FF0000 becomes
                // 0xFFFF0000 and the pen is fully opaque; 0 passes through unchanged.
                int penColorArgb = iP0 != 0 ? iP0 | 0xFF000000 : 0;
                return new GemmaHandwritingSettings(X, language, candidate_border_width_key, penWidthDp, penColorArgb);
            case 14:
                // Without suggestions the bar is cleared; otherwise the expanded flag flips and
                // paging restarts at page 0 before the views are rebuilt.
                boolean zIsEmpty = service.suggestionList.isEmpty();
                if (zIsEmpty) {
                    service.clearSuggestions(true);
                } else {
                    service.suggestionsExpanded = !service.suggestionsExpanded;
                    service.suggestionPage = 0;
                    IMEService.updateCandidateViews(service, false, 2);
                }
                return Unit.INSTANCE;
            case 15:
                // The input window's decor view is preferred; the floating keyboard's root view is
                // the fallback, and null is returned when neither exists.
                Window window = service.getWindow().getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        return decorView;
                    }
                }
                FloatingKeyboardBinding floatingKeyboardBinding = service.floatingKeyboardBinding;
                if (floatingKeyboardBinding == null) {
                    return null;
                }
                return floatingKeyboardBinding.rootView;
            case 16:
                // The mode flips only when switching is enabled and the state holder is frozen:
                // ordinal 0 becomes NormalCandidates and ordinal 1 becomes Inline, while any other
                // ordinal is reported and null is returned.
                if (service.candidateModeSwitchEnabled) {
                    FlexibleStateHolder flexibleStateHolder = service.candidateModeState;
                    if (flexibleStateHolder.frozen) {
                        int ordinal = ((InputModeKind) flexibleStateHolder.holder).ordinal();
                        InputModeKind inputModeKind;
                        if (ordinal == 0) {
                            inputModeKind = InputModeKind.NormalCandidates;
                        } else if (ordinal == 1) {
                            inputModeKind = InputModeKind.Inline;
                        } else {
                            ErrorReporter.noWhenBranchMatched();
                            return null;
                        }
                        flexibleStateHolder.holder = inputModeKind;
                        IMEService.updateCandidateViews(service, false, 3);
                        // After the redraw, the floating keyboard's suggestion list is scrolled to
                        // the top when floating mode is on and the main view is inactive;
                        // otherwise the main window's list is.
                        if (ObjectEquality.areEqual(service.floatingState, Boolean.TRUE) && !service.isMainViewActive()) {
                            FloatingKeyboardBinding floatingKeyboardBinding2 = service.floatingKeyboardBinding;
                            if (floatingKeyboardBinding2 != null) {
                                floatingKeyboardBinding2.suggestionRecyclerView.scrollToPosition(0);
                            }
                        } else {
                            ImeWindowBinding imeWindowBinding = service.mainBinding;
                            if (imeWindowBinding != null) {
                                imeWindowBinding.suggestionRecycler.scrollToPosition(0);
                            }
                        }
                        service.applyCandidateMode();
                    }
                }
                return Unit.INSTANCE;
            case 17:
                return service.getCurrentInputConnection();
            case 18:
                return service.isTyping.get();
            case 19:
                return service.lastCommittedText;
            case 20:
                return service.lastComposingText;
            case 21:
                service.switchInputMode();
                return Unit.INSTANCE;
            case 22:
                return service.getCurrentInputConnection();
            case 23:
                return Long.valueOf(((AtomicLong) ((TaggedHolder) service.editCounter).getTarget()).get());
            case 24:
                return service.currentInputState.get();
            case 25:
                // True only while the cursor is not being dragged and no prediction is running.
                return Boolean.valueOf(!(((Boolean) service.isCursorDragging.getValue()).booleanValue() || service.isPredicting));
            case 26:
                return service.isDeleting.get();
            case 27:
                return Boolean.valueOf(!service.isPasswordInput());
            case 28:
                // Atomically switches the flag to true.
                MutableStateFlow mutableStateFlow = service.inputStarted;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, Boolean.TRUE));
                return Unit.INSTANCE;
            default:
                // Any mode above 28 returns the display width in pixels.
                return Integer.valueOf(service.getResources().getDisplayMetrics().widthPixels);
        }
    }

    /**
     * The argument order is service first, then mode.
     */
    public ImeActionTask(IMEService iMEService, byte b) {
        this.mode = b;
        this.service = iMEService;
    }
}
