/*
 * Bundles many no-argument callbacks into one Function0. The constructor stores a receiver and a
 * kind code, and invoke switches on the code, casts the receiver to the type that case expects and
 * runs its action. Actions range from reapplying saved heights and clearing inputs to building a
 * SQLite open helper, saving a Morse map edit and wiring a NavHostController into its
 * NavHostFragment. A kind paired with a receiver of the wrong type fails with ClassCastException
 * when invoked. Action-only cases return Unit, except kind 4, which returns null; the others
 * return the value they compute.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntryState;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.OpenHelperAccess;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavControllerViewModel;
import androidx.navigation.NavHostController;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.controller.CenterGuideFlickInputController;
import com.obvino.custom_keyboard.controller.CrossFlickInputController;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_direct_input.KeyboardSizeDirectInputFragment;
import com.obvino.morse_keyboard.MorseKeyboardView;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;


public final class DispatchLambda implements Function0 {

    /**
     * Chooses the case in invoke. Codes 0 to 28 have their own cases, and every other value,
     * negative ones included, runs the NavHostFragment setup in the default case.
     */
    public final byte kind;
    /**
     * Object the chosen case acts on. Its required type is fixed by kind, for example an EditText
     * for 12 or a String deep link pattern for 28.
     */
    public final Object receiver;

    public DispatchLambda(Object obj, byte kind) {
        this.kind = kind;
        this.receiver = obj;
    }

    /**
     * Fixes kind at 18, which forwards the keyboard state to IMEService.handleKeyboardState. The
     * service argument is not kept.
     */
    public DispatchLambda(IMEService service, KeyboardState keyboardState) {
        this.kind = (byte) 18;
        this.receiver = keyboardState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Kinds 0 and 1 reapply each fragment's saved candidate height, passing false as
            // applyHeight's second argument.
            case 0:
                CandidateHeightLandscapeSettingFragment landscapeFragment = (CandidateHeightLandscapeSettingFragment) this.receiver;
                landscapeFragment.applyHeight(landscapeFragment.getSavedHeight(), false);
                return unit;
            case 1:
                CandidateViewHeightSettingFragment heightFragment = (CandidateViewHeightSettingFragment) this.receiver;
                heightFragment.applyHeight(heightFragment.getSavedHeight(), false);
                return unit;
            // Kinds 2, 9 and 14 delegate to the receiver class's static initLazyValue and return
            // whatever it builds.
            case 2:
                return CenterGuideFlickInputController.initLazyValue((CenterGuideFlickInputController) this.receiver);
            // A fresh iterator is produced on every invoke, so each caller walks the Iterable from
            // its start.
            case 3:
                return ((Iterable) this.receiver).iterator();
            // Kind 4 reports the activity as fully drawn and, unlike the other action cases,
            // returns null.
            case 4:
                ((ComponentActivity) this.receiver).reportFullyDrawn();
                return null;
            case 5:
                // The candidates panel's bounds are returned only when its entry exists, has
                // bounds, and its view is non-null and currently attached to a window. A detached
                // view gives null even when stale bounds remain stored.
                PanelEntry candidatesEntry = (PanelEntry) ((LinkedHashMap) ((PanelRegistry) this.receiver).panels).get(PanelKey.CANDIDATES);
                if (candidatesEntry != null) {
                    Bounds bounds = candidatesEntry.bounds;
                    if (bounds != null) {
                        View view = candidatesEntry.view;
                        if (view != null && view.isAttachedToWindow()) {
                            return bounds;
                        }
                    }
                }
                return null;
            case 6:
                return ((PanelEntry) this.receiver).content;
            case 7:
                // Kind 7 looks up the adapter's entry for the name ":memory:".
                return ((MultiRoleAdapter) this.receiver).findEntry(":memory:");
            // Kind 8 clears the holder's reference, so the object it pointed to is no longer held
            // from here.
            case 8:
                ((ReferenceHolder) this.receiver).reference = null;
                return unit;
            case 9:
                return CrossFlickInputController.initLazyValue((CrossFlickInputController) this.receiver);
            case 10:
                int accountDefault = EdouAccountActivity.DEFAULT_VALUE;
                // Each invoke builds a new EncryptedSessionStore bound to the receiving account
                // activity.
                return new EncryptedSessionStore((EdouAccountActivity) this.receiver);
            case 11:
                ((CorrectionHandler) this.receiver).reset();
                return unit;
            // Kind 12 empties the field's existing Editable in place instead of setting new text.
            case 12:
                int homePage = EdouSetupActivity.HOME_PAGE;
                ((EditText) this.receiver).getText().clear();
                return unit;
            case 13:
                AbstractCollection collection = ((TextSource) this.receiver).items;
                Iterator collectionIterator;
                // A null collection falls back to the empty iterator, so this branch never returns null.
                if (collection != null && (collectionIterator = collection.iterator()) != null) {
                    return collectionIterator;
                }
                return kotlin.collections.EmptyIterator.INSTANCE;
            case 14:
                return FlickKeyboardView.initLazyValue((FlickKeyboardView) this.receiver);
            case 15:
                return ((ClipboardController) this.receiver).content;
            case 16:
                LinearLayout linearLayout = (LinearLayout) this.receiver;
                // Toggles between shown and gone. VISIBLE (0) becomes GONE (8), and any other
                // state, INVISIBLE (4) included, becomes VISIBLE.
                linearLayout.setVisibility(linearLayout.getVisibility() == 0 ? 8 : 0);
                return unit;
            case 17:
                // Kind 17 reads the factory's private context, name, callback, data-loss and
                // write-ahead settings through LibraryAccess and builds a new framework open
                // helper from them.
                FrameworkSQLiteOpenHelper helperFactory = (FrameworkSQLiteOpenHelper) this.receiver;
                Context helperContext = (Context) LibraryAccess.get(helperFactory, FrameworkSQLiteOpenHelper.class, "context");
                String databaseName = (String) LibraryAccess.get(helperFactory, FrameworkSQLiteOpenHelper.class, "name");
                // A new open helper is built on every call. The holder's target starts null
                // (the served holder type is package-private: OpenHelperAccess builds it).
                SupportSQLiteOpenHelper.Callback callback = (SupportSQLiteOpenHelper.Callback) LibraryAccess.get(helperFactory, FrameworkSQLiteOpenHelper.class, "callback");
                SQLiteOpenHelper openHelper = OpenHelperAccess.newOpenHelper(helperContext, databaseName, callback, (Boolean) LibraryAccess.get(helperFactory, FrameworkSQLiteOpenHelper.class, "allowDataLossOnRecovery"));
                // Unboxing the read flag throws NullPointerException if the field holds null. The
                // setting is applied before the helper leaves this method, so the first open
                // already uses it.
                openHelper.setWriteAheadLoggingEnabled((Boolean) LibraryAccess.get(helperFactory, FrameworkSQLiteOpenHelper.class, "writeAheadLoggingEnabled"));
                return openHelper;
            case 18:
                IMEService.handleKeyboardState((KeyboardState) this.receiver);
                return unit;
            case 19:
                ImeWindowBinding imeWindowBinding = (ImeWindowBinding) this.receiver;
                Set companionSet = IMEService.staticSet;
                // Containers are tried in a fixed order: keyboard, candidate, symbol, flick and
                // then qwerty. The keyboard container therefore wins when several are visible.
                Iterator viewIterator = ArraysKt.asList(new ViewGroup[]{imeWindowBinding.keyboardContainer, imeWindowBinding.candidateContainer, imeWindowBinding.symbolContainer, imeWindowBinding.flickContainer, imeWindowBinding.qwertyContainer}).iterator();
                // First container that is attached and shown, or null
                while (true) {
                    Object candidate;
                    if (viewIterator.hasNext()) {
                        candidate = viewIterator.next();
                        View candidateView = (ViewGroup) candidate;
                        // A detached or hidden container only advances the loop. Once the list is
                        // exhausted, candidate is null and that null is returned.
                        if (!candidateView.isAttachedToWindow() || !candidateView.isShown()) {
                            continue;
                        }
                    } else {
                        candidate = null;
                    }
                    return (ViewGroup) candidate;
                }
            case 20:
                ConditionState conditionState = ((ConditionHolder) this.receiver).condition;
                // A disabled condition never blocks. Disabled gives true; enabled gives whether it
                // is satisfied.
                return Boolean.valueOf(!conditionState.isEnabled() || conditionState.isSatisfied());
            case 21:
                // The stored result is handed out only while the provider is active and has both a
                // result and a host. Any missing piece gives null.
                return (!((CandidateProvider) this.receiver).active || ((CandidateProvider) this.receiver).result == null || ((CandidateProvider) this.receiver).host == null) ? null : ((CandidateProvider) this.receiver).result;
            // Kind 22 tells the key editor to submit its current key.
            case 22:
                ((KeyEditorFragment) this.receiver).submitKey();
                return unit;
            case 23:
                // Returns the display width in physical pixels, boxed as an Integer.
                return Integer.valueOf(((Context) this.receiver).getResources().getDisplayMetrics().widthPixels);
            case 24:
                // Kind 24 wraps the fragment's preference store in a new state object. An unset
                // appPreference raises Kotlin's uninitialized-property exception, so the trailing
                // throw never runs.
                PreferenceStore preferenceStore = ((KeyboardSizeDirectInputFragment) this.receiver).appPreference;
                if (preferenceStore != null) {
                    return new KeyboardSizeState(preferenceStore);
                }
                Intrinsics.throwUninitializedPropertyAccessException("appPreference");
                throw null;
            case 25:
                int morseDefault = MorseKeyboardView.DEFAULT_VALUE;
                ((CandidatePopup) this.receiver).show();
                return unit;
            case 26:
                Iterable entries = ((MorseMap) this.receiver).entries;
                // Presizes the map for the entry count, or for 10 when the iterable's size is
                // unknown, using Kotlin's load-factor capacity with a floor of 16. For example, 3
                // entries ask for 5 and get 16, while 30 entries ask for 41.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                Map signalMap = new LinkedHashMap<>(initialCapacity);
                Iterator entryIterator = entries.iterator();
                while (entryIterator.hasNext()) {
                    MorseEntry morseEntry = (MorseEntry) entryIterator.next();
                    Pair pair = new Pair(morseEntry.signal, morseEntry.output);
                    // Insertion order follows the entries. A repeated signal overwrites the
                    // earlier output but keeps the first one's position.
                    signalMap.put(pair.getFirst(), pair.getSecond());
                }
                return signalMap;
            case 27:
                // Kind 27 saves the Morse editor's current row. It rejects a duplicate signal,
                // builds the output from the type spinner, replaces the row being edited,
                // validates the resulting map, and only on success commits the rows and resets the
                // form.
                MorseMapEditorFragment morseMapEditorFragment = (MorseMapEditorFragment) this.receiver;
                EditText signalInput = morseMapEditorFragment.signal;
                // Every lateinit view read in this case throws Kotlin's uninitialized-property
                // exception if the fragment's views were never bound.
                if (signalInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signal");
                    throw null;
                }
                String signal = signalInput.getText().toString();
                ArrayList entryList = morseMapEditorFragment.entries;
                // A signal already used by another entry is a duplicate
                boolean duplicate = false;
                // An empty list skips the scan, since it holds nothing to clash with.
                if (entryList == null || !entryList.isEmpty()) {
                    Iterator duplicateIterator = entryList.iterator();
                    while (duplicateIterator.hasNext()) {
                        Object next = duplicateIterator.next();
                        // Comparing against editingId lets an entry be saved again under its
                        // own unchanged signal.
                        if (Intrinsics.areEqual(((MorseEntry) next).signal, signal) && !Intrinsics.areEqual(((MorseEntry) next).signal, morseMapEditorFragment.editingId)) {
                            duplicate = true;
                            break;
                        }
                    }
                }
                if (duplicate) {
                    // A duplicate stops the save with a long toast (duration 1 is LENGTH_LONG) and
                    // leaves the rows and inputs untouched.
                    Toast.makeText(morseMapEditorFragment.requireContext(), R.string.morse_duplicate, 1).show();
                    return unit;
                }
                AdapterView adapterView = morseMapEditorFragment.type;
                if (adapterView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                int selectedItemPosition = adapterView.getSelectedItemPosition();
                RecognitionState output;
                // The type spinner's position picks the output: 0 gives a reading, 1 romaji, 2
                // English input, and any other position a command.
                if (selectedItemPosition == 0) {
                    EditText readingInput = morseMapEditorFragment.value;
                    if (readingInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("value");
                        throw null;
                    }
                    output = new ReadingState(readingInput.getText().toString());
                } else if (selectedItemPosition == 1) {
                    EditText romajiInput = morseMapEditorFragment.value;
                    if (romajiInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("value");
                        throw null;
                    }
                    output = new Romaji(romajiInput.getText().toString());
                } else if (selectedItemPosition != 2) {
                    EnumEntries modifierEntries = ModifierKind.ENTRIES;
                    AdapterView commandView = morseMapEditorFragment.command;
                    if (commandView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("command");
                        throw null;
                    }
                    // The command's modifier is the enum constant at the command spinner's
                    // position, so the spinner order must match ModifierKind's declaration order.
                    // Position -1, when nothing is selected, throws IndexOutOfBoundsException.
                    output = new Command((ModifierKind) modifierEntries.get(commandView.getSelectedItemPosition()));
                } else {
                    EditText englishInput = morseMapEditorFragment.value;
                    if (englishInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("value");
                        throw null;
                    }
                    output = new EnglishInput(englishInput.getText().toString());
                }
                ArrayList remaining = new ArrayList();
                // Rows whose signal equals editingId are dropped, so the edited row is replaced
                // rather than copied. With editingId null, no row with a signal is dropped.
                Iterator keepIterator = entryList.iterator();
                while (keepIterator.hasNext()) {
                    Object kept = keepIterator.next();
                    if (!Intrinsics.areEqual(((MorseEntry) kept).signal, morseMapEditorFragment.editingId)) {
                        remaining.add(kept);
                    }
                }
                // The new row always goes last, so an edited row moves from its old place to the
                // end.
                ArrayList updatedEntries = (ArrayList) CollectionsKt.plus(remaining, new MorseEntry(signal, output));
                Object result;
                // Any throwable from this block, validation errors and unbound views alike, is
                // caught into a Result failure. The outcome is then decided below instead of
                // crashing.
                try {
                    MorseMap morseMap = morseMapEditorFragment.map;
                    if (morseMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                    EditText nameInput = morseMapEditorFragment.name;
                    if (nameInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("name");
                        throw null;
                    }
                    String mapName = nameInput.getText().toString();
                    // A blank name, such as one of only spaces, falls back to the localized
                    // default map name.
                    if (StringsKt.isBlank(mapName)) {
                        mapName = morseMapEditorFragment.getString(R.string.morse_new_map);
                    }
                    MorseMap.copy(morseMap, null, mapName, updatedEntries, 9).validate();
                    result = unit;
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                Throwable exceptionOrNull = ResultUtils.exceptionOrNull(result);
                if (exceptionOrNull == null) {
                    // On success the fragment's list is cleared and refilled in place, so anything
                    // sharing that list sees the new rows. Editing mode then ends, and both inputs
                    // are emptied before the assignments and preview are rebuilt.
                    entryList.clear();
                    CollectionsKt.addAll(entryList, updatedEntries);
                    morseMapEditorFragment.editingId = null;
                    TextView signalView = morseMapEditorFragment.signal;
                    if (signalView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signal");
                        throw null;
                    }
                    signalView.setText("");
                    TextView valueView = morseMapEditorFragment.value;
                    if (valueView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("value");
                        throw null;
                    }
                    valueView.setText("");
                    morseMapEditorFragment.rebuildAssignments();
                    morseMapEditorFragment.updatePreviewKeyboard();
                }
                if (exceptionOrNull != null) {
                    // On failure the rows, editing state and inputs stay as they were, and only a
                    // long toast reports it.
                    Toast.makeText(morseMapEditorFragment.requireContext(), R.string.morse_invalid, 1).show();
                }
                return unit;
            case 28:
                // Kind 28 builds a deep link with the receiver string as its URI pattern, and with
                // no action and no MIME type.
                return new NavDeepLink((String) this.receiver, null, null);
            default:
                // Any other kind builds the host fragment's NavHostController. It binds the
                // controller to the fragment's lifecycle and view-model store, adds dialog and
                // fragment navigators, restores controller and graph id state, registers providers
                // that save them, then sets a graph if one is known. Private library fields are
                // read and written by name through LibraryAccess.
                NavHostFragment navHostFragment = (NavHostFragment) this.receiver;
                Context hostContext = navHostFragment.getContext();
                // Without an attached context no controller can be made, so the method reports an
                // illegal state at its end instead.
                if (hostContext != null) {
                    final NavHostController navController = new NavHostController(hostContext);
                    // The inflater comes from the controller's lazy delegate, so it is only
                    // created when a graph is inflated below.
                    Lazy inflaterHolder = (Lazy) LibraryAccess.get(navController, NavController.class, "navInflater$delegate");
                    // The served NavController holds its state itself.
                    NavController controllerState = navController;
                    LifecycleObserver observer = (LifecycleObserver) LibraryAccess.get(controllerState, NavController.class, "lifecycleObserver");
                    NavigatorProvider navigators = controllerState.getNavigatorProvider();
                    LifecycleOwner owner = (LifecycleOwner) LibraryAccess.get(controllerState, NavController.class, "lifecycleOwner");
                    // When the owner changes, the lifecycle observer is removed from the old
                    // owner's lifecycle before being added to the fragment's. This way it follows
                    // only the current owner.
                    if (navHostFragment != owner) {
                        if (owner != null) {
                            Lifecycle ownerLifecycle = owner.getLifecycle();
                            if (ownerLifecycle != null) {
                                ownerLifecycle.removeObserver(observer);
                            }
                        }
                        LibraryAccess.set(controllerState, NavController.class, "lifecycleOwner", navHostFragment);
                        navHostFragment.getLifecycle().addObserver(observer);
                    }
                    ViewModelStore store = navHostFragment.getViewModelStore();
                    NavControllerViewModel currentModel = (NavControllerViewModel) LibraryAccess.get(controllerState, NavController.class, "viewModel");
                    ViewModelProvider.Factory factory = (ViewModelProvider.Factory) LibraryAccess.get(null, NavControllerViewModel.class, "FACTORY");
                    CreationExtras defaultExtras = CreationExtras.Empty.INSTANCE;
                    // The getClass calls throw NullPointerException if the factory or the extras
                    // are null.
                    factory.getClass();
                    defaultExtras.getClass();
                    ViewModelProvider provider = new ViewModelProvider(store, factory, defaultExtras);
                    KClass modelClass = Reflection.getOrCreateKotlinClass(NavControllerViewModel.class);
                    String className = modelClass.getQualifiedName();
                    // A class without a qualified name, such as a local or anonymous one, cannot
                    // be a view model and ends in an illegal-argument error.
                    if (className != null) {
                        // The model is fetched under the standard default key built from the
                        // class's qualified name. It is therefore the same instance any other
                        // default lookup in this store returns.
                        if (!Intrinsics.areEqual(currentModel, (NavControllerViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), JvmClassMappingKt.getJavaClass(modelClass)))) {
                            // Swapping view models is allowed only while the back stack is empty.
                            // Once entries exist, the store must already have been set before the
                            // graph.
                            if (!((Collection) LibraryAccess.get(controllerState, NavController.class, "backQueue")).isEmpty()) {
                                ErrorReporter.throwIllegalState("ViewModelStore should be set before setGraph call");
                                return null;
                            }
                            ViewModelProvider provider2 = new ViewModelProvider(store, factory, defaultExtras);
                            KClass modelClass2 = Reflection.getOrCreateKotlinClass(NavControllerViewModel.class);
                            String className2 = modelClass2.getQualifiedName();
                            if (className2 != null) {
                                LibraryAccess.set(controllerState, NavController.class, "viewModel", provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className2), JvmClassMappingKt.getJavaClass(modelClass2)));
                            } else {
                                ErrorReporter.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                                return null;
                            }
                        }
                        Context requiredContext = navHostFragment.requireContext();
                        FragmentManager childManager = navHostFragment.getChildFragmentManager();
                        childManager.getClass();
                        navigators.addNavigator(new DialogFragmentNavigator(requiredContext, childManager));
                        Context requiredContext2 = navHostFragment.requireContext();
                        FragmentManager childManager2 = navHostFragment.getChildFragmentManager();
                        childManager2.getClass();
                        int containerId = navHostFragment.getId();
                        // A fragment with no usable id, 0 or -1 (View.NO_ID), falls back to the
                        // default nav host container id for fragment transactions.
                        if (containerId == 0 || containerId == -1) {
                            containerId = R.id.nav_host_fragment_container;
                        }
                        navigators.addNavigator(new FragmentNavigator(requiredContext2, childManager2, containerId));
                        // Saved controller state is consumed from the registry, which hands it out
                        // once. It is null on a first creation, which skips the whole restore.
                        Bundle savedState = navHostFragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState");
                        if (savedState != null) {
                            // The class loader is set first so the parcelable back stack entries
                            // can be unmarshalled with the app's classes.
                            savedState.setClassLoader(hostContext.getClassLoader());
                            Map backStackStates = (Map) LibraryAccess.get(controllerState, NavController.class, "backStackStates");
                            Bundle navigatorState = null;
                            if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                                navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState");
                                if (navigatorState == null) {
                                    ErrorReporter.k("android-support-nav:controller:navigatorState");
                                    throw null;
                                }
                            }
                            LibraryAccess.set(controllerState, NavController.class, "navigatorStateToRestore", navigatorState);
                            // The served controller saves its back stack as a Parcelable array.
                            LibraryAccess.set(controllerState, NavController.class, "backStackToRestore", savedState.containsKey("android-support-nav:controller:backStack") ? savedState.getParcelableArray("android-support-nav:controller:backStack") : null);
                            // Earlier saved back stack states are dropped so only the restored
                            // ones remain.
                            backStackStates.clear();
                            if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                                // Destination ids and back stack ids are parallel: each index maps
                                // a destination to the id at the same index, and an empty id is
                                // stored as null. For example, dest ids [5, 7] with ids ["a", ""]
                                // map 5 to "a" and 7 to null. The id list must be at least as long
                                // as the dest ids.
                                int[] destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds");
                                if (destIds != null) {
                                    ArrayList<String> backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds");
                                    if (backStackIds != null) {
                                        int index = 0;
                                        for (int destId : destIds) {
                                            ((Map) LibraryAccess.get(controllerState, NavController.class, "backStackMap")).put(Integer.valueOf(destId), !Intrinsics.areEqual(backStackIds.get(index), "") ? backStackIds.get(index) : null);
                                            index++;
                                        }
                                    } else {
                                        ErrorReporter.k("android-support-nav:controller:backStackIds");
                                        throw null;
                                    }
                                } else {
                                    ErrorReporter.k("android-support-nav:controller:backStackDestIds");
                                    throw null;
                                }
                            }
                            if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                                ArrayList<String> stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates");
                                if (stateIds != null) {
                                    for (String stateId : stateIds) {
                                        // Each listed state id keeps its entries under its own
                                        // prefixed key. Ids lacking that key are skipped and get
                                        // no restored stack.
                                        if (savedState.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                                            Parcelable[] stateBundles = savedState.getParcelableArray("android-support-nav:controller:backStackStates:" + stateId);
                                            ArrayDeque stateDeque = new ArrayDeque(stateBundles.length);
                                            for (Parcelable stateBundle : stateBundles) {
                                                stateDeque.addLast((NavBackStackEntryState) stateBundle);
                                            }
                                            backStackStates.put(stateId, stateDeque);
                                        }
                                    }
                                } else {
                                    ErrorReporter.k("android-support-nav:controller:backStackStates");
                                    throw null;
                                }
                            }
                            // The flag is read twice with opposite defaults to tell a stored false
                            // from a missing key. Stored true gives true, stored false gives
                            // false, and a missing key gives null, which is then written as false.
                            boolean handled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                            Boolean deepLinkHandled;
                            if (!handled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                                deepLinkHandled = null;
                            } else {
                                deepLinkHandled = Boolean.valueOf(handled);
                            }
                            LibraryAccess.set(navController, NavController.class, "deepLinkHandled", deepLinkHandled != null ? deepLinkHandled.booleanValue() : false);
                        }
                        // The provider snapshots the controller on every save and stores an empty
                        // bundle when the controller has nothing to save.
                        navHostFragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:navControllerState", () -> {
                            Bundle controllerSaved = navController.saveState();
                            return controllerSaved != null ? controllerSaved : Bundle.EMPTY;
                        });
                        // A restored graph id overwrites the fragment's field so the same graph is
                        // inflated again after recreation.
                        Bundle graphState = navHostFragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId");
                        if (graphState != null) {
                            LibraryAccess.set(navHostFragment, NavHostFragment.class, "graphId", graphState.getInt("android-support-nav:fragment:graphId"));
                        }
                        navHostFragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", () -> {
                            int savedGraphId = (Integer) LibraryAccess.get(navHostFragment, NavHostFragment.class, "graphId");
                            Bundle graphBundle = new Bundle();
                            // Id 0 means no graph, so the key is left out and a later restore
                            // finds nothing.
                            if (savedGraphId != 0) {
                                graphBundle.putInt("android-support-nav:fragment:graphId", savedGraphId);
                            }
                            return graphBundle;
                        });
                        // The graph id field, possibly just restored, wins. Otherwise the id and
                        // start destination arguments come from the fragment arguments; with
                        // neither, the controller is returned with no graph set.
                        int graphId = (Integer) LibraryAccess.get(navHostFragment, NavHostFragment.class, "graphId");
                        if (graphId != 0) {
                            controllerState.setGraph(((NavInflater) inflaterHolder.getValue()).inflate(graphId), null);
                        } else {
                            Bundle arguments = navHostFragment.getArguments();
                            int argumentGraphId = arguments != null ? arguments.getInt("android-support-nav:fragment:graphId") : 0;
                            Bundle startArgs = arguments != null ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                            if (argumentGraphId != 0) {
                                controllerState.setGraph(((NavInflater) inflaterHolder.getValue()).inflate(argumentGraphId), startArgs);
                            }
                        }
                        return navController;
                    }
                    ErrorReporter.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                    return null;
                }
                ErrorReporter.throwIllegalState("NavController cannot be created before the fragment is attached");
                return null;
        }
    }
}
