/*
 * Backs one of two settings lists, chosen by a kind code fixed at construction. Kind 0 lists
 * keyboard skins from SkinOptions.skins for a KeyboardSkinSelectionFragment, and any other kind
 * lists the Morse maps of a MorseMapListFragment. onCreateViewHolder builds an empty card shell,
 * and onBindViewHolder fills it for one position. The host must be the fragment type its kind
 * expects, since the kind-dependent paths cast it.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.obvino.core.domain.skin.KeyboardSkinId;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardSkinSelectionFragment;

import java.util.List;
import java.util.Objects;

public final class SettingsListAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects the skin list; every other value selects the Morse map list.
     */
    public final byte kind;
    public final Fragment host;

    public SettingsListAdapter(Fragment fragment, byte b) {
        this.kind = b;
        this.host = fragment;
    }

    /**
     * Sets only top padding, 8 dp converted by the fragment's dp helper, so stacked lines get a
     * small gap.
     */
    public static final MaterialTextView createTextView(Context context, KeyboardSkinSelectionFragment keyboardSkinSelectionFragment, String str, float f) {
        MaterialTextView materialTextView = new MaterialTextView(context);
        materialTextView.setText(str);
        materialTextView.setTextSize(f);
        materialTextView.setPadding(0, keyboardSkinSelectionFragment.dp(8), 0, 0);
        return materialTextView;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                List list = SkinOptions.skins;
                return SkinOptions.skins.size();
            default:
                // The count follows the host's current maps list, so the adapter must be notified
                // whenever that list changes.
                return ((MorseMapListFragment) this.host).maps.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.kind) {
            case 0:
                SkinViewHolder skinViewHolder = (SkinViewHolder) viewHolder;
                ViewGroup container = skinViewHolder.container;
                MaterialCardView materialCardView = skinViewHolder.card;
                KeyboardThemeOption keyboardThemeOption = (KeyboardThemeOption) SkinOptions.skins.get(position);
                KeyboardSkinSelectionFragment keyboardSkinSelectionFragment = (KeyboardSkinSelectionFragment) this.host;
                // The stored skin id is read on every bind and compared with == to the option's
                // id. After a selection changes, only rows that are rebound show the new check
                // mark.
                KeyboardSkinId currentSkinId = PreferenceStore.getKeyboardSkinId();
                KeyboardSkinId id = keyboardThemeOption.id;
                int descriptionRes = keyboardThemeOption.descriptionRes;
                int labelRes = keyboardThemeOption.titleRes;
                boolean selected = currentSkinId == id;
                Context context = materialCardView.getContext();
                // Views are cleared and recreated on each bind because a recycled holder may still
                // hold the previous skin's preview and texts.
                container.removeAllViews();
                // In a wide layout, the preview gets a fixed 200 dp width and the text column
                // takes the rest by weight 1, with 18 dp left padding. Narrow layouts use neither.
                container.addView(new SkinPreviewView(Objects.requireNonNull(context), keyboardThemeOption.id), new LinearLayout.LayoutParams(keyboardSkinSelectionFragment.isWideLayout() ? keyboardSkinSelectionFragment.dp(200) : -1, -2));
                LinearLayout textColumn = new LinearLayout(context);
                textColumn.setOrientation(1);
                if (keyboardSkinSelectionFragment.isWideLayout()) {
                    textColumn.setPadding(keyboardSkinSelectionFragment.dp(18), 0, 0, 0);
                }
                container.addView(textColumn, keyboardSkinSelectionFragment.isWideLayout() ? new LinearLayout.LayoutParams(0, -2, 1.0f) : new LinearLayout.LayoutParams(-1, -2));
                String label = keyboardSkinSelectionFragment.getString(labelRes);
                textColumn.addView(createTextView(context, keyboardSkinSelectionFragment, label, 18.0f));
                String description = keyboardSkinSelectionFragment.getString(descriptionRes);
                textColumn.addView(createTextView(context, keyboardSkinSelectionFragment, description, 14.0f));
                MaterialTextView selectedLabel = createTextView(context, keyboardSkinSelectionFragment, "✓ " + keyboardSkinSelectionFragment.getString(R.string.keyboard_skin_selected), 14.0f);
                // The selected label is added to every row; only its visibility changes with
                // selection.
                selectedLabel.setVisibility(selected ? 0 : 4);
                selectedLabel.setTextColor(MaterialColors.getColor(selectedLabel, R.attr.colorPrimary));
                textColumn.addView(selectedLabel);
                // Selection also shows as a 2 dp primary stroke instead of a 1 dp outline stroke,
                // in the card's selected state, and in a state description that is cleared on
                // other rows.
                materialCardView.setStrokeWidth(keyboardSkinSelectionFragment.dp(selected ? 2 : 1));
                materialCardView.setStrokeColor(MaterialColors.getColor(materialCardView, selected ? R.attr.colorPrimary : R.attr.colorOutline));
                materialCardView.setSelected(selected);
                // Title and description are joined with an ideographic full stop, so a screen
                // reader reads both.
                materialCardView.setContentDescription(keyboardSkinSelectionFragment.getString(labelRes) + "。" + keyboardSkinSelectionFragment.getString(descriptionRes));
                ViewCompat.setStateDescription(materialCardView, selected ? keyboardSkinSelectionFragment.getString(R.string.keyboard_skin_selected) : null);
                materialCardView.setOnClickListener(new SkinClickListener(keyboardSkinSelectionFragment, keyboardThemeOption, this, position));
                break;
            default:
                MorseMapViewHolder morseMapViewHolder = (MorseMapViewHolder) viewHolder;
                MaterialSwitch materialSwitch = morseMapViewHolder.toggleSwitch;
                MorseMapListFragment morseMapListFragment = (MorseMapListFragment) this.host;
                MorseMap morseMap = (MorseMap) morseMapListFragment.maps.get(position);
                morseMapViewHolder.titleView.setText(morseMap.name);
                // The summary shows the 1-based row number, the built-in or custom label and the
                // entry count. For example, position 0 of a custom map with 12 entries passes 1,
                // the custom label and 12.
                morseMapViewHolder.summaryView.setText(morseMapListFragment.getString(R.string.morse_map_detail, Integer.valueOf(position + 1), morseMapListFragment.getString(morseMap.builtIn ? R.string.morse_map_builtin : R.string.morse_map_custom), Integer.valueOf(morseMap.entries.size())));
                // The old listener is removed before setChecked, so restoring the enabled state on
                // a recycled row does not fire the previous row's toggle handler.
                materialSwitch.setOnCheckedChangeListener(null);
                // createRepository is called on every bind to read the enabled map ids.
                materialSwitch.setChecked(morseMapListFragment.createRepository().getEnabledMapIds().contains(morseMap.id));
                materialSwitch.setContentDescription(morseMapListFragment.getString(R.string.morse_enable_map, morseMap.name));
                materialSwitch.setOnCheckedChangeListener(new MapToggleListener(morseMapListFragment, morseMap, morseMapViewHolder));
                // The card and button handlers are replaced on each bind with listeners tied to
                // this row's map and holder.
                morseMapViewHolder.card.setOnClickListener(new SwitchingClickListener(morseMap, morseMapListFragment, (byte) 29));
                morseMapViewHolder.actionButton.setOnClickListener(new ActionClickListener2(morseMapListFragment, morseMapViewHolder, morseMap, (byte) 6));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                MaterialCardView materialCardView = new MaterialCardView(viewGroup.getContext());
                KeyboardSkinSelectionFragment keyboardSkinSelectionFragment = (KeyboardSkinSelectionFragment) this.host;
                // Margins are 8 dp horizontally and 6 dp vertically through dp(). The inner
                // LinearLayout is returned in the holder as the container that each bind refills.
                ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(-1, -2);
                marginLayoutParams.setMargins(keyboardSkinSelectionFragment.dp(8), keyboardSkinSelectionFragment.dp(6), keyboardSkinSelectionFragment.dp(8), keyboardSkinSelectionFragment.dp(6));
                materialCardView.setLayoutParams(marginLayoutParams);
                materialCardView.setRadius(keyboardSkinSelectionFragment.dp(18));
                materialCardView.setCardElevation(0.0f);
                materialCardView.setClickable(true);
                materialCardView.setFocusable(true);
                LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
                // Orientation is fixed from isWideLayout when the holder is created, while bind
                // checks isWideLayout again for sizes.
                linearLayout.setOrientation(!keyboardSkinSelectionFragment.isWideLayout() ? 1 : 0);
                linearLayout.setGravity(16);
                linearLayout.setPadding(keyboardSkinSelectionFragment.dp(14), keyboardSkinSelectionFragment.dp(14), keyboardSkinSelectionFragment.dp(14), keyboardSkinSelectionFragment.dp(14));
                linearLayout.setImportantForAccessibility(4);
                materialCardView.addView(linearLayout);
                return new SkinViewHolder(materialCardView, linearLayout);
            default:
                MorseMapListFragment morseMapListFragment = (MorseMapListFragment) this.host;
                MaterialCardView mapCard = new MaterialCardView(morseMapListFragment.requireContext());
                // Map cards use dpToPx for a 16 dp radius, a 1 dp outline stroke and a 10 dp gap
                // below each card.
                mapCard.setRadius(morseMapListFragment.dpToPx(16));
                mapCard.setCardElevation(0.0f);
                mapCard.setStrokeWidth(morseMapListFragment.dpToPx(1));
                mapCard.setStrokeColor(MaterialColors.getColor(mapCard, R.attr.colorOutlineVariant));
                ViewGroup.MarginLayoutParams mapLayoutParams = new RecyclerView.LayoutParams(-1, -2);
                mapLayoutParams.bottomMargin = morseMapListFragment.dpToPx(10);
                mapCard.setLayoutParams(mapLayoutParams);
                return new MorseMapViewHolder(morseMapListFragment, mapCard);
        }
    }
}
