package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;

/** The frequent-settings editor's two add buttons (kind 0: under the list, kind 1: in the empty state): both open the add sheet. */
public final class EditFragmentClickListener implements View.OnClickListener {
    public final FrequentSettingsEditFragment fragment;
    public final byte kind;

    public EditFragmentClickListener(FrequentSettingsEditFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.showAddDialog();
    }
}
