package unnamed;

/**
 * One part of a parsed text macro body: literal text (LiteralValue), a variable token (MacroToken)
 * or the cursor marker (CursorToken).
 */
public interface TemplatePart {
}
