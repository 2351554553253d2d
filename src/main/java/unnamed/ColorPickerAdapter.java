/*
 * Shows a grid of color swatches inside a MaterialDialog, with one extra navigation item at the
 * end when hasGoUp is set, and tracks the selected swatch by its index into colors.
 * setSelectedColor maps a color to that index and rebinds the grid so only that swatch shows its
 * checkmark. dispatchSelection then pushes the selected color, or 0 when none is selected, to the
 * callback, to ColorSwatchHelper and to the ARGB page's preview and seek bars. getItemViewType and
 * onBindViewHolder apply the same rule for where the navigation item sits, and getItemCount counts
 * it.
 */
package unnamed;

import com.afollestad.materialdialogs.utils.MDUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.view.ColorCircleView;
import com.afollestad.materialdialogs.color.view.PreviewFrameView;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import com.emysti.edou.R;
import kotlin.jvm.functions.Function2;

public final class ColorPickerAdapter extends RecyclerView.Adapter {
    public final MaterialDialog dialog;
    public final int[] colors;
    public final boolean hasButtons;
    public final Function2 onColorSelected;
    public final boolean hasGoUp;

    public final int backIconRes;
    public final int customIconRes;

    /**
     * -1 means no swatch is selected, and getSelectedColor then returns null.
     */
    public int selectedIndex = -1;
    public int selectedGoUpIndex = -1;

    public boolean inSubmenu;

    public ColorPickerAdapter(@NonNull MaterialDialog dialog,
                              @NonNull int[] colors,
                              Integer preselect,
                              Function2 onColorSelected,
                              boolean hasGoUp) {
        this.dialog = dialog;
        this.colors = colors;
        this.hasButtons = true;
        this.onColorSelected = onColorSelected;
        this.hasGoUp = hasGoUp;

        Context context = dialog.windowContext;
        Integer backgroundColor = MDUtil.resolveColor$default(
                MDUtil.INSTANCE,
                context,
                null,
                android.R.attr.textColorPrimary,
                null,
                10,
                null
        );

        // The primary text color picks the icon set: a dark text color selects the black back and
        // custom icons, a light one the white icons.
        if (MDUtil.INSTANCE.isColorDark(backgroundColor, 0.5)) {
            backIconRes = R.drawable.icon_back_black;
            customIconRes = R.drawable.icon_custom_black;
        } else {
            backIconRes = R.drawable.icon_back_white;
            customIconRes = R.drawable.icon_custom_white;
        }

        selectedIndex = -1;
        selectedGoUpIndex = -1;
        // Looks up the preselected color's index; a color that is not in colors leaves
        // selectedIndex at -1.
        setSelectedColor(preselect);
    }

    public final void setSelectedColor(int color) {
        int newIndex = -1;
        // Linear search where the first match wins, so with duplicate colors only the earliest
        // swatch is marked.
        for (int i = 0, len = colors.length; i < len; i++) {
            if (colors[i] == color) {
                newIndex = i;
                break;
            }
        }
        selectedIndex = newIndex;
        // Rebinds every item, because both the previously and the newly selected swatches must
        // change their checkmark visibility.
        notifyDataSetChanged();
    }

    public final void dispatchSelection() {
        Integer currColor = getSelectedColor();
        // With no selection, every receiver below gets 0.
        int colorInt = (currColor != null) ? currColor : 0;

        // アクションボタンが表示されている場合は選択時のコールバックを呼ばない
        boolean hasActionButtons = false;
        if (hasButtons) {
            DialogActionButtonLayout buttonsLayout = dialog.dialogLayout.getButtonsLayout();
            DialogActionButton[] visibleButtons = (buttonsLayout != null)
                    ? buttonsLayout.getVisibleButtons()
                    : null;
            hasActionButtons = (visibleButtons != null && visibleButtons.length != 0);
        }

        if (!hasActionButtons) {
            if (onColorSelected != null) {
                onColorSelected.invoke(dialog, colorInt);
            }
        }

        // This runs whether or not the callback fired, so the dialog shows the color even when the
        // callback was skipped.
        ColorSwatchHelper.applySelectedColor(dialog, colorInt);

        View colorArgbPage = dialog.findViewById(R.id.colorArgbPage);  // "colorArgbPage"
        // The ARGB page may be absent; when present, its preview and four seek bars follow the
        // channels, e.g. 0x80FF0000 sets alpha 128, red 255, green 0 and blue 0.
        if (colorArgbPage != null) {
            ((PreviewFrameView)
                    colorArgbPage.findViewById(R.id.preview_frame)
            ).setColor(colorInt);

            ((SeekBar)
                    colorArgbPage.findViewById(R.id.alpha_seeker)
            ).setProgress(Color.alpha(colorInt));
            ((SeekBar)
                    colorArgbPage.findViewById(R.id.red_seeker)
            ).setProgress(Color.red(colorInt));
            ((SeekBar)
                    colorArgbPage.findViewById(R.id.green_seeker)
            ).setProgress(Color.green(colorInt));
            ((SeekBar)
                    colorArgbPage.findViewById(R.id.blue_seeker)
            ).setProgress(Color.blue(colorInt));
        }
    }

