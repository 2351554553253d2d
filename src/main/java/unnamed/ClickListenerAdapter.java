/*
 * Packs many small zero-argument callbacks into one Function0: each instance holds a kind code and
 * two captured objects, and invoke() switches on the code, casts the objects and runs one action.
 * Three groups of kinds drive GPU effects: a ripple height field, a luminous blob and an aurora
 * shader. Each of these drains a locked event queue, updates pointer state, issues GLES20 draws,
 * swaps EGL buffers and lowers a quality level when a frame runs over its budget. Companion kinds
 * push new settings into the same renderers. The remaining kinds are one-step preference,
 * navigation, input-method, view and asset actions. The kind and both operands are final, so an
 * instance keeps running the same action on the same objects.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavigatorState;
import androidx.navigation.fragment.FragmentKt;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import com.obvino.markdownhelperkeyboard.gemma.handwriting.GemmaHandwritingKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.morse_keyboard.MorseKeyboardView;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Multi-purpose callback: {@code kind} selects which action {@link #invoke()} runs
 * on the captured {@code first} and {@code second} values.
 */
public final class ClickListenerAdapter implements Function0 {
    /**
     * Chooses the branch of invoke(). Kinds 21 and 23 delegate to the two private frame methods.
     * Any value without its own case, including 29 and above or a negative byte, falls to the
     * default license-reading branch.
     */
    public final byte kind;
    /**
     * First operand of the selected kind. Its runtime type must match the cast that kind applies,
     * or invoke() throws ClassCastException.
     */
    public final Object first;
    /**
     * Second operand. Like first, it is cast by the selected branch and must have the type that
     * branch expects.
     */
    public final Object second;

    /**
     * Builds a kind 12 callback from the navigator state and the fragment that are named in its
     * transition-complete log message.
     */
    public ClickListenerAdapter(NavBackStackEntry entry, NavigatorState state, FragmentManager debug, Fragment fragment) {
        kind = 12;
        this.first = state;
        this.second = fragment;
    }

