/*
 * Holds the whole state of the keyboard layout editor as one immutable value, so each change makes
 * a new instance instead of changing fields. The no-argument constructor builds the starting state
 * for a new layout. It chains through the 21-argument constructor, which fills the last two fields
 * with null and calls the 23-argument primary constructor, the only place fields are assigned. The
 * static copy builds the next state from an old one plus a bit mask that picks which values to
 * keep. equals, hashCode and toString cover all 23 fields, so two states built from equal values
 * compare equal and hash alike.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyboardLayout;

import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Immutable snapshot of the layout editor screen. Every field feeds the constructor, copy, equals,
 * hashCode and toString, so a new field must be added to all five. The masked copy keeps
 * pendingTemplate and statusMessage from the state; the Kotlin copy sets them.
 */
public final class EditorUiState {

    /**
     * Null for a layout that has no id yet, as in the default state; equals and hashCode both
     * accept null here.
     */
    public final Long layoutId;
    /**
     * Must be non-null, because hashCode calls name.hashCode() without a null check.
     */
    public final String name;
    /**
     * Must be non-null for the same reason as name; the default state puts an empty layout here.
     */
    public final KeyboardLayout layout;
    /**
     * Set only by a constructor; copy carries it over from the old state, so a chain of copies
     * keeps the value the first state had.
     */
    public final boolean isEditMode;
    /**
     * Starts true in the default state.
     */
    public final boolean isLoading;
    public final String selectedKeyIdentifier;
    public final boolean navigateBack;
    public final boolean duplicateNameError;
    public final boolean isRomaji;
    public final boolean isDirectMode;

    /** Current editing mode. */
    public final PlacementState editorMode;

    /** Insertion cursor, or null. */
    public final PlacementCursor placementCursor;

    /** Layout shown as a preview, or null when there is none. */
    public final KeyboardLayout previewLayout;

    /** IDs of the items moved in the preview. */
    public final Set<String> previewMovedItemIds;

    /** ID of the item inserted in the preview, or null. */
    public final String previewInsertedItemId;

    /** Strategy used for the preview, or null. */
    public final PreviewStrategy previewStrategy;

    /** Status of the preview. */
    public final Preview previewStatus;

    /** ID of the selected item, or null. */
    public final String selectedItemId;

    /** Active insertion policy. */
    public final InsertPreference insertionPolicy;

    /** Upper or lower half-row placement. */
    public final LetterCase halfRowPlacement;

    /** UI flag: whether to show row/column delete buttons. */
    public final boolean showRowColumnDeleteButtons;

    /** Template chosen in the template dialog and not yet applied, or null. */
    public final LayoutTemplate pendingTemplate;

    /** Message shown about the last editor action, or null. */
    public final String statusMessage;

    // ── Without the pending template and status message (both null) ───────

    public EditorUiState(
            Long layoutId,
            String name,
            KeyboardLayout layout,
            boolean isEditMode,
            boolean isLoading,
            String selectedKeyIdentifier,
            boolean navigateBack,
            boolean duplicateNameError,
            boolean isRomaji,
            boolean isDirectMode,
            PlacementState editorMode,
            PlacementCursor placementCursor,
            KeyboardLayout previewLayout,
            Set<String> previewMovedItemIds,
            String previewInsertedItemId,
            PreviewStrategy previewStrategy,
            Preview previewStatus,
            String selectedItemId,
            InsertPreference insertionPolicy,
            LetterCase halfRowPlacement,
            boolean showRowColumnDeleteButtons
    ) {
        // Fills pendingTemplate and statusMessage with null; a caller that needs either one must
        // use the 23-argument constructor.
        this(layoutId, name, layout, isEditMode, isLoading, selectedKeyIdentifier, navigateBack, duplicateNameError,
                isRomaji, isDirectMode, editorMode, placementCursor, previewLayout, previewMovedItemIds,
                previewInsertedItemId, previewStrategy, previewStatus, selectedItemId, insertionPolicy, halfRowPlacement,
                showRowColumnDeleteButtons, null, null);
    }

