/*
 * Abstract base that implements TaskScheduler but adds no members of its own.
 */
package unnamed;

public abstract class AbstractTaskScheduler implements TaskScheduler {

}
