/*
 * Builds the keyboard service's InlineSuggestionsRequest. It assembles one version-v1 inline UI
 * style bundle holding two chip styles, title and subtitle text styles, and start and end icon
 * styles. That bundle is filed under its version key and attached to four identical presentation
 * specs whose sizes are converted from dp to pixels. Any failed check reports through Failures and
 * returns null instead of a request.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.util.Size;
import android.util.TypedValue;
import android.view.inputmethod.InlineSuggestionsRequest;
import android.widget.inline.InlinePresentationSpec;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class InlineSuggestionHelper {
        /**
         * Converts dp to pixels with the service's current display density and truncates toward
         * zero. At a density of 2.0, 8 dp becomes 16 px.
         */
        public static int dpToPx(IMEService context, int dp) {
        Resources resources = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, resources.getDisplayMetrics());
    }


    /**
     * Every failure branch returns null, so callers must handle a null request.
     */
    public static InlineSuggestionsRequest buildInlineRequest(IMEService context) {
        Icon chipIcon = Icon.createWithResource(context, R.drawable.inline_suggestion_chip_background);

        // The title and subtitle share this one color.
        int colorOnSurface = context.getColor(com.obvino.core.R.color.keyboard_icon_color);

        Bundle stylesBundle = new Bundle();
        stylesBundle.putBoolean("style_v1", true);

        Bundle singleIconChipStyle = new Bundle();
        singleIconChipStyle.putBoolean("view_style", true);
        singleIconChipStyle.putParcelable("background", chipIcon);
        // Only the first and third entries are non-zero, so the chip gets 8 dp of padding on two
        // opposite sides and none on the others. The plain chip style below uses 12 dp in the same
        // positions.
        singleIconChipStyle.putIntArray("padding",
                new int[]{dpToPx(context, 8), 0, dpToPx(context, 8), 0});
        if (!singleIconChipStyle.getBoolean("view_style", false)) {
            Failures.fail("Invalid style, missing bundle key view_style");
            return null;
        }
        stylesBundle.putBundle("single_icon_chip_style", singleIconChipStyle);

        Bundle chipStyle = new Bundle();
        chipStyle.putBoolean("view_style", true);
        chipStyle.putParcelable("background", chipIcon);
        chipStyle.putIntArray("padding",
                new int[]{dpToPx(context, 12), 0, dpToPx(context, 12), 0});
        if (!chipStyle.getBoolean("view_style", false)) {
            Failures.fail("Invalid style, missing bundle key view_style");
            return null;
        }
        stylesBundle.putBundle("chip_style", chipStyle);

        Bundle startIconStyle = new Bundle();
        startIconStyle.putBoolean("image_view_style", true);
        // Only the third entry is set, putting 4 dp between the start icon and whatever follows
        // it. The end icon mirrors this with the first entry.
        startIconStyle.putIntArray("layout_margin",
                new int[]{0, 0, dpToPx(context, 4), 0});
        if (!startIconStyle.getBoolean("image_view_style", false)) {
            Failures.fail("Invalid style, missing bundle key image_view_style");
            return null;
        }
        stylesBundle.putBundle("start_icon_style", startIconStyle);

        Bundle titleStyle = new Bundle();
        titleStyle.putBoolean("text_view_style", true);
        titleStyle.putInt("text_color", colorOnSurface);
        // The title is drawn 2 units larger than the subtitle, which is set to 13.
        titleStyle.putFloat("text_size", 15f);
        if (!titleStyle.getBoolean("text_view_style", false)) {
            Failures.fail("Invalid style, missing bundle key text_view_style");
            return null;
        }
        stylesBundle.putBundle("title_style", titleStyle);

        Bundle subtitleStyle = new Bundle();
        subtitleStyle.putBoolean("text_view_style", true);
        subtitleStyle.putInt("text_color", colorOnSurface);
        subtitleStyle.putFloat("text_size", 13f);
        if (!subtitleStyle.getBoolean("text_view_style", false)) {
            Failures.fail("Invalid style, missing bundle key text_view_style");
            return null;
        }
        stylesBundle.putBundle("subtitle_style", subtitleStyle);

        Bundle endIconStyle = new Bundle();
        endIconStyle.putBoolean("image_view_style", true);
        endIconStyle.putIntArray("layout_margin",
                new int[]{dpToPx(context, 4), 0, 0, 0});
        if (!endIconStyle.getBoolean("image_view_style", false)) {
            Failures.fail("Invalid style, missing bundle key image_view_style");
            return null;
        }
        stylesBundle.putBundle("end_icon_style", endIconStyle);

        UiStyle uiStyle = new UiStyle(stylesBundle);
        HashSet supportedVersions = StyleVersions.SUPPORTED;
        ArrayList<UiStyle> styles = new ArrayList<>();
        // The v1 version string must be listed in StyleVersions.SUPPORTED. Otherwise the request
        // is rejected and null is returned.
        if (!StyleVersions.SUPPORTED.contains("androidx.autofill.inline.ui.version:v1")) {
            Failures.reject("Unsupported style version: androidx.autofill.inline.ui.version:v1");
            return null;
        }
        styles.add(uiStyle);
        if (styles.isEmpty()) {
            Failures.fail("Please put at least one style in the builder");
            return null;
        }

        // Every style is stored under its version key, plus the list of versions present.
        Bundle versionedStyles = new Bundle();
        // With the single style added above, versionKeys ends up holding just the v1 key, and
        // versionedStyles holds that key's bundle plus the key list.
        ArrayList<String> versionKeys = new ArrayList<>();
        for (int i = 0; i < styles.size(); i++) {
            UiStyle entry = styles.get(i);
            versionKeys.add("androidx.autofill.inline.ui.version:v1");
            versionedStyles.putBundle("androidx.autofill.inline.ui.version:v1", entry.bundle);
        }
        versionedStyles.putStringArrayList("androidx.autofill.inline.ui.version:key", versionKeys);

        // Chip width is clamped between the dp limits and the screen width. At density 2.0, minW
        // is 128 and maxW is 480. A 400 px wide screen lowers maxW to 400, and a screen narrower
        // than 128 px raises it back to minW, so the minimum wins.
        int minW = dpToPx(context, 64);
        int maxW = dpToPx(context, 240);
        int widthPx = context.getResources().getDisplayMetrics().widthPixels;
        if (maxW > widthPx) maxW = widthPx;
        if (maxW < minW) maxW = minW;
        int h = dpToPx(context, 48);

        // One spec per suggestion slot. The count matches setMaxSuggestionCount, and every spec
        // shares the same sizes and styles.
        final int MAX_SUGGESTIONS = 4;
        ArrayList<InlinePresentationSpec> specs = new ArrayList<>(MAX_SUGGESTIONS);
        for (int i = 0; i < MAX_SUGGESTIONS; i++) {
            Size minSize = new Size(minW, h);
            Size maxSize = new Size(maxW, h);
            InlinePresentationSpec spec = new InlinePresentationSpec.Builder(minSize, maxSize)
                    .setStyle(versionedStyles)
                    .build();
            specs.add(spec);
        }

        return new InlineSuggestionsRequest.Builder(specs)
                .setMaxSuggestionCount(MAX_SUGGESTIONS)
                .build();
    }
}