    // ── Primary constructor (all fields, no defaults) ─────────────────────

    public EditorUiState(
            Long layoutId,
            String name,
            KeyboardLayout layout,
            boolean isEditMode,
            boolean isLoading,
            String selectedKeyIdentifier,
            boolean navigateBack,
            boolean duplicateNameError,
            boolean isRomaji,
            boolean isDirectMode,
            PlacementState editorMode,
            PlacementCursor placementCursor,
            KeyboardLayout previewLayout,
            Set<String> previewMovedItemIds,
            String previewInsertedItemId,
            PreviewStrategy previewStrategy,
            Preview previewStatus,
            String selectedItemId,
            InsertPreference insertionPolicy,
            LetterCase halfRowPlacement,
            boolean showRowColumnDeleteButtons,
            LayoutTemplate pendingTemplate,
            String statusMessage
    ) {
        // Each argument is stored as passed, with no null checks and no copying;
        // previewMovedItemIds keeps the caller's Set reference.
        this.layoutId = layoutId;
        this.name = name;
        this.layout = layout;
        this.isEditMode = isEditMode;
        this.isLoading = isLoading;
        this.selectedKeyIdentifier = selectedKeyIdentifier;
        this.navigateBack = navigateBack;
        this.duplicateNameError = duplicateNameError;
        this.isRomaji = isRomaji;
        this.isDirectMode = isDirectMode;
        this.editorMode = editorMode;
        this.placementCursor = placementCursor;
        this.previewLayout = previewLayout;
        this.previewMovedItemIds = previewMovedItemIds;
        this.previewInsertedItemId = previewInsertedItemId;
        this.previewStrategy = previewStrategy;
        this.previewStatus = previewStatus;
        this.selectedItemId = selectedItemId;
        this.insertionPolicy = insertionPolicy;
        this.halfRowPlacement = halfRowPlacement;
        this.showRowColumnDeleteButtons = showRowColumnDeleteButtons;
        this.pendingTemplate = pendingTemplate;
        this.statusMessage = statusMessage;
    }

    // ── copy() ─────────────────────────────────────────────────────────────

    /**
     * Returns a new state built from the arguments; every value whose bit is set in {@code mask}
     * is taken from {@code state} instead. {@code isEditMode} is always taken from {@code state}.
     */
    public static EditorUiState copy(
            EditorUiState state,
            Long layoutId,
            String name,
            KeyboardLayout layout,
            boolean isLoading,
            String selectedKeyIdentifier,
            boolean navigateBack,
            boolean duplicateNameError,
            boolean isRomaji,
            boolean isDirectMode,
            PlacementState editorMode,
            PlacementCursor placementCursor,
            KeyboardLayout previewLayout,
            Set<String> previewMovedItemIds,
            String previewInsertedItemId,
            PreviewStrategy previewStrategy,
            Preview previewStatus,
            String selectedItemId,
            InsertPreference insertionPolicy,
            LetterCase halfRowPlacement,
            boolean showRowColumnDeleteButtons,
            int mask
    ) {
        // Bit i of mask matches the i-th constructor argument, with layoutId as bit 0. Bit 0x8
        // falls on isEditMode, which has no parameter, so it has no effect. For example, mask 0x5
        // takes layoutId and layout from state and every other listed value from the arguments,
        // while mask 0x1FFFF7 reproduces state field for field. Arguments whose bit is set are
        // ignored, so any placeholder may be passed for them.
        return new EditorUiState(
                (mask & 0x1) != 0 ? state.layoutId : layoutId,
                (mask & 0x2) != 0 ? state.name : name,
                (mask & 0x4) != 0 ? state.layout : layout,
                state.isEditMode,
                (mask & 0x10) != 0 ? state.isLoading : isLoading,
                (mask & 0x20) != 0 ? state.selectedKeyIdentifier : selectedKeyIdentifier,
                (mask & 0x40) != 0 ? state.navigateBack : navigateBack,
                (mask & 0x80) != 0 ? state.duplicateNameError : duplicateNameError,
                (mask & 0x100) != 0 ? state.isRomaji : isRomaji,
                (mask & 0x200) != 0 ? state.isDirectMode : isDirectMode,
                (mask & 0x400) != 0 ? state.editorMode : editorMode,
                (mask & 0x800) != 0 ? state.placementCursor : placementCursor,
                (mask & 0x1000) != 0 ? state.previewLayout : previewLayout,
                (mask & 0x2000) != 0 ? state.previewMovedItemIds : previewMovedItemIds,
                (mask & 0x4000) != 0 ? state.previewInsertedItemId : previewInsertedItemId,
                (mask & 0x8000) != 0 ? state.previewStrategy : previewStrategy,
                (mask & 0x10000) != 0 ? state.previewStatus : previewStatus,
                (mask & 0x20000) != 0 ? state.selectedItemId : selectedItemId,
                (mask & 0x40000) != 0 ? state.insertionPolicy : insertionPolicy,
                (mask & 0x80000) != 0 ? state.halfRowPlacement : halfRowPlacement,
                (mask & 0x100000) != 0 ? state.showRowColumnDeleteButtons : showRowColumnDeleteButtons,
                state.pendingTemplate,
                state.statusMessage
        );
    }

