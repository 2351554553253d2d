/*
 * Distinguishes two text sources: the current selection or the clipboard.
 */
package unnamed;

public enum ClipboardSourceType {
   SELECTION,
   CLIPBOARD;
}
