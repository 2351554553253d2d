/*
 * Function0 reading settings: mode 0 returns the stored ENGLISH_QWERTY_GLIDE_INDEX value, and any
 * other mode returns true when the ENGLISH category is disabled.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SettingsCheck implements Function0 {
	public final byte mode;
	public final SettingsStore owner;

	public SettingsCheck(SettingsStore owner, byte mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {

		switch (this.mode) {
			case 0:
				return this.owner.read(DictionaryKey.ENGLISH_QWERTY_GLIDE_INDEX);
			default:
				// XOR with true negates the flag.
				return this.owner.isEnabled(DictionaryCategory.ENGLISH) ^ true;
		}
	}
}
