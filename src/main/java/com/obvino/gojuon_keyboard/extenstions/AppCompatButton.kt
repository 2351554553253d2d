/*
 * Extension functions that label one button of the gojuon keyboard for one of four modes: English,
 * English caps, Japanese kana, and numbers. Each function sets the text size and colour, then maps
 * the key id passed in to a string resource through a `when`. Any id not listed gets an empty
 * label. The functions share no state. Calling another of them on the same button overwrites its
 * size, colour and text, so the last call decides how the button looks. The caps variant builds
 * its label the same way and then upper-cases ASCII letters before assigning it.
 */
package com.obvino.gojuon_keyboard.extenstions

import androidx.appcompat.widget.AppCompatButton
import com.obvino.core.R
import com.obvino.gojuon_keyboard.R as GojuonR
import java.util.regex.Pattern

/**
 * Ids key_6 to key_10, key_15, key_25 and key_50 are not listed, so those buttons end up blank in
 * this mode. Letter slots use the same resources as the caps variant, but here the text is used
 * exactly as returned.
 */
fun AppCompatButton.setGojuonKeyTextEnglish(viewID: Int, textSize: Float = 18f) {
    // The single-argument `setTextSize` takes scaled pixels, so the 18f default is 18sp. All four
    // functions apply the size before the text.
    this.setTextSize(textSize)
    // The colour comes from the core module's resources and is looked up again on every call. All
    // four modes use the same colour.
    this.setTextColor(context.getColor(R.color.keyboard_icon_color))
    // Assigning the `when` result straight to `text` means the `else` branch clears any label left
    // by an earlier mode.
    text = when (viewID) {
        // By resource name, ids fall into groups of five. The first slot of the groups runs a, b,
        // c … j (key_1, 11, 16 … 51), the second runs k … t, and the third runs u … z. So key_46
        // is the first slot of its group and gets i.
        GojuonR.id.key_1 -> context.getString(R.string.a)
        GojuonR.id.key_2 -> context.getString(R.string.k)
        GojuonR.id.key_3 -> context.getString(R.string.u)
        GojuonR.id.key_4 -> context.getString(R.string.horizontalbar)
        // The caps variant puts a caps-lock icon on this same id, so key_5's label is how the two
        // English modes differ on screen.
        GojuonR.id.key_5 -> context.getString(R.string.shift_symbol)
        GojuonR.id.key_11 -> context.getString(R.string.b)
        GojuonR.id.key_12 -> context.getString(R.string.l)
        GojuonR.id.key_13 -> context.getString(R.string.v)
        GojuonR.id.key_14 -> context.getString(R.string.under_bar)
        GojuonR.id.key_16 -> context.getString(R.string.c)
        GojuonR.id.key_17 -> context.getString(R.string.m)
        GojuonR.id.key_18 -> context.getString(R.string.w)
        GojuonR.id.key_19 -> context.getString(R.string.slash)
        // key_20 shows the undo symbol in both English modes, while the Japanese mode puts よ
        // there.
        GojuonR.id.key_20 -> context.getString(R.string.undo_symbol)
        GojuonR.id.key_21 -> context.getString(R.string.d)
        GojuonR.id.key_22 -> context.getString(R.string.n)
        GojuonR.id.key_23 -> context.getString(R.string.x)
        GojuonR.id.key_24 -> context.getString(R.string.colon)
        GojuonR.id.key_26 -> context.getString(R.string.e)
        GojuonR.id.key_27 -> context.getString(R.string.o)
        GojuonR.id.key_28 -> context.getString(R.string.y)
        GojuonR.id.key_29 -> context.getString(R.string.ampersand_symbol)
        GojuonR.id.key_30 -> context.getString(R.string.comma)
        GojuonR.id.key_31 -> context.getString(R.string.f)
        GojuonR.id.key_32 -> context.getString(R.string.p)
        GojuonR.id.key_33 -> context.getString(R.string.z)
        GojuonR.id.key_34 -> context.getString(R.string.at_mark)
        GojuonR.id.key_35 -> context.getString(R.string.period)
        GojuonR.id.key_36 -> context.getString(R.string.g)
        GojuonR.id.key_37 -> context.getString(R.string.q)
        GojuonR.id.key_38 -> context.getString(R.string.bracket_left)
        GojuonR.id.key_39 -> context.getString(R.string.sharp_symbol)
        GojuonR.id.key_40 -> context.getString(R.string.mark)
        GojuonR.id.key_41 -> context.getString(R.string.h)
        GojuonR.id.key_42 -> context.getString(R.string.r)
        GojuonR.id.key_43 -> context.getString(R.string.bracket_right)
        GojuonR.id.key_44 -> context.getString(R.string.asterisk_symbol)
        GojuonR.id.key_45 -> context.getString(R.string.question)
        GojuonR.id.key_46 -> context.getString(R.string.i)
        GojuonR.id.key_47 -> context.getString(R.string.s)
        GojuonR.id.key_48 -> context.getString(R.string.square_bracket_left)
        GojuonR.id.key_49 -> context.getString(R.string.caret)
        GojuonR.id.key_51 -> context.getString(R.string.j)
        GojuonR.id.key_52 -> context.getString(R.string.t)
        GojuonR.id.key_53 -> context.getString(R.string.square_bracket_right)
        GojuonR.id.key_54 -> context.getString(R.string.apostrophe)
        // key_55 shows zenkaku in the English, caps and number modes, but お in the Japanese mode.
        GojuonR.id.key_55 -> context.getString(R.string.zenkaku)
        else -> ""
    }
}

