/*
 * Coroutine body run by IMEService, with two modes chosen by a byte. Mode 0 applies a loaded
 * KeyboardLayout to a FlickKeyboardView only if the service's current custom layout still matches
 * the request. Otherwise, it builds selection actions for selected text: it stops if the request
 * id or the selected text has changed since the request, adds translate entries, and appends them
 * to the given list. The result is shown as candidates, or default candidates when empty. create
 * copies the fields into a fresh instance, and invoke runs that copy's invokeSuspend.
 */
package unnamed;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SelectionActionsLoader extends SuspendLambdaBase implements Function2 {
    public final byte mode;
    /**
     * Mode 0 holds the FlickKeyboardView; any other mode holds the list that the built entries are
     * appended to.
     */
    public final Object firstArgument;
    /**
     * In mode 0 this is the requested layout's stable id; in any other mode it is the selected
     * text the actions were requested for.
     */
    public final String stableId;
    public final Object secondArgument;
    public final IMEService service;
    /**
     * In mode 0 this is compared with the current layout id; in any other mode it is compared with
     * selectionRequestId.
     */
    public final long layoutId;

    public SelectionActionsLoader(IMEService service, long layoutId, String stableId, Object firstArgument, Object secondArgument, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.service = service;
        this.layoutId = layoutId;
        this.stableId = stableId;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte currentMode = this.mode;
        long currentLayoutId = this.layoutId;
        String currentStableId = this.stableId;
        Object second = this.secondArgument;
        Object first = this.firstArgument;
        IMEService imeService = this.service;
        switch (currentMode) {
            case 0:
                return new SelectionActionsLoader(imeService, currentLayoutId, currentStableId, (FlickKeyboardView) first, (KeyboardLayout) second, continuation, (byte) 0);
            default:
                return new SelectionActionsLoader(imeService, currentLayoutId, currentStableId, (List) first, (List) second, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (currentMode) {
            case 0:
                ((SelectionActionsLoader) create(scope, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((SelectionActionsLoader) create(scope, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte currentMode = this.mode;
        Object first = this.firstArgument;
        long currentLayoutId = this.layoutId;
        IMEService imeService = this.service;
        Unit unit = Unit.INSTANCE;
        String text = this.stableId;
        int matched = 0;
        switch (currentMode) {
            case 0:
                FlickKeyboardView flickKeyboardView = (FlickKeyboardView) first;
                ViewHelpers.throwIfFailed(result);
                Set set = IMEService.serviceSet;
                CustomKeyboardLayout currentLayout = imeService.currentCustomLayout();
                if (currentLayout != null) {
                    // A non-blank stable id decides the match on its own. The layout id is
                    // compared only when the stable id is blank, for example blank id with layout
                    // 5 against requested 5 gives a match.
                    if (!StringUtils.isBlank(text)) {
                        matched = ObjectEquality.areEqual(currentLayout.getStableId(), text) ? 1 : 0;
                    } else if (currentLayout.getLayoutId() == currentLayoutId) {
                        matched = 1;
                    }
                }
                // Without a match, the loaded layout is dropped and the view is left untouched.
                if (matched != 0) {
                    imeService.applyKeyboardLayout(flickKeyboardView, (KeyboardLayout) this.secondArgument, true);
                    IMEService.attachKeyboardView(imeService, flickKeyboardView);
                    imeService.refreshInputMode("custom layout input mode loaded");
                }
                return unit;
            default:
                ViewHelpers.throwIfFailed(result);
                // Both the request id and the selected text must still equal the ones captured at
                // launch; otherwise the result is discarded.
                if (imeService.selectionRequestId.get() != currentLayoutId || !ObjectEquality.areEqual(imeService.selectedText, text)) {
                    return unit;
                }
                List actions = HiltUtils.build(HiltUtils.newListBuilder());
                // The text length is clamped to 0..255 before it is narrowed to a byte and given
                // to each candidate.
                byte textLength = (byte) KeyboardUtils.coerceInInt(text.length(), 0, 255);
                ArrayList entries = new ArrayList(CollectionUtils2.collectionSizeOrDefault(actions, 10));
                ListIterator iterator = actions.listIterator(0);
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        // The result is the given list followed by the new entries; an empty
                        // result becomes null, which leads to default candidates.
                        ArrayList combined = CollectionUtils.plus((List) first, entries);
                        if (combined.isEmpty()) {
                            combined = null;
                        }
                        SelectionActionSet selectionActionSet = combined != null ? new SelectionActionSet(text, combined) : null;
                        if (selectionActionSet == null) {
                            imeService.showCandidates(imeService.defaultCandidates());
                            break;
                        } else {
                            imeService.selectionActions = selectionActionSet;
                            IMEService.switchCandidateMode(imeService, "selection actions", 6);
                            List items = selectionActionSet.items;
                            ArrayList candidates = new ArrayList(CollectionUtils2.collectionSizeOrDefault(items, 10));
                            Iterator itemIterator = items.iterator();
                            while (itemIterator.hasNext()) {
                                candidates.add(((SelectionActionEntry) itemIterator.next()).candidate);
                            }
                            IMEService.setCandidates(imeService, candidates);
                            ExecutorHolder primaryHolder = imeService.primaryHolder;
                            if (primaryHolder != null) {
                                // Both holders are optional, and -1 clears any selected position
                                // in each one.
                                primaryHolder.setSelectedPosition(-1);
                            }
                            ExecutorHolder secondaryHolder = imeService.secondaryHolder;
                            if (secondaryHolder != null) {
                                secondaryHolder.setSelectedPosition(-1);
                            }
                            break;
                        }
                    } else {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index is negative only after int overflow, which is reported before it
                        // can be used.
                        if (index < 0) {
                            ArrayUtils.throwIndexOverflow();
                            throw null;
                        }
                        CandidateAction candidateAction = (CandidateAction) next;
                        if (candidateAction instanceof TextMacroCandidate) {
                            ErrorReporter.notImplemented("Text macros are built from repository rows");
                            return null;
                        }
                        if (ObjectEquality.areEqual(candidateAction, TranslateActionMarker.INSTANCE)) {
                            // The score Integer.MAX_VALUE - index falls in list order, so index 0
                            // gets MAX_VALUE and index 1 gets MAX_VALUE - 1.
                            Candidate2 translateCandidate = new Candidate2(Objects.requireNonNull(imeService.getString(R.string.candidate_action_translate)), (byte) 43, textLength, Integer.MAX_VALUE - index, null, null, null, null, null, null, null, null, null, null, 0, 65520);
                            entries.add(new SelectionActionEntry(translateCandidate, candidateAction));
                            // index advances only when an entry is added.
                            index = nextIndex;
                        } else if (candidateAction instanceof AbstractCallback) {
                            throw null;
                        } else {
                            ErrorReporter.unreachable();
                            return null;
                        }
                    }
                }
                return unit;
        }
    }
}
