package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.media3.exoplayer.audio.AudioSink;

/** A task over two values, posted by TaskRunnable; kind picks what it does with them. */
public final class BiTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public BiTaskRunnable(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4:
                // The audio sink's listener hears that the released track is gone.
                ((AudioSink.Listener) this.first).onAudioTrackReleased((AudioSink.AudioTrackConfig) this.second);
                return;
            default:
                // Kind 24: the settings row's highlight is taken off the row again.
                ((View) this.first).getOverlay().remove((Drawable) this.second);
                return;
        }
    }
}
