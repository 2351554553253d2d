package unnamed;

public interface ClientRequest {
}
