/*
 * Wraps another context element together with a throwable, passing fold, plus, getOrCreate and
 * minusKey straight to the wrapped element, so the throwable never affects lookup or combination.
 */
package unnamed;

public final class FailureContext implements ContextElement {
  
  /**
   * None of the overridden methods read this; plus and minusKey return the delegate's result,
   * which no longer carries it.
   */
  public final Throwable throwable;
  
  public final ContextElement delegate;
  
  public FailureContext(ContextElement delegate, Throwable throwable) {
    super();
    this.throwable = throwable;
    this.delegate = delegate;
  }
  
  @Override
  public Object fold(Object initial, BinaryFunction operation) {
    return delegate.fold(initial, operation);
  }
  
  @Override
  public ContextElement plus(ContextElement context) {
    return delegate.plus(context);
  }
  
  @Override
  public CoroutineElement getOrCreate(CoroutineElementKey key) {
    return delegate.getOrCreate(key);
  }
  
  @Override
  public ContextElement minusKey(CoroutineElementKey key) {
    return delegate.minusKey(key);
  }
}
