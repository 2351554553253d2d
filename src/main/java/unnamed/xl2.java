package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class xl2 implements sl2, sm0 {
    public final am2 k;
    public final zl2 j;

    public xl2(am2 k, zl2 j) {
        this.k = k;
        this.j = j;
    }

    /**
     * Maps a window index and period id into the outer space; returns null when no period in
     * holder.c matches on field d, which makes every callback below a no-op.
     */
    public final Pair a(int windowIndex, nl2 mediaPeriodId) {
        zl2 holder = this.j;
        nl2 resolved = null;
        if (mediaPeriodId != null) {
            int index = 0;
            while (true) {
                if (index >= holder.c.size()) {
                    return null;
                }
                if (((nl2) holder.c.get(index)).d == mediaPeriodId.d) {
                    int ignored = h53.k;
                    resolved = mediaPeriodId.a(Pair.create(holder.b, mediaPeriodId.a));
                    break;
                }
                index++;
            }
            if (resolved == null) {
                return null;
            }
        }
        // The window index is offset by holder.d, so window 2 with d of 3 gives 5; a null period
        // id is passed through with only this offset.
        return Pair.create(Integer.valueOf(windowIndex + holder.d), resolved);
    }

    @Override
    public final void f(int windowIndex, nl2 mediaPeriodId, cl2 cl) {
        // Events are posted through the handler only when the mapping succeeded.
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((f14) this.k.k).c(new PostRunnable(this, pair, cl, (byte) 11));
        }
    }

    @Override
    public final void l(int windowIndex, nl2 mediaPeriodId, vd2 vd, cl2 cl) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((f14) this.k.k).c(new PairDispatchRunnable(this, pair, vd, cl, (byte) 1));
        }
    }

    @Override
    public final void r(int windowIndex, nl2 mediaPeriodId, vd2 vd, cl2 cl) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((f14) this.k.k).c(new PairDispatchRunnable(this, pair, vd, cl, (byte) 0));
        }
    }

    @Override
    public final void w(int windowIndex, nl2 mediaPeriodId, vd2 vd, cl2 cl) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((f14) this.k.k).c(new PairDispatchRunnable(this, pair, vd, cl, (byte) 2));
        }
    }

    @Override
    public final void z(int windowIndex, nl2 mediaPeriodId, vd2 vd, cl2 cl, IOException e, boolean z) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((f14) this.k.k).c(new ResultDispatcher(this, pair, vd, cl, e, z));
        }
    }
}
