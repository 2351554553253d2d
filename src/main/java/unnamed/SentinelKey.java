/*
 * All instances are equal to one another and share a constant hash, 16337 folded twice with 31,
 * which gives 15699857. Loading the class first registers the values 0 to 3 with PlatformUtil.
 */
package unnamed;

public final class SentinelKey {

  static {
    PlatformUtil.register(0);
    PlatformUtil.register(1);
    PlatformUtil.register(2);
    PlatformUtil.register(3);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SentinelKey)) return false;
    int platformValue = PlatformUtil.PLATFORM_VALUE;

    return true;
  }

  @Override
  public final int hashCode() {
    int result = 16337;
    result = (result * 31) + 0;
    result = (result * 31) + 0;
    return result;
  }
}
