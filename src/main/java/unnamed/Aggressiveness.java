package unnamed;

/**
 * How many candidates prediction asks for. PredictionConfig.computeWeightedLimit scales its base
 * by 1.5, 1 and 0.5 for ordinals 0, 1 and 2, so the order matters.
 */
public enum Aggressiveness {
    AGGRESSIVE,
    STANDARD,
    CONSERVATIVE
}
