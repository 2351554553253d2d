package unnamed;

/** A slot of the split keyboard, as KeyboardActionHandler's signatures name it; the slots are KeyId's, which its callers take. */
public final class SplitSlot {
}
