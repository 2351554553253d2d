package unnamed;

/** Where an extractor puts the tracks it finds. */
public interface zv0 {
    SampleSink createTrack(int id, int type);
}
