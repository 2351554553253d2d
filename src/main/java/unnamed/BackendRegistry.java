/*
 * Caches one TransportBackend per name, building it on first request from the factory that
 * BackendFactoryProvider supplies for that name. get holds the instance lock across the check, the
 * create and the insert, so two threads asking for the same new name at once still build it only
 * once.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final BackendFactoryProvider factoryProvider;
    public final ImeKeyHandler creationContextSource;
    // One backend per name, created on first request.
    public final HashMap backends = new HashMap();

    public BackendRegistry(Context context, ImeKeyHandler imeKeyHandler) {
        BackendFactoryProvider backendFactoryProvider = new BackendFactoryProvider(context);
        this.factoryProvider = backendFactoryProvider;
        this.creationContextSource = imeKeyHandler;
    }

    public final TransportBackend get(String str) {
        synchronized (this) {
            if (this.backends.containsKey(str)) {
                return (TransportBackend) this.backends.get(str);
            }
            CctBackendFactory provide = this.factoryProvider.provide(str);
            // A name with no factory returns null and is not cached, so every later call for it
            // asks the provider again.
            if (provide == null) {
                return null;
            }
            ImeKeyHandler imeKeyHandler = this.creationContextSource;
            TransportBackend create = provide.create(new BackendCreationContext((Context) imeKeyHandler.store, (Clock2) imeKeyHandler.source, (Clock2) imeKeyHandler.target, str));
            this.backends.put(str, create);
            return create;
        }
    }
}
