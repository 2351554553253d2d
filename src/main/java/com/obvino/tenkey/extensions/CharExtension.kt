package com.obvino.tenkey.extensions

import unnamed.KanaDirection
import unnamed.KanaKey
import unnamed.KanaKeyTables

/**
 * Tapping a ten-key key again cycles the last character through the key's kana in the order
 * centre, left, up, right, down: this is the character after the receiver when [typed] is on the
 * same key, or null when it is not (the typed character is then appended).
 */
fun Char.getNextInputChar(typed: Char): Char? {
    val last = KanaKeyTables.keyByKana[this] as KanaKey? ?: return null
    val key = KanaKeyTables.keyByKana[typed] as KanaKey? ?: return null
    if (last.group != key.group) return null
    val directions = KanaDirection.entries
    val next = directions[(last.dir.ordinal + 1) % directions.size]
    return (KanaKeyTables.kanaByGroup[last.group] as Map<*, *>?)?.get(next) as Char?
}
