package unnamed

import androidx.sqlite.SQLiteConnection
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate

/**
 * The write behind the dictionary editor's template add (updateEntryTask): stores the template,
 * a new row for id 0.
 */
class TemplateInsertBlock(
    private val dao: UserTemplateDao,
    private val template: UserTemplate,
    private val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        MultiEntityInsertionAdapter(dao, 24.toByte()).insert(connection, template)
    }
}
