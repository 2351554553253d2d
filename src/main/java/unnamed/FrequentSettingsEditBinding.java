/*
 * Inflates fragment_frequent_settings_edit without attaching it and passes the root, the two add
 * buttons, the list and the empty-state text to the public constructor. The constructor stores
 * them unchecked, so a binding can also be built from views the caller already holds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;

/** Views of fragment_frequent_settings_edit, the frequent-settings editor. */
public final class FrequentSettingsEditBinding {
    public final LinearLayout root;
    /** The add button under the list. */
    public final MaterialButton b;
    /** The add button of the empty state. */
    public final MaterialButton d;
    /** The list of frequent settings. */
    public final RecyclerView f;
    public final TextView emptyText;

    public FrequentSettingsEditBinding(LinearLayout root, MaterialButton b, MaterialButton d, RecyclerView f, TextView emptyText) {
        this.root = root;
        this.b = b;
        this.d = d;
        this.f = f;
        this.emptyText = emptyText;
    }

    public static FrequentSettingsEditBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false keeps the view out of parent, so the caller must add it. It also makes
        // inflate return the layout root itself, which the LinearLayout cast below relies on.
        View view = inflater.inflate(R.layout.fragment_frequent_settings_edit, parent, false);
        return new FrequentSettingsEditBinding((LinearLayout) view,
                view.findViewById(R.id.frequent_settings_edit_add_button),
                view.findViewById(R.id.frequent_settings_edit_empty_add_button),
                view.findViewById(R.id.frequent_settings_edit_recycler_view),
                view.findViewById(R.id.frequent_settings_edit_empty_text));
    }
}
