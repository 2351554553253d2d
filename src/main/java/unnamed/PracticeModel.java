package unnamed;

/** The state of a keyboard practice or gesture session. */
public class PracticeModel {
}
