/*
 * Process-wide holder of two clocks, an event store and a work scheduler, reached through a
 * component built once by initialize. getInstance must be called only after initialize, or it
 * reports "Not initialized!". createTransport builds a transport context for a destination and
 * pairs it with the encodings that destination supports.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
    /**
     * Volatile, so the double-checked initialize makes the fully built component visible to other
     * threads.
     */
    public static volatile RuntimeComponent instance = null;
    public final Clock monotonicClock;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public TransportRuntime(
            Clock wallClock,
            Clock monotonicClock,
            EventStore eventStore,
            WorkScheduler workScheduler,
            MetadataRepo metadataRepo) {

        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        ((Executor) metadataRepo.source).execute(new ScrollRunnable(metadataRepo, (byte) 26));
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent local = instance;
        if (local == null) {
            ErrorReporter.fail("Not initialized!");
            return null;
        }
        return (TransportRuntime) local.runtimeProvider.get();
    }

    public static void initialize(Context context) {

        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a component.
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    RuntimeComponentBuilder builder = new RuntimeComponentBuilder();
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    public final Clock wallClock;

    public final SettingsRepository createTransport(Destination destination) {
        Object obj = SettingsRepository.sharedInstance;
        Set set;
        if (destination instanceof Destination) {
            // A Destination advertises its own encodings as a read-only view. Any other value gets
            // only the "proto" encoding.
            set = Collections.unmodifiableSet(Destination.supportedEncodings);
        } else {
            set = Collections.singleton(new Encoding("proto"));
        }
        ImeKeyHandler builder = TransportContext.builder();

        destination.getClass();
        builder.source = "cct";
        String name = destination.name;
        String extras = destination.extras;
        if (extras == null) {
            extras = "";
        }
        // The target bytes are the name and extras joined with the "1$" and "\" markers in UTF-8,
        // with null extras treated as empty.
        builder.target =
                HashUtil.concat("1$", name, "\\", extras)
                        .getBytes(Charset.forName("UTF-8"));
        TransportContext payload = builder.build();
        return new SettingsRepository(set, payload, this, (byte) 13);
    }
}
