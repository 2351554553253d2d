/*
 * Screen for picking, previewing and applying a local font. Pick opens the document picker for any
 * MIME type, and the result goes to DispatchCallback kind 5. Apply and Discard run finishPick,
 * which starts a ModelStateUpdater job on the view model's scope. LocalFontSettingsLoader runs
 * when the view is created. render copies a LocalFontState onto the views and enables Apply and
 * Discard only while a preview font is present and nothing is loading.
 */
package com.obvino.markdownhelperkeyboard.local_font

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import kotlinx.coroutines.launch
import unnamed.DispatchCallback
import unnamed.ErrorCode
import unnamed.ErrorMappingViewModel
import unnamed.FontCache
import unnamed.LocalFontSettingsLoader
import unnamed.LocalFontState
import unnamed.ModelStateUpdater

/**
 * The local font screen: picks a font file (DispatchCallback kind 5 takes the result), shows the
 * picked font on a sample text, and applies or discards it.
 */
class LocalFontSettingsFragment : Fragment(R.layout.fragment_local_font) {

    /**
     * Lazy so requireActivity is called only once the fragment is attached; the host must be
     * MainActivity and its provider must yield a FontCache. The factory runs only when no stored
     * instance exists yet.
     */
    private val viewModel: ErrorMappingViewModel by lazy {
        val cache = (requireActivity() as MainActivity).localFontRepositoryProvider.get() as FontCache
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ErrorMappingViewModel(cache) as T
        })[ErrorMappingViewModel::class.java]
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is created; OpenDocument hands the callback a null Uri when the user
     * cancels.
     */
    @Suppress("UNCHECKED_CAST")
    private val pickFont = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
        DispatchCallback(this, 5.toByte()) as ActivityResultCallback<android.net.Uri?>
    )

    fun fontViewModel(): ErrorMappingViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.find<View>(R.id.local_font_pick).setOnClickListener { pickFont.launch(arrayOf("*/*")) }
        view.find<View>(R.id.local_font_apply).setOnClickListener { finishPick(true) }
        view.find<View>(R.id.local_font_discard).setOnClickListener { finishPick(false) }
        // Tied to the view lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { LocalFontSettingsLoader(this@LocalFontSettingsFragment).loadOnStart() }
    }

    /** Applies or discards the picked font as the newest request (ModelStateUpdater). */
    private fun finishPick(apply: Boolean) {
        val model = viewModel
        // A tap before any font is picked does nothing.
        val request = model.currentJob ?: return
        if (!apply) {
            // Discard clears the current job up front, so a second Discard returns at the line
            // above.
            model.currentJob = null
        }
        // Each press bumps requestId and cancels the previous pending job, so after two quick taps
        // only the second runs; the updater is given the new id.
        val requestId = model.requestId + 1
        model.requestId = requestId
        model.pendingRequest?.cancel(null)
        val updater = ModelStateUpdater(model, request, requestId)
        // Runs in viewModelScope, so the work outlives view recreation and ends with the view
        // model.
        model.pendingRequest = model.viewModelScope.launch {
            if (apply) updater.loadRequest() else updater.finishRequest()
        }
    }

    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)

    fun render(state: LocalFontState) {
        val view = view ?: return
        val sample = view.find<TextView>(R.id.local_font_sample)
        sample.text = state.previewText ?: getString(R.string.local_font_sample)
        // The preview font comes first, then the repository's current typeface, then the system
        // default.
        sample.typeface = state.progress ?: viewModel.repository.state.value.typeface ?: Typeface.DEFAULT
        view.find<TextView>(R.id.local_font_name).text = state.progressLabel ?: getString(R.string.local_font_none)
        view.find<View>(R.id.local_font_progress).visibility = if (state.loading) View.VISIBLE else View.GONE
        // Apply and Discard need a previewed font that has finished loading.
        val picked = state.progress != null && !state.loading
        view.find<View>(R.id.local_font_apply).isEnabled = picked
        view.find<View>(R.id.local_font_discard).isEnabled = picked
        view.find<TextView>(R.id.local_font_error).text = when (state.error) {
            ErrorCode.INVALID -> getString(R.string.local_font_error_invalid)
            ErrorCode.UNSUPPORTED -> getString(R.string.local_font_error_unsupported)
            ErrorCode.TOO_LARGE -> getString(R.string.local_font_error_too_large)
            ErrorCode.STORAGE -> getString(R.string.local_font_error_storage)
            // With no error code, a failed restore still shows a message; otherwise the error text
            // is cleared.
            null -> if (state.restoreFailed) getString(R.string.local_font_restore_failed) else ""
        }
    }
}
