package unnamed;

/**
 * The outcome of checking an imported dictionary against the keyboards that use it;
 * IncompatibleState carries the problems found.
 */
public abstract class CompatibilityResult {
}
