package unnamed;

/**
 * How the macro editor shows the body: as a list of blocks, or as its raw source text.
 */
public enum MacroEditMode {
    BLOCKS,
    SOURCE
}
