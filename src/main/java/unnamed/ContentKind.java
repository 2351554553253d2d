/*
 * Lists four content kinds: text, image, audio and tools.
 */
package unnamed;

public enum ContentKind {
    TEXT,
    IMAGE,
    AUDIO,
    TOOLS,
}
