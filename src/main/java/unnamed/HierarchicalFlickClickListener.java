/*
 * One click handler whose byte chooses among three edits on a TfbiFlickEditorView's flick tree. 0
 * steps back out of the current submenu, 1 turns the selected direction into a submenu if needed
 * and then enters it, and any other value removes the node at the selected direction. The state's
 * path lists the directions entered from the root, getCurrentMap gives the nodes at that level,
 * and each change is followed by a refresh of the view.
 */
package unnamed;

import android.view.View;

import com.obvino.custom_keyboard.data.TfbiFlickNode;
import com.obvino.custom_keyboard.view.TfbiFlickDirection;
import com.obvino.custom_keyboard.view.TfbiFlickEditorView;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import java.util.Collections;

public final class HierarchicalFlickClickListener implements View.OnClickListener {
    public final byte action;
    public final TfbiFlickEditorView editorView;

    public HierarchicalFlickClickListener(TfbiFlickEditorView hierarchicalFlickEditorView, byte b) {
        this.action = b;
        this.editorView = hierarchicalFlickEditorView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        TfbiFlickEditorView hierarchicalFlickEditorView = this.editorView;
        switch (b) {
            case 0: {
                // An empty path means the root is shown, so nothing happens.
                TfbiFlickDirection lastDirection = (TfbiFlickDirection) ListUtils.lastOrNull(hierarchicalFlickEditorView.state.path);
                if (lastDirection != null) {
                    FlickState2 state = hierarchicalFlickEditorView.state;
                    List path = state.path;
                    int newSize = path.size() - 1;
                    // Drops the last path entry and selects the direction just left, so the parent
                    // level shows where the step came from.
                    state.path = ListUtils.take(path, newSize < 0 ? 0 : newSize);
                    hierarchicalFlickEditorView.currentDirection = lastDirection;
                    hierarchicalFlickEditorView.refresh();
                }
                return;
            }
            case 1: {
                // A direction that already holds a submenu skips creation and is entered directly
                // below.
                if (!(hierarchicalFlickEditorView.state.getCurrentMap().get(hierarchicalFlickEditorView.currentDirection) instanceof TfbiFlickNode.SubMenu)) {
                    FlickState2 state = hierarchicalFlickEditorView.state;
                    TfbiFlickDirection direction = hierarchicalFlickEditorView.currentDirection;
                    state.getClass();
                    direction.getClass();
                    // Creation is refused for the TAP slot, for a direction equal to the last path
                    // entry, and when the path is already two deep; the refusal is reported as an
                    // illegal argument.
                    if (direction == TfbiFlickDirection.TAP || direction == ListUtils.lastOrNull(state.path) || state.path.size() >= 2) {
                        ErrorReporter.throwIllegalArgument("Failed requirement.");
                        return;
                    }
                    TfbiFlickNode node = (TfbiFlickNode) state.getCurrentMap().get(direction);
                    if (!(node instanceof TfbiFlickNode.SubMenu)) {
                        boolean isInput = node instanceof TfbiFlickNode.Input;
                        // An existing input keeps its character: the new submenu holds it under
                        // the same direction and uses it as its label, while an empty slot gives
                        // an empty submenu with no label.
                        Map children = isInput ? MapCapacity.mapOf(new Pair<>(direction, node)) : Collections.EMPTY_MAP;
                        TfbiFlickNode.Input input;
                        if (isInput) {
                            input = (TfbiFlickNode.Input) node;
                        } else {
                            input = null;
                        }
                        String label = input != null ? input.getChar() : null;
                        state.setNode(direction, new TfbiFlickNode.SubMenu(children, label, true, null));
                    }
                    ClickCallback clickCallback = hierarchicalFlickEditorView.callback;
                    if (clickCallback != null) {
                        clickCallback.invoke();
                    }
                }
                FlickState2 state = hierarchicalFlickEditorView.state;
                TfbiFlickDirection direction = hierarchicalFlickEditorView.currentDirection;
                state.getClass();
                direction.getClass();
                // Entering needs a path shorter than two and a submenu at the direction, so the
                // tree is at most two levels below the root; inside the new level TAP is selected.
                if (state.path.size() < 2 && state.getCurrentMap().get(direction) instanceof TfbiFlickNode.SubMenu) {
                    state.path = ListUtils.plus(state.path, direction);
                    hierarchicalFlickEditorView.currentDirection = TfbiFlickDirection.TAP;
                    hierarchicalFlickEditorView.refresh();
                } else {
                    ErrorReporter.throwIllegalArgument("Failed requirement.");
                }
                return;
            }
            default: {
                FlickState2 state = hierarchicalFlickEditorView.state;
                TfbiFlickDirection flickDirection = hierarchicalFlickEditorView.currentDirection;
                state.getClass();
                flickDirection.getClass();
                // Setting null removes the node at the selected direction, and the callback then
                // reports the change.
                state.setNode(flickDirection, null);
                hierarchicalFlickEditorView.refresh();
                ClickCallback clickCallback = hierarchicalFlickEditorView.callback;
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
                return;
            }
        }
    }
}
