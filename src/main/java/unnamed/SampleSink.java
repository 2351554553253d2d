package unnamed;

/**
 * Receives an output format, raw buffer data and per-sample metadata.
 */
public interface SampleSink {
    void setOutputFormat(Clock format);

    void writeBuffer(PoseSample_TENTACLE parsableByteArray, int length, int offset);

    int readData(LineEditor input, int length, boolean allowEndOfInput);

    void writeSample(long timeUs, int flags, int offset, int size, DurationLimitController cryptoInfo);
}
