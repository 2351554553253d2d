/*
 * Holds two fixed integer codes as public compile-time constants for use elsewhere.
 */
package com.obvino.markdownhelperkeyboard.dictionary_override.internal.constants;

public final class DictionaryOverrideConstants {

    public static final int CODE_PRIMARY = 481604212;

    public static final int CODE_SECONDARY = -276144132;
}
