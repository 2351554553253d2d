/*
 * Runs one of four actions on a handwriting session, chosen by the kind byte fixed at
 * construction. Kinds 0 and 1 treat the suggestion history as two stacks: the current items go
 * onto one deque through appendBounded, and the last entry of the other deque becomes current, so
 * each kind reverses the other. Kind 2 empties the current items and keeps them on forwardHistory;
 * any other kind asks the session to recognize. Each history change bumps version before calling
 * onHistoryChanged, and an empty source leaves the history untouched.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;

public final class ActionRunner implements ClickCallback {
    public final byte kind;
    public final HandwritingSession session;

    public ActionRunner(HandwritingSession handwritingSession, byte kind) {
        this.kind = kind;
        this.session = handwritingSession;
    }

    /**
     * Always returns Unit, so the result carries no data.
     */
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        HandwritingSession handwritingSession = this.session;
        switch (kind) {
            case 0:
                SuggestionHistory suggestionHistory = handwritingSession.history;
                ArrayDeque taskDeque = suggestionHistory.forwardHistory;
                if (!taskDeque.isEmpty()) {
                    suggestionHistory.appendBounded(suggestionHistory.backHistory, suggestionHistory.items);
                    suggestionHistory.items = (List) taskDeque.removeLast();
                    suggestionHistory.version++;
                    handwritingSession.onHistoryChanged();
                }
                return unit;
            case 1:
                SuggestionHistory suggestionHistory2 = handwritingSession.history;
                ArrayDeque taskDeque2 = suggestionHistory2.backHistory;
                if (!taskDeque2.isEmpty()) {
                    suggestionHistory2.appendBounded(suggestionHistory2.forwardHistory, suggestionHistory2.items);
                    suggestionHistory2.items = (List) taskDeque2.removeLast();
                    suggestionHistory2.version++;
                    handwritingSession.onHistoryChanged();
                }
                return unit;
            case 2:
                SuggestionHistory suggestionHistory3 = handwritingSession.history;
                List list = suggestionHistory3.items;
                if (!list.isEmpty()) {
                    suggestionHistory3.appendBounded(suggestionHistory3.forwardHistory, list);
                    suggestionHistory3.items = java.util.Collections.EMPTY_LIST;
                    // With backHistory cleared, kind 1 has nothing to step back to after a clear,
                    // while kind 0 can still bring back the cleared list.
                    suggestionHistory3.backHistory.clear();
                    suggestionHistory3.version++;
                    handwritingSession.onHistoryChanged();
                }
                return unit;
            default:
                handwritingSession.recognize();
                return unit;
        }
    }
}
