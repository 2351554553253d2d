package unnamed;

/** A slot of the split keyboard whose input the service activates or saves; callers use no member of it. */
public final class SplitSlot {
}
