/*
 * Loads a media stream from a URI on the calling thread. Each pass of load opens the data source
 * at the saved read position, records the stream headers on the owner, wraps the source when the
 * headers give a block size, selects an extractor and seeks it once, then reads while a shared
 * gate stays open. Progress is posted to the owner's handler and pauses loading by closing the
 * gate. The cancelled flag can stop both loops from another thread. After every pass the finally
 * block saves the position and closes the source.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;

public final class MediaDownloader {
    public final StatsMediaDataSource dataSource;
    public MediaDataSpec dataSpec;
    public final ImeKeyHandler extractorHolder;
    public final ProgressivePeriod listener;
    public final LoadGate loadCondition;
    public boolean loadingFinished;
    public final ProgressivePeriod owner;
    public final ReadPosition positionHolder;
    public boolean pendingSeek;
    public SampleSink trackOutput;
    public long startPosition;
    /**
     * Volatile so a write from another thread is seen by the checks before each pass, after open,
     * and before each read.
     */
    public volatile boolean cancelled;
    public final Uri uri;

    public MediaDownloader(ProgressivePeriod progressivePeriod, Uri uri, MediaDataSource dataSource, ImeKeyHandler extractorHolder, ProgressivePeriod listener, LoadGate loadCondition) {
        this.owner = progressivePeriod;
        this.uri = uri;
        this.dataSource = new StatsMediaDataSource(dataSource);
        this.extractorHolder = extractorHolder;
        this.listener = listener;
        this.loadCondition = loadCondition;
        // Starts at byte 0; each pass reopens the source at this position, and the extractor's
        // read receives it.
        this.positionHolder = new ReadPosition(0);
        // True until the first opening, so only that opening seeks the extractor to startPosition.
        this.pendingSeek = true;
        IdGenerator.nextId.getAndIncrement();
        this.dataSpec = buildDataSpec(0L);
    }

    public final MediaDataSpec buildDataSpec(long position) {
        Map map = Collections.EMPTY_MAP;
        Map httpRequestHeaders = ProgressivePeriod.REQUEST_HEADERS;
        Uri uri = this.uri;
        MediaAssertions.checkNotNull(uri, "The uri must be set.");
        // The request starts at the given byte position and carries the owner's shared request
        // headers; a null URI fails here with the message given.
        return new MediaDataSpec(uri, 1, null, httpRequestHeaders, position, -1L, 6);
    }

    public final void load() throws IOException {
        int i = 0;
        // Each pass reopens the source. The loop ends when a read returns anything but 0 or 1, or
        // when cancelled is set.
        while (i == 0 && !this.cancelled) {
            try {
                long j = this.positionHolder.position;
                this.dataSpec = buildDataSpec(j);
                StatsMediaDataSource dataSource = this.dataSource;
                // A result other than -1 is a length counted from position j, so adding j gives
                // the absolute end: opening at 1000 with 500 bytes left yields 1500.
                long j2 = dataSource.open(this.dataSpec);
                if (this.cancelled) {
                    // Leaving here still runs the finally block, which saves the position and
                    // closes the source.
                    break;
                }
                if (j2 != -1) {
                    j2 += j;
                    ProgressivePeriod progressivePeriod = this.owner;
                    // Runs the deferred action on the owner's handler thread rather than on this
                    // loading thread.
                    progressivePeriod.handler.post(new DeferredAction(progressivePeriod, (byte) 0));
                }
                long j3 = j2;
                // Parsed again on every pass and stored on the owner, where other code reads it.
                this.owner.streamHeaders = StreamHeaders.parse(this.dataSource.upstream.responseHeaders());
                StatsMediaDataSource dataSource2 = this.dataSource;
                StreamHeaders mt = this.owner.streamHeaders;
                MediaDataSource dataSourceSelectDownstream = dataSource2;
                if (mt != null) {
                    int i2 = mt.blockSize;
                    dataSourceSelectDownstream = dataSource2;
                    // A block size of -1 leaves the source unwrapped; any other value wraps it and
                    // adds a track output with the fixed stream format.
                    if (i2 != -1) {
                        dataSourceSelectDownstream = new PrefixedBlockDataSource(dataSource2, i2, this);
                        SampleSink sampleSink = this.owner.createTrackOutput(new TrackKey(0, true));
                        this.trackOutput = sampleSink;
                        sampleSink.setFormat(ProgressivePeriod.STREAM_FORMAT);
                    }
                }
                // The extractor is chosen with the wrapped or plain source, the start position j
                // and the end j3.
                this.extractorHolder.selectExtractor(dataSourceSelectDownstream, this.uri, this.dataSource.upstream.responseHeaders(), j, j3, this.listener);
                if (this.owner.streamHeaders != null) {
                    StreamExtractor extractor = (StreamExtractor) this.extractorHolder.target;
                    if (extractor != null && (extractor instanceof HeaderAwareExtractor)) {
                        ((HeaderAwareExtractor) extractor).hasStreamHeaders = true;
                    }
                }
                // Later passes skip the seek and resume from the saved read position instead.
                if (this.pendingSeek) {
                    ImeKeyHandler imeKeyHandler = this.extractorHolder;
                    StreamExtractor extractor2 = (StreamExtractor) imeKeyHandler.target;
                    extractor2.getClass();
                    extractor2.seek(j, this.startPosition);
                    this.pendingSeek = false;
                }
                while (i == 0 && !this.cancelled) {
                    try {
                        LoadGate loadGate = this.loadCondition;
                        synchronized (loadGate) {
                            // wait releases the gate's monitor while blocked, and the loop
                            // rechecks isOpen after each wakeup. An interrupt here surfaces as
                            // InterruptedIOException.
                            while (!loadGate.isOpen) {
                                loadGate.wait();
                            }
                        }
                        ImeKeyHandler imeKeyHandler2 = this.extractorHolder;
                        ReadPosition positionHolder = this.positionHolder;
                        StreamExtractor extractor3 = (StreamExtractor) imeKeyHandler2.target;
                        extractor3.getClass();
                        MediaInput streamInput = (MediaInput) imeKeyHandler2.store;
                        streamInput.getClass();
                        // A result of 0 keeps this inner loop reading; any other value leaves it.
                        i = extractor3.read(streamInput, positionHolder);
                        long jLastModified = this.extractorHolder.getLastModified();
                        // Once reading passes the last reported position by more than
                        // progressInterval, the gate closes, progress is posted, and j moves
                        // forward. With j at 0 and an interval of 1000, reaching 1001 triggers
                        // this and sets j to 1001. The next gate wait then blocks until something
                        // reopens the gate.
                        if (jLastModified > this.owner.progressInterval + j) {
                            LoadGate loadGate2 = this.loadCondition;
                            synchronized (loadGate2) {
                                loadGate2.isOpen = false;
                            }
                            ProgressivePeriod progressivePeriod2 = this.owner;
                            progressivePeriod2.handler.post(progressivePeriod2.progressRunnable);
                            j = jLastModified;
                        }
                    } catch (InterruptedException unused) {
                        throw new InterruptedIOException();
                    }
                }
            } finally {
                // A seek result restarts the load from the position the extractor asked for
                if (i == 1) {
                    i = 0;
                } else if (this.extractorHolder.getLastModified() != -1) {
                    // Saves where reading stopped, so the next pass reopens there; a value of -1
                    // leaves the old position in place.
                    this.positionHolder.position = this.extractorHolder.getLastModified();
                }
                StatsMediaDataSource statsDataSource = this.dataSource;
                if (statsDataSource != null) {
                    try {
                        // Close failures are swallowed so they cannot replace the load's own
                        // exception or outcome.
                        statsDataSource.close();
                    } catch (IOException unused2) {
                    }
                }
            }
        }
    }
}
