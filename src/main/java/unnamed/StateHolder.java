/*
 * Holds a ConstructorMarker source and builds a ModeResolver plus two helpers that each receive
 * this holder.
 */
package unnamed;

public final class StateHolder {

    public final ConstructorMarker source;

    public final MultiEntityInsertionAdapter firstListener;

    public final InterruptHandler secondListener;

    public final ModeResolver modeResolver;

    /** The database this DAO works on. */
    public final ConstructorMarker getDatabase() {
        return source;
    }

    public StateHolder(ConstructorMarker source) {
        this.modeResolver = new ModeResolver();
        this.source = source;
        // Source is assigned before the helpers receive this, so they see it if their constructors
        // read it.
        this.firstListener = new MultiEntityInsertionAdapter(this, (byte) 2);
        this.secondListener = new InterruptHandler(this, (byte) 0);
    }
}
