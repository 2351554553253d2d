/*
 * Suspend lambda that takes a cancellation signal and a cursor-wrapping block, queries a content
 * URI for its display-name column and returns that name. apply builds a fresh instance per call,
 * stores the two arguments in it and runs invokeSuspend at once, so the whole query happens in
 * that single step.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import java.io.Closeable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.JobKt;

public final class DisplayNameQuery extends SuspendLambdaBase implements TriFunction {

    public CancellationSignal cancellationSignal;
    public SingleArgFunction block;
    public final FontCache resolverHolder;
    public final Uri uri;

    public DisplayNameQuery(FontCache resolverProvider, Uri uri, Continuation continuation) {
        super(3, continuation);
        this.resolverHolder = resolverProvider;
        this.uri = uri;
    }

    @Override
    public final Object apply(Object signal, Object cursorBlock, Object continuation) {
        // Each call gets its own instance, so the signal and block fields written next belong to
        // this call alone.
        DisplayNameQuery continuationImpl = new DisplayNameQuery(this.resolverHolder, this.uri, (Continuation) continuation);
        continuationImpl.cancellationSignal = (CancellationSignal) signal;
        continuationImpl.block = (SingleArgFunction) cursorBlock;
        return continuationImpl.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CancellationSignal cancellationSignal = this.cancellationSignal;
            SingleArgFunction block = this.block;
            ViewHelpers.throwIfFailed(result);
            ContentResolver contentResolver = this.resolverHolder.resolver;
            String[] projection = {"_display_name"};
            // Passing the signal lets cancelling it abort the query; the resolver may return null,
            // which the code below handles.
            Cursor cursor = contentResolver.query(this.uri, projection, null, null, null, cancellationSignal);
            String displayName = null;
            // The block turns the cursor into the resource that is closed once the name has been read.
            Closeable closeable;
            if (cursor != null) {
                closeable = (Closeable) block.invoke(cursor);
            } else {
                closeable = null;
            }
            try {
                // Cancellation is checked only after the cursor has been wrapped, so a cancelled
                // job still reaches the finally block and closes the resource.
                JobKt.ensureActive(getContext());
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    Integer integer = new Integer(columnIndex);
                    // getColumnIndex returns -1 when the column is absent; any negative index
                    // becomes null, so getString is skipped.
                    if (integer.intValue() < 0)
                        integer = null;
                    if (integer != null)
                        displayName = cursor.getString(integer.intValue());
                }
                // A null cursor, an empty result or an absent column all yield the empty string,
                // never null.
                return displayName == null ? "" : displayName;
            } finally {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Throwable thrown) {
            // Any exception, checked or not, is rethrown unchanged and unwrapped, because
            // invokeSuspend cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
