package unnamed

import com.emysti.edou.R

/**
 * The actions that can sit on the shortcut toolbar above the candidates, in the order their
 * summaries are looked up by. key is the stored id of a toolbar entry, label the name shown and
 * iconRes the toolbar icon.
 */
enum class RomajiMatch(
    @JvmField val key: String,
    @JvmField val label: String,
    @JvmField val iconRes: Int
) {
    SETTINGS("settings", "設定", R.drawable.baseline_settings_24),
    EMOJI("emoji", "絵文字", R.drawable.baseline_emoji_emotions_24),
    TEMPLATE("template", "定型文", R.drawable.book_3_24px),
    USER_DICTIONARY("user_dictionary", "ユーザー辞書", R.drawable.dictionary_24px),
    SYSTEM_USER_DICTIONARY("system_user_dictionary", "システムユーザー辞書", R.drawable.dictionary_24px),
    LEARN_DICTIONARY("learn_dictionary", "学習辞書", R.drawable.dictionary_24px),
    FLOATING_CLIPBOARD("floating_clipboard", "クリップボード履歴", R.drawable.history_24dp),
    TEXT_MACRO("text_macro", "テキストマクロ", R.drawable.input_24px),
    KEYBOARD_PICKER("keyboard_picker", "キーボード選択", R.drawable.keyboard_24px),
    KEYBOARD_LAYOUT_EDIT("keyboard_layout_edit", "キーボード編集", R.drawable.keyboard_normal_24px),
    KEYBOARD_FLOATING_TOGGLE("keyboard_floating_toggle", "フローティング", R.drawable.keyboard_floating_24px),
    INPUT_BEHAVIOR_TOGGLE("input_behavior_toggle", "入力方式", R.drawable.input_mode_composing_24px),
    LIVE_CONVERSION_TOGGLE("live_conversion_toggle", "ライブ変換", R.drawable.live_conversion_24px),
    LEARNING_PAUSE("learning_pause", "学習停止", R.drawable.incognito),
    SELECT_ALL("select_all", "全選択", R.drawable.text_select_start_24dp),
    COPY("copy", "コピー", R.drawable.content_copy_24dp),
    PASTE("paste", "貼り付け", R.drawable.content_paste_24px),
    MUSHROOM("mushroom", "マッシュルーム", R.drawable.travel_explore_24dp),
    DATE_PICKER("date_picker", "日付", R.drawable.calendar_today_24px),
    VOICE_INPUT("voice_input", "音声入力", R.drawable.settings_voice_24px),
    GEMMA_IMAGE("gemma_image", "画像から入力", R.drawable.upload_file_24px),
    GEMMA_AUDIO("gemma_audio", "音声から入力", R.drawable.edou_microphone),
    GEMMA_HANDWRITING("gemma_handwriting", "手書き入力", R.drawable.outline_border_color_24),
    FLOATING_CURSOR("floating_cursor", "カーソル操作", R.drawable.floating_cursor_select),
    CLIP_BOARD("clip_board", "クリップボード", R.drawable.clip_board);

    companion object {
        /** The entry stored under key, or null for an unknown key. */
        @JvmStatic
        fun fromKey(key: String): RomajiMatch? = entries.firstOrNull { it.key == key }
    }
}
