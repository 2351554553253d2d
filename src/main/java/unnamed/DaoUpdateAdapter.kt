/*
 * Binds an entity's seven columns as the insert does, then its id again to select the row to
 * overwrite.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity

/** Updates a romaji_maps row by its id for StorageCoordinator. */
class DaoUpdateAdapter(val owner: StorageCoordinator) : EntityDeleteOrUpdateAdapter<RomajiMapEntity>() {
    override fun createQuery(): String =
        "UPDATE OR ABORT `romaji_maps` SET `id` = ?,`name` = ?,`mapData` = ?,`isActive` = ?,`isDeletable` = ?,`autoSokuon` = ?,`autoN` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: RomajiMapEntity) {
        bindRomajiMap(owner, statement, entity)
        // Parameter 8 is the WHERE id, so the SET id at 1 rewrites the same key.
        statement.bindLong(8, entity.id)
    }
}
