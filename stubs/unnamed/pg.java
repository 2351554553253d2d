package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the billing library's purchase-flow parameters: a marks products that name a
 * package, b is the account id, c the subscription update, d the products (og), e the extra items.
 */
public final class pg {
    public boolean a;
    public String b;
    public Object c;
    public List d;
    public ArrayList e;
}
