package unnamed;

public final class AtomicCompletion extends FieldOwner {
    /**
     * Completes this instance with {@code CLAIMED} if it has no value yet; the argument is not used.
     */
    public final boolean tryComplete(Object value) {
        if (FieldOwner.UNSAFE.compareAndSetField(AtomicCompletion.this, null, CLAIMED)) {
            FieldOwner.unpark(AtomicCompletion.this);
            return true;
        }
        return false;
    }
}
