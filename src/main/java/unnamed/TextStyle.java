/*
 * Immutable span with start and end indices, a label and a value; the constructor order is start,
 * label, end, value. firstStyle and secondStyle are shared SwitchLambda instances.
 */
package unnamed;

public final class TextStyle {
    public static final SwitchLambda firstStyle = new SwitchLambda((byte) 12);
    public static final SwitchLambda secondStyle = new SwitchLambda((byte) 13);
    public final int endIndex;
    public final String label;
    public final int startIndex;
    public final String value;

    public TextStyle(int startIndex, String label, int endIndex, String value) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.label = label;
        this.value = value;
    }
}
