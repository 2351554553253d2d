package com.google.common.util.concurrent;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;

import unnamed.LibraryAccess;

/**
 * Access class (not a stand-in) in Guava's package for BillingRunnable's copy of Guava's
 * TimeoutFuture.Fire: it reaches the served TimeoutFuture's and AbstractFuture's package-private
 * members directly and their private ones (and private nested classes) through unnamed.LibraryAccess.
 */
public final class TimeoutFutureAccess {
    private static final String FAILURE = "com.google.common.util.concurrent.AbstractFuture$Failure";
    private static final String CANCELLATION = "com.google.common.util.concurrent.AbstractFuture$Cancellation";

    private TimeoutFutureAccess() {
    }

    private static Class<?> timeoutFuture() {
        return LibraryAccess.type("com.google.common.util.concurrent.TimeoutFuture");
    }

    /** The future the timeout future waits for (its delegateRef). */
    public static ListenableFuture delegate(AbstractFuture future) {
        return (ListenableFuture) LibraryAccess.get(future, timeoutFuture(), "delegateRef");
    }

    /** The scheduled timeout task (its timer). */
    public static Delayed timer(AbstractFuture future) {
        return (Delayed) LibraryAccess.get(future, timeoutFuture(), "timer");
    }

    public static void setTimer(AbstractFuture future, ScheduledFuture timer) {
        LibraryAccess.set(future, timeoutFuture(), "timer", timer);
    }

    /** The future's stored value: null while pending. */
    public static Object value(AbstractFuture future) {
        return future.value();
    }

    public static boolean casValue(AbstractFuture future, Object expect, Object update) {
        return AbstractFutureState.casValue(future, expect, update);
    }

    /** The value a done future stands for, in the form a future stores. */
    public static Object resultOf(ListenableFuture future) {
        return LibraryAccess.call(null, AbstractFuture.class, "getFutureValue", new Class<?>[]{ListenableFuture.class}, future);
    }

    /** Wakes the waiters and runs the listeners of a future whose value was just set. */
    public static void releaseWaiters(AbstractFuture future) {
        LibraryAccess.call(null, AbstractFuture.class, "complete", new Class<?>[]{AbstractFuture.class, boolean.class}, future, false);
    }

    /** The listener that copies future's outcome into owner once future is done. */
    public static Runnable forwarding(AbstractFuture owner, ListenableFuture future) {
        return (Runnable) LibraryAccess.create("com.google.common.util.concurrent.AbstractFuture$DelegatingToFuture", new Class<?>[]{AbstractFuture.class, ListenableFuture.class}, owner, future);
    }

    public static Object failure(Throwable cause) {
        return LibraryAccess.create(FAILURE, new Class<?>[]{Throwable.class}, cause);
    }

    /** The failure stored when building a failure throws. */
    public static Object fallbackFailure() {
        return LibraryAccess.get(null, LibraryAccess.type(FAILURE), "FALLBACK_INSTANCE");
    }

    public static boolean isCancellation(Object value) {
        return LibraryAccess.type(CANCELLATION).isInstance(value);
    }

    public static boolean wasInterrupted(Object cancellation) {
        return (Boolean) LibraryAccess.get(cancellation, LibraryAccess.type(CANCELLATION), "wasInterrupted");
    }
}
