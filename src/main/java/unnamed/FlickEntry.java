package unnamed;

public class FlickEntry {
}
