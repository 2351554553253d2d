/*
 * Lists every TextMacro2 variable as a card that describes it and offers an add action.
 * onCreateViewHolder inflates the card layout and puts its six child views into a SettingsBinding.
 * onBindViewHolder fills them from KeyboardUtils.describeMacroVariable and enables or disables the
 * card and its button. Clicks go to an ItemClickListener built from the holder's adapter and the
 * variable, and the cursorInserted flag read on each bind disables the cursor variable's row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.enums.EnumEntries;

public final class VariableAdapter extends RecyclerView.Adapter {
    /**
     * Read only in onBindViewHolder, so a change shows only on rows bound after it.
     */
    public boolean cursorInserted;
    public final KeyboardActionHandler callback;
    public final EnumEntries variables;

    public VariableAdapter(KeyboardActionHandler keyboardActionHandler) {
        this.callback = keyboardActionHandler;
        // The row count and order follow the enum's entries.
        this.variables = TextMacro2.entries;
    }

    @Override
    public final int getItemCount() {
        return variables.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VariableViewHolder viewHolder = (VariableViewHolder) holder;
        TextMacro2 textMacro2 = (TextMacro2) variables.get(i);
        SettingsBinding settingsBinding = viewHolder.binding;
        // The flag is read through the holder's adapter, which onCreateViewHolder sets to this
        // adapter.
        VariableAdapter adapter = viewHolder.adapter;
        MaterialCardView cardView = (MaterialCardView) settingsBinding.root;
        TextView textView = (TextView) settingsBinding.restriction;
        MaterialButton materialButton = (MaterialButton) settingsBinding.addButton;
        Context context = cardView.getContext();
        context.getClass();
        VariableInfo info = KeyboardUtils.describeMacroVariable(textMacro2, context);
        String str = info.restriction;
        // The cursor variable can only be added while no cursor has been inserted yet.
        final boolean z = textMacro2 != TextMacro2.CURSOR || !adapter.cursorInserted;
        ((TextView) settingsBinding.title).setText(info.title);
        ((TextView) settingsBinding.syntax).setText(info.syntax);
        ((TextView) settingsBinding.description).setText(info.description);
        ((TextView) settingsBinding.example).setText(info.example);
        textView.setText(str);
        // The restriction line is VISIBLE (0) only when the variable has a restriction text, and
        // GONE (8) otherwise.
        textView.setVisibility(str != null ? 0 : 8);
        materialButton.setEnabled(z);
        materialButton.setText(z ? R.string.text_macro_add_variable_short : R.string.text_macro_variable_added);
        cardView.setEnabled(z);
        // A disabled card is dimmed to 55% opacity.
        cardView.setAlpha(z ? 1.0f : 0.55f);

        // Disabled rows get a null listener, which also clears any listener left from an earlier
        // bind of the recycled view.
        ItemClickListener listener = z ? new ItemClickListener(adapter, textMacro2, (byte) 21) : null;

        cardView.setOnClickListener(listener);
        materialButton.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // Inflated without attaching to the parent, because RecyclerView attaches item views
        // itself.
        View view = StringFormatter.inflate(viewGroup, R.layout.item_text_macro_variable, viewGroup, false);
        int i2 = R.id.text_macro_variable_add;
        // Each child is looked up in turn while i2 tracks the ID being checked, so a missing view
        // reports its own resource name.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(i2, view);
        if (materialButton != null) {
            i2 = R.id.text_macro_variable_description;
            TextView textView = (TextView) ViewBindings.findChildViewById(i2, view);
            if (textView != null) {
                i2 = R.id.text_macro_variable_example;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(i2, view);
                if (textView2 != null) {
                    i2 = R.id.text_macro_variable_restriction;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(i2, view);
                    if (textView3 != null) {
                        i2 = R.id.text_macro_variable_syntax;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(i2, view);
                        if (textView4 != null) {
                            i2 = R.id.text_macro_variable_title;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(i2, view);
                            if (textView5 != null) {
                                MaterialCardView cardView = (MaterialCardView) view;
                                SettingsBinding binding = new SettingsBinding();
                                binding.root = cardView;
                                binding.addButton = materialButton;
                                binding.description = textView;
                                binding.example = textView2;
                                binding.restriction = textView3;
                                binding.syntax = textView4;
                                binding.title = textView5;
                                return new VariableViewHolder(this, binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; null is returned after ErrorReporter.fail.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        return null;
    }
}
