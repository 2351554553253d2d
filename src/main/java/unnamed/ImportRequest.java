package unnamed;

/** A buffered coroutine channel. */
public class ImportRequest {
}
