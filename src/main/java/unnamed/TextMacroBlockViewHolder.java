package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A block of the macro block editor: a text block or a variable token. Its up and down buttons
 * move the block by one through the adapter's move callback, its drag handle starts a drag, its
 * delete button removes it and its insert-after button puts the next insert after it. Typing in
 * its inputs stores the block's text or the variable's argument (ForwardingStringCallback).
 */
public final class TextMacroBlockViewHolder extends RecyclerView.ViewHolder {
    public final TextMacroBlockAdapter adapter;
    public final TextMacroBlockBinding binding;
    /** The watchers of the text block and pattern inputs, made for the bound item. */
    public TextWatcher textBlockWatcher;
    public TextWatcher patternWatcher;

    public TextMacroBlockViewHolder(TextMacroBlockAdapter adapter, TextMacroBlockBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }

    /** Sets the text of an input without its watcher seeing the change. */
    public static void setTextSilently(EditText input, TextWatcher watcher, String text) {
        if (watcher != null) {
            input.removeTextChangedListener(watcher);
        }
        input.setText(text);
        if (watcher != null) {
            input.addTextChangedListener(watcher);
        }
    }

    public final void bind(TextMacroBlockItem item, int position, int count) {
        TextMacroBlockBinding binding = this.binding;
        MacroBlockContent content = item.content;
        // The inputs report edits for this item's id: type 1 goes to the adapter's text callback
        // (onDeleteClick), type 0 to its argument callback (onInsertClick).
        binding.textMacroTextBlockInput.removeTextChangedListener(this.textBlockWatcher);
        binding.textMacroPatternInput.removeTextChangedListener(this.patternWatcher);
        this.textBlockWatcher = new DispatchingTextWatcher(new ForwardingStringCallback(this.adapter, item.id, (byte) 1), (byte) 16);
        this.patternWatcher = new DispatchingTextWatcher(new ForwardingStringCallback(this.adapter, item.id, (byte) 0), (byte) 16);
        boolean text = content instanceof TextItem;
        binding.textMacroTextBlockLayout.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.textMacroPatternLayout.setVisibility(View.GONE);
        binding.textMacroBlockDescription.setText("");
        if (text) {
            binding.textMacroBlockTitle.setText(((TextItem) content).value);
            setTextSilently(binding.textMacroTextBlockInput, this.textBlockWatcher, ((TextItem) content).value);
        } else if (content instanceof Token) {
            Token token = (Token) content;
            TextMacro2 type = TextMacro2.byName.get(token.name);
            binding.textMacroBlockTitle.setText(token.name);
            if (type != null) {
                binding.textMacroBlockDescription.setText(type.describe(token.argument));
                binding.textMacroPatternLayout.setVisibility(type.takesArgument ? View.VISIBLE : View.GONE);
                setTextSilently(binding.textMacroPatternInput, this.patternWatcher, token.argument == null ? "" : token.argument);
            }
        }
        binding.textMacroBlockUp.setEnabled(position > 0);
        binding.textMacroBlockDown.setEnabled(position < count - 1);
        binding.textMacroBlockUp.setOnClickListener(v -> this.adapter.editorListener.invoke(item.id, -1));
        binding.textMacroBlockDown.setOnClickListener(v -> this.adapter.editorListener.invoke(item.id, 1));
        binding.textMacroBlockDelete.setOnClickListener(v -> this.adapter.onMoveUp.invoke(item.id));
        binding.textMacroInsertAfterButton.setOnClickListener(v -> this.adapter.onMoveDown.invoke(getBindingAdapterPosition()));
        binding.textMacroBlockDrag.setOnTouchListener(new SwitchingTouchListener(this.adapter, this, (byte) 11));
    }
}
