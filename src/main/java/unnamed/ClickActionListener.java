/*
 * One click listener class serves two unrelated buttons, chosen by the kind byte each constructor
 * sets. The five generic fields hold that kind's views and collaborators and are cast back inside
 * onClick. Kind 0 validates two text fields in a dialog, saves them as a GemmaFloatingRule in the
 * rules JSON kept in preferences, invokes the host's Function0 callback and closes the dialog.
 * Kind 1 reads two inputs and a match-mode radio group from the IME's NG-word popup and launches
 * an AddNgWordAction in the service's coroutine scope.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.ImeLocalTextInputEditText;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements View.OnClickListener {
    public final byte kind;
    public final KeyEvent.Callback first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final KeyEvent.Callback fifth;

    /**
     * Kind 0 layout: first and second are the two inputs, third the host, fourth the rule being
     * edited (null for a new one), fifth the dialog.
     */
    public ClickActionListener(AlertDialog fifth, ImeKeyHandler third, GemmaFloatingRule fourth, EditText first, EditText second) {
        this.kind = 0;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 takes the default branch, which only the second constructor sets
        // up.
        switch (kind) {
            case 0: {
                EditText editText = (EditText) first;
                ImeKeyHandler host = (ImeKeyHandler) third;
                Context context = (Context) host.store;
                EditText editText2 = (EditText) second;
                GemmaFloatingRule existing = (GemmaFloatingRule) fourth;
                AppCompatDialog dialog = (AlertDialog) fifth;
                Editable text = editText.getText();
                // Each field is checked separately, so only the first blank one gets the error and
                // the dialog stays open.
                if (text == null || StringUtils.isBlank(text)) {
                    editText.setError(context.getString(R.string.gemma_floating_required));
                    return;
                }
                Editable text2 = editText2.getText();
                if (text2 == null || StringUtils.isBlank(text2)) {
                    editText2.setError(context.getString(R.string.gemma_floating_required));
                    return;
                }
                GemmaFloatingSettings ruleStore = (GemmaFloatingSettings) host.source;
                String replacement = editText.getText().toString();
                String otherText = editText2.getText().toString();
                // Re-checks the fields after reading them as strings; if either is blank now, a
                // requirement failure is reported and nothing is saved.
                if (!StringUtils.isBlank(replacement) && !StringUtils.isBlank(otherText)) {
                    // An edited rule keeps its id and a new one gets a random UUID; the
                    // replace-or-append step below matches on this id.
                    String id = existing != null ? existing.getId() : null;
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                    }
                    GemmaFloatingRule saved = new GemmaFloatingRule(id, StringUtils.trim(replacement).toString(), StringUtils.trim(otherText).toString());
                    List rules = ruleStore.getRules();
                    // An entry with the same id is replaced in place, otherwise the new one is appended.
                    boolean exists = false;
                    for (Object rule : rules) {
                        if (ObjectEquality.equal(((GemmaFloatingRule) rule).getId(), saved.getId())) {
                            exists = true;
                            break;
                        }
                    }
                    ArrayList updated;
                    if (exists) {
                        updated = new ArrayList<>(IterableUtils.collectionSizeOrDefault(rules, 10));
                        for (Object rule : rules) {
                            GemmaFloatingRule entry = (GemmaFloatingRule) rule;
                            if (ObjectEquality.equal(entry.getId(), saved.getId())) {
                                entry = saved;
                            }
                            updated.add(entry);
                        }
                    } else {
                        updated = ListUtils.plus(rules, saved);
                    }
                    // The whole rule list is rewritten as JSON under one key, and the selected
                    // rule id is written back in the same edit.
                    ruleStore.preferences.edit().putString("gemma_floating_rules", ruleStore.serializer.toJson(updated))
                            .putString("gemma_floating_selected_rule", ruleStore.selectedRuleId()).apply();
                    ((Function0) host.target).invoke();
                    dialog.dismiss();
                    return;
                }
                ErrorReporter.report("Failed requirement.");
                return;
            }
            default: {
                IMEService service = (IMEService) first;
                PopupWindow popupWindow = (PopupWindow) second;
                AppCompatEditText firstInput = (ImeLocalTextInputEditText) third;
                AppCompatEditText secondInput = (ImeLocalTextInputEditText) fourth;
                RadioGroup radioGroup = (RadioGroup) fifth;
                // Clicks from a popup that is no longer the service's current NG-word popup are
                // ignored.
                if (service.ngWordPopup == popupWindow) {
                    // Commits any pending composition before the inputs are read.
                    service.finishComposingText();
                    String str = StringUtils.trim(String.valueOf(firstInput.getText())).toString();
                    String string = StringUtils.trim(String.valueOf(secondInput.getText())).toString();
                    // Both trimmed inputs must be non-empty; otherwise a message is shown and the
                    // popup stays open for correction.
                    if (str.length() == 0 || string.length() == 0) {
                        String string2 = service.getString(R.string.ng_word_empty_input_message);
                        service.showMessage(string2);
                    } else {
                        // Only the exact-match button selects COMPLETE_MATCH; any other checked
                        // state, including none, selects CONTAIN.
                        NgWord.MatchMode matchType = radioGroup.getCheckedRadioButtonId() == R.id.ng_word_match_exact ? NgWord.MatchMode.COMPLETE_MATCH : NgWord.MatchMode.CONTAIN;
                        // The popup closes before the save is launched, and the save then runs
                        // asynchronously in serviceScope.
                        popupWindow.dismiss();
                        BuildersKt.launch(service.serviceScope, null, null, new AddNgWordAction(service, str, string, matchType, null), 3);
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 1 layout: the service, its popup, the two inputs and the match-mode radio group.
     */
    public ClickActionListener(IMEService first, PopupWindow second, ImeLocalTextInputEditText third, ImeLocalTextInputEditText fourth, RadioGroup fifth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
