/*
 * Packs eight coroutine bodies into one suspend-lambda class, with kind choosing the body and
 * target holding the object it works on. invoke asks create for a fresh instance bound to the new
 * continuation and runs invokeSuspend on it. Each body passes the incoming result to
 * ViewHelpers.throwIfFailed before its work. The bodies show a share-failure toast, page
 * dictionary rows, send stored deletions to an API, fetch commerce or image data, clear an import
 * cache, test a value for null, or publish a macro result.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class SuspendActionLambda extends SuspendLambdaBase implements Function2 {
    public final byte kind;
    public Object target;

    /**
     * Kind 6 instances get their target later, in create, from the value passed to the lambda.
     */
    public SuspendActionLambda(int arity, Continuation continuation) {
        super(arity, continuation);
        this.kind = 6;
    }

    public SuspendActionLambda(byte kind, Continuation completion, Object target) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Copies kind and target onto the new continuation. Kind 6 instead casts the argument to
        // ResultUtils, so a value of another type throws ClassCastException. Any other kind
        // becomes 7.
        switch (this.kind) {
            case 0:
                return new SuspendActionLambda((byte) 0, continuation, this.target);
            case 1:
                return new SuspendActionLambda((byte) 1, continuation, this.target);
            case 2:
                return new SuspendActionLambda((byte) 2, continuation, this.target);
            case 3:
                return new SuspendActionLambda((byte) 3, continuation, this.target);
            case 4:
                return new SuspendActionLambda((byte) 4, continuation, this.target);
            case 5:
                return new SuspendActionLambda((byte) 5, continuation, this.target);
            case 6: {
                final SuspendActionLambda suspendActionLambda = new SuspendActionLambda(2, continuation);
                suspendActionLambda.target = (ResultUtils) o;
                return suspendActionLambda;
            }
            default:
                return new SuspendActionLambda((byte) 7, continuation, this.target);
        }
    }

    /**
     * Every call runs on a fresh instance from create, so concurrent runs share no state. Kinds 0
     * and 2 and the default drop invokeSuspend's result and return Unit.INSTANCE; the others pass it
     * through.
     */
    @Override
    public final Object invoke(final Object receiver, final Object completion) {
        switch (this.kind) {
            case 0: {
                final SuspendActionLambda suspendActionLambda = (SuspendActionLambda) this.create(receiver, (Continuation) completion);
                final Unit instance = Unit.INSTANCE;
                suspendActionLambda.invokeSuspend(instance);
                return instance;
            }
            case 1:
                return ((SuspendActionLambda) this.create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2: {
                final SuspendActionLambda suspendActionLambda2 = (SuspendActionLambda) this.create(receiver, (Continuation) completion);
                final Unit instance2 = Unit.INSTANCE;
                suspendActionLambda2.invokeSuspend(instance2);
                return instance2;
            }
            case 3:
                return ((SuspendActionLambda) this.create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SuspendActionLambda) this.create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SuspendActionLambda) this.create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendActionLambda) this.create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default: {
                final SuspendActionLambda suspendActionLambda3 = (SuspendActionLambda) this.create(receiver, (Continuation) completion);
                final Unit instance3 = Unit.INSTANCE;
                suspendActionLambda3.invokeSuspend(instance3);
                return instance3;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.kind) {
            case 0: {
                ViewHelpers.throwIfFailed(result);
                final ClipboardHistoryFragment clipboardHistoryFragment = (ClipboardHistoryFragment) this.target;
                final Unit instance = Unit.INSTANCE;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(clipboardHistoryFragment.requireContext(), clipboardHistoryFragment.getString(R.string.failed_share), 0).show();
                return instance;
            }
            case 1: {
                final TextCursor textCursor = (TextCursor) this.target;
                // The iterator lives on the TextCursor, so each run resumes where the previous
                // page stopped instead of starting over.
                final Iterator iterator = textCursor.iterator;
                ViewHelpers.throwIfFailed(result);
                final ArrayList list = new ArrayList<Object>(100);
                while (list.size() < 100) {
                    // ensureActive throws CancellationException once the job is cancelled, so a
                    // long scan stops between rows.
                    JobKt.ensureActive(this.getContext());
                    final CoroutineContext context = this.getContext();
                    final String text = textCursor.text;
                    // An empty query accepts every row; otherwise a row passes when its normalized
                    // reading or word contains the query.
                    DictionaryBrowserRow row;
                    // Skip rows whose reading and word both miss the query
                    do {
                        JobKt.ensureActive(context);
                        if (!iterator.hasNext()) {
                            row = null;
                            break;
                        }
                        row = (DictionaryBrowserRow) iterator.next();
                    } while (text.length() != 0
                            && !StringUtils.contains(RoundingUtils.normalize(row.reading), text, false)
                            && !StringUtils.contains(RoundingUtils.normalize(row.word), text, false));
                    if (row == null) {
                        break;
                    }
                    list.add(row);
                }
                JobKt.ensureActive(this.getContext());
                boolean b;
                // The has-more flag is true only when a full page of 100 was taken and rows
                // remain. Those remaining rows are not checked against the query, so the next page
                // can still be empty.
                if (list.size() == 100 && iterator.hasNext()) {
                    b = true;
                }
                else {
                    b = false;
                }
                return new DictionaryBrowserPage(list, b);
            }
            case 2: {
                ViewHelpers.throwIfFailed(result);
                final EdouLabActivity edouLabActivity = (EdouLabActivity) this.target;
                final MultiRoleAdapter multiRoleAdapter = new MultiRoleAdapter(edouLabActivity);
                final Object secondary = multiRoleAdapter.second;
                final Iterator iterator2 = ((SharedPreferences) secondary).getAll().entrySet().iterator();
                while (iterator2.hasNext()) {
                    final Map.Entry<String, ?> entry = (Map.Entry<String, ?>) iterator2.next();
                    final String s = entry.getKey();
                    // The request for a key is sent before the key is removed with a synchronous
                    // commit. If sendRequest throws, that key and any not yet reached stay stored
                    // for a later run.
                    multiRoleAdapter.sendRequest("DELETE", StringFormatter.concat("/v1/learning/batches/", s), null, String.valueOf(entry.getValue()));
                    ((SharedPreferences) secondary).edit().remove(s).commit();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ViewHelpers.throwIfFailed(result);
                return ((EdouApiClient) ((EdouMembershipActivity) this.target).lazyHolder.getValue()).sendRequest("v1/commerce", null);
            }
            case 4:
                ViewHelpers.throwIfFailed(result);
                return ((GemmaMediaPanel) this.target).imageSource.fetch(null);
            case 5: {
                final DictionaryImporter dictionaryImporter = (DictionaryImporter) this.target;
                ViewHelpers.throwIfFailed(result);
                // Returns true once the cache file is gone and state is reset. Any Exception in
                // either step yields false, and if the deletion threw, state is not reset.
                boolean success = true;
                try {
                    final CacheFileHolder cacheHolder = dictionaryImporter.cacheHolder;
                    if (cacheHolder.getFile().exists()) {
                        FileIo.deleteRecursively(cacheHolder.getFile());
                    }
                    dictionaryImporter.state.update(dictionaryImporter.initialState);
                } catch (Exception e) {
                    success = false;
                }
                return success;
            }
            case 6: {
                final ResultUtils resultUtils = (ResultUtils) this.target;
                ViewHelpers.throwIfFailed(result);
                // Boxed Boolean that is true when create received a non-null ResultUtils.
                return resultUtils != null;
            }
            // compareAndSet from null means only the first run to get here publishes a result;
            // later runs leave the existing one in place.
            default: {
                ViewHelpers.throwIfFailed(result);
                ((TextMacroViewModel) this.target).resultState.compareAndSet(null, new ResultUtils(Unit.INSTANCE));
                return Unit.INSTANCE;
            }
        }
    }
}
