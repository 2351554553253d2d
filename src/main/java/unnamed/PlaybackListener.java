/*
 * A three-method contract: offer takes an ExtractorInput and a time and returns a boolean, while
 * seek and update take times.
 */
package unnamed;

public interface PlaybackListener {
    boolean offer(ExtractorInput extractorInput, long time) throws CodedException, DataSourceException, ParserException, DrmException, SampleQueueException, ApiException;

    void seek(long time);

    void update(int index, long time);
}
