/*
 * Saves the local state of a suspended ConverterHolder.importLayouts call so that it can resume.
 * The public fields carry loop variables across a pause: the iterator, the current importable and
 * layout, three text values, several lists and index counters. On resume, invokeSuspend records
 * the result, sets the resume flag and calls importLayouts again with this object.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.ImportableKeyboardLayout;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportLayoutContinuation extends ContinuationImpl {
    public int sixthIndex;
    public Object result;
    public int label;
    public List sourceList;
    public ImportTarget importTarget;
    public Object pendingValue;
    public List resultList;
    public Iterator iterator;
    public ImportableKeyboardLayout importable;
    public String firstText;
    public String secondText;
    public String thirdText;
    public List workList;
    public CustomKeyboardLayout layout;
    public List extraList;
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    public int fourthIndex;
    public int fifthIndex;
    /**
     * Target of every resume call.
     */
    public final ConverterHolder owner;

    public ImportLayoutContinuation(final ConverterHolder owner, final ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Flags the continuation as resumed so the suspend function continues from its saved label.
        this.label |= 0x80000000;
        // Passes null for the first argument and hands back whatever importLayouts returns.
        return this.owner.importLayouts(null, this);
    }
}
