/*
 * Defers a flick-down on a QWERTY key. It captures the handler, key and character, so that invoke
 * later calls onFlickDownQWERTYKey with them and returns Unit, as Function0 requires.
 */
package unnamed;

import com.obvino.core.domain.qwerty.QWERTYKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QwertyFlickDownAction implements Function0 {
    public final QwertyFlickHandler handler;
    public final QWERTYKey key;
    public final char character;

    public QwertyFlickDownAction(QwertyFlickHandler handler, QWERTYKey key, char character) {
        this.handler = handler;
        this.key = key;
        this.character = character;
    }

    @Override
    public final Object invoke() {
        handler.onFlickDownQWERTYKey(key, character);
        return Unit.INSTANCE;
    }
}
