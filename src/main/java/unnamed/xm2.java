package unnamed;

/**
 * An item view that can be given an im2 and report the one it holds.
 */
public interface xm2 {
    void a(im2 itemData);

    im2 getItemData();
}
