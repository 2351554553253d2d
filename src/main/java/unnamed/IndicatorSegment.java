package unnamed;

public class IndicatorSegment {
}
