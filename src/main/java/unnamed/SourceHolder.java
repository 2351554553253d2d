/*
 * Pairs the given ConstructorMarker with a new MultiEntityInsertionAdapter created with byte 21.
 */
package unnamed;

public final class SourceHolder {

    public final ConstructorMarker source;
    public final MultiEntityInsertionAdapter buffer;

    public SourceHolder( ConstructorMarker source) {
        this.source = source;
        buffer = new MultiEntityInsertionAdapter( (byte) 21);
    }
}
