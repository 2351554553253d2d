package unnamed

import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The delete-key flick targets screen's view model: the targets of
 * delete_key_flick_delete_targets in sortOrder. Its store loads them into state and saves state
 * back as the whole table.
 */
class AppSettingsViewModel(@JvmField val readingRepository: ReadingRepository) : StateOwner() {
    private val targets = MutableStateFlow<List<DeleteKeyFlickTarget>>(emptyList())
    val state: StateFlow<List<DeleteKeyFlickTarget>> get() = targets

    override val store: StateOwner.Store = object : StateOwner.Store {
        override suspend fun load() {
            targets.value = performSuspending(readingRepository.readingDao.database, true, false) { connection ->
                connection.prepare("SELECT symbol FROM delete_key_flick_delete_targets ORDER BY sortOrder").use { statement ->
                    val list = ArrayList<DeleteKeyFlickTarget>()
                    while (statement.step()) list.add(DeleteKeyFlickTarget(statement.getText(0)))
                    list
                }
            }
        }

        override suspend fun save() {
            val list = targets.value
            performSuspending(readingRepository.readingDao.database, false, true) { connection ->
                connection.prepare("DELETE FROM delete_key_flick_delete_targets").use { it.step() }
                connection.prepare("INSERT INTO delete_key_flick_delete_targets (symbol, sortOrder) VALUES (?, ?)").use { statement ->
                    list.forEachIndexed { index, target ->
                        statement.bindText(1, target.value)
                        statement.bindLong(2, index.toLong())
                        statement.step()
                        statement.reset()
                    }
                }
            }
        }
    }

    init {
        // The targets are read once when the screen's view model is created.
        viewModelScope.launch { store.load() }
    }

    /** Shows the given targets and stores them as the whole table. */
    fun updateTargets(list: List<DeleteKeyFlickTarget>) {
        targets.value = list
        viewModelScope.launch { store.save() }
    }

    /** The screen keeps no value under a key: every lookup finds nothing. */
    override val repository: StateOwner.Repository = object : StateOwner.Repository {
        override suspend fun load(key: StateKey, name: String): Any? = null
    }
}
