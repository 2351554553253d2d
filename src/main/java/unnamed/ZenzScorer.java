package unnamed;

public class ZenzScorer {
}
