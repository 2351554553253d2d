/*
 * Builds the licence list in code as two groups. The first holds the app's own entry, with its
 * texts from string resources. The second holds one library entry. Each item carries a
 * LicenseTextProvider over one shared LicensePageBuilder. LicenseListAdapter receives this
 * fragment and draws its rows through createRowView. A child tap reads the item back from the
 * adapter and calls its document to get HTML, which showPage renders in a scrollable dialog.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.opensource;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import unnamed.LicenseGroup;
import unnamed.LicenseItem;
import unnamed.LicenseListAdapter;
import unnamed.LicensePageBuilder;
import unnamed.LicenseTextProvider;

/**
 * The open source licences screen (openSourceFragment in the settings graph): an expandable list of
 * LicenseGroup rows, and a tapped LicenseItem shows the HTML page that its document builds.
 * Guess: the grouping (the app's own licence, then the libraries) and the page dialog.
 */
public final class OpenSourceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One builder is shared by both providers. The byte given with it (0 for the app, 1 for
        // the library) is all that tells them apart.
        LicensePageBuilder builder = new LicensePageBuilder(requireContext());
        ArrayList<LicenseItem> appItems = new ArrayList<>();
        appItems.add(new LicenseItem("app", getString(R.string.license_app), getString(R.string.license_app_overview), new LicenseTextProvider(builder, (byte) 0)));
        ArrayList<LicenseItem> libraryItems = new ArrayList<>();
        libraryItems.add(new LicenseItem("flexbox", "FlexboxLayout", "Apache License 2.0", new LicenseTextProvider(builder, (byte) 1)));
        ArrayList<LicenseGroup> groups = new ArrayList<>();
        groups.add(new LicenseGroup(getString(R.string.license_group_app), appItems));
        groups.add(new LicenseGroup(getString(R.string.license_group_libraries), libraryItems));

        ExpandableListView listView = new ExpandableListView(requireContext());
        listView.setAdapter(new LicenseListAdapter(this, groups));
        // Returning true marks the child click as handled.
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // The item is read from the adapter at the tapped position, not from the local lists.
            LicenseItem item = (LicenseItem) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
            // document.invoke() runs on each tap, so the HTML is built anew every time and not
            // kept here.
            showPage(item.title, (String) item.document.invoke());
            return true;
        });
        return listView;
    }

    /** A row of the list: a group row (bold title) or a licence row, with its marker at the end. */
    public final View createRowView(View convertView, ViewGroup parent, String title, String subtitle, String marker, boolean group) {
        // Reuses the row view the list passes back when there is one. Inflating with attachToRoot
        // false leaves attaching to the list itself.
        View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_license_row, parent, false);
        TextView titleView = view.findViewById(R.id.license_row_title);
        titleView.setText(title);
        // The typeface is set for both kinds of row, because a reused view may still carry the
        // other kind's bold or normal style.
        titleView.setTypeface(null, group ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) view.findViewById(R.id.license_row_subtitle)).setText(subtitle);
        ((TextView) view.findViewById(R.id.license_row_marker)).setText(marker);
        return view;
    }

    private void showPage(String title, String html) {
        TextView textView = new TextView(requireContext());
        // 16 dp in pixels, truncated, used on all four sides.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // FROM_HTML_MODE_LEGACY separates block elements with blank lines. The movement method
        // makes links in the text tappable.
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(textView);
        // A null listener on the OK button just dismisses the dialog.
        new MaterialAlertDialogBuilder(requireContext()).setTitle(title).setView(scrollView).setPositiveButton(android.R.string.ok, null).show();
    }
}
