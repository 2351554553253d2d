package unnamed;

/** Which entries the custom zero-query dictionary screen lists: all, only enabled or only disabled. */
public enum CustomZeroQueryFilter {
    All,
    Enabled,
    Disabled
}
