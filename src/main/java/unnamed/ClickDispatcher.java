/*
 * Single-argument function that forwards one event to one optional handler of an ExecutorHolder,
 * chosen by the eventType byte fixed at construction. invoke casts its argument to the type that
 * handler takes and throws NullPointerException on a null argument through getClass(). It skips a
 * handler that is null and returns Unit in every case.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;

public final class ClickDispatcher
implements SingleArgFunction {
    public final ExecutorHolder listeners;
    public final byte eventType;

    public ClickDispatcher(ExecutorHolder executorHolder, byte eventType) {
        this.eventType = eventType;
        this.listeners = executorHolder;
    }

    @Override
    public final Object invoke(Object object) {
        SingleArgFunction handler;
        byte eventType = this.eventType;
        Unit unit = Unit.INSTANCE;
        ExecutorHolder holder = this.listeners;
        // Type 0 routes a Corner to cornerHandler, type 1 to otherCornerHandler, type 2 a
        // RomajiMatch and type 3 a View; an argument of the wrong type throws ClassCastException
        // at the cast.
        switch (eventType) {
            case 0: {
                Corner corner = (Corner)object;
                corner.getClass();
                handler = holder.cornerHandler;
                if (handler != null) {
                    handler.invoke(corner);
                }
                return unit;
            }
            case 1: {
                Corner corner = (Corner)object;
                corner.getClass();
                handler = holder.otherCornerHandler;
                if (handler != null) {
                    handler.invoke(corner);
                }
                return unit;
            }
            case 2: {
                RomajiMatch match = (RomajiMatch)object;
                match.getClass();
                handler = holder.romajiMatchHandler;
                if (handler != null) {
                    handler.invoke(match);
                }
                return unit;
            }
            case 3: {
                View view = (View)object;
                view.getClass();
                handler = holder.viewHandler;
                if (handler != null) {
                    handler.invoke(view);
                }
                return unit;
            }
        }
        // Every eventType other than 0 to 3 falls through to here and treats the argument as a
        // Candidate2 for candidateHandler.
        Candidate2 candidate = (Candidate2)object;
        candidate.getClass();
        handler = holder.candidateHandler;
        if (handler != null) {
            handler.invoke(candidate);
        }
        return unit;
    }
}
