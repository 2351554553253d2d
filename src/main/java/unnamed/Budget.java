package unnamed;

/**
 * What one run may still use up: how many more passes (or sample bytes) remain, when the current
 * pass started, and for a sample, where its data starts and its encryption key (an EncryptionKeyInfo).
 */
public final class Budget {
    public int remaining;
    public long startTime;
    public long offset;
    public Object keyInfo;
}
