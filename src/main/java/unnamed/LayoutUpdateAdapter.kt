/*
 * Room update adapter for custom keyboard layouts: createQuery supplies the UPDATE statement, and
 * bind fills its twelve placeholders from one CustomKeyboardLayout, eleven SET values followed by
 * the layoutId again as the WHERE key. The placeholder order in bind must follow the column order
 * in the query text.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout

/** Updates a keyboard_layouts row by its layoutId, with the columns that the insert writes. */
class LayoutUpdateAdapter(val owner: KeyboardLayoutLoader4) : EntityDeleteOrUpdateAdapter<CustomKeyboardLayout>() {
    /**
     * With OR ABORT, a constraint violation undoes only this statement and raises an error, rather
     * than replacing or skipping the row.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `keyboard_layouts` SET `layoutId` = ?,`name` = ?,`columnCount` = ?,`rowCount` = ?,`isRomaji` = ?,`isDirectMode` = ?,`createdAt` = ?,`sortOrder` = ?,`stableId` = ?,`isFlexiblePlacementLayout` = ?,`usageMode` = ? WHERE `layoutId` = ?"

    override fun bind(statement: SQLiteStatement, entity: CustomKeyboardLayout) {
        statement.bindLong(1, entity.layoutId)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.columnCount.toLong())
        statement.bindLong(4, entity.rowCount.toLong())
        // Booleans are stored as 1 or 0 integers.
        statement.bindLong(5, if (entity.isRomaji) 1L else 0L)
        statement.bindLong(6, if (entity.isDirectMode) 1L else 0L)
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.sortOrder.toLong())
        statement.bindText(9, entity.stableId)
        statement.bindLong(10, if (entity.isFlexiblePlacementLayout) 1L else 0L)
        // usageMode is written as its enum constant's name, so renaming a constant changes the
        // text stored here.
        statement.bindText(11, entity.usageMode.name)
        // Index 12 is the WHERE key; binding the same layoutId as index 1 leaves the key
        // unchanged.
        statement.bindLong(12, entity.layoutId)
    }
}
