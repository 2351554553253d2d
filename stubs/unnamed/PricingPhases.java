package unnamed;

import java.util.List;

/** Stand-in for a subscription offer's pricing phases (PricingPhase), in order. */
public final class PricingPhases {
    public final List phases;

    public PricingPhases(List phases) {
        this.phases = phases;
    }
}
