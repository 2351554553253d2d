/*
 * Lists the five input stages: editor, preedit, conversion, segments and preview.
 */
package unnamed;

public enum InputStage {
    EDITOR,
    PREEDIT,
    CONVERSION,
    SEGMENTS,
    PREVIEW
}
