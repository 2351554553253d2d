/*
 * Popup-menu handler for keyboard size settings. Item 2 resets the fragment's size to a new layout
 * state; item 1 builds an exact-values dialog with five number fields prefilled from the
 * fragment's current height, width, bottom, start and end, where bottom is shown in dp. The fields
 * sit in an outlined card inside a scroll view, and the dialog, the inputs, the density, the
 * original bottom text and the shared field list are handed to a show listener attached before the
 * dialog opens.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;

import com.emysti.edou.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

import java.util.ArrayList;
import java.util.Locale;

public final class KeyboardLayoutMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Fragment that supplies the current sizes, the layout helpers and the size update.
     */
    public final UnifiedKeyboardSettingsFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        UnifiedKeyboardSettingsFragment fragment = this.fragment;
        // Every item id, including unknown ones, returns true so the click counts as handled.
        if (itemId != 1) {
            if (itemId != 2) {
                return true;
            }
            // The true flag is passed on to updateSize together with the freshly built default
            // state.
            fragment.updateSize(new KeyboardLayoutState(), true);
            return true;
        }
        Context context = fragment.requireContext();
        // Density converts the stored bottom offset from pixels to dp for display.
        float density = fragment.getResources().getDisplayMetrics().density;
        LinearLayout layout = StringFormatter.createLinearLayout(context, 1);
        layout.setPadding(
                fragment.dpToPx(16),
                fragment.dpToPx(8),
                fragment.dpToPx(16),
                fragment.dpToPx(16)
        );
        // The same list goes to every addNumberField call and then to the show listener.
        ArrayList arrayList = new ArrayList<>();
        TextInputEditText heightInput = UnifiedKeyboardSettingsFragment.addNumberField(
                context,
                arrayList,
                layout,
                fragment,
                R.string.keyboard_layout_height,
                String.valueOf(fragment.keyboardSize.height)
        );
        TextInputEditText widthInput = UnifiedKeyboardSettingsFragment.addNumberField(
                context,
                arrayList,
                layout,
                fragment,
                R.string.keyboard_layout_width,
                String.valueOf(fragment.keyboardSize.width)
        );
        // Locale.US keeps a period as decimal separator on any device, which the trimming below
        // expects.
        String format = String.format(
                Locale.US,
                "%.2f",
                fragment.keyboardSize.bottom / density
        );
        // Drops trailing zeros, then a trailing point: 90 px at density 2.0 gives 45.00, then 45.
        // and 45, while 50 px at 3.0 stays 16.67.
        String bottomText = StringUtils.trimEnd(StringUtils.trimEnd(format, '0'), '.');
        TextInputEditText bottomInput = UnifiedKeyboardSettingsFragment.addNumberField(
                context,
                arrayList,
                layout,
                fragment,
                R.string.keyboard_layout_bottom,
                bottomText
        );
        TextInputEditText startInput = UnifiedKeyboardSettingsFragment.addNumberField(
                context,
                arrayList,
                layout,
                fragment,
                R.string.keyboard_layout_start,
                String.valueOf(fragment.keyboardSize.start)
        );
        TextInputEditText endInput = UnifiedKeyboardSettingsFragment.addNumberField(
                context,
                arrayList,
                layout,
                fragment,
                R.string.keyboard_layout_end,
                String.valueOf(fragment.keyboardSize.end)
        );
        MaterialCardView materialCardView = new MaterialCardView(context);
        materialCardView.setId(R.id.keyboard_layout_size_input);
        materialCardView.setRadius(
                materialCardView
                        .getResources()
                        .getDimension(R.dimen.settings_card_corner_radius)
        );
        materialCardView.setStrokeWidth(
                materialCardView
                        .getResources()
                        .getDimensionPixelSize(R.dimen.settings_card_stroke_width)
        );
        // Stroke and background colors are resolved from theme attributes, with the literal passed
        // as the fallback.
        materialCardView.setStrokeColor(
                ContextHelper.resolveColor(
                        materialCardView.getContext(),
                        R.attr.colorOutline,
                        -3355444
                )
        );
        materialCardView.setCardBackgroundColor(
                ContextHelper.resolveColor(
                        materialCardView.getContext(),
                        R.attr.colorSurface,
                        -1
                )
        );
        materialCardView.addView(layout);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setPadding(fragment.dpToPx(16), 0, fragment.dpToPx(16), 0);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the width and wraps its
        // height.
        linearLayout.addView(materialCardView, new LinearLayout.LayoutParams(-1, -2));
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, 0);
        alertDialogBuilder.setTitle(R.string.keyboard_layout_exact_values);
        // Scrolling keeps all five fields reachable when the dialog is shorter than its content.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(linearLayout);
        androidx.appcompat.app.AlertDialog create = alertDialogBuilder
                .setView(scrollView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Attached before show, so it runs once the dialog appears with both buttons present; the
        // buttons themselves were built with null listeners.
        create.setOnShowListener(
                new ExactValuesShowListener(
                        density,
                        create,
                        heightInput,
                        widthInput,
                        bottomInput,
                        startInput,
                        endInput,
                        fragment,
                        bottomText,
                        arrayList
                )
        );
        create.show();
        return true;
    }

    public KeyboardLayoutMenuListener(UnifiedKeyboardSettingsFragment unifiedKeyboardSettingsFragment) {
        this.fragment = unifiedKeyboardSettingsFragment;
    }
}
