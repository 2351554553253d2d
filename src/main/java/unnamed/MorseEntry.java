/*
 * Immutable pairing of a Morse signal string with the RecognitionState it yields, with equality,
 * hashing and a text form over both fields.
 */
package unnamed;

public final class MorseEntry {

    public final RecognitionState output;

    public final String signal;

    public MorseEntry(String signal, RecognitionState output) {
        this.signal = signal;
        this.output = output;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder s = new StringBuilder("MorseEntry(signal=");
        s.append(this.signal);
        s.append(", output=");
        s.append(this.output);
        s.append(')');
        return s.toString();
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Dereferences both fields, so a null signal or output throws. For a signal hash s and
        // output hash o the result is o + 31 * s.
        return this.output.hashCode() + (this.signal.hashCode() * 31);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MorseEntry) {
                MorseEntry morseEntry = (MorseEntry) obj;
                // Both fields must match through ObjectEquality.areEqual; any object that is not a
                // MorseEntry gives false.
                if (ObjectEquality.areEqual(this.signal, morseEntry.signal) && ObjectEquality.areEqual(this.output, morseEntry.output)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
