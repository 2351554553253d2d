/*
 * Holds one view's constraint settings in four grouped property objects, plus a custom-value map
 * and a version number. The constructor fills every group with explicit defaults. applyTo copies
 * only the constraint group onto a layout-params object. clone builds a new default instance and
 * then copies this one's values over it, so any field clone skips keeps its constructor default in
 * the copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintSetData {
    public final ViewProperties layout;
    public final AttributeParser transform;
    public final LayoutConstraints constraints;
    public final TransformValues motion;
    public HashMap customValues;
    public int version;

    /**
     * Sets explicit defaults for every group, including values Java would already give, such as 0,
     * false and null; clone depends on these because it starts from a new instance.
     */
    public ConstraintSetData() {
        ViewProperties properties = new ViewProperties();
        properties.a = 0;
        properties.b = 0;
        properties.c = 1.0f;
        // NaN never compares equal to anything, itself included, so code testing these fields must
        // use Float.isNaN rather than ==.
        properties.d = Float.NaN;
        this.layout = properties;
        AttributeParser attributes = new AttributeParser();
        attributes.a = -1;
        attributes.b = 0;
        attributes.c = -1;
        attributes.d = Float.NaN;
        attributes.e = Float.NaN;
        attributes.f = Float.NaN;
        attributes.g = -1;
        attributes.h = null;
        attributes.i = -1;
        this.transform = attributes;
        // Fields h through v start at -1, while M through S start at Integer.MIN_VALUE, so code
        // comparing a field with its default must use the matching value for that field.
        LayoutConstraints constraint = new LayoutConstraints();
        constraint.a = false;
        constraint.d = -1;
        constraint.e = -1;
        constraint.f = -1.0f;
        constraint.g = true;
        constraint.h = -1;
        constraint.i = -1;
        constraint.j = -1;
        constraint.k = -1;
        constraint.l = -1;
        constraint.m = -1;
        constraint.n = -1;
        constraint.o = -1;
        constraint.p = -1;
        constraint.q = -1;
        constraint.r = -1;
        constraint.s = -1;
        constraint.t = -1;
        constraint.u = -1;
        constraint.v = -1;
        // w and x both start at 0.5f and reach the params as E and F in applyTo.
        constraint.w = 0.5f;
        constraint.x = 0.5f;
        constraint.y = null;
        constraint.z = -1;
        constraint.A = 0;
        constraint.B = 0.0f;
        constraint.C = -1;
        constraint.D = -1;
        constraint.E = -1;
        constraint.F = 0;
        constraint.G = 0;
        constraint.H = 0;
        constraint.I = 0;
        constraint.J = 0;
        constraint.K = 0;
        constraint.L = 0;
        constraint.M = Integer.MIN_VALUE;
        constraint.N = Integer.MIN_VALUE;
        constraint.O = Integer.MIN_VALUE;
        constraint.P = Integer.MIN_VALUE;
        constraint.Q = Integer.MIN_VALUE;
        constraint.R = Integer.MIN_VALUE;
        constraint.S = Integer.MIN_VALUE;
        constraint.T = -1.0f;
        constraint.U = -1.0f;
        constraint.V = 0;
        constraint.W = 0;
        constraint.X = 0;
        constraint.Y = 0;
        constraint.Z = 0;
        constraint.a0 = 0;
        constraint.b0 = 0;
        constraint.c0 = 0;
        // d0 and e0 start at 1.0f and reach the params as R and S.
        constraint.d0 = 1.0f;
        constraint.e0 = 1.0f;
        constraint.f0 = -1;
        constraint.g0 = 0;
        constraint.h0 = -1;
        constraint.l0 = false;
        constraint.m0 = false;
        constraint.n0 = true;
        constraint.o0 = 0;
        this.constraints = constraint;
        TransformValues motion = new TransformValues();
        motion.a = 0.0f;
        motion.b = 0.0f;
        motion.c = 0.0f;
        motion.d = 1.0f;
        motion.e = 1.0f;
        motion.f = Float.NaN;
        motion.g = Float.NaN;
        motion.h = -1;
        motion.i = 0.0f;
        motion.j = 0.0f;
        motion.k = 0.0f;
        motion.l = false;
        motion.m = 0.0f;
        this.motion = motion;
        this.customValues = new HashMap();
    }

    /**
     * Overwrites each listed params field from the constraint group; the layout, transform and
     * motion groups and customValues are not read. Width and height come from b and c, which the
     * constructor leaves at Java's default of 0.
     */
    public final void applyTo(KeyLayoutParams params) {
        LayoutConstraints constraints = this.constraints;
        params.e = constraints.h;
        params.f = constraints.i;
        params.g = constraints.j;
        params.h = constraints.k;
        params.i = constraints.l;
        params.j = constraints.m;
        params.k = constraints.n;
        params.l = constraints.o;
        params.m = constraints.p;
        params.n = constraints.q;
        params.o = constraints.r;
        params.s = constraints.s;
        params.t = constraints.t;
        params.u = constraints.u;
        params.v = constraints.v;
        params.leftMargin = constraints.F;
        params.rightMargin = constraints.G;
        params.topMargin = constraints.H;
        params.bottomMargin = constraints.I;
        params.A = constraints.R;
        params.B = constraints.Q;
        params.x = constraints.N;
        params.z = constraints.P;
        params.E = constraints.w;
        params.F = constraints.x;
        params.p = constraints.z;
        params.q = constraints.A;
        params.r = constraints.B;
        params.G = constraints.y;
        params.T = constraints.C;
        params.U = constraints.D;
        params.I = constraints.T;
        params.H = constraints.U;
        params.K = constraints.W;
        params.J = constraints.V;
        params.W = constraints.l0;
        params.X = constraints.m0;
        params.L = constraints.X;
        params.M = constraints.Y;
        params.P = constraints.Z;
        params.Q = constraints.a0;
        params.N = constraints.b0;
        params.O = constraints.c0;
        params.R = constraints.d0;
        params.S = constraints.e0;
        params.V = constraints.E;
        params.c = constraints.f;
        params.a = constraints.d;
        params.b = constraints.e;
        params.width = constraints.b;
        params.height = constraints.c;
        // k0 is copied only when non-null, so a null k0 leaves whatever value params.Y already
        // held.
        String str = constraints.k0;
        if (str != null) {
            params.Y = str;
        }
        params.Z = constraints.o0;
        // Start and end margins go through the setters, after the plain left, right, top and
        // bottom margins were assigned above.
        params.setMarginStart(constraints.K);
        params.setMarginEnd(constraints.J);
        // Called last, after every field has been assigned, so it works on the copied values.
        params.a();
    }

    /**
     * Builds a new ConstraintSetData instead of calling super.clone, so no Cloneable check applies
     * and the copy's four group objects are fresh instances, not shared with this one.
     */
    @Override
    public final Object clone() {
        ConstraintSetData constraintSet = new ConstraintSetData();
        LayoutConstraints source = this.constraints;
        LayoutConstraints target = constraintSet.constraints;
        // Copies each constraint field one by one; object fields such as y, k0 and j0 are copied
        // by reference, so both sets share those objects.
        target.a = source.a;
        target.b = source.b;
        target.c = source.c;
        target.d = source.d;
        target.e = source.e;
        target.f = source.f;
        target.g = source.g;
        target.h = source.h;
        target.i = source.i;
        target.j = source.j;
        target.k = source.k;
        target.l = source.l;
        target.m = source.m;
        target.n = source.n;
        target.o = source.o;
        target.p = source.p;
        target.q = source.q;
        target.r = source.r;
        target.s = source.s;
        target.t = source.t;
        target.u = source.u;
        target.v = source.v;
        target.w = source.w;
        target.x = source.x;
        target.y = source.y;
        target.z = source.z;
        target.A = source.A;
        target.B = source.B;
        target.C = source.C;
        target.D = source.D;
        target.E = source.E;
        target.F = source.F;
        target.G = source.G;
        target.H = source.H;
        target.I = source.I;
        target.J = source.J;
        target.K = source.K;
        target.L = source.L;
        target.M = source.M;
        target.N = source.N;
        target.O = source.O;
        target.P = source.P;
        target.Q = source.Q;
        target.R = source.R;
        target.S = source.S;
        target.T = source.T;
        target.U = source.U;
        target.V = source.V;
        target.W = source.W;
        target.X = source.X;
        target.Y = source.Y;
        target.Z = source.Z;
        target.a0 = source.a0;
        target.b0 = source.b0;
        target.c0 = source.c0;
        target.d0 = source.d0;
        target.e0 = source.e0;
        target.f0 = source.f0;
        target.g0 = source.g0;
        target.h0 = source.h0;
        target.k0 = source.k0;
        // i0 gets its own array copy only when j0 is null; if j0 is set or i0 is null, the copy's
        // i0 is null. For example, i0 = {3, 4} with j0 null gives a new array {3, 4}, while the
        // same i0 with a non-null j0 gives null.
        int[] iArr = source.i0;
        if (iArr != null && source.j0 == null) {
            target.i0 = Arrays.copyOf(iArr, iArr.length);
        } else {
            target.i0 = null;
        }
        target.j0 = source.j0;
        target.l0 = source.l0;
        target.m0 = source.m0;
        target.n0 = source.n0;
        target.o0 = source.o0;
        // Only transform fields a, c, e and d are copied; in the copy b stays 0, f stays NaN, g
        // stays -1, h stays null and i stays -1 from the constructor.
        AttributeParser connection = this.transform;
        int i = connection.a;
        AttributeParser connection1 = constraintSet.transform;
        connection1.a = i;
        connection1.c = connection.c;
        connection1.e = connection.e;
        connection1.d = connection.d;
        // All four layout fields are copied, in a different order from the one they are declared
        // in.
        ViewProperties motion = this.layout;
        int i2 = motion.a;
        ViewProperties motion1 = constraintSet.layout;
        motion1.a = i2;
        motion1.c = motion.c;
        motion1.d = motion.d;
        motion1.b = motion.b;
        // Every motion field from a through m is copied.
        TransformValues propertySet = this.motion;
        float f = propertySet.a;
        TransformValues propertySet1 = constraintSet.motion;
        propertySet1.a = f;
        propertySet1.b = propertySet.b;
        propertySet1.c = propertySet.c;
        propertySet1.d = propertySet.d;
        propertySet1.e = propertySet.e;
        propertySet1.f = propertySet.f;
        propertySet1.g = propertySet.g;
        propertySet1.h = propertySet.h;
        propertySet1.i = propertySet.i;
        propertySet1.j = propertySet.j;
        propertySet1.k = propertySet.k;
        propertySet1.l = propertySet.l;
        propertySet1.m = propertySet.m;
        // The version number is carried over unchanged.
        constraintSet.version = this.version;
        return constraintSet;
    }
}