    /** Drains pending touch events, advances the ripple height field and presents one frame. */
    private final Object renderRippleFrame() {
        // The renderer holds frame timing, the event queue, the held-pointer set, the quality
        // tracker and the EGL surface. The simulation holds the ping-pong height textures, the GL
        // programs and the running energy.
        LiquidRippleRenderer renderer = (LiquidRippleRenderer) first;
        RippleSimulation simulation = (RippleSimulation) second;
        // preDrawTask is used as a nanosecond clock. The same clock is read again after the swap
        // to measure what this frame cost.
        long frameStartNanos = ((Number) renderer.preDrawTask.invoke()).longValue();
        long lastFrameNanos = renderer.lastFrameTime;
        // The first frame, when lastFrameTime is 0, assumes 1/60 s. Later frames clamp the real
        // gap to 1/120..1/20 s, so a 200 ms stall counts as 0.05 s and the wave does not leap
        // forward.
        float deltaSeconds = lastFrameNanos == 0L ? 0.016666668F : MathUtils.clamp((frameStartNanos - lastFrameNanos) / 1E09F, 0.008333334F, 0.05F);
        renderer.lastFrameTime = frameStartNanos;
        EventQueue queue = renderer.config;
        List events;
        // At most 64 events are taken per frame, oldest first, under the queue's lock. Any
        // remaining events stay queued, and the reschedule check at the end requests another frame
        // while the queue is not empty.
        synchronized (queue.lock) {
            if (queue.items.isEmpty()) {
                events = EmptyLists.EMPTY_LIST;
            } else {
                int count = Math.min(64, queue.items.size());
                ArrayList drained = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    drained.add(queue.items.removeFirst());
                }
                events = drained;
            }
        }
        // The first pass only tracks which pointers are held: a Down event adds its id, a release
        // removes it and a cancel clears the set. Any other event type reports an unexpected
        // branch and returns null before anything is drawn.
        HashSet pressedPointers = renderer.pendingRipples;
        for (Object event : (List) events) {
            if (event instanceof TouchDownEvent) {
                TouchDownEvent impulse = (TouchDownEvent) event;
                // TouchDownEvents of other kinds leave the held set unchanged here. They still add
                // impulses in the second pass.
                if (impulse.kind == TouchAction.Down) {
                    pressedPointers.add(impulse.pointerId);
                }
                continue;
            }
            if (event instanceof PointerReleaseEvent) {
                pressedPointers.remove(((PointerReleaseEvent) event).pointerId);
                continue;
            }
            if (event instanceof CancelAllEvent) {
                pressedPointers.clear();
                continue;
            }
            ErrorReporter.unexpectedBranch();
            return null;
        }
        // The mode uses last frame's energy, before this frame's impulses are added. Any held
        // pointer means Active; otherwise energy of at least 0.012 means Settling, and anything
        // lower means Idle.
        boolean settling = simulation.energy >= 0.012F;
        SimulationState mode;
        if (!renderer.pendingRipples.isEmpty()) {
            mode = SimulationState.Active;
        } else if (settling) {
            mode = SimulationState.Settling;
        } else {
            mode = SimulationState.Idle;
        }
        renderer.renderState = mode;
        KeyboardLayoutSpec tracker = renderer.touchState;
        // The profile is looked up from the tracker's label, which kind 22 normalizes to balanced,
        // high, extreme or ultra.
        RippleProfile profile = RippleProfile.forQuality(tracker.label);
        int ordinal = mode.ordinal();
        float damping;
        // Damping is picked by mode ordinal: 0 uses activeDamping, 1 uses settlingDamping and 2
        // uses idleDamping. Reordering SimulationState would silently swap the dampings.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    ErrorReporter.unexpectedBranch();
                    return null;
                }
                damping = profile.idleDamping;
            } else {
                damping = profile.settlingDamping;
            }
        } else {
            damping = profile.activeDamping;
        }
        float waveSpeed = profile.waveSpeed;
        float boundaryAbsorption = profile.boundaryAbsorption;
        byte normalSampleMode = profile.normalSampleMode;
        RippleTextures textures = simulation.textures;
        boolean animating;
        // Without textures nothing is simulated or drawn, but the buffers are still swapped, the
        // frame budget is still checked and animating stays false.
        if (textures != null) {
            float step = MathUtils.clamp(deltaSeconds, 0.008333334F, 0.05F);
            float time = simulation.time + step;
            // Simulation time wraps at 240 s, so the float stays in a small range. For example,
            // 239.99 + 0.0167 becomes about 0.0067.
            simulation.time = time > 240.0F ? time - 240.0F : time;
            // The second pass stamps each TouchDownEvent into the height field with one impulse
            // draw. Releases and cancels were fully handled in the first pass.
            for (Object event : (List) events) {
                if (event instanceof TouchDownEvent) {
                    int viewWidth = simulation.viewWidth;
                    // Touch x is divided by the view width to give 0..1. A zero-width view maps
                    // every point to 0.
                    float pointX = viewWidth > 0 ? ((TouchDownEvent) event).x / viewWidth : 0.0F;
                    int viewHeight = simulation.viewHeight;
                    // y is flipped because view y grows downward while texture v grows upward. For
                    // example, a touch at y 300 in a 1200 px tall view gives v 0.75.
                    float pointY = viewHeight > 0 ? 1.0F - ((TouchDownEvent) event).y / viewHeight : 0.0F;
                    TouchDownEvent impulse = (TouchDownEvent) event;
                    TouchAction impulseKind = impulse.kind;
                    float strength = impulse.strength;
                    // The pixel radius is divided by the longer view side and clamped to
                    // 0.006..0.07. For example, 40 px on a 1080 × 600 view gives 0.037.
                    float radius = MathUtils.clamp(impulse.radius / Math.max(viewWidth, viewHeight), 0.006F, 0.07F);
                    int kindOrdinal = impulseKind.ordinal();
                    float signedStrength;
                    // Ordinals 0 and 1 push with their full strength. Ordinal 2 pushes inverted at
                    // 45%, so strength 1.0 becomes -0.45. Any other ordinal aborts the frame.
                    if (kindOrdinal != 0 && kindOrdinal != 1) {
                        if (kindOrdinal != 2) {
                            ErrorReporter.unexpectedBranch();
                            return null;
                        }
                        signedStrength = -strength * 0.45F;
                    } else {
                        signedStrength = strength;
                    }
                    // The impulse reads the current texture and writes into next. The two are then
                    // swapped, so current holds the newest heights when the step loop starts.
                    RippleTarget source = textures.current;
                    RippleTarget target = textures.next;
                    // The ring size is a fixed multiple of the radius. For radius 0.04, the ring
                    // radius is 0.084 and the ring width is 0.0192.
                    float ringRadius = radius * 2.1F;
                    float ringWidth = radius * 0.48F;
                    float directionX = impulse.directionX;
                    float directionY = impulse.directionY;
                    // The phase repeats every 10 s of event time. A timestamp of 12345 ms gives
                    // 2345 / 1000 = 2.345.
                    float phase = impulse.timestampMillis % 10000L / 1000.0F;
                    RippleSimulation.bindTarget(simulation.impulseProgram, target);
                    RippleSimulation.bindTexture("uHeight", 0, source.texture, simulation.impulseProgram);
                    int impulseProgram = simulation.impulseProgram;
                    // The point is clamped again here because it is sent to the shader as a
                    // texture coordinate, which must stay within 0..1.
                    float pointU = MathUtils.clamp(pointX, 0.0F, 1.0F);
                    float pointV = MathUtils.clamp(pointY, 0.0F, 1.0F);
                    GLES20.glUniform2f(GLES20.glGetUniformLocation(impulseProgram, "uPoint"), pointU, pointV);
                    RippleSimulation.setFloat(simulation.impulseProgram, "uStrength", signedStrength);
                    RippleSimulation.setFloat(simulation.impulseProgram, "uRadius", radius);
                    RippleSimulation.setFloat(simulation.impulseProgram, "uRingRadius", ringRadius);
                    RippleSimulation.setFloat(simulation.impulseProgram, "uRingWidth", ringWidth);
                    GLES20.glUniform2f(GLES20.glGetUniformLocation(simulation.impulseProgram, "uDirection"), directionX, directionY);
                    int typeProgram = simulation.impulseProgram;
                    int typeOrdinal = impulseKind.ordinal();
                    float impulseType;
                    // The impulse type float mirrors the kind's ordinal: 0, 1 or 2. Any other
                    // ordinal aborts the frame.
                    if (typeOrdinal != 0) {
                        if (typeOrdinal != 1) {
                            if (typeOrdinal != 2) {
                                ErrorReporter.unexpectedBranch();
                                return null;
                            }
                            impulseType = 2.0F;
                        } else {
                            impulseType = 1.0F;
                        }
                    } else {
                        impulseType = 0.0F;
                    }
                    RippleSimulation.setFloat(typeProgram, "uImpulseType", impulseType);
                    int aspectProgram = simulation.impulseProgram;
                    SimulationSize size = simulation.simulationSize;
                    // The aspect ratio comes from the simulation grid, not from the view. For
                    // example, a 256 × 128 grid gives 2.0.
                    RippleSimulation.setFloat(aspectProgram, "uAspect", (float) size.width / size.height);
                    RippleSimulation.setFloat(simulation.impulseProgram, "uPhase", phase);
                    // The encoded flags describe how the source and output targets store heights.
                    // The impulse, step and display programs all receive the same 2.5 signed
                    // range, so the three passes agree on the encoding.
                    simulation.setEncoded(simulation.impulseProgram, "uHeightEncoded", source);
                    simulation.setEncoded(simulation.impulseProgram, "uOutputEncoded", target);
                    RippleSimulation.setFloat(simulation.impulseProgram, "uSignedRange", 2.5F);
                    simulation.drawQuad();
                    RippleTarget swap = textures.current;
                    textures.current = textures.next;
                    textures.next = swap;
                    // The energy added per impulse depends on the kind: ordinal 0 adds the full
                    // |strength|, 1 adds 62% and 2 adds 24%. The total is capped at 1.8, so energy
                    // 1.5 plus an ordinal 0 impulse of strength 0.5 is stored as 1.8.
                    int gainOrdinal = impulseKind.ordinal();
                    float gain;
                    if (gainOrdinal != 0) {
                        if (gainOrdinal != 1) {
                            if (gainOrdinal != 2) {
                                ErrorReporter.unexpectedBranch();
                                return null;
                            }
                            gain = 0.24F;
                        } else {
                            gain = 0.62F;
                        }
                    } else {
                        gain = 1.0F;
                    }
                    float previousEnergy = simulation.energy;
                    float energy = Math.abs(strength) * gain + previousEnergy;
                    if (energy > 1.8F) {
                        energy = 1.8F;
                    }
                    simulation.energy = energy;
                }
            }
            // The accumulator gets this frame's step but is capped at about 0.05 s, which is three
            // 1/60 s steps at most. Time left over that is shorter than one step carries into the
            // next frame.
            simulation.accumulator = Math.min(simulation.accumulator + step, 0.050000004F);
            int steps;
            // Fixed 60 Hz simulation steps, at most three per frame.
            for (steps = 0; simulation.accumulator >= 0.016666668F && steps < 3; steps++) {
                // Each step reads previous and current and writes next, so no texture is read and
                // written in the same pass. The three targets then rotate, and next reuses the
                // oldest texture.
                RippleSimulation.bindTarget(simulation.stepProgram, textures.next);
                RippleSimulation.bindTexture("uPrevious", 0, textures.previous.texture, simulation.stepProgram);
                RippleSimulation.bindTexture("uCurrent", 1, textures.current.texture, simulation.stepProgram);
                int stepProgram = simulation.stepProgram;
                SimulationSize size = simulation.simulationSize;
                float texelWidth = 1.0F / size.width;
                float texelHeight = 1.0F / size.height;
                GLES20.glUniform2f(GLES20.glGetUniformLocation(stepProgram, "uTexelSize"), texelWidth, texelHeight);
                RippleSimulation.setFloat(simulation.stepProgram, "uWaveSpeed", waveSpeed);
                RippleSimulation.setFloat(simulation.stepProgram, "uDamping", damping);
                RippleSimulation.setFloat(simulation.stepProgram, "uBoundaryAbsorptionWidth", boundaryAbsorption);
                simulation.setEncoded(simulation.stepProgram, "uPreviousEncoded", textures.previous);
                simulation.setEncoded(simulation.stepProgram, "uCurrentEncoded", textures.current);
                simulation.setEncoded(simulation.stepProgram, "uOutputEncoded", textures.next);
                RippleSimulation.setFloat(simulation.stepProgram, "uSignedRange", 2.5F);
                simulation.drawQuad();
                RippleTarget oldest = textures.previous;
                textures.previous = textures.current;
                textures.current = textures.next;
                textures.next = oldest;
                // For example, an accumulator of 0.04 runs two steps and leaves about 0.0067 for
                // the next frame.
                simulation.accumulator -= 0.016666668F;
            }
            // The display pass renders the newest heights to the default framebuffer at view size.
            // It binds framebuffer 0 to GL_FRAMEBUFFER (36160), turns off the depth test and face
            // culling, and clears to transparent.
            RippleTarget heightTarget = textures.current;
            GLES20.glBindFramebuffer(36160, 0);
            GLES20.glViewport(0, 0, simulation.viewWidth, simulation.viewHeight);
            GLES20.glDisable(2929);
            GLES20.glDisable(2884);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GLES20.glClear(16384);
            GLES20.glUseProgram(simulation.displayProgram);
            RippleSimulation.bindTexture("uHeight", 0, heightTarget.texture, simulation.displayProgram);
            int displayProgram = simulation.displayProgram;
            SimulationSize size = simulation.simulationSize;
            float texelWidth = 1.0F / size.width;
            float texelHeight = 1.0F / size.height;
            GLES20.glUniform2f(GLES20.glGetUniformLocation(displayProgram, "uTexelSize"), texelWidth, texelHeight);
            RippleSimulation.setFloat(simulation.displayProgram, "uTime", simulation.time);
            // The profile's byte sample mode is sent as a float uniform.
            RippleSimulation.setFloat(simulation.displayProgram, "uNormalSampleMode", normalSampleMode);
            simulation.setEncoded(simulation.displayProgram, "uHeightEncoded", heightTarget);
            RippleSimulation.setFloat(simulation.displayProgram, "uSignedRange", 2.5F);
            simulation.drawQuad();
            // Energy decays once for each simulation step run this frame. Three steps with damping
            // 0.98 multiply it by about 0.941; a frame that ran no steps leaves it unchanged.
            int decayed = 0;
            float energy;
            while (true) {
                energy = simulation.energy;
                if (decayed >= steps) {
                    break;
                }
                simulation.energy = energy * damping;
                decayed++;
            }
            // energy now holds the decayed value. Below 0.012 with no events this frame, the
            // simulation is reset and animation stops; otherwise it keeps animating while energy
            // or fresh events remain.
            if (energy < 0.012F && events.isEmpty()) {
                simulation.reset();
                animating = false;
            } else if (simulation.energy >= 0.012F || !events.isEmpty()) {
                animating = true;
            } else {
                animating = false;
            }
        } else {
            animating = false;
        }
        // A failed eglSwapBuffers is reported and returns null, which skips the budget check and
        // rescheduling. With no EGL state the swap is skipped, but the frame is still timed.
        EglSurfaceHolder egl = renderer.eglState;
        if (egl != null && !EGL14.eglSwapBuffers(egl.display, egl.surface)) {
            ErrorReporter.fail(StringBuilders.eglErrorMessage(16, 16, "eglSwapBuffers failed: 0x"));
            return null;
        }
        // Frame cost in whole milliseconds, swap included, measured on the same clock as
        // frameStartNanos.
        long elapsedMillis = (((Number) renderer.preDrawTask.invoke()).longValue() - frameStartNanos) / 1000000L;
        KeyboardLayoutSpec budgetTracker = renderer.touchState;
        SimulationState currentMode = renderer.renderState;
        // The budget depends on the current mode, so Active, Settling and Idle frames are each
        // judged against their own limit.
        long budgetMillis = KeyboardLayoutSpec.durationForSimulation(currentMode);
        RippleProfile currentProfile = RippleProfile.forQuality(budgetTracker.label);
        // Over budget, the fast streak resets and the slow streak grows. After slowFrameLimit slow
        // frames in a row, the level drops by one, down to -3, and the grid is rebuilt at the
        // current frame size. At -3 the slow counter keeps growing without a rebuild.
        if (elapsedMillis > budgetMillis) {
            budgetTracker.fastFrames = 0;
            if (++budgetTracker.slowFrames >= currentProfile.slowFrameLimit) {
                int level = budgetTracker.level;
                if (level > -3) {
                    budgetTracker.slowFrames = 0;
                    level--;
                    budgetTracker.level = level;
                    int width = renderer.frameWidth;
                    int height = renderer.frameHeight;
                    int newLevel = renderer.touchState.level;
                    // The rebuild gets the raw quality string from the settings together with the
                    // lowered level.
                    simulation.rebuild(renderer.quality.quality, width, height, newLevel);
                    Logger2.debug(new Object[] {renderer.touchState.level});
                }
            }
        } else {
            // Within budget, the slow streak resets and fast frames are counted up to 120, then
            // wrap to 0. The level is not changed here.
            budgetTracker.slowFrames = 0;
            if (++budgetTracker.fastFrames >= 120) {
                budgetTracker.fastFrames = 0;
            }
        }
        // A frame is requested while a pointer is held or the wave is animating. When both are
        // done, one more frame is requested only if events are still queued, because more than 64
        // arrived or new ones came in after the drain.
        if (renderer.pendingRipples.isEmpty() && !animating) {
            EventQueue pendingQueue = renderer.config;
            int pending;
            synchronized (pendingQueue.lock) {
                pending = pendingQueue.items.size();
            }
            if (pending > 0) {
                renderer.scheduleFrame(false);
            }
        } else {
            renderer.scheduleFrame(false);
        }
        return UnitValue.INSTANCE;
    }

    /** Drains pending touch events, updates the blob pointer and presents one frame. */
    private final Object renderBlobFrame() {
        // The renderer holds timing, the event queue, the active pointer map, the saved cursor,
        // the quality tracker and EGL state. The blob holds the GL programs, the offscreen target
        // and the eased pointer values.
        LuminousBlobRenderer2 renderer = (LuminousBlobRenderer2) first;
        LuminousBlobRenderer blob = (LuminousBlobRenderer) second;
        long frameStartNanos = ((Number) renderer.startAction.invoke()).longValue();
        long lastFrameNanos = renderer.lastFrameTime;
        // The first frame assumes 1/60 s, as the ripple frame does, but later gaps are clamped to
        // 1/120..1/18 s.
        float deltaSeconds = lastFrameNanos == 0L ? 0.016666668F : MathUtils.clamp((frameStartNanos - lastFrameNanos) / 1E09F, 0.008333334F, 0.055555556F);
        renderer.lastFrameTime = frameStartNanos;
        EventQueue queue = renderer.resources;
        // The event budget is 48 × eventScale, truncated, with a floor of 12. A scale of 0.5 gives
        // 24, and 0.2 gives 9.6, which truncates to 9 and is raised to 12.
        int maxEvents = (int) (renderer.settings.eventScale() * 48.0F);
        if (maxEvents < 12) {
            maxEvents = 12;
        }
        Iterable events;
        synchronized (queue.lock) {
            if (queue.items.isEmpty()) {
                events = EmptyLists.EMPTY_LIST;
            } else {
                int count = Math.min(maxEvents, queue.items.size());
                ArrayList drained = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    drained.add(queue.items.removeFirst());
                }
                events = drained;
            }
        }
        // Maps each pointer id to its latest LuminousBlobActivePointer. The same map is read again
        // later in this frame to average the active pointers.
        HashMap pointers = renderer.pendingTasks;
        boolean cancelled = false;
        for (Object event : (Iterable) events) {
            if (event instanceof PointerData) {
                PointerData pointer = (PointerData) event;
                TouchAction pointerKind = pointer.kind;
                int pointerId = pointer.pointerId;
                float x = pointer.positionX;
                float y = pointer.positionY;
                float velocityX = pointer.velocityX;
                float velocityY = pointer.velocityY;
                ColorSet palette = pointer.colorSet;
                long eventMillis = pointer.eventTimeMillis;
                LuminousBlobActivePointer state = new LuminousBlobActivePointer(pointerId, x, y, velocityX, velocityY, palette, eventMillis, eventMillis);
                // Ordinal 0 starts a fresh state whose down and last times are both the event
                // time. Ordinals 1 and 2 keep the down time of the existing state for that id, or
                // use the event time if there is none. Any other ordinal aborts the frame.
                int kindOrdinal = pointerKind.ordinal();
                if (kindOrdinal != 0) {
                    if (kindOrdinal != 1 && kindOrdinal != 2) {
                        ErrorReporter.unexpectedBranch();
                        return null;
                    }
                    LuminousBlobActivePointer previous = (LuminousBlobActivePointer) pointers.get(pointerId);
                    long startMillis = previous != null ? previous.downTimeMillis : pointer.eventTimeMillis;
                    state = new LuminousBlobActivePointer(pointerId, x, y, velocityX, velocityY, palette, startMillis, eventMillis);
                }
                pointers.put(pointerId, state);
                // An Up event stays in the map and also saves its position, velocity and palette
                // as pendingFrame. That gives the blob a resting cursor after the pointer is
                // removed.
                if (pointerKind == TouchAction.Up) {
                    LuminousBlobActivePointer released = (LuminousBlobActivePointer) pointers.get(pointerId);
                    BlobCursor cursor;
                    if (released != null) {
                        cursor = new BlobCursor(released.x, released.y, released.velocityX, released.velocityY, released.colorSet);
                    } else {
                        cursor = null;
                    }
                    renderer.pendingFrame = cursor;
                }
            } else if (event instanceof PointerReleaseEvent) {
                // A release removes the id. Only when that empties the map and no cursor is saved
                // yet does the removed state become pendingFrame; an unknown id in that case
                // leaves pendingFrame null.
                LuminousBlobActivePointer removed = (LuminousBlobActivePointer) pointers.remove(Integer.valueOf(((PointerReleaseEvent) event).pointerId));
                if (pointers.isEmpty() && renderer.pendingFrame == null) {
                    BlobCursor cursor;
                    if (removed != null) {
                        cursor = new BlobCursor(removed.x, removed.y, removed.velocityX, removed.velocityY, removed.colorSet);
                    } else {
                        cursor = null;
                    }
                    renderer.pendingFrame = cursor;
                }
            } else {
                if (!(event instanceof CancelAllEvent)) {
                    ErrorReporter.unexpectedBranch();
                    return null;
                }
                // A cancel drops every pointer and the saved cursor. After the loop it also zeroes
                // intensity and clears animated, so the next touch snaps the blob pointer instead
                // of easing from an old position.
                pointers.clear();
                renderer.pendingFrame = null;
                cancelled = true;
            }
        }
        if (cancelled) {
            blob.intensity = 0.0F;
            blob.animated = false;
        }
        // The mode is recomputed after event handling and stored on the renderer. It selects the
        // step parameters used below and, at the end, the frame budget.
        ActivityPhase mode = renderer.state = renderer.computeState();
        LuminousBlobStepParams profile = renderer.settings.blobProfile(mode);
        HashMap activePointers = renderer.pendingTasks;
        BlobCursor cursor;
        if (activePointers.isEmpty()) {
            cursor = null;
        } else {
            // Average all active pointers; the most recently updated one supplies the palette.
            Iterable states = activePointers.values();
            float sumX = 0.0F;
            float sumY = 0.0F;
            float sumVelocityX = 0.0F;
            float sumVelocityY = 0.0F;
            LuminousBlobActivePointer latest = null;
            for (LuminousBlobActivePointer state : (Iterable<LuminousBlobActivePointer>) states) {
                sumX += state.x;
                sumY += state.y;
                sumVelocityX += state.velocityX;
                sumVelocityY += state.velocityY;
                if (latest == null || state.lastEventTimeMillis >= latest.lastEventTimeMillis) {
                    latest = state;
                }
            }
            // count is at least one because the map is not empty, so the averages are defined. For
            // example, pointers at x 100 and 300 give a cursor x of 200.
            float count = activePointers.size();
            ColorSet palette;
            if (latest == null || (palette = latest.colorSet) == null) {
                palette = ColorSet.DEFAULT;
            }
            cursor = new BlobCursor(sumX / count, sumY / count, sumVelocityX / count, sumVelocityY / count, palette);
        }
        // With no active pointers, the saved cursor is used once and then cleared, so a lift gives
        // one more frame of cursor-driven motion. After that, intensity decays.
        if (cursor == null) {
            cursor = renderer.pendingFrame;
            renderer.pendingFrame = null;
        }
        // Drawing needs a positive size and a nonzero first program, and allocateTarget must leave
        // a render target. Otherwise the frame only swaps and checks its budget.
        if (blob.width > 0 && blob.height > 0 && blob.programA != 0) {
            blob.allocateTarget(profile.renderScale);
            RenderTarget framebuffer = blob.renderTarget;
            if (framebuffer != null) {
                float step = MathUtils.clamp(deltaSeconds, 0.008333334F, 0.055555556F);
                float time = blob.spread + step;
                // spread serves as shader time and wraps at 600 s.
                blob.spread = time > 600.0F ? time - 600.0F : time;
                float fallbackScale = 1.0F;
                if (cursor != null) {
                    // The cursor is mapped to 0..1 with y flipped, then moved ahead by velocity ×
                    // 72 / size. For example, a velocity of 0.5 on a 720 px wide view adds 0.05 to
                    // x.
                    float cursorX = MathUtils.clamp(cursor.x / blob.width, 0.0F, 1.0F);
                    float cursorY = MathUtils.clamp(1.0F - cursor.y / blob.height, 0.0F, 1.0F);
                    float leadX = cursor.velocityX * 72.0F / blob.width;
                    float leadY = -cursor.velocityY * 72.0F / blob.height;
                    float targetX = MathUtils.clamp(cursorX + leadX, 0.0F, 1.0F);
                    float targetY = MathUtils.clamp(cursorY + leadY, 0.0F, 1.0F);
                    // follow = 1 − e^(−rate·dt), which keeps easing consistent across frame rates.
                    // At 10 per second and dt 1/60, it is about 0.154 per frame.
                    float follow = MathUtils.clamp(1.0F - (float) Math.exp(-profile.pointerRisePerSecond * step), 0.0F, 1.0F);
                    // First contact sets the offset straight to the target. After that, offset and
                    // intensity are blended through Interpolation.lerp with weight follow.
                    if (!blob.animated) {
                        blob.offsetX = targetX;
                        blob.offsetY = targetY;
                        blob.animated = true;
                    } else {
                        float pointerX = blob.offsetX;
                        blob.offsetX = Interpolation.lerp(targetX, pointerX, follow, pointerX);
                        float pointerY = blob.offsetY;
                        blob.offsetY = Interpolation.lerp(targetY, pointerY, follow, pointerY);
                    }
                    float strength = blob.intensity;
                    blob.intensity = Interpolation.lerp(1.0F, strength, follow, strength);
                    blob.colorTheme = cursor.palette;
                } else {
                    // Without a cursor, intensity is multiplied by e^(−decay·dt) and snaps to 0
                    // below 0.002, which also clears animated. A rate of 6 per second at 1/60 s
                    // keeps about 90.5% each frame.
                    float decay = (float) Math.exp(-profile.pointerDecayPerSecond * step);
                    if ((blob.intensity *= decay) < 0.002F) {
                        blob.intensity = 0.0F;
                        blob.animated = false;
                    }
                }
                // The first pass draws the blob into the offscreen target at its own size, with
                // depth test, face culling and blending (3042) disabled.
                GLES20.glBindFramebuffer(36160, framebuffer.framebuffer);
                int targetWidth = framebuffer.width;
                int targetHeight = framebuffer.height;
                GLES20.glViewport(0, 0, targetWidth, targetHeight);
                GLES20.glDisable(2929);
                GLES20.glDisable(2884);
                GLES20.glDisable(3042);
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                GLES20.glClear(16384);
                GLES20.glUseProgram(blob.programA);
                // A positive blurRadius overrides the derived radius. Otherwise the radius is the
                // smaller of 34% of the short side and short × 0.5 × 0.94 / 1.73, with a minimum
                // of 1. For a short side of 1000 that is min(340, 271.7) = 271.7.
                float configuredRadius = blob.blurRadius;
                float radius;
                if (configuredRadius > 0.0F) {
                    radius = configuredRadius;
                } else {
                    int viewWidth = blob.width;
                    int viewHeight = blob.height;
                    if (viewWidth > 0 && viewHeight > 0) {
                        float shortSide = Math.min(viewWidth, viewHeight);
                        radius = Math.min(0.34F * shortSide, shortSide * 0.5F * 0.94F / 1.73F);
                        if (radius < 1.0F) {
                            radius = 1.0F;
                        }
                    } else {
                        radius = 0.0F;
                    }
                }
                int viewWidth = blob.width;
                // View pixels are converted to target pixels with the smaller target/view ratio,
                // and a zero view size uses 1. For example, a 540 px target for a 1080 px view
                // halves the radius.
                float scaleX = viewWidth > 0 ? (float) targetWidth / viewWidth : 1.0F;
                int viewHeight = blob.height;
                float scaledRadius = Math.min(scaleX, viewHeight > 0 ? (float) targetHeight / viewHeight : fallbackScale) * radius;
                float resolutionX = targetWidth;
                float resolutionY = targetHeight;
                float pointerPixelX = blob.offsetX * resolutionX;
                float pointerPixelY = blob.offsetY * resolutionY;
                // The two shadow offsets drift on sine and cosine of time at different rates
                // around fixed centers, (0.22, -0.16) and (-0.28, 0.2).
                float shadow1X = (float) Math.sin(blob.spread * 0.23F) * 0.08F + 0.22F;
                float shadow1Y = (float) Math.cos(blob.spread * 0.19F) * 0.07F + -0.16F;
                float shadow2X = (float) Math.cos(blob.spread * 0.17F) * 0.08F + -0.28F;
                float shadow2Y = (float) Math.sin(blob.spread * 0.29F) * 0.06F + 0.2F;
                GLES20.glUniform2f(GLES20.glGetUniformLocation(blob.programA, "uResolution"), resolutionX, resolutionY);
                GLES20.glUniform2f(GLES20.glGetUniformLocation(blob.programA, "uCenter"), resolutionX * 0.5F, 0.5F * resolutionY);
                GLES20.glUniform2f(GLES20.glGetUniformLocation(blob.programA, "uPointer"), pointerPixelX, pointerPixelY);
                GLES20.glUniform2f(GLES20.glGetUniformLocation(blob.programA, "uShadow1"), shadow1X, shadow1Y);
                GLES20.glUniform2f(GLES20.glGetUniformLocation(blob.programA, "uShadow2"), shadow2X, shadow2Y);
                int baseProgram = blob.programA;
                // Packed colors are split into 0..1 channels. The core color's alpha also scales
                // uMaxAlpha below.
                int base = blob.colorTheme.core;
                GLES20.glUniform3f(GLES20.glGetUniformLocation(baseProgram, "uBaseColor"), Color.red(base) / 255.0F, Color.green(base) / 255.0F, Color.blue(base) / 255.0F);
                int edgeProgram = blob.programA;
                int edge = blob.colorTheme.glow;
                GLES20.glUniform3f(GLES20.glGetUniformLocation(edgeProgram, "uEdgeColor"), Color.red(edge) / 255.0F, Color.green(edge) / 255.0F, Color.blue(edge) / 255.0F);
                int deepProgram = blob.programA;
                int deep = blob.colorTheme.highlight;
                GLES20.glUniform3f(GLES20.glGetUniformLocation(deepProgram, "uDeepColor"), Color.red(deep) / 255.0F, Color.green(deep) / 255.0F, Color.blue(deep) / 255.0F);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uTime", blob.spread);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uBaseRadius", scaledRadius);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uPointerStrength", blob.intensity);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uPointerGlowRadius", Math.min(targetWidth, targetHeight) * profile.pointerGlowRadiusScale);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uOuterGlowReach", 0.22F);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uEdgeSharpness", profile.edgeSharpness);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uInnerStrength", profile.innerStrength);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uShadowStrength", profile.shadowStrength);
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uDriftSpeedScale", profile.driftSpeedScale);
                // For example, maxAlpha 0.9 with a core alpha of 128 gives about 0.45.
                LuminousBlobRenderer.setUniformFloat(blob.programA, "uMaxAlpha", profile.maxAlpha * (Color.alpha(blob.colorTheme.core) / 255.0F));
                blob.drawQuad();
                // The second pass composites the offscreen texture onto the default framebuffer at
                // full view size, sampling it from texture unit 0 (33984 is GL_TEXTURE0).
                GLES20.glBindFramebuffer(36160, 0);
                GLES20.glViewport(0, 0, blob.width, blob.height);
                GLES20.glDisable(2929);
                GLES20.glDisable(2884);
                GLES20.glDisable(3042);
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                GLES20.glClear(16384);
                GLES20.glUseProgram(blob.programB);
                int texture = framebuffer.texture;
                int compositeProgram = blob.programB;
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, texture);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(compositeProgram, "uTexture"), 0);
                blob.drawQuad();
            }
        }
        EglSurfaceHolder egl = renderer.eglState;
        if (egl != null && !EGL14.eglSwapBuffers(egl.display, egl.surface)) {
            ErrorReporter.fail(StringBuilders.eglErrorMessage(16, 16, "eglSwapBuffers failed: 0x"));
            return null;
        }
        // Unlike the ripple frame, there is no slow streak here. A single non-Idle frame over
        // budget drops the level by one, down to -3, and resizes the blob with the profile for
        // that level. Idle frames are never judged.
        long elapsedMillis = (((Number) renderer.startAction.invoke()).longValue() - frameStartNanos) / 1000000L;
        QualityTracker tracker = renderer.settings;
        ActivityPhase currentMode = renderer.state;
        if (currentMode != ActivityPhase.Idle && elapsedMillis > tracker.blobFrameBudgetMillis(currentMode)) {
            int level = tracker.level;
            if (level > -3) {
                level--;
                tracker.level = level;
                blob.resize(renderer.width, renderer.height, renderer.settings.blobProfile(renderer.state));
                Logger2.debug(new Object[] {renderer.settings.level});
            }
        }
        // A frame is requested after every frame while the effect is enabled, a surface exists and
        // rendering is not paused, whether or not pointers are active.
        if (renderer.config.enabled && renderer.eglState != null && !renderer.paused) {
            renderer.scheduleFrame(false);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The cast requires a SwitchPreferenceCompat. The captured handler then
                    // receives its value changes.
                    Preference preference = (SwitchPreferenceCompat) this.first;
                    PreferenceChangeHandler handler = (PreferenceChangeHandler) this.second;
                    preference.setOnPreferenceChangeListener(handler);
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    // Attaches the captured click listener to any Preference.
                    Preference preference = (Preference) this.first;
                    Preference.OnPreferenceClickListener handler = (Preference.OnPreferenceClickListener) this.second;
                    preference.setOnPreferenceClickListener(handler);
                    return UnitValue.INSTANCE;
                }
            case 2:
                {
                    AuroraRenderer renderer = (AuroraRenderer) this.first;
                    AuroraShader shader = (AuroraShader) this.second;
                    // nanoClock times the frame. millisClock dates pointer fades and palette
                    // transitions.
                    long frameStartNanos = ((Number) renderer.nanoClock.invoke()).longValue();
                    long nowMillis = ((Number) renderer.millisClock.invoke()).longValue();
                    long lastFrameNanos = renderer.lastFrameNanos;
                    // Same timing rule as the blob frame: 1/60 s on the first frame, then the gap
                    // clamped to 1/120..1/18 s.
                    float deltaSeconds = lastFrameNanos == 0L ? 0.016666668F : MathUtils.clamp((frameStartNanos - lastFrameNanos) / 1E09F, 0.008333334F, 0.055555556F);
                    renderer.lastFrameNanos = frameStartNanos;
                    EventQueue queue = renderer.eventQueue;
                    // The event budget comes from the profile for last frame's mode, because the
                    // mode is recomputed only after the drain.
                    int maxEvents = renderer.qualityTracker.auroraProfile(renderer.settings, renderer.mode).maxEvents;
                    Iterable events;
                    synchronized (queue.lock) {
                        if (queue.items.isEmpty()) {
                            events = EmptyLists.EMPTY_LIST;
                        } else {
                            int count = Math.min(maxEvents, queue.items.size());
                            ArrayList drained = new ArrayList<>(count);
                            for (int i = 0; i < count; i++) {
                                drained.add(queue.items.removeFirst());
                            }
                            events = drained;
                        }
                    }
                    HashMap activePointers = renderer.activePointers;
                    for (Object event : (Iterable) events) {
                        // Every pointer event replaces the state for its id but keeps the original
                        // start time. An Up event also hands the pointer to releasePointer with
                        // its event time.
                        if (event instanceof PointerEvent) {
                            PointerEvent pointer = (PointerEvent) event;
                            long eventMillis = pointer.timeMillis;
                            int pointerId = pointer.pointerId;
                            AuroraPointerState previous = (AuroraPointerState) activePointers.get(pointerId);
                            long startMillis = previous != null ? previous.startMillis : eventMillis;
                            AuroraPointerState state = new AuroraPointerState(pointer.pointerId, pointer.x, pointer.y, startMillis, pointer.timeMillis, pointer.strength, pointer.strength);
                            activePointers.put(pointer.pointerId, state);
                            if (pointer.kind == TouchAction.Up) {
                                renderer.releasePointer(pointerId, eventMillis);
                            }
                        } else if (event instanceof PointerReleaseEvent) {
                            PointerReleaseEvent release = (PointerReleaseEvent) event;
                            renderer.releasePointer(release.pointerId, release.eventTimeMillis);
                        } else {
                            if (!(event instanceof CancelAllEvent)) {
                                ErrorReporter.unexpectedBranch();
                                return null;
                            }
                            // A cancel clears both the active and the released sets, so no fading
                            // trails remain.
                            activePointers.clear();
                            renderer.releasedPointers.clear();
                        }
                    }
                    // Disabled settings or a missing EGL surface force Idle. Otherwise held
                    // pointers mean Active, fading released pointers mean Settling, and neither
                    // means Ambient.
                    AuroraMode mode;
                    if (renderer.settings.enabled && renderer.eglState != null) {
                        if (!renderer.activePointers.isEmpty()) {
                            mode = AuroraMode.Active;
                        } else if (!renderer.releasedPointers.isEmpty()) {
                            mode = AuroraMode.Settling;
                        } else {
                            mode = AuroraMode.Ambient;
                        }
                    } else {
                        mode = AuroraMode.Idle;
                    }
                    renderer.mode = mode;
                    AuroraProfile profile = renderer.qualityTracker.auroraProfile(renderer.settings, mode);
                    PaletteCycler cycler = renderer.paletteCycler;
                    AuroraPalette palette;
                    // The custom mode keeps its fixed palette. Other modes cycle: when progress
                    // reaches 1, next becomes current and a new next is picked. The next
                    // transition lasts 12000..29999 ms.
                    if (cycler.settings.colorMode.equals("custom")) {
                        palette = cycler.current;
                    } else {
                        // transitionMillis is raised to at least 1 so the division cannot be by
                        // zero. For example, 6000 ms into a 24000 ms transition gives progress
                        // 0.25.
                        long transitionMillis = Math.max(1L, cycler.transitionMillis);
                        float progress = MathUtils.clamp((float) (nowMillis - cycler.transitionStartMillis) / transitionMillis, 0.0F, 1.0F);
                        if (progress >= 1.0F) {
                            cycler.current = cycler.next;
                            cycler.next = cycler.pickPalette(cycler.current.name);
                            cycler.transitionStartMillis = nowMillis;
                            cycler.transitionMillis = cycler.random.nextInt(18000) + 12000L;
                            palette = cycler.current;
                        } else {
                            // Smoothstep blend between the current and the next palette.
                            float blend = (3.0F - progress * 2.0F) * (progress * progress);
                            // At progress 0.25 the blend is 2.5 × 0.0625 = 0.15625. The mixed
                            // palette's name joins both names with a slash.
                            AuroraPalette from = cycler.current;
                            AuroraPalette to = cycler.next;
                            palette = new AuroraPalette(StringBuilders.concat(from.name, "/", to.name), from.background.mix(to.background, blend), from.primary.mix(to.primary, blend), from.accent.mix(to.accent, blend),
                                    from.highlight.mix(to.highlight, blend));
                        }
                    }
                    ArrayList sources = new ArrayList<>(5);
                    Collection pointerStates = renderer.activePointers.values();
                    // Active pointers are sorted with SharedComparator kind 6 and cut to five
                    // light sources. Their strengths are clamped to 0.35..1.5.
                    for (AuroraPointerState state : (List<AuroraPointerState>) CollectionUtils.take(CollectionUtils.sortedWith(pointerStates, new SharedComparator((byte) 6)), 5)) {
                        sources.add(renderer.toSource(state, nowMillis, MathUtils.clamp(state.strength, 0.35F, 1.5F)));
                    }
                    // Released pointers fade as e^(−t/720 ms). They are dropped once below 0.018
                    // or older than 1800 ms, and a 1.0 pointer hits the age limit first, at about
                    // 0.082. Live ones fill only slots left free, and stay in the set even when
                    // all slots are full.
                    Iterator iterator = renderer.releasedPointers.iterator();
                    while (iterator.hasNext()) {
                        AuroraPointerState released = (AuroraPointerState) iterator.next();
                        long fadeMillis = nowMillis - released.lastMillis;
                        // A release time later than now, which clock skew can cause, counts as
                        // zero elapsed.
                        if (fadeMillis < 0L) {
                            fadeMillis = 0L;
                        }
                        float envelope = (float) Math.exp(-fadeMillis / 720.0F);
                        float strength = released.strength * envelope;
                        if (!(strength < 0.018F) && fadeMillis <= 1800L) {
                            if (sources.size() < 5) {
                                sources.add(renderer.toSource(released, nowMillis, strength));
                            }
                            continue;
                        }
                        iterator.remove();
                    }
                    float flowSpeed = profile.flowSpeed;
                    // Drawing needs a nonzero program and a positive size. Time advances by dt ×
                    // flowSpeed and wraps at 600.
                    if (shader.programId != 0 && shader.width > 0 && shader.height > 0) {
                        float time = MathUtils.clamp(deltaSeconds, 0.008333334F, 0.055555556F) * flowSpeed + shader.time;
                        shader.time = time > 600.0F ? time - 600.0F : time;
                        GLES20.glViewport(0, 0, shader.width, shader.height);
                        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                        GLES20.glClear(16384);
                        GLES20.glUseProgram(shader.programId);
                        GLES20.glUniform2f(shader.resolutionLocation, shader.width, shader.height);
                        GLES20.glUniform1f(shader.timeLocation, shader.time);
                        int styleLocation = shader.styleLocation;
                        String style = shader.settings.style;
                        int styleIndex;
                        // Maps the style name to the shader's index. Any style string not listed
                        // uses index 0.
                        switch (style) {
                            case "prismatic_sine":
                                styleIndex = 2;
                                break;
                            case "chroma_fold":
                                styleIndex = 4;
                                break;
                            case "spectrum_sine":
                                styleIndex = 3;
                                break;
                            case "silk_sine":
                                styleIndex = 1;
                                break;
                            default:
                                styleIndex = 0;
                                break;
                        }
                        GLES20.glUniform1i(styleLocation, styleIndex);
                        GLES20.glUniform1f(shader.intensityLocation, shader.settings.intensity);
                        GLES20.glUniform1f(shader.speedLocation, shader.settings.speed);
                        GLES20.glUniform1f(shader.flowSpeedLocation, flowSpeed);
                        GLES20.glUniform1i(shader.layerCountLocation, profile.layerCount);
                        GLES20.glUniform1f(shader.profileIntensityLocation, profile.intensity);
                        GLES20.glUniform1f(shader.profileContrastLocation, profile.contrast);
                        AuroraColor background = palette.background;
                        GLES20.glUniform3f(shader.backgroundColorLocation, background.red, background.green, background.blue);
                        AuroraColor primary = palette.primary;
                        GLES20.glUniform3f(shader.primaryColorLocation, primary.red, primary.green, primary.blue);
                        AuroraColor accent = palette.accent;
                        GLES20.glUniform3f(shader.accentColorLocation, accent.red, accent.green, accent.blue);
                        AuroraColor highlight = palette.highlight;
                        GLES20.glUniform3f(shader.highlightColorLocation, highlight.red, highlight.green, highlight.blue);
                        // The uniform arrays are always sent with five slots. Slots past
                        // sourceCount stay 0, so those sources have zero strength. Positions
                        // interleave x and y per source.
                        int sourceCount = Math.min(5, sources.size());
                        GLES20.glUniform1i(shader.sourceCountLocation, sourceCount);
                        float[] positions = new float[10];
                        float[] radii = new float[5];
                        float[] strengths = new float[5];
                        for (int i = 0; i < sourceCount; i++) {
                            AuroraSource source = (AuroraSource) sources.get(i);
                            int offset = i * 2;
                            positions[offset] = source.x;
                            positions[offset + 1] = source.y;
                            radii[i] = source.radius;
                            strengths[i] = source.strength * profile.sourceGain;
                        }
                        GLES20.glUniform2fv(shader.sourcePositionsLocation, 5, positions, 0);
                        GLES20.glUniform1fv(shader.sourceRadiiLocation, 5, radii, 0);
                        GLES20.glUniform1fv(shader.sourceStrengthsLocation, 5, strengths, 0);
                        ((Buffer) shader.quadVertices).position(0);
                        GLES20.glEnableVertexAttribArray(0);
                        GLES20.glVertexAttribPointer(0, 2, 5126, false, 8, shader.quadVertices);
                        GLES20.glDrawArrays(5, 0, 4);
                        GLES20.glDisableVertexAttribArray(0);
                        GLES20.glUseProgram(0);
                    }
                    EglSurfaceHolder egl = renderer.eglState;
                    // Null EGL state counts as a successful swap here, so budgeting and
                    // rescheduling still run.
                    if (egl == null || EGL14.eglSwapBuffers(egl.display, egl.surface)) {
                        long elapsedMillis = (((Number) renderer.nanoClock.invoke()).longValue() - frameStartNanos) / 1000000L;
                        QualityTracker tracker = renderer.qualityTracker;
                        AuroraMode currentMode = renderer.mode;
                        // The budget depends on the tracker's quality, not on the mode. An overrun
                        // in any non-Idle mode lowers the level by one, down to -3; nothing is
                        // rebuilt here.
                        if (currentMode != AuroraMode.Idle && elapsedMillis > QualityTracker.auroraBudget(tracker.quality).frameBudgetMillis) {
                            int level = tracker.level;
                            if (level > -3) {
                                level--;
                                tracker.level = level;
                                Logger2.debug(new Object[] {renderer.qualityTracker.level});
                            }
                        }
                        if (renderer.settings.enabled && renderer.eglState != null && !renderer.paused) {
                            renderer.requestFrame(false);
                        }
                        return UnitValue.INSTANCE;
                    }
                    ErrorReporter.fail(StringBuilders.eglErrorMessage(16, 16, "eglSwapBuffers failed: 0x"));
                    return null;
                }
            case 3:
                {
                    AuroraRenderer renderer = (AuroraRenderer) this.first;
                    AuroraSettings settings = (AuroraSettings) this.second;
                    UnitValue result = UnitValue.INSTANCE;
                    // The old quality is read before the settings are replaced, because it decides
                    // below whether the shader is rebuilt.
                    String previousQuality = renderer.settings.quality;
                    renderer.settings = settings;
                    QualityTracker tracker = renderer.qualityTracker;
                    // A change of normalized quality resets the adaptive level to 0.
                    String quality = SettingsNormalizer.normalizeQuality(settings.quality);
                    if (!quality.equals(tracker.quality)) {
                        tracker.quality = quality;
                        tracker.level = 0;
                    }
                    PaletteCycler cycler = renderer.paletteCycler;
                    long nowMillis = ((Number) renderer.millisClock.invoke()).longValue();
                    String previousColorMode = cycler.settings.colorMode;
                    int primaryColor = SettingsNormalizer.normalizeColor(settings.primaryColor);
                    int secondaryColor = SettingsNormalizer.normalizeColor(settings.secondaryColor);
                    boolean autoSecondary = settings.autoSecondary;
                    // The cycler gets a copy with both colors normalized; all other fields are
                    // passed through unchanged.
                    cycler.settings = new AuroraSettings(settings.enabled, settings.colorModeSetting, primaryColor, secondaryColor, autoSecondary, settings.styleSetting,
                            settings.intensitySetting, settings.speedSetting, settings.qualitySetting, settings.blendSetting, settings.motionSetting);
                    if (cycler.settings.colorMode.equals("custom")) {
                        int primary = SettingsNormalizer.normalizeColor(primaryColor);
                        float red = Color.red(primary) / 255.0F;
                        float green = Color.green(primary) / 255.0F;
                        float blue = Color.blue(primary) / 255.0F;
                        AuroraColor primaryTone = new AuroraColor(red, green, blue);
                        AuroraColor accentTone;
                        if (autoSecondary) {
                            // Nearly grey colors get a fixed accent; others derive one by rotating channels.
                            if (Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) < 0.16F) {
                                accentTone = new AuroraColor(0.48F, 0.42F, 0.72F);
                            } else {
                                accentTone = new AuroraColor(MathUtils.clamp(blue * 0.72F + 0.25F, 0.0F, 1.0F),
                                        MathUtils.clamp(0.18F * green + red * 0.28F + 0.1F, 0.0F, 1.0F),
                                        MathUtils.clamp(green * 0.72F + 0.25F, 0.0F, 1.0F));
                            }
                        } else {
                            int secondary = SettingsNormalizer.normalizeColor(secondaryColor);
                            accentTone = new AuroraColor(Color.red(secondary) / 255.0F, Color.green(secondary) / 255.0F, Color.blue(secondary) / 255.0F);
                        }
                        // The primary is mixed 38% toward the accent. Each channel is then blended
                        // with a near-black value at weight 0.86 and scaled by 0.58 to give the
                        // background.
                        AuroraColor blended = primaryTone.mix(accentTone, 0.38F);
                        float darken = MathUtils.clamp(0.86F, 0.0F, 1.0F);
                        float blendedRed = blended.red;
                        float darkRed = Interpolation.lerp(0.018F, blendedRed, darken, blendedRed);
                        float blendedGreen = blended.green;
                        float darkGreen = Interpolation.lerp(0.024F, blendedGreen, darken, blendedGreen);
                        float blendedBlue = blended.blue;
                        float darkBlue = Interpolation.lerp(0.036F, blendedBlue, darken, blendedBlue);
                        AuroraColor background = new AuroraColor(MathUtils.clamp(darkRed * 0.58F, 0.0F, 1.0F), MathUtils.clamp(darkGreen * 0.58F, 0.0F, 1.0F),
                                MathUtils.clamp(darkBlue * 0.58F, 0.0F, 1.0F));
                        AuroraColor neutral = AuroraColor.NEUTRAL;
                        AuroraColor highlight = primaryTone.mix(neutral, 0.72F);
                        // current and next are the same custom palette, so it shows with no
                        // transition. The transition clock is restarted.
                        cycler.next = cycler.current = new AuroraPalette("Custom", background, primaryTone.mix(neutral, 0.08F), accentTone.mix(background, 0.12F), highlight);
                        cycler.transitionStartMillis = nowMillis;
                        cycler.transitionMillis = 18000L;
                    } else if (!previousColorMode.equals("cinematic_random") || cycler.current.name.equals(cycler.next.name)) {
                        cycler.current = cycler.pickPalette(null);
                        cycler.next = cycler.pickPalette(cycler.current.name);
                        cycler.transitionStartMillis = nowMillis;
                        cycler.transitionMillis = cycler.random.nextInt(18000) + 12000L;
                    }
                    AuroraShader shader = renderer.program;
                    if (shader != null) {
                        shader.settings = settings;
                    }
                    // Disabling stops rendering, pauses and forces Idle. When enabled, the shader
                    // is rebuilt only if the quality string changed and a sized surface exists;
                    // then a frame is requested.
                    if (!settings.enabled) {
                        renderer.stopRendering();
                        renderer.paused = true;
                        renderer.mode = AuroraMode.Idle;
                    } else {
                        if (!previousQuality.equals(settings.quality) && renderer.surface != null && renderer.surfaceWidth > 0 && renderer.surfaceHeight > 0) {
                            renderer.rebuildShader();
                        }
                        renderer.requestFrame(true);
                    }
                    return result;
                }
            case 4:
                {
                    Function0 isEnabled = (Function0) this.first;
                    Function0 action = (Function0) this.second;
                    // The action runs only when isEnabled returns true. The result is unboxed, so
                    // a null result would throw NullPointerException.
                    if ((Boolean) isEnabled.invoke()) {
                        action.invoke();
                    }
                    return UnitValue.INSTANCE;
                }
            case 5:
                // Applies the candidate list's mode to the bar.
                ComposeBar.applyMode((CandidateList) this.first, (ComposeBar) this.second);
                return UnitValue.INSTANCE;
            case 6:
                {
                    IMEService service = (IMEService) this.first;
                    ComposeBar panel = (ComposeBar) this.second;
                    MultiRoleAdapter candidateRepository = new MultiRoleAdapter(service, "handoff");
                    // A non-blank stored result is taken over once: the source text goes into the
                    // input field and the result into the panel as a draft. Then result, source
                    // and cursor are cleared so it is not loaded again, and insert mode is turned
                    // off.
                    if (!StringChecks.isBlank(candidateRepository.getResult())) {
                        panel.inputField.setText(candidateRepository.getSource());
                        panel.loadDraft(candidateRepository.getResult(), null);
                        candidateRepository.saveResult("");
                        candidateRepository.saveSource("");
                        candidateRepository.saveCursor(0);
                        panel.setInsertMode(false);
                    }
                    return UnitValue.INSTANCE;
                }
            case 7:
                {
                    ComposeBar panel = (ComposeBar) this.first;
                    LexiconEntry item = (LexiconEntry) this.second;
                    // Forwards the chosen entry to the panel's selection callback.
                    panel.onSelect.invoke(item);
                    return UnitValue.INSTANCE;
                }
            case 8:
                {
                    EdouSetupActivity activity = (EdouSetupActivity) this.first;
                    String packageName = (String) this.second;
                    // Opens a store page URL built from the captured package name.
                    LocaleStrings.openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
                    return UnitValue.INSTANCE;
                }
            case 9:
                {
                    Fragment fragment = (Fragment) this.first;
                    Pair[] pairs = new Pair[1];
                    Enum target = (Enum) this.second;
                    NavController navHandle = FragmentKt.findNavController(fragment);
                    String targetName = target.name();
                    // Passes the enum constant's name under the "target" key to the edit
                    // destination.
                    pairs[0] = new Pair<>("target", targetName);
                    navHandle.navigate(R.id.action_flickKeyboardPopupStyleListFragment_to_flickKeyboardPopupStyleEditFragment,
                            BundleKt.bundleOf(pairs), (NavOptions) null);
                    return UnitValue.INSTANCE;
                }
            case 10:
                {
                    OverlayHost host = (OverlayHost) this.first;
                    LinearLayout overlay = (LinearLayout) this.second;
                    ViewGroup viewGroup = host.container;
                    // Clearing first leaves the overlay as the container's only child.
                    viewGroup.removeAllViews();
                    viewGroup.addView(overlay);
                    return UnitValue.INSTANCE;
                }
            case 11:
                {
                    FluidSimulator controller = (FluidSimulator) this.first;
                    RenderSettings settings = (RenderSettings) this.second;
                    UnitValue result = UnitValue.INSTANCE;
                    // Compares the raw quality strings before the new settings replace the old
                    // ones. The result decides later whether the solver is rebuilt.
                    boolean equal = ObjectEquality.areEqual(controller.config.quality, settings.quality);
                    controller.config = settings;
                    AdaptiveState tracker = controller.adaptive;
                    String pinchLevel = settings.quality;
                    String normalized = "balanced";
                    // Each case label is the hash of the string it then checks. balanced, extreme
                    // and ultra keep their names; any other value, such as "low", becomes high.
                    switch (pinchLevel.hashCode()) {
                        case -1924829944:
                            if (!pinchLevel.equals("balanced")) {
                                normalized = "high";
                            }
                            break;
                        case -1305285460:
                            if (!pinchLevel.equals("extreme")) {
                                normalized = "high";
                                break;
                            }
                            normalized = "extreme";
                            break;
                        case 3202466:
                            {
                                pinchLevel.equals("high");
                                normalized = "high";
                                break;
                            }
                        case 111384492:
                            if (!pinchLevel.equals("ultra")) {
                                normalized = "high";
                                break;
                            }
                            normalized = "ultra";
                            break;
                        default:
                            normalized = "high";
                            break;
                    }
                    // A new normalized profile resets the frame budget, the level and both frame
                    // streaks.
                    if (!normalized.equals((String) tracker.profile)) {
                        tracker.profile = normalized;
                        tracker.frameBudget = SimProfiles.parseParams(normalized).frameBudget;
                        tracker.level = 0;
                        tracker.slowFrames = 0;
                        tracker.fastFrames = 0;
                    }
                    // Disabling clears queued events and pointers, zeroes the timestamps so the
                    // next frame starts fresh, releases the solver and pauses.
                    if (!settings.enabled) {
                        controller.queue.clear();
                        controller.activePointers.clear();
                        controller.lastFrameNs = 0L;
                        controller.lastEventNs = 0L;
                        FluidSolver renderer = controller.solver;
                        if (renderer != null) {
                            renderer.release();
                        }
                        controller.paused = true;
                    } else {
                        // The style is applied whenever the effect is enabled. A rebuild happens
                        // only if the raw quality changed and the size is positive; it uses the
                        // raw string and the current level, which is 0 after a profile change.
                        FluidSolver renderer = controller.solver;
                        if (renderer != null) {
                            renderer.applyStyle(settings.style);
                        }
                        if (!equal) {
                            int width = controller.width;
                            if (width > 0) {
                                int height = controller.height;
                                if (height > 0) {
                                    FluidSolver current = controller.solver;
                                    if (current != null) {
                                        current.rebuild(pinchLevel, width, height, tracker.level);
                                    }
                                }
                            }
                        }
                    }
                    return result;
                }
            case 12:
                {
                    NavigatorState state = (NavigatorState) this.first;
                    Fragment fragment = (Fragment) this.second;
                    // Every entry whose transition is still in progress is marked complete, with a
                    // log line when verbose FragmentManager logging is on.
                    for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) state.getTransitionsInProgress().getValue()) {
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v("FragmentNavigator",
                                    "Marking transition complete for entry " + entry + " due to fragment " + fragment
                                    + " viewmodel being cleared");
                        }
                        state.markTransitionComplete(entry);
                    }
                    return UnitValue.INSTANCE;
                }
            case 13:
                {
                    GemmaHandwritingKeyboardView view = (GemmaHandwritingKeyboardView) this.first;
                    Context context = (Context) this.second;
                    // Returns the larger of 16 dp in pixels and twice the touch slop. For example,
                    // 48 px and a slop of 32 give 64.
                    return Math.max(view.dpToPx(16), ViewConfiguration.get(context).getScaledTouchSlop() * 2.0F);
                }
            case 14:
                {
                    IMEService service = (IMEService) this.first;
                    List candidates = (List) this.second;
                    // Clears the loading flag, stores the new list and refreshes the candidate
                    // view.
                    service.setCandidatesLoading(false);
                    service.pendingCandidates = candidates;
                    IMEService.refreshCandidatesWithDefaults(service, false, 3);
                    return UnitValue.INSTANCE;
                }
            case 15:
                {
                    IMEService service = (IMEService) this.first;
                    EditText currentInputEditText = (EditText) this.second;
                    // Reference comparison: true only when the captured field is the same object
                    // the service currently edits.
                    return service.activeEditText == currentInputEditText;
                }
            case 16:
                {
                    IMEService service = (IMEService) this.first;
                    SharedPreferences prefs = (SharedPreferences) this.second;
                    // Reads the debounce value, using 300 when the preference has never been
                    // stored.
                    service.zenzDebounceMillis = prefs.getInt("zenz_debounce_time_preference", 300);
                    return UnitValue.INSTANCE;
                }
            case 17:
                {
                    Handler handler = (Handler) this.first;
                    DeferredTask task = (DeferredTask) this.second;
                    // Removes every pending post of this task from the handler's queue.
                    handler.removeCallbacks(task);
                    return UnitValue.INSTANCE;
                }
            case 18:
                {
                    View container = (FrameLayout) this.first;
                    Context context = (IMEService) this.second;
                    int width = container.getWidth();
                    // A width of 0 means the container is not laid out yet, so the display width
                    // is used instead.
                    Integer measured = width > 0 ? Integer.valueOf(width) : null;
                    return measured != null ? measured.intValue() : context.getResources().getDisplayMetrics().widthPixels;
                }
            case 19:
                {
                    CommitRequest request = (CommitRequest) this.first;
                    IMEService service = (IMEService) this.second;
                    boolean valid = true;
                    // A queued commit is still valid only if the generation, input connection,
                    // started input view, unlocked input and session id all match. Any mismatch
                    // returns false, and the checks stop at the first one that fails.
                    if (request.generation == service.sessionGeneration.get() && service.getCurrentInputConnection() == request.inputConnection
                            && service.inputViewStarted && !service.isInputLocked() && request.sessionId == service.currentSessionId()) {
                        // Requests that need the converter also need a conversion helper that
                        // exists and reports ready.
                        if (request.requiresConverter) {
                            ConversionHelper helper = service.conversionHelper;
                            if (helper == null || !helper.isReady()) {
                                valid = false;
                            }
                        }
                    } else {
                        valid = false;
                    }
                    return valid;
                }
            case 20:
                {
                    View layout = (InkTouchDispatchFrameLayout) this.first;
                    FloatingKeyboardBinding views = (FloatingKeyboardBinding) this.second;
                    // Only an unscaled layout forwards touches to the first visible keyboard view.
                    if (layout.getScaleX() == 1.0F && layout.getScaleY() == 1.0F) {
                        Object shown = null;
                        Iterator iterator = CollectionsKt.listOf(views.gojuonViewFloating, views.keyboardViewFloating, views.qwertyViewFloating, views.customLayoutFloating).iterator();
                        while (iterator.hasNext()) {
                            Object candidate = iterator.next();
                            if (((View) candidate).isShown()) {
                                shown = candidate;
                                break;
                            }
                        }
                        // Returns the first of the four views, in listed order, that is shown, or
                        // null when none is shown or the layout is scaled.
                        return (View) shown;
                    }
                    return null;
                }
            case 21:
                return renderRippleFrame();
            case 22:
                {
                    LiquidRippleRenderer renderer = (LiquidRippleRenderer) this.first;
                    LiquidRippleSettings settings = (LiquidRippleSettings) this.second;
                    UnitValue result = UnitValue.INSTANCE;
                    // Compares the raw quality strings before the new settings replace the old
                    // ones; the result decides later whether to rebuild.
                    boolean equal2 = renderer.quality.quality.equals(settings.quality);
                    renderer.quality = settings;
                    KeyboardLayoutSpec tracker = renderer.touchState;
                    String quality = settings.quality;
                    String normalized2 = "balanced";
                    // Same normalization as the fluid settings: balanced, extreme and ultra keep
                    // their names, and anything else becomes high.
                    switch (quality.hashCode()) {
                        case -1924829944:
                            if (!quality.equals("balanced")) {
                                normalized2 = "high";
                            }
                            break;
                        case -1305285460:
                            if (!quality.equals("extreme")) {
                                normalized2 = "high";
                                break;
                            }
                            normalized2 = "extreme";
                            break;
                        case 3202466:
                            {
                                quality.equals("high");
                                normalized2 = "high";
                                break;
                            }
                        case 111384492:
                            if (!quality.equals("ultra")) {
                                normalized2 = "high";
                                break;
                            }
                            normalized2 = "ultra";
                            break;
                        default:
                            normalized2 = "high";
                            break;
                    }
                    // A new normalized label resets the level and both frame streaks, so the
                    // budget logic starts over.
                    if (!normalized2.equals(tracker.label)) {
                        tracker.label = normalized2;
                        tracker.level = 0;
                        tracker.slowFrames = 0;
                        tracker.fastFrames = 0;
                    }
                    // Disabling clears the event queue and held pointers, resets lastFrameTime so
                    // the next frame assumes 1/60 s, resets the simulation and pauses.
                    if (!settings.enabled) {
                        renderer.config.clear();
                        renderer.pendingRipples.clear();
                        renderer.lastFrameTime = 0L;
                        RippleSimulation simulation = renderer.renderCallback;
                        if (simulation != null) {
                            simulation.reset();
                        }
                        renderer.paused = true;
                    } else if (!equal2) {
                        int width = renderer.frameWidth;
                        if (width > 0) {
                            int height = renderer.frameHeight;
                            if (height > 0) {
                                RippleSimulation simulation = renderer.renderCallback;
                                if (simulation != null) {
                                    simulation.rebuild(quality, width, height, tracker.level);
                                }
                            }
                        }
                    }
                    return result;
                }
            case 23:
                return renderBlobFrame();
            case 24:
                {
                    LuminousBlobRenderer2 renderer = (LuminousBlobRenderer2) this.first;
                    LuminousBlobSettings settings = (LuminousBlobSettings) this.second;
                    UnitValue result = UnitValue.INSTANCE;
                    // Compares raw quality strings before the new settings are stored.
                    boolean equal4 = renderer.config.quality.equals(settings.quality);
                    renderer.config = settings;
                    QualityTracker tracker = renderer.settings;
                    String quality = settings.quality;
                    String normalized4 = "balanced";
                    // Same normalization as the other settings kinds; any unknown quality becomes
                    // high.
                    switch (quality.hashCode()) {
                        case -1924829944:
                            if (!quality.equals("balanced")) {
                                normalized4 = "high";
                            }
                            break;
                        case -1305285460:
                            if (!quality.equals("extreme")) {
                                normalized4 = "high";
                                break;
                            }
                            normalized4 = "extreme";
                            break;
                        case 3202466:
                            {
                                quality.equals("high");
                                normalized4 = "high";
                                break;
                            }
                        case 111384492:
                            if (!quality.equals("ultra")) {
                                normalized4 = "high";
                                break;
                            }
                            normalized4 = "ultra";
                            break;
                        default:
                            normalized4 = "high";
                            break;
                    }
                    if (!normalized4.equals(tracker.quality)) {
                        tracker.quality = normalized4;
                        tracker.level = 0;
                    }
                    LuminousBlobRenderer blob = renderer.renderer;
                    if (blob != null) {
                        // The style is applied before the enabled check, so it reaches the blob
                        // even when the effect is being turned off.
                        blob.applyStyle(settings);
                    }
                    if (!settings.enabled) {
                        renderer.reset();
                        renderer.paused = true;
                        renderer.state = ActivityPhase.Idle;
                    } else if (!equal4) {
                        int width = renderer.width;
                        if (width > 0) {
                            int height = renderer.height;
                            if (height > 0) {
                                LuminousBlobRenderer current = renderer.renderer;
                                if (current != null) {
                                    current.resize(width, height, tracker.blobProfile(renderer.computeState()));
                                }
                            }
                        }
                    }
                    return result;
                }
            case 25:
                {
                    MorseKeyboardView morseKeyboardView = (MorseKeyboardView) this.first;
                    PopupWindow popup = (PopupWindow) this.second;
                    // The hold flag is cleared before cancelHold, then the popup is dismissed, the
                    // pending input reset and the keys redrawn.
                    morseKeyboardView.holdActive = false;
                    morseKeyboardView.cancelHold();
                    popup.dismiss();
                    morseKeyboardView.resetInput();
                    morseKeyboardView.refreshKeys();
                    return UnitValue.INSTANCE;
                }
            case 26:
                {
                    MorseMapEditorFragment fragment = (MorseMapEditorFragment) this.first;
                    Context context = (Context) this.second;
                    Object outcome;
                    // Deleting the map and popping the back stack run in one try. Any throw
                    // becomes a Failure, and only that shows a long toast (duration 1 is
                    // Toast.LENGTH_LONG); a pop that returns false does not.
                    try {
                        new SettingsRepository(context).deleteMap(fragment.buildMap());
                        outcome = FragmentKt.findNavController(fragment).popBackStack();
                    } catch (Throwable e) {
                        outcome = new Failure(e);
                    }
                    if (ResultUtils.exceptionOf(outcome) != null) {
                        Toast.makeText(fragment.requireContext(), R.string.morse_invalid, 1).show();
                    }
                    return UnitValue.INSTANCE;
                }
            case 27:
                {
                    NavigatorState state = (NavigatorState) this.first;
                    NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                    // The back stack keeps only the entries below the popped one, and if the entry
                    // is missing the whole stack is kept. The lock and the back stack flow are
                    // private to NavigatorState, whose pop makes this update under that lock.
                    state.pop(backStackEntry, false);
                    return UnitValue.INSTANCE;
                }
            case 28:
                {
                    // Reads licenses/<name>.html and removes every h1 element.
                    String html = ((AssetReader) this.first).readText("licenses/" + (String) this.second + ".html");
                    // .*? is non-greedy, so each heading is removed on its own. Without DOTALL, a
                    // heading that spans lines is left in place.
                    Pattern pattern = Pattern.compile("<h1>.*?</h1>");
                    return pattern.matcher(html).replaceAll("");
                }
            default:
                {
                    // Handles every kind without its own case: reads the file under
                    // licenses/classified/ and strips its h1 elements in the same way.
                    String html = ((AssetReader) this.first).readText("licenses/classified/" + ((LicenseEntry) this.second).fileName + ".html");
                    Pattern pattern = Pattern.compile("<h1>.*?</h1>");
                    return pattern.matcher(html).replaceAll("");
                }
        }
    }

    /**
     * Builds the kind 27 callback, which pops the given entry from the navigator state.
     */
    public ClickListenerAdapter(NavigatorState state, NavBackStackEntry backStackEntry, boolean saveState) {
        this.kind = 27;
        this.first = state;
        this.second = backStackEntry;
    }

    /**
     * General constructor; the caller must pair the kind with operands of the types that branch
     * casts to.
     */
    public ClickListenerAdapter(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
