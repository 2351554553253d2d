/*
 * A one-method callback that receives a Throwable through onError.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Throwable throwable);
}
