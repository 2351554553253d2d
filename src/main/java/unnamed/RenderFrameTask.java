/*
 * Runs one of four deferred jobs chosen by the kind byte. Kind 0 matches a regex against the
 * payload text from index 0, and kind 1 refreshes the matching row in a settings search list. Kind
 * 2 renders one spray-paint frame. It drains a bounded batch of queued events into a per-pointer
 * touch map, picks a simulation state and decay, builds scaled render parameters, draws, swaps the
 * EGL buffers, adapts the quality level to the frame time and decides whether to request another
 * frame. Any other kind applies new spray settings to the renderer, and renderer state such as
 * spec, touches and the timing fields is shared between the last two jobs.
 */
package unnamed;

import android.opengl.EGL14;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RenderFrameTask implements Function0 {
    public final byte kind;
    public final Object payload;

    public final Object target;

    public RenderFrameTask(Object target, Object payload, byte b) {
        this.kind = b;
        this.target = target;
        this.payload = payload;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RegexPattern regexPattern = (RegexPattern) this.target;
                CharSequence charSequence = (CharSequence) this.payload;
                regexPattern.getClass();
                // Matching starts at index 0 of the payload, and matchFrom builds the result from
                // this matcher.
                Matcher matcher = regexPattern.pattern.matcher(charSequence);
                matcher.getClass();
                return KeyboardLayoutUtils.matchFrom(matcher, 0, charSequence);
            case 1:
                SettingSearchFragment settingSearchFragment = (SettingSearchFragment) this.target;
                SearchEntry searchEntry = (SearchEntry) this.payload;
                SearchAdapter searchAdapter = settingSearchFragment.searchAdapter;
                if (searchAdapter != null) {
                    List<SearchEntry> list = searchAdapter.getCurrentList();
                    list.getClass();
                    Iterator<SearchEntry> it = list.iterator();
                    // Linear search for the first entry whose title and route both equal the
                    // payload's. It stops at that index, or sets i to -1 when nothing matches, in
                    // which case no row is refreshed.
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        SearchEntry next = it.next();
                        if (!next.title.equals(searchEntry.title)) {
                            i++;
                        } else {
                            if (next.route.equals(searchEntry.route)) {
                                break;
                            }
                            i++;
                        }
                    }
                    if (i >= 0) {
                        searchAdapter.notifyItemChanged(i);
                    }
                    return Unit.INSTANCE;
                }
                // Reaching here means searchAdapter was never assigned, so the named property is
                // reported as uninitialized.
                ObjectEquality.throwUninitializedPropertyAccessException("searchAdapter");
                throw null;
            case 2:
                SprayPaintRenderer sprayRenderer = (SprayPaintRenderer) this.target;
                SprayPainter sprayPainter = (SprayPainter) this.payload;
                // The clock counts nanoseconds: it is divided by 1e9 for the delta in seconds and
                // by 1e6 for milliseconds below.
                long longValue = ((Number) sprayRenderer.clock.invoke()).longValue();
                long lastFrameNanos = sprayRenderer.lastFrameNanos;
                // Frame delta in seconds. The first frame, with lastFrameNanos 0, assumes 1/60 s,
                // and later frames are clamped to 1/120..1/20 s, so a 100 ms stall becomes 0.05 s
                // and a 4 ms gap becomes about 0.0083 s.
                float coerceInFloat = lastFrameNanos == 0 ? 0.016666668f : KeyboardUtils.coerceInFloat(((float) (longValue - lastFrameNanos)) / 1.0E9f, 0.008333334f, 0.05f);
                sprayRenderer.lastFrameNanos = longValue;
                EventQueue eventQueue = sprayRenderer.queue;
                KeyboardLayoutSpec keyboardLayoutSpec = sprayRenderer.spec;
                QualityProfile presetForQuality = ParsingUtils.presetForQuality(keyboardLayoutSpec.label);
                float scale = keyboardLayoutSpec.getScale();
                // The command budget scales with the quality preset and the layout scale but never
                // drops below 16. For example, a preset of 40 at scale 0.3 gives 12, which is
                // raised to 16.
                int commandBudget = (int) (presetForQuality.maxCommandsPerFrame * scale);
                int maxCommands = commandBudget >= 16 ? commandBudget : 16;
                List events;
                // The queue is read and emptied only while its lock is held. At most maxCommands
                // events leave the front in order, and the rest stay for later frames.
                synchronized (eventQueue.lock) {
                    if (eventQueue.items.isEmpty()) {
                        events = EmptyLists.EMPTY_LIST;
                    } else {
                        int min = Math.min(maxCommands, eventQueue.items.size());
                        ArrayList arrayList = new ArrayList(min);
                        for (int index = 0; index < min; index++) {
                            arrayList.add(eventQueue.items.removeFirst());
                        }
                        events = arrayList;
                    }
                }
                HashMap hashMap = sprayRenderer.touches;
                Iterator eventIterator = events.iterator();
                while (eventIterator.hasNext()) {
                    KeyboardEvent touchEvent = (KeyboardEvent) eventIterator.next();
                    // Down starts a pointer state with its start, last-event and last-move times
                    // all set to the event time. Move replaces the state with new coordinates and
                    // the new event time, and a Move for an unknown pointer is ignored.
                    if (touchEvent instanceof SprayTouchPoint) {
                        SprayTouchPoint sprayTouchPoint = (SprayTouchPoint) touchEvent;
                        int pointerId = sprayTouchPoint.pointerId;
                        TouchAction touchKind = sprayTouchPoint.kind;
                        if (touchKind == TouchAction.Down) {
                            Integer key = Integer.valueOf(pointerId);
                            int id = sprayTouchPoint.pointerId;
                            float x = sprayTouchPoint.touchX;
                            float y = sprayTouchPoint.touchY;
                            FluidInkColor sprayColor = sprayTouchPoint.color;
                            PaintEffect2 paintEffect2 = sprayTouchPoint.style;
                            long eventTime = sprayTouchPoint.eventTimeMillis;
                            hashMap.put(key, new SprayTouchState(id, x, y, sprayColor, paintEffect2, eventTime, eventTime, eventTime));
                        } else if (touchKind == TouchAction.Move) {
                            SprayTouchState sprayTouchState = (SprayTouchState) hashMap.get(Integer.valueOf(pointerId));
                            if (sprayTouchState != null) {
                                float x = sprayTouchPoint.touchX;
                                float previousX = sprayTouchState.touchX;
                                float dx = x - previousX;
                                float y = sprayTouchPoint.touchY;
                                float previousY = sprayTouchState.touchY;
                                // The last-move time only advances once the finger travels more than 6 px
                                hashMap.put(Integer.valueOf(pointerId), new SprayTouchState(sprayTouchState.pointerId, x, y, sprayTouchState.color, sprayTouchState.style, sprayTouchState.startTimeMillis, sprayTouchPoint.eventTimeMillis, ((float) Math.sqrt((dx * dx) + ((y - previousY) * (y - previousY)))) > 6.0f ? sprayTouchPoint.eventTimeMillis : sprayTouchState.lastMoveTimeMillis));
                            }
                        }
                        // Every touch point, whatever its action, marks the renderer active at
                        // this frame's clock time.
                        sprayRenderer.lastActiveNanos = longValue;
                    } else if (touchEvent instanceof PointerReleaseEvent) {
                        hashMap.remove(Integer.valueOf(((PointerReleaseEvent) touchEvent).pointerId));
                    } else {
                        if (!(touchEvent instanceof CancelAllEvent)) {
                            ErrorReporter.reportUnreachable();
                            return null;
                        }
                        hashMap.clear();
                    }
                }
                // The painter counts as busy while its energy is at least 0.012 or it still has
                // active or pending items.
                boolean painterBusy = sprayPainter.energy >= 0.012f || !sprayPainter.activeItems.isEmpty() || !sprayPainter.pendingItems.isEmpty();
                // The state is Active while any pointer is down. It is Settling when none is down
                // but the painter is busy or lastActiveNanos is still set, and Idle otherwise.
                sprayRenderer.state = !sprayRenderer.touches.isEmpty() ? SimulationState.Active : (painterBusy || sprayRenderer.lastActiveNanos != 0) ? SimulationState.Settling : SimulationState.Idle;
                // lastActiveNanos is reset only once pointers and painter are both quiet. The
                // frame where that first happens still reports Settling, and the next one reports
                // Idle.
                if (sprayRenderer.touches.isEmpty() && !painterBusy) {
                    sprayRenderer.lastActiveNanos = 0L;
                }
                Collection values = sprayRenderer.touches.values();
                values.getClass();
                List<SprayTouchState> activeTouches = CollectionUtils.toList(values);
                // Milliseconds, to match the eventTimeMillis values stored in each touch state.
                long nowMillis = longValue / 1000000;
                KeyboardLayoutSpec frameSpec = sprayRenderer.spec;
                SimulationState renderState = sprayRenderer.state;
                frameSpec.getClass();
                renderState.getClass();
                QualityProfile frameProfile = ParsingUtils.presetForQuality(frameSpec.label);
                float frameScale = frameSpec.getScale();
                // Ordinal 0 takes the active decay, 1 the settling decay and 2 the idle decay, so
                // reordering SimulationState constants changes the rate.
                int ordinal = renderState.ordinal();
                float decay;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        decay = frameProfile.settlingDecayPerSecond;
                    } else if (ordinal == 2) {
                        decay = frameProfile.idleDecayPerSecond;
                    } else {
                        ErrorReporter.reportUnreachable();
                        return null;
                    }
                } else {
                    decay = frameProfile.activeDecayPerSecond;
                }
                // Particle counts scale with the preset and the layout scale, each with a floor:
                // tap 12, move 8, up 4, pop 4, and 64 particles per frame. For example, a tap
                // count of 30 at scale 0.25 gives 7, which is raised to 12; the long-press rate
                // has no floor.
                int tapCount = (int) (frameProfile.tapParticleCount * frameScale);
                if (tapCount < 12) {
                    tapCount = 12;
                }
                int moveCount = (int) (frameProfile.moveParticleCount * frameScale);
                if (moveCount < 8) {
                    moveCount = 8;
                }
                int upCount = (int) (frameProfile.upParticleCount * frameScale);
                if (upCount < 4) {
                    upCount = 4;
                }
                int popCount = (int) (frameProfile.popParticleCount * frameScale);
                if (popCount < 4) {
                    popCount = 4;
                }
                float longPressRate = frameProfile.longPressParticlesPerSecond * frameScale;
                int maxParticles = (int) (frameProfile.maxParticlesPerFrame * frameScale);
                if (maxParticles < 64) {
                    maxParticles = 64;
                }
                boolean dripEnabled = frameProfile.dripEnabled;
                // Drip is forced off once the quality level has dropped to -3, the lowest level
                // the budget step allows.
                RenderParams renderParams = new RenderParams(tapCount, moveCount, upCount, popCount, longPressRate, maxParticles, frameProfile.mistScale, frameProfile.shineMode, frameProfile.shineStrength, frameSpec.level > -3 ? dripEnabled : false, decay);
                // The returned flag records whether the painter drew, and it decides at the end
                // whether another frame is requested.
                boolean rendered = sprayPainter.renderFrame(events, activeTouches, nowMillis, coerceInFloat, renderParams);
                EglSurfaceHolder eglSurfaceHolder = sprayRenderer.surface;
                // Swaps only when an EGL surface exists. A failed swap goes to ErrorReporter.fail
                // and the task returns null, so the budget check and the rescheduling are skipped
                // for that frame.
                if (eglSurfaceHolder != null && !EGL14.eglSwapBuffers(eglSurfaceHolder.display, eglSurfaceHolder.surface)) {
                    ErrorReporter.fail(StringFormatter.format(16, 16, "eglSwapBuffers failed: 0x"));
                    return null;
                }
                // Frame cost in milliseconds, measured from the same clock reading taken at frame
                // start and compared with the budget for the current state.
                long frameMillis = (((Number) sprayRenderer.clock.invoke()).longValue() - longValue) / 1000000;
                KeyboardLayoutSpec budgetSpec = sprayRenderer.spec;
                SimulationState budgetState = sprayRenderer.state;
                budgetSpec.getClass();
                budgetState.getClass();
                long frameBudget = KeyboardLayoutSpec.durationForSimulation(budgetState);
                QualityProfile budgetProfile = ParsingUtils.presetForQuality(budgetSpec.label);
                // rowCount counts consecutive slow frames and columnCount counts consecutive fast
                // ones, and each streak resets the other.
                if (frameMillis > frameBudget) {
                    budgetSpec.columnCount = 0;
                    int slowFrames = budgetSpec.rowCount + 1;
                    budgetSpec.rowCount = slowFrames;
                    // Too many slow frames in a row lower the quality level, down to -3
                    if (slowFrames >= budgetProfile.qualityDropFrameThreshold && budgetSpec.level > -3) {
                        // A drop restarts the slow streak, reconfigures the painter at the new
                        // level with the current size and resolved quality, and logs the level.
                        // With a threshold of 3, three slow frames in a row at level 0 move it to
                        // -1.
                        int lowered = budgetSpec.level - 1;
                        budgetSpec.level = lowered;
                        budgetSpec.rowCount = 0;
                        int width = sprayRenderer.width;
                        int height = sprayRenderer.height;
                        int currentLevel = sprayRenderer.spec.level;
                        sprayPainter.configure(sprayRenderer.paintSettings.resolvedQuality, width, height, currentLevel);
                        Object[] logArgs = {Integer.valueOf(sprayRenderer.spec.level)};
                        Logger2 logger = EmptyCache.defaultValue;
                        logger.getClass();
                        Logger2.log(logArgs);
                    }
                } else {
                    budgetSpec.rowCount = 0;
                    int fastFrames = budgetSpec.columnCount + 1;
                    budgetSpec.columnCount = fastFrames;
                    // The fast-frame counter wraps back to 0 when it reaches 120.
                    if (fastFrames >= 120) {
                        budgetSpec.columnCount = 0;
                    }
                }
                // Another frame is requested while a pointer is down or the painter drew.
                // Otherwise one is requested only if events are still queued, for example ones
                // left beyond maxCommands.
                if (sprayRenderer.touches.isEmpty() && !rendered) {
                    EventQueue pendingQueue = sprayRenderer.queue;
                    int pendingCount;
                    synchronized (pendingQueue.lock) {
                        pendingCount = pendingQueue.items.size();
                    }
                    if (pendingCount > 0) {
                        sprayRenderer.requestRender(false);
                    }
                } else {
                    sprayRenderer.requestRender(false);
                }
                return Unit.INSTANCE;
            default:
                SprayPaintRenderer renderer = (SprayPaintRenderer) this.target;
                SprayPaintSettings settings = (SprayPaintSettings) this.payload;
                Unit unit = Unit.INSTANCE;
                // The old resolved quality is compared before the settings are replaced, because a
                // change there is what triggers the painter reconfigure below.
                boolean equals = renderer.paintSettings.resolvedQuality.equals(settings.resolvedQuality);
                renderer.paintSettings = settings;
                KeyboardLayoutSpec qualitySpec = renderer.spec;
                String str = settings.resolvedQuality;
                qualitySpec.getClass();
                // Unknown quality names map to "high". A changed label resets the level and both
                // frame streaks, so adaptive drops start over.
                String normalized = str.equals("balanced") ? "balanced" : str.equals("ultra") ? "ultra" : str.equals("extreme") ? "extreme" : "high";
                if (!normalized.equals(qualitySpec.label)) {
                    qualitySpec.label = normalized;
                    qualitySpec.level = 0;
                    qualitySpec.rowCount = 0;
                    qualitySpec.columnCount = 0;
                }
                // Disabling drops queued events and touches, resets frame timing, releases the
                // painter and marks the renderer stopped. The label update above still applies.
                if (!settings.enabled) {
                    renderer.queue.clear();
                    renderer.touches.clear();
                    renderer.lastFrameNanos = 0L;
                    renderer.lastActiveNanos = 0L;
                    SprayPainter painter = renderer.painter;
                    if (painter != null) {
                        painter.release();
                    }
                    renderer.stopped = true;
                    return unit;
                }
                // Reconfigures only when the resolved quality changed and both surface dimensions
                // are positive. It passes the raw quality string rather than the normalized label.
                if (!equals && renderer.width > 0 && renderer.height > 0) {
                    SprayPainter painter = renderer.painter;
                    if (painter != null) {
                        painter.configure(str, renderer.width, renderer.height, qualitySpec.level);
                        return unit;
                    }
                    return unit;
                }
                return unit;
        }
    }
}
