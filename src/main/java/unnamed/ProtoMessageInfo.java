/*
 * Pairs a message schema with an encoded info string and an object table, decoding a flags value
 * from the string's leading characters.
 */
package unnamed;

public final class ProtoMessageInfo {

    public final ProtoMessage schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(ProtoMessage protoMessage, String str, Object[] objArr) {
        this.schema = protoMessage;
        this.info = str;
        this.objects = objArr;
        // info must be non-empty. A single leading character below 0xD800 is the whole value; for
        // example, 'A' gives flags 65.
        char firstChar = str.charAt(0);
        int i = 1;
        if (firstChar < 55296) {
            this.flags = firstChar;
            return;
        }
        // Characters at or above 0xD800 carry 13 bits each of a larger value.
        int i2 = firstChar & 8191;
        int i3 = 13;
        while (true) {
            int i4 = i + 1;
            char nextChar = str.charAt(i);
            if (nextChar < 55296) {
                // The first character below 0xD800 ends the value. For example, 0xD801 followed by
                // 0x0002 gives 0x1801 | (2 << 13) = 22529.
                this.flags = (nextChar << i3) | i2;
                return;
            } else {
                i2 |= (nextChar & 8191) << i3;
                i3 += 13;
                i = i4;
            }
        }
    }

    public final int getKind() {
        int i = this.flags;
        // Bit 0 takes priority: flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
