package com.obvino.markdownhelperkeyboard.text_macro.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.emysti.edou.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DialogClickListener
import unnamed.DispatchingTextWatcher
import unnamed.HiltFragmentBase3
import unnamed.ReceiverActionFunction
import unnamed.RenderContext
import unnamed.TextMacro
import unnamed.TextMacroImportPlan
import unnamed.TextMacroUpdateTask
import unnamed.exportTextMacro
import unnamed.importTextMacros

/** The text macros: every macro, narrowed by the search text, each with its enabled switch; a tapped row opens the macro in the editor. Export, import, delete all or reload them. */
class TextMacroFragment : HiltFragmentBase3(11.toByte()) {

    val viewModel: RenderContext by lazy { ViewModelProvider(this).get(RenderContext::class.java) }

    private var macros: List<TextMacro> = emptyList()
    private var rows: LinearLayout? = null

    // The export file is the JSON array of readMacroName; its MIME type and name are a guess.
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) viewLifecycleOwner.lifecycleScope.launch { exportTextMacro(uri) }
    }
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewLifecycleOwner.lifecycleScope.launch { importTextMacros(this@TextMacroFragment, uri) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val search = TextInputEditText(context)
        search.setSingleLine(true)
        search.addTextChangedListener(DispatchingTextWatcher(this, 17))
        root.addView(search)
        val buttons = LinearLayout(context)
        // Add opens the editor without a macro id, for a new macro.
        buttons.addView(MaterialButton(context).apply { setText(R.string.add_string); setOnClickListener { findNavController().navigate(R.id.textMacroEditorFragment) } })
        buttons.addView(MaterialButton(context).apply { setText(R.string.export_title); setOnClickListener { exportLauncher.launch("text_macros.json") } })
        buttons.addView(MaterialButton(context).apply { setText(R.string.import_title); setOnClickListener { importLauncher.launch(arrayOf("application/json")) } })
        // Delete-all asks first, as the other list screens do; its positive button is DialogClickListener kind 13 (TextMacroTask).
        buttons.addView(MaterialButton(context).apply { setText(R.string.text_macro_delete_all); setOnClickListener {
            MaterialAlertDialogBuilder(context).setTitle(R.string.text_macro_delete_all).setPositiveButton(R.string.delete_string, DialogClickListener(this@TextMacroFragment, 13.toByte())).setNegativeButton(R.string.cancel_string, null).show()
        } })
        // Reload is ReceiverActionFunction's default branch, a reference to this screen's reload (the referenced name is a guess).
        val reload = ReceiverActionFunction(0, this, TextMacroFragment::class.java, "reloadMacros", "reloadMacros()V", 0, 25.toByte())
        buttons.addView(MaterialButton(context).apply { setText(R.string.text_macro_reload); setOnClickListener { reload.invoke() } })
        root.addView(buttons)
        val scroll = ScrollView(context)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        scroll.addView(list)
        root.addView(scroll, LinearLayout.LayoutParams(-1, 0, 1f))
        rows = list
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchQuery.collect { applySearchQuery() }
        }
        reloadMacros()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rows = null
    }

    /** Reads the macros again off the main thread and shows them. */
    fun reloadMacros() {
        viewLifecycleOwner.lifecycleScope.launch {
            macros = withContext(Dispatchers.IO) { viewModel.repository.getAll() }
            applySearchQuery()
        }
    }

    /** Shows the macros whose name, reading or body holds the trimmed search text, in any case (as loadTextMacros' LIKE query). */
    private fun applySearchQuery() {
        val list = rows ?: return
        val query = viewModel.searchQuery.value.trim()
        list.removeAllViews()
        for (macro in macros) {
            if (!macro.name.contains(query, true) && macro.reading?.contains(query, true) != true && !macro.body.contains(query, true)) continue
            val row = LinearLayout(list.context)
            val label = TextView(list.context)
            label.text = if (macro.reading.isNullOrEmpty()) macro.name else macro.name + "  " + macro.reading
            row.addView(label, LinearLayout.LayoutParams(0, -2, 1f))
            val enabled = Switch(list.context)
            enabled.isChecked = macro.enabled
            enabled.setOnCheckedChangeListener { _, checked ->
                viewLifecycleOwner.lifecycleScope.launch { TextMacroUpdateTask(this@TextMacroFragment, macro, checked, null).invoke(this) }
            }
            row.addView(enabled)
            // The editor's view model reads the macro to edit from the "macroId" argument.
            row.setOnClickListener { findNavController().navigate(R.id.textMacroEditorFragment, bundleOf("macroId" to macro.id)) }
            list.addView(row)
        }
    }

    /** Stores the plan's macros (TextMacro); blocks, so it runs on Dispatchers.IO. */
    @Suppress("UNCHECKED_CAST")
    fun importPlan(plan: TextMacroImportPlan) {
        viewModel.repository.importMacros(plan.entries as List<TextMacro>)
        // The list is read again on the main thread, as after delete-all (TextMacroTask).
        view?.post { reloadMacros() }
    }

    /** The macros as the export file holds them: a JSON array of name, reading, body and enabled. Blocks, so it runs on Dispatchers.IO. */
    fun readMacroName(): String {
        val array = JSONArray()
        for (macro in viewModel.repository.getAll()) {
            array.put(JSONObject().put("name", macro.name).put("reading", macro.reading ?: JSONObject.NULL).put("body", macro.body).put("enabled", macro.enabled))
        }
        return array.toString()
    }

    /** Writes the export text to the file at uri; blocks. */
    fun writeTextMacros(uri: Uri, text: String) {
        val out = requireContext().contentResolver.openOutputStream(uri, "wt") ?: throw java.io.FileNotFoundException(uri.toString())
        out.use { it.write(text.toByteArray(Charsets.UTF_8)) }
    }

    fun reportError(error: Throwable) = showImportError(error)

    fun showImportError(error: Throwable) {
        Toast.makeText(requireContext(), getString(R.string.text_macro_operation_failed, error.localizedMessage ?: error.toString()), Toast.LENGTH_SHORT).show()
    }
}
