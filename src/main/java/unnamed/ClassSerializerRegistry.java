/*
 * Builds one shared encoder registry when the class loads, mapping seven classes to singleton
 * encoders. It then packs that map and a second map into EncoderMaps.
 */
package unnamed;

import java.util.HashMap;

public abstract class ClassSerializerRegistry {

    // Encoders keyed by the class they write.
    public static final EncoderMaps encoders;

    static {
        HashMap hashMap = new HashMap();
        // Every put into the first map is paired with a removal of the same class from this second
        // map, so no class ends up in both. As written, this map stays empty.
        HashMap hashMap2 = new HashMap();
        hashMap.put(ClassSerializerRegistry.class, MetricsEncoder.INSTANCE);
        hashMap2.remove(ClassSerializerRegistry.class);
        hashMap.put(SourceMetrics.class, SourceMetricsEncoder.INSTANCE);
        hashMap2.remove(SourceMetrics.class);
        hashMap.put(TimeRange.class, TimeRangeEncoder.INSTANCE);
        hashMap2.remove(TimeRange.class);
        hashMap.put(StorageMetrics.class, StorageMetricsEncoder.INSTANCE);
        hashMap2.remove(StorageMetrics.class);
        hashMap.put(GlobalMetrics.class, GlobalMetricsEncoder.INSTANCE);
        hashMap2.remove(GlobalMetrics.class);
        hashMap.put(DroppedEventLog.class, DroppedEventLogEncoder.INSTANCE);
        hashMap2.remove(DroppedEventLog.class);
        hashMap.put(DropRecord.class, DropRecordEncoder.INSTANCE);
        hashMap2.remove(DropRecord.class);
        // Both maps are copied into fresh HashMaps before being stored.
        encoders = new EncoderMaps(new HashMap(hashMap), new HashMap(hashMap2), (byte) 11);
    }
}
