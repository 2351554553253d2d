/*
 * Expandable-list adapter for license entries: each LicenseGroup is a group row and its items are
 * child rows. Every row view is built by the owning OpenSourceFragment's createRowView from a
 * title, a subtitle, a trailing marker and a header flag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.opensource.OpenSourceFragment;

import java.util.ArrayList;

public final class LicenseListAdapter extends BaseExpandableListAdapter {
    public final ArrayList<LicenseGroup> groups;
    public final OpenSourceFragment fragment;

    public LicenseListAdapter(OpenSourceFragment openSourceFragment,
                              ArrayList<LicenseGroup> arrayList) {
        this.groups = arrayList;
        this.fragment = openSourceFragment;
    }

    @Override
    public final Object getChild(int i, int i2) {
        // Indexes are group position, then child position; out-of-range values throw from
        // ArrayList.get.
        return (LicenseItem) this.groups.get(i).items.get(i2);
    }

    @Override
    public final long getChildId(int i,
                                 int i2) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return i2;
    }

    @Override
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        LicenseItem licenseItem = (LicenseItem) this.groups.get(i).items.get(i2);
        String str = licenseItem.title;
        // Child rows pass the license summary as subtitle, a fixed marker, and false as the last
        // argument.
        return this.fragment.createRowView(view,
                                                       viewGroup,
                                                       str,
                                                       licenseItem.summary,
                                                       "\u203a",
                                                       false);
    }

    @Override
    public final int getChildrenCount(int i) {
        return this.groups.get(i).items.size();
    }

    @Override
    public final Object getGroup(int i) {
        return this.groups.get(i);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int i) {
        return i;
    }

    @Override
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        // Group rows show the group title and a localized count of its items. They use one marker
        // when expanded and "+" when collapsed, and pass true as the last argument.
        return this.fragment.createRowView(view,
                                                       viewGroup,
                                                       this.groups.get(i).title,
                                                       this.fragment.getString(R.string.license_section_count,
                                                                                                 Integer.valueOf(this.groups.get(i).items.size())),
                                                       z ? "\u2212" : "+",
                                                       true);
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int i, int i2) {
        // Every child can be selected, so clicks on license rows reach the list's child-click
        // handling.
        return true;
    }
}
