package unnamed;

import java.util.BitSet;

/**
 * The shadow of a drawn shape, as its path builder reports it: the shadow of each corner and each
 * edge, and in shadowFlags which of them (corners 0-3, edges 4-7) cannot be drawn that way.
 */
public final class CornerShapeDrawable {
    public final BitSet shadowFlags = new BitSet(8);
    public final ShadowDrawOperation[] cornerShadowOps = new ShadowDrawOperation[4];
    public final ShadowDrawOperation[] edgeShadowOps = new ShadowDrawOperation[4];
}
