/*
 * Builds the clipboard history panel: a switch header, a hidden error line, an empty-state line
 * and a list, stacked in the base view's content container. submitItems turns clipboard items into
 * pinned and unpinned sections with headers for the adapter. setBusy, setColors and
 * setKeyboardFont restyle or lock those child views, and the last two also rebind every list row.
 * dismissPopup closes any popup kept in popupWindow, both when the font changes and when the view
 * leaves the window.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.core.ui.font.KeyboardFontApplicator;
import com.obvino.core.ui.font.KeyboardFontSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Floating panel listing the clipboard history.
 */
public final class ClipboardHistoryView extends KeyboardBaseView {
    public final SwitchMaterial clipboardSwitch;
    public final TextView emptyView;
    public final TextView errorView;
    public final RecyclerView recyclerView;
    public final ClipboardHistoryAdapter adapter;
    public final KeyboardActionHandler secondaryHandler;
    public final ReceiverFunction receiver;
    /**
     * Starts as the process-wide font snapshot and is replaced on each setKeyboardFont call.
     */
    public KeyboardFontSnapshot fontSnapshot;
    /**
     * The open popup, if any; dismissPopup closes it and resets the field to null.
     */
    public PopupWindow popupWindow;
    /**
     * Set by setBusy; together with editing mode it decides whether the switch and the list accept
     * input.
     */
    public boolean busy;
    public boolean pending;

    public ClipboardHistoryView(Context context, FunctionRef controller, KeyboardActionHandler primaryActions, FunctionRef clipboardController, KeyboardActionHandler secondaryActions, ReceiverFunction borderSink) {
        super(context, controller, primaryActions, clipboardController, 8);
        this.secondaryHandler = secondaryActions;
        this.receiver = borderSink;
        this.fontSnapshot = KeyboardFontApplicator.INSTANCE.getProcessSnapshot();

        // Build the switch header used by the floating clipboard panel.
        SwitchMaterial create = new SwitchMaterial(context);
        create.setText(R.string.floating_clipboard_history);
        create.setMinHeight(dp(48));
        create.setFocusable(false);
        create.setOnCheckedChangeListener(new CheckedChangeListener2(this, (byte) 2));
        this.clipboardSwitch = create;

        // Empty state shown when there are no clipboard items.
        TextView create2 = new TextView(context);
        create2.setText(R.string.floating_clipboard_empty);
        // Gravity 17 centres the empty-state text.
        create2.setGravity(17);
        create2.setPadding(dp(8), dp(8), dp(8), dp(8));
        this.emptyView = create2;
        TextView create3 = new TextView(context);
        create3.setText(R.string.update_failed);
        // The error line starts gone (8) and is announced politely to accessibility services when
        // it changes (live region 1).
        create3.setVisibility(8);
        create3.setAccessibilityLiveRegion(1);
        this.errorView = create3;

        // Create the adapter that renders clipboard entries.
        ClipboardHistoryAdapter adapter = new ClipboardHistoryAdapter(this);
        this.adapter = adapter;
        RecyclerView create4 = new RecyclerView(context);
        create4.setLayoutManager(new LinearLayoutManager(context));
        create4.setAdapter(adapter);
        this.recyclerView = create4;

        // Stack switch, status text, empty text and list in the content container.
        setContentDescription(context.getString(R.string.floating_clipboard_title));
        ViewGroup contentContainer = getContentContainer();
        ViewGroup layout_create = StringFormatter.createLayout(context, 1);
        // Widths of -1 match the parent. The switch gets a fixed 48dp height and the two text
        // lines wrap their content. The list gets size 0 with weight 1, so the weight alone
        // decides its height.
        layout_create.addView(create, new LinearLayout.LayoutParams(-1, dp(48)));
        layout_create.addView(create3, new LinearLayout.LayoutParams(-1, -2));
        layout_create.addView(create2, new LinearLayout.LayoutParams(-1, -2));
        layout_create.addView(create4, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        contentContainer.addView(layout_create);

        // Colours and font are applied only after all children exist, because both methods touch
        // the switch, the text views and the adapter.
        refreshColors();
        setKeyboardFont(this.fontSnapshot);
    }

    /** Replaces the adapter snapshot. */
    public final void submitItems(List<? extends ClipboardItem> items) {
        // Drops ClipboardItem.Empty entries and splits the rest into pinned and unpinned groups,
        // keeping input order. Each non-empty group becomes a SectionHeader followed by one
        // ClipboardRow per item. Example: [P1, Empty, U1, P2, U2, U3] gives [pinned header, P1,
        // P2, unpinned header, U1, U2, U3], seven entries.
        items.getClass();
        ArrayList<ClipboardItem> visibleItems = new ArrayList<>();
        Iterator<? extends ClipboardItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if ((ClipboardItem) next != ClipboardItem.Empty.INSTANCE) {
                visibleItems.add((ClipboardItem) next);
            }
        }
        java.util.List candidateList = HiltUtils.createList();
        ArrayList<ClipboardItem> pinnedItems = new ArrayList<ClipboardItem>();
        for (Object clipboardItem : visibleItems) {
            if (ClipboardItems.isPinned((ClipboardItem) clipboardItem)) {
                pinnedItems.add((ClipboardItem) clipboardItem);
            }
        }
        ArrayList<ClipboardItem> nonPinnedItems = new ArrayList<>();
        for (Object clipboardItem : visibleItems) {
            if (!ClipboardItems.isPinned((ClipboardItem) clipboardItem)) {
                nonPinnedItems.add((ClipboardItem) clipboardItem);
            }
        }
        if (!pinnedItems.isEmpty()) {
            int symbol_clipboard_pinned = com.obvino.symbol_keyboard.R.string.symbol_clipboard_section_pinned;
            SectionHeader sectionHeader = new SectionHeader(symbol_clipboard_pinned);
            candidateList.add(sectionHeader);
            ArrayList<ClipboardRow> pinnedRows = new ArrayList<>(CollectionSizes.sizeOrDefault(pinnedItems, 10));
            for (ClipboardItem clipboardItem : pinnedItems) {
                pinnedRows.add(new ClipboardRow(clipboardItem));
            }
            candidateList.addAll(pinnedRows);
        }
        if (!nonPinnedItems.isEmpty()) {
            int symbol_clipboard_section_unpinned = com.obvino.symbol_keyboard.R.string.symbol_clipboard_section_unpinned;
            candidateList.add(new SectionHeader(symbol_clipboard_section_unpinned));
            ArrayList<ClipboardRow> nonPinnedRows = new ArrayList<>(CollectionSizes.sizeOrDefault(nonPinnedItems, 10));
            for (ClipboardItem clipboardItem : nonPinnedItems) {
                nonPinnedRows.add(new ClipboardRow(clipboardItem));
            }
            candidateList.addAll(nonPinnedRows);
        }
        java.util.List wrapList = HiltUtils.wrapList(candidateList);
        // The empty-state line shows (0) only when no item survives the Empty filter; otherwise it
        // is gone (8).
        this.emptyView.setVisibility(!visibleItems.isEmpty() ? 8 : 0);
        this.adapter.submitList(wrapList);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Closing the popup before detaching leaves no popup showing for a panel that is no longer
        // in the window.
        dismissPopup();
        super.onDetachedFromWindow();
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
        // The switch and the list are disabled while busy or while editing. Starting a busy period
        // also hides the error line, but ending one leaves it as it was.
        boolean z2 = busy || getEditing();

        this.clipboardSwitch.setEnabled(!z2);
        this.recyclerView.setEnabled(!((busy == true) || ((getEditing() == true))));
        if (busy) {
            this.errorView.setVisibility(8);
        }
    }

