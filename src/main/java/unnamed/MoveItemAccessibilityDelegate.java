/*
 * Adds "move up" and "move down" accessibility actions to a row of a reorderable list, in one of
 * two variants chosen by mode. Mode 0 serves the frequent-settings list with a SearchEntry item,
 * and any other mode serves the shortcut toolbar with a RomajiMatch item. Node setup decides which
 * actions to offer from position and count. Performing an action calls the adapter's callback with
 * a step of -1 or +1 and returns its Boolean. The item, holder and adapter must match the mode's
 * expected classes, or the casts throw.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.emysti.edou.R;

public final class MoveItemAccessibilityDelegate extends AccessibilityDelegateCompat {
	public final byte mode;
	public final int position;
	public final RecyclerView.ViewHolder adapter;
	public final Object item;
	public final int count;
	public final ListAdapter action;

	public MoveItemAccessibilityDelegate(int position, RecyclerView.ViewHolder adapter, Object item, int count, ListAdapter action, byte mode) {
		super();
		this.mode = mode;
		this.position = position;
		this.adapter = adapter;
		this.item = item;
		this.count = count;
		this.action = action;
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat node) {
		switch (this.mode) {
			case 0: {
				String wordName = ((SearchEntry) this.item).title;
				SettingFrequentEditBinding viewBinding = ((ThemeColorViewHolder2) this.adapter).binding;
				// The base class fills the node first, and the custom actions are then added on
				// top.
				super.onInitializeAccessibilityNodeInfo(view, node);

				// Position 0 is the first row and gets no move-up action.
				if (this.position > 0) {
					// The row's title is the format argument, so the spoken label names the row
					// being moved.
					String moveUpLabel = viewBinding.rootView.getContext().getString(R.string.setting_frequent_move_up, wordName);
					node.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(R.id.setting_frequent_action_move_up, moveUpLabel));
				}

				// With count 3, positions 0 and 1 get move-down and position 2 does not. A
				// negative position such as RecyclerView.NO_POSITION gets neither action.
				if (this.position >= 0 && this.position < this.count - 1) {
					String moveDownLabel = viewBinding.rootView.getContext().getString(R.string.setting_frequent_move_down, wordName);
					node.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(R.id.setting_frequent_action_move_down, moveDownLabel));
				}
				return;
			}
			default: {
				String label = ((RomajiMatch) this.item).label;
				SettingFrequentEditBinding viewBinding = ((ThemeColorViewHolder) this.adapter).binding;
				super.onInitializeAccessibilityNodeInfo(view, node);

				if (this.position > 0) {
					String moveUpLabel = viewBinding.rootView.getContext().getString(R.string.shortcut_toolbar_move_up, label);
					node.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(R.id.shortcut_toolbar_action_move_up, moveUpLabel));
				}

				if (this.position >= 0 && this.position < this.count - 1) {
					String moveDownLabel = viewBinding.rootView.getContext().getString(R.string.shortcut_toolbar_move_down, label);
					node.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(R.id.shortcut_toolbar_action_move_down, moveDownLabel));
				}
				return;
			}
		}
	}

	@Override
	public final boolean performAccessibilityAction(View view, int actionId, Bundle arguments) {
		switch (this.mode) {
			case 0: {
				// This variant identifies the row to its handler by its key string, while the
				// other passes the whole RomajiMatch.
				String key = ((SearchEntry) this.item).key;
				SwitchFunction moveHandler = (SwitchFunction) ((ThemeColorAdapter) this.action).moveHandler;
				// Move-up passes -1 and move-down passes +1. Any other action id falls through to
				// the default handling.
				return actionId == R.id.setting_frequent_action_move_up
						? ((Boolean) moveHandler.invoke(key, Integer.valueOf(-1))).booleanValue()
						: actionId == R.id.setting_frequent_action_move_down
						? ((Boolean) moveHandler.invoke(key, Integer.valueOf(1))).booleanValue()
						: super.performAccessibilityAction(view, actionId, arguments);
			}
			default: {
				RomajiMatch entry = (RomajiMatch) this.item;
				SwitchFunction selectListener = ((ShortcutToolbarEditAdapter) this.action).selectListener;
				// The toolbar variant uses the same -1 and +1 steps with its own action ids. The
				// result is whatever Boolean the listener returns.
				return actionId == R.id.shortcut_toolbar_action_move_up
						? ((Boolean) selectListener.invoke(entry, Integer.valueOf(-1))).booleanValue()
						: actionId == R.id.shortcut_toolbar_action_move_down
						? ((Boolean) selectListener.invoke(entry, Integer.valueOf(1))).booleanValue()
						: super.performAccessibilityAction(view, actionId, arguments);
			}
		}
	}
}
