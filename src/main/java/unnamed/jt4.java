/*
 * Builds logging payloads under the BillingLogger tag. On failure each method returns null after
 * passing the error to cs4.i instead of throwing; a and b catch any Throwable, c only Exception.
 */
package unnamed;

public abstract class jt4 {
    public static final int a;

    static {
        a = 0;
        int i = kt4.i;
    }

    /**
     * Formats SimpleName:message, with an empty message for null, and cuts it to 40 characters.
     * Example: an IllegalStateException with a 30-character message gives 52 characters, of which
     * the first 40 are kept. A null exception gives null.
     */
    public static String a(Exception e) {
        if (e == null) {
            return null;
        }
        try {
            String simpleName = e.getClass().getSimpleName();
            String message = e.getMessage();
            String s = simpleName + ":" + (message == null ? "" : message);
            int a = cs4.a;
            return s.length() > 40 ? s.substring(0, 40) : s;
        } catch (Throwable e1) {
            cs4.i("BillingLogger", "Unable to get truncated exception info", e1);
            return null;
        }
    }

    /**
     * Optional fields are set only when they carry a value: qg1.b and i when nonzero, s when not
     * null, and cw when not BROADCAST_ACTION_UNSPECIFIED; i1 is always set.
     */
    public static wv4 b(int i, int i1, qg qg1, String s, cw4 cw) {
        try {
            zv4 zv = aw4.q();
            int a = qg1.a;
            zv.b();
            aw4.p((aw4) zv.k, a);
            String c = qg1.c;
            zv.b();
            aw4.s((aw4) zv.k, c);
            int b = qg1.b;
            if (b != 0) {
                zv.b();
                aw4.u((aw4) zv.k, b);
            }
            if (i != 0) {
                zv.b();
                aw4.v((aw4) zv.k, i);
            }
            if (s != null) {
                zv.b();
                aw4.r((aw4) zv.k, s);
            }
            vv4 vv = wv4.s();
            vv.c(zv);
            vv.b();
            wv4.r((wv4) vv.k, i1);
            if (!cw.equals(cw4.BROADCAST_ACTION_UNSPECIFIED)) {
                vv.b();
                wv4.v((wv4) vv.k, cw);
            }
            return (wv4) vv.a();
        } catch (Throwable e) {
            cs4.i("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    public static yv4 c(int i, cw4 cw) {
        try {
            su4 su = yv4.q();
            su.b();
            yv4.p((yv4) su.k, i);
            if (!cw.equals(cw4.BROADCAST_ACTION_UNSPECIFIED)) {
                su.b();
                yv4.s((yv4) su.k, cw);
            }
            return (yv4) su.a();
        } catch (Exception e) {
            cs4.i("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
