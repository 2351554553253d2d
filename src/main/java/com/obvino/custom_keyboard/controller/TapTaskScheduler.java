package com.obvino.custom_keyboard.controller;

import kotlin.jvm.functions.Function0;

/** Runs an action after a timeout unless the returned task is cancelled first. */
public interface TapTaskScheduler {
    CancellableTask schedule(long timeoutMs, Function0 action);
}
