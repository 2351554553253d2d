package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity

/**
 * Writes romaji_maps rows for StorageCoordinator, the map data as the JSON that its converter
 * writes. An id of 0 lets the table pick one.
 */
class DaoInsertAdapter(val owner: StorageCoordinator, val kind: Byte) : EntityInsertAdapter<RomajiMapEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `romaji_maps` (`id`,`name`,`mapData`,`isActive`,`isDeletable`,`autoSokuon`,`autoN`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: RomajiMapEntity) {
        bindRomajiMap(owner, statement, entity)
    }
}

/** Binds the seven romaji_maps columns in table order, as the insert and the update list them. */
internal fun bindRomajiMap(owner: StorageCoordinator, statement: SQLiteStatement, entity: RomajiMapEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.name)
    statement.bindText(3, owner.converter.toJson(entity.mapData))
    statement.bindLong(4, if (entity.isActive) 1L else 0L)
    statement.bindLong(5, if (entity.isDeletable) 1L else 0L)
    statement.bindLong(6, if (entity.autoSokuon) 1L else 0L)
    statement.bindLong(7, if (entity.autoN) 1L else 0L)
}
