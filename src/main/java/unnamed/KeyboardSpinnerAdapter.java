/*
 * Array adapter whose behaviour is fixed by the constructor that built it, recorded in mode, with
 * data holding the matching payload. Mode 0 applies a TranslationJob font to each row. Mode 1
 * renders the keyboard switch popup for an IMEService, colouring rows by checked state in the
 * "custom" theme. Mode 2 shows SpinnerEntry labels, with headers as disabled subheaders and other
 * rows indented.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.textview.MaterialTextView;
import com.obvino.core.ui.font.KeyboardFontApplicator;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyboardSpinnerAdapter extends ArrayAdapter {
    /**
     * 0 from the (List, TranslationJob, Context) constructor, 1 from (IMEService, ArrayList), 2
     * from (Context, List).
     */
    public final byte mode;
    /**
     * A TranslationJob in mode 0, the IMEService in mode 1 and the SpinnerEntry list in mode 2;
     * the casts below rely on this pairing.
     */
    public final Object data;


    public KeyboardSpinnerAdapter(Context context, List list) {
        // The adapter items are only the labels, while the full entries stay in data so header
        // flags can be found at the same position.
        super(context, android.R.layout.simple_spinner_dropdown_item, labelsOf(list));
        this.mode = (byte) 2;
        list.getClass();
        this.data = list;
    }

    private static ArrayList labelsOf(List data) {
        ArrayList labels = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(data, 10));
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            labels.add(((SpinnerEntry) iterator.next()).label);
        }
        return labels;
    }

    public static void applyIndentPadding(View view) {
        // Sets start padding to 24 dp converted to pixels and keeps the other sides: at density
        // 2.0 that is 48 px.
        view.setPaddingRelative(RoundingUtils.roundToInt(24.0f * view.getContext().getResources().getDisplayMetrics().density), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Mode 2 has disabled header rows, so not every item is enabled.
        return this.mode != 2 ? super.areAllItemsEnabled() : false;
    }

    public MaterialTextView getSubheaderView(int position, View convertView, ViewGroup parent) {
        MaterialTextView materialTextView = null;
        if (convertView instanceof MaterialTextView) {
            materialTextView = (MaterialTextView) convertView;
        }
        if (materialTextView == null) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_special_key_action_subheader, parent, false);
            inflate.getClass();
            materialTextView = (MaterialTextView) inflate;
        }
        materialTextView.setText(((SpinnerEntry) ((List) this.data).get(position)).label);
        return materialTextView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        int i = this.mode;
        Object obj = this.data;
        switch (i) {
            case 0:
                parent.getClass();
                View dropDownView = super.getDropDownView(position, convertView, parent);
                // Applies the job's keyboard font to the default drop-down row.
                KeyboardFontApplicator.INSTANCE.applyToKeyboardViews(dropDownView, ((TranslationJob) obj).font);
                dropDownView.getClass();
                return dropDownView;
            case 1:
            default:
                return super.getDropDownView(position, convertView, parent);
            case 2:
                parent.getClass();
                // Headers get the subheader view; other entries get the default row with the start
                // indent.
                if (!((SpinnerEntry) ((List) obj).get(position)).isHeader) {
                    view = super.getDropDownView(position, convertView, parent);
                    view.getClass();
                    applyIndentPadding(view);
                } else {
                    view = getSubheaderView(position, convertView, parent);
                }
                return view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In mode 2 headers are view type 1 and entries type 0, matching the count of 2 below, so
        // each row kind has its own view type.
        return this.mode != 2 ? super.getItemViewType(position) : ((SpinnerEntry) ((List) this.data).get(position)).isHeader ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int i = this.mode;
        Object obj = this.data;
        switch (i) {
            case 0:
                parent.getClass();
                View view = super.getView(position, convertView, parent);
                view.getClass();
                KeyboardFontApplicator.INSTANCE.applyToKeyboardViews(view, ((TranslationJob) obj).font);
                return view;
            case 1:
                IMEService service = (IMEService) obj;
                parent.getClass();
                View view2 = super.getView(position, convertView, parent);
                view2.getClass();
                TextView textView = (TextView) view2.findViewById(android.R.id.text1);
                Object item = getItem(position);
                item.getClass();
                CandidateItem5 candidate = (CandidateItem5) item;
                // Only TypedTitle and InputMethodEntry are handled. Any other item reports
                // an unmatched branch.
                if (candidate instanceof TypedTitle) {
                    textView.setText(((TypedTitle) candidate).title);
                } else if (candidate instanceof InputMethodEntry) {
                    textView.setText(((InputMethodEntry) candidate).method.label);
                } else {
                    ErrorReporter.noWhenBranchMatched();
                    return null;
                }
                // Row colours are overridden only in the "custom" popup theme.
                if (ObjectEquality.areEqual(service.popupThemeMode, "custom")) {
                    Integer num = service.popupBackgroundColor;
                    // Unset colours fall back to -1 (opaque white) for the background and
                    // -16777216 (opaque black) for the text.
                    int backgroundColor = num != null ? num.intValue() : -1;
                    Integer num2 = service.popupTextColor;
                    int textColor = num2 != null ? num2.intValue() : -16777216;
                    // parent is cast to ListView; the row's checked state picks the normal or the
                    // checked colours.
                    if (!((ListView) parent).isItemChecked(position)) {
                        view2.setBackgroundColor(backgroundColor);
                        textView.setTextColor(textColor);
                    } else {
                        Integer num3 = service.popupCheckedBackgroundColor;
                        // The checked background defaults to -3355444 and passes through
                        // adjustColor with factor 1.2; the checked text colour falls back to the
                        // normal text colour.
                        view2.setBackgroundColor(IMEService.adjustColor(num3 != null ? num3.intValue() : -3355444, 1.2f));
                        Integer num4 = service.popupCheckedTextColor;
                        textView.setTextColor(num4 != null ? num4.intValue() : textColor);
                    }
                }
                IMEService.applyItemStyle(view2);
                return view2;
            default:
                parent.getClass();
                if (!((SpinnerEntry) ((List) obj).get(position)).isHeader) {
                    view2 = super.getView(position, convertView, parent);
                    view2.getClass();
                    applyIndentPadding(view2);
                } else {
                    view2 = getSubheaderView(position, convertView, parent);
                }
                return view2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return this.mode != 2 ? super.getViewTypeCount() : 2;
    }

    @Override
    public boolean isEnabled(int position) {
        if (this.mode != 2) {
            return super.isEnabled(position);
        }
        // getOrNull makes an out-of-range position disabled instead of throwing, and header
        // entries are disabled too.
        SpinnerEntry entry = (SpinnerEntry) CollectionUtils.getOrNull(position, (List) this.data);
        return (entry == null || entry.isHeader) ? false : true;
    }

    public KeyboardSpinnerAdapter(List list, TranslationJob translationJob, Context context) {
        super(context, android.R.layout.simple_spinner_dropdown_item, list);
        this.mode = (byte) 0;
        this.data = translationJob;
    }

    public KeyboardSpinnerAdapter(IMEService service, ArrayList arrayList) {
        super(service, R.layout.list_item_keyboard_switch_popup, android.R.id.text1, arrayList);
        this.mode = (byte) 1;
        this.data = service;
    }
}