    // ── Initial state ─────────────────────────────────────────────────────

    /** Default state for a new layout. */
    public EditorUiState() {
        // Starting state for a new layout: no id, a fixed Japanese default name, an empty layout,
        // edit mode and loading both on, no selection, no preview, DefaultState as editor mode,
        // Idle as preview status, PreferHorizontal insertion, Upper half-row placement and delete
        // buttons shown. It chains through the 21-argument constructor, so pendingTemplate and
        // statusMessage start null.
        this(
                /* layoutId                 */ null,
                /* name                     */ "新しいキーボード",
                /* layout                   */ new KeyboardLayout(
                CollectionsKt.emptyList(),
                kotlin.collections.MapsKt.emptyMap(),
                5,
                4,
                false, false,
                null, null, null, null, null, null,
                0, 0, false,
                null,
                65520, null
        ),
                /* isEditMode               */ true,
                /* isLoading                */ true,
                /* selectedKeyIdentifier    */ null,
                /* navigateBack             */ false,
                /* duplicateNameError       */ false,
                /* isRomaji                 */ false,
                /* isDirectMode             */ false,
                /* editorMode               */ DefaultState.INSTANCE,
                /* placementCursor          */ null,
                /* previewLayout            */ null,
                /* previewMovedItemIds      */ kotlin.collections.SetsKt.emptySet(),
                /* previewInsertedItemId    */ null,
                /* previewStrategy          */ null,
                /* previewStatus            */ Idle.INSTANCE,
                /* selectedItemId           */ null,
                /* insertionPolicy          */ InsertPreference.PreferHorizontal,
                /* halfRowPlacement         */ LetterCase.Upper,
                /* showRowColumnDeleteButtons */ true
        );
    }

