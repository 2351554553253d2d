package unnamed;

import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView;

/**
 * The views of the keyboard editor screen (fragment_keyboard_editor). actionButtonN is the button
 * whose EditorActionClickListener has kind N, and optionSwitchN the switch whose
 * KeyboardEditorCheckListener has kind N.
 */
public final class KeyboardEditorBinding {
    public final MaterialButton actionButton0;
    public final MaterialButton actionButton1;
    public final MaterialButton actionButton2;
    public final MaterialButton actionButton3;
    public final MaterialButton actionButton4;
    public final MaterialButton actionButton5;
    public final MaterialButton actionButton6;
    public final MaterialButton actionButton7;
    public final MaterialButton actionButton8;
    public final MaterialButton actionButton9;
    public final MaterialButton actionButton10;
    public final MaterialButton actionButton11;
    public final MaterialButton actionButton12;
    public final MaterialButton actionButton13;
    public final MaterialButton actionButton14;
    public final MaterialButton actionButton15;
    public final MaterialButton actionButton16;
    public final LinearLayout columnControlsGroup;
    public final LinearLayout editModePanel;
    public final EditableFlickKeyboardView flickKeyboardView;
    public final MaterialButtonToggleGroup toggleGroup0;
    public final LinearLayout halfRowPlacementPanel;
    public final MaterialButtonToggleGroup toggleGroup1;
    public final LinearLayout insertDirectionPanel;
    public final TextInputEditText keyboardNameEditText;
    public final MaterialButtonToggleGroup placementSizeControlsGroup;
    public final LinearLayout rowControlsGroup;
    public final SwitchMaterial optionSwitch0;
    public final SwitchMaterial optionSwitch1;
    public final SwitchMaterial optionSwitch2;
    public final SwitchMaterial optionSwitch3;

    /** The views in the order the fragment looks them up (buttons, panels, then switches). */
    public KeyboardEditorBinding(MaterialButton addColumn, MaterialButton addRow, MaterialButton cancelPlacement,
            MaterialButton confirmPlacement, MaterialButton cycleTarget, MaterialButton deleteSelectedItem,
            MaterialButton nudgeDown, MaterialButton nudgeLeft, MaterialButton nudgeRight, MaterialButton nudgeUp,
            MaterialButton placeHalfKey, MaterialButton placeHalfSpacer, MaterialButton placeOneKey,
            MaterialButton placeOneSpacer, MaterialButton removeColumn, MaterialButton removeRow,
            MaterialButton selectTemplate, LinearLayout columnControlsGroup, LinearLayout editModePanel,
            EditableFlickKeyboardView flickKeyboardView, MaterialButtonToggleGroup halfRowPlacementGroup,
            LinearLayout halfRowPlacementPanel, MaterialButtonToggleGroup insertDirectionGroup,
            LinearLayout insertDirectionPanel, TextInputEditText keyboardNameEditText,
            MaterialButtonToggleGroup placementSizeControlsGroup, LinearLayout rowControlsGroup,
            SwitchMaterial directModeSwitch, SwitchMaterial romajiSwitch, SwitchMaterial rowColumnDeleteSwitch,
            SwitchMaterial usageModeNumberSwitch) {
        // The button of each action kind: moves right, up, down; cycles the target; picks a
        // template; adds and removes rows and columns; places half (1x1 unit) and whole (2x2
        // units) keys and spacers; confirms or cancels a placement; deletes an item; moves left.
        this.actionButton0 = nudgeRight;
        this.actionButton1 = nudgeUp;
        this.actionButton2 = nudgeDown;
        this.actionButton3 = cycleTarget;
        this.actionButton4 = selectTemplate;
        this.actionButton5 = addRow;
        this.actionButton6 = removeRow;
        this.actionButton7 = addColumn;
        this.actionButton8 = removeColumn;
        this.actionButton9 = placeHalfKey;
        this.actionButton10 = placeOneKey;
        this.actionButton11 = placeHalfSpacer;
        this.actionButton12 = placeOneSpacer;
        this.actionButton13 = confirmPlacement;
        this.actionButton14 = cancelPlacement;
        this.actionButton15 = deleteSelectedItem;
        this.actionButton16 = nudgeLeft;
        this.columnControlsGroup = columnControlsGroup;
        this.editModePanel = editModePanel;
        this.flickKeyboardView = flickKeyboardView;
        // Toggle group 0 is the insert direction, 1 the half row placement (as
        // KeyboardEditorSelectionListener reads its kind).
        this.toggleGroup1 = halfRowPlacementGroup;
        this.halfRowPlacementPanel = halfRowPlacementPanel;
        this.toggleGroup0 = insertDirectionGroup;
        this.insertDirectionPanel = insertDirectionPanel;
        this.keyboardNameEditText = keyboardNameEditText;
        this.placementSizeControlsGroup = placementSizeControlsGroup;
        this.rowControlsGroup = rowControlsGroup;
        // Switch kinds: 0 romaji, 1 direct mode, 2 row/column delete buttons, 3 number usage.
        this.optionSwitch0 = romajiSwitch;
        this.optionSwitch1 = directModeSwitch;
        this.optionSwitch2 = rowColumnDeleteSwitch;
        this.optionSwitch3 = usageModeNumberSwitch;
    }
}
