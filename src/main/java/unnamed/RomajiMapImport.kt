package unnamed

import android.net.Uri
import android.util.Log
import androidx.room.util.performSuspending
import com.google.gson.JsonParser
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity

/**
 * The romaji maps of an import file: a JSON array of objects with a "name" and a "mapData" in the
 * layout that TaggedHolder.parseReadings reads. Each becomes a new, inactive, deletable map; one
 * without a name or entries is dropped, and text that is no such array gives none.
 */
fun parseRomajiMaps(text: String): List<RomajiMapEntity> {
    val array = runCatching { JsonParser.parseString(text).asJsonArray }.getOrNull() ?: return emptyList()
    return array.mapNotNull { element ->
        val json = element as? com.google.gson.JsonObject ?: return@mapNotNull null
        val name = json.get("name")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val map = json.get("mapData")?.let { TaggedHolder.parseReadings(if (it.isJsonPrimitive) it.asString else it.toString()) }.orEmpty()
        if (name.isBlank() || map.isEmpty()) null else RomajiMapEntity(0, name, map, false, true)
    }
}

/** Adds the maps to romaji_maps in one transaction. */
suspend fun RomajiRepository.insertMaps(maps: List<RomajiMapEntity>) {
    val coordinator = StorageCoordinator(dao.provider)
    performSuspending(dao.provider, false, true) { connection -> coordinator.insertAdapter.insert(connection, maps) }
}

/** The log lines of a romaji map import. */
object ImportLog {
    private const val TAG = "RomajiMapImport"

    fun warn(uri: Uri, head: String) {
        Log.w(TAG, "No romaji maps in $uri: $head")
    }

    fun info(uri: Uri, count: Int) {
        Log.i(TAG, "Imported $count romaji maps from $uri")
    }

    fun error(uri: Uri) {
        Log.e(TAG, "Failed to import romaji maps from $uri")
    }
}
