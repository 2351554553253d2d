package unnamed;

public class hz2 {
}
