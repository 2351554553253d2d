package unnamed

/**
 * How far a saved candidate order applies. EXACT_INPUT matches only the same input text; LEXICAL
 * also applies wherever the same reading is converted. Stored by name, and an unknown stored name
 * reads back as EXACT_INPUT.
 */
enum class CandidateOrderScope {
    EXACT_INPUT,
    LEXICAL
}
