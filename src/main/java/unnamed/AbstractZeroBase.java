/*
 * Base for timed tasks that always pass byte zero to the superclass constructor.
 */
package unnamed;

public abstract class AbstractZeroBase extends AbstractTimedTask {
    protected AbstractZeroBase() {
        super((byte) 0);
    }
}
