/*
 * Three input modes, declared as CandidateTranslation, VoiceInput and QwertyGlideDecode, so their
 * ordinals are 0 to 2.
 */
package unnamed;

public enum SpecialInputMode {
    CandidateTranslation,
    VoiceInput,
    QwertyGlideDecode
}
