/*
 * Forwards SpeechRecognizer callbacks to the IME service. Readiness turns the voice input mode on,
 * and end of speech or an error turns it off. Recognized text is entered through
 * inputRecognizedText: partial results as they arrive, then the final result in the same way. Only
 * the first candidate of each result list is used.
 */
package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;

/**
 * 音声認識の結果を [IMEService] に渡す [RecognitionListener] の実装。
 */
public final class VoiceInputListener implements RecognitionListener {

    public final IMEService imeService;

    public VoiceInputListener(IMEService imeService) {
        this.imeService = imeService;
    }

    /* ---------- ライフサイクルコールバック ---------- */

    @Override
    public void onReadyForSpeech(Bundle params) {
        imeService.setInputModeActive(SpecialInputMode.VoiceInput, true);
    }

    @Override
    public void onBeginningOfSpeech() {}

    @Override
    public void onRmsChanged(float rmsdB) {}

    @Override
    public void onBufferReceived(byte[] buffer) {}

    @Override
    public void onEndOfSpeech() {
        imeService.setInputModeActive(SpecialInputMode.VoiceInput, false);
    }

    @Override
    public void onError(int error) {
        // Clears the service flag before turning the mode off, as onResults also does.
        imeService.isVoiceInputActive = false;
        imeService.setInputModeActive(SpecialInputMode.VoiceInput, false);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {}

    /* ---------- 認識結果コールバック ---------- */

    /**
     * 認識の途中結果を入力する。
     */
    @Override
    public void onPartialResults(Bundle partialResults) {
        ArrayList<String> matches = partialResults != null
                ? partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                : null;
        if (matches == null) return;

        // An empty list gives null from firstOrNull, so nothing is entered.
        String text = (String) kotlin.collections.CollectionsKt.firstOrNull(matches);
        if (text != null) {
            imeService.inputRecognizedText(text);
        }
    }

    /**
     * 最終認識結果を入力し、音声入力モードを終了する。
     */
    @Override
    public void onResults(Bundle results) {
        // Cleared first, so the flag is false even when the bundle holds no matches.
        imeService.isVoiceInputActive = false;
        ArrayList<String> matches = results != null
                ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                : null;
        if (matches == null) return;
        String text = (String) kotlin.collections.CollectionsKt.firstOrNull(matches);
        if (text != null) {
            imeService.inputRecognizedText(text);
            // The mode is turned off here only when a candidate exists; with no matches, this
            // method leaves it as it was.
            imeService.setInputModeActive(SpecialInputMode.VoiceInput, false);
        }

    }
}
