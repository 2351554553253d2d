/*
 * Suspending helpers run the import and export steps of the keyboard settings screens: reading
 * files through the content resolver, handing data to repositories, view models or Room off the
 * main thread, and reporting the outcome with toasts. The small @PublishedApi functions each wrap
 * one step, such as collecting a channel, storing an int result, completing a deferred from a
 * block, or observing and writing special-key overrides. The fragment-side functions show progress
 * or refresh state around the work. Wherever they catch failures, they rethrow
 * CancellationException so the caller's scope still stops.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import com.emysti.edou.R
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyboardInputMode
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment
import java.io.InputStreamReader
import java.util.concurrent.Executor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

/**
 * Collection ends only when the channel is closed; each received element goes to the
 * StepperCollector built from the stepper and this scope.
 */
@PublishedApi
internal suspend fun CoroutineScope.runImportCase0(request: ReceiveChannel<Any?>, stepper: StepperState) =
        request.receiveAsFlow().collect(StepperCollector(stepper, this))

@PublishedApi
internal suspend fun (suspend () -> Int).runImportCase1(result: IntHolder) {
    // If the lambda throws, the exception propagates and result.value keeps its previous value.
    result.value = invoke()
}

@PublishedApi
internal suspend fun CoroutineScope.runImportCase2(host: MainBlockHost, block: suspend CoroutineScope.() -> Unit) {
    // Captured because `this` inside withContext is the new scope; host gets the caller's scope,
    // not the Main-dispatcher one.
    val outerScope = this
    // Main.immediate runs the block without a re-dispatch when the caller is already on the main
    // thread.
    withContext(Dispatchers.Main.immediate) { host.runOnMain(outerScope, block) }
}

@PublishedApi
internal suspend fun CoroutineScope.runCompletionCase4(target: CompletableDeferred<Any?>, block: suspend CoroutineScope.() -> Any?) {
    // runCatching also catches CancellationException, so a cancelled block completes target
    // exceptionally with that cancellation instead of rethrowing it.
    val result = runCatching { block() }
    val error = result.exceptionOrNull()
    if (error == null) {
        // On success getOrNull returns the block's own value, which may itself be null.
        target.complete(result.getOrNull())
    } else {
        target.completeExceptionally(error)
    }
}

@PublishedApi
internal suspend fun SettingHomeFragment.runSettingsCase5(context: Context, store: Executor) {
    // execute only hands the task over; this function returns without waiting for applySettings to
    // run.
    store.execute { applySettings(context) }
}

@PublishedApi
internal suspend fun CoroutineScope.runRequestCase6(request: ImportRequest, block: suspend (RequestScope) -> Unit) {
    block(RequestScope(this, request))
}

@PublishedApi
internal suspend fun KeyboardSettingsRepository.runSpecialKeyPlacementCase7(name: String, mode: KeyboardInputMode) {
    val overrides = store
    // Both override tables are observed and combined per layout name and input mode
    val placementDao = overrides.placementOverrides
    // createFlow re-queries and emits whenever the named table changes; the query runs outside a
    // transaction.
    val placements = createFlow(
            placementDao.database,
            false,
            arrayOf("sumire_special_key_placement_overrides"),
            OverrideQuery(8, name, mode.name)
    )
    val actionDao = overrides.actionOverrides
    val actions = createFlow(
            actionDao.database,
            false,
            arrayOf("sumire_special_key_action_overrides"),
            OverrideQuery(7, name, mode.name)
    )
    // combine emits its first pair only after both flows have emitted, then a new pair whenever
    // either table changes; collection keeps suspending while those flows stay open.
    combine(placements, actions) { placementOverrides, actionOverrides -> placementOverrides to actionOverrides }
            .collect(SpecialKeyOverrideCollector(this, name, mode, 3))
}

@PublishedApi
internal suspend fun KeyboardSettingsRepository.runSpecialKeyPlacementCase8(layout: KeyboardLayout, layoutKey: SpecialKeyLayoutKey) {
    val overrides = store
    // Only special keys with a non-blank keyId become entities; a layout holding three such keys,
    // one with a null id, yields two entities.
    val entities = layout.items
            .filterIsInstance<KeyItem>()
            .filter { specialKey ->
                specialKey.keyData.isSpecialKey &&
                        specialKey.keyData.keyId.let { keyId -> keyId != null && !keyId.isBlank() }
            }
            .map { specialKey ->
                val placement = specialKey.placement
                // Each entity stores the key's placement in row, column and span units, keyed by
                // layout name, input-mode name and keyId.
                SpecialKeyPlacementOverrideEntity(
                        layoutKey.layoutName,
                        layoutKey.inputMode.name,
                        specialKey.keyData.keyId.orEmpty(),
                        placement.rowUnits,
                        placement.columnUnits,
                        placement.rowSpanUnits,
                        placement.columnSpanUnits,
                        System.currentTimeMillis()
                )
            }
    val placementDao = overrides.placementOverrides
    // Runs the upsert as a writable transaction, so all entities are written together or not at
    // all.
    performSuspending(placementDao.database, false, true, PlacementUpsert(placementDao, entities, 2))
}

