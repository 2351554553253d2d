package com.obvino.core.domain.listener;

import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.state.GestureType;

/**
 * Told about each gesture on a kana keyboard's key, with the character the gesture selects, or
 * null when the key has none in that direction.
 */
public interface FlickListener {
    void onFlick(GestureType gestureType, Key key, Character character);
}
