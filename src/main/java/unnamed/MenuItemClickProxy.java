/*
 * Menu click listener that works in one of two modes, fixed at construction. Mode 1 comes from the
 * two-argument constructor: it passes the item through the controller's wrapMenuItem and then
 * calls the stored listener. Mode 0 comes from the no-argument constructor: it calls the reflected
 * Method in target on the object in handler. Any mode other than 0 takes the wrapper path.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickProxy implements MenuItem.OnMenuItemClickListener {

    public static final Class<?>[] PARAM_TYPES = {MenuItem.class};
    public final byte mode;
    public Object target;
    public Object handler;

    // ラッパー経由 (target = controller, handler = listener)
    public MenuItemClickProxy(MenuReceiverHelper controller,
                              MenuItem.OnMenuItemClickListener listener) {
        mode = 1;
        target = controller;
        handler = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 0: {
                final Object owner = handler;
                final Method method = (Method) target;
                try {
                    final boolean returnsBool =
                            method.getReturnType() == boolean.class;
                    if (returnsBool) {
                        // A method declared to return boolean supplies the result. Any other
                        // return type counts as handled and returns true.
                        return (Boolean) method.invoke(owner, item);
                    }
                    method.invoke(owner, item);
                    return true;
                } catch (Exception e) {
                    // Reflection failures and exceptions thrown by the method itself are rethrown
                    // wrapped in RuntimeException.
                    throw new RuntimeException(e);
                }
            }
            default: {
                final MenuReceiverHelper controller = (MenuReceiverHelper) target;
                final MenuItem unmasked = controller.wrapMenuItem(item);
                return ((MenuItem.OnMenuItemClickListener) handler).onMenuItemClick(unmasked);
            }
        }
    }

    // リフレクション経由 (target = Method, handler = 呼び出し先)
    public MenuItemClickProxy() {
        // target and handler stay null here and must be set before the first click.
        mode = 0;
    }
}
