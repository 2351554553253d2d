/*
 * Handles the shortcut toolbar screen's two buttons, chosen by kind. Reset writes the repository
 * defaults into the view model, then saves them. Add offers every RomajiMatch not yet shown and
 * hands the picked one's key to the parent fragment manager as a fragment result.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcut toolbar screen's buttons: kind 0 (add) lists the shortcuts not on the toolbar and
 * hands the picked one back as the "request_key_add_shortcut" result; kind 1 (reset) puts back the
 * default shortcuts.
 */
public final class ClickListener implements View.OnClickListener {
    public final ShortcutSettingFragment fragment;
    public final byte kind;

    public ClickListener(ShortcutSettingFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ShortcutViewModel viewModel = this.fragment.getViewModel();
        // Any kind other than 0 resets, not only 1.
        if (this.kind != 0) {
            viewModel.updateShortcuts(viewModel.repository.defaults);
            viewModel.saveShortcuts();
            return;
        }
        List shown = ((ViewModelHolder) viewModel.uiState.getValue()).shortcuts;
        // Choices keep RomajiMatch declaration order, so a dialog index maps straight back: with
        // values A, B, C and B shown, the labels are A and C, and which 1 picks C.
        final List<RomajiMatch> choices = new ArrayList<>();
        for (RomajiMatch match : RomajiMatch.values()) {
            if (!shown.contains(match)) {
                choices.add(match);
            }
        }
        String[] labels = new String[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = choices.get(i).label;
        }
        new AlertDialog.Builder(this.fragment.requireContext()).setItems(labels, (dialog, which) -> {
            Bundle result = new Bundle();
            result.putString("key_shortcut_type_id", choices.get(which).key);
            this.fragment.getParentFragmentManager().setFragmentResult("request_key_add_shortcut", result);
        }).show();
    }
}
