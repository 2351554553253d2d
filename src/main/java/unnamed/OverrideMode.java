package unnamed;

/** Which data a dictionary category or file is read from, given its imported overrides. */
public enum OverrideMode {
    ExternalInUse,
    BundledInUseWithValidOverride,
    PartialOverrideBundledFallback,
    InvalidOverrideBundledFallback,
    BundledInUseNoOverride
}
