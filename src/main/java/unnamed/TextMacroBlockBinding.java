/*
 * Holds the views of one macro editor block row, all passed in through the constructor and never
 * reassigned. TextMacroBlockViewHolder binds them per item: the text block input is shown for a
 * text block; the pattern input is shown for a variable that takes an argument, like date or time;
 * the title and description show the block's text or token; and the up, down, delete, insert-after
 * and drag controls send the item's id or position to the adapter.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of one macro editor block row (item_text_macro_editor_block). */
public final class TextMacroBlockBinding {
    /**
     * The card is the row's root view, so it is what the view holder hands to RecyclerView.
     */
    public final MaterialCardView rootView;
    public final ImageButton textMacroBlockDelete;
    public final TextView textMacroBlockDescription;
    public final ImageButton textMacroBlockDown;
    public final ImageButton textMacroBlockDrag;
    public final TextView textMacroBlockExample;
    public final TextView textMacroBlockRestriction;
    public final TextView textMacroBlockSyntax;
    public final TextView textMacroBlockTitle;
    public final ImageButton textMacroBlockUp;
    public final MaterialButton textMacroInsertAfterButton;
    /**
     * The pattern input sits inside textMacroPatternLayout. Hiding the layout hides the input with
     * it, which is how variables without an argument show no field.
     */
    public final TextInputEditText textMacroPatternInput;
    public final TextInputLayout textMacroPatternLayout;
    /**
     * Holds a text block's literal value. The view holder sets it with its watcher removed, so
     * rebinding does not report an edit.
     */
    public final TextInputEditText textMacroTextBlockInput;
    public final TextInputLayout textMacroTextBlockLayout;

    /**
     * The arguments come in the same order as the fields, and each one is stored unchanged.
     */
    public TextMacroBlockBinding(MaterialCardView rootView, ImageButton textMacroBlockDelete, TextView textMacroBlockDescription,
            ImageButton textMacroBlockDown, ImageButton textMacroBlockDrag, TextView textMacroBlockExample,
            TextView textMacroBlockRestriction, TextView textMacroBlockSyntax, TextView textMacroBlockTitle,
            ImageButton textMacroBlockUp, MaterialButton textMacroInsertAfterButton, TextInputEditText textMacroPatternInput,
            TextInputLayout textMacroPatternLayout, TextInputEditText textMacroTextBlockInput, TextInputLayout textMacroTextBlockLayout) {
        this.rootView = rootView;
        this.textMacroBlockDelete = textMacroBlockDelete;
        this.textMacroBlockDescription = textMacroBlockDescription;
        this.textMacroBlockDown = textMacroBlockDown;
        this.textMacroBlockDrag = textMacroBlockDrag;
        this.textMacroBlockExample = textMacroBlockExample;
        this.textMacroBlockRestriction = textMacroBlockRestriction;
        this.textMacroBlockSyntax = textMacroBlockSyntax;
        this.textMacroBlockTitle = textMacroBlockTitle;
        this.textMacroBlockUp = textMacroBlockUp;
        this.textMacroInsertAfterButton = textMacroInsertAfterButton;
        this.textMacroPatternInput = textMacroPatternInput;
        this.textMacroPatternLayout = textMacroPatternLayout;
        this.textMacroTextBlockInput = textMacroTextBlockInput;
        this.textMacroTextBlockLayout = textMacroTextBlockLayout;
    }
}
