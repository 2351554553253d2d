/*
 * Provider (l93) whose get() builds one of two objects chosen by kind, creating a new object on
 * every call. Kind 0 makes a jn2 from field b of the first provider and the second provider's
 * value. Any other kind makes an mi3 from new mj2 and lk2 instances, the shared qd.f, the first
 * provider's value and the second provider itself.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider implements l93 {
    public final byte kind;
    public final l93 first;
    public final l93 second;

    public SwitchingProvider(l93 first, l93 l932, byte b) {
        this.kind = b;
        this.first = first;
        this.second = l932;
    }

    @Override
    public Object get() {
        byte kind = this.kind;
        l93 first = this.first;
        switch(kind) {
            case 0: {
                // Reads field b of the first provider directly instead of calling get().
                Context context0 = (Context)((x50)first).b;
                v8 dpConverter = (v8)((x50)this.second).get();
                return new jn2(context0, dpConverter);
            }
            default: {
                mj2 l = new mj2((byte)20);
                lk2 eventEncode = new lk2();
                wj3 eventStoreConfig = (wj3)first.get();
                qd eventStoreConfig0 = qd.f;
                // The second provider is passed as the provider itself, not as its value.
                return new mi3(l, eventEncode, eventStoreConfig0, eventStoreConfig, this.second);
            }
        }
    }
}
