package unnamed;

/**
 * The item that an ItemViewModel's repository saves (SuspendTaskLambda kind 2); the callers use no member of it.
 */
public final class Item {
}
