package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.system_user_dictionary.database.SystemUserDictionaryEntry
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The system user dictionary as built for the conversion engine (UserDictionaryActionJob). The
 * engine's own dictionary build is not rebuilt (its lattice search is a stand-in, see
 * ConversionEngine): the built form is the entries' export text in one file.
 */
data class SystemUserDictionaryBuild(val builtCount: Int)

private val SystemUserDictionaryViewModel.builtFile: File
    get() = File(context.filesDir, "system_user_dictionary_built.tsv")

/** Builds the dictionary from every entry; with no entries the built one is removed. Blocks. */
fun SystemUserDictionaryViewModel.buildDictionary(): SystemUserDictionaryBuild {
    val entries = performBlocking(repository.userDictionaryDao.database, true, false, AllEntriesQuery(8))
    if (entries.isEmpty()) deleteBuiltDictionary() else builtFile.writeText(SystemUserDictionaryTsv.encode(entries))
    return SystemUserDictionaryBuild(entries.size)
}

/** Every entry (AllEntriesQuery), read again whenever the table changes: the builder screen's list. */
fun SystemUserDictionaryViewModel.entries(): Flow<List<SystemUserDictionaryEntry>> =
    createFlow(repository.userDictionaryDao.database, false, arrayOf("system_user_dictionary_entry"), AllEntriesQuery(8))

/** Removes every pending entry. */
suspend fun SystemUserDictionaryViewModel.clearEntries() {
    performSuspending(repository.userDictionaryDao.database, false, true) { connection ->
        connection.prepare("DELETE FROM system_user_dictionary_entry").use { it.step() }
    }
}

/** Whether a built dictionary is there: the builder menu's delete item shows only then. */
fun SystemUserDictionaryViewModel.isDictionaryBuilt(): Boolean = builtFile.exists()

/** Removes the built dictionary; true when none is left. */
fun SystemUserDictionaryViewModel.deleteBuiltDictionary(): Boolean = !builtFile.exists() || builtFile.delete()