/**
 * Uses the same ids and letter resources as the lower-case English table, but several symbol slots
 * differ. For example, key_4 is plus here instead of a horizontal bar, and key_24 is a semicolon
 * instead of a colon. Letters are upper-cased only after the lookup.
 */
fun AppCompatButton.setGojuonKeyTextEnglishCaps(viewID: Int, textSize: Float = 18f) {
    this.setTextSize(textSize)
    this.setTextColor(context.getColor(R.color.keyboard_icon_color))

    // This local `text` shadows the button's `text` property, which is why the final assignment
    // has to write `this.text`.
    val text: String = when (viewID) {
        GojuonR.id.key_1 -> context.getString(R.string.a)
        GojuonR.id.key_2 -> context.getString(R.string.k)
        GojuonR.id.key_3 -> context.getString(R.string.u)
        GojuonR.id.key_4 -> context.getString(R.string.gojuon_number_plus)
        GojuonR.id.key_5 -> context.getString(R.string.caps_lock_icon)
        GojuonR.id.key_11 -> context.getString(R.string.b)
        GojuonR.id.key_12 -> context.getString(R.string.l)
        GojuonR.id.key_13 -> context.getString(R.string.v)
        GojuonR.id.key_14 -> context.getString(R.string.gojuon_number_tilde)
        GojuonR.id.key_16 -> context.getString(R.string.c)
        GojuonR.id.key_17 -> context.getString(R.string.m)
        GojuonR.id.key_18 -> context.getString(R.string.w)
        GojuonR.id.key_19 -> context.getString(R.string.ten_ten)
        GojuonR.id.key_20 -> context.getString(R.string.undo_symbol)
        GojuonR.id.key_21 -> context.getString(R.string.d)
        GojuonR.id.key_22 -> context.getString(R.string.n)
        GojuonR.id.key_23 -> context.getString(R.string.x)
        GojuonR.id.key_24 -> context.getString(R.string.semi_colon)
        GojuonR.id.key_26 -> context.getString(R.string.e)
        GojuonR.id.key_27 -> context.getString(R.string.o)
        GojuonR.id.key_28 -> context.getString(R.string.y)
        GojuonR.id.key_29 -> context.getString(R.string.gojuon_number_percent)
        GojuonR.id.key_30 -> context.getString(R.string.comma)
        GojuonR.id.key_31 -> context.getString(R.string.f)
        GojuonR.id.key_32 -> context.getString(R.string.p)
        GojuonR.id.key_33 -> context.getString(R.string.z)
        GojuonR.id.key_34 -> context.getString(R.string.gojuon_straight_bar)
        GojuonR.id.key_35 -> context.getString(R.string.period)
        GojuonR.id.key_36 -> context.getString(R.string.g)
        GojuonR.id.key_37 -> context.getString(R.string.q)
        GojuonR.id.key_38 -> context.getString(R.string.gojuon_code_bigger_than)
        GojuonR.id.key_39 -> context.getString(R.string.gojuon_number_equal)
        GojuonR.id.key_40 -> context.getString(R.string.mark)
        GojuonR.id.key_41 -> context.getString(R.string.h)
        GojuonR.id.key_42 -> context.getString(R.string.r)
        GojuonR.id.key_43 -> context.getString(R.string.gojuon_less_than)
        GojuonR.id.key_44 -> context.getString(R.string.dollar_mark)
        GojuonR.id.key_45 -> context.getString(R.string.question)
        GojuonR.id.key_46 -> context.getString(R.string.i)
        GojuonR.id.key_47 -> context.getString(R.string.s)
        GojuonR.id.key_48 -> context.getString(R.string.gojuon_code_bracket_left)
        GojuonR.id.key_49 -> context.getString(R.string.backtick)
        GojuonR.id.key_51 -> context.getString(R.string.j)
        GojuonR.id.key_52 -> context.getString(R.string.t)
        GojuonR.id.key_53 -> context.getString(R.string.gojuon_code_bracket_right)
        // A literal escaped double quote rather than a resource, so this label cannot be changed
        // through string resources.
        GojuonR.id.key_54 -> "\""
        GojuonR.id.key_55 -> context.getString(R.string.zenkaku)
        else -> ""
    }
    // Upper-case every lower-case ASCII letter, keep everything else as is
    val p = Pattern.compile("[a-z]")
    // `[a-z]` matches only ASCII lower-case letters, so kana, symbols and non-ASCII letters pass
    // through unchanged. The pattern is compiled again on every call.
    val m = p.matcher(text)
    // Capacity equals the input length because turning one ASCII letter into upper case keeps the
    // length the same.
    val result = StringBuilder(text.length)
    var pos = 0
    // Each pass copies the unmatched stretch before the match, then the upper-cased match. For
    // "ab1": "a" at 0..1 gives "A" and pos 1, "b" at 1..2 gives "AB" and pos 2, then no further
    // match ends the loop. The `pos` check also stops the loop when the last match reaches the end
    // of the text. For an empty label the loop never runs.
    while (pos < text.length && m.find()) {
        // Kotlin's `uppercase()` uses the invariant locale, so the result does not depend on the
        // device language.
        result.append(text, pos, m.start()).append(m.group().uppercase())
        pos = m.end()
    }
    // Copies whatever follows the last match. In the "ab1" trace this appends "1", giving "AB1".
    if (pos < text.length) result.appendRange(text, pos, text.length)

    this.text = result.toString()
}

