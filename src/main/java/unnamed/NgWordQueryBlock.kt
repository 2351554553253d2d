package unnamed

import androidx.sqlite.SQLiteConnection
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord

/** Reads every NG word (ng_word) in id order, for the query flow that the input method service watches (kind 0). */
class NgWordQueryBlock(
    @Suppress("UNUSED_PARAMETER") dao: NgWordDao,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (SQLiteConnection) -> List<NgWord> {
    override fun invoke(connection: SQLiteConnection): List<NgWord> =
        connection.prepare("SELECT id, yomi, tango, matchMode FROM ng_word ORDER BY id").use {
            val words = ArrayList<NgWord>()
            while (it.step()) {
                words.add(NgWord(it.getLong(0).toInt(), it.getText(1), it.getText(2), NgWord.MatchMode.fromValue(it.getText(3))))
            }
            words
        }
}
