package unnamed;

public class FrozenList {
}
