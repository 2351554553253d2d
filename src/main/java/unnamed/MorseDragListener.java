/*
 * Drag listener for one drop target of the Morse keyboard view, identified by position, with
 * textView as its highlight. Drags whose local state is not a MorseSymbol are refused. For symbol
 * drags, entering turns the highlight on and leaving or ending turns it off. A drop also turns it
 * off and passes the symbol and position to the view's onSymbolDropped callback, if one is set.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import com.obvino.morse_keyboard.MorseKeyboardView;

import kotlin.jvm.functions.Function2;

public final class MorseDragListener implements View.OnDragListener {
    public final MorseKeyboardView keyboardView;
    public final int position;
    public final TextView textView;

    public MorseDragListener(MorseKeyboardView keyboardView, int position, TextView textView) {
        this.keyboardView = keyboardView;
        this.position = position;
        this.textView = textView;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        MorseKeyboardView keyboardView = this.keyboardView;
        int position = this.position;
        TextView textView = this.textView;
        Object localState = event.getLocalState();
        MorseSymbol symbol;
        if (localState instanceof MorseSymbol) {
            symbol = (MorseSymbol) localState;
        } else {
            symbol = null;
        }
        // Returning false tells Android that this view does not take part in the drag.
        if (symbol == null) {
            return false;
        }
        int action = event.getAction();
        if (action == 3) {
            // Drop: clear the highlight and hand the symbol to the listener
            MorseKeyboardView.setDropHighlight(textView, keyboardView, false);
            Function2 listener = keyboardView.onSymbolDropped;
            if (listener != null) {
                listener.invoke(symbol, position);
            }
        } else {
            // Android uses 4 for drag ended and 6 for drag exited, and both clear the highlight.
            // 5, drag entered, sets it. Other actions such as drag started and location return
            // true, so the view keeps receiving events.
            if (action != 4) {
                switch (action) {
                    case 5: {
                        MorseKeyboardView.setDropHighlight(textView, keyboardView, true);
                        return true;
                    }
                    case 6: {
                        break;
                    }
                    default: {
                        return true;
                    }
                }
            }
            MorseKeyboardView.setDropHighlight(textView, keyboardView, false);
        }

        return true;
    }
}
