package unnamed;

/**
 * The callbacks of a saved candidate order row (ItemClickListener kinds 0 and 1): onOrder loads the
 * order (CandidateOrderAction), onSwitch asks to delete it by text and scope (SwitchFunction kind 0).
 */
public class ItemCallbacks {
    public Object onOrder;
    public Object onSwitch;
}
