/*
 * Acts as a dynamic-proxy invocation handler that reacts only to calls named onImageAvailable. It
 * takes the Bitmap from the second argument and posts a DispatchRunnable of kind 23 carrying it
 * and the player view. Every call returns null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ImageAvailableHandler implements InvocationHandler {
    public final PlayerView playerView;

    public ImageAvailableHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int i = PlayerView.P;
        if (method.getName().equals("onImageAvailable")) {
            // The bitmap is read from index 1 of the call arguments.
            Bitmap bitmap = (Bitmap) args[1];
            PlayerView playerView = this.playerView;
            playerView.x.post(new DispatchRunnable(playerView, bitmap, (byte) 23));
        }
        return null;
    }
}
