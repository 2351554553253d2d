/*
 * Runs one of two database writes through the adapters of a LayoutTransactionHolder, using the
 * stored TextMacro as parameters and the SQLiteConnection passed to invoke.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;


public final class LayoutTransactionFunction implements SingleArgFunction {
   /**
    * Chooses between the change adapter (0) and the insert adapter (any other value).
    */
   public final byte mode;
   public final LayoutTransactionHolder holder;
   public final TextMacro params;

   public LayoutTransactionFunction(LayoutTransactionHolder holder, TextMacro params, byte mode) {
      this.mode = mode;
      this.holder = holder;
      this.params = params;
   }

   @Override
   public final Object invoke(Object arg) {
      byte mode = this.mode;
      TextMacro params = this.params;
      LayoutTransactionHolder holder = this.holder;
      // The argument must be an SQLiteConnection, or the cast throws before any adapter is called.
      SQLiteConnection connection = (SQLiteConnection)arg;
      // Mode 0 applies the change adapter and returns Unit.INSTANCE. Any other mode inserts and returns
      // the insert adapter's result.
      switch (mode) {
         case 0:
            holder.changeAdapter.handle(connection, params);
            return Unit.INSTANCE;
         default:
            return holder.insertAdapter.insertAndReturnId(connection, params);
      }
   }
}
