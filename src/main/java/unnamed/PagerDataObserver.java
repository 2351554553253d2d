/*
 * Funnels each data-change callback, b through f, into a(), whose action depends on kind. With
 * kind 0, it sets two flags on a ViewPager2 target. With any other kind, it calls E() on the
 * target.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerDataObserver extends mc3 {
    // Selects how a data change is handled for the target.
    public final byte kind;
    public final Object target;

    public PagerDataObserver(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // The target must be a ViewPager2 when kind is 0, or the cast throws
                // ClassCastException.
                ViewPager2 pager = (ViewPager2) target;
                pager.n = true;
                pager.u.l = true;
                return;
            }
            default:
                ((aw) target).E();
                return;
        }
    }

    @Override
    public final void b(int var1, int var2) {
        this.a();
    }

    @Override
    public final void c(int var1, int var2, Object var3) {
        this.a();
    }

    @Override
    public final void d(int var1, int var2) {
        this.a();
    }

    @Override
    public final void e(int var1, int var2) {
        this.a();
    }

    @Override
    public final void f(int var1, int var2) {
        this.a();
    }
}
