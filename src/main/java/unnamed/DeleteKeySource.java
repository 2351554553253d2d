package unnamed;

/**
 * The source of a candidate delete (ImeCoroutineTask); the callers use no member of it.
 */
public final class DeleteKeySource {
}
