package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The Morse key layout being edited: read from "morse_key_layout_v1", where the keyboard reads it
 * (SettingsRepository.readKeyLayout), and written back on every change.
 */
public final class MorseLayoutViewModel extends ViewModel {
    private static final String KEY = "morse_key_layout_v1";

    private MorseLayoutConfig layout = read();

    private static MorseLayoutConfig read() {
        String json = PreferenceStore.getPreferences().getString(KEY, null);
        if (json != null) {
            try {
                return MorseLayoutConfig.parse(json);
            } catch (RuntimeException e) {
                // An unreadable stored layout gives the default one, as the keyboard reads it.
            }
        }
        return new MorseLayoutConfig();
    }

    public final MorseLayoutConfig currentLayout() {
        return this.layout;
    }

    public final MorseLayoutConfig getCurrentLayout() {
        return this.layout;
    }

    public final MorseLayoutConfig getState() {
        return this.layout;
    }

    /** Stores the edited rows. */
    public final void setConfig(MorseLayoutConfig config) {
        this.layout = config;
        PreferenceStore.getPreferences().edit().putString(KEY, config.toJson()).apply();
    }

    /** Stores the side location with its key groups. */
    public final void setLayout(MorseLayoutConfig layout) {
        setConfig(layout);
    }
}
