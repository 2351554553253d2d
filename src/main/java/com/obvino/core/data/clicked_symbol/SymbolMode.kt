package com.obvino.core.data.clicked_symbol

/** The tabs of the symbol keyboard; name() is stored with each clicked symbol. */
enum class SymbolMode {
    EMOJI,
    EMOTICON,
    SYMBOL,
    CLIPBOARD
}
