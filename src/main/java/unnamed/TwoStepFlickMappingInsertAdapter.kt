/*
 * Room insert adapter for two-step flick mappings. createQuery supplies the SQL, and bind fills
 * its four parameters from one TwoStepFlickMapping, storing both directions as text produced by
 * owner's flickConverter.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepFlickMapping

/** Writes two_step_flick_mappings rows for KeyboardLayoutLoader4; a row with the same key and directions is replaced. */
class TwoStepFlickMappingInsertAdapter(val owner: KeyboardLayoutLoader4) : EntityInsertAdapter<TwoStepFlickMapping>() {
    /**
     * The placeholders are bound by position in bind, in the column order listed here.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `two_step_flick_mappings` (`ownerKeyId`,`firstDirection`,`secondDirection`,`output`) VALUES (?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: TwoStepFlickMapping) {
        statement.bindLong(1, entity.ownerKeyId)
        // !! throws if the converter gives null for a direction, so the row is not written.
        statement.bindText(2, owner.flickConverter.fromTfbiFlickDirection(entity.firstDirection)!!)
        statement.bindText(3, owner.flickConverter.fromTfbiFlickDirection(entity.secondDirection)!!)
        statement.bindText(4, entity.output)
    }
}
