/*
 * Runs a settings backup export or import between a preference fragment and a document Uri. run()
 * picks the direction from mode, and each path does its file and repository work on the IO
 * dispatcher before reporting through fragment.showMessage. Import also reloads the font on the
 * main thread, resets PreferenceStore and recreates the activity. Cancellation is rethrown, so a
 * cancelled coroutine shows no message.
 */
package unnamed

import android.net.Uri
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupTask(
    private val fragment: CommonPreferenceFragment,
    private val uri: Uri,
    private val mode: Byte  // 0 = export, 1 = import
) {

    suspend fun run() {
        when (mode) {
            // Only 0 exports; any other byte value, not just 1, imports.
            0.toByte() -> exportBackup()
            else -> importBackup()
        }
    }

    private suspend fun exportBackup() {
        try {
            val repository = fragment.settingsBackupRepository
            val backup = withContext(Dispatchers.IO) {
                repository.exportToJson()
            }
            withContext(Dispatchers.IO) {
                fragment.writeBackup(uri, backup)
            }
            fragment.showMessage("Backup exported")
        } catch (ce: CancellationException) {
            throw ce  // NEVER catch, NEVER show toast
        } catch (e: Exception) {
            // A null e.message is printed by the template as the text null.
            val msg = "Export failed: ${e.message}"
            fragment.showMessage(msg)
        }
    }

    private suspend fun importBackup() {
        try {
            val json = withContext(Dispatchers.IO) {
                fragment.readJsonFromUri(uri)
            }
            val repository = fragment.settingsBackupRepository
            withContext(Dispatchers.IO) {
                repository.importFromJson(json)
            }
            withContext(Dispatchers.Main) {
                fragment.reloadFont()
            }
            // Clearing and reloading run only after importFromJson has returned without throwing.
            PreferenceStore.clearCache()
            PreferenceStore.reload()

            fragment.showMessage("Backup imported")

            // This is reached only if every earlier step succeeded; any exception skips it and the
            // current activity stays.
            fragment.requireActivity().recreate()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            val msg = "Import failed: ${e.message}"
            fragment.showMessage(msg)
        }
    }
}
