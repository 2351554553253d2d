package unnamed;

public class LearnRepository {
}
