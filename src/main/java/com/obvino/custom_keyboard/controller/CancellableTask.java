package com.obvino.custom_keyboard.controller;

/** A scheduled job that can still be called off. */
public interface CancellableTask {
    void cancel();
}
