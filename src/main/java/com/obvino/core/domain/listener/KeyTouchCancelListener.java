package com.obvino.core.domain.listener;

import com.obvino.core.domain.key.Key;

/** Told when a key press ends without a gesture, so a started repeat can stop. */
public interface KeyTouchCancelListener {
    void onKeyTouchCanceled(Key key, KeyTouchCancelReason reason);
}
