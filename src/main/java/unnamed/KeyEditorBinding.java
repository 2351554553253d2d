package unnamed;

public class KeyEditorBinding {
}
