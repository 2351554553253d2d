package unnamed;

public class SessionHandle {
}
