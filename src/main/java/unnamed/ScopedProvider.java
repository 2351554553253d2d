/*
 * Wraps a javax.inject Provider so its value is created once and then returned on every get.
 * UNINITIALIZED marks the not-yet-created state, so a null from the delegate is cached like any
 * other value. The delegate reference is dropped after the first result.
 */
package unnamed;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
   public static final Object UNINITIALIZED = new Object();
   public volatile Provider delegate;
   public volatile Object instance;

   /**
    * An already-scoped provider is returned as is, so wrapping twice adds no second layer.
    */
   public static Provider wrap(Provider delegate) {
      if (delegate instanceof ScopedProvider) {
         return delegate;
      }
      ScopedProvider provider = new ScopedProvider();
      provider.instance = UNINITIALIZED;
      provider.delegate = delegate;
      return provider;
   }

   // Double-checked lazy initialization of the delegate's value.
   @Override
   public final Object get() {
      Object current = this.instance;
      Object uninitialized = ScopedProvider.UNINITIALIZED;
      if (current == uninitialized) {
         Object result;
         synchronized (this) {
            result = this.instance;
            if (result == uninitialized) {
               result = delegate.get();
               Object previous = this.instance;
               // Reentrant locking lets the delegate call get again on the same thread and store a
               // result first; if that result differs, the dependency is circular and this throws.
               if (previous != uninitialized && previous != result) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                          + previous + " & " + result + ". This is likely due to a circular dependency.");
               }
               this.instance = result;
               delegate = null;
            }
         }
         return result;
      }
      return current;
   }
}
