/*
 * Abstract action whose subclasses supply the work in run, taking no arguments and returning
 * nothing.
 */
package unnamed;

public abstract class UpdateAction {
    public abstract void run();
}
