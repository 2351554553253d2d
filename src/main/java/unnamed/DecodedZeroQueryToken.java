/*
 * Immutable value made of two indices and an InputMode3, equal to another only when all three
 * fields match. Since type is compared with ==, two tokens must share the same InputMode3 instance
 * to be equal.
 */
package unnamed;

public final class DecodedZeroQueryToken {
	public final int keyIndex;
	public final int valueIndex;
	public final InputMode3 type;

	public DecodedZeroQueryToken(int keyIndex, int valueIndex, InputMode3 type) {
		this.keyIndex = keyIndex;
		this.valueIndex = valueIndex;
		this.type = type;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof DecodedZeroQueryToken) {
				DecodedZeroQueryToken token = (DecodedZeroQueryToken) other;
				if (keyIndex == token.keyIndex && valueIndex == token.valueIndex && type == token.type) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Starts from keyIndex * 31, folds valueIndex in through HashCodes.mix, and then adds the
		// hash of type.
		int result = Integer.hashCode(keyIndex) * 31;
		int mixed = HashCodes.mix(valueIndex, result, 31);
		return type.hashCode() + mixed;
	}

	@Override
	public final String toString() {
		return HashCombiner.start(keyIndex, valueIndex, "DecodedZeroQueryToken(keyIndex=", ", valueIndex=", ", type=")
				.append(type).append(")").toString();
	}
}
