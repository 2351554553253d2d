/*
 * These Robolectric tests drive the Gemma media panel and the handwriting pad that the keyboard's
 * toolbar opens. They check what shows, how back and close end the panel, and which picked files
 * it takes or deletes. They also check where a result may be written, and that an image the IME
 * commits reaches an editor as readable content. Most tests follow the same order: optionally
 * store a template or import a model, build an IME, create its input view, and start it on an
 * editor with the toolbar. Only then do they open the panel through open or tapAction. Waits go
 * through EdouErrorRulesTest.await or the main looper's idleFor, because loading, decoding and
 * model runs finish asynchronously. The class registers FileImageDecoder and StartApp.InkCanvas as
 * shadows for every test here.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.view.KeyEvent;
import com.emysti.edou.R;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.markdownhelperkeyboard.gemma.media.GemmaImagePickerActivity;
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import unnamed.GemmaMediaPanel;
import unnamed.ImageSource;
import unnamed.InputModeEnum;
import com.obvino.markdownhelperkeyboard.gemma.handwriting.GemmaHandwritingKeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import java.time.Duration;
import unnamed.MediaPanelState;
import unnamed.MediaStatus;
import unnamed.RomajiMatch;
import android.graphics.BitmapFactory;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import java.io.InputStream;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.SuspendTaskLambda;

/**
 * The Gemma media panel in the keyboard: the toolbar's Gemma image and audio actions open it over the keyboard with
 * the stored templates of their kind, back and its close button close it; its image comes from the clipboard item or
 * the device picker (only a non-empty copy directly in the media folder), a run gets the model stand-in's failure,
 * recording needs the permission, and a result goes only into the editor that the panel was opened on. An image that
 * the keyboard commits (SuspendTaskLambda kind 6) reaches the editor as content that it may read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GemmaMediaPanelRulesTest.FileImageDecoder.class, StartApp.InkCanvas.class})
public class GemmaMediaPanelRulesTest {

    /**
     * The preview's ImageView.setImageURI opens a file by its descriptor (ImageDecoder.nCreate(FileDescriptor, long, ...)),
     * which Robolectric's image decoder leaves out: it answered null and the import threw before updateViews, so whether
     * the run button showed ready hung on which of the panel's two loads ended last. This reads the descriptor as the
     * decoder's stream, as it reads an InputStream.
     */
    @Implements(value = android.graphics.ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Wraps the descriptor in a FileInputStream and hands it to the InputStream form of
         * nCreate that ShadowImageDecoder already implements, with an 8192-byte read buffer.
         */
        @Implementation
        protected static android.graphics.ImageDecoder nCreate(java.io.FileDescriptor fd, long length, boolean preferAnimation,
                android.graphics.ImageDecoder.Source source) {
            return nCreate(new java.io.FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    /** Stores a switched-on image template titled title through the template screen. */
    static void storeImageTemplate(String title) throws Exception {
        // Opens the template settings screen by its name and selects the image filter first, so
        // the new template is stored as an image template. It then waits until the list reads as
        // only this title, for example "Describe;" in the rows helper's form.
        GemmaPromptTemplateFragment screen = (GemmaPromptTemplateFragment) SettingsRulesTest.openScreen("gemmaPromptTemplateFragment");
        screen.requireView().findViewById(R.id.gemma_action_filter_image).performClick();
        StartApp.idle();
        SettingsListRulesTest.addTemplate(screen);
        SettingsListRulesTest.saveTemplate(title, "Describe the picture");
        EdouErrorRulesTest.await(() -> DictionaryToolSettingsTest.rows(screen).equals(title + ";"));
    }

    /** Starts the keyboard on an editor with its toolbar; returns the editor. */
    static EditText start(IMEService ime, View input) throws Exception {
        // A thin alias, so the tests here read as starting the keyboard.
        return ToolbarActionsTest.startWithToolbar(ime, input);
    }

    /** Taps the toolbar's action and waits for the panel's actions to load. */
    static GemmaMediaPanel open(IMEService ime, View input, RomajiMatch action) throws Exception {
        // The panel is read from the IME after the tap. open returns it, and a test can also keep
        // an earlier reference because the IME reuses the same panel object.
        ToolbarActionsTest.tapAction(input, action);
        GemmaMediaPanel panel = ime.gemmaMediaPanel;
        String loading = ime.getString(R.string.gemma_media_loading_actions);
        // statusMessage shows the loading string while the panel fetches the stored templates.
        // Waiting for it to change makes the actions list final before a test reads it.
        EdouErrorRulesTest.await(() -> !loading.equals(panel.state.statusMessage));
        return panel;
    }

    /** Presses back on the keyboard as the system hands it to an input method; returns whether the keyboard took it. */
    static boolean back(IMEService ime) {
        // onKeyDown returns true only when the keyboard consumed back. This is the same answer the
        // system uses to decide whether to hide the input method.
        return ime.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Answers the device picker that the panel's device button started with code and path. */
    static void answerPicker(int code, String path) {
        // getNextStartedActivity pops the intent that the device button started, so each call
        // consumes one pick. The tests answer with code 1 and a path for a picked copy, and with
        // -1 and no path when there is none. Idling afterwards lets the panel's reaction to the
        // result run on the main looper.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GemmaImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ResultReceiver receiver = picker.getParcelableExtra("com.obvino.markdownhelperkeyboard.extra.GEMMA_IMAGE_RESULT_RECEIVER");
        Bundle answer = new Bundle();
        answer.putString("com.sample.markdownhelperkeyboard.extra.GEMMA_IMAGE_PATH", path);
        receiver.send(code, answer);
        StartApp.idle();
    }

    /** Taps a control of the panel that shows, as a user does. */
    static void tap(View control) {
        // Checking isShown first makes tapping a hidden or covered control fail, where a bare
        // performClick would still fire it.
        assertTrue("shown", control.isShown());
        StartApp.tap(control);
        StartApp.idle();
    }

    // Creates any missing parent folders and writes the given number of zero bytes. With 0 it
    // leaves an empty file, which the import must refuse.
    static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    // The template is stored before the IME is built, so the panel's action list can pick it up
    // when it loads.
    @Test
    public void theToolbarsGemmaActionsOpenThePanelOverTheKeyboardWithTheirTemplatesAndCloseIt() throws Exception {
        storeImageTemplate("Describe");
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        start(ime, input);

        GemmaMediaPanel panel = open(ime, input, RomajiMatch.GEMMA_IMAGE);
        assertEquals(View.VISIBLE, panel.views.root.getVisibility());
        // The panel is added straight into the input view. The keyboard is only made INVISIBLE,
        // not GONE, so the input view keeps its height.
        assertSame("the panel is in the input view", input, panel.views.root.getParent());
        assertEquals("the keyboard keeps its space under the panel", View.INVISIBLE, ime.imeWindowBinding.root.getVisibility());
        assertEquals(ime.getString(R.string.gemma_image_action_title), panel.views.title.getText().toString());
        // One stored image template gives exactly one entry in the spinner, so the empty-actions
        // note stays hidden.
        assertEquals(1, panel.views.actionSpinner.getAdapter().getCount());
        assertEquals("Describe", panel.views.actionSpinner.getAdapter().getItem(0));
        assertEquals(View.GONE, panel.views.emptyActions.getVisibility());
        assertFalse("nothing to run on yet", panel.views.runButton.isEnabled());
        assertTrue("nothing picked, the pick buttons show", panel.views.clipboardImageButton.isShown() && panel.views.deviceImageButton.isShown());

        // Closing restores the keyboard to VISIBLE. The same panel object is reused below for the
        // audio action.
        panel.views.closeButton.performClick();
        StartApp.idle();
        assertEquals(View.GONE, panel.views.root.getVisibility());
        assertEquals(View.VISIBLE, ime.imeWindowBinding.root.getVisibility());

        // the audio action: no audio template is stored
        open(ime, input, RomajiMatch.GEMMA_AUDIO);
        // No audio template was stored, so the audio panel shows its ready-to-record status
        // together with the no-actions note.
        assertEquals(ime.getString(R.string.gemma_audio_action_title), panel.views.title.getText().toString());
        assertEquals(ime.getString(R.string.gemma_audio_ready_to_record), panel.views.mediaStatus.getText().toString());
        assertEquals(View.VISIBLE, panel.views.emptyActions.getVisibility());
        assertEquals(ime.getString(R.string.gemma_media_no_actions), panel.views.emptyActions.getText().toString());
    }

    @Test
    public void backClosesTheOpenPanelAndIsTheKeyboardsAgainOnceItIsClosed() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        start(ime, input);
        GemmaMediaPanel panel = open(ime, input, RomajiMatch.GEMMA_AUDIO);

        // While the panel is open, back closes it instead of reaching the keyboard. Once it is
        // closed, handleBack returns false so that back falls through.
        assertTrue("the open panel takes back", back(ime));
        StartApp.idle();
        assertFalse(panel.state.active);
        assertEquals(View.GONE, panel.views.root.getVisibility());
        assertEquals(View.VISIBLE, ime.imeWindowBinding.root.getVisibility());
        assertFalse("closed, back is the keyboard's own again", panel.handleBack());
    }

    @Test
    public void theDevicePickersCopyIsTakenFromTheMediaFolderAndARunGetsTheModelsFailure() throws Exception {
        storeImageTemplate("Describe");
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        start(ime, input);
        GemmaMediaPanel panel = open(ime, input, RomajiMatch.GEMMA_IMAGE);

        tap(panel.views.deviceImageButton);
        // The panel goes inactive while the system picker is in front and reopens when the picker
        // answers.
        assertFalse("the panel closes while the picker shows", panel.state.active);
        // a real image: the preview decodes it
        File copy = write(new File(panel.getMediaDir(), "image_1.png"), 0);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", copy);
        answerPicker(1, copy.getPath());
        String device = ime.getString(R.string.gemma_image_source_device);
        EdouErrorRulesTest.await(() -> panel.state.status == MediaStatus.READY && panel.actions.size() == 1
                && device.equals(panel.views.imageSourceLabel.getText().toString()));
        assertTrue(panel.state.active);
        assertEquals(ImageSource.DEVICE, panel.state.imageSource);
        // Paths are compared in canonical form because the panel stores the resolved path of the
        // copy.
        assertEquals(copy.getCanonicalPath(), panel.state.path);
        assertTrue(panel.views.runButton.isEnabled());

        // the model isn't bundled: its stand-in's failure shows, and the run can be tried again
        panel.views.runButton.performClick();
        // The switch to RUNNING happens synchronously on click, before any model work completes.
        assertEquals(MediaStatus.RUNNING, panel.state.status);
        EdouErrorRulesTest.await(() -> panel.state.status == MediaStatus.ERROR && panel.views.errorText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.views.errorText.getVisibility());
        assertEquals("On-device model is not available", panel.views.errorText.getText().toString());
        // After the failure the run button is enabled again and the picked image is kept, so the
        // user can retry without picking again.
        assertTrue(panel.views.runButton.isEnabled());
        assertEquals("the image stays", copy.getCanonicalPath(), panel.state.path);
    }

    @Test
    public void withAnImportedModelARunWritesTheModelsAnswerOfTheImage() throws Exception {
        // Importing a model first makes a run produce an answer instead of the unavailable error.
        GemmaSettingsRulesTest.importModel();
        storeImageTemplate("Describe");
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = start(ime, input);
        GemmaMediaPanel panel = open(ime, input, RomajiMatch.GEMMA_IMAGE);
        tap(panel.views.deviceImageButton);
        File copy = new File(panel.getMediaDir(), "image_1.png");
        copy.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", copy);
        answerPicker(1, copy.getPath());
        EdouErrorRulesTest.await(() -> panel.state.status == MediaStatus.READY && panel.views.runButton.isEnabled());

        panel.views.runButton.performClick();
        // the model stand-in answers what it reads of the image: its size
        EdouErrorRulesTest.await(() -> panel.state.status == MediaStatus.RESULT);
        // A 30x20 PNG yields the text "image 30x20", so the answer depends on the picked image,
        // not only on the template.
        assertEquals("image 30x20", panel.state.text);
        // Insert writes the answer into the editor the panel was opened on.
        panel.views.insertResultButton.performClick();
        StartApp.idle();
        assertEquals("image 30x20", editor.getText().toString());
    }

    @Test
    public void handwritingStrokesAreReadByTheModelAndAPickedResultIsCommitted() throws Exception {
        GemmaSettingsRulesTest.importModel();
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = start(ime, input);
        ToolbarActionsTest.tapAction(input, RomajiMatch.GEMMA_HANDWRITING);
        GemmaHandwritingKeyboardView pad = ime.handwritingUiController.view;
        // The handwriting pad is a separate view attached over the keyboard, while the keyboard is
        // kept INVISIBLE underneath it.
        assertTrue("the pad shows over the keyboard", pad.isAttachedToWindow());
        assertEquals(View.INVISIBLE, ime.imeWindowBinding.root.getVisibility());
        long now = SystemClock.uptimeMillis();
        // Down, move and up with one down time make a single stroke, so the history gains exactly
        // one item.
        pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 90, 80, 0));
        assertEquals(1, ime.handwritingSession.history.items.size());
        // once the pen rests, the strokes' image goes to the model stand-in, which reads its size and ink
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        EdouErrorRulesTest.await(() -> pad.candidateRow.getChildCount() > 0);
        String stroke = ((TextView) pad.candidateRow.getChildAt(0)).getText().toString();
        assertTrue(stroke, stroke.startsWith("image 768x384 ink "));
        // a crossing stroke: another drawing, another result
        pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_DOWN, 10, 80, 0));
        pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 90, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        EdouErrorRulesTest.await(() -> pad.candidateRow.getChildCount() > 0
                && !stroke.equals(((TextView) pad.candidateRow.getChildAt(0)).getText().toString()));
        String cross = ((TextView) pad.candidateRow.getChildAt(0)).getText().toString();
        assertFalse(cross, cross.equals(stroke));
        // Tapping a candidate commits its text into the editor and closes the pad, which restores
        // the keyboard.
        pad.candidateRow.getChildAt(0).performClick();
        StartApp.idle();
        assertEquals(cross, editor.getText().toString());
        assertFalse("committed, the pad closes", pad.isAttachedToWindow());
        assertEquals(View.VISIBLE, ime.imeWindowBinding.root.getVisibility());
    }

    @Test
    public void thePadsControlsUndoAStrokeClearTheStrokesCloseThePadAndDeleteInTheEditor() throws Exception {
        GemmaSettingsRulesTest.importModel();
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = start(ime, input);
        // With "ab" and the cursor at 2, the pad's Delete later removes the character before the
        // cursor, leaving "a".
        editor.setText("ab");
        editor.setSelection(2);
        ToolbarActionsTest.tapAction(input, RomajiMatch.GEMMA_HANDWRITING);
        GemmaHandwritingKeyboardView pad = ime.handwritingUiController.view;
        String[] results = new String[2];
        // Pass 0 draws (10, 10) to (90, 80) and pass 1 draws (10, 80) to (90, 10), the crossing
        // stroke. After each pass the first candidate is stored in results. From the second pass
        // on, the wait also needs a candidate that differs from the first pass's.
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10 + 70 * i, 0));
            pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 80 - 70 * i, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            // Copies the loop counter into an effectively final local so the lambda can read it.
            int at = i;
            EdouErrorRulesTest.await(() -> pad.candidateRow.getChildCount() > 0 && (at == 0
                    || !results[0].equals(((TextView) pad.candidateRow.getChildAt(0)).getText().toString())));
            results[i] = ((TextView) pad.candidateRow.getChildAt(0)).getText().toString();
        }
        // undo takes the crossing stroke back, and the stroke left is read again
        StartApp.find(pad, "Undo").performClick();
        assertEquals(1, ime.handwritingSession.history.items.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        EdouErrorRulesTest.await(() -> results[0].equals(((TextView) pad.candidateRow.getChildAt(0)).getText().toString()));
        // Clear empties both the stroke history and the candidate row at once, without waiting for
        // the looper.
        StartApp.find(pad, "Clear").performClick();
        assertEquals(0, ime.handwritingSession.history.items.size());
        assertEquals(0, pad.candidateRow.getChildCount());
        StartApp.find(pad, "Close").performClick();
        assertFalse("closed, the pad goes", pad.isAttachedToWindow());
        assertEquals(View.VISIBLE, ime.imeWindowBinding.root.getVisibility());
        // The pad is opened again because Close detached it. Delete then acts on the editor, not
        // on the strokes.
        ToolbarActionsTest.tapAction(input, RomajiMatch.GEMMA_HANDWRITING);
        StartApp.find(ime.handwritingUiController.view, "Delete").performClick();
        StartApp.idle();
        assertEquals("a", editor.getText().toString());
    }

    @Test
    public void undoOfTheOnlyStrokeEmptiesTheResultRowAndInsertThenCommitsNothing() throws Exception {
        GemmaSettingsRulesTest.importModel();
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = start(ime, input);
        ToolbarActionsTest.tapAction(input, RomajiMatch.GEMMA_HANDWRITING);
        GemmaHandwritingKeyboardView pad = ime.handwritingUiController.view;
        long now = SystemClock.uptimeMillis();
        pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 80, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        EdouErrorRulesTest.await(() -> pad.candidateRow.getChildCount() > 0);
        // Undoing the only stroke leaves an empty row. Insert then commits nothing, so the editor
        // stays empty.
        StartApp.find(pad, "Undo").performClick();
        assertEquals(0, pad.candidateRow.getChildCount());
        StartApp.find(pad, "Insert").performClick();
        StartApp.idle();
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void onlyANonEmptyFileDirectlyInTheMediaFolderIsTakenAndOnlyThereIsAFileDeleted() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        start(ime, input);
        GemmaMediaPanel panel = open(ime, input, RomajiMatch.GEMMA_IMAGE);
        String failed = ime.getString(R.string.gemma_device_image_import_failed);
        String loading = ime.getString(R.string.gemma_media_loading_actions);

        // There are four refused cases. One file lies outside the media folder and one in a
        // subfolder of it. One path escapes the folder through "..", and that file is never
        // written. The last is an empty file directly in the folder.
        File outside = write(new File(ime.getCacheDir(), "image_2.png"), 8);
        File nested = write(new File(panel.getMediaDir(), "sub/image_3.png"), 8);
        File sneaky = new File(panel.getMediaDir(), "../image_2.png");
        File empty = write(new File(panel.getMediaDir(), "image_4.png"), 0);
        for (File refused : new File[]{outside, nested, sneaky, empty}) {
            tap(panel.views.deviceImageButton);
            answerPicker(1, refused.getPath());
            // The wait needs both ERROR and a finished load, so the error seen belongs to this
            // pick and not to the action list still loading.
            EdouErrorRulesTest.await(() -> panel.state.status == MediaStatus.ERROR && !loading.equals(panel.state.statusMessage));
            assertEquals(refused.getPath(), failed, panel.state.errorMessage);
            assertEquals(null, panel.state.path);
            assertFalse(panel.views.runButton.isEnabled());
        }
        // Files outside the media folder, including those in its subfolders, are left in place
        // after a refusal.
        assertTrue("a file outside the media folder is kept", outside.exists() && nested.exists());
        // The empty copy sits directly in the media folder, so the panel deletes it when it
        // refuses it.
        assertFalse("a refused copy in the media folder is deleted", empty.exists());

        // no copy: the panel stays closed
        tap(panel.views.deviceImageButton);
        // An answer with -1 and no path leaves the panel inactive, as the device button left it.
        answerPicker(-1, null);
        assertFalse(panel.state.active);
    }

    @Test
    public void theClipboardImageIsTheClipboardItemOnShowAndANewPickDeletesTheOldCopy() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        start(ime, input);
        GemmaMediaPanel panel = open(ime, input, RomajiMatch.GEMMA_IMAGE);

        // The clipboard item is set on the IME before the tap, and the panel reads it when the
        // button is tapped. A 4x4 bitmap is written as a non-empty PNG directly in the media
        // folder.
        ime.clipboardItem = new ClipboardItem.Image(1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), false);
        tap(panel.views.clipboardImageButton);
        EdouErrorRulesTest.await(() -> panel.state.status == MediaStatus.READY);
        assertEquals(ImageSource.CLIPBOARD, panel.state.imageSource);
        File image = new File(panel.state.path);
        assertEquals(panel.getMediaDir().getCanonicalFile(), image.getParentFile().getCanonicalFile());
        assertTrue(image.getName().endsWith(".png") && image.length() > 0);

        // A text item has no image. The panel goes back to SELECTING with no path and deletes the
        // copy it made from the earlier pick.
        ime.clipboardItem = new ClipboardItem.Text(2, "text", false);
        tap(panel.views.clipboardImageButton);
        EdouErrorRulesTest.await(() -> ime.getString(R.string.gemma_clipboard_image_unavailable).equals(panel.state.statusMessage));
        assertEquals(MediaStatus.SELECTING, panel.state.status);
        assertEquals(null, panel.state.path);
        assertFalse("the earlier copy is deleted", image.exists());
    }

    @Test
    public void recordingWithoutThePermissionShowsTheError() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        start(ime, input);
        GemmaMediaPanel panel = open(ime, input, RomajiMatch.GEMMA_AUDIO);

        // Robolectric does not grant RECORD_AUDIO here, so the record button ends in ERROR with
        // the permission message, and no AudioRecord is created.
        panel.views.recordButton.performClick();
        StartApp.idle();
        assertEquals(MediaStatus.ERROR, panel.state.status);
        assertEquals(ime.getString(R.string.gemma_audio_permission_denied), panel.views.errorText.getText().toString());
        assertEquals(View.VISIBLE, panel.views.errorText.getVisibility());
        assertEquals("no recorder is made", null, panel.audioRecord);
    }

    /** Puts result in the open panel as a finished run does. */
    static void showResult(GemmaMediaPanel panel, String result) {
        // Builds a fresh state rather than changing the old one. It keeps the panel active and its
        // media type, sets RESULT with a path and the given text, and then redraws the views from
        // that state.
        MediaPanelState state = panel.state;
        panel.state = new MediaPanelState(true, state.mediaType, MediaStatus.RESULT, "/x.wav", null, "", result, Collections.emptyList(), null);
        panel.updateViews();
    }

    @Test
    public void aResultIsInsertedOnlyIntoTheEditorThePanelWasOpenedOn() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = start(ime, input);
        GemmaMediaPanel panel = open(ime, input, RomajiMatch.GEMMA_AUDIO);
        // The result " 答え " is inserted without its surrounding spaces, as "答え".
        showResult(panel, " 答え ");
        panel.views.insertResultButton.performClick();
        StartApp.idle();
        assertEquals("答え", editor.getText().toString());
        assertFalse("inserted, the panel closes", panel.state.active);

        open(ime, input, RomajiMatch.GEMMA_AUDIO);
        showResult(panel, "二つ目");
        EditText other = new EditText(editor.getContext());
        // Starting input on another editor changes the input session. Insert then refuses to write
        // and shows the session-changed error, and the new editor stays empty.
        StartApp.startInput(ime, other);
        panel.views.insertResultButton.performClick();
        StartApp.idle();
        assertEquals("", other.getText().toString());
        assertEquals(MediaStatus.ERROR, panel.state.status);
        assertEquals(ime.getString(R.string.gemma_input_session_changed), panel.views.errorText.getText().toString());
    }

    @Test
    public void anImageTheKeyboardCommitsReachesTheEditorAsContentItMayRead() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        // The EditorInfo declares that it accepts image/png, and the wrapper's listener records
        // the content and flags it receives and returns true to accept them.
        EditorInfo info = new EditorInfo();
        EditorInfoCompat.setContentMimeTypes(info, new String[]{"image/png"});
        InputContentInfoCompat[] committed = new InputContentInfoCompat[1];
        int[] committedFlags = new int[1];
        InputConnection editor = InputConnectionCompat.createWrapper(new BaseInputConnection(new View(ime), false), info, (content, flags, options) -> {
            committed[0] = content;
            committedFlags[0] = flags;
            return true;
        });
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // runBlocking runs this SuspendTaskLambda, the kind 6 task that commits the image, on the
        // test thread until it finishes. The idle after it drains anything it posted to the main
        // looper.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendTaskLambda(ime, image, editor, info, null, (byte) 6));
        StartApp.idle();
        assertEquals("content", committed[0].getContentUri().getScheme());
        // The read-grant flag must be set for the editor to be allowed to open the content URI.
        assertTrue("the editor is let read it", (committedFlags[0] & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the URI back through the IME's content resolver and decoding it yields width 3,
        // matching the 3x2 bitmap that was committed.
        try (InputStream in = ime.getContentResolver().openInputStream(committed[0].getContentUri())) {
            assertEquals(3, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
