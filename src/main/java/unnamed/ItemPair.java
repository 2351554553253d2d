/*
 * Plain holder for two contrast color schemes, set once at construction and never changed.
 */
package unnamed;

public final class ItemPair {
    public final ContrastColorScheme first;
    public final ContrastColorScheme second;

    public ItemPair(ContrastColorScheme contrastColorScheme, ContrastColorScheme contrastColorScheme2) {
        this.first = contrastColorScheme;
        this.second = contrastColorScheme2;
    }
}
