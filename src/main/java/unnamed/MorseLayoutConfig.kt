package unnamed

import org.json.JSONObject

/**
 * The side keys of the morse keyboard: rows of command keys and where they stand. The default is
 * one row of backspace, space and enter below the signal keys.
 */
data class MorseLayoutConfig(
    @JvmField val rows: List<List<MorseSymbol>> = listOf(listOf(MorseSymbol.BACKSPACE, MorseSymbol.SPACE, MorseSymbol.ENTER)),
    @JvmField val location: MorseSideLocation = MorseSideLocation.BOTTOM
) {
    companion object {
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
