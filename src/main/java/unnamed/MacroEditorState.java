package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Everything the macro editor shows: the macro's fields, its blocks or source, where the next
 * block goes, the rendered preview, any template error and the last removed block for undo. Some values are read under more than
 * one name: blocks and items; source and sourceText; selectionIndex, insertIndex and
 * insertPosition; hasCursor and cursorBlocked (a second cursor token is refused).
 *
 * The constructor and copy take a mask with one bit per field in declaration order (id is bit 0,
 * lastDeleted bit 20). In the constructor a set bit means the field's default; in copy it means the
 * field keeps its current value.
 */
public final class MacroEditorState {
    public final long id;
    public final boolean isLoading;
    public final boolean isSaving;
    public final String name;
    public final String reading;
    public final boolean enabled;
    public final MacroEditMode mode;
    public final List blocks;
    public final List items;
    public final String source;
    public final String sourceText;
    public final int selectionIndex;
    public final int insertIndex;
    public final int insertPosition;
    public final Long focusItemId;
    public final Integer scrollToIndex;
    public final String errorMessage;
    public final Integer errorPosition;
    public final String preview;
    public final boolean hasCursor;
    public final boolean cursorBlocked;
    public final boolean isDirty;
    public final boolean saved;
    public final boolean deleted;
    public final boolean navigateBack;
    public final DeletedItem lastDeleted;

    private MacroEditorState(long id, boolean isLoading, boolean isSaving, String name, String reading, boolean enabled,
            MacroEditMode mode, List blocks, String source, int selectionIndex, Long focusItemId,
            Integer scrollToIndex, String errorMessage, Integer errorPosition, String preview, boolean hasCursor,
            boolean isDirty, boolean saved, boolean deleted, boolean navigateBack, DeletedItem lastDeleted) {
        this.id = id;
        this.isLoading = isLoading;
        this.isSaving = isSaving;
        this.name = name;
        this.reading = reading;
        this.enabled = enabled;
        this.mode = mode;
        this.blocks = blocks;
        this.items = blocks;
        this.source = source;
        this.sourceText = source;
        this.selectionIndex = selectionIndex;
        this.insertIndex = selectionIndex;
        this.insertPosition = selectionIndex;
        this.focusItemId = focusItemId;
        this.scrollToIndex = scrollToIndex;
        this.errorMessage = errorMessage;
        this.errorPosition = errorPosition;
        this.preview = preview;
        this.hasCursor = hasCursor;
        this.cursorBlocked = hasCursor;
        this.isDirty = isDirty;
        this.saved = saved;
        this.deleted = deleted;
        this.navigateBack = navigateBack;
        this.lastDeleted = lastDeleted;
    }

    /**
     * A state for the given macro fields. Bit 1 of defaults set means the macro is still loading;
     * the other bits pick each field's default: an empty name, reading and source, enabled, block
     * mode, no blocks and index 0.
     */
    public MacroEditorState(long id, String name, String reading, boolean enabled, MacroEditMode mode, List blocks,
            String source, int selectionIndex, int defaults) {
        this(id,
                (defaults & (1 << 1)) != 0,
                false,
                (defaults & (1 << 3)) != 0 || name == null ? "" : name,
                (defaults & (1 << 4)) != 0 || reading == null ? "" : reading,
                (defaults & (1 << 5)) != 0 || enabled,
                (defaults & (1 << 6)) != 0 || mode == null ? MacroEditMode.BLOCKS : mode,
                (defaults & (1 << 7)) != 0 || blocks == null ? Collections.emptyList() : blocks,
                (defaults & (1 << 8)) != 0 || source == null ? "" : source,
                (defaults & (1 << 9)) != 0 ? 0 : selectionIndex,
                null, null, null, null, "", false, false, false, false, false, null);
    }

    /** A copy where each field whose bit is set in keep stays and every other field takes the given value. */
    public static MacroEditorState copy(MacroEditorState s, boolean isSaving, String name, String reading, boolean enabled,
            MacroEditMode mode, List blocks, String source, int selectionIndex, Long focusItemId,
            Integer scrollToIndex, String errorMessage, Integer errorPosition, String preview, boolean hasCursor,
            boolean isDirty, boolean saved, boolean deleted, boolean navigateBack, DeletedItem lastDeleted, int keep) {
        return new MacroEditorState(
                s.id,
                s.isLoading,
                (keep & (1 << 2)) != 0 ? s.isSaving : isSaving,
                (keep & (1 << 3)) != 0 ? s.name : name,
                (keep & (1 << 4)) != 0 ? s.reading : reading,
                (keep & (1 << 5)) != 0 ? s.enabled : enabled,
                (keep & (1 << 6)) != 0 ? s.mode : mode,
                (keep & (1 << 7)) != 0 ? s.blocks : blocks,
                (keep & (1 << 8)) != 0 ? s.source : source,
                (keep & (1 << 9)) != 0 ? s.selectionIndex : selectionIndex,
                (keep & (1 << 10)) != 0 ? s.focusItemId : focusItemId,
                (keep & (1 << 11)) != 0 ? s.scrollToIndex : scrollToIndex,
                (keep & (1 << 12)) != 0 ? s.errorMessage : errorMessage,
                (keep & (1 << 13)) != 0 ? s.errorPosition : errorPosition,
                (keep & (1 << 14)) != 0 ? s.preview : preview,
                (keep & (1 << 15)) != 0 ? s.hasCursor : hasCursor,
                (keep & (1 << 16)) != 0 ? s.isDirty : isDirty,
                (keep & (1 << 17)) != 0 ? s.saved : saved,
                (keep & (1 << 18)) != 0 ? s.deleted : deleted,
                (keep & (1 << 19)) != 0 ? s.navigateBack : navigateBack,
                (keep & (1 << 20)) != 0 ? s.lastDeleted : lastDeleted);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MacroEditorState)) {
            return false;
        }
        MacroEditorState o = (MacroEditorState) obj;
        return id == o.id && isLoading == o.isLoading && isSaving == o.isSaving && Objects.equals(name, o.name)
                && Objects.equals(reading, o.reading) && enabled == o.enabled && mode == o.mode
                && Objects.equals(blocks, o.blocks) && Objects.equals(source, o.source)
                && selectionIndex == o.selectionIndex && Objects.equals(focusItemId, o.focusItemId)
                && Objects.equals(scrollToIndex, o.scrollToIndex) && Objects.equals(errorMessage, o.errorMessage)
                && Objects.equals(errorPosition, o.errorPosition) && Objects.equals(preview, o.preview)
                && hasCursor == o.hasCursor && isDirty == o.isDirty && saved == o.saved && deleted == o.deleted
                && navigateBack == o.navigateBack && Objects.equals(lastDeleted, o.lastDeleted);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, isLoading, isSaving, name, reading, enabled, mode, blocks, source, selectionIndex,
                focusItemId, scrollToIndex, errorMessage, errorPosition, preview, hasCursor, isDirty, saved, deleted,
                navigateBack, lastDeleted);
    }
}
