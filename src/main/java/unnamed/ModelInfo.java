package unnamed;

import java.util.Set;

/**
 * What is known of an installed Gemma model file: its display name and the kinds of content
 * (ContentKind) it accepts. Equal when both fields are equal.
 */
public final class ModelInfo {
    public final String name;
    public final Set contentKinds;
    /** The model file's length, shown in its summary. */
    public final long sizeBytes;

    public ModelInfo(String name, Set contentKinds) {
        this(name, contentKinds, 0L);
    }

    public ModelInfo(String name, Set contentKinds, long sizeBytes) {
        this.name = name;
        this.contentKinds = contentKinds;
        this.sizeBytes = sizeBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ModelInfo && this.name.equals(((ModelInfo) obj).name) && this.contentKinds.equals(((ModelInfo) obj).contentKinds);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() * 31 + this.contentKinds.hashCode();
    }

    @Override
    public final String toString() {
        return "ModelInfo(name=" + this.name + ", contentKinds=" + this.contentKinds + ")";
    }
}
