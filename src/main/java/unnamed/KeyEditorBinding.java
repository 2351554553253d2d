package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.FlickGridEditorView;

/** The views of the key editor screen that its listeners read and update. */
public class KeyEditorBinding {
    public ChipGroup keyTypeChipGroup;
    public ChipGroup modeChipGroup;
    public ChipGroup specialTypeChipGroup;
    public TextView directionLabel;
    public TextInputEditText outputInput;
    public TextInputLayout outputInputLayout;
    public AutoCompleteTextView actionDropdown;
    public AutoCompleteTextView specialActionDropdown;
    public TextInputLayout specialActionInputLayout;
    public FlickGridEditorView flickGrid;
    public FlickGridEditorView flickGridEditor;
}
