/*
 * Continuation for the repository's suspending insert: it records the resumed result and label,
 * then resumes by calling insert again with itself and a null word.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserWordContinuation extends ContinuationImpl {

    public final WordRepository repository;
    public Object result;
    public int label;
    /**
     * Holds a word across the suspension; nothing in this class assigns it.
     */
    public UserWord userWord;

    public UserWordContinuation(WordRepository wordRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = wordRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        WordRepository wordRepository = this.repository;
        return wordRepository.insert(null, this);
    }
}
