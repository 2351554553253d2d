package unnamed;

public class ByteReader {
}
