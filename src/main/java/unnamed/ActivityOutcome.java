package unnamed;

public class ActivityOutcome {
}
