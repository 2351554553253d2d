package unnamed;

/** The learned dictionary list: the callback of a tapped word, or null when taps do nothing. */
public final class LearnEntityAdapter {
    public LearnEntityClickListener onItemClick;
}
