/*
 * Holds five numeric limits as final fields: a storage cap in bytes, a load batch size, a
 * critical-section entry timeout in milliseconds, a clean-up age and a per-row blob cap. equals
 * and hashCode both use all five fields, so two instances built from the same numbers are
 * interchangeable as map keys and in comparisons. Nothing here checks the values for range or
 * sign.
 */
package unnamed;

public final class EventStoreConfig {
    // 10 MiB storage, batch of 200, 10 s timeout, 7 days clean-up age, 80 KiB per row
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);

    public final long maxStorageSizeInBytes;

    public final int loadBatchSize;


    public final long eventCleanUpAge;

    public final int maxBlobByteSizePerRow;

    /**
     * Arguments are positional, with the timeout third, even though its field is declared last;
     * DEFAULT relies on this order to put 10000 in the timeout slot.
     */
    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public final int criticalSectionEnterTimeoutMs;

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof EventStoreConfig) {
            EventStoreConfig config = (EventStoreConfig) other;
            return maxStorageSizeInBytes == config.maxStorageSizeInBytes &&
                    loadBatchSize == config.loadBatchSize &&
                    criticalSectionEnterTimeoutMs == config.criticalSectionEnterTimeoutMs &&
                    eventCleanUpAge == config.eventCleanUpAge &&
                    maxBlobByteSizePerRow == config.maxBlobByteSizePerRow;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 1000003 (0xf4243), then for each field in equals order XORs the field in and
        // multiplies by 1000003; a long is first folded to an int by XORing its high and low 32
        // bits.
        int hash = ((((int) (maxStorageSizeInBytes ^ (maxStorageSizeInBytes >>> 32)) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003 ^ criticalSectionEnterTimeoutMs) * 1000003;

        long cleanUpAge = eventCleanUpAge;
        // The last field, maxBlobByteSizePerRow, is XORed in after the final multiply and is not
        // multiplied again.
        return maxBlobByteSizePerRow ^ (hash ^ (int) (cleanUpAge >>> 32 ^ cleanUpAge)) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        // The last value and the closing text are passed to StringFormatter.format, which produces
        // the returned string.
        return StringFormatter.format(sb, maxBlobByteSizePerRow, "}");
    }
}
