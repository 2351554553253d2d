/*
 * Kotlin function reference to ChannelSegments.createSegment, shared through the single INSTANCE.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ChannelSegment;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public Object invoke(Object id, Object prev) {
        long longId;
        longId = ((Number) id).longValue();
        ChannelSegment prevSegment = (ChannelSegment) prev;
        ChannelSegment defaultSegment = ChannelSegments.defaultSegment;
        // The new segment takes the id, links to prev and reuses prev's channel, with 0 as the
        // last argument. A null prev, or a null channel from prev, throws NullPointerException.
        return new ChannelSegment(longId, prevSegment, Objects.requireNonNull(prevSegment.getChannel()), 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
