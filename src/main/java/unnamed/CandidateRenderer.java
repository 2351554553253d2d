/*
 * Holds a flow, a PairedCallbacks store and a MetricsProvider for candidate rendering, with shared
 * static logger and lock instances.
 */
package unnamed;

public final class CandidateRenderer {
    public static final Logger2 LOGGER = new Logger2((byte) 3);
    public static final RegistryLock LOCK = new RegistryLock((byte) 3);
    public final kotlinx.coroutines.flow.Flow layoutEngine;
    public final PairedCallbacks viewStore;
    public final MetricsProvider metricsProvider;

    public CandidateRenderer(kotlinx.coroutines.flow.Flow layoutEngine, PairedCallbacks pairedCallbacks, MetricsProvider metricsProvider, kotlin.jvm.functions.Function0 valueFactory) {
        // The valueFactory argument is only touched by getClass, which throws NullPointerException
        // for null, and it is not stored.
        valueFactory.getClass();
        this.layoutEngine = layoutEngine;
        this.viewStore = pairedCallbacks;
        this.metricsProvider = metricsProvider;
    }
}
