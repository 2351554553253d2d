package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player.Commands;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * Every callback defaults to doing nothing, so an implementer overrides only the events it needs.
 */
public interface PlayerListener {

  default void onTimelineChanged(Timeline timeline, int reason) {
    // Do nothing.
  }
  default void onMediaItemTransition(MediaItem mediaItem) {
    // Do nothing.
  }
  default void onPlaylistMetadataChanged(MediaMetadata trackInfo) {
    // Do nothing.
  }
  default void onVolumeChanged(float volume) {
    // Do nothing.
  }
  default void onAudioSessionIdChanged(int audioSessionId) {
    // Do nothing.
  }
  default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    // Do nothing.
  }
  default void onCues(CueGroup cueGroup) {
    // Do nothing.
  }
  default void onAvailableCommandsChanged(Commands availableCommands) {
    // Do nothing.
  }
  /**
   * This is separate from onIsLoadingChanged, and overriding one does not affect the other.
   */
  default void onLoadingChanged(boolean isLoading) {
    // Do nothing.
  }
  default void onTrackSelectionParametersChanged(DrawParams parameters) {
    // Do nothing.
  }
  /**
   * The reason comes before both positions.
   */
  default void onPositionDiscontinuity(
      int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    // Do nothing.
  }

  default void onPlaybackSuppressionReasonChanged(
      int playbackSuppressionReason) {
    // Do nothing.
  }

  default void onIsLoadingChanged(boolean isLoading) {
    // Do nothing.
  }

  default void onRenderedFirstFrame() {
    // Do nothing.
  }

  /**
   * The reason comes before isPlaying in this signature, unlike most flag callbacks here.
   */
  default void onIsPlayingChanged(int reason, boolean isPlaying) {
    // Do nothing.
  }

  default void onMetadata(Metadata metadata) {
    // Do nothing.
  }
  /**
   * The reason comes before playWhenReady as well.
   */
  default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    // Do nothing.
  }

  default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    // Do nothing.
  }

  default void onPlaybackStateChanged(int playbackState) {
    // Do nothing.
  }

  default void onIsShuffleModeEnabledChanged(boolean isShuffleModeEnabled) {
    // Do nothing.
  }

  default void onPlayerError(PlaybackError error) {
    // Do nothing.
  }

  default void onPlayerErrorChanged(PlaybackException error) {
    // Do nothing.
  }

  default void onMediaMetadataChanged(MediaMetadata trackInfo) {
    // Do nothing.
  }
  /**
   * This is separate from onCues, and overriding one does not affect the other.
   */
  default void onCueList(List list) {
    // Do nothing.
  }

  default void onRepeatModeChanged(int repeatMode) {
    // Do nothing.
  }

  default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    // Do nothing.
  }
  default void onVideoSizeChanged(VideoSize videoSize) {
    // Do nothing.
  }
  default void onSurfaceSizeChanged(int width, int height) {
    // Do nothing.
  }

}
