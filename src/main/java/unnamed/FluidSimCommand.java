/*
 * Runs one FluidSimulator action chosen by an opcode: reset, render a frame, stop, release,
 * schedule, resume, or pause. The frame action takes queued touch events under the queue lock and
 * tracks held pointers to pick a SimState. It derives decay, vorticity and drift from the parsed
 * profile, the state and the mode, then drives the solver's GPU passes and swaps the EGL surface.
 * Afterwards it measures the frame against a per-state budget to tune adaptive quality and level,
 * and requests the next frame. Every action works by mutating the shared simulator's fields
 * directly.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Returns Unit.INSTANCE when an action finishes, and null on paths that end in ErrorReporter.fail.
 */
public final class FluidSimCommand implements Function0 {
    /**
     * Shared state every action reads and writes: queue, pointers, timestamps, solver, surface and
     * adaptive counters.
     */
    public final FluidSimulator simulator;
    /**
     * Selects the action: 0 reset, 1 frame, 2 stop, 3 release, 4 schedule, 5 resume, anything else
     * pause.
     */
    public final byte opcode;

    public FluidSimCommand(FluidSimulator simulator, byte opcode) {
        this.opcode = opcode;
        this.simulator = simulator;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                // Reset drops pending input and held pointers, and the solver, if present, clears
                // its fields; the surface and schedule are left alone.
                simulator.queue.clear();
                simulator.activePointers.clear();
                simulator.lastEventNs = 0L;
                // A zero lastFrameNs makes the next frame use the fixed 1/30 s step, and a zero
                // lastEventNs keeps the state idle until a new splat arrives.
                simulator.lastFrameNs = 0L;
                FluidSolver resetSolver = simulator.solver;
                if (resetSolver != null) {
                    resetSolver.clear();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                long now = ((Number) simulator.clock.invoke()).longValue();
                long last = simulator.lastFrameNs;
                // The first frame after a reset has no previous timestamp, so it uses 1/30 s;
                // otherwise the gap goes through coerceInFloat with bounds 1/120 s and 1/15 s, so
                // a 50 ms gap gives 0.05 before the bounds.
                float frameDt = last == 0L ? 1f / 30f : KeyboardUtils.coerceInFloat((float) (now - last) / 1.0E9f, 0.008333334f, 0.06666667f);
                simulator.lastFrameNs = now;
                // Take at most 64 pending events while holding the queue lock.
                Iterable events;
                synchronized (simulator.queue.lock) {
                    if (simulator.queue.items.isEmpty()) {
                        events = CollectionsKt.emptyList();
                    } else {
                        // Events beyond 64 stay queued for later frames, and the lock is held only
                        // while items are removed, not while they are processed.
                        int count = Math.min(64, simulator.queue.items.size());
                        ArrayList<Object> drained = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                            drained.add(simulator.queue.items.removeFirst());
                        }
                        events = drained;
                    }
                }
                HashSet<Integer> pointers = simulator.activePointers;
                // Events are handled in arrival order: a Down splat adds its pointer, and every
                // splat, whatever its kind, refreshes lastEventNs; a release removes one pointer
                // and a cancel removes all.
                for (KeyboardEvent queued : (Iterable<KeyboardEvent>) events) {
                    if (queued instanceof Splat) {
                        if (((Splat) queued).kind == TouchAction.Down) {
                            pointers.add(((Splat) queued).pointerId);
                        }
                        simulator.lastEventNs = now;
                    } else if (queued instanceof PointerReleaseEvent) {
                        pointers.remove(((PointerReleaseEvent) queued).pointerId);
                    } else if (queued instanceof CancelAllEvent) {
                        pointers.clear();
                    } else {
                        // Any other event type calls ErrorReporter.fail and returns null, so
                        // nothing is rendered and no next frame is requested.
                        ErrorReporter.fail();
                        return null;
                    }
                }
                // Any held pointer means Active; with none, a splat less than 8000 ms ago means
                // Settling, e.g. 3 s ago gives idleMs 3000, while 9 s ago or no splat since reset
                // leaves IdlePersistent.
                SimState next = SimState.IdlePersistent;
                if (!simulator.activePointers.isEmpty()) {
                    next = SimState.Active;
                } else {
                    long lastEvent = simulator.lastEventNs;
                    if (lastEvent != 0) {
                        long idleMs = (now - lastEvent) / 1000000;
                        if (idleMs < 8000) {
                            next = SimState.Settling;
                        }
                    }
                }
                simulator.state = next;
                FluidSolver solver = simulator.solver;
                if (solver != null) {
                    AdaptiveState adaptiveState = simulator.adaptive;
                    FluidMode mode = simulator.config.mode;
                    // The profile string is parsed again on every frame, and decay and dyeDecay
                    // start from its values before the state and mode adjust them.
                    SimParams p = SimProfiles.parseParams((String) adaptiveState.profile);
                    float decay = p.decay;
                    float dyeDecay = p.dyeDecay;
                    switch (next.ordinal()) {
                        case 0:
                            break;
                        // State ordinal 1 raises decay by 0.003 up to 0.996, e.g. 0.99 becomes
                        // 0.993 and 0.995 stops at 0.996.
                        case 1:
                            decay += 0.003f;
                            if (decay > 0.996f) decay = 0.996f;
                            break;
                        // State ordinal 2 lowers decay by 0.01 down to 0.965, e.g. 0.97 stops at
                        // 0.965.
                        case 2:
                            decay -= 0.01f;
                            if (decay < 0.965f) decay = 0.965f;
                            break;
                        default:
                            ErrorReporter.fail();
                            return null;
                    }
                    switch (mode.ordinal()) {
                        case 0:
                            break;
                        // Mode ordinal 1 raises dyeDecay by 0.0008 up to 0.9998.
                        case 1:
                            dyeDecay += 0.0008f;
                            if (dyeDecay > 0.9998f) dyeDecay = 0.9998f;
                            break;
                        default:
                            ErrorReporter.fail();
                            return null;
                    }
                    // The adaptive quality value is used directly as the pressure iteration count.
                    int pressureIterations = adaptiveState.quality;
                    int advectIterations = p.advectIterations;
                    float confinement = p.confinement;
                    float vorticity;
                    switch (next.ordinal()) {
                        case 0:
                            vorticity = p.vorticityActive;
                            break;
                        case 1:
                            vorticity = p.vorticitySettling;
                            break;
                        case 2:
                            vorticity = p.vorticityIdle;
                            break;
                        default:
                            ErrorReporter.fail();
                            return null;
                    }
                    float drift = p.driftStrength;
                    // Drift is zero in every mode except WATER_DRIFT; there it is scaled by 0.86
                    // for state ordinal 1 and by 0.72 for state ordinal 2, e.g. 0.5 becomes 0.43
                    // or 0.36.
                    if (mode != FluidMode.WATER_DRIFT) {
                        drift = 0.0f;
                    } else {
                        switch (next.ordinal()) {
                            case 0:
                                break;
                            case 1:
                                drift *= 0.86f;
                                break;
                            case 2:
                                drift *= 0.72f;
                                break;
                            default:
                                ErrorReporter.fail();
                                return null;
                        }
                    }
                    PingPong velocity = solver.velocity;
                    PingPong dye = solver.dye;
                    PingPong pressure = solver.pressure;
                    RenderTarget divergence = solver.divergence;
                    RenderTarget curl = solver.curl;
                    // The simulation step runs only once all render targets exist.
                    if (velocity != null && dye != null && pressure != null && divergence != null && curl != null) {
                        // The solver step is bounded more tightly than the frame gap, with 1/24 s
                        // as its upper bound, so a 0.05 s frame is passed through coerceInFloat
                        // with an upper bound of 0.041666668.
                        float dt = KeyboardUtils.coerceInFloat(frameDt, 0.008333334f, 0.041666668f);
                        float newPhase = 0.0f;
                        // The phase advances by dt only while drift is positive and wraps at
                        // 10000; when drift is zero it resets to 0.
                        if (drift > 0.0f) {
                            newPhase = solver.phase + dt;
                            if (newPhase > 10000.0f) {
                                newPhase %= 10000.0f;
                            }
                        }
                        solver.phase = newPhase;
                        for (KeyboardEvent splatEvent : (Iterable<KeyboardEvent>) events) {
                            if (!(splatEvent instanceof Splat)) continue;
                            // Positions become 0..1 texture coordinates with the vertical axis
                            // flipped, e.g. x 540 of width 1080 gives 0.5, and y 480 of height
                            // 1920 gives 1 - 0.25 = 0.75.
                            float nx = solver.width > 0 ? (((Splat) splatEvent).x / solver.width) : 0.0f;
                            float ny = solver.height > 0 ? (1f - ((Splat) splatEvent).y / solver.height) : 0.0f;
                            int maxSide = Math.max(solver.width, solver.height);
                            // The radius is taken relative to the longer side, e.g. 48 px over
                            // 1920 gives 0.025, then passed through coerceInFloat with bounds
                            // 0.008 and 0.08.
                            float splatRadius = KeyboardUtils.coerceInFloat(((Splat) splatEvent).radiusPx / maxSide, 0.008f, 0.08f);
                            if (((Splat) splatEvent).injectVelocity) {
                                // Velocity splats scale the motion by 4.2, negate its vertical
                                // part to match the flipped axis, and use a radius 1.3 times the
                                // dye radius.
                                solver.injectSplat(velocity.read, velocity.write, nx, ny, ((Splat) splatEvent).velocityX * 4.2f, -((Splat) splatEvent).velocityY * 4.2f, 0.0f, 1.0f, splatRadius * 1.3f, false);
                                // Each pass writes to write and then swaps, so read always holds
                                // the newest field for the next pass.
                                velocity.swap();
                            }
                            if (((Splat) splatEvent).injectDye) {
                                solver.injectSplat(dye.read, dye.write, nx, ny, ((Splat) splatEvent).color.red, ((Splat) splatEvent).color.green, ((Splat) splatEvent).color.blue, ((Splat) splatEvent).color.alpha, splatRadius, true);
                                dye.swap();
                            }
                        }
                        RenderTarget source = velocity.read;
                        // Velocity advects itself, applying decay and drift, before the curl,
                        // vorticity and pressure passes.
                        solver.advectVelocity(source, source, velocity.write, dt, decay, drift);
                        velocity.swap();
                        RenderTarget curlTarget = solver.curlTarget;
                        // This optional pass runs only when a curl target exists and both
                        // confinement and advectIterations are positive.
                        if (curlTarget != null && !(confinement <= 0.0f) && advectIterations > 0) {
                            solver.computeCurl(velocity.read.texture, curlTarget);
                            int gridDim = solver.gridSize.width;
                            int height = solver.gridSize.height;
                            int max = Math.max(gridDim, height);
                            // Viscosity scales with the squared grid side, e.g. confinement
                            // 0.0001, dt 1/60 and side 128 give about 0.0273, and the result goes
                            // through coerceInFloat with bounds 1e-6 and 4.
                            float viscosity = KeyboardUtils.coerceInFloat(confinement * dt * max * max, 1.0E-6f, 4.0f);
                            if (advectIterations < 1) {
                                advectIterations = 1;
                            }
                            // Each iteration reads the previous iteration's velocity through the
                            // swap and uses the same curl texture as its source.
                            for (int i = 0; i < advectIterations; i++) {
                                RenderTarget diffuseSource = velocity.read;
                                RenderTarget diffuseTarget = velocity.write;
                                FluidSolver.bindFramebuffer(solver.diffuseProgram, diffuseTarget);
                                FluidSolver.bindTexture("uVelocity", 0, diffuseSource.texture, solver.diffuseProgram);
                                FluidSolver.bindTexture("uSource", 1, curlTarget.texture, solver.diffuseProgram);
                                FluidSolver.setTexel(solver.diffuseProgram, "uTexelSize", 1.0f / solver.gridSize.width, 1.0f / solver.gridSize.height);
                                FluidSolver.setFloat(solver.diffuseProgram, "uViscosity", viscosity);
                                solver.setEncoded(solver.diffuseProgram, "uVelocityEncoded", diffuseSource);
                                solver.setEncoded(solver.diffuseProgram, "uSourceEncoded", curlTarget);
                                solver.setEncoded(solver.diffuseProgram, "uOutputEncoded", diffuseTarget);
                                FluidSolver.setFloat(solver.diffuseProgram, "uSignedRange", 4.0f);
                                solver.drawPass();
                                velocity.swap();
                            }
                        }
                        RenderTarget velocityA = velocity.read;
                        // Curl is written to its own single target with no swap, because the
                        // vorticity pass then reads it alongside velocity.
                        FluidSolver.bindFramebuffer(solver.curlProgram, curl);
                        FluidSolver.bindTexture("uVelocity", 0, velocityA.texture, solver.curlProgram);
                        FluidSolver.setTexel(solver.curlProgram, "uTexelSize", 1.0f / solver.gridSize.width, 1.0f / solver.gridSize.height);
                        solver.setEncoded(solver.curlProgram, "uVelocityEncoded", velocityA);
                        solver.setEncoded(solver.curlProgram, "uOutputEncoded", curl);
                        FluidSolver.setFloat(solver.curlProgram, "uSignedRange", 4.0f);
                        solver.drawPass();
                        RenderTarget velocitySource = velocity.read;
                        RenderTarget velocityTarget = velocity.write;
                        FluidSolver.bindFramebuffer(solver.vorticityProgram, velocityTarget);
                        FluidSolver.bindTexture("uVelocity", 0, velocitySource.texture, solver.vorticityProgram);
                        FluidSolver.bindTexture("uCurl", 1, curl.texture, solver.vorticityProgram);
                        FluidSolver.setTexel(solver.vorticityProgram, "uTexelSize", 1.0f / solver.gridSize.width, 1.0f / solver.gridSize.height);
                        FluidSolver.setFloat(solver.vorticityProgram, "uDt", dt);
                        FluidSolver.setFloat(solver.vorticityProgram, "uVorticity", vorticity);
                        solver.setEncoded(solver.vorticityProgram, "uVelocityEncoded", velocitySource);
                        solver.setEncoded(solver.vorticityProgram, "uCurlEncoded", curl);
                        solver.setEncoded(solver.vorticityProgram, "uOutputEncoded", velocityTarget);
                        FluidSolver.setFloat(solver.vorticityProgram, "uSignedRange", 4.0f);
                        solver.drawPass();
                        velocity.swap();
                        RenderTarget divergenceSource = velocity.read;
                        // Divergence of the vorticity-corrected velocity is written once and read
                        // by every pressure iteration.
                        FluidSolver.bindFramebuffer(solver.divergenceProgram, divergence);
                        FluidSolver.bindTexture("uVelocity", 0, divergenceSource.texture, solver.divergenceProgram);
                        FluidSolver.setTexel(solver.divergenceProgram, "uTexelSize", 1.0f / solver.gridSize.width, 1.0f / solver.gridSize.height);
                        solver.setEncoded(solver.divergenceProgram, "uVelocityEncoded", divergenceSource);
                        solver.setEncoded(solver.divergenceProgram, "uOutputEncoded", divergence);
                        FluidSolver.setFloat(solver.divergenceProgram, "uSignedRange", 4.0f);
                        solver.drawPass();
                        // Both pressure buffers are cleared, so each frame's pressure solve starts
                        // from zero rather than from the last frame's result.
                        solver.clearTarget(pressure.read);
                        solver.clearTarget(pressure.write);
                        // At least one pressure pass runs even if adaptive quality has dropped
                        // below 1.
                        if (pressureIterations < 1) {
                            pressureIterations = 1;
                        }
                        for (int i = 0; i < pressureIterations; i++) {
                            RenderTarget pressureSource = pressure.read;
                            RenderTarget pressureTarget = pressure.write;
                            FluidSolver.bindFramebuffer(solver.pressureProgram, pressureTarget);
                            FluidSolver.bindTexture("uPressure", 0, pressureSource.texture, solver.pressureProgram);
                            FluidSolver.bindTexture("uDivergence", 1, divergence.texture, solver.pressureProgram);
                            FluidSolver.setTexel(solver.pressureProgram, "uTexelSize", 1.0f / solver.gridSize.width, 1.0f / solver.gridSize.height);
                            solver.setEncoded(solver.pressureProgram, "uPressureEncoded", pressureSource);
                            solver.setEncoded(solver.pressureProgram, "uDivergenceEncoded", divergence);
                            solver.setEncoded(solver.pressureProgram, "uOutputEncoded", pressureTarget);
                            FluidSolver.setFloat(solver.pressureProgram, "uSignedRange", 4.0f);
                            solver.drawPass();
                            pressure.swap();
                        }
                        // The gradient pass subtracts the pressure gradient from velocity into the
                        // write buffer, and the swap then makes the result current.
                        RenderTarget gradientVelocity = velocity.read;
                        RenderTarget gradientPressure = pressure.read;
                        RenderTarget gradientTarget = velocity.write;
                        FluidSolver.bindFramebuffer(solver.gradientProgram, gradientTarget);
                        FluidSolver.bindTexture("uVelocity", 0, gradientVelocity.texture, solver.gradientProgram);
                        FluidSolver.bindTexture("uPressure", 1, gradientPressure.texture, solver.gradientProgram);
                        FluidSolver.setTexel(solver.gradientProgram, "uTexelSize", 1.0f / solver.gridSize.width, 1.0f / solver.gridSize.height);
                        solver.setEncoded(solver.gradientProgram, "uVelocityEncoded", gradientVelocity);
                        solver.setEncoded(solver.gradientProgram, "uPressureEncoded", gradientPressure);
                        solver.setEncoded(solver.gradientProgram, "uOutputEncoded", gradientTarget);
                        FluidSolver.setFloat(solver.gradientProgram, "uSignedRange", 4.0f);
                        solver.drawPass();
                        velocity.swap();
                        // Dye is advected by the final velocity, using dyeDecay instead of decay.
                        solver.advectVelocity(velocity.read, dye.read, dye.write, dt, dyeDecay, drift);
                        dye.swap();
                        RenderTarget displaySource = dye.read;
                        // The dye texture is drawn to the default framebuffer across the full
                        // surface, after clearing to transparent black.
                        GLES20.glBindFramebuffer(36160, 0);
                        GLES20.glViewport(0, 0, solver.width, solver.height);
                        GLES20.glDisable(2929);
                        GLES20.glDisable(2884);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(16384);
                        GLES20.glUseProgram(solver.dyeProgram);
                        FluidSolver.bindTexture("uDye", 0, displaySource.texture, solver.dyeProgram);
                        solver.drawPass();
                    }
                }
                EglSurfaceHolder eglSurfaceHolder = simulator.surface;
                // The buffers are swapped even when render targets were missing and nothing was
                // drawn; if the swap fails, the frame ends with null before any adaptation or
                // rescheduling.
                if (eglSurfaceHolder != null && !EGL14.eglSwapBuffers(eglSurfaceHolder.display, eglSurfaceHolder.surface)) {
                    ErrorReporter.fail(StringFormatter.format(16, 16, "eglSwapBuffers failed: 0x"));
                    return null;
                }
                // Adapt quality to how long the frame took against the state's budget.
                long timeMs = (((Number) simulator.clock.invoke()).longValue() - now) / 1000000;
                AdaptiveState adaptive = simulator.adaptive;
                SimState stateNow = simulator.state;
                long budget = AdaptiveState.budgetMs(stateNow);
                SimParams limits = SimProfiles.parseParams((String) adaptive.profile);
                // An over-budget frame drops quality by 2 down to minQuality. Only at minQuality
                // do threshold consecutive overruns lower the level, down to -3, and rebuild the
                // solver for the new level.
                if (timeMs > budget) {
                    // An overrun resets the within-budget streak, so raising quality needs 90
                    // frames in a row within budget.
                    adaptive.slowFrames = 0;
                    int overCount = adaptive.overCount + 1;
                    adaptive.overCount = overCount;
                    if (adaptive.quality > limits.minQuality) {
                        adaptive.quality = Math.max(limits.minQuality, adaptive.quality - 2);
                        adaptive.overCount = 0;
                    } else if (overCount >= limits.threshold && adaptive.level > -3) {
                        adaptive.overCount = 0;
                        adaptive.level = adaptive.level - 1;
                        FluidSolver resizedSolver = simulator.solver;
                        if (resizedSolver != null) {
                            // The rebuild is passed the configured quality, the simulator size and
                            // the newly lowered level.
                            resizedSolver.rebuild(simulator.config.quality, simulator.width, simulator.height, simulator.adaptive.level);
                        }
                        Logger2.log(new Object[]{simulator.adaptive.level});
                    }
                } else {
                    // A frame within budget breaks the overrun streak and adds to slowFrames,
                    // which here counts consecutive frames within budget.
                    adaptive.overCount = 0;
                    int slowFrames = adaptive.slowFrames + 1;
                    adaptive.slowFrames = slowFrames;
                    // After 90 such frames quality rises by one, up to maxQuality, and the count
                    // restarts; e.g. quality 6 with maxQuality 8 takes 180 good frames to reach 8.
                    if (slowFrames >= 90) {
                        adaptive.slowFrames = 0;
                        adaptive.quality = Math.min(adaptive.quality + 1, limits.maxQuality);
                    }
                }
                // Every completed frame, including one with no solver, ends by requesting the next
                // frame.
                simulator.scheduleFrame(false);
                return Unit.INSTANCE;
            case 2:
                // Stop cancels any pending frame task and frees the solver and surface, but the
                // thread keeps running, so a later resume can schedule frames again.
                simulator.handler.removeCallbacks(simulator.frameTask);
                simulator.scheduled = false;
                simulator.stopped = true;
                FluidSolver stoppedSolver = simulator.solver;
                if (stoppedSolver != null) {
                    stoppedSolver.release();
                }
                simulator.solver = null;
                simulator.releaseSurface();
                return Unit.INSTANCE;
            case 3:
                // The released flag makes release run once; later calls return without doing
                // anything.
                if (!simulator.released) {
                    simulator.released = true;
                    simulator.handler.removeCallbacks(simulator.frameTask);
                    simulator.scheduled = false;
                    simulator.queue.clear();
                    simulator.activePointers.clear();
                    FluidSolver releasedSolver = simulator.solver;
                    if (releasedSolver != null) {
                        releasedSolver.release();
                    }
                    simulator.solver = null;
                    simulator.releaseSurface();
                    // The thread is quit last, after the solver and surface have been freed.
                    simulator.thread.quitSafely();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 4:
                simulator.scheduleFrame(true);
                return Unit.INSTANCE;
            case 5:
                // Resume only clears stopped and schedules a frame if the simulator has not been
                // released and its config is enabled.
                if (!simulator.released && simulator.config.enabled) {
                    simulator.stopped = false;
                    simulator.scheduleFrame(true);
                }
                return Unit.INSTANCE;
            default:
                // Pause marks the simulator stopped, cancels the pending frame, and drops input
                // and held pointers, but keeps the solver and surface.
                this.simulator.stopped = true;
                FluidSimulator sim = this.simulator;
                sim.handler.removeCallbacks(sim.frameTask);
                sim.scheduled = false;
                sim.activePointers.clear();
                sim.queue.clear();
                return Unit.INSTANCE;
        }
    }
}