/**
 * Lists every id from key_1 to key_55, so only ids outside that range reach `else`. Each group of
 * five ids holds one kana row in vowel order, running backwards from あ at key_51 to わ at key_6.
 * key_47 is the second slot of 46–50, so it gets き. key_1 to key_5 hold punctuation.
 */
fun AppCompatButton.setGojuonKeyTextJapanese(viewID: Int, textSize: Float = 18f) {
    this.setTextSize(textSize)
    this.setTextColor(context.getColor(R.color.keyboard_icon_color))
    text = when (viewID) {
        GojuonR.id.key_1 -> context.getString(R.string.string_quotation)
        GojuonR.id.key_2 -> context.getString(R.string.question)
        GojuonR.id.key_3 -> context.getString(R.string.mark)
        GojuonR.id.key_4 -> context.getString(R.string.string_touten)
        GojuonR.id.key_5 -> context.getString(R.string.string_kuten)
        GojuonR.id.key_6 -> context.getString(R.string.string_わ)
        GojuonR.id.key_7 -> context.getString(R.string.string_を)
        GojuonR.id.key_8 -> context.getString(R.string.string_ん)
        GojuonR.id.key_9 -> context.getString(R.string.string_minus)
        // key_10 uses the `string_small` resource in the wa group's last slot.
        GojuonR.id.key_10 -> context.getString(R.string.string_small)
        GojuonR.id.key_11 -> context.getString(R.string.string_ら)
        GojuonR.id.key_12 -> context.getString(R.string.string_り)
        GojuonR.id.key_13 -> context.getString(R.string.string_る)
        GojuonR.id.key_14 -> context.getString(R.string.string_れ)
        GojuonR.id.key_15 -> context.getString(R.string.string_ろ)
        GojuonR.id.key_16 -> context.getString(R.string.string_や)
        // The ya row has only three kana: や, ゆ and よ sit on key_16, 18 and 20. The two slots
        // between them, key_17 and key_19, are set to empty explicitly.
        GojuonR.id.key_17 -> {
            ""
        }
        GojuonR.id.key_18 -> {
            context.getString(R.string.string_ゆ)
        }
        GojuonR.id.key_19 -> {
            ""
        }
        GojuonR.id.key_20 -> context.getString(R.string.string_よ)
        GojuonR.id.key_21 -> context.getString(R.string.string_ま)
        GojuonR.id.key_22 -> context.getString(R.string.string_み)
        GojuonR.id.key_23 -> context.getString(R.string.string_む)
        GojuonR.id.key_24 -> context.getString(R.string.string_め)
        GojuonR.id.key_25 -> context.getString(R.string.string_も)
        GojuonR.id.key_26 -> context.getString(R.string.string_は)
        GojuonR.id.key_27 -> context.getString(R.string.string_ひ)
        GojuonR.id.key_28 -> context.getString(R.string.string_ふ)
        GojuonR.id.key_29 -> context.getString(R.string.string_へ)
        GojuonR.id.key_30 -> context.getString(R.string.string_ほ)
        GojuonR.id.key_31 -> context.getString(R.string.string_な)
        GojuonR.id.key_32 -> context.getString(R.string.string_に)
        GojuonR.id.key_33 -> context.getString(R.string.string_ぬ)
        GojuonR.id.key_34 -> context.getString(R.string.string_ね)
        GojuonR.id.key_35 -> context.getString(R.string.string_の)
        GojuonR.id.key_36 -> context.getString(R.string.string_た)
        GojuonR.id.key_37 -> context.getString(R.string.string_ち)
        GojuonR.id.key_38 -> context.getString(R.string.string_つ)
        GojuonR.id.key_39 -> context.getString(R.string.string_て)
        GojuonR.id.key_40 -> context.getString(R.string.string_と)
        GojuonR.id.key_41 -> context.getString(R.string.string_さ)
        GojuonR.id.key_42 -> context.getString(R.string.string_し)
        GojuonR.id.key_43 -> context.getString(R.string.string_す)
        GojuonR.id.key_44 -> context.getString(R.string.string_せ)
        GojuonR.id.key_45 -> context.getString(R.string.string_そ)
        GojuonR.id.key_46 -> context.getString(R.string.string_か)
        GojuonR.id.key_47 -> context.getString(R.string.string_き)
        GojuonR.id.key_48 -> context.getString(R.string.string_く)
        GojuonR.id.key_49 -> context.getString(R.string.string_け)
        GojuonR.id.key_50 -> context.getString(R.string.string_こ)
        GojuonR.id.key_51 -> context.getString(R.string.string_あ)
        GojuonR.id.key_52 -> context.getString(R.string.string_い)
        GojuonR.id.key_53 -> context.getString(R.string.string_う)
        GojuonR.id.key_54 -> context.getString(R.string.string_え)
        GojuonR.id.key_55 -> context.getString(R.string.string_お)
        else -> ""
    }
}

