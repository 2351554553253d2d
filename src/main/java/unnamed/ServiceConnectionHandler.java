/*
 * Handler callback with two modes. Mode 0 resends a what-0 WeakOwnerRef with a delay if it is
 * still the repo's cache or extra entry. Any other mode manages ClientSupervisor.connections: what
 * 0 removes a connection that has no pending entries, unbinding it first if it is bound. What 1
 * reports a bind timeout for a connection still in status 3 and delivers a disconnect to it. Each
 * branch holds the lock of the shared object it changes.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

/**
 * Callback whose behaviour depends on mode: mode 0 expects a MetadataRepo (the delayed-message
 * handler) as target, and any other
 * mode expects a ClientSupervisor.
 */
public final class ServiceConnectionHandler implements Handler.Callback {

    public final byte mode;

    public final Object target;

    public ServiceConnectionHandler(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        boolean handled = false;
        switch (this.mode) {
            case 0:
                if (message.what == 0) {
                    WeakOwnerRef panelDescriptor = (WeakOwnerRef) message.obj;
                    MetadataRepo controller = (MetadataRepo) this.target;
                    // The identity check runs under source's lock, so the entry cannot be replaced
                    // between the check and the resend.
                    synchronized (controller.source) {
                        if (controller.cache == panelDescriptor || controller.extra == panelDescriptor) {
                            controller.sendWithDelay(panelDescriptor, 2);
                        }
                    }
                    handled = true;
                }
                // Returns false for any other what, which lets Handler run its own handleMessage.
                return handled;
            default:
                int what = message.what;
                if (what != 0) {
                    if (what != 1) {
                        // Only what 0 and 1 are handled; anything else returns false.
                        return false;
                    }
                    ClientSupervisor clientSupervisor = (ClientSupervisor) this.target;
                    HashMap connections = clientSupervisor.connections;
                    synchronized (connections) {
                        ServiceKey serviceKey = (ServiceKey) message.obj;
                        ConnectionState connectionState = (ConnectionState) clientSupervisor.connections.get(serviceKey);
                        // Only a connection still in status 3 is treated as timed out; any other
                        // state is left alone.
                        if (connectionState != null && connectionState.status == 3) {
                            String keyText = String.valueOf(serviceKey);
                            // 47 is the length of the fixed message prefix, so the builder fits
                            // the prefix plus the key text.
                            StringBuilder sb = new StringBuilder(keyText.length() + 47);
                            sb.append("Timeout waiting for ServiceConnection callback ");
                            sb.append(keyText);
                            Log.e("GmsClientSupervisor", sb.toString(), new Exception());
                            ComponentName componentName = connectionState.componentName;
                            if (componentName == null) {
                                serviceKey.getClass();
                                componentName = null;
                            }
                            // When the state has no component name, a placeholder component is
                            // passed so the disconnect callback still gets a non-null name.
                            if (componentName == null) {
                                serviceKey.getClass();
                                componentName = new ComponentName("com.google.android.gms", "unknown");
                            }
                            connectionState.onServiceDisconnected(componentName);
                        }
                    }
                    return true;
                }
                ClientSupervisor supervisor = (ClientSupervisor) this.target;
                synchronized (supervisor.connections) {
                    ServiceKey key = (ServiceKey) message.obj;
                    ConnectionState state = (ConnectionState) supervisor.connections.get(key);
                    // A connection is removed only when no pending entries remain; otherwise it is
                    // left as it is.
                    if (state != null && state.pending.isEmpty()) {
                        if (state.bound) {
                            // Cancel the pending bind timeout and unbind through the owning supervisor.
                            ServiceKey stateKey = state.key;
                            ClientSupervisor owner = state.owner;
                            owner.handler.removeMessages(1, stateKey);
                            owner.pool.unbind(owner.context, state);
                            state.bound = false;
                            state.status = 2;
                        }
                        // Removal happens whether or not the connection was bound.
                        supervisor.connections.remove(key);
                    }
                }
                return true;
        }
    }
}
