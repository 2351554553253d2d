package unnamed

import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment

internal class ShortcutSettingCoroutine(
    private val kind: Byte,
    private val fragment: ShortcutSettingFragment,
) {
    suspend fun run(): Unit {
        // kind selects the job: 0 collects the shortcut items, 1 collects the key symbols, and any
        // other value takes the input-mode path.
        when (kind.toInt()) {
            0 -> {
                val count = fragment.getViewModel().shortcutState
                val collector = ShortcutCollector(fragment, 0)
                // collect suspends this coroutine for as long as the flow keeps emitting.
                count.items.collect(collector)
            }

            1 -> {
                val keySymbols = fragment.getViewModel().keySymbols
                val collector = ShortcutCollector(fragment, 1)
                keySymbols.collect(collector)
            }

            else -> {
                val inputMode = fragment.B()
                val collector = ShortcutAction(27, null, fragment)
                dw2.v(inputMode, collector)
            }
        }
    }
}
