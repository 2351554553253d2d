/*
 * Passes SurfaceView and TextureView lifecycle events to a PlayerAccessor. When a surface appears
 * it goes to K, size changes go to v, and on destruction K gets null and v gets 0, 0. The
 * TextureView path makes its own Surface from the texture and stores it in Q. The SurfaceHolder
 * path passes a surface or null to K only while T is set.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceCallbacks implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final PlayerAccessor owner;

    public VideoSurfaceCallbacks(PlayerAccessor playerAccessor) {
        this.owner = playerAccessor;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        PlayerAccessor playerAccessor = this.owner;
        // A new Surface wraps the texture. It goes to K first and is then stored in Q, and v gets
        // the initial size.
        Surface surface = new Surface(surfaceTexture);
        playerAccessor.K(surface);
        playerAccessor.Q = surface;
        playerAccessor.v(i, i2);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        PlayerAccessor playerAccessor = this.owner;
        playerAccessor.K(null);
        playerAccessor.v(0, 0);
        // Returning true lets TextureView release the texture itself after this callback.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        this.owner.v(i, i2);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // The pixel format argument is ignored; only the width and height are passed on.
        this.owner.v(i2, i3);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        PlayerAccessor playerAccessor = this.owner;
        // The holder's surface is passed only while T is set.
        if (playerAccessor.T) {
            playerAccessor.K(surfaceHolder.getSurface());
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        PlayerAccessor playerAccessor = this.owner;
        if (playerAccessor.T) {
            playerAccessor.K(null);
        }
        // The size is reset to 0, 0 even when T is not set.
        playerAccessor.v(0, 0);
    }
}
