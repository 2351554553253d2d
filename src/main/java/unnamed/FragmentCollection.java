package unnamed;

public class FragmentCollection {
}
