package unnamed

import androidx.sqlite.SQLiteConnection
import com.obvino.custom_keyboard.data.KeyboardInputMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** The layout type and input mode whose special-key placements are saved (runSpecialKeyPlacementCase8). */
data class SpecialKeyLayoutKey(val layoutName: String, val inputMode: KeyboardInputMode)

/**
 * The special-key overrides of one layout type and input mode: kind 7 the action overrides
 * (SumireSpecialKeyActionOverride), kind 8 the placement overrides (SpecialKeyPlacementOverrideEntity).
 */
class OverrideQuery(private val kind: Int, private val layoutType: String, private val inputMode: String) :
        (SQLiteConnection) -> List<Any> {
    override fun invoke(connection: SQLiteConnection): List<Any> {
        val sql = if (kind == 7) {
            "SELECT layout_type, input_mode, key_id, direction, override_type, action_string, input_text, updated_at FROM sumire_special_key_action_overrides WHERE layout_type = ? AND input_mode = ?"
        } else {
            "SELECT layout_type, input_mode, key_id, row_units, column_units, row_span_units, column_span_units, updated_at FROM sumire_special_key_placement_overrides WHERE layout_type = ? AND input_mode = ?"
        }
        return connection.prepare(sql).use { s ->
            s.bindText(1, layoutType)
            s.bindText(2, inputMode)
            val rows = ArrayList<Any>()
            while (s.step()) {
                rows.add(if (kind == 7) {
                    SumireSpecialKeyActionOverride(s.getText(0), s.getText(1), s.getText(2), s.getText(3), s.getText(4),
                            if (s.isNull(5)) null else s.getText(5), if (s.isNull(6)) null else s.getText(6), s.getLong(7))
                } else {
                    SpecialKeyPlacementOverrideEntity(s.getText(0), s.getText(1), s.getText(2), s.getLong(3).toInt(),
                            s.getLong(4).toInt(), s.getLong(5).toInt(), s.getLong(6).toInt(), s.getLong(7))
                })
            }
            rows
        }
    }
}

/** Writes the placements, replacing a stored one of the same layout type, input mode and key (kind 2). */
class PlacementUpsert(
        @Suppress("UNUSED_PARAMETER") dao: LayoutTransactionHolder,
        private val entities: List<SpecialKeyPlacementOverrideEntity>,
        @Suppress("UNUSED_PARAMETER") kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        for (e in entities) {
            connection.prepare("INSERT OR REPLACE INTO sumire_special_key_placement_overrides (layout_type, input_mode, key_id, row_units, column_units, row_span_units, column_span_units, updated_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?)").use {
                it.bindText(1, e.layoutType); it.bindText(2, e.inputMode); it.bindText(3, e.keyId)
                it.bindLong(4, e.rowUnits.toLong()); it.bindLong(5, e.columnUnits.toLong())
                it.bindLong(6, e.rowSpanUnits.toLong()); it.bindLong(7, e.columnSpanUnits.toLong())
                it.bindLong(8, e.updatedAt); it.step()
            }
        }
    }
}

/**
 * Takes each (placements, actions) pair of one layout type and input mode into the editor's state,
 * while that pair is still the one chosen (kind 3). The state holds the actions only.
 */
class SpecialKeyOverrideCollector(
        private val editor: KeyboardSettingsRepository,
        private val name: String,
        private val mode: KeyboardInputMode,
        @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<Pair<List<Any>, List<Any>>> {
    override suspend fun emit(value: Pair<List<Any>, List<Any>>) {
        val actions = value.second.filterIsInstance<SumireSpecialKeyActionOverride>()
        editor.state.update { if (it.name == name && it.mode == mode) it.copy(actions = actions) else it }
    }
}
