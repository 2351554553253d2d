/*
 * Abstract subclass of LifecycleStateBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractLifecycleState extends LifecycleStateBase {}
