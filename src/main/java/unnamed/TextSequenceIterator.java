/*
 * Two iterator behaviors share one class, chosen by kind in the constructor. Kind 0 returns
 * TextSource's first to fourth fields by position while state is below source.size(), then passes
 * every further call to an iterator built lazily by DispatchLambda. Kind 1 generates values: the
 * first from the walker's source function, each later one by applying its option function to the
 * previous value. A null value ends the sequence. hasNext and next both read state, which advance
 * updates, and remove always throws.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

/** Iterates either a TextSource's values or the values produced by a FileWalkIterable. */
public final class TextSequenceIterator implements Iterator, KMappedMarker {
    public final Object source;
    /**
     * Kind 0: count of indexed values already returned. Kind 1: -2 before the first value, -1
     * after a value was handed out, 1 when current holds an unread value, 0 once the sequence
     * ended.
     */
    public int state;
    public final byte kind;
    /**
     * Holds the Lazy iterator in kind 0 and the latest generated value in kind 1.
     */
    public Object current;


    public TextSequenceIterator(TextSource source) {
        kind = 0;
        this.source = source;
        // With NONE, the lazy iterator is created without synchronization, and only once the
        // indexed fields run out and hasNext or next asks for it.
        this.current = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DispatchLambda(source, (byte) 13));
    }

    public  TextSequenceIterator(FileWalkIterable walker) {
        kind = 1;
        this.source = walker;
        this.state = -2;
    }


    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0:
                return state < ((TextSource) source).size() || ((Iterator) ((Lazy) current).getValue()).hasNext();
            default:
                // advance runs only when no value is pending, so repeated hasNext calls do not
                // skip values.
                if (state < 0) {
                    advance();
                }
                return state == 1;
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 0:
                if (this.state < ((TextSource) source).size()) {
                    int index = state;
                    state = index + 1;
                    // Positions 3 and beyond all read fourth. A null field goes to
                    // ErrorReporter.reportError, and null is returned if that call returns.
                    switch (index) {
                        case 0:
                            String first = ((TextSource) source).first;
                            if (first == null) {
                                ErrorReporter.reportError("Required value was null.");
                                return null;
                            }
                            return first;
                        case 1:
                            String second = ((TextSource) source).second;
                            if (second == null) {
                                ErrorReporter.reportError("Required value was null.");
                                return null;
                            }
                            return second;
                        case 2:
                            String third = ((TextSource) source).third;
                            if (third != null) {
                                return third;
                            }
                            ErrorReporter.reportError("Required value was null.");
                            return null;
                        default:
                            String fourth = ((TextSource) source).fourth;
                            if (fourth != null) {
                                return fourth;
                            }
                            ErrorReporter.reportError("Required value was null.");
                            return null;

                    }

                }
               return (String) ((Iterator) ((Lazy) current).getValue()).next();
            default:
                if (this.state < 0) {
                    advance();
                }
                Object result = null;
                // State 0 means the sequence is exhausted. Otherwise the pending value is
                // returned, and state -1 makes the next call generate the following one. Example:
                // seed "a", with option mapping "a" to "b" and "b" to null, yields "a" and "b",
                // then hasNext is false.
                if (state == 0) {
                    ErrorReporter.throwNoSuchElement();
                } else {
                     result = current;
                    state = -1;
                }
                return result;
        }
    }

    @Override
    public void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

        }
    }

    public void advance() {
        Object value;
        // State -2 selects the seed function. A null result sets state 0, which ends iteration.
        if (state == -2) {
            value = ((Function0) ((FileWalkIterable) source).source).invoke();
        } else {
            value = ((Function1) ((FileWalkIterable) source).option).invoke(current);
        }
        current = value;
        state = value == null ? 0 : 1;
    }
}
