package unnamed;

/** Base of the singleton EmptyResult; it declares no members. */
public abstract class BaseSingleton {
}
