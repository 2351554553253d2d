package unnamed;

public class ReadDecision {
}
