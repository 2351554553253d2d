/*
 * Holds references to the key editor's views, filled in a single pass by bind. bind resolves each
 * view from its resource name at run time rather than from a compiled id constant. Callers inflate
 * the layout, call bind on the root once, then read the public fields. A name the layout lacks
 * makes getIdentifier return 0, so that field holds whatever findViewById(0) yields, normally
 * null.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.custom_keyboard.view.TfbiFlickEditorView;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.FlickGridEditorView;

/** The views of the key editor screen (fragment_key_editor) that its listeners read and update. */
public class KeyEditorBinding {
    /**
     * The root passed to bind; it is the only field the constructor sets, and every other field
     * stays null until bind assigns it.
     */
    public final View root;
    /**
     * Each field below is set by bind from the id whose name is its own name in snake case; its
     * declared type must match the layout's view class, or the cast fails with ClassCastException
     * at the assignment in bind.
     */
    public ChipGroup chipKeyType;
    public ChipGroup chipFlickType;
    public ChipGroup specialActionChipGroup;
    public ChipGroup outputModeChipGroup;
    public ChipGroup chipGroupSpecialKeyColorStyle;
    public View specialKeySection;
    public View normalKeySection;
    public View specialActionContainer;
    public View flickOptionsSection;
    public View specialFlickSection;
    public TextInputEditText editTextKeyLabel;
    public TfbiFlickEditorView tfbiFlickEditorView;
    public TextView directionLabel;
    public TextInputEditText outputInput;
    public TextInputLayout outputInputLayout;
    public AutoCompleteTextView actionDropdown;
    public AutoCompleteTextView specialActionDropdown;
    public TextInputLayout specialActionInputLayout;
    public AutoCompleteTextView doubleTapActionInput;
    public AutoCompleteTextView doubleTapKeyboardInput;
    public FlickGridEditorView flickGrid;
    public AutoCompleteTextView keyboardDropdown;
    public android.widget.ImageView iconPreview;
    public TextView spanText;
    public View circularSection;
    public TextView circularPageLabel;
    public TextView circularSlotsText;

    /**
     * Gives an empty binding; use bind to get one whose view fields are filled.
     */
    public KeyEditorBinding(View root) {
        this.root = root;
    }

    /**
     * Finds the views of an inflated fragment_key_editor. The layout's own ids are looked up by
     * name until the generated R class holds them.
     */
    public static KeyEditorBinding bind(View root) {
        // Every lookup does a name resolution plus a search of the view tree under root, so call
        // bind once per inflation and keep the result.
        KeyEditorBinding b = new KeyEditorBinding(root);
        b.chipKeyType = find(root, "chip_key_type");
        b.chipFlickType = find(root, "chip_flick_type");
        b.specialActionChipGroup = find(root, "special_action_chip_group");
        b.outputModeChipGroup = find(root, "output_mode_chip_group");
        b.chipGroupSpecialKeyColorStyle = find(root, "chip_group_special_key_color_style");
        b.specialKeySection = find(root, "special_key_section");
        b.normalKeySection = find(root, "normal_key_section");
        b.specialActionContainer = find(root, "special_action_container");
        b.flickOptionsSection = find(root, "flick_options_section");
        b.specialFlickSection = find(root, "special_flick_section");
        b.editTextKeyLabel = find(root, "edit_text_key_label");
        b.tfbiFlickEditorView = find(root, "tfbi_flick_editor_view");
        b.directionLabel = find(root, "direction_label");
        b.outputInput = find(root, "output_input");
        b.outputInputLayout = find(root, "output_input_layout");
        b.actionDropdown = find(root, "action_dropdown");
        b.specialActionDropdown = find(root, "special_action_dropdown");
        b.specialActionInputLayout = find(root, "special_action_input_layout");
        b.doubleTapActionInput = find(root, "double_tap_action_input");
        b.doubleTapKeyboardInput = find(root, "double_tap_keyboard_input");
        b.flickGrid = find(root, "flick_grid");
        b.keyboardDropdown = find(root, "keyboard_dropdown");
        b.iconPreview = find(root, "icon_preview");
        b.spanText = find(root, "span_text");
        b.circularSection = find(root, "circular_section");
        b.circularPageLabel = find(root, "circular_page_label");
        b.circularSlotsText = find(root, "circular_slots_text");
        return b;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, String idName) {
        // Resolves the name against the package of root's context; getIdentifier returns 0 when no
        // id of that name exists, and it is a reflective lookup, slower than a compiled constant.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        // The cast is unchecked because T is erased here; a view of the wrong class surfaces as
        // ClassCastException where bind assigns the result, not in this method.
        return (T) root.findViewById(id);
    }
}