    public final Integer getSelectedColor() {
        // Index -1 maps to null, so callers cannot assume a color exists.
        return (selectedIndex > -1) ? colors[selectedIndex] : null;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the navigation item: the first position inside the submenu, or the last
        // position outside it when hasGoUp adds one.
        if (inSubmenu && position == 0) {
            return 1;
        }
        if (hasGoUp && !inSubmenu && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the go-up layout, and every other type uses the normal grid item.
        int layoutRes = (viewType == 1)
                ? R.layout.md_color_grid_item_go_up
                : R.layout.md_color_grid_item;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(layoutRes, parent, false);

        Context context = dialog.getContext();
        Drawable listSelector = MDUtil.INSTANCE.resolveDrawable(context, null, R.attr.md_item_selector, null);
        // Only a RippleDrawable selector is tinted, and only when the theme yields a nonzero
        // ripple color; otherwise the selector is used as resolved.
        if (listSelector instanceof RippleDrawable) {
            int usingThemeRes = MathUtils.resolveThemeColor(dialog, R.attr.md_ripple_color, null, 5);
            if (usingThemeRes != 0) {
                ((RippleDrawable) listSelector).setColor(ColorStateList.valueOf(usingThemeRes));
            }
        }

        view.setBackground(listSelector);

        return new ColorGridViewHolder(view, this);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorGridViewHolder kotlinHolder = (ColorGridViewHolder) holder;
        ImageView iconView = kotlinHolder.iconView;
        ColorCircleView preview = kotlinHolder.colorCircle;

        // Navigation positions only swap the icon and return before any swatch color is applied.
        if (inSubmenu && position == 0) {
            iconView.setImageResource(backIconRes);
            return;
        }
        if (hasGoUp && !inSubmenu && position == getItemCount() - 1) {
            iconView.setImageResource(customIconRes);
            return;
        }
        if (inSubmenu) {
            Objects2.fail();
            throw null;
        }
        int color = colors[position];

        if (preview != null) {
            preview.setColor(color);
        }
        // The swatch border uses the same primary text color attribute as the constructor,
        // resolved from the item's own context.
        if (preview != null) {
            View itemView = holder.itemView;
            Context ctx = itemView.getContext();
            int borderColor = MDUtil.resolveColor$default(
                    MDUtil.INSTANCE,
                    ctx,
                    null,
                    android.R.attr.textColorPrimary,
                    null,
                    10,
                    null
            );
            preview.setBorder(borderColor);
        }

        int iconCheckmark;
        if (color != 0) {
            // Perceived darkness from luma weights: yellow 0xFFFFFF00 gives 1 - (76.2 + 149.7 + 0)
            // / 255 ≈ 0.11, which is below 0.5, so it gets the black checkmark; opaque black
            // 0xFF000000 gives 1.0 and gets the white one.
            double darkness = 1 - ((0.299 * Color.red(color) +
                    0.587 * Color.green(color) +
                    0.114 * Color.blue(color)) / 255);
            iconCheckmark = (darkness < 0.5)
                    ? R.drawable.icon_checkmark_black
                    : R.drawable.icon_checkmark_white;
        } else {
            // Color value 0, which is fully transparent, skips the calculation and always uses the
            // black checkmark.
            iconCheckmark = R.drawable.icon_checkmark_black;
        }
        iconView.setImageResource(iconCheckmark);

        int visibility;
        // Every cell has a checkmark, but it is visible only at the selected position and GONE
        // elsewhere.
        if (inSubmenu) {
            visibility = (position == selectedGoUpIndex) ? View.VISIBLE : View.GONE;
        } else {
            visibility = (position == selectedIndex) ? View.VISIBLE : View.GONE;
        }
        iconView.setVisibility(visibility);
    }

    @Override
    public final int getItemCount() {
        if (inSubmenu) {
            Objects2.fail();
            throw null;
        }
        int base = colors.length;
        // The navigation item adds one slot after the colors, so 12 colors give 13 items.
        return (hasGoUp ? base + 1 : base);
    }
}
