/*
 * Enum of four phases; declaration order fixes ordinals, Ambient 0 through Idle 3.
 */
package unnamed;

public enum ActivityPhase {
  Ambient,
  Active,
  Settling,
  Idle;

  private ActivityPhase() {
  }
}
