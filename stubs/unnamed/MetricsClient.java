package unnamed;

/**
 * Stand-in for the Play services metrics client (sign-in/analytics services are not rebuilt): a
 * submitted request runs here and its task is completed, nothing is sent.
 */
public class MetricsClient extends ClientBase {
    public void submit(ClientRequest request, TaskCallback callback) {
        request.execute();
        callback.complete(null);
    }
}
