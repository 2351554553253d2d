/*
 * Shows a list of text macro blocks in a RecyclerView. Each block's content is, on the partial
 * bind path, either a TextItem or a Token with a name and an argument. When a new list is
 * submitted, ListAdapter diffs it against the old one using ItemDiffCallback.TEXT_MACRO_BLOCKS,
 * and item ids serve as stable ids. Each row is inflated, its views are collected into a
 * TextMacroBlockBinding, and that binding goes to a view holder together with this adapter. Rows
 * are bound in one of two ways: a full holder.bind, or, when every payload is CONTENT, an in-place
 * update that leaves focused inputs alone. Whenever the list's first or last block changes, every
 * row is rebound with the PLACE payload.
 */
package unnamed;

import androidx.recyclerview.widget.ListAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;
import java.util.List;

public final class TextMacroBlockAdapter
        extends ListAdapter<TextMacroBlockItem, TextMacroBlockViewHolder> {
    /**
     * The callbacks are stored here for the view holders, each of which receives this adapter when
     * it is created.
     */
    public final ReceiverFunction onDeleteClick;
    public final ReceiverFunction onInsertClick;
    public final MoveItemAction editorListener;
    public final KeyboardActionHandler onMoveUp;
    public final KeyboardActionHandler onMoveDown;
    public final DragStarter dragStarter;

    public TextMacroBlockAdapter(
            ReceiverFunction onDeleteClick,
            ReceiverFunction onInsertClick,
            MoveItemAction editorListener,
            KeyboardActionHandler onMoveUp,
            KeyboardActionHandler onMoveDown,
            DragStarter dragStarter) {
        // ListAdapter runs this callback off the main thread whenever a new list is submitted, to
        // find which rows were added, removed, moved or changed.
        super(ItemDiffCallback.TEXT_MACRO_BLOCKS);

        this.onDeleteClick = onDeleteClick;
        this.onInsertClick = onInsertClick;
        this.editorListener = editorListener;
        this.onMoveUp = onMoveUp;
        this.onMoveDown = onMoveDown;
        this.dragStarter = dragStarter;

        // Stable ids let RecyclerView keep a row's view across moves; they come from getItemId, so
        // block ids must be unique within a list.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public void onCurrentListChanged(@NonNull List<TextMacroBlockItem> previousList, @NonNull List<TextMacroBlockItem> currentList) {
        // The diff rebinds no row that only changed its place, so when the first or last block changed the rows are
        // bound again: a row's move buttons follow whether it is first or last.
        int before = previousList.size();
        int size = currentList.size();
        // Example: going from ids [4, 7, 9] to [7, 4, 9] changes the first id, so all three rows
        // are rebound; going to [4, 9] keeps both ends and rebinds nothing here. Checking before
        // == 0 first keeps previousList.get(0) off an empty list and rebinds every row of the
        // first non-empty list, while an empty new list skips everything.
        if (size > 0 && (before == 0 || previousList.get(0).id != currentList.get(0).id || previousList.get(before - 1).id != currentList.get(size - 1).id)) {
            // PLACE is not CONTENT, so the payload bind below turns this into a full bind of each
            // row.
            notifyItemRangeChanged(0, size, TextMacroPayload.PLACE);
        }
    }

    @NonNull
    @Override
    public TextMacroBlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringFormatter.inflate(parent, R.layout.item_text_macro_editor_block, parent, false);
        // the id of the view that was looked up last, reported if it is missing
        int missingId = R.id.text_macro_block_delete;
        // Each view is looked up in turn, and missingId is moved forward before each lookup, so on
        // failure it names the first view that was not found.
        ImageButton deleteButton = (ImageButton) StringFormat.findViewByIdRecursive(R.id.text_macro_block_delete, view);
        if (deleteButton != null) {
            missingId = R.id.text_macro_block_description;
            TextView descriptionView = (TextView) StringFormat.findViewByIdRecursive(R.id.text_macro_block_description, view);
            if (descriptionView != null) {
                missingId = R.id.text_macro_block_down;
                ImageButton downButton = (ImageButton) StringFormat.findViewByIdRecursive(R.id.text_macro_block_down, view);
                if (downButton != null) {
                    missingId = R.id.text_macro_block_drag;
                    ImageButton dragButton = (ImageButton) StringFormat.findViewByIdRecursive(R.id.text_macro_block_drag, view);
                    if (dragButton != null) {
                        missingId = R.id.text_macro_block_example;
                        TextView exampleView = (TextView) StringFormat.findViewByIdRecursive(R.id.text_macro_block_example, view);
                        if (exampleView != null) {
                            missingId = R.id.text_macro_block_restriction;
                            TextView restrictionView = (TextView) StringFormat.findViewByIdRecursive(R.id.text_macro_block_restriction, view);
                            if (restrictionView != null) {
                                missingId = R.id.text_macro_block_syntax;
                                TextView syntaxView = (TextView) StringFormat.findViewByIdRecursive(R.id.text_macro_block_syntax, view);
                                if (syntaxView != null) {
                                    missingId = R.id.text_macro_block_title;
                                    TextView titleView = (TextView) StringFormat.findViewByIdRecursive(R.id.text_macro_block_title, view);
                                    if (titleView != null) {
                                        missingId = R.id.text_macro_block_up;
                                        ImageButton upButton = (ImageButton) StringFormat.findViewByIdRecursive(R.id.text_macro_block_up, view);
                                        if (upButton != null) {
                                            missingId = R.id.text_macro_insert_after_button;
                                            MaterialButton insertAfterButton = (MaterialButton) StringFormat.findViewByIdRecursive(
                                                    R.id.text_macro_insert_after_button, view);
                                            if (insertAfterButton != null) {
                                                missingId = R.id.text_macro_pattern_input;
                                                TextInputEditText patternInput = (TextInputEditText) StringFormat.findViewByIdRecursive(
                                                        R.id.text_macro_pattern_input, view);
                                                if (patternInput != null) {
                                                    missingId = R.id.text_macro_pattern_layout;
                                                    TextInputLayout patternLayout = (TextInputLayout) StringFormat.findViewByIdRecursive(
                                                            R.id.text_macro_pattern_layout, view);
                                                    if (patternLayout != null) {
                                                        missingId = R.id.text_macro_text_block_input;
                                                        TextInputEditText textBlockInput = (TextInputEditText) StringFormat.findViewByIdRecursive(
                                                                R.id.text_macro_text_block_input, view);
                                                        if (textBlockInput != null) {
                                                            missingId = R.id.text_macro_text_block_layout;
                                                            TextInputLayout textBlockLayout = (TextInputLayout) StringFormat.findViewByIdRecursive(
                                                                    R.id.text_macro_text_block_layout, view);
                                                            if (textBlockLayout != null) {
                                                                // The root of the inflated layout is cast to a card,
                                                                // so the layout's top element must be a
                                                                // MaterialCardView.
                                                                MaterialCardView cardView = (MaterialCardView) view;
                                                                TextMacroBlockBinding binding = new TextMacroBlockBinding(cardView,
                                                                        deleteButton, descriptionView, downButton, dragButton,
                                                                        exampleView, restrictionView, syntaxView, titleView,
                                                                        upButton, insertAfterButton, patternInput, patternLayout,
                                                                        textBlockInput, textBlockLayout);
                                                                return new TextMacroBlockViewHolder(this, binding);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name of missingId, in the package:type/entry form
        // returned by getResourceName.
        ErrorHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull TextMacroBlockViewHolder holder, int position) {
        // Position and item count are passed so the holder can tell whether this row is the first
        // or the last.
        holder.bind(getItem(position), position, getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull TextMacroBlockViewHolder holder,
            int position, @NonNull List<Object> payloads) {
        // An empty payload list means a plain rebind and falls through to the full bind at the
        // end.
        if (!payloads.isEmpty()) {
            Iterator<Object> iterator = payloads.iterator();
            while (iterator.hasNext()) {
                // Any payload other than CONTENT forces a full bind: with [CONTENT, PLACE] the
                // loop reaches PLACE and rebinds the whole row, while with [CONTENT, CONTENT] it
                // leaves the loop and takes the lighter path below.
                if (iterator.next() != TextMacroPayload.CONTENT) {
                    holder.bind(getItem(position), position, getItemCount());
                    return;
                }
            }
            // only the content changed: update the inputs that are not being edited
            TextMacroBlockItem item = getItem(position);
            TextMacroBlockBinding binding = holder.binding;
            MacroBlockContent content = item.content;
            if (content instanceof TextItem) {
                // A focused input is left alone so the user's text and cursor are not replaced
                // mid-edit; in that case the row is not updated at all.
                if (!((TextInputEditText) binding.textMacroTextBlockInput).hasFocus()) {
                    TextMacroBlockViewHolder.setTextSilently((TextInputEditText) binding.textMacroTextBlockInput,
                            holder.textBlockWatcher, ((TextItem) content).value);
                    return;
                }
            } else {
                if (!(content instanceof Token)) {
                    // Content that is neither a TextItem nor a Token is not expected here and goes
                    // to the no-match error.
                    ErrorHelper.throwNoWhenBranchMatched();
                    return;
                }
                Token patternContent = (Token) content;
                String value = patternContent.argument;
                String typeKey = patternContent.name;
                // An unknown token name gives null and leaves the row unchanged.
                TextMacro2 type = (TextMacro2) TextMacro2.byName.get(typeKey);
                if (type != null) {
                    TextView descriptionView = (TextView) binding.textMacroBlockDescription;
                    TextInputEditText patternInput = (TextInputEditText) binding.textMacroPatternInput;
                    // The description is refreshed even while the pattern input has focus, because
                    // the description view takes no input.
                    descriptionView.setText(type.describe(value));
                    // Only a token whose type takes an argument has its pattern input updated, and
                    // a null argument is shown as an empty string.
                    if (type.takesArgument && !patternInput.hasFocus()) {
                        TextMacroBlockViewHolder.setTextSilently(patternInput, holder.patternWatcher,
                                value == null ? "" : value);
                    }
                }
            }
            return;
        }
        // Reached only with no payloads, and binds every view of the row from the item.
        holder.bind(getItem(position), position, getItemCount());
    }
}
