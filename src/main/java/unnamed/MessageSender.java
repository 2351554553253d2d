package unnamed;

public interface MessageSender {
}
