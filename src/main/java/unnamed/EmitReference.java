/*
 * Reusable function reference to FlowCollector.emit. invoke treats its first argument as the
 * collector, the second as the value and the third as the continuation, and returns whatever emit
 * returns, including a suspension marker.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitReference extends FunctionReferenceImpl implements Function3 {
	public static final EmitReference INSTANCE = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
	public EmitReference(int p0,  Class p1,  String p2,  String p3,int p4){
        super(p0, p1, p2, p3, p4);
    }
	@Override
	public final Object invoke( Object  p0,   Object p1,   Object p2)    {
        return ((FlowCollector)p0).emit(p1, (Continuation) p2);
    }
}
