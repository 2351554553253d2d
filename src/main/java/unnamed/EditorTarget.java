/*
 * Holds the identity of an editor field: window token, package name, field id, field name and
 * input type. equals and hashCode both use exactly these five fields, so two instances match only
 * when all five agree. That lets instances be compared or used as keys.
 */
package unnamed;

import android.os.IBinder;

public final class EditorTarget {
    public final IBinder token;
    public final String packageName;
    public final int fieldId;
    public final String fieldName;
    public final int inputType;

    public EditorTarget(IBinder token, String packageName, int fieldId, String fieldName, int inputType) {
        this.token = token;
        this.packageName = packageName;
        this.fieldId = fieldId;
        this.fieldName = fieldName;
        this.inputType = inputType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EditorTarget)) return false;
        EditorTarget other = (EditorTarget) o;
        // areEqual is used for the three reference fields so that null fields compare equal to
        // null.
        return ObjectEquality.areEqual(this.token, other.token) &&
               ObjectEquality.areEqual(this.packageName, other.packageName) &&
               this.fieldId == other.fieldId &&
               ObjectEquality.areEqual(this.fieldName, other.fieldName) &&
               this.inputType == other.inputType;
    }

    @Override
    public final int hashCode() {
        int token = (this.token != null ? this.token.hashCode() : 0);
        int packageName = (this.packageName != null ? this.packageName.hashCode() : 0);
        int fieldId = Integer.hashCode(this.fieldId);
        int fieldName = (this.fieldName != null ? this.fieldName.hashCode() : 0);
        // Each field is folded in with multiplier 31, and a null field counts as 0, which keeps
        // the hash consistent with equals.
        return Integer.hashCode(this.inputType) + ((fieldName + HashUtil.combine(fieldId, ((token * 31 + packageName) * 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MushroomEditor(token=");
        stringBuilder.append(this.token);
        stringBuilder.append(", packageName=");
        stringBuilder.append(this.packageName);
        stringBuilder.append(", fieldId=");
        stringBuilder.append(this.fieldId);
        stringBuilder.append(", fieldName=");
        stringBuilder.append(this.fieldName);
        stringBuilder.append(", inputType=");
        // finish appends the input type and the closing parenthesis and returns the finished text.
        return StringFormatter.finish(stringBuilder, this.inputType, ")");
    }
}