    /**
     * Compares every field. Object fields use Objects.equals, so a null matches a null and
     * previewMovedItemIds compares by Set content. Booleans, previewStrategy, insertionPolicy and
     * halfRowPlacement are compared with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof EditorUiState)) return false;
        EditorUiState other = (EditorUiState) o;
        return Objects.equals(layoutId, other.layoutId)
                && Objects.equals(name, other.name)
                && Objects.equals(layout, other.layout)
                && isEditMode == other.isEditMode
                && isLoading == other.isLoading
                && Objects.equals(selectedKeyIdentifier, other.selectedKeyIdentifier)
                && navigateBack == other.navigateBack
                && duplicateNameError == other.duplicateNameError
                && isRomaji == other.isRomaji
                && isDirectMode == other.isDirectMode
                && Objects.equals(editorMode, other.editorMode)
                && Objects.equals(placementCursor, other.placementCursor)
                && Objects.equals(previewLayout, other.previewLayout)
                && Objects.equals(previewMovedItemIds, other.previewMovedItemIds)
                && Objects.equals(previewInsertedItemId, other.previewInsertedItemId)
                && previewStrategy == other.previewStrategy
                && Objects.equals(previewStatus, other.previewStatus)
                && Objects.equals(selectedItemId, other.selectedItemId)
                && insertionPolicy == other.insertionPolicy
                && halfRowPlacement == other.halfRowPlacement
                && showRowColumnDeleteButtons == other.showRowColumnDeleteButtons
                && Objects.equals(pendingTemplate, other.pendingTemplate)
                && Objects.equals(statusMessage, other.statusMessage);
    }

    /**
     * Folds each field's hash into the result with the multiply-by-31 step, in the same order as
     * equals, so equal states hash alike. For a running value r, adding a field with hash h gives
     * 31 * r + h. A boolean adds 1231 when true and 1237 when false. Nullable fields add 0 when
     * null. name, layout, editorMode, previewMovedItemIds, previewStatus, insertionPolicy and
     * halfRowPlacement are dereferenced directly and must be non-null.
     */
    @Override
    public int hashCode() {
        int result = layoutId == null ? 0 : layoutId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + layout.hashCode();
        result = 31 * result + Boolean.hashCode(isEditMode);
        result = 31 * result + Boolean.hashCode(isLoading);
        result = 31 * result + (selectedKeyIdentifier == null ? 0 : selectedKeyIdentifier.hashCode());
        result = 31 * result + Boolean.hashCode(navigateBack);
        result = 31 * result + Boolean.hashCode(duplicateNameError);
        result = 31 * result + Boolean.hashCode(isRomaji);
        result = 31 * result + Boolean.hashCode(isDirectMode);
        result = 31 * result + editorMode.hashCode();
        result = 31 * result + (placementCursor == null ? 0 : placementCursor.hashCode());
        result = 31 * result + (previewLayout == null ? 0 : previewLayout.hashCode());
        result = 31 * result + previewMovedItemIds.hashCode();
        result = 31 * result + (previewInsertedItemId == null ? 0 : previewInsertedItemId.hashCode());
        result = 31 * result + (previewStrategy == null ? 0 : previewStrategy.hashCode());
        result = 31 * result + previewStatus.hashCode();
        result = 31 * result + (selectedItemId == null ? 0 : selectedItemId.hashCode());
        result = 31 * result + insertionPolicy.hashCode();
        result = 31 * result + halfRowPlacement.hashCode();
        result = 31 * result + Boolean.hashCode(showRowColumnDeleteButtons);
        // Objects.hashCode returns 0 for null, the same result as the explicit null checks above.
        result = 31 * result + Objects.hashCode(pendingTemplate);
        result = 31 * result + Objects.hashCode(statusMessage);
        return result;
    }

    /**
     * Prints every field as name=value in declaration order; layout and previewLayout print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "EditorUiState(" +
                "layoutId=" + layoutId +
                ", name=" + name +
                ", layout=" + layout +
                ", isEditMode=" + isEditMode +
                ", isLoading=" + isLoading +
                ", selectedKeyIdentifier=" + selectedKeyIdentifier +
                ", navigateBack=" + navigateBack +
                ", duplicateNameError=" + duplicateNameError +
                ", isRomaji=" + isRomaji +
                ", isDirectMode=" + isDirectMode +
                ", editorMode=" + editorMode +
                ", placementCursor=" + placementCursor +
                ", previewLayout=" + previewLayout +
                ", previewMovedItemIds=" + previewMovedItemIds +
                ", previewInsertedItemId=" + previewInsertedItemId +
                ", previewStrategy=" + previewStrategy +
                ", previewStatus=" + previewStatus +
                ", selectedItemId=" + selectedItemId +
                ", insertionPolicy=" + insertionPolicy +
                ", halfRowPlacement=" + halfRowPlacement +
                ", showRowColumnDeleteButtons=" + showRowColumnDeleteButtons +
                ", pendingTemplate=" + pendingTemplate +
                ", statusMessage=" + statusMessage +
                ')';
    }
}
