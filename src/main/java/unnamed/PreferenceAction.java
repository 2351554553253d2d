/*
 * One callback class that performs one of several jobs, chosen by the type byte. The first, second
 * and third fields hold the objects that job needs, and invoke's argument supplies the changing
 * input. The jobs are: attaching a fragment view lifecycle observer during navigation, switching
 * the keyboard input mode in the IME service, saving a picked theme color, looking up one ng_word
 * row, saving an integer setting, and writing a trie to a file. Every branch returns Unit except
 * the lookup, which returns the found NgWord or null. Any Throwable from a branch reaches the
 * caller unwrapped.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.SharedPreferences;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.preference.Preference;

import com.obvino.core.domain.state.InputMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardThemeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class PreferenceAction implements kotlin.jvm.functions.Function1, SingleArgFunction, com.obvino.core.ui.input_mode_witch.InputModeSwitch.OnInputModeChangedListener {
    /**
     * Picks the branch in invoke: values 0 to 6 select their own job, and any other value falls to
     * the trie-writing default. The three fields must hold the types that branch casts them to, or
     * invoke throws ClassCastException.
     */
    public final byte type;
    public final Object first;
    public final Object second;
    public final Object third;

    /** Type 2 as a ten-key's mode listener: a floating slot's mode key switched the mode. */
    @Override
    public void onInputModeChanged(InputMode inputMode) {
        // Goes through invoke, so the type byte still picks the branch; the Unit result is
        // dropped.
        invoke(inputMode);
    }

    public PreferenceAction(final Object first, final Object second, final Object third, final byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o) {
        // A single try around all branches lets checked exceptions, such as an IOException from
        // the file branch, leave invoke through sneakyThrow.
        try {
            final byte type = this.type;
            final Object third = this.third;
            final Object second = this.second;
            final Object first = this.first;
            final Object unit = Unit.INSTANCE;
            switch (type) {
                // Navigation: first is the FragmentNavigator, second the fragment and third its
                // back stack entry. The argument is the fragment's new view lifecycle owner, which
                // may be null.
                case 0: {
                    final FragmentNavigator registry = (FragmentNavigator) first;
                    final Fragment fragment = (Fragment) second;
                    final NavBackStackEntry entry = (NavBackStackEntry) third;
                    final LifecycleOwner lifecycleOwner = (LifecycleOwner) o;
                    final java.util.List entries = registry.getPendingOps$navigation_fragment_release();
                    boolean found = false;
                    final int size = entries.size();
                    // Looks for a pending operation whose first element equals the fragment's tag;
                    // one match is enough to stop the scan.
                    for (int index = 0; index < size; index++) {
                        if (Objects2.areEqual(((Pair) entries.get(index)).getFirst(), fragment.getTag())) {
                            found = true;
                            break;
                        }
                    }
                    // The observer is added only when a view lifecycle owner exists and the
                    // fragment has no pending operation.
                    if (lifecycleOwner != null && !found) {
                        final LifecycleOwnerHolder viewLifecycleOwner = fragment.getViewLifecycleOwner();
                        viewLifecycleOwner.initialize();
                        final LifecycleRegistry lifecycleRegistry = viewLifecycleOwner.lifecycleRegistry;
                        // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED,
                        // RESUMED, so this skips a view lifecycle that is destroyed or not yet
                        // created.
                        if (lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                            // Reads the navigator's fragmentViewObserver field through
                            // LibraryAccess, calls that function with the entry, and registers the
                            // observer it returns.
                            lifecycleRegistry.addObserver((androidx.lifecycle.LifecycleObserver) ((kotlin.jvm.functions.Function1) LibraryAccess.get(registry, FragmentNavigator.class, "fragmentViewObserver")).invoke(entry));
                        }
                    }
                    return unit;
                }
                // Mode switch: first is the service, second the window binding, third an optional
                // floating keyboard binding, and the argument is the chosen mode. The mode is
                // stored on the service before switchInputMode runs.
                case 1: {
                    final IMEService service = (IMEService) first;
                    final ImeWindowBinding binding = (ImeWindowBinding) second;
                    final FloatingKeyboardBinding keyboardBinding = (FloatingKeyboardBinding) third;
                    final InputMode mode = (InputMode) o;
                    final Set cachedSet = IMEService.cachedSet;
                    service.currentInputMode = mode;
                    // When switchInputMode returns false, the layout is refreshed here with the
                    // stateHolder flow's current string. The refresh goes to the floating keyboard
                    // if one is given, and to the window otherwise.
                    if (!IMEService.switchInputMode(service, mode, binding)) {
                        final StateFlowHolder stateHolder = service.stateHolder;
                        if (keyboardBinding != null) {
                            service.refreshKeyboardLayout(keyboardBinding, (String) stateHolder.flow.getValue());
                        } else {
                            service.refreshWindowLayout(binding, (String) stateHolder.flow.getValue());
                        }
                    }
                    return unit;
                }
                // Same mode switch for a single key, wrapped in beginKeyAction and endKeyAction on
                // that key id; the refresh here always targets the window binding.
                case 2: {
                    final IMEService imeService = (IMEService) first;
                    final KeyId keyId = (KeyId) second;
                    final ImeWindowBinding binding = (ImeWindowBinding) third;
                    final InputMode mode = (InputMode) o;
                    final Set cachedSet = IMEService.cachedSet;
                    imeService.beginKeyAction(keyId);
                    imeService.currentInputMode = mode;
                    if (!IMEService.switchInputMode(imeService, mode, binding)) {
                        imeService.refreshWindowLayout(binding, (String) imeService.stateHolder.flow.getValue());
                    }
                    imeService.endKeyAction(keyId);
                    return unit;
                }
                // Color picker result: second is the preference key and third the preference to
                // relabel. The argument is the chosen color, which must not be null because it is
                // unboxed.
                case 3: {
                    final CommonPreferenceFragment fragment = (KeyboardThemeFragment) first;
                    final String key = (String) second;
                    final Preference preference = (Preference) third;
                    final Integer color = (Integer) o;
                    final int colorValue = color;
                    final int companionValue = KeyboardThemeFragment.$stable;
                    // Each known key writes the color under the name held in the first element of
                    // its PreferenceStore pair, and apply queues the write without waiting. An
                    // unknown key saves nothing, but the summary below still updates.
                    switch (key) {
                        case "theme_custom_border_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customBorderColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_pre_edit_text_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customPreEditTextColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_special_key_text_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customSpecialKeyTextColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_key_text_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customKeyTextColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "key_popup_background_color_preference": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.keyPopupBackgroundColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "key_popup_text_color_preference": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.keyPopupTextColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_bg_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customBgColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_post_edit_text_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customPostEditTextColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_special_key_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customSpecialKeyColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_post_edit_bg_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customPostEditBgColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_pre_edit_bg_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customPreEditBgColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_key_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customKeyColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        case "theme_custom_shortcut_icon_color": {
                            fragment.getAppPreference();
                            final SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
                            editor.putInt((String) PreferenceStore.customShortcutIconColor.getFirst(), colorValue);
                            editor.apply();
                            break;
                        }
                        default:
                            break;
                    }
                    // %08X prints the int as eight uppercase hex digits, with negative values
                    // shown as their two's complement. So -16777216 shows as #FF000000, and
                    // 0x00FF00 shows as #0000FF00.
                    preference.setSummary(String.format("#%08X", Arrays.copyOf(new Object[] { color }, 1)));
                    return unit;
                }
                case 4: {
                    // Lookup: first and second are the yomi and tango to match, third is the DAO,
                    // and the argument is an open SQLite connection. At most one row is read.
                    final String yomi = (String) first;
                    final String tango = (String) second;
                    final NgWordDao dao = (NgWordDao) third;
                    final SQLiteConnection connection = (SQLiteConnection) o;
                    final SQLiteStatement prepare = connection.prepare("SELECT * FROM ng_word WHERE yomi = ? AND tango = ? LIMIT 1");
                    NgWord word;
                    try {
                        prepare.bindText(1, yomi);
                        prepare.bindText(2, tango);
                        // Columns are found by name, so a result missing any of the four throws
                        // before stepping.
                        final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                        final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "yomi");
                        final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tango");
                        final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "matchMode");
                        // step returns false when no row matches, which gives a null result.
                        if (prepare.step()) {
                            // The id column is read as a long and narrowed to int.
                            final int id = (int) prepare.getLong(columnIndexOrThrow);
                            final String yomiText = prepare.getText(columnIndexOrThrow2);
                            final String tangoText = prepare.getText(columnIndexOrThrow3);
                            final String text = prepare.getText(columnIndexOrThrow4);
                            final Logger2 logger2 = dao.logger;
                            final NgWord.MatchMode matchMode = NgWord.MatchMode.Companion.fromValue(text);
                            word = new NgWord(id, yomiText, tangoText, matchMode);
                        } else {
                            word = null;
                        }
                    } finally {
                        prepare.close();
                    }
                    return word;
                }
                case 5: {
                    // Integer setting: first supplies the SharedPreferences in its second element,
                    // and second is the preference state whose key is written. Third is a callback
                    // run after the write is queued.
                    final SettingsRepository repository = (SettingsRepository) first;
                    final PlainPreferenceState state = (PlainPreferenceState) second;
                    final Function0 callback = (Function0) third;
                    final int value = (Integer) o;
                    // Only flick_editor_preview_delay_ms is changed before saving. It passes
                    // through MathUtils2.coerceIn with bounds 0 and 500, then adding 2 and
                    // integer-dividing by 5 rounds to the nearest multiple of 5. So 12 saves 10,
                    // 13 saves 15 and 498 saves 500. Other keys save the value unchanged.
                    final String key = state.key;
                    ((SharedPreferences) repository.second).edit()
                            .putInt(key,
                                    key.equals("flick_editor_preview_delay_ms") ? (MathUtils2.coerceIn(value, 0, 500) + 2) / 5 * 5
                                            : value).apply();
                    callback.invoke();
                    return unit;
                }
                case 6: {
                    // Same as type 5, but for a seek bar preference state keyed by its
                    // preferenceKey, with the same delay rounding.
                    final SettingsRepository repository = (SettingsRepository) first;
                    final SeekBarPreferenceState state = (SeekBarPreferenceState) second;
                    final Function0 callback = (Function0) third;
                    final int value = (Integer) o;
                    final String key = state.preferenceKey;
                    ((SharedPreferences) repository.second).edit()
                            .putInt(key,
                                    key.equals("flick_editor_preview_delay_ms") ? (MathUtils2.coerceIn(value, 0, 500) + 2) / 5 * 5
                                            : value).apply();
                    callback.invoke();
                    return unit;
                }
                default: {
                    // Trie file: first is the sorted map, second the double-array trie and third
                    // the extra entries. The argument is the target file, which FileOutputStream
                    // creates or truncates.
                    final TreeMap map = (TreeMap) first;
                    final DoubleArrayTrie trie = (DoubleArrayTrie) second;
                    final LinkedHashMap extras = (LinkedHashMap) third;
                    final File file = (File) o;
                    final ObjectOutputStream stream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
                    try {
                        // TrieSerializer writes all three through one buffered object stream.
                        new TrieSerializer().write(map, trie, stream, extras);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            ColorSwatchHelper.closeFinally(stream, e);
                        }
                    }
                    // Closing on success flushes the buffer, so the file is complete only after
                    // this call.
                    stream.close();
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; this throw only satisfies the compiler, and the caller
            // sees the original Throwable unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is erased and checks nothing at run time.
        throw (T) thrown;
    }
}
