package unnamed;

/** A row of the keyboard switch popup that stands for another input method: its id and label. */
public final class InputMethodEntry extends CandidateItem5 {
    public final Method method;

    public InputMethodEntry(String id, String label) {
        this.method = new Method(id, label);
    }

    public static final class Method {
        public final String id;
        public final String label;

        public Method(String id, String label) {
            this.id = id;
            this.label = label;
        }
    }
}