    @Override
    public void setColors(CandidatePanelColors candidatePanelColors) {
        candidatePanelColors.getClass();
        // Equal colours return early, so no refresh and no full adapter rebind happen.
        if (ObjectEquality.areEqual(getColors(), candidatePanelColors)) return;
        super.setColors(candidatePanelColors);
        refreshColors();
    }

    @Override
    public void setKeyboardFont(KeyboardFontSnapshot snapshot) {
        snapshot.getClass();
        super.setKeyboardFont(snapshot);
        this.fontSnapshot = snapshot;
        // The three text views above the list take the new font directly. Any open popup is then
        // closed, and every list row is rebound through notifyDataSetChanged.
        for (TextView t : (List<TextView>) ArraysKt.toList(new TextView[]{this.clipboardSwitch, this.emptyView, this.errorView})) {
            KeyboardFontApplicator.INSTANCE.apply(t, snapshot);
        }
        dismissPopup();
        this.adapter.notifyDataSetChanged();
    }

    public final void refreshColors() {
        int ink = getInkColor();
        this.clipboardSwitch.setTextColor(ink);
        // The thumb and track use the accent colour for the first state set and the icon colour
        // for every other state, since the empty state set matches anything.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{16842912}, new int[0]}, new int[]{getAccent(), getColors().icon});
        this.clipboardSwitch.setThumbTintList(colorStateList);
        this.clipboardSwitch.setTrackTintList(colorStateList);
        this.emptyView.setTextColor(getInkColor());
        this.errorView.setTextColor(getInkColor());
        this.adapter.notifyDataSetChanged();
    }

    public final void dismissPopup() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.popupWindow = null;
    }

    public static final int ZERO = 0;
}