internal suspend fun RomajiMapFragment.runRomajiImport(uri: Uri) {
    // The progress bar is hidden in finally on every path, including the silent early return when
    // openInputStream gives null.
    progressBar.visibility = View.VISIBLE
    try {
        val targetString = requireContext().contentResolver.openInputStream(uri)?.use { stream ->
            InputStreamReader(stream, Charsets.UTF_8).readText()
        } ?: return
        val imported = parseRomajiMaps(targetString)
        if (imported.isEmpty()) {
            ImportLog.warn(uri, targetString.take(300))
            // Thrown so the generic catch below logs the error and shows the failure toast.
            throw IllegalArgumentException("No valid romaji maps in import file")
        }
        repository.insertMaps(imported)
        ImportLog.info(uri, imported.size)
        Toast.makeText(context, imported.size.toString() + getString(R.string.import_text_string), Toast.LENGTH_SHORT).show()
    } catch (e: CancellationException) {
        // Rethrown so a cancelled import is not logged or shown as a failed import.
        throw e
    } catch (e: Exception) {
        ImportLog.error(uri)
        Toast.makeText(context, getString(R.string.fail_to_import_string), Toast.LENGTH_LONG).show()
    } finally {
        progressBar.visibility = View.GONE
    }
}

internal suspend fun SystemUserDictionaryBuilderFragment.runSystemUserDictionaryImport(
        uri: Uri,
        callback: ImportResultCallback) {
    val model = viewModel
    // Only importFrom runs on the IO dispatcher; the branches below run back on the caller's
    // context, where the UI calls are made.
    when (val result = withContext(Dispatchers.IO) { model.importFrom(uri, callback) }) {
        is ImportSuccess -> {
            refreshDictionaryState()
            requireActivity().invalidateOptionsMenu()
            // A null count falls back to the success message without a number.
            val message = result.count?.let { count ->
                getString(R.string.system_user_dictionary_import_success_with_count, count)
            } ?: getString(R.string.system_user_dictionary_import_success)
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        is ExternalImportResult -> {
            // With added 0 and overwritten 5, the no-entries message is shown with the 5.
            val message = if (result.added > 0) {
                getString(
                    R.string.system_user_dictionary_import_external_success,
                    result.added,
                    result.overwritten
                )
            } else {
                getString(R.string.system_user_dictionary_import_external_no_entries,
                    result.overwritten)
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        is InternalDictionaryStats -> {
            val message = getString(
                R.string.system_user_dictionary_import_internal_success,
                result.importedEntries,
                result.skippedEntries
            )
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        // Matches the singleton failure result by equality.
        ImportFailure.INSTANCE -> {
            Toast.makeText(
                requireContext(),
                R.string.system_user_dictionary_import_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

internal suspend fun SystemUserDictionaryBuilderFragment.runSystemUserDictionaryInternalImport(
        uris: LinkedHashSet<Uri>,
        callback: ImportResultCallback) {
    val model = viewModel
    // Only InternalDictionaryStats counts as success; any other result shows the generic failure
    // toast.
    when (val result = withContext(Dispatchers.IO) { model.importSet(uris, callback) }) {
        is InternalDictionaryStats -> {
            val message = getString(
                R.string.system_user_dictionary_import_internal_success,
                result.importedEntries,
                result.skippedEntries
            )
            Toast.makeText(
                requireContext(),
                message, Toast.LENGTH_SHORT
            ).show()
        }

        else -> {
            Toast.makeText(
                requireContext(),
                R.string.system_user_dictionary_import_failed, Toast.LENGTH_SHORT
            ).show()
        }
    }
}

@PublishedApi
internal suspend fun SystemUserDictionaryViewModel.runExportCase11(uri: Uri): Boolean {
    // Stays false when the stream cannot be opened or any step throws.
    var exported = false
    try {
        val serializer = entrySerializer
        // Reads every entry as a read-only query outside a transaction.
        val entries = performSuspending(repository.userDictionaryDao.database, true, false, AllEntriesQuery(8))
        val csvText = serializer.encode(entries)
        // use closes the output stream even if write throws; a null stream leaves written null.
        val written = context.contentResolver.openOutputStream(uri)?.use { fileWriter.write(it, csvText) }
        if (written != null) {
            exported = written
        }
    } catch (e: Exception) {
        // Any failure while exporting is reported as false
    }
    return exported
}

internal suspend fun TextMacroFragment.runTextMacroImport(plan: TextMacroImportPlan) {
    // runCatching would also swallow cancellation from withContext, so onFailure rethrows it;
    // other errors go to showImportError.
    runCatching {
        withContext(Dispatchers.IO) { importPlan(plan) }
    }.onSuccess {
        Toast.makeText(requireContext(), R.string.text_macro_import_success, Toast.LENGTH_SHORT).show()
    }.onFailure { if (it is CancellationException) throw it else showImportError(it) }
}
