/*
 * Lets a single Kotlin function act as a LiveData Observer. onChanged passes each emitted value to
 * the wrapped function, and getFunctionDelegate exposes that same function instance. The byte kind
 * picks the callback type the function is cast to before each use: kinds 0 through 5 each have
 * their own type, and every other value uses SelectionCallback. Equality and hashing go through
 * the wrapped function, so a new adapter built around the same function matches an earlier one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Wraps one of several function objects; {@code kind} tells which one. */
public final class LambdaAdapter implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Chooses the cast in every method; values 0 to 5 map to one type each, and any other value,
     * such as 6 or -1, falls to SelectionCallback.
     */
    public final byte kind;
    public final Function1 function;

    /**
     * The kind is not checked against the function's type; a mismatch shows up as a
     * ClassCastException the first time a method casts the function.
     */
    public LambdaAdapter(Function1 f, byte t) { function=f; kind=t; }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        byte t=kind;
        Function1 f=function;
        switch(t) {
            case 0: return (PanelCallback)f;
            case 1: return (PreferenceAction)f;
            case 2: return (NgWordActionFunction)f;
            case 3: return (ValueCallback)f;
            case 4: return (ItemCallback)f;
            case 5: return (EventCallback)f;
            default: return (SelectionCallback)f;
        }
    }
    /**
     * Called with each new value; the value is passed on unchanged and the function's return value
     * is dropped.
     */
    @Override
    public final void onChanged(Object arg) {
        byte t=kind;
        Function1 f=function;
        switch(t) {
            case 0: ((PanelCallback)f).invoke(arg); break;
            case 1: ((PreferenceAction)f).invoke(arg); break;
            case 2: ((NgWordActionFunction)f).invoke(arg); break;
            case 3: ((ValueCallback)f).invoke(arg); break;
            case 4: ((ItemCallback)f).invoke(arg); break;
            case 5: ((EventCallback)f).invoke(arg); break;
            default: ((SelectionCallback)f).invoke(arg); break;
        }
    }
    /**
     * Equal to any object that implements both Observer and FunctionAdapter and whose getFunctionDelegate() returns the very same
     * function instance. Equality is by identity, so two adapters around one function are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        byte t=kind;
        Function1 f=function;
        switch(t) {
            case 0: return obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && (PanelCallback)f == ((kotlin.jvm.internal.FunctionAdapter)obj).getFunctionDelegate();
            case 1: return obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && (PreferenceAction)f == ((kotlin.jvm.internal.FunctionAdapter)obj).getFunctionDelegate();
            case 2: return obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && (NgWordActionFunction)f == ((kotlin.jvm.internal.FunctionAdapter)obj).getFunctionDelegate();
            case 3: return obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && (ValueCallback)f == ((kotlin.jvm.internal.FunctionAdapter)obj).getFunctionDelegate();
            case 4: return obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && (ItemCallback)f == ((kotlin.jvm.internal.FunctionAdapter)obj).getFunctionDelegate();
            case 5: return obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && (EventCallback)f == ((kotlin.jvm.internal.FunctionAdapter)obj).getFunctionDelegate();
            default: return obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && (SelectionCallback)f == ((kotlin.jvm.internal.FunctionAdapter)obj).getFunctionDelegate();
        }
    }
    /**
     * Returns the wrapped function's own hash, so adapters that equals treats as equal because
     * they share one function also share a hash code.
     */
    @Override
    public final int hashCode() {
        byte t=kind;
        Function1 f=function;
        switch(t) {
            case 0: return ((PanelCallback)f).hashCode();
            case 1: return ((PreferenceAction)f).hashCode();
            case 2: return ((NgWordActionFunction)f).hashCode();
            case 3: return ((ValueCallback)f).hashCode();
            case 4: return ((ItemCallback)f).hashCode();
            case 5: return ((EventCallback)f).hashCode();
            default: return ((SelectionCallback)f).hashCode();
        }
    }
}
