/*
 * Two letter cases, with Upper at ordinal 0 and Lower at ordinal 1.
 */
package unnamed;

public enum LetterCase {
  Upper,
  Lower;

  private LetterCase() {
  }
}
