/*
 * Provider driven by a type byte: type 0 builds a new ImeKeyHandler on every get call, taking its
 * Context from a nested ContextProvider held in value, and any other type returns value unchanged.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final byte type;
    public final Object value;

    public ContextProvider(Object value, byte type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                // For type 0, value must be a ContextProvider whose own value is a Context, or
                // these casts throw ClassCastException.
                Context context = (Context) ((ContextProvider) this.value).value;
                Logger2 logger = new Logger2((byte) 20);
                MediaCodecHelper mediaCodecHelper = new MediaCodecHelper();
                return new ImeKeyHandler(context, logger, mediaCodecHelper);
            default:
                return this.value;
        }
    }
}
