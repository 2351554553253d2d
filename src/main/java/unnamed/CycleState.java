package unnamed;

/**
 * Where the keyboard editor places a key: before or after an item, above a row group, in or after
 * a row, below every item, or at a given placement. Sealed, so the editor's whens over it are
 * exhaustive.
 */
public sealed interface CycleState permits BeforeItem, AfterItem, AboveRowGroup, CycleRowIndex, CycleRowFallback,
        CycleColumnIndex, CycleColumnPlacement {
}
