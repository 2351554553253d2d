/*
 * Groups a named list of items; the list starts empty, and the final field is never replaced.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemGroup {
    public String name;

    public ItemGroup() {}

    public final ArrayList items = new ArrayList();
}
