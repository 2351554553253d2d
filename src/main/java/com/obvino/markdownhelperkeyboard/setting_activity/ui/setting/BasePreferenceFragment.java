/*
 * Hosts a settings screen that is loaded through a coroutine and bound once ready, carrying
 * preference and scroll state across reloads. onCreateView wraps the root view with a
 * PreferenceStateFlow binder whose callback calls reloadPreferences. onViewCreated either passes
 * an already loaded screen to onRestorePreferences or starts that reload. A reload saves the
 * current screen's state, clears the screen and launches loadSettingsScreen in the view lifecycle
 * scope through the binder's runLoading. Subclasses name their XML through getPreferenceXmlRes;
 * while inflatePreferenceScreen builds it, bindPreference and bindSwitchPreference queue listener
 * setters in a per-thread list that is returned beside the screen.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import unnamed.BuildersKt;

import unnamed.ErrorReporter;
import unnamed.FontFetcher;
import unnamed.HiltUtils;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import unnamed.PreferenceStateFlow;
import unnamed.SingleArgFunction;
import unnamed.SettingsScreenLoaderKt;
import unnamed.LoadPhase;
import unnamed.TaskRunnable;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.LifecycleKt;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Per-thread list of deferred listener setters; it is set on a thread only inside
     * inflatePreferenceScreen, which removes it again before returning.
     */
    public static final ThreadLocal pendingBindings;
    public String rootKey;
    /**
     * Copy of preference hierarchy state waiting to be applied, taken from the saved instance in
     * onCreatePreferences or from the live screen when a reload begins.
     */
    public Bundle savedPreferencesState;
    /**
     * Scroll state of the list's layout manager, captured together with savedPreferencesState at
     * the start of a reload.
     */
    public Parcelable savedLayoutState;
    public PreferenceStateFlow preferenceBinder;
    /**
     * Coroutine of the running reload; reloadPreferences starts no second one while it is active,
     * and onDestroyView cancels it.
     */
    public Job reloadJob;

    /**
     * Marks a loaded screen: onViewCreated, onResume and onSaveInstanceState branch on it, and
     * reloadPreferences clears it before removing the screen.
     */
    public boolean stateSaved;
    public Object loadPreferencesAsync(Context context, Continuation q) {
        return Unit.INSTANCE;
    }

    /**
     * Called from onViewCreated in place of a reload when a screen is already loaded, so
     * subclasses can attach their listeners to it.
     */
    public void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
    }

    /**
     * Called on every resume while a screen is loaded.
     */
    public void onStateRestored() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binder's callback reloads the screen; the framework receives the view that bind
        // returns for the root, not the root itself.
        this.preferenceBinder = new PreferenceStateFlow(Objects.requireNonNull(rootView.getContext()), (Function0<Unit>) () -> {
            reloadPreferences();
            return Unit.INSTANCE;
        }, true);
        return this.preferenceBinder.bind(rootView);
    }

    @Override
    public void onDestroyView() {
        // Stops any reload before the view goes and drops the binder that belongs to that view, so
        // reloadPreferences cannot launch through it afterwards.
        Job job = this.reloadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.reloadJob = null;
        this.preferenceBinder = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // Fragment.onResume only marks the call as made; the hook runs only once a screen is
        // loaded.
        super.onResume();
        if (this.stateSaved) {
            onStateRestored();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no screen loaded, super has no hierarchy to write, so the pending copy is stored
        // under the same key and survives a second recreation that happens before loading ends.
        if (!this.stateSaved) {
            Bundle bundle = this.savedPreferencesState;
            if (bundle != null) {
                outState.putBundle("android:preferences", new Bundle(bundle));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // A loaded screen only needs its listeners rebound; without one the screen is built anew.
        if (this.stateSaved) {
            onRestorePreferences(this.rootKey, savedInstanceState);
        } else {
            reloadPreferences();
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Nothing is built here, because the screen comes later from reloadPreferences; only the
        // key and a copy of any saved hierarchy state are kept for it.
        this.rootKey = rootKey;
        Bundle bundle = null;
        if (savedInstanceState != null) {
            Bundle bundle2 = savedInstanceState.getBundle("android:preferences");
            if (bundle2 != null) {
                bundle = new Bundle(bundle2);
            }
        }
        this.savedPreferencesState = bundle;
    }

    public PreferenceScreen createPreferenceScreen(Context context) {
        context.getClass();
        // Inflates the XML named by getPreferenceXmlRes into a new screen, so a subclass overrides
        // either that id or this whole method.
        return getPreferenceManager().inflateFromResource(context, getPreferenceXmlRes(), null);
    }

    public int getPreferenceXmlRes() {
        return 0;
    }

    public final void runInLifecycleScope(SingleArgFunction task) {
        // Runs task in the view lifecycle scope, so it is cancelled with the view;
        // getViewLifecycleOwner throws if the fragment has no view.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(this.getViewLifecycleOwner().getLifecycle()), null, null, (kotlin.jvm.functions.Function2) (scope, continuation) -> task.invoke(continuation), 3);
    }
    public final void reloadPreferences() {
        Job job = this.reloadJob;
        // A reload that is still running absorbs this call, and a fragment without a view has
        // nothing to load into.
        if (job == null || !job.isActive()) {
            if (getView() == null) {
                return;
            }
            // Only a loaded screen has state worth saving; saving an empty one would overwrite the
            // copy kept from onCreatePreferences.
            if (this.stateSaved) {
                Bundle bundle = new Bundle();
                PreferenceGroup screen = getPreferenceManager().getPreferenceScreen();
                if (screen != null) {
                    screen.saveHierarchyState(bundle);
                }
                this.savedPreferencesState = bundle;
                RecyclerView.LayoutManager layoutManager = getListView().getLayoutManager();
                this.savedLayoutState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
            }
            // Clearing the flag before the screen is removed makes onResume and
            // onSaveInstanceState treat the fragment as loading until a screen is bound again.
            this.stateSaved = false;
            this.setPreferenceScreen(null);
            Context context = this.requireContext();
            PreferenceStateFlow preferenceStateFlow = this.preferenceBinder;
            // Once onDestroyView has nulled the binder, no load is started.
            if (preferenceStateFlow != null) {
                // The binder shows its progress while the screen loads (SettingsScreenLoader).
                this.reloadJob = BuildersKt.launch(LifecycleKt.getCoroutineScope(this.getViewLifecycleOwner().getLifecycle()), null, null,
                        (kotlin.jvm.functions.Function2) (scope, continuation) -> preferenceStateFlow.runLoading(
                                (kotlin.jvm.functions.Function1) inner -> SettingsScreenLoaderKt.loadSettingsScreen(this, context, (kotlinx.coroutines.CoroutineScope) scope, (Continuation) inner),
                                (Continuation) continuation), 3);
            }
        }
    }

    public static void bindPreference(Preference preference, Preference.OnPreferenceClickListener w) {
        // Outside inflatePreferenceScreen the list is absent, so the error is reported and the
        // listener is never set; inside it, setting the listener waits in a closure until the
        // screen is bound.
        List target = (List) BasePreferenceFragment.pendingBindings.get();
        if (target != null) {
            target.add((Function0<Unit>) () -> {
                preference.setOnPreferenceClickListener(w);
                return Unit.INSTANCE;
            });
        } else {
            ErrorReporter.report("Required value was null.");
        }
    }

    public static void bindSwitchPreference(SwitchPreferenceCompat switchPreferenceCompat, Preference.OnPreferenceChangeListener v) {
        // Same deferral as bindPreference, applied to a switch's change listener.
        List target = (List) BasePreferenceFragment.pendingBindings.get();
        if (target != null) {
            target.add((Function0<Unit>) () -> {
                switchPreferenceCompat.setOnPreferenceChangeListener(v);
                return Unit.INSTANCE;
            });
        } else {
            ErrorReporter.report("Required value was null.");
        }
    }
    /** A category without an icon space, added to parent; key may be null. */
    protected static PreferenceCategory addCategory(PreferenceGroup parent, Context context, String key, int titleRes) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.setKey(key);
        category.setTitle(titleRes);
        category.setIconSpaceReserved(false);
        parent.addPreference(category);
        return category;
    }

    /** A plain preference with the given key and title, added to parent. */
    protected static Preference addPreference(PreferenceGroup parent, Context context, String key, int titleRes) {
        Preference preference = new Preference(context);
        preference.setKey(key);
        preference.setTitle(titleRes);
        parent.addPreference(preference);
        return preference;
    }

    /** Runs one loading phase's block on the IO dispatcher and resumes with its result. */
    public final <T> Object runPhase(LoadPhase phase, Function0<? extends T> block, Continuation<? super T> continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                (kotlin.jvm.functions.Function2) (scope, inner) -> block.invoke(), continuation);
    }

    /** Reads the stored preferences from disk, so the screen's preferences find them loaded. */
    public final void preloadPreferences() {
        getPreferenceManager().getSharedPreferences().getAll();
    }

    /**
     * Builds the screen while bindPreference and bindSwitchPreference collect their listeners;
     * the collected bindings are returned beside the screen, to run once it is bound.
     */
    public final Pair<PreferenceScreen, List<Function0<Unit>>> inflatePreferenceScreen(Context context) {
        ArrayList<Function0<Unit>> drainers = new ArrayList<>();
        // Set before building, so every bind call made on this thread during
        // createPreferenceScreen lands in this list.
        pendingBindings.set(drainers);
        try {
            PreferenceScreen screen;
            // sharedLock is static, so across all fragments only one screen is built at a time.
            synchronized (sharedLock) {
                screen = createPreferenceScreen(context);
            }
            return new Pair<>(screen, drainers);
        } finally {
            // Removed in finally, so a failed build leaves no stale list for later bind calls to
            // fill.
            pendingBindings.remove();
        }
    }

    public final void bindPreferenceScreen(PreferenceScreen screen) {
        setPreferenceScreen(screen);
    }

    /** Scrolls to the preference with the key and briefly tints its row. */
    public final void highlightPreference(String key) {
        scrollToPreference(key);
        View view = getView();
        if (view != null) {
            RecyclerView list = getListView();
            // The tint is posted to the list, so it runs on a later turn of the UI thread than the
            // scroll request.
            list.post(new TaskRunnable(this, view, list, key, (byte) 2));
        }
    }

    /** Runs a suspending task on the IO dispatcher and resumes with its result. */
    protected static Object onIo(kotlin.jvm.functions.Function1 task, Continuation continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                (kotlin.jvm.functions.Function2) (scope, inner) -> task.invoke(inner), continuation);
    }

    /**
     * Monitor object that inflatePreferenceScreen locks around each screen build.
     */
    public static final FontFetcher sharedLock;
    /** Lets one screen at a time build its root for the settings search. */
    public static final Mutex searchRootMutex = MutexKt.Mutex(false);
    /** The preferences found while a screen is built for the settings search, per thread. */
    public static final ThreadLocal<List<Preference>> discoveredPreferences = new ThreadLocal<>();
    static {
        FontFetcher fontFetcher = new FontFetcher();
        sharedLock = fontFetcher;
        pendingBindings = new ThreadLocal();
    }
}
