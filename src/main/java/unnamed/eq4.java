/*
 * Holds a static lp4 instance and creates two Scope objects when the class loads.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class eq4 {
    public static final lp4 a = new lp4((byte) 0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
