/*
 * Holds the editable state of one text macro as an immutable MacroEditorState inside a
 * MutableStateFlow, exposed read-only as uiState. Edits build a new state with
 * MacroEditorState.copy, recompute the preview with evaluateTemplate and the unsaved flag with
 * markDirty, then swap it in with compareAndSet. applyMacroData loads a stored macro and records
 * the snapshot that markDirty compares against; save writes the macro and refreshes that snapshot.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.util.DBUtil;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MacroEditorViewModel extends ViewModel {
    public final MacroRepository repository;
    public final long macroId;
    public final Context context;
    /**
     * Captured once, so every preview render uses the same clock value rather than the time of
     * each edit.
     */
    public final long timestamp;
    /**
     * Block ids start at 1 and only increase through createItem, so ids stay unique within this
     * view model even after blocks are removed.
     */
    public long nextItemId;
    /**
     * Null until a macro is loaded or saved; while it is null, markDirty skips the comparison.
     */
    public MacroSnapshot savedSnapshot;
    public final MutableStateFlow state;
    public final StateFlow uiState;

    public MacroEditorViewModel(MacroRepository repository, SavedStateHandle savedStateHandle, Context context) {
        super();
        Long l;
        this.repository = repository;
        this.context = context;
        Object value = savedStateHandle.get("macroId");
        // A missing macroId argument becomes 0, which save treats as a new macro to insert.
        this.macroId = (value == null || (l = (Long) value) == null) ? 0L : l.longValue();
        this.timestamp = System.currentTimeMillis();
        this.nextItemId = 1L;
        this.state = StateFlowKt.MutableStateFlow(new MacroEditorState(this.macroId, null, null, false, null, null, null, 0, 2097150));
        this.uiState = FlowKt.asStateFlow(this.state);
        // Starts a task on the view-model scope at construction; the scope cancels it when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null, new KeyboardCallbackTask((byte) 19, null, this), 3);
    }

    /**
     * Joins the block contents with no separator, prefix or postfix. The -1 limit means nothing is
     * truncated, so the "..." marker never appears. Each content is turned into text by the
     * ExportJob transform.
     */
    public static String joinBlocks(List list) {
        ArrayList contents = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            contents.add(((TextMacroBlockItem) iterator.next()).content);
        }
        return kotlin.collections.CollectionsKt.joinToString(contents, "", "", "", -1, "...", new ExportJob((byte) 18));
    }

    /**
     * Commits a new block list and carries over the lastDeleted entry of the current state.
     */
    public static void commitBlocks(MacroEditorViewModel macroEditorViewModel, ArrayList arrayList, int i) {
        macroEditorViewModel.commitState(arrayList, i, ((MacroEditorState) macroEditorViewModel.state.getValue()).lastDeleted);
    }

    /**
     * Also stores the joined text as the state's source and clamps the selection to 0..size; for
     * example, i = 7 with 3 blocks stores 3. The join runs once, but evaluateTemplate and
     * markDirty run again on each retry.
     */
    public final void commitState(ArrayList arrayList, int i, DeletedItem errorInfo) {
        String joined = joinBlocks(arrayList);
        MutableStateFlow stateFlow;
        Object value;
        // Retry until the new state is swapped in without a concurrent change.
        do {
            stateFlow = this.state;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value,
                markDirty(evaluateTemplate(MacroEditorState.copy((MacroEditorState) value, false, null, null, false, null, arrayList, joined, RangesKt.coerceIn(i, 0, arrayList.size()), null, null,
                null, null, null, false, false, false, false, false, errorInfo, 1047679)))));
    }

    /**
     * Renders the text with sample selection and clipboard strings and this model's timestamp to
     * build a preview, and notes whether the template has a cursor token. SOURCE mode parses the
     * typed source; other modes parse the joined blocks.
     */
    public final MacroEditorState evaluateTemplate(MacroEditorState editorState) {
        String source;
        Context context = this.context;
        if (editorState.mode == MacroEditMode.SOURCE) {
            source = editorState.source;
        } else {
            source = joinBlocks(editorState.blocks);
        }
        try {
            TemplateParts template = CoreUtils.parseTemplate(source);
            CommitRequest rendered = template.render(new TemplateSampleContext(context.getString(R.string.text_macro_sample_selection), context.getString(R.string.text_macro_sample_clipboard), this.timestamp, 12));
            int cursor = rendered.cursorOffset;
            String text = rendered.text;
            // Mark the cursor position in the preview with a block glyph.
            String preview = new StringBuilder(text).insert(cursor, (char) 9612).toString();
            ArrayList parts = template.parts;
            boolean hasCursor = false;
            int size = parts.size();
            for (int index = 0; index < size; index++) {
                if (Intrinsics.areEqual((TemplatePart) parts.get(index), CursorToken.INSTANCE)) {
                    hasCursor = true;
                    break;
                }
            }
            return MacroEditorState.copy(editorState, false, null, null, false, null, null, null, 0, null, null, null, null, preview, hasCursor, false, false, false, false, null, 2035711);
        } catch (TemplateException e) {
            // On a parse error, the preview is cleared and the message is stored with the position
            // plus one (index 4 is stored as 5). The cursor flag then comes from a plain text
            // search of the source for the cursor token.
            return MacroEditorState.copy(editorState, false, null, null, false, null, null, null, 0, null, null, e.getMessage(), e.position + 1, "", StringsKt.contains(source, TextMacro2.CURSOR.toToken(null), false), false, false, false, false, null, 2035711);
        }
    }

    /**
     * The state counts as changed when a snapshot of its name, reading, enabled flag and current
     * text (source in SOURCE mode, joined blocks otherwise) is not equal to savedSnapshot.
     */
    public final MacroEditorState markDirty(MacroEditorState editorState) {
        MacroSnapshot snapshot = this.savedSnapshot;
        if (snapshot == null) {
            return MacroEditorState.copy(editorState, false, null, null, false, null, null, null, 0, null, null, null, null, null, false, false, false, false, false, null, 2031615);
        }
        String name = editorState.name;
        String reading = editorState.reading;
        MacroEditMode mode = editorState.mode;
        return MacroEditorState.copy(editorState, false, null, null, false, null, null, null, 0, null, null, null, null, null, false, !new MacroSnapshot(name, reading, mode == MacroEditMode.SOURCE ? editorState.source : joinBlocks(editorState.blocks), editorState.enabled).equals(snapshot), false, false, false, null, 2031615);
    }

    /**
     * A body that decodeBlocks throws on becomes a Result.Failure and opens in SOURCE mode with
     * the raw body; a decoded body opens in BLOCKS mode. A missing or empty block list becomes one
     * empty text block, so the list is never empty. The selection starts after the last block.
     */
    public final void applyMacroData(TextMacro textMacro) {
        String body = textMacro.body;
        Object result;
        try {
            result = TypefaceProvider.decodeBlocks(body);
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        TemplateResult templateResult = (TemplateResult) (result instanceof Result.Failure ? null : result);
        Collection collection = templateResult != null ? templateResult.blocks : null;
        if (collection == null) {
            collection = CollectionsKt.emptyList();
        }
        if (collection.isEmpty()) {
            collection = CollectionsKt.listOf(new TextItem(""));
        }
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            arrayList.add(this.createItem((MacroBlockContent) it.next()));
        }
        String reading = textMacro.reading;
        long id = textMacro.id;
        String name = textMacro.name;
        // A null reading becomes an empty string both here and in the snapshot, so the two agree
        // when markDirty compares them.
        String readingText = reading == null ? "" : reading;
        boolean enabled = textMacro.enabled;
        MacroEditMode mode = templateResult == null ? MacroEditMode.SOURCE : MacroEditMode.BLOCKS;
        String source = textMacro.body;
        int size = arrayList.size();
        MacroEditorState editorState = new MacroEditorState(id, name, readingText, enabled, mode, arrayList, source, size, 2096132);
        // The snapshot is recorded before the state is published, so later edits compare against
        // the values just loaded.
        this.savedSnapshot = new MacroSnapshot(textMacro.name, reading != null ? reading : "", body, textMacro.enabled);
        MacroEditorState evaluated = MacroEditorState.copy(evaluateTemplate(editorState), false, null, null, false, null, null, null, 0, null, null, null, null, null, false, false, false, false, false, null, 2031615);
        MutableStateFlow stateFlow = this.state;
        stateFlow.setValue(evaluated);
    }

    /**
     * Each call takes the current counter: the first item gets 1 and the counter moves to 2.
     */
    public final TextMacroBlockItem createItem(MacroBlockContent macroBlockContent) {
        long id = this.nextItemId;
        this.nextItemId = id + 1;
        return new TextMacroBlockItem(id, macroBlockContent);
    }

    /**
     * Returns false and changes nothing when either index is out of range or both are equal.
     * Otherwise it moves the item and selects the slot after it, capped at the size. For example,
     * moving 0 to 2 in [A,B,C] gives [B,C,A] with selection 3.
     */
    public final boolean moveItem(int fromIndex, int toIndex) {
        MacroEditorState editorState = (MacroEditorState) this.state.getValue();
        if (fromIndex >= 0) {
            Collection collection = editorState.blocks;
            if (fromIndex < collection.size() && toIndex >= 0 && toIndex < collection.size() && fromIndex != toIndex) {
                ArrayList list = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(collection);
                list.add(toIndex, (TextMacroBlockItem) list.remove(fromIndex));
                int newIndex = toIndex + 1;
                int size = list.size();
                commitBlocks(this, list, newIndex > size ? size : newIndex);
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces each item whose id matches with a new item that has the same id and transformed
     * content. With no match, the unchanged list is still committed, which recomputes the preview
     * and dirty flag.
     */
    public final void updateItem(long id, Function1 transform) {
        MacroEditorState editorState = (MacroEditorState) this.state.getValue();
        Collection collection = editorState.blocks;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            TextMacroBlockItem textMacroBlockItem = (TextMacroBlockItem) it.next();
            if (textMacroBlockItem.id == id) {
                textMacroBlockItem = new TextMacroBlockItem(textMacroBlockItem.id, (MacroBlockContent) transform.invoke(textMacroBlockItem.content));
            }
            arrayList.add(textMacroBlockItem);
        }
        commitBlocks(this, arrayList, editorState.selectionIndex);
    }

    /**
     * The editor's name, reading and source fields (TextMacroEditorFragment) store what is typed
     * here, each with the copy mask that keeps every other field; like the enabled switch
     * (CheckedChangeListener2) the preview and dirty flag are recomputed. No first-commit line
     * shows these setters: written from the state fields that save stores.
     */
    public final void setName(String name) {
        updateText(name, null, null, 2097143);
    }

    public final void setReading(String reading) {
        updateText(null, reading, null, 2097135);
    }

    public final void setSource(String source) {
        updateText(null, null, source, 2096895);
    }

    /**
     * The copy, preview and dirty check are rebuilt on every retry, so the stored state always
     * derives from the state it replaced.
     */
    private void updateText(String name, String reading, String source, int keep) {
        MacroEditorState current;
        MacroEditorState updated;
        // Retry until the typed text is stored without a concurrent change.
        do {
            current = (MacroEditorState) this.state.getValue();
            updated = markDirty(evaluateTemplate(MacroEditorState.copy(current, false, name, reading, false, null, null, source, 0, null, null, null, null, null, false, false, false, false, false, null, keep)));
        } while (!this.state.compareAndSet(current, updated));
    }

    /**
     * Stores the edited macro off the main thread through the text macro DAO
     * (LayoutTransactionFunction): mode 0 updates the opened macro's row, any other mode inserts a
     * new macro (id 0). The stored text is the source in SOURCE mode and the joined blocks
     * otherwise, as markDirty compares it; an empty reading is stored as none. Then the state is
     * marked saved and the editor goes back; a write that fails (a name another macro has) is
     * shown as a toast and the editor stays. No first-commit line calls this (its save action is
     * missing), so the call is written from the DAO and the state's saved and navigateBack fields.
     */
    public final Job save() {
        MacroEditorState editorState = (MacroEditorState) this.state.getValue();
        // Taken on the calling thread before the launch, so the write uses the state as it was
        // when save was called.
        String body = editorState.mode == MacroEditMode.SOURCE ? editorState.source : joinBlocks(editorState.blocks);
        TextMacro macro = new TextMacro(this.macroId, editorState.name, editorState.reading.isEmpty() ? null : editorState.reading, body, editorState.enabled);
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, (scope, continuation) -> {
            try {
                DBUtil.performBlocking(this.repository.dao.database, false, true, new LayoutTransactionFunction(this.repository.dao, macro, this.macroId != 0L ? (byte) 0 : (byte) 1));
            } catch (RuntimeException e) {
                // A name that another macro has fails the unique name index (the DAO inserts and updates OR ABORT): nothing
                // is stored, the failure is shown as the macro screens show theirs (reportError) and the editor stays open.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> android.widget.Toast.makeText(this.context, this.context.getString(R.string.text_macro_operation_failed, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString()), android.widget.Toast.LENGTH_SHORT).show());
                return Unit.INSTANCE;
            }
            // The snapshot keeps the editor's reading text, not the null stored for an empty one,
            // which matches what markDirty builds.
            this.savedSnapshot = new MacroSnapshot(editorState.name, editorState.reading, body, editorState.enabled);
            MacroEditorState current;
            // The saved flags are applied to the latest state rather than to the one captured
            // before the write.
            do {
                current = (MacroEditorState) this.state.getValue();
            } while (!this.state.compareAndSet(current, MacroEditorState.copy(current, false, null, null, false, null, null, null, 0, null, null, null, null, null, false, false, true, false, true, null, 0x14FFFC)));
            return Unit.INSTANCE;
        }, 2);
    }
}
