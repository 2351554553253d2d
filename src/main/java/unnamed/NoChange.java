package unnamed;

/** The flick selection types nothing, so the preedit stays as it is. */
public final class NoChange implements FlickTextMutation {
    public static final NoChange INSTANCE = new NoChange();

    private NoChange() {
    }

    @Override
    public String toString() {
        return "NoChange";
    }
}
