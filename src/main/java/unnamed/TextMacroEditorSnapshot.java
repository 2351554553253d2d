/*
 * Holds one snapshot of an editor session as six values, with equality, hashing and text form over
 * all of them. The connection, package name and input are required; selectedText may be null, and
 * equals, hashCode and toString each allow for that.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

import kotlin.jvm.internal.Intrinsics;

public final class TextMacroEditorSnapshot {
    public final InputConnection connection;
    public final String packageName;
    public final String input;
    public final int selectionStart;
    public final int selectionEnd;
    public final String selectedText;

    public TextMacroEditorSnapshot(InputConnection inputConnection, String str, String str2, int i, int i2, String str3) {
        // Each getClass call throws a NullPointerException for a null connection, package name or
        // input; the selection offsets and selectedText are stored without checks.
        inputConnection.getClass();
        str.getClass();
        str2.getClass();
        this.connection = inputConnection;
        this.packageName = str;
        this.input = str2;
        this.selectionStart = i;
        this.selectionEnd = i2;
        this.selectedText = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMacroEditorSnapshot)) {
            return false;
        }
        TextMacroEditorSnapshot textMacroEditorSnapshot = (TextMacroEditorSnapshot) obj;
        return Intrinsics.areEqual(this.connection, textMacroEditorSnapshot.connection) && Intrinsics.areEqual(this.packageName, textMacroEditorSnapshot.packageName) && Intrinsics.areEqual(this.input, textMacroEditorSnapshot.input) && this.selectionStart == textMacroEditorSnapshot.selectionStart && this.selectionEnd == textMacroEditorSnapshot.selectionEnd && Intrinsics.areEqual(this.selectedText, textMacroEditorSnapshot.selectedText);
    }

    @Override
    public final int hashCode() {
        // Folds the connection, package name, input and both offsets in declaration order through
        // HashCombiner.mixString and Strings.mixInt with factor 31, then adds selectedText's hash
        // or 0 when it is null, so two snapshots that are equal get the same hash.
        return (this.selectedText == null ? 0 : this.selectedText.hashCode()) + Strings.mixInt(this.selectionEnd, Strings.mixInt(this.selectionStart, HashCombiner.mixString(HashCombiner.mixString(this.connection.hashCode() * 31, 31, this.packageName), 31, this.input), 31), 31);
    }

    @Override
    public final String toString() {
        return "TextMacroEditorSnapshot(connection=" + this.connection + ", packageName=" + this.packageName + ", input=" + this.input + ", selectionStart=" + this.selectionStart + ", selectionEnd=" + this.selectionEnd + ", selectedText=" + this.selectedText + ")";
    }
}
