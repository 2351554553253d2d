/*
 * Gives the layout editor's state types named-argument copy functions: each parameter defaults to
 * the receiver's current field, so a call such as state.copy(isLoading = false) builds a new
 * object that differs only in the named fields and leaves the receiver unchanged. Each copy passes
 * its values to the constructor by position, and several of them share a type (Booleans, nullable
 * strings), so a change to a constructor's parameter order must be matched here or values land
 * silently in the wrong fields.
 */
package unnamed

import com.obvino.custom_keyboard.data.KeyboardLayout

// Named-argument copies of the layout editor's Java state classes, for the Kotlin code that
// updates them (FlexibleLayoutEditor). isEditMode is kept, as in EditorUiState.copy.

fun EditorUiState.copy(
    layoutId: Long? = this.layoutId,
    name: String = this.name,
    layout: KeyboardLayout = this.layout,
    isLoading: Boolean = this.isLoading,
    selectedKeyIdentifier: String? = this.selectedKeyIdentifier,
    navigateBack: Boolean = this.navigateBack,
    duplicateNameError: Boolean = this.duplicateNameError,
    isRomaji: Boolean = this.isRomaji,
    isDirectMode: Boolean = this.isDirectMode,
    editorMode: PlacementState = this.editorMode,
    placementCursor: PlacementCursor? = this.placementCursor,
    previewLayout: KeyboardLayout? = this.previewLayout,
    previewMovedItemIds: Set<String> = this.previewMovedItemIds,
    previewItemId: String? = this.previewInsertedItemId,
    previewStrategy: PreviewStrategy? = this.previewStrategy,
    previewStatus: Preview = this.previewStatus,
    selectedItemId: String? = this.selectedItemId,
    insertionPolicy: InsertPreference = this.insertionPolicy,
    halfRowPlacement: LetterCase = this.halfRowPlacement,
    showRowColumnDeleteButtons: Boolean = this.showRowColumnDeleteButtons,
    pendingTemplate: LayoutTemplate? = this.pendingTemplate,
    statusMessage: String? = this.statusMessage,
): EditorUiState = EditorUiState(
    layoutId, name, layout, isEditMode, isLoading, selectedKeyIdentifier, navigateBack,
    duplicateNameError, isRomaji, isDirectMode, editorMode, placementCursor, previewLayout,
    previewMovedItemIds, previewItemId, previewStrategy, previewStatus, selectedItemId,
    insertionPolicy, halfRowPlacement, showRowColumnDeleteButtons, pendingTemplate, statusMessage,
)

/**
 * Arguments go to the constructor in the order target, span, policy, source; for example
 * cursor.copy(source = EditOperation.Nudge) keeps the cursor's target, span and policy and changes
 * only its source.
 */
fun PlacementCursor.copy(
    target: CycleState = this.target,
    span: GridSpan = this.span,
    policy: InsertPreference = this.policy,
    source: EditOperation = this.source,
): PlacementCursor = PlacementCursor(target, span, policy, source)

/**
 * Same pattern for PlacingNewKey's two fields: a call that names only policy keeps the current
 * span.
 */
fun PlacingNewKey.copy(span: GridSpan = this.span, policy: InsertPreference = this.policy): PlacingNewKey =
    PlacingNewKey(span, policy)
