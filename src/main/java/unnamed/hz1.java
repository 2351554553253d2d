/*
 * Routes touch events to the wrapped ItemTouchHelper. c sees events first: on ACTION_DOWN it
 * records the pointer id and start coordinates, and it can resume a matching entry from a.p; it
 * returns whether a.c is set. b handles later events only while a pointer id is tracked in a.l,
 * where -1 means none. Both feed a.x and the velocity tracker a.t on every event. e calls
 * a.r(null, 0) only when passed true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class hz1 implements wc3 {

    public final ItemTouchHelper a;

    @Override
    public final void b(MotionEvent event) {

        ItemTouchHelper a = this.a;
        gd s = a.s;
        // a.x and the tracker receive the event before the pointer gate, so they see it even when
        // no pointer is tracked.
        a.x.onTouchEvent(event);

        VelocityTracker t = a.t;
        if (t != null) {
            t.addMovement(event);
        }

        if (a.l != -1) {

            int findPointerIndex;
            RecyclerView.ViewHolder g;

            int n = event.getActionMasked();
            // The index is -1 when the tracked pointer is absent from this event; a.k is then
            // skipped.
            findPointerIndex = event.findPointerIndex(a.l);
            if (findPointerIndex >= 0) {
                a.k(event, n, findPointerIndex);
            }
            g = a.c;
            if (g != null) {
                // Masked actions: 1 is UP, 2 is MOVE, 3 is CANCEL, 6 is POINTER_UP. UP and CANCEL
                // both reach the reset below, and CANCEL clears the tracker first.
                if (n != 1) {
                    if (n == 2) {
                        if (findPointerIndex >= 0) {
                            a.t(event, a.o, findPointerIndex);
                            a.q(g);
                            // The pending callback s is removed before it runs directly, so it
                            // does not also stay queued.
                            a.r.removeCallbacks(s);
                            s.run();
                            a.r.invalidate();
                        }
                        return;
                    }
                    if (n != 3) {
                        if (n != 6) {
                            return;
                        } else {
                            findPointerIndex = event.getActionIndex();
                            if ((event.getPointerId(findPointerIndex)) == a.l) {
                                // If the lifting pointer is the tracked one, tracking moves to
                                // another pointer. Example: ids 5 at index 0 and 7 at index 1;
                                // when 5 lifts, a.l becomes 7.
                                a.l = event.getPointerId(findPointerIndex == 0 ? 1 : 0);
                                a.t(event, a.o, findPointerIndex);
                            }
                            return;
                        }
                    }

                    VelocityTracker tracker;
                    tracker = a.t;
                    if (tracker != null) {
                        tracker.clear();
                    }

                }
                // Reached only for UP and CANCEL, clearing the tracked pointer after a.r(null, 0).
                a.r(null, 0);
                a.l = -1;
                return;
            }
        }
    }

    @Override
    public final boolean c(MotionEvent event) {

        ItemTouchHelper a = this.a;
        a.x.onTouchEvent(event);

        int n = event.getActionMasked();
        int l;

        iz1 recoverAnimation = null;

        // On ACTION_DOWN the old tracker is recycled and a fresh one obtained, so velocity starts
        // from this gesture.
        if (n == 0) {
            a.l = event.getPointerId(0);
            a.d = event.getX();
            a.e_2 = event.getY();

            VelocityTracker t = a.t;
            if (t != null) {
                t.recycle();
            }

            a.t = VelocityTracker.obtain();
            if (a.c == null) {
                ArrayList p = a.p;
                if (!p.isEmpty()) {
                    View view = a.n(event);
                    // Searched from the end, so the most recently added entry whose view is under
                    // the touch wins.
                    for (n = p.size() - 1; n >= 0; n--) {
                        iz1 candidate = (iz1)(p.get(n));
                        if (candidate.e.itemView == view) {
                            recoverAnimation = candidate;
                            break;
                        }
                    }
                }
                if (recoverAnimation != null) {
                    RecyclerView.ViewHolder e = recoverAnimation.e;
                    // The start coordinates are shifted by the matched entry's i and j values
                    // before it is resumed.
                    a.d -= recoverAnimation.i;
                    a.e_2 -= recoverAnimation.j;
                    a.m(e, true);
                    // a.m.c runs only if the view was actually present in a.a.
                    if (a.a.remove(e.itemView)) {
                        a.m.c(a.r, e);
                    }
                    a.r(e, recoverAnimation.f);
                    a.t(event, a.o, 0);
                }
            }
        } else {
            // UP or CANCEL clears the tracked pointer and calls a.r(null, 0).
            if (n == 3 || n == 1) {
                a.l = -1;
                a.r(null, 0);
            } else {
                l = a.l;
                if (l != -1) {
                    int findPointerIndex;
                    findPointerIndex = event.findPointerIndex(l);
                    if (findPointerIndex >= 0) {
                        a.k(event, n, findPointerIndex);
                    }
                }
            }
        }
        // Fed after the branch, so an ACTION_DOWN lands in the freshly obtained tracker.
        VelocityTracker t = a.t;
        if (t != null) {
            t.addMovement(event);
        }
        return (a.c != null);

    }

    @Override
    public final void e(boolean z) {

        // A false argument is ignored.
        if (!z) return;
        a.r(null, 0);

    }

    public hz1(ItemTouchHelper a) {
        this.a = a;
    }

}
