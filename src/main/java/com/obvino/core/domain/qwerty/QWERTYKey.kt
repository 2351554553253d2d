package com.obvino.core.domain.qwerty

/**
 * The keys of the QWERTY keyboard. resourceName is the key's view id in qwerty_layout; char is
 * what a character key types (letters in lower case), or null for a command key.
 */
enum class QWERTYKey(val resourceName: String, val char: Char?) {
    QWERTYKey1("key_1", '1'),
    QWERTYKey2("key_2", '2'),
    QWERTYKey3("key_3", '3'),
    QWERTYKey4("key_4", '4'),
    QWERTYKey5("key_5", '5'),
    QWERTYKey6("key_6", '6'),
    QWERTYKey7("key_7", '7'),
    QWERTYKey8("key_8", '8'),
    QWERTYKey9("key_9", '9'),
    QWERTYKey0("key_0", '0'),
    QWERTYKeyQ("key_q", 'q'),
    QWERTYKeyW("key_w", 'w'),
    QWERTYKeyE("key_e", 'e'),
    QWERTYKeyR("key_r", 'r'),
    QWERTYKeyT("key_t", 't'),
    QWERTYKeyY("key_y", 'y'),
    QWERTYKeyU("key_u", 'u'),
    QWERTYKeyI("key_i", 'i'),
    QWERTYKeyO("key_o", 'o'),
    QWERTYKeyP("key_p", 'p'),
    QWERTYKeyA("key_a", 'a'),
    QWERTYKeyS("key_s", 's'),
    QWERTYKeyD("key_d", 'd'),
    QWERTYKeyF("key_f", 'f'),
    QWERTYKeyG("key_g", 'g'),
    QWERTYKeyH("key_h", 'h'),
    QWERTYKeyJ("key_j", 'j'),
    QWERTYKeyK("key_k", 'k'),
    QWERTYKeyL("key_l", 'l'),
    QWERTYKeyAtMark("key_at_mark", '@'),
    QWERTYKeyShift("key_shift", null),
    QWERTYKeyZ("key_z", 'z'),
    QWERTYKeyX("key_x", 'x'),
    QWERTYKeyC("key_c", 'c'),
    QWERTYKeyV("key_v", 'v'),
    QWERTYKeyB("key_b", 'b'),
    QWERTYKeyN("key_n", 'n'),
    QWERTYKeyM("key_m", 'm'),
    QWERTYKeyDelete("key_delete", null),
    QWERTYKeySwitchNumberLayout("switch_number_layout", null),
    QWERTYKeyEmoji("key_emoji", null),
    QWERTYKeySwitchRomajiEnglish("switch_romaji_english", null),
    QWERTYKeyCursorLeft("cursor_left", null),
    QWERTYKeySpace("key_space", null),
    QWERTYKeyCursorRight("cursor_right", null),
    QWERTYKeyTouten("key_touten", '、'),
    QWERTYKeyKuten("key_kuten", '。'),
    QWERTYKeySwitchDefaultLayout("key_switch_default", null),
    QWERTYKeyReturn("key_return", null);

    companion object {
        /** The key whose view id has the given resource name, or null. */
        @JvmStatic
        fun fromResourceName(name: String): QWERTYKey? = entries.firstOrNull { it.resourceName == name }
    }
}
