package unnamed;

/** The timeline that MultiRoleAdapter's kind 27 keeps as its second value; no member of it is called. */
public interface SessionTimeline {
}
