package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.core.data.floating_candidate.CandidateItem;
import com.obvino.core.domain.state.TenKeyQWERTYMode;
import com.obvino.core.ui.font.KeyboardFontApplicator;
import com.obvino.core.ui.font.KeyboardFontSnapshot;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The candidate row's adapter: one text row for each candidate, the selected row activated. A tap
 * hands the candidate and its position to secondaryCallback, then to primaryCallback, a long press to longClickListener. The
 * service keeps it as its candidate adapter and as its keyboard processor, whose updateMode
 * records the keyboard mode the rows belong to.
 */
public class ExecutorHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The shown candidates, Candidate2 or CandidateItem. */
    public List candidates = Collections.emptyList();
    public SingleArgFunction candidateHandler;
    public SingleArgFunction cornerHandler;
    /** The candidate corner's own click and IME action buttons (EditActionClickListener kinds 0 and 2). */
    public ClickCallback clickCallback;
    public ImeActionTask imeActionTask;
    public SingleArgFunction otherCornerHandler;
    public SingleArgFunction romajiMatchHandler;
    public SingleArgFunction viewHandler;
    public Function2 primaryCallback;
    public Function2 secondaryCallback;
    public Function2 longClickListener;
    public Function0 onPrimaryAction;
    public Function0 onSecondaryAction;
    public Function0 onTertiaryAction;
    /** Handed on with each committed candidate. */
    public Object commitOption;
    public boolean highlightEnabled;
    public boolean useCharacterLabel = true;
    public Object selectionState;
    /** The activated row, -1 for none. */
    public int selectedIndex = -1;
    public TenKeyQWERTYMode mode = TenKeyQWERTYMode.Default.INSTANCE;
    public List customKeyboards = Collections.emptyList();
    public KeyboardFontSnapshot fontSnapshot = KeyboardFontApplicator.INSTANCE.getProcessSnapshot();
    /** Display settings that ImeActionRunnable kind 1 copies from the main adapter to each keyboard's. */
    public float candidateTextSize;
    public int candidateTextColor;
    public int itemHeight;
    public int itemPadding;
    public int itemMinWidth;
    public float labelTextSize;
    public int labelTextColor;
    public int backgroundColor;
    public int selectedBackgroundColor;
    public int pressedBackgroundColor;
    public int dividerColor;
    public float cornerRadius;
    public boolean showDividers;
    public boolean showReadings;
    public boolean boldText;
    public Object layoutMode;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;
    public boolean usesDefaults = true;
    public final HighlightStyle highlightStyle = new HighlightStyle();
    /** What the shortcut area shows, with its inline suggestion strip. */
    public ShortcutEntry suggestionSource;
    public InlineSuggestionStripState stripState = new InlineSuggestionStripState();
    public Object footer;
    public CandidatePanelColors colors;
    public Integer textColor;
    /** The rows' own text colours (their theme's), shown while textColor is null (the default theme). */
    public ColorStateList ownTextColors;
    public Integer highlightColor;
    /** Added to a candidate's index when it is learnt from a tap on this adapter's rows (KeyEventHandler). */
    public int positionOffset;
    /** How many RecyclerViews this adapter is attached to. */
    public int attachedCount;
    /** Row paddings and the gap between rows in dp from the candidate display settings; null keeps the row's own. */
    public Integer horizontalPadding;
    public Integer verticalPadding;
    public Integer spacing;
    /** Lets a candidate wrap onto up to maxLines lines instead of one. */
    public boolean compactMode;
    /** Set until its owner first refreshes the rows (refreshItems). */
    public boolean dirty = true;
    public Integer selectionTextColor;
    /** Set once background or selection colours are given; the rows then draw them with cornerRadius. */
    public boolean drawsBackground;

    /** Re-lays out a candidate list whose container changed size. */
    public static void refreshRecycler(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            recyclerView.post(adapter::notifyDataSetChanged);
        }
    }

    public void setCandidates(List list) {
        this.candidates = list != null ? list : Collections.emptyList();
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    /** Draws the rows in the keyboard font. */
    public void setKeyboardFont(KeyboardFontSnapshot snapshot) {
        this.fontSnapshot = snapshot;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return shownItems().get(position);
    }

    /**
     * The rows: the strip's inline suggestion views while it shows them, an ExpandedShortcutEntry source's shortcut items (the toolbar
     * integrated in the suggestion bar), else the candidates.
     */
    public List shownItems() {
        if (this.stripState.showInlineSuggestions && !this.stripState.views.isEmpty()) {
            return this.stripState.views;
        }
        return this.suggestionSource instanceof ExpandedShortcutEntry ? ((ExpandedShortcutEntry) this.suggestionSource).shortcutItems : this.candidates;
    }

    /** Rebinds the rows when the highlight style changes. */
    public void setSelectionState(Object state) {
        if (state == this.selectionState || (state != null && state.equals(this.selectionState))) {
            return;
        }
        this.selectionState = state;
        notifyDataSetChanged();
    }

    /** Moves the activated row; -1 clears it. */
    public void setSelectedPosition(int position) {
        int old = this.selectedIndex;
        this.selectedIndex = position;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /** The keyboard mode whose candidates the rows show; custom layouts come with Custom. */
    public void updateMode(TenKeyQWERTYMode mode, List customKeyboards) {
        this.mode = mode;
        this.customKeyboards = customKeyboards;
        notifyDataSetChanged();
    }

    public void setLayoutMode(Object layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setSuggestionSource(ShortcutEntry source, InlineSuggestionStripState stripState) {
        this.suggestionSource = source;
        this.stripState = stripState;
        notifyDataSetChanged();
    }

    public void setFooter(Object footer) {
        this.footer = footer;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    public void setColors(int background, int text) {
        this.backgroundColor = background;
        this.candidateTextColor = text;
    }

    public void refreshItems(Object payload) {
        notifyItemRangeChanged(0, getItemCount(), payload);
    }

    public void setFontSize(Float size) {
        this.candidateTextSize = size;
        notifyDataSetChanged();
    }

    public void setHorizontalPadding(int dp) {
        this.horizontalPadding = dp;
        notifyDataSetChanged();
    }

    public void setVerticalPadding(int dp) {
        this.verticalPadding = dp;
        notifyDataSetChanged();
    }

    public void setCornerRadius(int dp) {
        this.cornerRadius = dp;
        notifyDataSetChanged();
    }

    public void setSpacing(int dp) {
        this.spacing = dp;
        notifyDataSetChanged();
    }

    public void setMaxLines(int lines) {
        this.maxLines = lines;
        notifyDataSetChanged();
    }

    public void setBackgroundColors(int background, int pressed) {
        this.backgroundColor = background;
        this.pressedBackgroundColor = pressed;
        this.drawsBackground = true;
        notifyDataSetChanged();
    }

    public void setSelectionColors(int background, int text) {
        this.selectedBackgroundColor = background;
        this.selectionTextColor = text;
        this.drawsBackground = true;
        notifyDataSetChanged();
    }

    /** Lets go of the rows and the callbacks once the list that showed them is gone. */
    public void release() {
        this.primaryCallback = null;
        this.longClickListener = null;
        setCandidates(null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.attachedCount++;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.attachedCount--;
    }

    @Override
    public int getItemCount() {
        return shownItems().size();
    }

    /** An inline suggestion view (1) or a text row (0). */
    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof View ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            android.widget.FrameLayout frame = new android.widget.FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        TextView textView = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setMinHeight((int) (40 * density));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16.0f);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.ownTextColors = textView.getTextColors();
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(textView) {
        };
        textView.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            // A shortcut item runs its action (romajiMatchHandler, as the toolbar's buttons do).
            if (position != RecyclerView.NO_POSITION && getItem(position) instanceof RomajiMatch) {
                if (this.romajiMatchHandler != null) {
                    this.romajiMatchHandler.invoke(getItem(position));
                }
                return;
            }
            // Guess: secondaryCallback (the service's learning, KeyEventHandler) hears the tap before the commit.
            if (position != RecyclerView.NO_POSITION && this.secondaryCallback != null) {
                this.secondaryCallback.invoke(getItem(position), position);
            }
            if (position != RecyclerView.NO_POSITION && this.primaryCallback != null) {
                this.primaryCallback.invoke(getItem(position), position);
            }
        });
        textView.setOnLongClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && !(getItem(position) instanceof RomajiMatch) && this.longClickListener != null) {
                this.longClickListener.invoke(getItem(position), position);
            }
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (item instanceof View) {
            // the inline suggestion's own view, moved into this row
            android.widget.FrameLayout frame = (android.widget.FrameLayout) holder.itemView;
            View view = (View) item;
            if (view.getParent() != frame) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.removeAllViews();
                frame.addView(view);
            }
            return;
        }
        String word = item instanceof RomajiMatch ? ((RomajiMatch) item).label
                : item instanceof Candidate2 ? ((Candidate2) item).string
                : item instanceof CandidateItem ? ((CandidateItem) item).getWord() : String.valueOf(item);
        TextView textView = (TextView) holder.itemView;
        textView.setText(word);
        if (this.textColor != null) {
            textView.setTextColor(this.textColor);
        } else {
            textView.setTextColor(this.ownTextColors);
        }
        KeyboardFontApplicator.INSTANCE.apply(textView, this.fontSnapshot);
        boolean activated = this.highlightEnabled && position == this.selectedIndex;
        textView.setActivated(activated);
        float density = textView.getResources().getDisplayMetrics().density;
        if (this.candidateTextSize > 0) {
            textView.setTextSize(this.candidateTextSize);
        }
        if (this.maxLines > 0) {
            textView.setMaxLines(this.compactMode ? this.maxLines : 1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (this.horizontalPadding != null || this.verticalPadding != null) {
            int h = this.horizontalPadding != null ? (int) (this.horizontalPadding * density) : textView.getPaddingLeft();
            int v = this.verticalPadding != null ? (int) (this.verticalPadding * density) : textView.getPaddingTop();
            textView.setPadding(h, v, h, v);
        }
        if (this.spacing != null) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) textView.getLayoutParams();
            int half = (int) (this.spacing * density / 2);
            params.setMargins(half, half, half, half);
            textView.setLayoutParams(params);
        }
        if (this.drawsBackground) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(this.cornerRadius * density);
            background.setColor(new ColorStateList(new int[][]{{android.R.attr.state_activated}, {android.R.attr.state_pressed}, {}},
                    new int[]{this.selectedBackgroundColor, this.pressedBackgroundColor, this.backgroundColor}));
            textView.setBackground(background);
            if (activated && this.selectionTextColor != null) {
                textView.setTextColor(this.selectionTextColor);
            }
        } else {
            textView.setBackground(null);
        }
    }
}
