package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The floating-mode entries of the service, oldest first. */
class FloatingModeStack {
    private val entries = CopyOnWriteArrayList<Boolean>()

    /** A copy of the entries, which later changes leave as it is. */
    fun snapshot(): List<Boolean> = entries.toList()
}
