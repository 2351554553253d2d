/*
 * Flattens a MenuBuilder into list b, placing each submenu's items after their parent, and counts
 * them: c counts entries without a submenu of their own, d the visible ones among them, and e the
 * visible top-level items without a submenu. The constructor builds the list once; call b() again
 * after the menu changes.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;

public final class jt2 {
    public int c = 0;
    public int d = 0;
    public int e = 0;
    public final MenuBuilder a;
    public final ArrayList b;

    public jt2(MenuBuilder a) {
        this.a = a;
        b = new ArrayList<>();
        b();
    }

    public final MenuItem a(int i) {
        return (MenuItem) b.get(i);
    }

    public final void b() {
        ArrayList b = this.b;
        b.clear();
        c = 0;
        d = 0;
        e = 0;
        int i = 0;
        while (true) {
            MenuBuilder a = this.a;
            if (i >= a.f.size()) {
                break;
            }
            MenuItem item = a.getItem(i);
            if (item.hasSubMenu()) {
                // A tl0 goes before a visible submenu unless the list is empty or already ends
                // with one, and another goes after every submenu; a trailing tl0 is dropped at the
                // end.
                if (!b.isEmpty() && !(b.get(b.size() - 1) instanceof tl0) && item.isVisible()) {
                    b.add(new tl0());
                }
                b.add(item);
                Menu subMenu = item.getSubMenu();
                for (int i1 = 0; i1 < subMenu.size(); i1++) {
                    MenuItem item1 = subMenu.getItem(i1);
                    // An invisible parent hides each of its children in the menu itself, not just
                    // in this list.
                    if (!item.isVisible()) {
                        item1.setVisible(false);
                    }
                    b.add(item1);
                    c++;
                    if (item1.isVisible()) {
                        d++;
                    }
                }
                b.add(new tl0());
            } else {
                b.add(item);
                c++;
                if (item.isVisible()) {
                    d++;
                    e++;
                }
            }
            i++;
        }
        if (!b.isEmpty() && b.get(b.size() - 1) instanceof tl0) {
            b.remove(b.size() - 1);
        }
    }
}
