/*
 * Holds the id, label, position, size, width and height of one preview item in final fields that
 * the constructor sets once and nothing changes afterwards.
 */
package unnamed;

/** One placed item of the keyboard preview as UnifiedKeyboardSettingsFragment reports it. */
public final class PreviewItemInfo {
    public final int id;
    public final String label;
    public final float x;
    public final float y;
    public final float size;
    public final float width;
    public final float height;

    /**
     * Stores each argument as given, with no checks, so a null label or a negative size is kept.
     */
    public PreviewItemInfo(int id, String label, float x, float y, float size, float width, float height) {
        this.id = id;
        this.label = label;
        this.x = x;
        this.y = y;
        this.size = size;
        this.width = width;
        this.height = height;
    }
}
