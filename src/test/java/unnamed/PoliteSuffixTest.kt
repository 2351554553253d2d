/*
 * Checks convertWithSuffixes against a converter that records each call and knows only two
 * readings. Each test can then check both the joined output and the exact slices, with their
 * second argument, that were handed to it.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Converting the text around the picked words: the slices between them, the kyou-wa rule and polite endings. */
class PoliteSuffixTest {
    private val calls = mutableListOf<Pair<String, String?>>()
    /**
     * Records every call before answering, and answers null for any text outside its two map
     * entries.
     */
    private val converter: suspend (String, String?) -> String? = { text, reading ->
        calls.add(text to reading)
        mapOf("きょうは" to "今日は", "てんきだ" to "天気だ")[text]
    }

    @Test
    fun convertsSlicesAroundPickedWords() = runBlocking {
        val pick = listOf(PrefixWordMatcher("きょうわ", Candidate3("いい")))
        assertEquals("今日はいい天気だ", convertWithSuffixes("きょうわいいてんきだ", pick, converter))
        // Only the first slice is expected to arrive with a non-null second argument.
        assertEquals(listOf("きょうは" to "今日は", "てんきだ" to null), calls)
    }

    @Test
    fun politeEndingIsKeptAndUnknownSliceStaysAsTyped() = runBlocking {
        val pick = listOf(PrefixWordMatcher("あした", Candidate3("は")))
        assertEquals("あしたはです", convertWithSuffixes("あしたはです", pick, converter))
        // です never reaches the converter, and the null answer for あした leaves that slice as typed.
        assertEquals(listOf("あした" to null), calls)
        assertNull(convertWithSuffixes("あさって", pick, converter))
    }
}
