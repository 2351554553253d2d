package unnamed;

/** The reading shown above the characters from start to end (exclusive) of a candidate. */
public final class RubyPart {
    public final int start;
    public final int end;
    public final String reading;

    public RubyPart(int start, int end, String reading) {
        this.start = start;
        this.end = end;
        this.reading = reading;
    }

    @Override
    public String toString() {
        return "RubyPart(start=" + start + ", end=" + end + ", reading=" + reading + ")";
    }
}
