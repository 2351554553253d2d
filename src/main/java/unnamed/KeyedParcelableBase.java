package unnamed;

public class KeyedParcelableBase {
}
