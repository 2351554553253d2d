package unnamed;

public class aw {
}
