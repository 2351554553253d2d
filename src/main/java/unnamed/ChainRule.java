/*
 * Links the node h both ways to nodes taken from the first q0 entries of a ye's p0 array, then
 * derives h's value from theirs. d() must run first: it picks the e code from r0 and builds the
 * links. a() then passes the smallest or largest linked g plus t0 to h.d, e() copies h's g into
 * the owner's X or Y, and f() clears c and resets h.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainRule extends om4 {
    public ChainRule(x30 constraintWidget) {
        super(constraintWidget);
    }

    /**
     * Adds node to h's k list and h to node's l list, the same two-way link that d() builds inline
     * for each entry.
     */
    public final void linkTo(wg0 node) {
        this.h.k.add(node);
        node.l.add(this.h);
    }

    /**
     * The unchecked cast requires b to be a ye. Scans h.l for the smallest g (i3, where -1 means
     * none seen yet) and the largest (i2, starting at 0). With g values 10, 25 and 15 and t0 = 4,
     * an r0 of 0 or 2 passes 14 to h.d, and any other r0 passes 29. An empty list passes t0 - 1 or
     * t0.
     */
    @Override
    public void a(ug0 dependency) {
        ye constraintWidget = (ye) this.b;
        int i = constraintWidget.r0;
        ArrayList targets = this.h.l;
        int size = targets.size();
        int i2 = 0;
        int i3 = -1;
        for (int index = 0; index < size; index++) {
            wg0 node = (wg0) targets.get(index);
            int i4 = node.g;
            if (i3 == -1 || i4 < i3) {
                i3 = i4;
            }
            if (i2 < i4) {
                i2 = i4;
            }
        }
        if (i == 0 || i == 2) {
            this.h.d(i3 + constraintWidget.t0);
        } else {
            this.h.d(i2 + constraintWidget.t0);
        }
    }

    /**
     * Does nothing when b isn't a ye. Otherwise it sets h.b, then by r0: 0 gives e = 4 and links
     * each entry's d.h, 1 gives 5 with d.i, 2 gives 6 with e.h, and 3 gives 7 with e.i. Other r0
     * values link nothing.
     */
    @Override
    public final void d() {
        x30 constraintWidget = this.b;
        if (!(constraintWidget instanceof ye)) {
            return;
        }
        wg0 node = this.h;
        node.b = true;
        ye barrier = (ye) constraintWidget;
        int i = barrier.r0;
        boolean z = barrier.s0;
        int i2 = 0;
        if (i != 0) {
            if (i == 1) {
                node.e = 5;
                while (i2 < barrier.q0) {
                    x30 constraintWidget2 = barrier.p0[i2];
                    // Entries whose f0 is 8 are skipped unless s0 is set; all four branches use
                    // the same filter.
                    if (z || constraintWidget2.f0 != 8) {
                        wg0 target = constraintWidget2.d.i;
                        target.k.add(node);
                        node.l.add(target);
                    }
                    i2++;
                }
                linkTo(this.b.d.h);
                linkTo(this.b.d.i);
                return;
            }
            if (i != 2) {
                if (i != 3) {
                    return;
                }
                node.e = 7;
                while (i2 < barrier.q0) {
                    x30 constraintWidget3 = barrier.p0[i2];
                    if (z || constraintWidget3.f0 != 8) {
                        wg0 target = constraintWidget3.e.i;
                        target.k.add(node);
                        node.l.add(target);
                    }
                    i2++;
                }
                linkTo(this.b.e.h);
                linkTo(this.b.e.i);
                return;
            }
            node.e = 6;
            while (i2 < barrier.q0) {
                x30 constraintWidget4 = barrier.p0[i2];
                if (z || constraintWidget4.f0 != 8) {
                    wg0 target = constraintWidget4.e.h;
                    target.k.add(node);
                    node.l.add(target);
                }
                i2++;
            }
            linkTo(this.b.e.h);
            linkTo(this.b.e.i);
            return;
        }
        node.e = 4;
        while (i2 < barrier.q0) {
            x30 constraintWidget5 = barrier.p0[i2];
            if (z || constraintWidget5.f0 != 8) {
                wg0 target = constraintWidget5.d.h;
                target.k.add(node);
                node.l.add(target);
            }
            i2++;
        }
        linkTo(this.b.d.h);
        linkTo(this.b.d.i);
    }

    /**
     * Puts g into X for r0 0 or 1 and into Y otherwise. This pairing differs from a(), which
     * groups 0 with 2.
     */
    @Override
    public final void e() {
        x30 constraintWidget = this.b;
        if (!(constraintWidget instanceof ye)) {
            return;
        }
        int i = ((ye) constraintWidget).r0;
        wg0 node = this.h;
        if (i == 0 || i == 1) {
            this.b.X = node.g;
        } else {
            this.b.Y = node.g;
        }
    }

    @Override
    public final void f() {
        this.c = null;
        this.h.c();
    }

    @Override
    public final boolean k() {
        return false;
    }
}
