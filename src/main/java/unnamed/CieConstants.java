package unnamed;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Static helpers that several parts share: CIE colour conversion, small collections, lifecycle scopes. */
public final class CieConstants {
    private CieConstants() {
    }

    /** The colour's CIE L*a*b* components, L first. */
    public static double[] toLab(int color) {
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        return lab;
    }

    /** A list that holds just this element, which may be null. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** Resets every flag to false. */
    public static void clearArray(boolean[] flags) {
        Arrays.fill(flags, false);
    }

    /** The coroutine scope that lives as long as the lifecycle; its jobs end when it is destroyed. */
    public static LifecycleCoroutineScope asFlow(Lifecycle lifecycle) {
        return LifecycleKt.getCoroutineScope(lifecycle);
    }
}
