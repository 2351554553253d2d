/*
 * Builds a card for choosing among Morse candidates: a title row with four icon buttons, a mode
 * bar, a scrolling grid of candidate cells, then a description, a sideways-scrolling kana line and
 * a hint. bind loads a MorseMap and a DakutenConverter group, restyles the card, rebuilds the mode
 * bar and calls updateModeButtons and populateGrid. Tapping a mode or a cell changes mode or
 * selectedItem and calls the same two methods to redraw. The grid shows only candidates whose
 * kanaMode equals mode, and the host hears about taps through onSelect and the four button
 * handlers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class MorseGuideView extends LinearLayout {

    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView kanaView;
    public final HorizontalScrollView kanaScroll;
    public final TextView hintView;
    public final GridLayout gridLayout;
    public final ScrollView gridScroll;
    /**
     * Candidates from the last bound group; empty before bind, so populateGrid adds no cells until
     * then.
     */
    public List<CandidateItem> items = Collections.emptyList();
    /**
     * Cell drawn with a 2dp outline; cleared when the bound item changes or a mode is tapped.
     */
    public CandidateItem selectedItem;
    public KanaMode mode = KanaMode.BASIC;
    public final LinearLayout modeBar;

    /**
     * title and subtitle keep the last bound name and id so bind can tell a new item from a
     * restyle of the same one.
     */
    public String title = "";

    public String subtitle = "";
    /**
     * Maps a candidate's text to its cell label; returns the text unchanged by default.
     */
    public Function1 labelFormatter = morse -> morse;
    public int textColor;
    public int backgroundColor;
    /**
     * Called with the tapped CandidateItem after selectedItem is set; it and the four handlers
     * below default to doing nothing.
     */
    public Function1 onSelect = item -> Unit.INSTANCE;

    public Function0 onResize = () -> Unit.INSTANCE;

    public Function0 onReplay = () -> Unit.INSTANCE;

    public Function0 onReset = () -> Unit.INSTANCE;

    public Function0 onClose = () -> Unit.INSTANCE;

    public MorseGuideView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextSize(14f);
        descriptionView = new TextView(context);
        descriptionView.setTextSize(18f);
        descriptionView.setGravity(Gravity.CENTER);
        descriptionView.setMaxLines(2);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        kanaView = new TextView(context);
        kanaView.setTextSize(23f);
        kanaView.setSingleLine(true);
        kanaView.setGravity(Gravity.CENTER);
        kanaScroll = new HorizontalScrollView(context);
        kanaScroll.setHorizontalScrollBarEnabled(true);
        kanaScroll.setFillViewport(true);
        // fillViewport stretches the kana text to the scroll width when it is shorter, so its
        // centered gravity takes effect; longer text scrolls sideways.
        kanaScroll.addView(kanaView, new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        hintView = new TextView(context);
        hintView.setTextSize(13f);
        hintView.setGravity(Gravity.CENTER);
        gridLayout = new GridLayout(context);
        // Starting value only; bind sets 5 or 6 columns on every call.
        gridLayout.setColumnCount(6);
        gridScroll = new ScrollView(context);
        gridScroll.addView(gridLayout);
        modeBar = new LinearLayout(context);
        setOrientation(VERTICAL);
        setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(10));
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // Weight 1 with zero width gives the title all width left over after the 40dp buttons.
        titleBar.addView(titleView, new LayoutParams(
                0,
                dpToPx(40),
                1f));
        // Each lambda reads its handler field at click time, so handlers replaced later through
        // the setters still take effect.
        addActionButton(context, this, titleBar, android.R.drawable.ic_menu_agenda, R.string.morse_guide_list, () -> onResize.invoke());
        addActionButton(context, this, titleBar, android.R.drawable.ic_media_play, R.string.morse_guide_replay, () -> onReplay.invoke());
        addActionButton(context, this, titleBar, android.R.drawable.ic_menu_revert, R.string.morse_guide_reset, () -> onReset.invoke());
        addActionButton(context, this, titleBar, android.R.drawable.ic_menu_close_clear_cancel, R.string.morse_guide_close, () -> onClose.invoke());
        // The title row must be the first child: bind reads it back with getChildAt(0).
        addView(titleBar);
        addView(modeBar, new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(44)));
        addView(gridScroll, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(144)));
        addView(descriptionView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(kanaScroll, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(36)));
        LayoutParams hintLayout = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        hintLayout.topMargin = dpToPx(4);
        addView(hintView, hintLayout);
    }

    /**
     * Adds a borderless 40dp square icon button with 10dp padding and a spoken label from
     * descriptionRes, running action on click; card is used only for dp conversion.
     */
    public static final void addActionButton(
            Context context,
            MorseGuideView card,
            LinearLayout parent,
            int iconRes,
            int descriptionRes,
            Function0 action) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(iconRes);
        button.setContentDescription(context.getString(descriptionRes));
        button.setBackground(null);
        int pad = card.dpToPx(10);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(view -> action.invoke());
        parent.addView(button, new LayoutParams(card.dpToPx(40), card.dpToPx(40)));
    }

    public final Function1 getOnSelect() {
        return onSelect;
    }

    public final void setOnSelect(Function1 value) {
        onSelect = value;
    }

    public final Function0 getOnResize() {
        return onResize;
    }

    public final void setOnResize(Function0 value) {
        onResize = value;
    }

    public final Function0 getOnReplay() {
        return onReplay;
    }

    public final void setOnReplay(Function0 value) {
        onReplay = value;
    }

    public final Function0 getOnReset() {
        return onReset;
    }

    public final void setOnReset(Function0 value) {
        onReset = value;
    }

    public final Function0 getOnClose() {
        return onClose;
    }

    public final void setOnClose(Function0 value) {
        onClose = value;
    }

    /**
     * Stores the new content and colors, repaints the card, resets state when the item changed,
     * then rebuilds the mode bar and grid.
     */
    public final void bind(
            MorseMap item,
            DakutenConverter group,
            Function1 labelFormatter,
            int textColor,
            int cardColor,
            int backgroundColor) {
        // True when the id, the candidate list (by equals) or the name differs from the last bind;
        // only then are selection, mode and scroll reset, so rebinding the same item to restyle it
        // keeps the user's place.
        boolean itemChanged = !Objects.equals(subtitle, item.id)
                || !Objects.equals(items, group.candidates)
                || !Objects.equals(title, item.name);
        items = group.candidates;
        title = item.name;
        subtitle = item.id;
        this.labelFormatter = labelFormatter;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setCornerRadius(dpToPx(18));
        cardBackground.setColor(cardColor);
        // Keeps textColor's RGB and sets alpha to 0x33, about 20 percent; e.g. 0xFF202020 becomes
        // 0x33202020.
        cardBackground.setStroke(dpToPx(1), (textColor & 0x00ffffff) | 0x33000000);
        setBackground(cardBackground);
        titleView.setText(item.name);
        titleView.setTextColor(this.textColor);
        descriptionView.setTextColor(this.textColor);
        kanaView.setTextColor(this.textColor);
        hintView.setTextColor(this.textColor);
        // Tint the action buttons; the first child of the title row is the title text.
        LinearLayout titleRow = (LinearLayout) getChildAt(0);
        // Requires every child after the title text to be an ImageButton, as the constructor
        // builds it; any other view would fail the cast.
        for (int i = 1; i < titleRow.getChildCount(); i++) {
            ((ImageButton) titleRow.getChildAt(i)).setImageTintList(ColorStateList.valueOf(this.textColor));
        }
        if (itemChanged) {
            selectedItem = null;
            mode = KanaMode.BASIC;
            gridScroll.setVisibility(VISIBLE);
            // Posted, so the scroll to the top runs after bind returns and the new cells are in
            // place.
            gridScroll.post(() -> gridScroll.scrollTo(0, 0));
        }
        gridLayout.removeAllViews();
        // Kana groups get 5 columns and a visible mode bar; other groups get 6 columns and no bar.
        gridLayout.setColumnCount(group.hasKana ? 5 : 6);
        modeBar.setVisibility(group.hasKana ? VISIBLE : GONE);
        // The bar is rebuilt on every bind, so old buttons and their listeners are dropped.
        modeBar.removeAllViews();
        for (KanaMode candidateMode : KanaMode.values()) {
            // Non-basic modes are only offered when some candidate belongs to them.
            if (candidateMode != KanaMode.BASIC) {
                List<CandidateItem> current = items;
                // An empty candidate list offers only the basic mode.
                if (current != null && current.isEmpty()) {
                    continue;
                }
                boolean hasMatch = false;
                for (CandidateItem candidate : current) {
                    if (candidate.kanaMode == candidateMode) {
                        hasMatch = true;
                        break;
                    }
                }
                if (!hasMatch) {
                    continue;
                }
            }
            TextView modeView = new TextView(getContext());
            int labelRes;
            // Labels follow declaration order: ordinals 0, 1 and 2 get the kana, voiced and
            // semivoiced strings; any other ordinal reaches noWhenBranchMatched and returns before
            // updateModeButtons and populateGrid run.
            switch (candidateMode.ordinal()) {
                case 0:
                    labelRes = R.string.morse_guide_kana;
                    break;
                case 1:
                    labelRes = R.string.morse_guide_voiced;
                    break;
                case 2:
                    labelRes = R.string.morse_guide_semivoiced;
                    break;
                default:
                    ErrorReporter.noWhenBranchMatched();
                    return;
            }
            modeView.setText(modeView.getContext().getString(labelRes));
            modeView.setGravity(Gravity.CENTER);
            modeView.setTextSize(14f);
            modeView.setTextColor(this.textColor);
            // Switching mode drops the selection, since it belonged to the previous mode's cells,
            // then redraws the bar and grid.
            modeView.setOnClickListener(view -> {
                mode = candidateMode;
                selectedItem = null;
                updateModeButtons();
                populateGrid();
            });
            // updateModeButtons matches this tag against mode to find the highlighted button.
            modeView.setTag(candidateMode);
            modeBar.addView(modeView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateModeButtons();
        populateGrid();
    }

    /**
     * Multiplies by display density and truncates toward zero; e.g. 12 dp at density 2.75 gives
     * 33, and 1 dp gives 2.
     */
    public final int dpToPx(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces every cell rather than updating them; each tap on a cell or mode calls this again.
     */
    public final void populateGrid() {
        gridLayout.removeAllViews();
        // Only candidates of the current mode are shown.
        ArrayList<CandidateItem> visibleItems = new ArrayList<>();
        for (CandidateItem candidate : items) {
            if (candidate.kanaMode == mode) {
                visibleItems.add(candidate);
            }
        }
        for (CandidateItem item : visibleItems) {
            String label = (String) labelFormatter.invoke(item.text);
            TextView itemView = new TextView(getContext());
            itemView.setText(label);
            // Labels longer than three characters drop from 18sp to 12sp; e.g. a four-character
            // label gets 12sp.
            itemView.setTextSize(label.length() > 3 ? 12f : 18f);
            itemView.setGravity(Gravity.CENTER);
            itemView.setMaxLines(2);
            itemView.setClickable(true);
            itemView.setTextColor(textColor);
            // The spoken description combines the label with the candidate's alternatives joined
            // by " / ".
            itemView.setContentDescription(itemView.getContext().getString(
                    R.string.morse_guide_choose,
                    label,
                    CollectionUtils.joinToString(item.alternatives, " / ", null, null, element -> String.valueOf(element), 30)));

            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dpToPx(10));
            background.setColor(backgroundColor);

            // Matched by equals, so an equal candidate from a rebound list keeps its outline.
            if (Objects.equals(selectedItem, item)) {
                background.setStroke(dpToPx(2), textColor);
            }
            itemView.setBackground(background);
            // selectedItem is set before onSelect runs, so the handler already sees the new
            // selection; the redraw then moves the outline.
            itemView.setOnClickListener(view -> {
                selectedItem = item;
                onSelect.invoke(item);
                updateModeButtons();
                populateGrid();
            });

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Zero width with column weight 1 splits each row evenly across the columns.
            layoutParams.width = 0;
            layoutParams.height = dpToPx(44);
            layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            layoutParams.setMargins(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
            gridLayout.addView(itemView, layoutParams);
        }
    }

    /**
     * Gives the mode-bar child whose tag equals mode the selected state and a 2dp textColor
     * outline; the others get the same rounded background without an outline.
     */
    public final void updateModeButtons() {
        for (int i = 0; i < modeBar.getChildCount(); i++) {
            View child = modeBar.getChildAt(i);
            boolean isSelected = Objects.equals(child.getTag(), mode);
            child.setSelected(isSelected);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dpToPx(10));
            background.setColor(backgroundColor);
            if (child.isSelected()) {
                background.setStroke(dpToPx(2), textColor);
            }
            child.setBackground(background);
        }
    }
}
