package com.obvino.core.domain.listener;

/** Why a key press ended without a gesture. */
public enum KeyTouchCancelReason {
    /** The system cancelled the touch. */
    ACTION_CANCEL,
    /** The finger left the keyboard view. */
    MOVED_OUTSIDE
}
