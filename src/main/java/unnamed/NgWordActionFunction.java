/*
 * Runs actions for NgWordFragment, chosen by kind. Kind 0 receives an NgWord and opens an edit
 * dialog filled with its reading, word and match mode. Any other kind receives a list and hands it
 * to the fragment's list adapter. Both return Unit.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;
import com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NgWordActionFunction implements Function1 {
    public final byte kind;
    public final NgWordFragment fragment;

    public NgWordActionFunction(NgWordFragment ngWordFragment, byte kind) {
        this.kind = kind;
        this.fragment = ngWordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                NgWord ngWord = (NgWord) obj;
                NgWordFragment ngWordFragment = this.fragment;
                // The layout is inflated with no parent, so it is attached only when the dialog
                // takes it as its view.
                final View inflate = ngWordFragment.getLayoutInflater().inflate(R.layout.dialog_edit_ng_word, null);
                final EditText editText = (EditText) inflate.findViewById(R.id.edit_text_yomi_dialog);
                final EditText editText2 = (EditText) inflate.findViewById(R.id.edit_text_tango_dialog);
                final Spinner spinner = (Spinner) inflate.findViewById(R.id.spinner_ng_word_match_mode);
                // The spinner is set to the word's current match mode before the dialog opens, so
                // saving without changes keeps that mode.
                ngWordFragment.selectMatchMode(spinner, ngWord.getMatchMode());
                editText.setText(ngWord.getYomi());
                editText2.setText(ngWord.getTango());
                // Save gets the edited views and the original word; the neutral Delete uses
                // ItemNameSelectListener with selector 15; Cancel only dismisses.
                new AlertDialog.Builder(ngWordFragment.requireContext()).setTitle(ngWordFragment.getString(R.string.edit_ng_word_dialog_title)).setView(inflate).setPositiveButton(ngWordFragment.getString(R.string.save_string), new DialogConfirmListener(editText, editText2, ngWordFragment, ngWord, spinner, (byte) 1)).setNeutralButton(ngWordFragment.getString(R.string.delete_string), new ItemNameSelectListener(ngWordFragment, ngWord, (byte) 15)).setNegativeButton(ngWordFragment.getString(R.string.cancel_string), null).show();
                return unit;
            default:
                // The argument must be a List; any other type throws ClassCastException.
                List list = (List) obj;
                SettingsBinding settingsBinding = this.fragment.binding;
                // The content view's adapter is assumed to be a TextListAdapter; any other type
                // fails the cast.
                RecyclerView.Adapter adapter = ((RecyclerView) settingsBinding.contentView).getAdapter();
                ((TextListAdapter) adapter).submitList(list);
                return unit;
        }
    }
}
