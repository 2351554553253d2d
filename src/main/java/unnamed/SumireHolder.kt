package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The view model of the Sumire special key action editor: the state the screen shows. */
class SumireHolder : ViewModel() {
    val state = MutableStateFlow(SumireState())

    /** Where the directions' actions are saved; the screen hands in the app's store. */
    lateinit var repository: KeyboardOverrideStore
}
