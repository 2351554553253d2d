package com.obvino.core.domain.listener;

import com.obvino.core.domain.key.Key;

/** Told when a key has been held for the long-press timeout. */
public interface LongPressListener {
    void onLongPress(Key key);
}
