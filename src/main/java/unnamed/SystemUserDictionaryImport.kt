package unnamed

import android.net.Uri
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.obvino.markdownhelperkeyboard.system_user_dictionary.database.SystemUserDictionaryEntry
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** The app's own zipped export was read back: count entries stored. */
data class ImportSuccess(val count: Int?) : DictionaryStats()

/** A text dictionary from elsewhere: the entries added and the ones already there that it overwrote. */
data class ExternalImportResult(val added: Int, val overwritten: Int) : DictionaryStats()

/**
 * The export's file: one line an entry (yomi, tango, score, leftId, rightId, tab-separated), zipped
 * as system_user_dictionary.tsv. Plain text with tabs or commas is read too; missing numbers are 0.
 */
object SystemUserDictionaryTsv {
    fun encode(entries: List<SystemUserDictionaryEntry>): String =
        entries.joinToString("") { "${it.yomi}\t${it.tango}\t${it.score}\t${it.leftId}\t${it.rightId}\n" }

    /** One item a non-blank, non-comment line: the entry, or null when yomi or tango is missing. */
    fun decode(text: String): List<SystemUserDictionaryEntry?> =
        text.lines().filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
            val fields = line.split(if ('\t' in line) '\t' else ',').map { it.trim() }
            val number = { i: Int -> fields.getOrNull(i)?.toIntOrNull() ?: 0 }
            if (fields.size < 2 || fields[0].isEmpty() || fields[1].isEmpty()) null
            else SystemUserDictionaryEntry(0, fields[0], fields[1], number(2), number(3), number(4), 0L, 0L)
        }

    fun write(out: OutputStream, text: String): Boolean {
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("system_user_dictionary.tsv"))
            zip.write(text.toByteArray(Charsets.UTF_8))
            zip.closeEntry()
        }
        return true
    }

    /** The text of the first entry when bytes are a zip, else null. */
    fun unzip(bytes: ByteArray): String? {
        if (bytes.size < 2 || bytes[0] != 'P'.code.toByte() || bytes[1] != 'K'.code.toByte()) return null
        return ZipInputStream(bytes.inputStream()).use { zip -> zip.nextEntry?.let { zip.readBytes().toString(Charsets.UTF_8) } }
    }
}

/** Every system user dictionary entry, in id order (kind 8 of the first commit's query blocks). */
class AllEntriesQuery(@Suppress("UNUSED_PARAMETER") kind: Int) : (SQLiteConnection) -> List<SystemUserDictionaryEntry> {
    override fun invoke(connection: SQLiteConnection): List<SystemUserDictionaryEntry> =
        connection.prepare("SELECT id, yomi, tango, score, leftId, rightId, createdAt, updatedAt FROM system_user_dictionary_entry ORDER BY id").use { s ->
            val list = ArrayList<SystemUserDictionaryEntry>()
            while (s.step()) {
                list.add(SystemUserDictionaryEntry(s.getLong(0).toInt(), s.getText(1), s.getText(2), s.getLong(3).toInt(),
                        s.getLong(4).toInt(), s.getLong(5).toInt(), s.getLong(6), s.getLong(7)))
            }
            list
        }
}

/** The lines of the file at uri and whether it was the zipped export; null when it can't be opened. */
private fun SystemUserDictionaryViewModel.read(uri: Uri): Pair<List<SystemUserDictionaryEntry?>, Boolean>? {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
    val zipped = SystemUserDictionaryTsv.unzip(bytes)
    return SystemUserDictionaryTsv.decode(zipped ?: bytes.toString(Charsets.UTF_8)) to (zipped != null)
}

/**
 * Stores entries in one transaction, after clearing the table when mode is REPLACE_ALL. An entry with
 * the same yomi, tango and context ids gets the new score. Returns the counts added and overwritten.
 */
private suspend fun SystemUserDictionaryViewModel.store(entries: List<SystemUserDictionaryEntry>, mode: ImportResultCallback): Pair<Int, Int> =
    performSuspending(repository.userDictionaryDao.database, false, true) { connection ->
        if (mode == ImportResultCallback.REPLACE_ALL) connection.prepare("DELETE FROM system_user_dictionary_entry").use { it.step() }
        var added = 0
        var overwritten = 0
        val now = System.currentTimeMillis()
        for (entry in entries) {
            connection.prepare("UPDATE system_user_dictionary_entry SET score = ?, updatedAt = ? WHERE yomi = ? AND tango = ? AND leftId = ? AND rightId = ?").use {
                it.bindLong(1, entry.score.toLong()); it.bindLong(2, now); it.bindText(3, entry.yomi); it.bindText(4, entry.tango)
                it.bindLong(5, entry.leftId.toLong()); it.bindLong(6, entry.rightId.toLong()); it.step()
            }
            val changed = connection.prepare("SELECT changes()").use { it.step(); it.getLong(0) }
            if (changed > 0) { overwritten++; continue }
            connection.prepare("INSERT INTO system_user_dictionary_entry (yomi, tango, score, leftId, rightId, createdAt, updatedAt) VALUES (?, ?, ?, ?, ?, ?, ?)").use {
                it.bindText(1, entry.yomi); it.bindText(2, entry.tango); it.bindLong(3, entry.score.toLong())
                it.bindLong(4, entry.leftId.toLong()); it.bindLong(5, entry.rightId.toLong()); it.bindLong(6, now); it.bindLong(7, now); it.step()
            }
            added++
        }
        added to overwritten
    }

/** Imports one file: the zipped export gives ImportSuccess, a text dictionary ExternalImportResult. */
suspend fun SystemUserDictionaryViewModel.importFrom(uri: Uri, mode: ImportResultCallback): DictionaryStats =
    try {
        val (lines, zipped) = read(uri) ?: return ImportFailure.INSTANCE
        val (added, overwritten) = store(lines.filterNotNull(), mode)
        if (zipped) ImportSuccess(added + overwritten) else ExternalImportResult(added, overwritten)
    } catch (e: Exception) {
        ImportFailure.INSTANCE
    }

/** Imports a set of files together; a file that can't be opened counts as no lines. */
suspend fun SystemUserDictionaryViewModel.importSet(uris: Set<Uri>, mode: ImportResultCallback): DictionaryStats =
    try {
        val lines = uris.flatMap { read(it)?.first.orEmpty() }
        val entries = lines.filterNotNull()
        val (added, overwritten) = store(entries, mode)
        InternalDictionaryStats(added + overwritten, lines.size - entries.size, uris.size)
    } catch (e: Exception) {
        ImportFailure.INSTANCE
    }
