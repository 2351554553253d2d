package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.RepeatOnLifecycleKt;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Compares an old and a new list for a diff: the sizes of both lists, whether two positions hold
 * the same item and the same contents, and the change payload between them. The static methods
 * are helpers for coroutines, lists and dialogs.
 */
public abstract class Coroutines {

    /** The change payload between an old and a new position. */
    public abstract Object k(int oldPosition, int newPosition);

    /** The size of the old list. */
    public abstract int w();

    /** The size of the new list. */
    public abstract int v();

    /** Whether the two positions hold the same contents. */
    public abstract boolean b(int oldPosition, int newPosition);

    /** Whether the two positions hold the same item. */
    public abstract boolean c(int oldPosition, int newPosition);

    /**
     * The list's last element; an empty list throws NoSuchElementException.
     */
    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    /**
     * The custom view that the dialog shows as its content.
     */
    public static View getContentLayout(MaterialDialog dialog) {
        return DialogCustomViewExtKt.getCustomView(dialog);
    }

    /**
     * The saved state of the view model made with the given extras, restored from its owner's
     * saved-state registry.
     */
    public static SavedStateHandle contextOf(CreationExtras extras) {
        extras.getClass();
        return SavedStateHandleSupport.createSavedStateHandle(extras);
    }

    /**
     * The context holding the elements of both, the second's winning for a shared key.
     */
    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    /**
     * Runs block each time the owner's lifecycle reaches STARTED, cancels it when the lifecycle
     * falls below, and returns once the lifecycle is destroyed.
     */
    public static Object repeatWhileStarted(LifecycleOwner owner, Function2 block, Continuation continuation) {
        return RepeatOnLifecycleKt.repeatOnLifecycle(owner, Lifecycle.State.STARTED, block, continuation);
    }
}
