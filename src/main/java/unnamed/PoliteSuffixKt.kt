@file:JvmName("PoliteSuffixKt")

package unnamed

/** Sentence endings that are appended as they are, without conversion. */
val politeSuffixes = setOf(
    "です", "ですね", "ですよ", "ですか", "でした", "でしたね",
    "ます", "ますね", "ますよ", "ますか", "ました", "ましたね"
)

/**
 * Iterates through prefix-word pairs, converting the text before each prefix.
 */
suspend fun convertWithSuffixes(
    text: String,
    prefixesAndWords: List<PrefixWordMatcher>,
    converter: suspend (inputText: String, reading: String?) -> String?
): String? {
    // Matches keep the order of prefixesAndWords, and each match's prefix length marks where its
    // word starts in text.
    val matches = prefixesAndWords.filter { it.matchesWordAfterPrefix(text) }
    // Null, not the unchanged text, tells the caller that no prefix matched.
    if (matches.isEmpty()) return null

    val resultBuilder = StringBuilder()
    var lastIndex = 0

    for (match in matches) {
        val textSlice = text.substring(lastIndex, match.prefix.length)
        if (textSlice.isNotEmpty()) {
            // A leading "きょうわ" is converted as "きょうは" with "今日は" as the hint.
            val isKyouWa = lastIndex == 0 && textSlice == "きょうわ"
            val textToConvert = if (isKyouWa) "きょうは" else textSlice
            val readingToConvert = if (isKyouWa) "今日は" else null

            // When the converter gives null, the slice is kept as typed.
            val convertedSlice = converter(textToConvert, readingToConvert) ?: textSlice
            resultBuilder.append(convertedSlice)
        }
        resultBuilder.append(match.word.text)
        // A prefix of length 4 and a word of length 2 move lastIndex to 6.
        lastIndex = match.prefix.length + match.word.text.length
    }

    val remainingText = text.substring(lastIndex)
    if (remainingText.isNotEmpty()) {
        // Only a tail that is exactly one of politeSuffixes skips the converter.
        if (remainingText in politeSuffixes) {
            resultBuilder.append(remainingText)
        } else {
            resultBuilder.append(converter(remainingText, null) ?: remainingText)
        }
    }
    return resultBuilder.toString()
}
