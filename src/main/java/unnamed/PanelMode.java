/*
 * Two display modes for a panel: Normal or Floating.
 */
package unnamed;

public enum PanelMode {
    Normal,
    Floating
}
