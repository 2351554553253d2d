package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ContractLauncher extends ActivityLauncher {
    public final AtomicReference ref;

    public ContractLauncher(AtomicReference atomicReference) {
        this.ref = atomicReference;
    }

    public final void launch(Object obj, ContentWrapper contentWrapper) {
        // The reference is read at each launch, so a launcher set later is picked up. While it is
        // null, the launch is reported as an error and nothing starts.
        ActivityLauncher activityLauncher = (ActivityLauncher) this.ref.get();
        if (activityLauncher != null) {
            activityLauncher.launch(obj, contentWrapper);
        } else {
            ErrorReporter.reportError("Operation cannot be started before fragment is in created state");
        }
    }
}
