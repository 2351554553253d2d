/*
 * Bundles many unrelated posted jobs into one Runnable: the constructor stores a target object and
 * a task id, and run() switches on the id, casts the target to the type that case expects and does
 * that job. The jobs include recreating an activity, stepping spring animations for one frame,
 * counting down a pending counter, loading the emoji font, starting frames of GL effects and
 * several small UI refreshes. If the id and the target do not match, the cast throws a
 * ClassCastException. Ids with no case of their own, 29 upward and all negative bytes, fall
 * through to the liquid ripple task.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;
import com.google.android.material.slider.SliderAccess;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obvino.custom_keyboard.controller.FlickLongPressInputController;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.RecyclerViewFastScroller;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class MultiTaskRunnable implements Runnable {

    /**
     * The object the selected task acts on; its runtime type must match what the case for taskId
     * casts it to.
     */
    public final Object target;
    /**
     * Selects the case in run(): ids 0 to 28 each have a case, and every other value runs the
     * liquid ripple task.
     */
    public final byte taskId;

    public MultiTaskRunnable(Object target, byte taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Task 23 fetches the emoji font, builds a Typeface and a memory-mapped buffer from the
     * result, and creates emoji metadata from them for the load callback. Any failure goes to
     * onFailed instead, and cleanUp runs after either outcome.
     */
    private final void loadEmojiFont() {
        FontRequestHolder fontRequestHolder = (FontRequestHolder) this.target;
        synchronized (fontRequestHolder.lock) {
            // With no callback registered there is nothing to report to, so the font is not
            // fetched.
            if (fontRequestHolder.loadCallback == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo result = fontRequestHolder.fetchFont();
            int resultCode = result.getResultCode();
            if (resultCode == 2) {
                synchronized (fontRequestHolder.lock) {
                }
            }
            // Any non-zero result code, 2 included, becomes an exception that the outer catch
            // delivers to onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            androidx.emoji2.text.MetadataRepo metadata;
            try {
                Method method = CommonUtils.isTagEnabledMethod;
                // Each beginSection is matched by exactly one endSection on both the normal path
                // and the exception path, so trace sections stay nested even when creation throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = fontRequestHolder.context;
                FontsContractCompat.FontInfo[] results = new FontsContractCompat.FontInfo[]{result};
                Class builder = TypefaceCompat.class;
                Trace.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    // The array holds only the fetched FontInfo and the style is 0, so the
                    // typeface comes from that single result.
                    typeface = TypefaceCompat.createFromFontInfo(context, null, results, 0);
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                // MetadataRepo.create needs both the typeface and a mapped buffer of the same font
                // URI; if either is null, loading fails.
                ByteBuffer buffer = TypefaceCompatUtil.mmap(fontRequestHolder.context, null, result.getUri());
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = androidx.emoji2.text.MetadataRepo.create(typeface, buffer);
                } catch (Throwable th) {
                    Method method2 = CommonUtils.isTagEnabledMethod;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
            } catch (Throwable th) {
                Method method3 = CommonUtils.isTagEnabledMethod;
                Trace.endSection();
                throw th;
            }
            Trace.endSection();
            // The callback is read again under the same lock as the first check, and a null
            // callback at this point drops the metadata.
            synchronized (fontRequestHolder.lock) {
                EmojiCompat.MetadataRepoLoaderCallback contextHelper = fontRequestHolder.loadCallback;
                if (contextHelper != null) {
                    contextHelper.onLoaded(metadata);
                }
            }
            fontRequestHolder.cleanUp();
        } catch (Throwable th) {
            synchronized (fontRequestHolder.lock) {
                EmojiCompat.MetadataRepoLoaderCallback contextHelper = fontRequestHolder.loadCallback;
                if (contextHelper != null) {
                    contextHelper.onFailed(th);
                }
            }
            fontRequestHolder.cleanUp();
        }
    }

    @Override
    public final void run() {
        // Used only by task 25 as its loop index.
        int i = 0;
        switch (this.taskId) {
            // Task 0 recreates the activity unless it is finishing. From API 28 it calls
            // recreate() directly. Older versions try a relaunch through ActivityRecreateHelper's
            // reflected members and fall back to recreate() whenever one of them is missing or
            // anything throws.
            case 0:
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = ActivityRecreateHelper.mainHandler;
                Method method = ActivityRecreateHelper.requestRelaunchMethod;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // API 26 and 27 depend on the reflected relaunch method; when it is null, only the
                // plain recreate is left.
                if ((sdkInt == 26 || sdkInt == 27) && method == null) {
                    activity.recreate();
                    return;
                }
                // The helper path needs at least one of the two stop hooks; when both are null,
                // the plain recreate is used.
                if (ActivityRecreateHelper.performStopWithReason == null && ActivityRecreateHelper.performStop == null) {
                    activity.recreate();
                    return;
                }
                try {
                    // The activity's token and its main thread object are read through reflected
                    // fields, and a null for either one falls back to recreate().
                    Object token = ActivityRecreateHelper.tokenField.get(activity);
                    if (token == null) {
                        activity.recreate();
                        return;
                    }
                    Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                    if (activityThread == null) {
                        activity.recreate();
                        return;
                    }
                    Application application = activity.getApplication();
                    // The lifecycle callbacks are registered, and a mode 2 task carrying the token
                    // is posted before the relaunch. A mode 3 task with the application and
                    // callbacks is posted afterwards, whether the relaunch returns or throws.
                    ActivityRecreateCallbacks activityRecreateCallbacks = new ActivityRecreateCallbacks(activity);
                    application.registerActivityLifecycleCallbacks(activityRecreateCallbacks);
                    handler.post(new TaskRunnable2(activityRecreateCallbacks, token, (byte) 2));
                    try {
                        if (sdkInt == 26 || sdkInt == 27) {
                            // API 26 and 27 relaunch through the reflected method with the token
                            // and fixed null and false arguments; other versions below 28 use
                            // recreate().
                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                        } else {
                            activity.recreate();
                        }
                        handler.post(new TaskRunnable2(application, activityRecreateCallbacks, (byte) 3));
                        return;
                    } catch (Throwable th) {
                        handler.post(new TaskRunnable2(application, activityRecreateCallbacks, (byte) 3));
                        throw th;
                    }
                } catch (Throwable ignored) {
                    activity.recreate();
                    return;
                }
            case 1:
                // The target's dispatcher.first holds the handler whose callback list is stepped
                // in this frame.
                FrameAnimationHandler animationHandler = (FrameAnimationHandler) ((FrameAnimationHandler) this.target).dispatcher.first;
                // This timestamp becomes each motion's lastFrameTime; the second reading below is
                // used only to test start delays.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList callbacks = animationHandler.callbacks;
                long frameTime = SystemClock.uptimeMillis();
                for (int index = 0; index < callbacks.size(); index++) {
                    SpringMotion motion = (SpringMotion) callbacks.get(index);
                    if (motion != null) {
                        SimpleArrayMap delays = animationHandler.delayedStartTimes;
                        Long startTime = (Long) delays.get(motion);
                        if (startTime != null) {
                            // Still waiting for its start delay.
                            if (startTime >= frameTime) {
                                continue;
                            }
                            // Once the delay has passed, the entry is removed so that later frames
                            // step the motion without checking it.
                            delays.remove(motion);
                        }
                        long lastFrameTime = motion.lastFrameTime;
                        // A zero lastFrameTime marks a motion's first frame: only the timestamp is
                        // recorded and the current value applied, with no spring step.
                        if (lastFrameTime == 0L) {
                            motion.lastFrameTime = uptimeMillis;
                            motion.setPropertyValue(motion.value);
                        } else {
                            motion.lastFrameTime = uptimeMillis;
                            float durationScale = FrameAnimationHandler.getInstance().durationScale;
                            // Elapsed time is divided by the duration scale; for example, 16 ms at
                            // scale 0.5 steps 32 ms. A scale of 0 uses Integer.MAX_VALUE
                            // milliseconds instead.
                            long deltaTime = durationScale == 0.0f ? 2147483647L : (long) ((uptimeMillis - lastFrameTime) / durationScale);
                            boolean endRequested = motion.endRequested;
                            float pendingPosition = motion.pendingPosition;
                            boolean finished;
                            // An end request skips the spring step: it adopts any pending position
                            // as the final position, jumps the value there with zero velocity and
                            // marks the motion finished.
                            if (endRequested) {
                                // Float.MAX_VALUE stands for no pending position, both in this
                                // test and when the field is reset.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    motion.spring.finalPosition = pendingPosition;
                                    motion.pendingPosition = Float.MAX_VALUE;
                                }
                                motion.value = (float) motion.spring.finalPosition;
                                motion.velocity = 0.0f;
                                motion.endRequested = false;
                                finished = true;
                            } else {
                                SpringModel spring = motion.spring;
                                float value = motion.value;
                                float velocity = motion.velocity;
                                float newValue;
                                // With a pending target, the step is split: half the time runs
                                // toward the old final position, the target is swapped, and the
                                // other half runs from that middle state. A 16 ms delta runs as
                                // two 8 ms steps; a 17 ms delta also gives two 8 ms halves,
                                // dropping one millisecond.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    long halfDelta = deltaTime / 2L;
                                    MassState state = spring.updateValues(value, velocity, halfDelta);
                                    SpringModel updatedSpring = motion.spring;
                                    updatedSpring.finalPosition = motion.pendingPosition;
                                    motion.pendingPosition = Float.MAX_VALUE;
                                    MassState nextState = updatedSpring.updateValues(state.value, state.velocity, halfDelta);
                                    newValue = nextState.value;
                                    motion.value = newValue;
                                    motion.velocity = nextState.velocity;
                                } else {
                                    MassState state = spring.updateValues(value, velocity, deltaTime);
                                    newValue = state.value;
                                    motion.value = newValue;
                                    motion.velocity = state.velocity;
                                }
                                // Clamps the stepped value to at least minValue and then at most
                                // maxValue before the rest test.
                                float clamped = motion.value = Math.min(motion.value = Math.max(newValue, motion.minValue), motion.maxValue);
                                float currentVelocity = motion.velocity;
                                SpringModel currentSpring = motion.spring;
                                currentSpring.getClass();
                                // The motion counts as settled only when its speed is under
                                // velocityThreshold and its distance to finalPosition is under
                                // valueThreshold; it then snaps exactly onto finalPosition.
                                if (Math.abs(currentVelocity) < currentSpring.velocityThreshold && Math.abs(clamped - (float) currentSpring.finalPosition) < currentSpring.valueThreshold) {
                                    motion.value = (float) motion.spring.finalPosition;
                                    motion.velocity = 0.0f;
                                    finished = true;
                                } else {
                                    finished = false;
                                }
                            }
                            // Clamps again before applying, so values set by the end request or
                            // the snap are also kept within minValue and maxValue.
                            motion.setPropertyValue(motion.value = Math.max(motion.value = Math.min(motion.value, motion.maxValue), motion.minValue));
                            // A finished motion is stopped and reset for its next start. Its slot
                            // in the handler's callbacks is set to null rather than removed, which
                            // leaves list indices unchanged; listDirty marks the null slots for
                            // removal later.
                            if (finished) {
                                ArrayList endListeners = motion.endListeners;
                                motion.running = false;
                                FrameAnimationHandler instance = FrameAnimationHandler.getInstance();
                                instance.delayedStartTimes.remove(motion);
                                ArrayList instanceCallbacks = instance.callbacks;
                                int indexOf = instanceCallbacks.indexOf(motion);
                                if (indexOf >= 0) {
                                    instanceCallbacks.set(indexOf, null);
                                    instance.listDirty = true;
                                }
                                motion.lastFrameTime = 0L;
                                motion.started = false;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        DynamicAnimation.OnAnimationEndListener listener = (DynamicAnimation.OnAnimationEndListener) endListeners.get(listenerIndex);
                                        float endValue = motion.value;
                                        listener.getClass();
                                        if (endValue < 1.0f) {
                                            throw null;
                                        }
                                        throw null;
                                    }
                                }
                                // Null listener entries are removed from the back so that each
                                // removal doesn't shift the indices still to be checked.
                                for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                // Null slots left by finished motions are dropped after the loop, walking
                // backwards for the same index reason.
                if (animationHandler.listDirty) {
                    for (int removeIndex = callbacks.size() - 1; removeIndex >= 0; removeIndex--) {
                        if (callbacks.get(removeIndex) == null) {
                            callbacks.remove(removeIndex);
                        }
                    }
                    // On API 33 and above, an empty list also unregisters the duration-scale
                    // listener and clears its holder.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        MultiRoleAdapter scaleListenerHolder = animationHandler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener) scaleListenerHolder.first);
                        scaleListenerHolder.first = null;
                    }
                    animationHandler.listDirty = false;
                }
                // While any callback remains, the next frame is requested from the Choreographer
                // through a wrapper around the handler's frame runnable.
                if (callbacks.size() > 0) {
                    MultiRoleAdapter frameScheduler = animationHandler.frameScheduler;
                    MultiTaskRunnable frameRunnable = animationHandler.frameRunnable;
                    ((Choreographer) frameScheduler.first).postFrameCallback(new FrameCallbackWrapper(frameRunnable));
                }
                return;
            // Task 2 counts one unit down under the lock: 1 becomes 0 and completes the counter, 0
            // becomes -1 and records an IllegalStateException as the failure, and a cancelled
            // counter is left unchanged.
            case 2:
                PendingCounter pendingCounter = (PendingCounter) this.target;
                synchronized (pendingCounter.lock) {
                    if (!pendingCounter.cancelled) {
                        long remaining = pendingCounter.pendingCount - 1L;
                        pendingCounter.pendingCount = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // The same lock is already held, and Java monitors are re-entrant,
                                // so this nested block never waits.
                                synchronized (pendingCounter.lock) {
                                    pendingCounter.failure = illegalStateException;
                                }
                            } else {
                                pendingCounter.complete();
                            }
                        }
                    }
                }
                return;
            case 3:
                Slider slider = (Slider) this.target;
                SliderAccess.clearActiveThumb(slider);
                slider.invalidate();
                return;
            case 4:
                CandidateDisplayPreferenceFragment candidateDisplayPreferenceFragment = (CandidateDisplayPreferenceFragment) this.target;
                String highlightKey = candidateDisplayPreferenceFragment.highlightKey;
                if (highlightKey != null) {
                    // The select task is built before the check but runs only when a list view
                    // exists; a null highlight key does nothing.
                    TaskRunnable2 selectTask = new TaskRunnable2(candidateDisplayPreferenceFragment, highlightKey, (byte) 13, false);
                    // Defer the selection until the preference list exists.
                    if (candidateDisplayPreferenceFragment.getListView() == null) {
                        candidateDisplayPreferenceFragment.scrollToPreference(highlightKey);
                        return;
                    } else {
                        selectTask.run();
                        return;
                    }
                }
                return;
            // Passes the current carousel alignment back to its own setter.
            case 5:
                ((CarouselLayoutManager) this.target).setCarouselAlignment(((CarouselLayoutManager) this.target).getCarouselAlignment());
                return;
            case 6:
                AuroraRenderer cinematicWaveRenderer = (AuroraRenderer) this.target;
                // scheduled is reset before the checks, so it ends up false whether or not a frame
                // is drawn.
                cinematicWaveRenderer.scheduled = false;
                AuroraShader glProgram = cinematicWaveRenderer.program;
                // A frame is drawn only when the renderer is neither paused nor released, its
                // settings are enabled, and both the EGL state and the program exist; the work
                // runs through runSafely under a label.
                if (!cinematicWaveRenderer.paused && !cinematicWaveRenderer.released && cinematicWaveRenderer.settings.enabled && cinematicWaveRenderer.eglState != null && glProgram != null) {
                    cinematicWaveRenderer.runSafely("render cinematic wave frame", new ClickListenerAdapter(cinematicWaveRenderer, glProgram, (byte) 2));
                }
                return;
            case 7:
                ((ClearTextEndIconHandler) this.target).animateEndIconVisibility(true);
                return;
            case 8:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 9:
                // The pending runnable runs once and the slot is then cleared; if run() throws,
                // the slot keeps the runnable.
                RunnableSlot runnableSlot = (RunnableSlot) this.target;
                Runnable runnable = runnableSlot.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    runnableSlot.pendingRunnable = null;
                    return;
                }
                return;
            case 10:
                PostedAction.execute((PostedAction) this.target);
                return;
            case 11:
                ActionBinding actionBinding = (ActionBinding) this.target;
                // prepare() must come before the action is invoked.
                actionBinding.prepare();
                ((ImeActionTask) actionBinding.action).invoke();
                return;
            case 12:
                ((RefreshTarget) this.target).refresh();
                return;
            case 13:
                MessageSender messageSender = (MessageSender) this.target;
                // Sends event 1028 stamped with the current event time, then releases the sender's
                // listeners.
                messageSender.sendEvent(messageSender.currentEventTime(), 1028, new TypeDispatcher((byte) 27));
                messageSender.listeners.release();
                return;
            case 14:
                RendererSet rendererSet = (RendererSet) this.target;
                // At 300000 or more, the video renderer is flagged to force a frame render and the
                // counter starts again from 0; below that, nothing changes.
                if (rendererSet.elapsedMillis >= 300000) {
                    ((VideoRenderer) rendererSet.rendererHolder.renderer).forceFrameRender = true;
                    rendererSet.elapsedMillis = 0L;
                    return;
                }
                return;
            case 15:
                ((AnimatedProgressView) this.target).setAnimating(false);
                return;
            case 16:
                RecyclerViewFastScroller scroller = ((DictionaryLearnFragment) this.target).fastScroller;
                if (scroller != null) {
                    scroller.invalidate();
                    return;
                }
                return;
            case 17:
                FlickState flickState = (FlickState) this.target;
                boolean isPopupShowing = flickState.textView.isPopupShowing();
                // While this call runs, dropdownShowing still holds the previous value; it is
                // updated only afterwards.
                flickState.updateDropdownState(isPopupShowing);
                flickState.dropdownShowing = isPopupShowing;
                return;
            case 18:
                EdouMembershipActivity edouMembershipActivity = (EdouMembershipActivity) this.target;
                TextView textView = edouMembershipActivity.messageView;
                // A null message view is reported through throwUninitialized with the property
                // name.
                if (textView == null) {
                    ObjectEquality.throwUninitialized("message");
                    throw null;
                }
                List list = LocaleStrings.languageCodes;
                // The disconnect notice is chosen from four localized variants for the activity.
                textView.setText(LocaleStrings.pickLocalized(edouMembershipActivity, "Google Play 連線中斷，可稍後重試。草稿已保留。", "Google Play 连接中断，可稍后重试。草稿已保留。", "Google Play との接続が切れました。下書きは保存済みです。", "Google Play disconnected. Your draft is saved. Please retry."));
                return;
            case 19:
                // Task 19 delivers a player message on this thread. The target handles its type
                // and payload, and the message is marked processed even when handling throws; an
                // ExoPlaybackException is logged and rethrown wrapped in a RuntimeException.
                PlayerMessage queuedMessage = (PlayerMessage) this.target;
                try {
                    synchronized (queuedMessage) {
                    }
                    try {
                        queuedMessage.getTarget().handleMessage(queuedMessage.getType(), queuedMessage.getPayload());
                    } finally {
                        queuedMessage.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    BitParser.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 20:
                FlickLongPressInputController.handleLongPress((FlickLongPressInputController) this.target);
                return;
            case 21:
                ((Function0) ((FloatingKeyboardView) this.target).onClose).invoke();
                return;
            case 22:
                FluidSimulator fluidRenderer = (FluidSimulator) this.target;
                fluidRenderer.scheduled = false;
                // Uses the same gating as task 6, but checks stopped, config, surface and solver.
                if (!fluidRenderer.stopped && !fluidRenderer.released && fluidRenderer.config.enabled && fluidRenderer.surface != null && fluidRenderer.solver != null) {
                    fluidRenderer.runSafely("render fluid frame", new FluidSimCommand(fluidRenderer, (byte) 1));
                    return;
                }
                return;
            case 23:
                loadEmojiFont();
                return;
            case 24:
                // Restores the fragment's saved view registry state into its view lifecycle owner,
                // then sets the saved state to null, so a later run would pass null.
                androidx.fragment.app.Fragment hostFragment = (androidx.fragment.app.Fragment) this.target;
                Object lifecycleOwnerHolder = FragmentAccess.viewLifecycleOwner(hostFragment);
                Bundle bundle = FragmentAccess.savedViewRegistryState(hostFragment);
                FragmentAccess.performRestore(lifecycleOwnerHolder, bundle);
                FragmentAccess.setSavedViewRegistryState(hostFragment, null);
                return;
            case 25:
                ArrayList hostListeners = FragmentListenerTable.listenersOf((FragmentManager) this.target);
                int listenerCount = hostListeners.size();
                // Only walks the manager's back-stack listeners; getClass() on each entry throws
                // if an entry is null.
                while (i < listenerCount) {
                    Object entry = hostListeners.get(i);
                    i++;
                    ((FragmentManager.OnBackStackChangedListener) entry).getClass();
                }
                return;
            case 26:
                PopupWindow popupWindow = (PopupWindow) this.target;
                Set popupRegistry = IMEService.registry;
                View contentView = popupWindow.getContentView();
                // getClass() throws here if the popup has no content view, before cleanUpPopupView
                // is reached.
                contentView.getClass();
                IMEService.cleanUpPopupView(contentView);
                return;
            case 27:
                ImeWindowBinding imeWindowBinding = (ImeWindowBinding) this.target;
                Set bindingRegistry = IMEService.registry;
                RecyclerView recyclerView = imeWindowBinding.recyclerView;
                // Acts only when the list cannot scroll further up and uses a FlexboxLayoutManager
                // with at least one line. It then scrolls down by the first line's cross size; for
                // example, a 48 px first line scrolls 48 px.
                if (!recyclerView.canScrollVertically(-1)) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    FlexboxLayoutManager flexboxLayoutManager = layoutManager instanceof FlexboxLayoutManager ? (FlexboxLayoutManager) layoutManager : null;
                    if (flexboxLayoutManager != null) {
                        List flexLines = flexboxLayoutManager.getFlexLines();
                        if (!flexLines.isEmpty()) {
                            recyclerView.scrollBy(0, ((FlexLine) flexLines.get(0)).getCrossSize());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 28:
                ((View) this.target).requestLayout();
                return;
            default:
                // Every id without its own case lands here, with the same gating as task 6 using
                // quality and the render callback.
                LiquidRippleRenderer liquidRippleRenderer = (LiquidRippleRenderer) this.target;
                liquidRippleRenderer.scheduled = false;
                RippleSimulation shaderProgram = liquidRippleRenderer.renderCallback;
                if (!liquidRippleRenderer.paused && !liquidRippleRenderer.released && liquidRippleRenderer.quality.enabled && liquidRippleRenderer.eglState != null && shaderProgram != null) {
                    liquidRippleRenderer.runSafely("render liquid ripple frame", new ClickListenerAdapter(liquidRippleRenderer, shaderProgram, (byte) 21));
                    return;
                }
                return;
        }
    }

    /**
     * The owner argument is not stored; only target and taskId are kept, as with the two-argument
     * constructor.
     */
    public MultiTaskRunnable(Object owner, Object target, byte taskId) {
        this.taskId = taskId;
        this.target = target;
    }
}
