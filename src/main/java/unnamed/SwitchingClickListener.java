/*
 * Serves as one View.OnClickListener for many screens. The kind byte picks a branch in onClick,
 * and first and second carry that branch's two objects, which onClick casts to the types it
 * expects. Branches cover list rows, clipboard items, symbol and flick keys, a dictionary form,
 * account sign-in and links, membership purchase, cursor controls, practice cards, handwriting
 * results and several Morse screens. Any kind outside 0 through 28 takes the default branch, which
 * opens the Morse map editor. A payload pair that doesn't match its kind fails with
 * ClassCastException only when the view is clicked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.core.data.floating_candidate.CandidateItem;
import com.obvino.custom_keyboard.data.KeyItem;
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.gemma.handwriting.GemmaHandwritingKeyboardView;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.morse.MorseLayoutFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.morse_keyboard.MorseKeyboardView;
import com.obvino.symbol_keyboard.ClipboardAdapter;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;


public final class SwitchingClickListener implements View.OnClickListener {
    /**
     * Values 0 to 28 each have their own branch, and every other value takes the default one.
     */
    public final byte kind;
    /**
     * Only the casts in onClick fix these types for each kind, so whoever creates the listener
     * must pass the matching pair.
     */
    public final Object first;
    public final Object second;

    /**
     * Takes the two payloads first and the kind last, and stores them unchanged.
     */
    public SwitchingClickListener(Object object, Object object1, byte b) {
        this.kind = b;
        this.first = object;
        this.second = object1;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        Object object = this.first;
        Object object1 = this.second;
        switch(kind) {
            case 0: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)object;
                OrderListAdapter item = (OrderListAdapter)object1;
                // A position of -1 (RecyclerView.NO_POSITION) means the holder is no longer bound.
                // Such clicks fall through and do nothing instead of acting on a wrong row.
                if(holder.getAbsoluteAdapterPosition() != -1) {
                    ((CandidateTabOrderCallback)item.onDelete).invoke(holder.getAbsoluteAdapterPosition());
                    return;
                }
                break;
            }
            case 1: {
                // The holder's static handler also receives the clicked view.
                ClipboardAdapter.ClipboardViewHolder.handleClick(((ClipboardAdapter.ClipboardViewHolder)object), ((ClipboardAdapter)object1), view);
                return;
            }
            case 2: {
                ClipboardHistoryHolder holder = (ClipboardHistoryHolder)object;
                ClipboardHistoryItem clipboardHistoryItem = (ClipboardHistoryItem)object1;
                ((PanelCallback)holder.onItemClick).invoke(clipboardHistoryItem);
                return;
            }
            case 3: {
                final CustomSymbolKeyboardView customSymbolKeyboardView = (CustomSymbolKeyboardView)object;
                final String key = (String)object1;
                CustomSymbolKeyboardView.handleSymbolClick(customSymbolKeyboardView, key, view);
                return;
            }
            case 4: {
                CustomZeroQueryDictionaryFragment customZeroQueryDictionaryFragment = (CustomZeroQueryDictionaryFragment)object;
                DictionaryRepository dictionaryRepository = (DictionaryRepository)object1;
                // The entry is submitted first, and only then is the input cleared and refocused,
                // ready for the next entry.
                customZeroQueryDictionaryFragment.submitEntry(dictionaryRepository);
                TextInputEditText textInputEditText = (TextInputEditText)dictionaryRepository.inputField;
                Editable text = textInputEditText.getText();
                // getText may return null, and in that case clearing is skipped.
                if(text != null) {
                    text.clear();
                }
                textInputEditText.requestFocus();
                return;
            }
            case 5: {
                EditableFlickKeyboardView editableFlickKeyboardView = (EditableFlickKeyboardView)object;
                String s1 = (String)object1;
                EditEventListener editEventListener = editableFlickKeyboardView.editEventListener;
                // With no edit listener set, the click does nothing.
                if(editEventListener != null) {
                    editEventListener.onLabel(s1);
                    return;
                }
                break;
            }
            case 6: {
                EditableFlickKeyboardView editableFlickKeyboardView1 = (EditableFlickKeyboardView)object;
                KeyItem keyItem = (KeyItem)object1;
                // In edit mode the key's cycle state is sent as an update, and otherwise its id is
                // sent as a label. An edit-mode key with no cycle state found falls through and
                // does nothing.
                if(editableFlickKeyboardView1.editMode) {
                    CycleState keyViewState = editableFlickKeyboardView1.findCycleState(keyItem);
                    if(keyViewState != null) {
                        EditEventListener listener = editableFlickKeyboardView1.editEventListener;
                        if(listener == null) {
                            return;
                        }
                        listener.onUpdate(keyViewState);
                        return;
                    }
                } else {
                    EditEventListener listener = editableFlickKeyboardView1.editEventListener;
                    if(listener == null) {
                        return;
                    }
                    String id = keyItem.getId();
                    listener.onLabel(id);
                    return;
                }
                break;
            }
            case 7: {
                final JSONObject jSONObject = (JSONObject)object;
                final EdouAccountActivity edouAccountActivity = (EdouAccountActivity)object1;
                int companionFlag = EdouAccountActivity.DEFAULT_VALUE;
                // A non-null JSON object is submitted as is. Otherwise a request is built from the
                // normalized email and the trimmed code. The two branches pass the task
                // constructor its arguments in different orders.
                if(jSONObject != null) {
                    edouAccountActivity.submitRequest(new EdouSessionTask(jSONObject, edouAccountActivity, null));
                    return;
                }
                try {
                    // JSONObject.put declares the checked JSONException, so the catch below
                    // rethrows it through sneakyThrow, since onClick cannot declare it.
                    JSONObject request = new JSONObject().put("email", edouAccountActivity.getNormalizedEmail());
                    final EditText editText = edouAccountActivity.codeInput;
                    // A missing code view ends in Intrinsics.throwUninitializedPropertyAccessException("code"). The throw null after it runs only
                    // if that call returns.
                    if(editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("code");
                        throw null;
                    }
                    // Surrounding whitespace is trimmed from the code, so " 123456 " is sent as
                    // "123456".
                    request = request.put("code", StringsKt.trim(editText.getText().toString()).toString());
                    edouAccountActivity.submitRequest(new EdouSessionTask(edouAccountActivity, request, null));
                } catch(JSONException e) {
                    throw sneakyThrow(e);
                }
                return;
            }
            case 8: {
                EdouAccountActivity edouAccountActivity1 = (EdouAccountActivity)object;
                String s2 = (String)object1;
                int companionFlag = EdouAccountActivity.DEFAULT_VALUE;
                // The string is appended to a fixed base address and opened with ACTION_VIEW, so
                // an empty string opens the base address itself.
                edouAccountActivity1.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/app/".concat(s2))));
                return;
            }
            case 9: {
                Button button = (Button)object;
                String s3 = (String)object1;
                List locales = LocaleStrings.languageCodes;
                // Copies the string to the clipboard, using the button's context.
                LocaleStrings.copyToClipboard(button.getContext(), s3);
                return;
            }
            case 10: {
                EdouMembershipActivity edouMembershipActivity = (EdouMembershipActivity)object;
                String s4 = (String)object1;
                int companionFlag = EdouMembershipActivity.NONE;
                // Clicks are ignored while a purchase is pending.
                if(!edouMembershipActivity.pending) {
                    String s5 = edouMembershipActivity.accountToken;
                    // Without an account token, a sign-in prompt is shown instead of starting a
                    // purchase. pickLocalized chooses from four variants, the last being English.
                    if(s5 == null) {
                        TextView textView = edouMembershipActivity.messageView;
                        if(textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        List locales = LocaleStrings.languageCodes;
                        textView.setText(LocaleStrings.pickLocalized(edouMembershipActivity, "\u8acb\u5148\u767b\u5165\uff0c\u8b93\u8cfc\u8cb7\u8207\u96f2\u6b21\u6578\u4fdd\u5b58\u5728\u4f60\u7684\u5e33\u865f\u3002", "\u8bf7\u5148\u767b\u5f55\uff0c\u8ba9\u8d2d\u4e70\u4e0e\u4e91\u6b21\u6570\u4fdd\u5b58\u5728\u4f60\u7684\u8d26\u53f7\u3002", "\u8cfc\u5165\u3068\u5229\u7528\u56de\u6570\u3092\u4fdd\u5b58\u3059\u308b\u305f\u3081\u3001\u30ed\u30b0\u30a4\u30f3\u3057\u3066\u304f\u3060\u3055\u3044\u3002", "Sign in to save purchases and credits to your account."));
                    }
                    else {
                        // Product details are looked up by the clicked id, and an unknown id ends
                        // the click silently.
                        StoreProductDetails productDetails = (StoreProductDetails)edouMembershipActivity.pendingDetails.get(s4);
                        if(productDetails != null) {
                            g7 object3 = new g7(((byte)10));
                            object3.k = productDetails;
                            // The one-time offer token is set first, and the token chosen below
                            // overwrites it when one is found.
                            if(productDetails.oneTimeOffer() != null) {
                                productDetails.oneTimeOffer().getClass();
                                String oneTimeToken = productDetails.oneTimeOffer().offerToken;
                                if(oneTimeToken != null) {
                                    object3.l = oneTimeToken;
                                }
                            }
                            // The first subscription offer's token wins, then the one-time offer's
                            // token, else none. For example, subscriptions [A, B] with a one-time
                            // offer C use A's token.
                            List list = productDetails.subscriptionOffers;
                            SubscriptionOffer productDetails$SubscriptionOfferDetails0 = list == null ? null : ((SubscriptionOffer)CollectionUtils.firstOrNull(list));
                            String s6 = productDetails$SubscriptionOfferDetails0 == null ? null : productDetails$SubscriptionOfferDetails0.offerToken;
                            if(s6 == null) {
                                OneTimeOffer productDetails$OneTimePurchaseOfferDetails0 = productDetails.oneTimeOffer();
                                if(productDetails$OneTimePurchaseOfferDetails0 != null) {
                                    s6 = productDetails$OneTimePurchaseOfferDetails0.offerToken;
                                }
                                else {
                                    s6 = null;
                                }
                            }
                            if(s6 != null) {
                                // A token that is present but empty reports an illegal argument
                                // and stops the purchase.
                                if(TextUtils.isEmpty(s6)) {
                                    ErrorReporter.throwIllegalArgument("offerToken can not be empty");
                                    return;
                                }
                                object3.l = s6;
                            }
                            og object4 = new og(object3);
                            BillingFlow billingClient = edouMembershipActivity.billingClient;
                            if(billingClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("billing");
                                throw null;
                            }
                            // Wraps the product params in a one-element list, and every element is
                            // checked for null before the flow parameters are built.
                            List list1 = CollectionsKt.listOf(object4);
                            ArrayList arrayList2 = new ArrayList(list1);
                            if(!arrayList2.isEmpty()) {
                                int v2 = arrayList2.size();
                                int v3;
                                for(v3 = 0; v3 < v2; ++v3) {
                                    if(((og)arrayList2.get(v3)) == null) {
                                        ErrorReporter.throwIllegalArgument("ProductDetailsParams cannot be null.");
                                        return;
                                    }
                                }
                                pg object5 = new pg();
                                // Records whether the first product's JSON has a non-empty
                                // packageName.
                                object5.a = !((og)arrayList2.get(0)).a.json.optString("packageName").isEmpty();
                                // The account token goes out with the flow parameters.
                                object5.b = s5;
                                boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                                boolean empty = TextUtils.isEmpty(null);
                                if(hasOldPurchase && !empty) {
                                    ErrorReporter.throwIllegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                    return;
                                }
                                object5.c = new ko0();
                                object5.e = new ArrayList();
                                object5.d = List.copyOf(arrayList2);
                                JsonParserState billingResult0 = billingClient.launchBillingFlow(edouMembershipActivity, object5);
                                billingResult0.getClass();
                                // A non-zero response code means the purchase screen did not open,
                                // and a localized notice is shown. Code 0 leaves the screen as it
                                // is.
                                if(billingResult0.responseCode != 0) {
                                    TextView textView1 = edouMembershipActivity.messageView;
                                    if(textView1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("message");
                                        throw null;
                                    }
                                    List locales = LocaleStrings.languageCodes;
                                    textView1.setText(LocaleStrings.pickLocalized(edouMembershipActivity, "\u672a\u80fd\u958b\u555f Google Play \u8cfc\u8cb7\uff0c\u8349\u7a3f\u5df2\u4fdd\u7559\u3002", "\u672a\u80fd\u6253\u5f00 Google Play \u8d2d\u4e70\uff0c\u8349\u7a3f\u5df2\u4fdd\u7559\u3002", "\u8cfc\u5165\u753b\u9762\u3092\u958b\u3051\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u4e0b\u66f8\u304d\u306f\u4fdd\u5b58\u6e08\u307f\u3067\u3059\u3002", "Could not open Google Play checkout. Your draft is saved."));
                                }
                                return;
                            }
                            ErrorReporter.throwIllegalArgument("Details of the products must be provided.");
                            return;
                        }
                    }
                }
                break;
            }
            case 11: {
                FormulaViewHolder holder = (FormulaViewHolder)object;
                CandidateListAdapter candidateAdapter = (CandidateListAdapter)object1;
                // The position is used to index getCurrentList, so this check keeps -1 from
                // reaching get() and throwing.
                if(holder.getAbsoluteAdapterPosition() != -1) {
                    IMEActionHandler listener = candidateAdapter.onItemClickListener;
                    if(listener != null) {
                        listener.invoke((CandidateItem)candidateAdapter.getCurrentList().get(holder.getAbsoluteAdapterPosition()));
                        return;
                    }
                }
                return;
            }
            case 12: {
                CandidateViewHolder holder = (CandidateViewHolder)object;
                CandidateListAdapter candidateAdapter1 = (CandidateListAdapter)object1;
                // Same stale-position guard as kind 11, for the other holder type.
                if(holder.getAbsoluteAdapterPosition() != -1) {
                    IMEActionHandler listener = candidateAdapter1.onItemClickListener;
                    if(listener != null) {
                        listener.invoke((CandidateItem)candidateAdapter1.getCurrentList().get(holder.getAbsoluteAdapterPosition()));
                        return;
                    }
                }
                return;
            }
            case 13: {
                ClipboardHistoryView clipboardHistoryView = (ClipboardHistoryView)object;
                ClipboardItem clipboardItem = (ClipboardItem)object1;
                int v5 = ClipboardHistoryView.ZERO;
                // Pastes only when the view is neither busy nor in editing mode, and ignores the
                // click otherwise.
                if(!clipboardHistoryView.busy && !clipboardHistoryView.getEditing()) {
                    clipboardHistoryView.receiver.invoke(clipboardItem, ClipboardCallback.PASTE);
                    return;
                }
                break;
            }
            case 14: {
                CursorController cursorController = (CursorController)object;
                Function0 callback = (Function0)object1;
                // This action needs the controller to be both available and enabled, while the
                // next branch needs only enabled.
                if(cursorController.available && cursorController.controlsEnabled) {
                    callback.invoke();
                    return;
                }
                break;
            }
            case 15: {
                CursorController cursorController1 = (CursorController)object;
                CursorMode requester = (CursorMode)object1;
                if(cursorController1.controlsEnabled) {
                    cursorController1.callback.invoke(requester);
                    return;
                }
                break;
            }
            case 16: {
                PracticeModel viewModel = (PracticeModel)object;
                Function0 callback2 = (Function0)object1;
                // A locked practice model ignores taps, here and in the next branch.
                if(!viewModel.locked) {
                    callback2.invoke();
                    return;
                }
                break;
            }
            case 17: {
                PracticeModel practiceModel = (PracticeModel)object;
                DictionaryEntry cardVocabularyEntry = (DictionaryEntry)object1;
                if(!practiceModel.locked) {
                    practiceModel.selectEntry(cardVocabularyEntry);
                    return;
                }
                break;
            }
            case 18: {
                ThemeColorAdapter holder = (ThemeColorAdapter)object;
                SearchEntry searchEntry = (SearchEntry)object1;
                ((FrequentSettingsEditCallback)holder.onEdit).invoke(searchEntry);
                return;
            }
            case 19: {
                GemmaHandwritingKeyboardView gemmaHandwritingKeyboardView = (GemmaHandwritingKeyboardView)object;
                String s7 = (String)object1;
                // With no handler set, the selected text is dropped.
                Function1 function10 = gemmaHandwritingKeyboardView.onTextSelected;
                if(function10 != null) {
                    function10.invoke(s7);
                    return;
                }
                break;
            }
            case 20: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)object;
                OrderListAdapter item1 = (OrderListAdapter)object1;
                // Same stale-position guard as kind 0, but the delete goes to a different callback
                // type.
                if(holder.getAbsoluteAdapterPosition() != -1) {
                    ((KeyboardSelectionCallback)item1.onDelete).invoke(holder.getAbsoluteAdapterPosition());
                    return;
                }
                break;
            }
            case 21: {
                LearnEntityAdapter adapter = (LearnEntityAdapter)object;
                LearnEntity learnEntity = (LearnEntity)object1;
                LearnEntityClickListener listener = adapter.onItemClick;
                if(listener != null) {
                    listener.invoke(learnEntity);
                    return;
                }
                break;
            }
            case 22: {
                MorseGuideView morseGuideView = (MorseGuideView)object;
                unnamed.CandidateItem candidateItem30 = (unnamed.CandidateItem)object1;
                // The selection is stored before onSelect runs and the grid is rebuilt afterwards,
                // so the redraw shows the new choice.
                morseGuideView.selectedItem = (unnamed.CandidateItem)object1;
                morseGuideView.onSelect.invoke(candidateItem30);
                morseGuideView.populateGrid();
                return;
            }
            case 23: {
                MorseGuideView morseGuideView1 = (MorseGuideView)object;
                // After the mode changes, the buttons and grid are refreshed and the scroll
                // returns to the top, so the new grid starts at its first row.
                morseGuideView1.mode = (KanaMode)object1;
                morseGuideView1.updateModeButtons();
                morseGuideView1.populateGrid();
                morseGuideView1.gridScroll.scrollTo(0, 0);
                return;
            }
            case 24: {
                MorseKeyboardView morseKeyboardView = (MorseKeyboardView)object;
                MorseMap morseMap0 = (MorseMap)object1;
                // Both Morse key branches ask canHandleInput first, and a false answer drops the
                // click without feedback.
                if(((Boolean)morseKeyboardView.canHandleInput.invoke()).booleanValue()) {
                    morseKeyboardView.performKeyFeedback.invoke();
                    // Feedback plays before the map switches.
                    morseKeyboardView.switchMap(morseMap0.id);
                    return;
                }
                break;
            }
            case 25: {
                MorseKeyboardView morseKeyboardView1 = (MorseKeyboardView)object;
                MorseToggleButton toggleButton = (MorseToggleButton)object1;
                if(((Boolean)morseKeyboardView1.canHandleInput.invoke()).booleanValue()) {
                    morseKeyboardView1.performKeyFeedback.invoke();
                    // Flips alternate mode and mirrors it in the toggle's selected state before
                    // the keys are redrawn.
                    morseKeyboardView1.alternateMode = !morseKeyboardView1.alternateMode;
                    toggleButton.setSelected(morseKeyboardView1.alternateMode);
                    morseKeyboardView1.refreshKeys();
                    return;
                }
                break;
            }
            case 26: {
                MorseLayoutFragment morseLayoutFragment = (MorseLayoutFragment)object;
                Context context0 = (Context)object1;
                MorseLayoutConfig morseLayoutConfig = morseLayoutFragment.getViewModel().currentLayout();
                Iterable iterable = morseLayoutConfig.rows;
                // Symbols that are not placed in the layout yet
                ArrayList arrayList2 = new ArrayList();
                Iterator iterator = MorseSymbol.ENTRIES.iterator();
                while(iterator.hasNext()) {
                    Object object8 = iterator.next();
                    if(!CollectionsKt.flatten(iterable).contains(((MorseSymbol)object8))) {
                        arrayList2.add(object8);
                    }
                }
                // The dialog opens only if some symbol is unplaced and the rows hold other than 12
                // keys in total. For example, rows of 4, 4 and 3 keys (11) with one free symbol
                // show the dialog, while 12 keys or no free symbol show the layout-full toast.
                if(!arrayList2.isEmpty()) {
                    int v6 = 0;
                    for(Object object9 : iterable) {
                        v6 += ((List)object9).size();
                    }
                    if(v6 != 12) {
                        AlertDialog.Builder object10 = new AlertDialog.Builder(context0);
                        object10.setTitle(R.string.morse_add_key);
                        ArrayList arrayList4 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList2, 10));
                        for(Object object11 : arrayList2) {
                            String s8 = morseLayoutFragment.getString(((MorseSymbol)object11).labelRes());
                            // Line breaks in labels become spaces, so each dialog item stays on
                            // one line.
                            s8 = s8.replace('\n', ' ');
                            arrayList4.add(s8);
                        }
                        // The handler receives the same unplaced-symbol list the labels were built
                        // from, so item indexes line up with symbols.
                        object10.setItems((CharSequence[])arrayList4.toArray(new String[0]), new DialogClickHandler(morseLayoutConfig, morseLayoutFragment, arrayList2, ((byte)7)));
                        object10.show();
                        return;
                    }
                }
                Toast.makeText(morseLayoutFragment.requireContext(), R.string.morse_layout_full, 0).show();
                return;
            }
            case 27: {
                MorseMapEditorFragment morseMapEditorFragment0 = (MorseMapEditorFragment)object;
                TextView textView2 = morseMapEditorFragment0.signal;
                if(textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signal");
                    throw null;
                }
                // Each key press appends its key to the signal text.
                String s9 = (String)object1;
                // An empty key removes the last signal character
                if(s9.length() == 0) {
                    EditText editText1 = morseMapEditorFragment0.signal;
                    if(editText1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signal");
                        throw null;
                    }
                    Editable editable0 = editText1.getText();
                    // dropLast on empty text returns empty text. For example, "..-" becomes "..".
                    s9 = StringsKt.dropLast(editable0.toString(), 1);
                }
                else {
                    EditText editText2 = morseMapEditorFragment0.signal;
                    if(editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signal");
                        throw null;
                    }
                    Editable editable1 = editText2.getText();
                    // For example, text ".." with key "-" gives "..-".
                    s9 = editable1 + s9;
                }
                // The result replaces the field's whole text.
                textView2.setText(s9);
                return;
            }
            case 28: {
                MorseMapListFragment morseMapListFragment = (MorseMapListFragment)object;
                Context context1 = (Context)object1;
                ArrayList list4 = morseMapListFragment.maps;
                AlertDialog.Builder object12 = new AlertDialog.Builder(context1);
                object12.setTitle(R.string.morse_new_map);
                // The empty-map option comes first and is followed by each map's name, so dialog
                // item n (n > 0) names maps element n-1.
                List list5 = CollectionsKt.listOf(morseMapListFragment.getString(R.string.morse_empty_map));
                ArrayList arrayList6 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list4, 10));
                for(Object object13 : list4) {
                    arrayList6.add(((MorseMap)object13).name);
                }
                object12.setItems((CharSequence[])CollectionUtils.plus(list5, arrayList6).toArray(new String[0]), new ItemNameSelectListener(morseMapListFragment, list4, ((byte)13)));
                object12.show();
                return;
            }
            default: {
                MorseMap morseMap1 = (MorseMap)object;
                MorseMapListFragment morseMapListFragment1 = (MorseMapListFragment)object1;
                // Built-in maps pass their id as the second argument with null first, and other
                // maps pass the id first with null second.
                if(morseMap1.builtIn) {
                    morseMapListFragment1.navigateToEditor(null, morseMap1.id);
                    return;
                }
                morseMapListFragment1.navigateToEditor(morseMap1.id, null);
                return;
            }
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure leaves this cast unchecked at run time, so the throwable leaves
        // unwrapped. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
