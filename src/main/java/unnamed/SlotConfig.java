package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

import java.util.Objects;
import java.util.Set;

/** The keyboard a slot shows, and for a CUSTOM keyboard the stable id of its layout. */
public final class SlotConfig {
    public final KeyboardType keyboardType;
    public final String customLayoutId;

    public SlotConfig(KeyboardType keyboardType, String customLayoutId) {
        this.keyboardType = keyboardType;
        this.customLayoutId = customLayoutId;
    }

    /**
     * This config, or, when its custom layout is no longer among the given stable ids, the
     * ten-key keyboard in its place.
     */
    public SlotConfig withValidLayouts(Set<String> stableIds) {
        if (this.keyboardType != KeyboardType.CUSTOM || (this.customLayoutId != null && stableIds.contains(this.customLayoutId))) {
            return this;
        }
        return new SlotConfig(KeyboardType.TENKEY, null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SlotConfig && ((SlotConfig) other).keyboardType == this.keyboardType
                && Objects.equals(((SlotConfig) other).customLayoutId, this.customLayoutId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.keyboardType, this.customLayoutId);
    }
}
