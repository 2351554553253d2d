package unnamed;

/**
 * Each callback carries a single event value, except onPair, which takes two strings.
 */
public interface EditEventListener {
    void onBegin(CycleState element);

    void onCode(int element);

    void onEnd(CycleState element);

    void onIndex(int element);

    void onLabel(String element);

    void onName(String element);

    void onPair(String keyOrPairName, String value);

    void onText(String targetText);

    void onUpdate(CycleState oldState);

    /** A key of the editor's preview is under the finger (on down and on each move). */
    void onKeyTouched(EditableFlickKeyView key);

    /** The finger was lifted over a key of the editor's preview. */
    void onKeyReleased(EditableFlickKeyView key);
}
