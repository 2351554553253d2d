/*
 * Yields its single value once; the first next() sets consumed, so hasNext() reports false
 * afterwards.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class SingletonIterator2 extends ReadOnlyIterator {
    public final Object value;
    public boolean consumed;

    public SingletonIterator2(Object value) {
        super((byte) 0);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    @Nullable
    public final Object next() {
        if (!consumed) {
            consumed = true;
            return value;
        }
        // After the value has been taken, next() goes to ExceptionHelper.noSuchElement.
        ExceptionHelper.noSuchElement();
        return null;
    }
}
