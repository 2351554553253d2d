/*
 * All fields are final and set once; with no equals or hashCode, instances compare by identity.
 */
package unnamed;

/** テキストとその開始・終了位置の組。 */
public final class TextSpan {
  public final long end;

  public final long start;

  public final String text;

  public TextSpan(long start, long end, String text) {
    this.text = text;
    this.start = start;
    this.end = end;
  }
}
