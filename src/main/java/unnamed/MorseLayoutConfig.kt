package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * The side keys of the morse keyboard: rows of command keys and where they stand. The default is
 * one row of backspace, space and enter below the signal keys.
 */
data class MorseLayoutConfig(
    @JvmField val rows: List<List<MorseSymbol>> = listOf(listOf(MorseSymbol.BACKSPACE, MorseSymbol.SPACE, MorseSymbol.ENTER)),
    @JvmField val location: MorseSideLocation = MorseSideLocation.BOTTOM
) {
    /** The same layout, given the way the side location dialog builds it; onTop follows from location. */
    constructor(keyGroups: List<List<MorseSymbol>>, onTop: Boolean, location: MorseSideLocation) : this(keyGroups, location)

    /** The rows, as the side location dialog reads them. */
    @JvmField val keyGroups: List<List<MorseSymbol>> = rows
    /** The side location, as the placement dialog reads it. */
    @JvmField val controlPlacement: MorseSideLocation = location

    /** The layout as JSON, in the form parse reads. */
    fun toJson(): String {
        val obj = JSONObject()
        obj.put("rows", JSONArray(rows.map { row -> JSONArray(row.map { it.name }) }))
        obj.put("location", location.name)
        return obj.toString()
    }

    companion object {
        /** The same side location with other rows. */
        @JvmStatic
        fun withRows(config: MorseLayoutConfig, rows: List<List<MorseSymbol>>): MorseLayoutConfig = config.copy(rows = rows)


        /**
         * Reads a layout stored as {"rows": [["BACKSPACE", "SPACE"], ...], "location": "BOTTOM"}.
         * An unknown key or location name throws.
         */
        @JvmStatic
        fun parse(json: String): MorseLayoutConfig {
            val obj = JSONObject(json)
            val rowsJson = obj.getJSONArray("rows")
            val rows = (0 until rowsJson.length()).map { i ->
                val row = rowsJson.getJSONArray(i)
                (0 until row.length()).map { j -> MorseSymbol.valueOf(row.getString(j)) }
            }
            return MorseLayoutConfig(rows, MorseSideLocation.valueOf(obj.getString("location")))
        }
    }
}
