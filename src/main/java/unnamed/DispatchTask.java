/*
 * Runs one of several unrelated callbacks, chosen by the kind byte, and casts target, payload and
 * the invoke argument to the types that branch expects. Kind 0 drives a drag gesture on a split
 * keyboard: a down on a target starts a GestureSession, and later moves and lifts turn pointer
 * positions into a clamped SplitLayout that is published. The final up saves that layout to
 * preferences, and a cancel puts back the layout saved at the down. Other kinds pass rows to DAO
 * insert adapters, write a map to a file, start dictionary import jobs, set text, parse a unit
 * alias from JSON or update query options.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

import androidx.sqlite.SQLiteConnection;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UtilityCandidatePreferenceFragment;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import androidx.lifecycle.LifecycleKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

// Single-argument callback whose behaviour is selected by kind; target and payload
// hold the values captured for that kind.
public final class DispatchTask implements SingleArgFunction {
    /**
     * Selects the branch in invoke: 0 to 10 have their own cases, and every other value goes to
     * the default branch.
     */
    public final byte kind;
    /**
     * Its runtime type depends on kind, and a mismatch fails with ClassCastException only when
     * invoke runs.
     */
    public final Object target;
    public final Object payload;

    /**
     * Kind comes last in the argument list even though it is stored first.
     */
    public DispatchTask(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Returns UnitValue.INSTANCE from every branch except kind 8, which returns a UnitAlias or
     * null.
     */
    @Override
    public final Object invoke(Object arg) {
        // The whole switch sits in one try so that checked exceptions, such as IOException from
        // the file branch, leave through rethrowUnchecked without being wrapped.
        try {
            byte kind = this.kind;
            // Floor for the pointer-position map capacity in kind 0.
            int minCapacity = 16;
            // Stays null whenever kind 8 rejects its input, so every early return there yields
            // null.
            UnitAlias alias = null;
            UnitValue done = UnitValue.INSTANCE;
            Object payload = this.payload;
            Object target = this.target;
            switch (kind) {
                case 0:
                    {
                        // Moves or resizes the split keyboard while it is dragged.
                        KeyboardManager ctx = (KeyboardManager) target;
                        GestureState state = (GestureState) payload;
                        KeyboardBaseView keyboardView = state.view;
                        MotionEvent event = (MotionEvent) arg;
                        Context context = ctx.context;
                        int pointerIndex = event.getActionIndex();
                        int actionMasked = event.getActionMasked();
                        // Masked action 0 is ACTION_DOWN, handled in the else branch; 1 (UP), 2
                        // (MOVE) and 6 (POINTER_UP) reach the shared layout update below.
                        if (actionMasked != 0) {
                            if (actionMasked != 1 && actionMasked != 2) {
                                // ACTION_CANCEL restores the layout saved at the down, drops the
                                // session and publishes, so the keyboard returns to where the drag
                                // began.
                                if (actionMasked == 3) {
                                    SplitLayout savedLayout = state.savedLayout;
                                    if (savedLayout != null) {
                                        state.layout = savedLayout;
                                    }
                                    state.session = null;
                                    state.savedLayout = null;
                                    ctx.publish(state);
                                    return done;
                                }
                                // ACTION_POINTER_DOWN adds an extra finger only if it lands on a
                                // target and a session is already running; the layout is not
                                // recomputed here.
                                if (actionMasked == 5) {
                                    TouchTarget touchTarget = keyboardView.findTargetAt(event.getX(pointerIndex), event.getY(pointerIndex));
                                    if (touchTarget == null) {
                                        return done;
                                    }
                                    GestureSession session = state.session;
                                    if (session != null) {
                                        session.addPointer(event.getPointerId(pointerIndex), touchTarget, KeyboardManager.pointerPosition(event, pointerIndex));
                                    }
                                    return done;
                                }
                                // Any other action, for example hover, is ignored; only POINTER_UP
                                // falls through to the update.
                                if (actionMasked != 6) {
                                    return done;
                                }
                            }
                            // Without a session, meaning the down missed every target, moves and
                            // lifts change nothing.
                            GestureSession session = state.session;
                            if (session != null) {
                                // Positions are keyed by pointer id rather than index, because
                                // indices shift when a finger lifts while ids stay the same.
                                IntRange pointerIndices = RangesKt.until(0, event.getPointerCount());
                                // The capacity comes from the pointer count and is raised to at
                                // least 16.
                                int capacity = MapCapacity.capacityFor(CollectionUtils2.sizeOrDefault(pointerIndices, 10));
                                int mapCapacity = capacity >= 16 ? capacity : minCapacity;
                                LinkedHashMap positions = new LinkedHashMap<>(mapCapacity);
                                Iterator iterator = pointerIndices.iterator();
                                while (iterator.hasNext()) {
                                    int index = ((IntIterator) iterator).nextInt();
                                    Integer pointerId = event.getPointerId(index);
                                    GuidePoint point = KeyboardManager.pointerPosition(event, index);
                                    Pair pair = new Pair<>(pointerId, point);
                                    positions.put(pair.getFirst(), pair.getSecond());
                                }
                                // The session turns the current finger positions into the new
                                // keyboard bounds.
                                Bounds resolved = session.resolveBounds(positions);
                                int height = resolved.height;
                                int width = resolved.width;
                                int left = resolved.left;
                                Rect rect = ctx.viewRect;
                                // Horizontal position is the left offset as a fraction of the free
                                // width, clamped to 0..1: view left 0 and width 1000 with bounds
                                // left 300 and width 400 give 300 / 600 = 0.5.
                                float offsetX = left - rect.left;
                                int freeWidth = rect.width() - width;
                                // When the bounds fill or exceed the view, the divisor is forced
                                // to 1 so there is no division by zero, and the clamp still keeps
                                // x inside 0..1.
                                float x = RangeUtils.coerceIn(offsetX / (freeWidth < 1 ? 1 : freeWidth), 0.0F, 1.0F);
                                int top = resolved.top;
                                Rect rect1 = ctx.viewRect;
                                float offsetY = top - rect1.top;
                                int freeHeight = rect1.height() - height;
                                // Same rule vertically: view top 100 and height 600 with bounds
                                // top 250 and height 300 give 150 / 300 = 0.5.
                                float y = RangeUtils.coerceIn(offsetY / (freeHeight < 1 ? 1 : freeHeight), 0.0F, 1.0F);
                                // Growth beyond the origin size is stored in dp so it stays the
                                // same across screen densities: width 660 px, origin 500 px and
                                // density 2 give 80 dp.
                                float extraWidthDp = (width - state.originX()) / context.getResources().getDisplayMetrics().density;
                                float extraHeightDp = (height - state.originY()) / context.getResources().getDisplayMetrics().density;
                                state.layout = new SplitLayout(x, y, extraWidthDp, extraHeightDp);
                                ctx.publish(state);
                                // The lifted finger is removed only after its last position has
                                // been used in the layout above.
                                if (event.getActionMasked() == 6) {
                                    session.removePointer(event.getPointerId(pointerIndex));
                                }
                                // On the final UP the layout is saved under
                                // "split_keyboard_<key>_<landscape|portrait>" with the suffixes
                                // _x, _y, _width and _height, so each key and orientation keeps
                                // its own layout.
                                if (event.getActionMasked() == 1) {
                                    ModeStateStore modeStore = ctx.modeStore;
                                    KeyId keyId = state.keyId;
                                    boolean landscape = ctx.landscape;
                                    SplitLayout layout = state.layout;
                                    // Locale.ROOT keeps the key the same whatever the device
                                    // language, because locale-sensitive lowercasing could change
                                    // letters such as I.
                                    String keyName = keyId.name().toLowerCase(Locale.ROOT);
                                    String prefKey = HashUtil.buildPrefKey("split_keyboard_", keyName, "_", landscape ? "landscape" : "portrait");
                                    // Only the normalized copy is saved; state.layout keeps the
                                    // values just computed.
                                    SplitLayout normalized = layout.normalize();
                                    modeStore.prefs.edit().putFloat(prefKey.concat("_x"), normalized.x).putFloat(prefKey.concat("_y"), normalized.y)
                                            .putFloat(prefKey.concat("_width"), normalized.width).putFloat(prefKey.concat("_height"), normalized.height)
                                            .apply();
                                    // Clearing the session ends the gesture, so later events of
                                    // this stream do nothing until a new down.
                                    state.session = null;
                                    state.savedLayout = null;
                                }
                            }
                        } else {
                            // A gesture starts only when the down hits a target; the current
                            // layout is kept first so a cancel can restore it.
                            TouchTarget touchTarget = keyboardView.findTargetAt(event.getX(), event.getY());
                            if (touchTarget != null) {
                                state.savedLayout = state.layout;
                                Bounds stateBounds = state.bounds;
                                Rect rect = ctx.viewRect;
                                int left = rect.left;
                                int top = rect.top;
                                int width = rect.width();
                                int height = ctx.viewRect.height();
                                // The session's outer bounds cover the whole view rect.
                                Bounds viewBounds = new Bounds(left, top, width, height);
                                // The session may grow to the origin size plus 120 dp wide and 80
                                // dp tall, capped at the view: origin width 500, 120 dp at density
                                // 2 = 240 gives 740, and a 700 px view caps it at 700.
                                int extraWidth = ctx.dpToPx(120.0F);
                                int wantedWidth = state.originX() + extraWidth;
                                int maxWidth = ctx.viewRect.width();
                                int sessionWidth = wantedWidth > maxWidth ? maxWidth : wantedWidth;
                                int extraHeight = ctx.dpToPx(80.0F);
                                int wantedHeight = state.originY() + extraHeight;
                                int maxHeight = ctx.viewRect.height();
                                int sessionHeight = wantedHeight > maxHeight ? maxHeight : wantedHeight;
                                GestureSession session = new GestureSession(stateBounds, viewBounds, sessionWidth, sessionHeight);
                                // For ACTION_DOWN the action index is the only pointer, so it
                                // becomes the session's first finger.
                                session.addPointer(event.getPointerId(pointerIndex), touchTarget, KeyboardManager.pointerPosition(event, pointerIndex));
                                state.session = session;
                            }
                        }
                        return done;
                    }
                case 1:
                    {
                        // Inserts the single captured entity over the connection passed to invoke.
                        SingleInsertDao dao = (SingleInsertDao) target;
                        Object entity = payload;
                        SQLiteConnection connection = (SQLiteConnection) arg;
                        dao.insertAdapter.insert(connection, entity);
                        return done;
                    }
                case 2:
                    {
                        OrderOverrideDao dao = (OrderOverrideDao) target;
                        ArrayList list = (ArrayList) payload;
                        SQLiteConnection connection = (SQLiteConnection) arg;
                        dao.getInsertAdapter().insert(connection, list);
                        return done;
                    }
                case 3:
                    {
                        // Serializes the captured map into the file given as the argument, through
                        // a buffered object stream.
                        MapFileStore store = (MapFileStore) target;
                        LinkedHashMap map = (LinkedHashMap) payload;
                        File file = (File) arg;
                        FileOutputStream fileStream = new FileOutputStream(file);
                        BufferedOutputStream bufferedStream = new BufferedOutputStream(fileStream);
                        ObjectOutputStream objectStream = new ObjectOutputStream(bufferedStream);
                        // On failure the stream and the error are handed to closeFinally and the
                        // error is rethrown unchanged; on success the explicit close below flushes
                        // the buffered bytes into the file.
                        try {
                            MapFileStore.writeMap(objectStream, map);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                StreamUtils.closeFinally(objectStream, e);
                            }
                        }
                        objectStream.close();
                        return done;
                    }
                case 4:
                    {
                        // Starts an import of the captured set in the view lifecycle's coroutine
                        // scope, and calls initialize before lifecycleRegistry is read; the
                        // trailing byte 10 selects the set variant of DictionaryImportJob.
                        Fragment fragment = (SystemUserDictionaryBuilderFragment) target;
                        LinkedHashSet set = (LinkedHashSet) payload;
                        ImportResultCallback callback = (ImportResultCallback) arg;
                        LifecycleOwnerHolder owner = fragment.getViewLifecycleOwner();
                        owner.initialize();
                        BuildersKt.launch(LifecycleKt.getCoroutineScope(owner.lifecycleRegistry), null, null, new DictionaryImportJob(fragment, set, callback, null, (byte) 10), 3);
                        return done;
                    }
                // The argument is a string resource id; passing false to setText stops the text
                // change from filtering and opening the dropdown.
                case 5:
                    ((AutoCompleteTextView) target)
                            .setText(((SystemUserDictionaryBuilderFragment) payload).getString(((Integer) arg).intValue()), false);
                    return done;
                case 6:
                    {
                        // Same as kind 4, but imports from the captured Uri, and byte 9 selects
                        // that job variant.
                        Fragment fragment = (SystemUserDictionaryBuilderFragment) target;
                        Uri uri = (Uri) payload;
                        ImportResultCallback callback = (ImportResultCallback) arg;
                        LifecycleOwnerHolder owner = fragment.getViewLifecycleOwner();
                        owner.initialize();
                        BuildersKt.launch(LifecycleKt.getCoroutineScope(owner.lifecycleRegistry), null, null, new DictionaryImportJob(fragment, uri, callback, null, (byte) 9), 3);
                        return done;
                    }
                case 7:
                    {
                        EntryListDao dao = (EntryListDao) target;
                        List list = (List) payload;
                        SQLiteConnection connection = (SQLiteConnection) arg;
                        dao.insertAdapter.insert(connection, list);
                        return done;
                    }
                case 8:
                    {
                        // Reads a unit alias ("unitId" and "precision") from a JSON object.
                        DispatchHolder holder = (DispatchHolder) target;
                        UnitCategory unitType = (UnitCategory) payload;
                        JsonElement element = (JsonElement) arg;
                        ObjectValue objectValue;
                        // A non-object element, a missing unitId, or a unitId that is not a string
                        // all end with a null result.
                        if (element instanceof ObjectValue) {
                            objectValue = (ObjectValue) element;
                        } else {
                            objectValue = null;
                        }
                        if (objectValue != null) {
                            LinkedHashMap values = objectValue.values;
                            Object unitIdValue = values.get("unitId");
                            JsonString unitIdString;
                            if (unitIdValue instanceof JsonString) {
                                unitIdString = (JsonString) unitIdValue;
                            } else {
                                unitIdString = null;
                            }
                            if (unitIdString != null) {
                                String rawUnitId = unitIdString.value;
                                // Precision may be a JSON string or a number, both read as text; a
                                // missing value or any other type gives null.
                                JsonElement precisionElement = (JsonElement) values.get("precision");
                                String precision;
                                if (precisionElement instanceof JsonString) {
                                    precision = ((JsonString) precisionElement).value;
                                } else {
                                    if (!(precisionElement instanceof JsonNumber)) {
                                        return alias;
                                    }
                                    precision = ((JsonNumber) precisionElement).value;
                                }
                                Object result;
                                // Any throwable from validation rejects the id and the result is
                                // null rather than an exception.
                                try {
                                    NameKey.validate(rawUnitId);
                                    result = new NameKey(rawUnitId);
                                } catch (Throwable e) {
                                    result = new Failure(e);
                                }
                                NameKey nameKey = (NameKey) (result instanceof Failure ? null : result);
                                String unitId;
                                if (nameKey != null) {
                                    unitId = nameKey.value;
                                } else {
                                    unitId = null;
                                }
                                if (unitId != null) {
                                    // The unit must exist and belong to the requested category;
                                    // "metre" asked for under a time category, for example, gives
                                    // null.
                                    UnitFactor definition = ((UnitLookup) holder.getTarget()).getByName(unitId);
                                    if (definition != null && definition.dimension == unitType) {
                                        NumberFormatStyle style;
                                        // "auto" gives the default format and "integer" zero
                                        // decimal places; "decimal:N" allows 0 to 15 places, and a
                                        // bare number N means 1 to 15 significant digits.
                                        if (precision.equals("auto")) {
                                            style = DefaultNumberFormat.INSTANCE;
                                        } else if (precision.equals("integer")) {
                                            style = new DecimalPlaces(0);
                                        } else if (SpaceStrings.startsWith(precision, "decimal:", false)) {
                                            // "decimal:3" yields DecimalPlaces(3), while
                                            // "decimal:16" or "decimal:x" makes the whole alias
                                            // null.
                                            Integer places = StringsKt.toIntOrNull(StringsKt.removePrefix(precision, "decimal:"), 10);
                                            if (places == null) {
                                                return alias;
                                            }
                                            int value = places.intValue();
                                            if (value < 0 || value >= 16) {
                                                places = null;
                                            }
                                            if (places == null) {
                                                return alias;
                                            }
                                            int placeCount = places;
                                            style = new DecimalPlaces(placeCount);
                                        } else {
                                            // "4" yields SignificantDigits(4), while "0" or "16"
                                            // is out of range and gives null.
                                            Integer digits = StringsKt.toIntOrNull(precision, 10);
                                            if (digits == null) {
                                                return alias;
                                            }
                                            int value = digits.intValue();
                                            if (1 > value || value >= 16) {
                                                digits = null;
                                            }
                                            if (digits == null) {
                                                return alias;
                                            }
                                            int digitCount = digits;
                                            style = new SignificantDigits(digitCount);
                                        }
                                        alias = new UnitAlias(unitId, style);
                                    }
                                }
                            }
                        }
                        return alias;
                    }
                case 9:
                    {
                        // Inserts the captured list over the connection passed to invoke.
                        RecordListDao dao = (RecordListDao) target;
                        ArrayList list = (ArrayList) payload;
                        SQLiteConnection connection = (SQLiteConnection) arg;
                        dao.insertAdapter.insert(connection, list);
                        return done;
                    }
                case 10:
                    {
                        // Inserts the captured list over the connection passed to invoke.
                        ItemListDao dao = (ItemListDao) target;
                        List list = (List) payload;
                        SQLiteConnection connection = (SQLiteConnection) arg;
                        dao.insertAdapter.insert(connection, list);
                        return done;
                    }
                default:
                    {
                        // Any kind above 10 or below 0 lands here: it stores a copy of the options
                        // with the chosen number style, then refreshes the fragment's candidates
                        // so they show the new style.
                        QueryOptions options = (QueryOptions) target;
                        UtilityCandidatePreferenceFragment fragment = (UtilityCandidatePreferenceFragment) payload;
                        NumberFormatStyle style = (NumberFormatStyle) arg;
                        int entryMap = UtilityCandidatePreferenceFragment.$stable;
                        PreferenceStore preferences = PreferenceStore.INSTANCE;
                        PreferenceStore.setQueryOptions(QueryOptions.copyDefault(options, style, null, 223));
                        fragment.refreshCandidates();
                        return done;
                    }
            }
        } catch (Throwable throwable) {
            // The original throwable escapes unchanged; the throw keyword only satisfies the
            // compiler, since rethrowUnchecked never returns.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Because of type erasure, the cast to T is not checked at run time, so checked exceptions can
     * leave invoke, which declares none, without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
