package com.obvino.symbol_keyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

import com.obvino.core.data.clicked_symbol.SymbolMode;

import com.obvino.core.data.clipboard.ClipboardItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import unnamed.ActionClickListener3;
import unnamed.BackspaceListener;
import unnamed.ClickedSymbol;
import unnamed.EventListener2;
import unnamed.KeyboardTouchListener;
import unnamed.ClipboardCallback;
import unnamed.ClipboardItemCallback;
import unnamed.SwitchFunction;
import unnamed.SwitchingClickListener;

/** The symbol, emoji and clipboard keyboard. */
public class CustomSymbolKeyboardView extends FrameLayout {
    private String defaultEmojiSkinTone = "";
    /** Gets what the user picked on a clipboard history entry. */
    public ClipboardItemCallback clipboardItemCallback;

    public CustomSymbolKeyboardView(Context context) {
        this(context, null);
    }

    public CustomSymbolKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // A tab for each symbol mode, titled as the setting of the tab that opens first names them.
        tabRow = new LinearLayout(context);
        int[] titles = {R.string.emoji, R.string.emoticon, R.string.symbol, R.string.clipboard_history};
        for (SymbolMode mode : SymbolMode.values()) {
            TextView tab = new TextView(context);
            configureTabTextView(tab);
            tab.setText(titles[mode.ordinal()]);
            tab.setOnClickListener(v -> selectTab(mode));
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The return key ends the row; it goes to onButtonClick (ActionClickListener3 kind 5).
        returnKey = new TextView(context);
        configureTabTextView(returnKey);
        returnKey.setText(R.string.close);
        returnKey.setOnClickListener(new ActionClickListener3(this, (byte) 5));
        tabRow.addView(returnKey, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The delete key repeats while held (onKeyTouch through KeyboardTouchListener mode 0); each press goes to the backspace listener.
        // Guess: its place in the row and its action (the first commit's action class isn't in the files) are not shown.
        deleteKey = new ImageView(context);
        deleteKey.setImageResource(R.drawable.baseline_backspace_24);
        deleteKey.setContentDescription(context.getString(R.string.delete_key));
        Function0<Unit> delete = () -> {
            if (backspaceListener != null) {
                backspaceListener.onBackspace();
            }
            return Unit.INSTANCE;
        };
        deleteKey.setOnTouchListener(new KeyboardTouchListener(new Ref.BooleanRef(), new Handler(Looper.getMainLooper()), delete, this, (byte) 0));
        tabRow.addView(deleteKey, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        column.addView(tabRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The clipboard tab: the clipboard history; a tapped entry goes to handleClipboardItem with PASTE.
        clipboardAdapter = new ClipboardAdapter(new SwitchFunction(this, (byte) 2));
        clipboardList = new RecyclerView(context);
        clipboardList.setLayoutManager(new LinearLayoutManager(context));
        clipboardList.setAdapter(clipboardAdapter);
        clipboardList.setVisibility(View.GONE);
        column.addView(clipboardList, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The other tabs: the tab's recently tapped symbols in a row, then its symbols in a grid; a tapped cell goes to
        // handleSymbolClick (SwitchingClickListener kind 3).
        recentRow = new LinearLayout(context);
        column.addView(recentRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        symbolGrid = new RecyclerView(context);
        symbolGrid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(context, 8));
        symbolGrid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                configureKeyTextView(cell);
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView cell = (TextView) holder.itemView;
                cell.setText(symbols[position]);
                cell.setOnClickListener(new SwitchingClickListener(CustomSymbolKeyboardView.this, symbols[position], (byte) 3));
            }

            @Override
            public int getItemCount() {
                return symbols.length;
            }
        });
        column.addView(symbolGrid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        selectTab(currentMode);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The tabs, one for each SymbolMode in order, then the return key and the delete key. */
    public final LinearLayout tabRow;
    /** Brings the keyboard back: its click goes to the button listener. */
    public final TextView returnKey;
    /** Deletes before the cursor: its presses go to the backspace listener. */
    public final ImageView deleteKey;
    /** Receives the delete key's presses. */
    public BackspaceListener backspaceListener;
    /** The clipboard tab's list of clipboard history entries. */
    public final RecyclerView clipboardList;
    public final ClipboardAdapter clipboardAdapter;

    /** The current tab's recently tapped symbols, newest first, and its symbols. */
    public final LinearLayout recentRow;
    public final RecyclerView symbolGrid;
    private String[] symbols = new String[0];
    /** The recently tapped symbols of a tab (from the clicked-symbol history); none until the service gives it. */
    public kotlin.jvm.functions.Function1<SymbolMode, List<String>> recentSymbols;

    /** Shows the tab of mode: its recent symbols and its symbols, recorded under it; the clipboard tab shows the clipboard list. */
    public final void selectTab(SymbolMode mode) {
        this.currentMode = mode;
        clipboardList.setVisibility(mode == SymbolMode.CLIPBOARD ? View.VISIBLE : View.GONE);
        int[] arrays = {R.array.symbol_keyboard_emoji, R.array.symbol_keyboard_emoticon, R.array.symbol_keyboard_symbol};
        symbols = mode == SymbolMode.CLIPBOARD ? new String[0] : getResources().getStringArray(arrays[mode.ordinal()]);
        symbolGrid.getAdapter().notifyDataSetChanged();
        symbolGrid.setVisibility(mode == SymbolMode.CLIPBOARD ? View.GONE : View.VISIBLE);
        recentRow.removeAllViews();
        List<String> recent = mode == SymbolMode.CLIPBOARD || recentSymbols == null ? java.util.Collections.emptyList() : recentSymbols.invoke(mode);
        for (String symbol : recent) {
            TextView cell = new TextView(getContext());
            configureKeyTextView(cell);
            cell.setText(symbol);
            cell.setOnClickListener(new SwitchingClickListener(this, symbol, (byte) 3));
            recentRow.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The clipboard history entries that the clipboard tab lists. */
    public final void setClipboardItems(List<ClipboardItem> items) {
        clipboardAdapter.submitItems(items);
    }

    /** The skin tone that emoji are shown in unless one is picked for them. */
    public final String getDefaultEmojiSkinTone() {
        return defaultEmojiSkinTone;
    }

    public final void setDefaultEmojiSkinTone(String tone) {
        this.defaultEmojiSkinTone = tone;
    }

    /** Receives each tapped symbol. */
    public EventListener2 symbolListener;
    /** The tab whose symbols are shown; a tapped symbol is recorded under it. */
    public SymbolMode currentMode = SymbolMode.EMOJI;
    /** Receives the taps of the keyboard's own buttons. */
    public View.OnClickListener buttonListener;

    /** A tapped symbol goes to the listener under the current tab. */
    public static void handleSymbolClick(CustomSymbolKeyboardView view, String symbol, View key) {
        if (view.symbolListener != null) {
            view.symbolListener.onEvent(new ClickedSymbol(view.currentMode, symbol));
        }
    }

    /** A tapped button of the keyboard goes to the button listener. */
    public static void onButtonClick(CustomSymbolKeyboardView view, View button) {
        if (view.buttonListener != null) {
            view.buttonListener.onClick(button);
        }
    }

    /** Styles a symbol cell: centred, one line. */
    public static Unit configureTextView(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return Unit.INSTANCE;
    }

    /** Styles a tab title: centred, one line, 14sp. */
    public static Unit configureTabTextView(TextView textView) {
        configureTextView(textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        return Unit.INSTANCE;
    }

    /** Styles a symbol key: centred, one line, 20sp. */
    public static Unit configureKeyTextView(TextView textView) {
        configureTextView(textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        return Unit.INSTANCE;
    }

    /** Styles a section label: one line, 12sp. */
    public static Unit configureLabelTextView(TextView textView) {
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        return Unit.INSTANCE;
    }

    /** The keyboard's toggle: the keyboard shows itself selected while it is checked. */
    public static void p(CustomSymbolKeyboardView view, CompoundButton button, boolean checked) {
        view.setSelected(checked);
    }

    /**
     * A repeating key: the action runs on press and, once the key is held past the long-press
     * timeout, every 50 ms until release; repeating tells whether the repeat has started.
     */
    public static boolean onKeyTouch(Ref.BooleanRef repeating, Handler handler, Function0 action, CustomSymbolKeyboardView view, View key, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                repeating.element = false;
                key.setPressed(true);
                action.invoke();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        repeating.element = true;
                        action.invoke();
                        handler.postDelayed(this, 50L);
                    }
                }, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacksAndMessages(null);
                key.setPressed(false);
                return true;
            default:
                return true;
        }
    }

    /** Hands a picked clipboard entry and the action on it to the keyboard's clipboard callback. */
    public static Unit handleClipboardItem(CustomSymbolKeyboardView view, ClipboardItem item, ClipboardCallback callback) {
        ClipboardItemCallback itemCallback = view.clipboardItemCallback;
        if (itemCallback != null) {
            itemCallback.handleItem(item, callback);
        }
        return Unit.INSTANCE;
    }
}
