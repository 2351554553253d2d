package unnamed

import androidx.room.coroutines.createFlow
import dagger.hilt.internal.GeneratedComponentManager
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.system_user_dictionary.database.SystemUserDictionaryEntry
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The system user dictionary as built for the conversion engine (UserDictionaryActionJob): the
 * app's DictionaryBuilder writes the entries (score as cost) as a dictionary's reading trie, word
 * trie and tokens, which ConversionEngine reads beside the bundled dictionaries.
 */
data class SystemUserDictionaryBuild(val builtCount: Int)

/** Where the built dictionary's files are. */
fun builtDictionaryDir(context: android.content.Context): File = File(context.filesDir, "system_user_dictionary")

private val SystemUserDictionaryViewModel.builtFile: File
    get() = File(builtDictionaryDir(context), "token.dat")

/** Builds the dictionary from every entry; with no entries the built one is removed. Blocks. */
fun SystemUserDictionaryViewModel.buildDictionary(): SystemUserDictionaryBuild {
    val entries = performBlocking(repository.userDictionaryDao.database, true, false, AllEntriesQuery(8))
    if (entries.isEmpty()) {
        deleteBuiltDictionary()
    } else {
        // a token's part-of-speech index is left id * ids + right id of the pos table in use (ids x ids rows)
        val provider = ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponentImpl).dictionaryRepositoryProvider.get() as DictionaryProvider
        val ids = kotlin.math.sqrt(provider.getLeftTable(DictionaryKey.SYSTEM_TOKEN).leftIds.size.toDouble()).toInt()
        DictionaryBuilder.writeDictionary(entries.map { DictionaryBuilder.Entry(it.yomi, it.tango, it.leftId, it.rightId, it.score) }, ids, builtDictionaryDir(context))
    }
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
fun SystemUserDictionaryViewModel.deleteBuiltDictionary(): Boolean = builtDictionaryDir(context).deleteRecursively()
