package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What a Gemma prompt works on: typed text, an image or recorded audio. name() is the stored
 * modality of a prompt template.
 */
public enum InputModeEnum {
    TEXT,
    IMAGE,
    AUDIO;

    public static final EnumEntries<InputModeEnum> entries = EnumEntriesKt.enumEntries(values());
}
