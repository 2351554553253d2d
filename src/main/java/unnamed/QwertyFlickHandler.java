package unnamed;

import com.obvino.core.domain.qwerty.QWERTYKey;

/** Told about gestures on the QWERTY keyboard's keys. */
public interface QwertyFlickHandler {
    /** A key went down. */
    void onPressedQWERTYKey(QWERTYKey key);

    /** A key was tapped; character is what it types, or null for a command key. */
    void onTapQWERTYKey(QWERTYKey key, Character character);

    /** A character key was flicked down, which types its shifted character. */
    void onFlickDownQWERTYKey(QWERTYKey key, char character);

    /** A key was held for the long-press timeout. */
    void onLongPressQWERTYKey(QWERTYKey key);
}
