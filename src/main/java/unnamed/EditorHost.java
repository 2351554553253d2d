package unnamed;

/** The screen that an IntentRequest is made for; its users call no member of it. */
public interface EditorHost {
}
