/*
 * Immutable rule holding an id, a name and an instruction. The SerializedName annotations tie each
 * field to a JSON key of the same name. Equality compares all three fields, and toString prints
 * them in order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class GemmaFloatingRule {

    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("instruction")
    private final String instruction;

    public GemmaFloatingRule(String id, String name, String instruction) {
        this.id = id;
        this.name = name;
        this.instruction = instruction;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInstruction() {
        return this.instruction;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GemmaFloatingRule)) {
            return false;
        }
        GemmaFloatingRule gemmaFloatingRule = (GemmaFloatingRule) obj;
        if (!ObjectEquality.areEqual(this.id, gemmaFloatingRule.id)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.name, gemmaFloatingRule.name)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.instruction, gemmaFloatingRule.instruction)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // hashCode is called directly on id and instruction, so both must be non-null here. name
        // goes through HashCombiner instead.
        return this.instruction.hashCode() + HashCombiner.hashString(this.id.hashCode() * 31, 31, this.name);
    }

    public final String toString() {
        String str = this.id;
        String str2 = this.name;
        String str3 = this.instruction;
        // Produces GemmaFloatingRule(id=…, name=…, instruction=…).
        return StringFormatter.finishWithString(HashUtil.startBuilder("GemmaFloatingRule(id=", str, ", name=", str2, ", instruction="), str3, ")");
    }
}
