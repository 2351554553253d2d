/*
 * Writes a romaji map's flag to storage. Both functions pass the entity's id and the given flag to
 * MapWriteAction inside a writable Room call, and differ only in MapWriteAction's final argument.
 */
package unnamed

import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapDetailFragment

internal suspend fun updateRomajiMapEnabled(
    romajiMapDetailFragment: RomajiMapDetailFragment,
    romajiMapEntity: RomajiMapEntity,
    enabled: Boolean
) {
    val repository: RomajiRepository = romajiMapDetailFragment.repository
    val id = romajiMapEntity.id
    // Room's performSuspending with isReadOnly false and inTransaction true runs the write as one
    // transaction on the DAO's provider.
    performSuspending(repository.dao.provider, false, true, MapWriteAction(enabled, id, 1))
}

internal suspend fun setRomajiMapDisabled(
    romajiMapDetailFragment: RomajiMapDetailFragment,
    romajiMapEntity: RomajiMapEntity,
    enabled: Boolean
) {
    val repository: RomajiRepository = romajiMapDetailFragment.repository
    val id = romajiMapEntity.id
    // Same write path, with the flag passed through unchanged.
    performSuspending(repository.dao.provider, false, true, MapWriteAction(enabled, id, 2))
}
