package unnamed;

import androidx.annotation.NonNull;

import com.obvino.custom_keyboard.data.KeyData;

/**
 * A wrapper for KeyData.
 * Provides a displayLabel that includes the keyId, and an identifier.
 */
public final class KeyItem2 {

    @NonNull
    public final KeyData keyData;

    @NonNull
    public final String identifier;

    @NonNull
    public final String displayLabel;

    /**
     * @param keyData The source key data.
     */
    public KeyItem2(@NonNull KeyData keyData) {
        // The annotation is not enforced at runtime, so this check rejects null.
        if (keyData == null) throw new NullPointerException("keyData is marked non-null but is null");
        // identifier falls back to the label only when keyId is null, so a blank keyId is kept.
        // displayLabel leaves out blank ids. For example, label "A" with keyId "k1" gives "A
        // (k1)".
        this.keyData = keyData;

        // Identifier: Use keyId if available, otherwise label.
        this.identifier = keyData.getKeyId() != null
                ? keyData.getKeyId()
                : keyData.getLabel();

        // Display Label: Include label and keyId for context -> "Label (KeyId)"
        this.displayLabel = (keyData.getKeyId() != null && !StringUtils.isBlank(keyData.getKeyId()))
                ? keyData.getLabel() + " (" + keyData.getKeyId() + ")"
                : keyData.getLabel();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyItem2 keyItem)) return false;
        // Equality and hash use keyData only, because identifier and displayLabel are derived from
        // it.
        if (!ObjectEquality.areEqual(this.keyData, keyItem.keyData)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.keyData.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        return "KeyItem(keyData=" + this.keyData + ")";
    }
}
