package unnamed;

import android.os.IInterface;

/** The reply callback that ZenzRuntimeProxy hands the remote Zenz runtime with a request. */
public interface ZenzCallback extends IInterface {
}
