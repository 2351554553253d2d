package unnamed;

import android.view.Surface;

/**
 * Stand-in for the media player internals that the player's surface callbacks and audio-focus
 * handler reach (VideoSurfaceCallbacks, DispatchRunnable kind 0). It keeps the video output
 * surface, its size and the play-when-ready state those callers set and read.
 */
public class PlayerAccessor {
    /** The surface made from a TextureView's texture, kept so it can be released later. */
    public Surface Q;
    /** Set while the SurfaceHolder's surface is the video output. */
    public boolean T;
    public Surface videoOutput;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean playWhenReady;
    /** The last audio-focus player command: -1 do not play, 0 wait for focus, 1 play when ready. */
    public int playerCommand = 1;
    public int playWhenReadyChangeReason;
    /** Hands the player's audio events to their listeners (EventDispatchTask). */
    public MessageSender reporter;

    /** Sets the video output surface; null clears it. */
    public void K(Surface surface) {
        this.videoOutput = surface;
    }

    /** Records the output surface size. */
    public void v(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    public void applyPlayerCommand(int playerCommand, int reason, boolean playWhenReady) {
        this.playerCommand = playerCommand;
        this.playWhenReadyChangeReason = reason;
        this.playWhenReady = playWhenReady;
    }

    /** Playback goes on only while play-when-ready is set and audio focus allows it. */
    public boolean isPlaying() {
        return this.playWhenReady && this.playerCommand == 1;
    }
}
