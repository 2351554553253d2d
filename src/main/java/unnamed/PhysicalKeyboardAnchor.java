package unnamed;

/** Where a popup is anchored while a physical keyboard types (PhysicalKeyboardPopupAnchors' cursor and candidate). */
public final class PhysicalKeyboardAnchor {
}
