package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The two lazy values of a kind 17 SettingsRepository (kind 0 and 1). Nothing in the app builds
 * such a repository or reads them, so there is no value to make: both give null.
 */
public final class ValueInitializer implements Function0<Object> {
    public final SettingsRepository owner;
    public final byte kind;

    public ValueInitializer(SettingsRepository owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
