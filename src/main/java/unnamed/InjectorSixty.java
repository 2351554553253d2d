package unnamed;

/**
 * Injects the members of one fragment; the fragment component implements it.
 */
public interface InjectorSixty {
}
