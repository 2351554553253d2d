package unnamed;

/** A response of the on-device Zenz model to a request, such as the Scores of a score request. */
public interface ZenzResponse {
}
