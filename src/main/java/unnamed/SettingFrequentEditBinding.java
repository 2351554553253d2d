/*
 * View binding for one editable frequent-setting card. inflate builds the layout, looks up each
 * required child by id, and returns a binding that holds the card and its controls. The inflated
 * root is itself the card, so rootView and settingFrequentCard refer to the same object. Inflation
 * uses attachToRoot false, so parent supplies only layout params and the caller adds the root
 * itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.card.MaterialCardView;

public final class SettingFrequentEditBinding {

    public final MaterialCardView rootView;
    public final ImageButton actionIcon;
    public final MaterialCardView settingFrequentCard;
    public final ImageButton settingFrequentDragHandle;
    public final ImageView settingFrequentIcon;
    public final TextView summary;
    public final TextView title;

    public SettingFrequentEditBinding(MaterialCardView rootView,
                                      ImageButton settingFrequentActionIcon,
                                      MaterialCardView settingFrequentCard,
                                      ImageButton settingFrequentDragHandle,
                                      ImageView settingFrequentIcon,
                                      TextView settingFrequentSummary,
                                      TextView settingFrequentTitle) {
        this.rootView = rootView;
        this.actionIcon = settingFrequentActionIcon;
        this.settingFrequentCard = settingFrequentCard;
        this.settingFrequentDragHandle = settingFrequentDragHandle;
        this.settingFrequentIcon = settingFrequentIcon;
        this.summary = settingFrequentSummary;
        this.title = settingFrequentTitle;
    }

    public static SettingFrequentEditBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_setting_frequent_edit, parent, false);
        // id always holds the resource id of the view being looked up, so a failed lookup reports
        // that exact view's name.
        int id;
        missingId:
        {
            id = R.id.setting_frequent_action_icon;
            ImageButton settingFrequentActionIcon =
                    (ImageButton) ViewBindings.findChildViewById(R.id.setting_frequent_action_icon, rootView);
            if (settingFrequentActionIcon == null) {
                break missingId;
            }

            // The root is cast only after the first lookup succeeds. A root that is not a
            // MaterialCardView throws ClassCastException.
            MaterialCardView castView = (MaterialCardView) rootView;

            id = R.id.setting_frequent_drag_handle;
            ImageButton settingFrequentDragHandle =
                    (ImageButton) ViewBindings.findChildViewById(R.id.setting_frequent_drag_handle, rootView);
            if (settingFrequentDragHandle == null) {
                break missingId;
            }

            id = R.id.setting_frequent_icon;
            ImageView settingFrequentIcon =
                    (ImageView) ViewBindings.findChildViewById(R.id.setting_frequent_icon, rootView);
            if (settingFrequentIcon == null) {
                break missingId;
            }

            id = R.id.setting_frequent_row;
            LinearLayout settingFrequentRow =
                    (LinearLayout) ViewBindings.findChildViewById(R.id.setting_frequent_row, rootView);
            if (settingFrequentRow == null) {
                break missingId;
            }

            id = R.id.setting_frequent_summary;
            TextView settingFrequentSummary =
                    (TextView) ViewBindings.findChildViewById(R.id.setting_frequent_summary, rootView);
            if (settingFrequentSummary == null) {
                break missingId;
            }

            id = R.id.setting_frequent_title;
            TextView settingFrequentTitle =
                    (TextView) ViewBindings.findChildViewById(R.id.setting_frequent_title, rootView);
            if (settingFrequentTitle == null) {
                break missingId;
            }

            // The argument types select the first constructor. Its fourth argument is an
            // ImageButton and its fifth an ImageView. The second constructor cannot accept an
            // ImageView as its fifth parameter, which is typed ImageButton.
            return new SettingFrequentEditBinding(
                    castView,
                    settingFrequentActionIcon,
                    castView,
                    settingFrequentDragHandle,
                    settingFrequentIcon,
                    settingFrequentSummary,
                    settingFrequentTitle
            );
        }
        // Reached only by breaking out of the labeled block. getResourceName turns the stored id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
        // If reportMissingView returns, the caller receives null and must handle it.
        return null;
    }

    /**
     * Takes the icon before the drag handle, but each argument still goes to the field of the same
     * role.
     */
    public SettingFrequentEditBinding(MaterialCardView rootView,
                                      ImageButton settingFrequentActionIcon,
                                      MaterialCardView settingFrequentCard,
                                      ImageView settingFrequentIcon,
                                      ImageButton settingFrequentDragHandle,
                                      TextView settingFrequentSummary,
                                      TextView settingFrequentTitle) {
        this.rootView = rootView;
        this.actionIcon = settingFrequentActionIcon;
        this.settingFrequentCard = settingFrequentCard;
        this.settingFrequentIcon = settingFrequentIcon;
        this.settingFrequentDragHandle = settingFrequentDragHandle;
        this.summary = settingFrequentSummary;
        this.title = settingFrequentTitle;
    }
}
