/*
 * A coroutine body that reads up to 100 characters next to the cursor from an InputConnection and
 * returns them as a String. create copies the connection and mode onto a new continuation. invoke
 * builds such a copy and runs its invokeSuspend at once. invokeSuspend does one read and never
 * suspends.
 */
package unnamed;

import android.view.inputmethod.InputConnection;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

// Mode 0 reads the text after the cursor, mode 1 the text before it.
public final class SurroundingTextFetcher extends SuspendLambdaBase implements Function2 {
    public final byte mode;
    public final InputConnection inputConnection;

    public SurroundingTextFetcher(InputConnection inputConnection, kotlin.coroutines.Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.inputConnection = inputConnection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Any non-zero mode is copied as 1, so copies keep only the two read directions.
        switch (this.mode) {
            case 0:
                return new SurroundingTextFetcher(this.inputConnection, continuation, (byte) 0);
            default:
                return new SurroundingTextFetcher(this.inputConnection, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (this.mode) {
            case 0:
                // The scope is not used by the body, and the fresh instance runs with
                // UnitValue.INSTANCE as its resume value.
                return ((SurroundingTextFetcher) create(scope, continuation)).invokeSuspend(unit);
            default:
                return ((SurroundingTextFetcher) create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = "";
        String text = null;
        switch (this.mode) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure, before any text is read.
                ResultKt.throwOnFailure(obj);
                // Flag 0 asks for plain text without styling spans. Near the end of the field,
                // fewer than 100 characters come back.
                CharSequence textAfterCursor = this.inputConnection.getTextAfterCursor(100, 0);
                if (textAfterCursor != null) {
                    text = textAfterCursor.toString();
                }
                // A null from the connection becomes the empty string, so both branches return a
                // non-null String.
                return text != null ? text : str;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // Near the start of the field, the result is shorter than 100 characters.
                CharSequence textBeforeCursor = this.inputConnection.getTextBeforeCursor(100, 0);
                if (textBeforeCursor != null) {
                    text = textBeforeCursor.toString();
                }
                return text != null ? text : str;
            }
        }
    }
}
