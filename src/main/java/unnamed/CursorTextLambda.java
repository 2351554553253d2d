/*
 * Runs as a Kotlin suspend lambda. invoke builds a fresh copy bound to the given continuation
 * through create and runs its body at once. invokeSuspend reads from the InputConnection and trims
 * the text at a newline.
 */
package unnamed;

import android.view.inputmethod.InputConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

/** InputConnection からカーソル周辺のテキストを取得するサスペンドラムダ (2 種共通)。
 *  [variant] == 0 はカーソル直前、非 0 はカーソル直後のテキストを取得し、改行を
 *  区切りに切り出して返す。取得する文字数は length + 8 で、上限は 64。 */
public final class CursorTextLambda extends SuspendLambdaBase implements Function2 {
  public final byte variant;

  public final int length;

  public final InputConnection connection;

  public CursorTextLambda(InputConnection connection, int length, Continuation actual, byte variant) {
    super(2, actual);
    this.variant = variant;
    this.connection = connection;
    this.length = length;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (variant) {
      case 0:
          // Both branches behave the same: create makes a copy for the new continuation, and its
          // body runs with Unit as the resumed value.
          return ((CursorTextLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
      default:
          return ((CursorTextLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    switch (variant) {
      case 0: {
          ViewHelpers.checkResult(result);
          InputConnection ic = connection;
          // This stays empty when there is no connection, so a missing connection yields an empty
          // string and never null.
          String string = "";
          if (ic != null) {
              // For example, length 20 requests 28 characters, while length 60 gives 68, which is
              // capped to 64.
              int i = length + 8;
              CharSequence n = ic.getTextBeforeCursor(i <= 64 ? i : 64, 0);
              if (n != null) {
                  if (n.toString() != null) {
                      string = n.toString();
                  }
              }
              Logger2.log(new Object[0]);
              // Cutting at the last newline leaves only the text after it, so text before the
              // cursor on earlier lines is dropped.
              string = StringUtils.afterLast('\n', string);
          }
          return string;
      }
      default: {
          ViewHelpers.checkResult(result);
          InputConnection ic = connection;
          String string = "";
          if (ic != null) {
              int i = length + 8;
              CharSequence n = ic.getTextAfterCursor(i <= 64 ? i : 64, 0);
              if (n != null) {
                  if (n.toString() != null) {
                      string = n.toString();
                  }
              }
              Logger2.log(new Object[0]);
              // Cutting at the first newline keeps only the text up to it.
              string = StringUtils.beforeFirst('\n', string);
          }
          return string;
      }
    }
  }

  @Override
  public final Continuation create(Object p1, Continuation p2) {
    switch (variant) {
      case 0:
          // Any non-zero variant maps to 1, so all non-zero variants read after the cursor.
          return new CursorTextLambda(connection, length, p2, (byte) 0);
      default:
          return new CursorTextLambda(connection, length, p2, (byte) 1);
    }
  }
}
