/*
 * Array adapter for a dialog's choice list that, as each row view is built, marks that row checked
 * in the list view when the dialog parameters' checkedItems array flags its position.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class CheckedItemAdapter extends ArrayAdapter {
    public final AlertDialogParams params;
    public final AlertController$RecycleListView listView;

    public CheckedItemAdapter(
            AlertDialogParams params,
            ContextThemeWrapper context,
            int resource,
            CharSequence[] objects,
            AlertController$RecycleListView listView) {
        super(context, resource, android.R.id.text1, objects);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = super.getView(position, view, parent);
        boolean[] checked = this.params.checkedItems;
        // A null array means no row starts checked, and this method only ever checks rows, never
        // unchecks them.
        if (checked != null && checked[position]) {
            this.listView.setItemChecked(position, true);
        }
        return v;
    }
}
