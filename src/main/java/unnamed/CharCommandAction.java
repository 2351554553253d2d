/*
 * Deferred zero-argument action. When invoked, it appends its fixed character to the owning
 * compose bar and returns the shared unit value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CharCommandAction implements Function0 {
    public final ComposeBar owner;

    public final char character;


    public CharCommandAction(final ComposeBar composeBar, final char c) {
        this.owner = composeBar;
        this.character = c;
    }


    @Override
    public Object invoke() {
        this.owner.appendChar(this.character);
        return UnitValue.INSTANCE;
    }
}