/**
 * Ids key_6 to key_10 and key_16 to key_25 are not listed, so those buttons are blank in number
 * mode. By resource name, the first slot of each used group runs year, month, day, hour, minute.
 */
fun AppCompatButton.setGojuonKeyTextNumber(viewID: Int, textSize: Float = 18f) {
    this.setTextSize(textSize)
    this.setTextColor(context.getColor(R.color.keyboard_icon_color))
    text = when (viewID) {
        GojuonR.id.key_1 -> context.getString(R.string.gojuon_number_year)
        GojuonR.id.key_2 -> context.getString(R.string.gojuon_number_multiplication)
        GojuonR.id.key_3 -> context.getString(R.string.gojuon_number_music_note)
        GojuonR.id.key_4 -> context.getString(R.string.gojuon_number_arrow_right)
        GojuonR.id.key_5 ->
            context.getString(R.string.square_bracket_left)
        GojuonR.id.key_11 -> context.getString(R.string.gojuon_number_month)
        GojuonR.id.key_12 ->
            context.getString(R.string.gojuon_number_divide)
        GojuonR.id.key_13 -> context.getString(R.string.gojuon_number_star)
        GojuonR.id.key_14 ->
            context.getString(R.string.gojuon_number_tilde)
        GojuonR.id.key_15 ->
            context.getString(R.string.square_bracket_right)
        GojuonR.id.key_26 -> context.getString(R.string.gojuon_number_day)
        GojuonR.id.key_27 ->
            context.getString(R.string.gojuon_number_plus)
        GojuonR.id.key_28 -> context.getString(R.string.gojuon_number_percent)
        GojuonR.id.key_29 ->
            context.getString(R.string.gojuon_number_middle_dot)
        GojuonR.id.key_30 ->
            context.getString(R.string.slash)
        GojuonR.id.key_31 -> context.getString(R.string.gojuon_number_hour)
        GojuonR.id.key_32 -> context.getString(R.string.string_minus)
        GojuonR.id.key_33 -> context.getString(R.string.gojuon_number_yen)
        GojuonR.id.key_34 ->
            context.getString(R.string.gojuon_number_ellipsis)
        GojuonR.id.key_35 ->
            context.getString(R.string.bracket_left)
        GojuonR.id.key_36 -> context.getString(R.string.gojuon_number_minute)
        GojuonR.id.key_37 ->
            context.getString(R.string.gojuon_number_equal)
        GojuonR.id.key_38 ->
            context.getString(R.string.gojuon_number_post_mark)
        GojuonR.id.key_39 ->
            context.getString(R.string.gojuon_number_circle)
        GojuonR.id.key_40 ->
            context.getString(R.string.bracket_right)
        // Digits fill three groups as a keypad column each: key_41 to 43 hold 1 4 7, key_46 to 49
        // hold 2 5 8 0, and key_51 to 53 hold 3 6 9. The remaining slots of those groups carry
        // comma, colon and period.
        GojuonR.id.key_41 -> context.getString(R.string._1)
        GojuonR.id.key_42 -> context.getString(R.string._4)
        GojuonR.id.key_43 -> context.getString(R.string._7)
        GojuonR.id.key_44 -> context.getString(R.string.comma)
        GojuonR.id.key_45 -> context.getString(R.string.colon)
        GojuonR.id.key_46 -> context.getString(R.string._2)
        GojuonR.id.key_47 -> context.getString(R.string._5)
        GojuonR.id.key_48 -> context.getString(R.string._8)
        GojuonR.id.key_49 -> context.getString(R.string._0)
        GojuonR.id.key_51 -> context.getString(R.string._3)
        GojuonR.id.key_52 -> context.getString(R.string._6)
        GojuonR.id.key_53 -> context.getString(R.string._9)
        GojuonR.id.key_54 -> context.getString(R.string.period)
        GojuonR.id.key_55 -> context.getString(R.string.zenkaku)
        else -> ""
    }
}
