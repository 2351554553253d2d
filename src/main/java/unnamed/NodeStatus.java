package unnamed;

/** Whether a lattice node's word comes from a dictionary or stands for an unknown word. */
public enum NodeStatus {
    KNOWN,
    UNKNOWN
}
