package unnamed;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

/**
 * Key functions for ordering cues, chosen by kind: 10 gives a cue's start time and 11 its
 * duration, both in microseconds. The static methods throw for failed checks.
 */
public final class Lambdas implements Function1 {
    public final byte kind;

    public Lambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Cue cue = (Cue) obj;
        if (this.kind == 10) {
            return Long.valueOf(cue.startUs);
        }
        return Long.valueOf(cue.endUs - cue.startUs);
    }

    /**
     * A requirement on an argument failed.
     */
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unmatchedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noElement() {
        throw new NoSuchElementException();
    }
}
