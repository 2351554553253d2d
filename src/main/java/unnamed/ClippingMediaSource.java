/*
 * Clips a delegate source to a window that starts at the child window's default position and spans
 * clipStartUs, or stays open-ended. onProcess passes each new timeline to refreshClipping, which
 * computes absolute bounds, pushes them into the live periods that createPeriod made, and
 * publishes a ClippedTimeline. A TimelineException is stored instead, copied into each period and
 * thrown by checkError. releasePeriod recomputes the bounds once the last period is gone, and
 * reset clears the stored timeline and error.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.upstream.Allocator;

import java.util.ArrayList;

/**
 * Wraps a media source and exposes a clipped view of its timeline.
 */
public final class ClippingMediaSource extends DelegatingStage {

  /** Offset of the clip end from the window's default position, or Long.MIN_VALUE for an open end. */
  public final long clipStartUs;
  /**
   * Passed unchanged to every ClippingMediaPeriod that createPeriod builds.
   */
  public final boolean enableInitialDiscontinuity;
  public final ArrayList<ClippingMediaPeriod> children;
  /**
   * Scratch window reused by refreshClipping; only window 0 of each timeline is read into it.
   */
  public final Timeline.Window timeline;

  /**
   * Absolute bounds copied into each period; endUs is Long.MIN_VALUE for an open end.
   */
  public long startUs;
  public long endUs;
  public ClippedTimeline pendingSource;
  public TimelineException pendingError;

  public ClippingMediaSource(
      MediaSource mediaSource, long startPositionUs, boolean enableInitialDiscontinuity) {
    super(mediaSource);
    this.clipStartUs = startPositionUs;
    this.enableInitialDiscontinuity = enableInitialDiscontinuity;
    children = new ArrayList<>();
    timeline = new Timeline.Window();
  }

  /**
   * With no previous timeline or no live periods, the bounds restart at the default position. For
   * example, a default of 5,000,000 and clipStartUs of 2,000,000 give startUs 5,000,000 and endUs
   * 7,000,000, and the ClippedTimeline gets 0 and 2,000,000. Otherwise the old bounds are kept and
   * made relative to the new default, so a default of 6,000,000 gives -1,000,000 and 1,000,000.
   */
  public final void refreshClipping(EventSource timeline) {
    timeline.getWindow(/* windowIndex= */ 0, this.timeline);

    long positionInChildWindowUs = this.timeline.defaultPositionUs;
    long startUs = clipStartUs;
    long endUs = Long.MIN_VALUE;
    long clipStartUs;
    if (pendingSource != null && !children.isEmpty()) {
      clipStartUs = this.startUs - positionInChildWindowUs;
      if (startUs != Long.MIN_VALUE) {
        endUs = this.endUs - positionInChildWindowUs;
      }
    } else {
      this.startUs = positionInChildWindowUs;
      if (startUs != Long.MIN_VALUE) {
        endUs = positionInChildWindowUs + startUs;
      }
      this.endUs = endUs;

      int childrenCount = children.size();
      for (int i = 0; i < childrenCount; i++) {
        ClippingMediaPeriod child = children.get(i);
        child.startUs = this.startUs;
        child.endUs = this.endUs;
      }
      clipStartUs = 0L;
      endUs = startUs;
    }
    try {
      pendingSource = new ClippedTimeline(timeline, clipStartUs, endUs);
    } catch (TimelineException e) {
      pendingError = e;
      for (int i = 0; i < children.size(); i++) {
        children.get(i).pendingError = pendingError;
      }
      return;
    }
    setTimeline(pendingSource);
  }

  @Override
  public final TrackedMediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
    ClippingMediaPeriod mediaPeriod =
        new ClippingMediaPeriod(
            delegate.createPeriod(id, allocator, startPositionUs),
            enableInitialDiscontinuity,
            startUs,
            endUs);
    // Registered so that later refreshes reach this period and releasePeriod knows when none
    // remain.
    children.add(mediaPeriod);
    return mediaPeriod;
  }

  @Override
  public final void checkError() {
    try {
      // A stored clipping error is thrown ahead of any error from the delegate.
      if (pendingError != null) {
        throw pendingError;
      }
      super.checkError();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void releasePeriod(TrackedMediaPeriod mediaPeriod) {
    Assertions.i(children.remove(mediaPeriod));
    delegate.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
    if (children.isEmpty()) {
      ClippedTimeline source = pendingSource;
      // Throws NullPointerException if no ClippedTimeline was ever built.
      source.getClass();
      refreshClipping(source.timeline);
    }
  }

  @Override
  public final void reset() {
    super.reset();
    pendingError = null;
    pendingSource = null;
  }


  @Override
  public final void onProcess(EventSource timeline) {
    // Once clipping has failed, new timelines are ignored until reset clears the error.
    if (pendingError != null) {
      return;
    }
    refreshClipping(timeline);
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
