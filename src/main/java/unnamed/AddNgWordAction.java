package unnamed;

import androidx.room.util.DBUtil;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that the NG word popup launches: stores the reading and word with their match mode
 * as a new ng_word row (id 0 lets the table pick one).
 */
public final class AddNgWordAction implements Function2 {
    public final IMEService service;
    public final String yomi;
    public final String tango;
    public final NgWord.MatchMode matchMode;

    public AddNgWordAction(IMEService service, String yomi, String tango, NgWord.MatchMode matchMode, Continuation continuation) {
        this.service = service;
        this.yomi = yomi;
        this.tango = tango;
        this.matchMode = matchMode;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NgWord word = new NgWord(0, this.yomi, this.tango, this.matchMode);
        // Written in a transaction, through the repository's ng_word insert (OR REPLACE; NgWordAction kind 0).
        return DBUtil.performSuspending(this.service.ngWordRepository.dao.database, false, true, new NgWordAction(this.service.ngWordRepository, word, (byte) 0), (Continuation) continuation);
    }
}
