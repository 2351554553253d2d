package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/**
 * The custom keyboard layout repository (graph id 70): the rows of keyboard_layouts through the
 * layout DAO and the key DAO (whose tables follow a layout's rows by ON DELETE CASCADE).
 */
class ConverterHolder(
    @JvmField val keyboardDao: DispatcherHolder,
    @JvmField val keyDao: KeyboardLayoutLoader4,
) {
    /** Every layout in sortOrder, read again whenever keyboard_layouts changes. */
    fun observeEntries(): Flow<List<CustomKeyboardLayout>> =
        createFlow(keyboardDao.database, false, arrayOf("keyboard_layouts")) { connection -> readLayouts(connection) }

    /** Every layout in sortOrder, for callers that pass their own continuation. */
    fun loadLayouts(continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { performSuspending(keyboardDao.database, true, false) { connection -> readLayouts(connection) } }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun deleteLayout(layoutId: Long) {
        performSuspending(keyboardDao.database, false, true) { connection ->
            connection.prepare("DELETE FROM keyboard_layouts WHERE layoutId = ?").use { statement ->
                statement.bindLong(1, layoutId)
                statement.step()
            }
        }
    }

    private fun readLayouts(connection: SQLiteConnection): List<CustomKeyboardLayout> =
        connection.prepare(
            "SELECT layoutId, name, columnCount, rowCount, isRomaji, isDirectMode, createdAt, sortOrder, stableId, isFlexiblePlacementLayout, usageMode FROM keyboard_layouts ORDER BY sortOrder"
        ).use { statement ->
            val layouts = ArrayList<CustomKeyboardLayout>()
            while (statement.step()) {
                layouts.add(
                    CustomKeyboardLayout(
                        statement.getLong(0), statement.getText(1), statement.getLong(2).toInt(), statement.getLong(3).toInt(),
                        statement.getLong(4) != 0L, statement.getLong(5) != 0L, statement.getLong(6), statement.getLong(7).toInt(),
                        statement.getText(8), statement.getLong(9) != 0L,
                        KeyboardLayoutLoader4.parseUsageMode(statement.getText(10))!!,
                    )
                )
            }
            layouts
        }
}
