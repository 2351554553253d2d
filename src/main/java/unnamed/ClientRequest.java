package unnamed;

/** A Play services API client request that an API call runs and reports its connection result to. */
public class ClientRequest {
}
