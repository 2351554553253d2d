package unnamed;

public class MenuHandler {
}
