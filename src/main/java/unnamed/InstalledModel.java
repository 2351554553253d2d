/*
 * Value object pairing a model file with its ModelInfo descriptor. Equality and hashing compare
 * both fields, and toString prints them under the label InstalledGemmaModel.
 */
package unnamed;

import java.io.File;

public final class InstalledModel {

    public final File file;

    public final ModelInfo descriptor;

    @Override
    public final boolean equals(Object v) {

        if (this != v) {

            return (v instanceof InstalledModel) && (this.file.equals(((InstalledModel)v).file)) && (this.descriptor.equals(((InstalledModel)v).descriptor));

        } else {
            return true;
        }

    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, so the file hash dominates. The constructor does
        // not check for null, so a null field would throw here and in equals.
        return ((this.file.hashCode()) * 31) + (this.descriptor.hashCode());
    }

    public InstalledModel(File file, ModelInfo descriptor) {
        this.file = file;
        this.descriptor = descriptor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("InstalledGemmaModel(file=");
        sb.append(this.file);
        sb.append(", descriptor=");
        sb.append(this.descriptor);
        sb.append(')');

        return sb.toString();
    }

}
