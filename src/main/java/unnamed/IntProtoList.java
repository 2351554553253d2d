package unnamed;

import java.util.ArrayList;

/** A repeated int field of a protocol message. */
public final class IntProtoList extends ArrayList<Integer> {
    public void addInt(int value) {
        add(value);
    }
}
