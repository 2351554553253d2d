package unnamed;

import java.util.ArrayList;

/**
 * The fields of a protocol message that its schema does not know, kept in order as tag and value
 * (a Long, an Integer, the bytes, or a nested builder for a group).
 */
public final class UnknownFieldSetBuilder {
    public final ArrayList<Integer> tags = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public static UnknownFieldSetBuilder newBuilder() {
        return new UnknownFieldSetBuilder();
    }

    public void addField(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
