/*
 * Runs one of three user-dictionary actions on the fragment's viewModel, chosen by kind, as a
 * coroutine block. Kind 0 builds the dictionary, and any kind other than 0 or 1 deletes the built
 * one. Both do their work on Dispatchers.IO, then refresh the fragment's dictionary state,
 * invalidate the options menu and show a short toast. Kind 1 only clears entries, in the calling
 * context, with no refresh or toast.
 */
package unnamed

import android.widget.Toast
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserDictionaryActionJob(
    private val kind: Int,
    private val fragment: SystemUserDictionaryBuilderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            0 -> {
                val importer = fragment.viewModel
                val result = withContext(Dispatchers.IO) {
                    importer.buildDictionary()
                }
                // The fragment must still be attached when the IO work returns, because
                // requireActivity and requireContext throw IllegalStateException otherwise.
                fragment.refreshDictionaryState()
                fragment.requireActivity().invalidateOptionsMenu()
                Toast.makeText(
                    fragment.requireContext(),
                    if (result.builtCount == 0) {
                        fragment.getString(R.string.system_user_dictionary_cleared)
                    } else {
                        fragment.getString(R.string.system_user_dictionary_build_success, result.builtCount)
                    },
                    Toast.LENGTH_SHORT
                ).show()
            }
            1 -> {
                val importer = fragment.viewModel
                // No dispatcher switch happens here, unlike the other two kinds.
                importer.clearEntries()
            }
            else -> {
                val importer = fragment.viewModel
                val deleted = withContext(Dispatchers.IO) {
                    importer.deleteBuiltDictionary()
                }
                fragment.refreshDictionaryState()
                fragment.requireActivity().invalidateOptionsMenu()
                Toast.makeText(
                    fragment.requireContext(),
                    if (deleted) {
                        // The resource id goes straight to makeText, because neither message takes
                        // a format argument.
                        R.string.system_user_dictionary_cleared
                    } else {
                        R.string.system_user_dictionary_delete_built_failed
                    },
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
