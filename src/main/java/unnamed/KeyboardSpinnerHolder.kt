package unnamed

import android.widget.ArrayAdapter
import android.widget.Spinner
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout

/** A spinner that offers the custom keyboard layouts: items holds them, refresh shows their names. */
class KeyboardSpinnerHolder(val spinner: Spinner) {
    var items: List<CustomKeyboardLayout> = emptyList()

    fun refresh() {
        val adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_item, items.map { it.name })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }
}
