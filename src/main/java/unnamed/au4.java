package unnamed;

public class au4 {
}
