/*
 * Four input modes, each carrying a byte code from 0 to 3 in declaration order.
 */
package unnamed;

public enum InputMode3 {
    None((byte) 0),
    NumberSuffix((byte) 1),
    Emoticon((byte) 2),
    Emoji((byte) 3);

    public static final MediaCodecHelper lookup = new MediaCodecHelper();
    public final byte code;

    InputMode3(byte b) {
        this.code = b;
    }
}
