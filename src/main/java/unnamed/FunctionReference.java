/*
 * Serializable reference to a two-argument function, identified by an optional receiver, an owner
 * class, a name and a signature. Equality covers those together with isTopLevel and flags, and
 * toString is delegated to LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.FunctionBase;

public class FunctionReference implements FunctionBase, Serializable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public final int flags;

    public FunctionReference(Object receiver,
                             Class owner,
                             String name,
                             String signature,
                             int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // The sole constructor sets isTopLevel to false, so every instance has it false.
        this.isTopLevel = false;
        // Bit 0 is dropped: flags 5 is stored as 2, so inputs 4 and 5 give equal references.
        this.flags = flags >> 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FunctionReference)) return false;
        FunctionReference that = (FunctionReference) other;
        // receiver may be null and is compared through EqualityUtils; owner, name and signature
        // are dereferenced and so must be non-null.
        return isTopLevel == that.isTopLevel
                && flags == that.flags
                && EqualityUtils.areEqual(receiver, that.receiver)
                && owner.equals(that.owner)
                && name.equals(that.name)
                && signature.equals(that.signature);
    }

    @Override
    public final int hashCode() {
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        result = HashChain.addString(HashChain.addString((owner.hashCode() + result) * 31, 31, name), 31, signature);
        // 2 is the arity.
        result = ((result + (isTopLevel ? 1231 : 1237)) * 31 + 2) * 31 + flags;
        return result;
    }

    @Override
    public final String toString() {
        return LambdaRenderer.renderLambdaToString(this);
    }

    @Override
    public final int getArity() {
        return 2;
    }
}
