/*
 * Drives one recording on the Gemma audio panel under Robolectric. RECORD_AUDIO is granted and
 * ShadowAudioRecord gets a paced source of 320-byte chunks. The record button must then write a
 * raw .pcm file into the panel's media folder, and the stop button must turn it into a WAV that
 * becomes the panel's path, with the recorder released. The finally block clears the panel's
 * recording flag before restoring the shadow's default source.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import unnamed.GemmaMediaPanel;
import unnamed.MediaStatus;
import unnamed.RomajiMatch;

/**
 * The Gemma media panel's recorder (VoiceRecordingJob) takes the microphone's sound into a WAV file for the run.
 */
@RunWith(RobolectricTestRunner.class)
public class GemmaRecordingRulesTest {

    @Test
    public void aRecordingWithThePermissionIsSavedAsAWavThatTheRunTakes() throws Exception {
        // Without this grant the panel would have no microphone permission, so the record button
        // could not reach RECORDING.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone gives a little sound at a time, as a device does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // The 2 ms pause paces reads like a device; an interrupt ends the read with 0
                    // bytes instead of throwing.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Each read fills exactly 320 bytes of value 7 from the given offset and reports
                // 320 as the count read.
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + 320, (byte) 7);
                return 320;
            }
        });
        // One-element holder so the finally block can reach the panel even when a later check
        // fails; it stays null if opening the panel throws.
        GemmaMediaPanel[] opened = new GemmaMediaPanel[1];
        try {
            IMEService ime = ToolbarActionsTest.newIme();
            View input = ime.onCreateInputView();
            GemmaMediaPanelRulesTest.start(ime, input);
            GemmaMediaPanel panel = opened[0] = GemmaMediaPanelRulesTest.open(ime, input, RomajiMatch.GEMMA_AUDIO);

            panel.views.recordButton.performClick();
            StartApp.idle();
            assertEquals(MediaStatus.RECORDING, panel.state.status);
            assertTrue("recording", panel.recordingActive.get());
            File[] pcm = new File[1];
            // The condition holds only once exactly one .pcm file is in the media folder and it
            // has at least 3200 bytes, which is ten of the source's 320-byte reads; with zero or
            // several matches, only returns null.
            EdouErrorRulesTest.await(() -> (pcm[0] = only(panel.getMediaDir(), ".pcm")) != null && pcm[0].length() >= 3200);
            assertTrue("the sound is written while it records", pcm[0].length() >= 3200);

            panel.views.stopRecordingButton.performClick();
            EdouErrorRulesTest.await(() -> panel.state.status != MediaStatus.RECORDING);
            assertEquals(MediaStatus.READY, panel.state.status);
            // The panel's state path must point at the finished file, not at the raw .pcm.
            File wav = new File(panel.state.path);
            assertTrue("the run takes a WAV: " + wav, wav.getName().endsWith(".wav") && wav.exists());
            assertFalse("the raw sound is deleted", pcm[0].exists());
            // A canonical WAV header is 44 bytes, so one read of 44 must fill it completely.
            byte[] header = new byte[44];
            try (FileInputStream in = new FileInputStream(wav)) {
                assertEquals(44, in.read(header));
            }
            // RIFF sits at bytes 0–3 and WAVE at 8–11; bytes 4–7 hold the chunk size, which is
            // skipped here.
            assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
            assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
            // 3244 bytes at least: the 44-byte header plus the 3200 sound bytes already seen in
            // the .pcm file.
            assertTrue("the sound follows the header", wav.length() >= 44 + 3200);
            assertNull("the recorder is released", panel.audioRecord);
            assertFalse(panel.recordingActive.get());
            assertTrue("another recording can start", panel.views.recordButton.isEnabled());
        } finally {
            // a recording left running by a failed check ends before the endless default sound comes back
            if (opened[0] != null) opened[0].recordingActive.set(false);
            // Runs after the flag is cleared so a still-running recorder never reads from the
            // restored default source.
            ShadowAudioRecord.clearSource();
        }
    }

    /** The one file in dir whose name ends with suffix, else null. */
    private static File only(File dir, String suffix) {
        // listFiles returns null when the folder is missing or cannot be read, which the next line
        // treats like no match.
        File[] files = dir.listFiles((parent, name) -> name.endsWith(suffix));
        // Returns null for zero matches and also for two or more, so a stray second file fails the
        // wait.
        return files != null && files.length == 1 ? files[0] : null;
    }
}
