/*
 * A final subclass that passes an OperationResult straight to the ResultWrapperBase constructor
 * and adds nothing else.
 */
package unnamed;

public final class DefaultResultWrapper extends ResultWrapperBase {
      public DefaultResultWrapper(OperationResult result) {
          super(result);
      }
}
