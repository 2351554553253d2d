/*
 * Checks the key touch effects by building the input service under Robolectric, starting it on an
 * editor and switching one effect on. Each test then taps a key through StartApp or sends raw
 * multi-finger MotionEvents to the window's root with touch. What the effect did is read back from
 * its queues (the ink's eventQueue, the spray's and blob's pointers) through queued, and from its
 * pointer bookkeeping (frameManager.pending, state.activePointers). Expected positions are window
 * locations from at, less the effect view's own window location. Each test switches off the
 * effects it turned on before it ends.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SprayPaintEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CancelAllEvent;
import unnamed.EventQueue;
import unnamed.KeyboardState;
import unnamed.PointerData;
import unnamed.PointerReleaseEvent;
import unnamed.RenderParams;
import unnamed.Splat;
import unnamed.SprayTouchPoint;
import unnamed.TouchAction;

/**
 * The touch effects behind the keys: a tap on the keyboard, or on the floating keyboard, reaches the effect that is on
 * (ink, spray paint, luminous blob) at the finger's place in the effect's coordinates while the key still types; an
 * effect that is off takes nothing; a second finger is pressed, moved and lifted alone; a cancelled gesture
 * ends the ink's pointers with its cancel and lifts each spray pointer.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyEffectRulesTest {

    /** Switches the ink effect on or off (off at a test's end lets its render thread go). */
    static void setInk(SuminagashiInkView ink, boolean on) {
        // The first argument is the on/off switch. The other arguments stay fixed, so every ink
        // test runs with the same colour, quality and render parameters.
        ink.configure(on, "fixed", Color.RED, "high", new RenderParams(0, 0, 0, 0, 0f, 0, 0f, 0, 0f, false, 0f), 60);
        // Lets queued main-thread work run, so the effect is on or off before the next touch
        // arrives.
        StartApp.idle();
    }

    /**
     * Returns a snapshot of the queue's pending items for assertions.
     */
    static List<Object> queued(EventQueue queue) {
        // Copies items while holding queue.lock, so the copy is taken as one consistent list
        // rather than half-way through a change.
        synchronized (queue.lock) {
            // A new list is returned, so later assertions read a fixed snapshot even if the effect
            // keeps consuming or adding items.
            return new ArrayList<>(queue.items);
        }
    }

    /** Where view is in the window. */
    static int[] at(View view) {
        // getLocationInWindow fills index 0 with x and index 1 with y, in window pixels.
        int[] at = new int[2];
        // Window coordinates match what touch sends to the root view, so tests can subtract two of
        // these to get a position inside an effect view.
        view.getLocationInWindow(at);
        return at;
    }

    /** A touch through the window with one (x, y) per finger, the pointer ids 0, 1, ... */
    static void touch(View root, int action, float... xy) {
        // Integer division pairs up the coordinates: four values give two fingers, and a trailing
        // odd value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer id equals its index, so ACTION_POINTER_DOWN or UP with index 1 in its
            // index bits always means pointer id 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            // Pressure 1 gives every finger a full-strength touch.
            coords[i].pressure = 1f;
        }
        // Down time and event time are the same instant, so every event looks like the start of a
        // gesture in time.
        long now = SystemClock.uptimeMillis();
        // Goes through dispatchTouchEvent on the root, so the event reaches the effect views by
        // the normal window hit-testing. The arguments after coords are meta state, button state,
        // x/y precision 1, device id, edge flags, source and flags.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    @Test
    public void aTapOnAKeyLaysInkWhereTheFingerIsAndStillTypes() {
        // A fresh service per test, so no effect setting carries over from another test.
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        // Returns the editor the keyboard is typing into, so its text can be checked.
        EditText editor = StartApp.startOnEditor(ime, input);
        SuminagashiInkView ink = input.findViewById(com.emysti.edou.R.id.suminagashi_ink_view);
        setInk(ink, true);
        // key_1 comes from the ten-key module's R, not this app's, because the key lives in that
        // keyboard's layout.
        View key = input.findViewById(com.obvino.tenkey.R.id.key_1);

        StartApp.tap(key);
        StartApp.idle();
        // The key still types with the ink on, so the effect does not swallow the touch.
        assertEquals("あ", editor.getText().toString());
        List<Object> events = queued(ink.eventQueue);
        // A plain tap gives exactly two items: one Splat for the press and one release for the
        // lift, with no move in between.
        assertEquals(2, events.size());
        Splat down = (Splat) events.get(0);
        assertEquals(TouchAction.Down, down.kind);
        // Expected x is the key's centre in window pixels minus the ink view's window x. For
        // example, a key at window x 40 that is 80 wide, over an ink view at x 10, gives 40 + 40 -
        // 10 = 70.
        assertEquals("at the key's centre in the ink view", at(key)[0] + key.getWidth() / 2f - at(ink)[0], down.x, 0.01f);
        assertEquals(at(key)[1] + key.getHeight() / 2f - at(ink)[1], down.y, 0.01f);
        // Pointer id 0 because StartApp.tap is a single finger.
        assertEquals("the lift releases the pointer", 0, ((PointerReleaseEvent) events.get(1)).pointerId);
        // Once the finger is lifted, no pointer is left pending in the frame manager.
        assertTrue(ink.frameManager.pending.isEmpty());
        setInk(ink, false);
    }

    @Test
    public void aTapOnAKeyPaintsSpray() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        SprayPaintEffectView spray = input.findViewById(com.emysti.edou.R.id.spray_paint_effect_view);
        // The last argument turns spray on; the same call with false at the end switches it off
        // again.
        spray.configure(Color.BLUE, "spray", "fixed", "high", true);
        // Idles so the configuration is applied before the tap.
        StartApp.idle();

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_5));
        StartApp.idle();
        // Only the kinds of the first two items are checked; positions are left to the ink and
        // blob tests.
        List<Object> events = queued(spray.pointers);
        assertEquals(TouchAction.Down, ((SprayTouchPoint) events.get(0)).kind);
        assertEquals(TouchAction.Up, ((SprayTouchPoint) events.get(1)).kind);
        // The lift removes the pointer from the spray's active set, so nothing keeps painting
        // after the tap.
        assertTrue(spray.state.activePointers.isEmpty());
        spray.configure(Color.BLUE, "spray", "fixed", "high", false);
    }

    @Test
    public void aTapOnAKeyLightsABlob() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        LuminousBlobEffectView blob = input.findViewById(com.emysti.edou.R.id.luminous_blob_effect_view);
        // The final true turns the blob on.
        blob.configure(Color.GREEN, "high", "fixed", true);
        StartApp.idle();
        View key = input.findViewById(com.obvino.tenkey.R.id.key_9);

        StartApp.tap(key);
        StartApp.idle();
        List<Object> events = queued(blob.pointers);
        PointerData down = (PointerData) events.get(0);
        assertEquals(TouchAction.Down, down.kind);
        // Only y is compared here; the ink test covers x. It is the key's vertical centre minus
        // the blob view's window y.
        assertEquals("at the key's centre in the blob view", at(key)[1] + key.getHeight() / 2f - at(blob)[1], down.positionY, 0.01f);
        assertEquals(TouchAction.Up, ((PointerData) events.get(1)).kind);
        blob.configure(Color.GREEN, "high", "fixed", false);
    }

    @Test
    public void aTapOnTheFloatingKeyboardLaysItsInk() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        // Floats the keyboard and returns its state. The floating keyboard has its own ink view,
        // separate from the docked one in input.
        KeyboardState state = FloatingKeyboardTest.floatKeyboard(ime);
        SuminagashiInkView ink = state.views.floatingSuminagashiInkView;
        setInk(ink, true);

        // The tap targets key_1 inside the floating keyboard view, not the docked one.
        StartApp.tap(state.views.keyboardViewFloating.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        List<Object> events = queued(ink.eventQueue);
        assertEquals(TouchAction.Down, ((Splat) events.get(0)).kind);
        // The second item is the lift's release, as in the docked case.
        assertTrue(events.get(1) instanceof PointerReleaseEvent);
        setInk(ink, false);
    }

    @Test
    public void anEffectThatIsOffTakesNothing() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        SuminagashiInkView ink = input.findViewById(com.emysti.edou.R.id.suminagashi_ink_view);
        SprayPaintEffectView spray = input.findViewById(com.emysti.edou.R.id.spray_paint_effect_view);
        // Only the ink is turned on. The spray is never configured, so it stays as a freshly built
        // service leaves it, which the test expects to be off.
        setInk(ink, true);

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        // The ink still gets its press and release, so a second, switched-off effect does not
        // block the touch.
        assertEquals(2, queued(ink.eventQueue).size());
        assertTrue("spray is off", queued(spray.pointers).isEmpty());
        setInk(ink, false);
    }

    @Test
    public void aSecondFingerIsPressedMovedAndLiftedAlone() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        SuminagashiInkView ink = input.findViewById(com.emysti.edou.R.id.suminagashi_ink_view);
        setInk(ink, true);
        View root = input.getRootView();
        // 20 pixels inside the ink view's top-left corner in window coordinates, so both fingers
        // land on the ink view. The second finger is placed 100 pixels to the right of the first.
        float x = at(ink)[0] + 20, y = at(ink)[1] + 20;

        touch(root, MotionEvent.ACTION_DOWN, x, y);
        // Index 1 is shifted into the action's pointer-index bits, so this event presses only the
        // second finger. It still carries both fingers' coordinates, as a real multi-touch event
        // does.
        touch(root, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 100, y);
        // One pending entry per finger now down.
        assertEquals(2, ink.frameManager.pending.size());
        assertEquals("one splat a press", 2, queued(ink.eventQueue).size());
        // Finger 0 stays where it is; only finger 1 moves 10 pixels to the right.
        touch(root, MotionEvent.ACTION_MOVE, x, y, x + 110, y);
        List<Object> events = queued(ink.eventQueue);
        // The two press splats plus two splats from the move of finger 1 make four. Finger 0 did
        // not move, so it adds nothing.
        assertEquals("only the finger that moved lays ink, twice a move", 4, events.size());
        // Index 2 is the first item the move added, and it belongs to pointer 1.
        assertEquals(1, ((Splat) events.get(2)).pointerId);
        // In ink-view coordinates the moved finger is at 20 + 100 + 10 = 130, because the ink
        // view's own window x cancels out.
        assertEquals("in the ink view", 130f, ((Splat) events.get(2)).x, 0.01f);
        // Pointer index 1 in the action lifts only the second finger; the event still lists both
        // coordinates.
        touch(root, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 110, y);
        // Only pointer 0 is left pending after the second finger is lifted.
        assertEquals("the first finger stays down", java.util.Collections.singleton(0), ink.frameManager.pending.keySet());
        setInk(ink, false);
    }

    @Test
    public void aCancelledGestureEndsInkWithItsCancelAndLiftsEachSprayPointer() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        SuminagashiInkView ink = input.findViewById(com.emysti.edou.R.id.suminagashi_ink_view);
        SprayPaintEffectView spray = input.findViewById(com.emysti.edou.R.id.spray_paint_effect_view);
        setInk(ink, true);
        // Both effects are on, so one cancel can be checked against each.
        spray.configure(Color.BLUE, "spray", "fixed", "high", true);
        StartApp.idle();
        View root = input.getRootView();
        float x = at(ink)[0] + 20, y = at(ink)[1] + 20;

        touch(root, MotionEvent.ACTION_DOWN, x, y);
        touch(root, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 100, y);
        // A cancel that carries both fingers ends the whole gesture without a normal lift.
        touch(root, MotionEvent.ACTION_CANCEL, x, y, x + 100, y);
        List<Object> inked = queued(ink.eventQueue);
        // The ink ends with a CancelAllEvent as its last queued item, not a release per finger.
        assertTrue(inked.get(inked.size() - 1) instanceof CancelAllEvent);
        // The cancel clears every pending ink pointer.
        assertTrue(ink.frameManager.pending.isEmpty());
        // Counts only Up points, skipping other items the spray queue may hold, such as the Down
        // points.
        long lifted = queued(spray.pointers).stream().filter(e -> e instanceof SprayTouchPoint && ((SprayTouchPoint) e).kind == TouchAction.Up).count();
        // Two fingers were down, so the cancel must lift each of them once.
        assertEquals("both spray pointers are lifted", 2, lifted);
        assertTrue(spray.state.activePointers.isEmpty());
        setInk(ink, false);
        spray.configure(Color.BLUE, "spray", "fixed", "high", false);
    }
}
