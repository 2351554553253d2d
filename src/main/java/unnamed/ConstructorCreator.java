package unnamed;

public class ConstructorCreator {
}
