/*
 * Acts as one multi-role object: each constructor sets a kind byte and fills three untyped slots,
 * first, second and third, and each method casts those slots to the types its role expects. Over a
 * Context, the default SharedPreferences and Gson, it reads, clamps and writes keyboard settings,
 * shows list, text and slider dialogs for search entries, and keeps the Morse map list, its order,
 * the enabled set and the selection consistent. Other constructors make it a Notification.Builder
 * adapter, a WebVTT cue timeline, closed-caption and section track writers, a subtitle-wrapping
 * extractor output, a load-status merger with listeners, a mutex-guarded job holder, a
 * styled-attribute reader, a navigation-args cache or a billing event sender. Each method assumes
 * the slot types set up by its role's constructor.
 */
package unnamed

import android.app.Notification
import com.google.gson.Gson
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate as LocaleSwitcher
import androidx.appcompat.widget.AppCompatDrawableManager as DrawableManager
import androidx.collection.ArraySet as CompactSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.LocaleListCompat as LocaleTags
import androidx.core.util.Consumer as OverrideRequest
import androidx.media3.common.Format as TrackFormat
import androidx.media3.common.Format.Builder as TrackFormatBuilder
import androidx.media3.common.text.Cue as CaptionCue
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import androidx.media3.common.util.TimestampAdjuster as TimestampShifter
import androidx.media3.extractor.ExtractorOutput as ExtractorSink
import androidx.media3.extractor.SeekMap as SeekMapInfo
import androidx.media3.extractor.TrackOutput as SampleSink
import androidx.media3.extractor.text.Subtitle as CueTimeline
import androidx.media3.extractor.text.SubtitleParser.Factory as SubtitleParserFactory
import androidx.media3.extractor.text.SubtitleTranscodingExtractorOutput
import androidx.media3.extractor.text.webvtt.WebvttCueInfo as TimedCaption
import androidx.media3.extractor.ts.SectionPayloadReader as SectionConsumer
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator as TrackIdSource
import androidx.navigation.NavArgs as NavArgsData
import androidx.preference.PreferenceManager
import com.google.android.datatransport.Encoding as PayloadEncoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer as PayloadTransformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.Destination
import com.google.android.datatransport.runtime.TransportContext as EventContext
import com.google.android.datatransport.runtime.TransportRuntime as EventRuntime
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import android.graphics.PorterDuff
import androidx.core.graphics.drawable.IconCompat
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.morse.`MorsePreferences$ids$1$1$1`
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

class SettingsRepository : CueTimeline, SectionConsumer, ExtractorSink, ValueSource {

    // Tells which of the roles below this instance plays.
    @JvmField
    val kind: Byte

    /**
     * Meaning depends on kind: the Context for the preference, dialog and styled-attribute roles,
     * the Notification.Builder, the caption or format list, the wrapped ExtractorSink, the status
     * listener list, the current track format, the job host or a status value. consume replaces
     * the stored format when the subsample offset changes.
     */
    @JvmField
    var first: Any? = null

    /**
     * Meaning depends on kind: usually the default SharedPreferences, otherwise the notification
     * spec, the interleaved caption time array, the per-format track array, the parser factory,
     * the MutableStateFlow, the Mutex, the TypedArray, the TimestampShifter set by init, or a
     * callback.
     */
    @JvmField
    var second: Any? = null

    /**
     * Meaning depends on kind: the Gson mapper, the extras Bundle, the sorted event times, the
     * SparseArray of wrapped tracks, the read-only StateFlow view, the current Job, a lazily made
     * TypedValue, the SampleSink set by init, the cached navigation args or the logger. Several
     * methods write it after construction.
     */
    @JvmField
    var third: Any? = null

    /**
     * Builds a platform Notification.Builder from the spec and keeps it in first. The spec goes in
     * second, and third holds a Bundle that gathers the spec's extras and a copy of the car
     * extensions. Actions, people and invisible actions are translated behind API-level checks, so
     * older platforms get the same data through extras keys.
     */
    constructor(spec: NotificationSpec) {
        kind = 5
        ArrayList<Any?>()
        third = Bundle()
        second = spec
        val context = spec.context
        var people = spec.people
        val persons = spec.persons
        val invisibleActions = spec.invisibleActions
        val builder: Notification.Builder
        // From API 26 the builder is created with the spec's channel id. Older platforms use the
        // plain constructor, and channel-related settings further down are applied only behind the
        // same check.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = PlatformApi.createNotificationBuilder(context, spec.channelId)
            first = builder
        } else {
            builder = Notification.Builder(context)
            first = builder
        }
        val notification = spec.notification
        // Copies the template notification's time, icon, views, ticker, vibration, lights and
        // defaults. Each flag bit tested here feeds the boolean setter on the same line. Content
        // info, the full-screen intent, the number and the progress are reset.
        builder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null).setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults)
            .setContentTitle(spec.contentTitle).setContentText(spec.contentText)
            .setContentInfo(null).setContentIntent(spec.contentIntent).setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and 0x80) != 0).setNumber(0).setProgress(0, 0, false)
        // The cast selects the Icon overload of setLargeIcon, so no large icon is set.
        builder.setLargeIcon(null as Icon?)
        builder.setSubText(null).setUsesChronometer(false).setPriority(spec.priority)
        // Each visible action becomes a platform Notification.Action: its icon is rebuilt from
        // IconCompat, its extras are copied, and the compat keys are written alongside the
        // matching platform setters.
        for (action in spec.actions) {
            var iconCompat = action.icon
            // When an action has only a resource id, an IconCompat is made from it and stored back
            // on the action, so later reads of the same action reuse it. An id of 0 leaves the
            // action without an icon.
            if (iconCompat == null) {
                val resId = action.iconResId
                if (resId != 0) {
                    iconCompat = IconCompat.createWithResource(null, "", resId)
                    action.icon = iconCompat
                }
            }
            val allowGeneratedReplies = action.allowGeneratedReplies
            val actionExtras = action.extras
            val icon: Icon?
            if (iconCompat != null) {
                val type = iconCompat.mType
                // Type -1 goes straight through toIcon(). Every other type is rebuilt by the when
                // below, and an unknown type throws IllegalArgumentException.
                if (type == -1) {
                    icon = iconCompat.toIcon()
                } else {
                    val created: Icon = when (type) {
                        1 -> Icon.createWithBitmap(iconCompat.bitmap)
                        2 -> {
                            val resPackage: String?
                            if (type == -1) {
                                val source = iconCompat.toIcon()
                                if (Build.VERSION.SDK_INT >= 28) {
                                    resPackage = source.resPackage
                                } else {
                                    resPackage = try {
                                        source.javaClass.getMethod("getResPackage").invoke(source) as String?
                                    } catch (e: IllegalAccessException) {
                                        Log.e("IconCompat", "Unable to get icon package", e)
                                        null
                                    } catch (e: InvocationTargetException) {
                                        Log.e("IconCompat", "Unable to get icon package", e)
                                        null
                                    } catch (e: NoSuchMethodException) {
                                        Log.e("IconCompat", "Unable to get icon package", e)
                                        null
                                    }
                                }
                            } else {
                                if (type != 2) {
                                    Failures.throwIllegalState(iconCompat, "called getResPackage() on ")
                                    throw NullPointerException()
                                }
                                // A non-empty stored package string takes precedence over the
                                // resPackage property.
                                val stored = iconCompat.mString1
                                resPackage = if (stored != null && !TextUtils.isEmpty(stored)) {
                                    iconCompat.mString1
                                } else {
                                    iconCompat.resPackage
                                }
                            }
                            Icon.createWithResource(resPackage, iconCompat.mInt1)
                        }
                        // Type 3 rebuilds the icon from the byte array saved under "obj" in the
                        // icon's bundle, passing mInt1 and mInt2 as offset and length.
                        3 -> Icon.createWithData(iconCompat.toBundle().getByteArray("obj"), iconCompat.mInt1, iconCompat.mInt2)
                        4 -> Icon.createWithContentUri(iconCompat.uri.toString())
                        5 -> {
                            val source = iconCompat.toBundle().getParcelable<Bitmap>("obj")
                            if (Build.VERSION.SDK_INT >= 26) {
                                PlatformApi.createAdaptiveIcon(source as Bitmap)
                            } else {
                                // Crop the bitmap to a circle for platforms without adaptive icons.
                                val bitmap = source as Bitmap
                                // For a 300x200 bitmap, size is (200 * 0.6666667).toInt() = 133
                                // and radius is 66.5. The shader is shifted by -83.5 and -33.5 so
                                // the bitmap's centre lands on the new square, and the circle of
                                // radius about 61 keeps only that centre.
                                val size = (Math.min(bitmap.width, bitmap.height) * 0.6666667f).toInt()
                                val cropped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(cropped)
                                val paint = Paint(3)
                                val radius = size * 0.5f
                                paint.color = -16777216
                                val mode = Shader.TileMode.CLAMP
                                val shader = BitmapShader(bitmap, mode, mode)
                                val matrix = Matrix()
                                matrix.setTranslate(-(bitmap.width - size) / 2.0f, -(bitmap.height - size) / 2.0f)
                                shader.setLocalMatrix(matrix)
                                paint.shader = shader
                                canvas.drawCircle(radius, radius, radius * 0.9166667f, paint)
                                // Detaches the result bitmap from the canvas before it is wrapped
                                // in an Icon.
                                canvas.setBitmap(null)
                                Icon.createWithBitmap(cropped)
                            }
                        }
                        6 -> {
                            // Below API 30 a type 6 icon cannot be built without a Context, so it
                            // throws.
                            if (Build.VERSION.SDK_INT < 30) {
                                throw IllegalArgumentException("Context is required to resolve the file uri of the icon: " + iconCompat.uri)
                            }
                            Icon.createWithAdaptiveBitmapContentUri(iconCompat.uri)
                        }
                        else -> throw IllegalArgumentException("Unknown type")
                    }
                    // A tint list is copied only when one is set, leaving the platform default
                    // otherwise.
                    val tint = iconCompat.mTintList
                    if (tint != null) {
                        created.setTintList(tint)
                    }
                    // The tint mode is applied only when it differs from the default SRC_IN, leaving
                    // the platform default otherwise. The icon's bundle holds the mode only then.
                    val tintMode = iconCompat.toBundle().getString("tint_mode")?.let { PorterDuff.Mode.valueOf(it) } ?: PorterDuff.Mode.SRC_IN
                    if (tintMode != PorterDuff.Mode.SRC_IN) {
                        created.setTintMode(tintMode)
                    }
                    icon = created
                }
            } else {
                icon = null
            }
            val actionBuilder = Notification.Action.Builder(icon, action.title, action.actionIntent)
            // The action's extras are copied before the compat keys are added, so the action's own
            // Bundle is left unchanged.
            val bundle = if (actionExtras != null) Bundle(actionExtras) else Bundle()
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
            bundle.putInt("android.support.action.semanticAction", 0)
            // Semantic action 0 is written to the extras on every API level and set on the builder
            // from API 28. The contextual and authentication setters follow from API 29 and 31.
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 28) {
                actionBuilder.setSemanticAction(0)
            }
            if (sdk >= 29) {
                actionBuilder.setContextual(false)
            }
            if (sdk >= 31) {
                NotificationActionHelper.disableAuthentication(actionBuilder)
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            actionBuilder.addExtras(bundle)
            builder.addAction(actionBuilder.build())
        }
        // Spec extras are merged into the side Bundle here. They also reach the builder later
        // through setExtras.
        val specExtras = spec.extras
        if (specExtras != null) {
            (third as Bundle).putAll(specExtras)
        }
        builder.setShowWhen(spec.showWhen)
        builder.setLocalOnly(spec.localOnly)
        builder.setGroup(null)
        builder.setSortKey(null)
        builder.setGroupSummary(false)
        builder.setCategory(null)
        builder.setColor(0)
        builder.setVisibility(0)
        builder.setPublicVersion(null)
        builder.setSound(notification.sound, notification.audioAttributes)
        // Below API 28 the person list is folded into the string people list. An ArraySet drops
        // duplicates between the two before people is replaced.
        if (Build.VERSION.SDK_INT < 28) {
            var merged: ArrayList<String>?
            if (persons == null) {
                merged = null
            } else {
                merged = ArrayList(persons.size)
                val iterator = persons.iterator()
                if (iterator.hasNext()) {
                    throw HashUtil.createIteratorError(iterator)
                }
            }
            if (merged != null) {
                if (people != null) {
                    val set = CompactSet<String>(people.size + merged.size)
                    set.addAll(merged)
                    set.addAll(people)
                    merged = ArrayList(set)
                }
                people = merged
            }
        }
        // Each person string is added separately. A null or empty list adds none.
        if (people != null && !people.isEmpty()) {
            for (person in people) {
                builder.addPerson(person)
            }
        }
        // Invisible actions have no platform setter, so they are serialized into the car
        // extensions bundle. Each action gets its own Bundle keyed by its index as a string ("0",
        // "1" and so on), and all of them sit under "invisible_actions".
        if (invisibleActions.size > 0) {
            var extras = spec.extras
            if (extras == null) {
                extras = Bundle()
                spec.extras = extras
            }
            var carExtensions = extras.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            // The copy is taken before the actions are added, then both get the same actions
            // bundle. The original goes back into spec.extras for the builder, and the copy goes
            // into the side Bundle in third.
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (index in 0 until invisibleActions.size) {
                val key = Integer.toString(index)
                val action = invisibleActions[index]
                val actionBundle = Bundle()
                var iconCompat = action.icon
                if (iconCompat == null) {
                    val resId = action.iconResId
                    if (resId != 0) {
                        iconCompat = IconCompat.createWithResource(null, "", resId)
                        action.icon = iconCompat
                    }
                }
                val actionExtras = action.extras
                // Only the icon's resource id is stored, and an action without an icon stores 0.
                // No remote inputs are written.
                actionBundle.putInt("icon", if (iconCompat != null) iconCompat.resId else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val extrasCopy = if (actionExtras != null) Bundle(actionExtras) else Bundle()
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", extrasCopy)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            var targetExtras = spec.extras
            if (targetExtras == null) {
                targetExtras = Bundle()
                spec.extras = targetExtras
            }
            targetExtras.putBundle("android.car.EXTENSIONS", carExtensions)
            (third as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        // Runs after the invisible-actions block so the car extensions just written are part of
        // the builder's extras.
        builder.setExtras(spec.extras)
        builder.setRemoteInputHistory(null as Array<CharSequence>?)
        val sdk = Build.VERSION.SDK_INT
        // From API 26, the badge, settings text, shortcut id, timeout and group alert behaviour
        // are set through PlatformApi helpers.
        if (sdk >= 26) {
            PlatformApi.setBadgeIconType(builder)
            PlatformApi.clearSettingsText(builder)
            PlatformApi.clearShortcutId(builder)
            PlatformApi.setNoTimeout(builder)
            PlatformApi.setGroupAlertBehavior(builder)
            // When a channel id is present, the sound, defaults, lights and vibration set earlier
            // are cleared again, leaving those to the channel.
            if (!TextUtils.isEmpty(spec.channelId)) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (sdk >= 28) {
            val iterator = persons!!.iterator()
            if (iterator.hasNext()) {
                throw HashUtil.createIteratorError(iterator)
            }
        }
        // API 29 adds the spec's contextual-actions flag and clears the bubble metadata.
        if (sdk >= 29) {
            builder.setAllowSystemGeneratedContextualActions(spec.allowSystemGeneratedContextualActions)
            builder.setBubbleMetadata(null)
        }
    }

    /**
     * Stores the three slots as given, with no checks. The caller must match them to what the
     * kind's methods cast to.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Billing override role: first holds the request consumer, second the callback that
     * onBillingError runs after logging, and third the logger.
     */
    constructor(logger: BillingLogger, request: OverrideRequest<JsonParserState>, callback: Runnable) {
        kind = 19
        first = request
        second = callback
        third = logger
    }

    /**
     * Preference role used by the settings and Morse map methods. It keeps the application context
     * rather than the passed one, so the instance does not hold on to an Activity. It also holds
     * that context's default SharedPreferences and one Gson instance for list encoding.
     */
    constructor(context: Context) {
        kind = 0
        val appContext = context.applicationContext
        first = appContext
        second = PreferenceManager.getDefaultSharedPreferences(appContext)
        third = Gson()
    }

    /**
     * Dictionary loader. The two DictionarySourceCall objects are told apart by the byte;
     * loadEnglishDictionary invokes second for the enabled check and first for the stream. third
     * parses the stream.
     */
    constructor(source: EnglishDictionarySource) {
        kind = 7
        val streamCall = DictionarySourceCall(source, 0.toByte())
        val enabledCall = DictionarySourceCall(source, 1.toByte())
        val parser = GlideIndexParser()
        first = streamCall
        second = enabledCall
        third = parser
    }

    /**
     * Like the kind 0 role, but keeps the passed context as is and holds a PreferenceStore in
     * third. No Gson is made, so methods that cast third to Gson do not apply to this role.
     */
    constructor(context: Context, store: PreferenceStore) {
        kind = 9
        first = context
        third = store
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        second = sharedPreferences
    }

    /**
     * Billing transport role for sendEvent: keeps the event context, the encoding and the runtime.
     */
    constructor(context: EventContext, encoding: PayloadEncoding, transformer: PayloadTransformer<*, ByteArray>, runtime: EventRuntime) {
        kind = 14
        first = context
        second = encoding
        third = runtime
    }

    /**
     * Unless kind is 2, sets up the status-listener role: a copy-on-write listener list, a
     * nullable MutableStateFlow starting at null, and its read-only view. With kind 2 all slots
     * start null.
     */
    constructor(kind: Byte) {
        this.kind = kind
        if (kind.toInt() != 2) {
            first = CopyOnWriteArrayList<Any?>()
            val state = MutableStateFlow<CombinedStatus?>(null)
            second = state
            third = state.asStateFlow()
        }
    }

    /**
     * Caption timeline. The list is copied into an unmodifiable list, second interleaves start and
     * end per caption, and third is a sorted copy for the event-time queries. For captions (0,
     * 2000000) and (1000000, 3000000), second is [0, 2000000, 1000000, 3000000] and third is [0,
     * 1000000, 2000000, 3000000].
     */
    constructor(captions: ArrayList<TimedCaption>) {
        kind = 16
        first = Collections.unmodifiableList(ArrayList(captions))
        second = LongArray(captions.size * 2)
        for (i in 0 until captions.size) {
            val caption = captions[i]
            val index = i * 2
            val times = second as LongArray
            times[index] = caption.startTimeUs
            times[index + 1] = caption.endTimeUs
        }
        val times = second as LongArray
        val sorted = Arrays.copyOf(times, times.size)
        third = sorted
        Arrays.sort(sorted)
    }

    /**
     * Closed-caption writer: one output slot per format, filled by createTracks in the same order
     * as the list.
     */
    constructor(formats: List<TrackFormat>) {
        kind = 8
        first = formats
        second = arrayOfNulls<SampleSink>(formats.size)
        third = PathCounter(DispatchCallback(this, 13.toByte()))
    }

    /**
     * Kind 18 starts a named chain whose head node is held by both second and third. Any other
     * kind builds a one-field track format using the name as its MIME type, which init later
     * announces on the output track.
     */
    constructor(name: String, kind: Byte) {
        this.kind = kind
        if (kind.toInt() == 18) {
            val head = BillingEventLogger()
            second = head
            third = head
            first = name
        } else {
            val builder = TrackFormatBuilder()
            builder.setSampleMimeType(StringUtils2.normalize(name))
            first = builder.build()
        }
    }

    /**
     * Wraps an output so that track() can give type 3 tracks a transcoding output. The SparseArray
     * caches those outputs by id.
     */
    constructor(output: ExtractorSink, parserFactory: SubtitleParserFactory) {
        kind = 11
        first = output
        second = parserFactory
        third = SparseArray<SampleSink>()
    }

    /**
     * Two lazy values whose initializers are told apart by the byte 0 or 1. Each initializer runs
     * on first access to its value.
     */
    constructor(host: HostComponent) {
        kind = 17
        first = host
        val firstInitializer = ValueInitializer(this, 0.toByte())
        second = lazy(firstInitializer)
        val secondInitializer = ValueInitializer(this, 1.toByte())
        third = lazy(secondInitializer)
    }

    constructor(context: Context, locationManager: LocationManager) {
        kind = 15
        third = LocationState()
        first = context
        second = locationManager
    }

    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Serializes job replacement: second is the Mutex that replaceJob and clearJob take before
     * touching third, the current job.
     */
    constructor(host: JobHost) {
        kind = 10
        first = host
        second = Mutex()
    }

    /**
     * Returns false for navigation entries, leaving navigation to the caller. Every preference
     * type handled here returns true, whether or not a dialog could be shown. For switches
     * onChanged runs right away; for the other types it is passed to the dialog callbacks.
     */
    fun handleItemClick(entry: SearchEntry, onChanged: () -> Any?): Boolean {
        val context = first as Context
        val title = entry.title
        val type = entry.navigation
        if (type !is NavDestinationId && type !is SimpleNavDestination) {
            if (type is SwitchPreferenceState) {
                val key = type.key
                // The stored value is read before the flip, so enabled holds the old state and the
                // saved value is its negation.
                val enabled = getBooleanPref(type)
                (second as SharedPreferences).edit().putBoolean(key, !enabled).apply()
                // Turning the language switch on sets the app locale to "ja". Turning it off sets
                // an empty locale list, which returns the app to the system locales.
                if (key == "app_setting_language_preference") {
                    if (!enabled) {
                        LocaleSwitcher.setApplicationLocales(LocaleTags.forLanguageTags("ja"))
                    } else {
                        LocaleSwitcher.setApplicationLocales(LocaleTags.getEmptyLocaleList())
                    }
                }
                onChanged()
                return true
            }
            if (type is ListPreferenceState) {
                // Both arrays are loaded under runCatching. A missing resource, empty entries or a
                // length mismatch skips the dialog, but the method still returns true.
                val entries = runCatching { context.resources.getStringArray(type.entriesRes) }.getOrNull()
                if (entries != null) {
                    val values = runCatching { context.resources.getStringArray(type.valuesRes) }.getOrNull()
                    if (values != null && entries.size != 0 && entries.size == values.size) {
                        val key = type.key
                        val defaultValue = type.defaultValue
                        // The checked item is the stored value's index, else the default's index,
                        // else 0. With values [a, b, c], stored "x" and default "b", checked is 1.
                        val current = values.indexOf(getStringPref(key, defaultValue)).takeIf { it >= 0 }
                        val checked = current ?: (values.indexOf(defaultValue).takeIf { it >= 0 } ?: 0)
                        val dialog = DialogBuilder(context, 0).setTitle(title)
                        @Suppress("UNCHECKED_CAST")
                        dialog.setSingleChoiceItems(entries as Array<CharSequence>, checked, SettingDialogListener(values, this, type, onChanged))
                        dialog.setNegativeButton(android.R.string.cancel, null).show()
                    }
                }
                return true
            }
            if (type is SeekBarPreferenceState) {
                val key = type.preferenceKey
                val defaultValue = type.defaultValue
                // For the yomi size key, the upper bound comes from CandidateTextSize for this
                // context instead of the preference's own max. The default is clamped into the
                // final range.
                val max = if (key == "live_conversion_candidate_yomi_size_preference") CandidateTextSize.max(context) else type.max
                val dialogTitle = entry.title
                val min = type.min
                showSliderDialog(dialogTitle, key, min, max, type.increment, defaultValue.coerceIn(min, max), getIntPref(defaultValue, key), "", PreferenceAction(this, type, onChanged, 6.toByte()))
                return true
            }
            if (type is EditTextPreferenceArgs) {
                val input = EditText(context)
                // The cursor is placed after the end of the stored text.
                input.setText(getStringPref(type.preferenceKey, type.defaultValue))
                val text = input.text
                input.setSelection(text?.length ?: 0)
                input.minLines = 1
                input.maxLines = 4
                // obscureValue chooses between two input types; getSummaryText masks the value
                // under the same flag.
                input.inputType = if (type.obscureValue) 129 else 131073
                val layout = LinearLayout(context)
                layout.orientation = 1
                layout.setPadding(dp(24), dp(8), dp(24), dp(4))
                layout.addView(input, LinearLayout.LayoutParams(-1, -2))
                DialogBuilder(context, 0).setTitle(title).setView(layout)
                    .setPositiveButton(android.R.string.ok, SettingDialogListener(this, type, input, onChanged))
                    .setNegativeButton(android.R.string.cancel, null).show()
                return true
            }
            if (type is PlainPreferenceState) {
                val key = type.key
                // Plain entries are edited in milliseconds from 100 to 2000 in steps of 1, with
                // default 300. getSummaryText reads them with the same default.
                showSliderDialog(title, key, 100, 2000, 1, 300, getIntPref(300, key), "ms", PreferenceAction(this, type, onChanged, 5.toByte()))
                return true
            }
            // Any other navigation type throws. isValidTypeKey lists the same cases.
            throw NoWhenBranchMatchedException()
        }
        return false
    }

    /**
     * Parses a JSON string list with Gson. A missing key gives null, and any parse or type failure
     * is caught and also gives null.
     */
    fun readListPref(key: String): List<String>? =
        runCatching {
            val prefString = (second as SharedPreferences).getString(key, null)
            if (prefString != null) {
                @Suppress("UNCHECKED_CAST")
                (third as Gson).fromJson(prefString, `MorsePreferences$ids$1$1$1`().type) as List<String>
            } else {
                null
            }
        }.getOrNull()

    /**
     * Each parsed map gets a fresh random id, so imported maps sit beside the stored ones. They
     * are appended to the custom list, the display order and the enabled set in one apply. An
     * empty parse throws before anything is written.
     */
    fun importMaps(json: String) {
        val mapper = third as Gson
        val parsed = MorseMap.parseMaps(json)
        val imported = parsed.map { MorseMap.copy(it, UUID.randomUUID().toString(), null, null, 14) }
        if (!imported.isEmpty()) {
            val customMaps = getCustomMaps() + imported
            val orderIds = getAvailableMaps().map { it.id } + imported.map { it.id }
            val enabled = getEnabledMapIds()
            val enabledIds = enabled + imported.map { it.id }
            (second as SharedPreferences).edit().putString("morse_custom_maps_v1", MorseMap.serializeMaps(customMaps))
                .putString("morse_map_order", mapper.toJson(orderIds))
                .putString("morse_enabled_maps", mapper.toJson(enabledIds)).apply()
            return
        }
        throw IllegalArgumentException("No maps in file")
    }

    /**
     * Returns a result object rather than throwing. A false enabled check gives NotAvailableState
     * at once, and the stream is closed by use after parsing. FileNotFoundException is caught
     * before IOException because it is a subclass; any other exception becomes InvalidResult.
     */
    fun loadEnglishDictionary(): TypefaceProvider {
        if (!((second as DictionarySourceCall).invoke() as Boolean)) {
            return NotAvailableState("external English dictionary override active")
        }
        try {
            val closeable = (first as DictionarySourceCall).invoke() as Closeable
            val entries = closeable.use { (third as GlideIndexParser).parse(it as InputStream) }
            return RendererBuilderHolder(GlideIndexes.fromEntries(entries))
        } catch (e: FormatException) {
            return InvalidResult(e.message ?: FormatException::class.java.simpleName, e)
        } catch (e: FileNotFoundException) {
            return NotAvailableState(e.message ?: "bundled qwerty glide index missing")
        } catch (e: IOException) {
            return NotAvailableState(e.message ?: e.javaClass.simpleName, e)
        } catch (e: Exception) {
            return InvalidResult(e.message ?: e.javaClass.simpleName, e)
        }
    }

    /**
     * Out-of-range values are clamped: 75 with bounds 5..60 gives 60. Unlike getIntPref there is
     * no runCatching, so a non-int value under the key throws ClassCastException. A min above max
     * makes coerceIn throw.
     */
    fun getClampedIntPref(key: String, default: Int, min: Int, max: Int): Int {
        val raw = (second as SharedPreferences).getInt(key, default)
        return raw.coerceIn(min, max)
    }

    /**
     * Clears the slot only if it still holds this exact job. A job that finishes after replaceJob
     * has stored a newer one therefore leaves the newer one in place.
     */
    suspend fun clearJob(job: Job) {
        val mutex = second as Mutex
        mutex.lock()
        try {
            if (job === third) {
                third = null
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Read failures fall back to the default. The preview delay key is clamped to 0..500 and
     * rounded to the nearest multiple of 5: 122 gives (124 / 5) * 5 = 120, and 123 gives 125.
     */
    fun getIntPref(default: Int, key: String): Int {
        val intValue = runCatching { (second as SharedPreferences).getInt(key, default) }.getOrElse { default }
        return if (key == "flick_editor_preview_delay_ms") {
            val clamped = intValue.coerceIn(0, 500)
            (clamped + 2) / 5 * 5
        } else {
            intValue
        }
    }

    /**
     * A null result or any read failure, such as a non-string value under the key, returns the
     * default.
     */
    fun getStringPref(key: String, default: String): String =
        runCatching { (second as SharedPreferences).getString(key, default) ?: default }.getOrElse { default }

    fun getBooleanPref(pref: SwitchPreferenceState): Boolean {
        val key = pref.key
        val default = pref.defaultValue
        return runCatching { (second as SharedPreferences).getBoolean(key, default) }.getOrElse { default }
    }

    /**
     * Releases the TypedArray from obtain. The attribute getters must not run after this.
     */
    fun recycleArray() {
        (second as TypedArray).recycle()
    }

    /**
     * Stores the given map. Built-in maps and ids with the "builtin_" prefix throw
     * IllegalArgumentException. Otherwise validate() runs, any custom map with the same id is
     * replaced by this one at the end of the list, and the id is added to the order and the
     * enabled set and made the selected map.
     */
    fun deleteMap(map: MorseMap) {
        val mapper = third as Gson
        val mapId = map.id
        if (!map.builtIn) {
            if (!mapId.startsWith("builtin_")) {
                map.validate()
                val enabledMapIds = getEnabledMapIds() + mapId
                // distinct() keeps the id from appearing twice in the order when the map was
                // already present.
                val mapIdsAvailable = getAvailableMaps().map { it.id } + mapId
                val availableMaps = getCustomMaps().filter { it.id != mapId }
                val updatedMaps = availableMaps + map
                (second as SharedPreferences).edit()
                    .putString("morse_custom_maps_v1", MorseMap.serializeMaps(updatedMaps))
                    .putString("morse_map_order", mapper.toJson(mapIdsAvailable.distinct()))
                    .putString("morse_enabled_maps", mapper.toJson(enabledMapIds))
                    .putString("morse_selected_map", mapId)
                    .apply()
                return
            }
        }
        throw IllegalArgumentException("Failed requirement.")
    }

    /**
     * At least one requested id must be among the available maps, else IllegalArgumentException.
     * The saved order is the given order with duplicates and unknown ids removed, and the enabled
     * list keeps only available requested ids. With available {A, B}, requested {B, Z} and order
     * [B, B, A, Z], the order becomes [B, A] and enabled becomes [B].
     */
    fun enableMaps(orderedIds: ArrayList<String>, requestedIds: Set<String>) {
        val mapper = third as Gson
        val availableIds = getAvailableMaps().map { it.id }.toSet()
        if (!requestedIds.isEmpty()) {
            for (id in requestedIds) {
                if (availableIds.contains(id)) {
                    val editor = (second as SharedPreferences).edit()
                    val order = orderedIds.distinct().filter { availableIds.contains(it) }
                    val orderEditor = editor.putString("morse_map_order", mapper.toJson(order))
                    val enabled = requestedIds.filter { availableIds.contains(it) }
                    orderEditor.putString("morse_enabled_maps", mapper.toJson(enabled)).apply()
                    return
                }
            }
        }
        throw IllegalArgumentException("Enable at least one map")
    }

    /**
     * Schedules the record's payload bytes as one event on a transport from the runtime, addressed
     * to a destination built from the context's backend name and extras.
     */
    fun sendEvent(event: BillingEventRecord) {
        val callback = TransportScheduleCallback { }
        val runtime = third as EventRuntime
        val context = first as EventContext
        val encoding = second as PayloadEncoding
        // The served runtime stamps the record with its event and uptime clocks, gives it the
        // event's DEFAULT priority and queues it. Sending happens on the scheduler's executor.
        val destination = object : Destination {
            override fun getName(): String = context.backendName
            override fun getExtras(): ByteArray? = context.extras
        }
        // The identity transformer passes the byte array through unchanged. The empty callback
        // discards the scheduling result.
        runtime.newFactory(destination).getTransport("PLAY_BILLING_LIBRARY", ByteArray::class.java, encoding, PayloadTransformer<ByteArray, ByteArray> { it })
            .schedule(Event.ofData(event.payload.toByteArray()), callback)
    }

    /**
     * Merges new source and remote states into the combined status with a compare-and-set loop,
     * retrying when another thread changed the flow in between. An unchanged result returns early.
     * Listeners run only after a successful change, on the calling thread.
     */
    fun updateStatus(source: LoadStateSet, remote: LoadStateSet?) {
        @Suppress("UNCHECKED_CAST")
        val state = second as MutableStateFlow<CombinedStatus?>
        var current: CombinedStatus?
        var updated: CombinedStatus
        do {
            current = state.value
            // Missing current parts start from IdleStatus.INITIAL. Prepend and append also pass
            // the source refresh state, so mergeStatus can tell when a refresh has settled.
            var fallback = IdleStatus.INITIAL
            val refresh = mergeStatus(current?.refresh ?: fallback, source.refresh, source.refresh, remote?.refresh)
            val prepend = mergeStatus(current?.prepend ?: fallback, source.refresh, source.prepend, remote?.prepend)
            val currentAppend = current?.append
            if (currentAppend != null) {
                fallback = currentAppend
            }
            val append = mergeStatus(fallback, source.refresh, source.append, remote?.append)
            updated = CombinedStatus(refresh, prepend, append, source, remote)
            if (current == updated) {
                return
            }
        } while (!state.compareAndSet(current, updated))
        @Suppress("UNCHECKED_CAST")
        for (listener in first as CopyOnWriteArrayList<(CombinedStatus) -> Any?>) {
            listener(updated)
        }
    }

    /**
     * Ordinals 0, 1 and 2 map to first, second and third, the same order that getStatus and
     * snapshot read.
     */
    fun setStatus(loadKind: LoadKind, status: LoadStatus) {
        when (loadKind.ordinal) {
            0 -> first = status
            1 -> second = status
            2 -> third = status
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Each numeric setting is clamped to a fixed range with its own default, and an unknown style
     * name falls back to PADDLE_A. The boolean reads are not guarded and throw if a value of
     * another type is stored.
     */
    fun readMorseSettings(): MorseSettings {
        val prefs = second as SharedPreferences
        val beginnerGuide = prefs.getBoolean("morse_beginner_guide", true)
        val keyLayout = readKeyLayout()
        val style = runCatching { MorseStyle.valueOf(prefs.getString("morse_style", "PADDLE_A")!!) }
            .getOrElse { MorseStyle.PADDLE_A }
        val wpm = getClampedIntPref("morse_wpm", 15, 5, 60)
        val autoBoundary = prefs.getBoolean("morse_auto_boundary", true)
        val boundaryMs = getClampedIntPref("morse_boundary_ms", 600, 100, 3000)
        val straightThresholdMs = getClampedIntPref("morse_straight_threshold_ms", 160, 60, 1000)
        val reverse = prefs.getBoolean("morse_reverse", false)
        val padWidth = getClampedIntPref("morse_pad_width", 100, 40, 100)
        val padHeight = getClampedIntPref("morse_pad_height", 100, 40, 100)
        val padGap = getClampedIntPref("morse_pad_gap", 8, 0, 48)
        val oneHand = prefs.getBoolean("morse_one_hand", false)
        val sound = prefs.getBoolean("morse_sound", true)
        val frequency = getClampedIntPref("morse_frequency", 780, 200, 1500)
        val volume = getClampedIntPref("morse_volume", 25, 0, 100)
        val vibration = prefs.getBoolean("morse_vibration", false)
        return MorseSettings(
            beginnerGuide, keyLayout, style, wpm, autoBoundary, boundaryMs, straightThresholdMs, reverse,
            padWidth, padHeight, padGap, oneHand, sound, frequency, volume, vibration
        )
    }

    /**
     * Offers a stepped list of values on a SeekBar whose progress is an index into that list, not
     * the value itself. Nothing is shown when max is below min.
     */
    fun showSliderDialog(
        title: String,
        key: String,
        min: Int,
        max: Int,
        step: Int,
        defaultValue: Int,
        current: Int,
        suffix: String,
        onSelected: (Int) -> Any?
    ) {
        val context = first as Context
        // A step below 1 is treated as 1, so the loop always advances.
        val stepSize = if (step < 1) 1 else step
        val values: List<Int>
        if (max >= min) {
            val steps = ArrayList<Int>()
            var value = min
            while (value <= max) {
                steps.add(value)
                val next = value + stepSize
                // Stop on overflow.
                if (next <= value) {
                    break
                }
                value = next
            }
            // max is appended when the steps do not land on it: min 0, max 10 and step 3 give [0,
            // 3, 6, 9, 10].
            if (steps.lastOrNull() != max) {
                steps.add(max)
            }
            values = steps.distinct()
        } else {
            values = emptyList()
        }
        if (values.isEmpty()) {
            return
        }
        // The current value snaps to the nearest listed value: 8 in [0, 3, 6, 9, 10] selects 9, at
        // index 3.
        val index = values.indexOf(closestValue(current, values))
        val selectedIndex = if (index < 0) 0 else index
        val layout = StringFormatter.linearLayout(context, 1)
        layout.setPadding(dp(24), dp(8), dp(24), dp(4))
        // Only the yomi size key gets an explanatory summary line above the value label.
        if (key == "live_conversion_candidate_yomi_size_preference") {
            val summary = TextView(context)
            summary.text = summary.context.getString(R.string.live_conversion_candidate_yomi_size_summary)
            val summaryContext = summary.context
            val summaryValue = TypedValue()
            // A theme attribute that resolves to a resource is read through getColor; otherwise
            // its raw data is already the color.
            summaryContext.theme.resolveAttribute(R.attr.colorOnSurface, summaryValue, true)
            val summaryResId = summaryValue.resourceId
            summary.setTextColor(if (summaryResId != 0) summaryContext.getColor(summaryResId) else summaryValue.data)
            summary.setTextSize(2, 14.0f)
            summary.setPadding(0, 0, 0, dp(12))
            layout.addView(summary)
        }
        val label = TextView(context)
        val labelContext = label.context
        val labelValue = TypedValue()
        labelContext.theme.resolveAttribute(R.attr.colorOnSurface, labelValue, true)
        val labelResId = labelValue.resourceId
        label.setTextColor(if (labelResId != 0) labelContext.getColor(labelResId) else labelValue.data)
        label.setTextSize(2, 16.0f)
        label.gravity = 1
        val bar = SeekBar(context)
        // The bar's range matches the list's indices, so progress i stands for values[i].
        bar.max = values.size - 1
        bar.progress = selectedIndex
        label.text = formatValue(key, values[selectedIndex.coerceAtMost(values.lastIndex)], suffix)
        bar.setOnSeekBarChangeListener(SliderChangeListener(values, label, this, key, suffix))
        layout.addView(label, LinearLayout.LayoutParams(-1, -2))
        val params = LinearLayout.LayoutParams(-1, -2)
        params.topMargin = dp(12)
        layout.addView(bar, params)
        val builder = DialogBuilder(context, 0).setTitle(title).setView(layout)
            .setPositiveButton(android.R.string.ok, DialogClickHandler(onSelected, values, bar, 9.toByte()))
            .setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        dialog.setOnShowListener(SliderShowListener(dialog, values, this, defaultValue, bar))
        dialog.show()
    }

    /**
     * Packs the three status slots into a LoadStateSet in setStatus order.
     */
    fun snapshot(): LoadStateSet = LoadStateSet(first as LoadStatus, second as LoadStatus, third as LoadStatus)

    /**
     * Under the mutex, the current job is cancelled, a completion handler for the host is
     * attached, and the call waits for the job to finish before storing the new one. Because the
     * lock is held through join, concurrent replaceJob and clearJob calls wait until the old job
     * is done. Returns true whenever it completes.
     */
    suspend fun replaceJob(job: Job): Boolean {
        val mutex = second as Mutex
        mutex.lock()
        try {
            val current = third as Job?
            current?.cancel()
            if (current != null) {
                current.invokeOnCompletion(JobCompletionHandler(first as JobHost))
            }
            current?.join()
            third = job
            return true
        } finally {
            mutex.unlock()
        }
    }

    /**
     * The two candidate column keys are stored through PreferenceStore, with the boolean telling
     * landscape from portrait. All other keys are saved as plain strings.
     */
    fun setPreferenceValue(key: String, value: String) {
        when (key) {
            "candidate_column_preference" -> PreferenceStore.setCandidateColumns(value, false)
            "candidate_column_landscape_preference" -> PreferenceStore.setCandidateColumns(value, true)
            else -> (second as SharedPreferences).edit().putString(key, value).apply()
        }
    }

    /**
     * Logs a timeout and any other error under different codes and messages, then runs the
     * callback in both cases.
     */
    fun onBillingError(e: Throwable) {
        val timedOut = e is TimeoutException
        val logger = third as BillingLogger
        if (timedOut) {
            logger.logError(102, 28, BillingResults.OVERRIDE_ERROR)
            BillingLog.warn("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", e)
        } else {
            logger.logError(95, 28, BillingResults.OVERRIDE_ERROR)
            BillingLog.warn("BillingClientTesting", "An error occurred while retrieving billing override.", e)
        }
        (second as Runnable).run()
    }

    /**
     * An index from the search that is not below the array size is returned as -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = third as LongArray
        val index = PlatformUtil.binarySearchCeil(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    override fun consume(data: ParsableBytes) {
        Assertions.j(second as TimestampShifter)
        val shifter = second as TimestampShifter
        // -9223372036854775807 marks an unset timestamp; before the first adjustment the first
        // sample timestamp is returned.
        val sampleTimeUs = shifter.lastAdjustedTimestampUs
        val offsetShifter = second as TimestampShifter
        val offsetUs = synchronized(offsetShifter) {
            offsetShifter.timestampOffsetUs
        }
        // Until both values are set, the payload is left unread and nothing is written. When the
        // offset differs from the format's subsample offset, an updated format is stored and
        // emitted before the sample. The whole remaining payload is then written as one sample.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = first as TrackFormat
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.setSubsampleOffsetUs(offsetUs)
                val updated = builder.build()
                first = updated
                (third as SampleSink).format(updated)
            }
            val size = data.bytesLeft()
            (third as SampleSink).sampleData(data, size, 0)
            (third as SampleSink).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Must run before consume. It stores the shifter, creates the output track with a freshly
     * generated id, and announces the format built in the constructor.
     */
    override fun init(shifter: TimestampShifter, output: ExtractorSink, ids: TrackIdSource) {
        second = shifter
        ids.generateNewId()
        val track = output.track(ids.trackId, 5)
        third = track
        track.format(first as TrackFormat)
    }

    override fun endTracks() {
        (first as ExtractorSink).endTracks()
    }

    /**
     * The index must lie in 0 until the event count. Values come from the sorted copy, so index
     * order is time order.
     */
    override fun getEventTime(index: Int): Long {
        val times = third as LongArray
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * A caption is active when start <= timeUs < end. Cues with a line position keep caption
     * order. The others are sorted by start time, with ties keeping their order, and get lines -1,
     * -2 and so on, so two such captions starting at 1 s and 2 s get -1 and -2.
     */
    override fun getCues(timeUs: Long): List<CaptionCue> {
        @Suppress("UNCHECKED_CAST")
        val captions = first as List<TimedCaption>
        val result = ArrayList<CaptionCue>()
        val withoutLine = ArrayList<TimedCaption>()
        for (index in 0 until captions.size) {
            val times = second as LongArray
            val startIndex = index * 2
            if (times[startIndex] <= timeUs) {
                if (timeUs < times[startIndex + 1]) {
                    val caption = captions[index]
                    val cue = caption.cue
                    // Picks out cues whose line still holds this sentinel value.
                    if (cue.line == -3.4028235E38f) {
                        withoutLine.add(caption)
                    } else {
                        result.add(cue)
                    }
                }
            }
        }
        Collections.sort(withoutLine, compareBy<TimedCaption> { it.startTimeUs })
        // Cues without a line position are stacked upwards from the bottom.
        for (i in 0 until withoutLine.size) {
            val builder = withoutLine[i].cue.buildUpon()
            builder.setLine((-1 - i).toFloat(), 1)
            result.add(builder.build())
        }
        return result
    }

    /**
     * Counts the start and end times of every caption, duplicates included, so two captions give
     * 4.
     */
    override fun getEventTimeCount(): Int = (third as LongArray).size

    /**
     * On the first call, builds the navigation args by invoking the static fromBundle method of
     * the args class with the bundle from second, then caches them in third. Later calls return
     * the cache without reading the bundle again. The looked-up Method is cached per class in
     * NavArgsCache.methodMap.
     */
    override fun getValue(): Any {
        val argsClass = first as KClass<*>
        val cached = third as NavArgsData?
        if (cached == null) {
            val bundle = (second as Function0<*>).invoke() as Bundle
            val methods = NavArgsCache.methodMap
            var method = methods.get(argsClass) as Method?
            if (method == null) {
                method = argsClass.java.getMethod("fromBundle", *Arrays.copyOf(NavArgsCache.methodSignature, 1))
                methods.put(argsClass, method)
            }
            val args = method!!.invoke(null, bundle) as NavArgsData
            third = args
            return args
        }
        return cached
    }

    /**
     * Built-in maps, chosen by whether the first app locale's language is "ja", come before custom
     * maps. Ids in the saved order come first, then the remaining ids in their natural order, and
     * unknown saved ids are dropped. With maps A, B, C and saved order [C, X], the result is [C,
     * A, B].
     */
    fun getAvailableMaps(): ArrayList<MorseMap> {
        val locales = (first as Context).resources.configuration.locales
        @Suppress("UNCHECKED_CAST")
        val maps = (MorseCodeTables.buildBuiltinTables(locales.get(0).language == "ja") as List<MorseMap>) + getCustomMaps()
        val mapsById = maps.associateBy { it.id }
        val order = readListPref("morse_map_order") ?: emptyList()
        val ids = maps.map { it.id }
        return (order + ids).distinct().mapNotNullTo(ArrayList()) { mapsById[it] }
    }

    /**
     * Only type 3 tracks are wrapped. One transcoding output per id is created and then reused,
     * so repeated calls for the same id return the same output.
     */
    override fun track(id: Int, type: Int): SampleSink {
        @Suppress("UNCHECKED_CAST")
        val outputs = third as SparseArray<SampleSink>
        val output = first as ExtractorSink
        // Other track types go straight to the wrapped output.
        if (type != 3) {
            return output.track(id, type)
        }
        val existing = outputs.get(id)
        if (existing != null) {
            return existing
        }
        val created = SubtitleTranscodingExtractorOutput(output, second as SubtitleParserFactory).track(id, type)
        outputs.put(id, created)
        return created
    }

    /**
     * A missing key, or a value that fails to parse, gives a default MorseLayoutConfig.
     */
    fun readKeyLayout(): MorseLayoutConfig {
        val result = runCatching {
            val json = (second as SharedPreferences).getString("morse_key_layout_v1", null)
            if (json != null) MorseLayoutConfig.parse(json) else MorseLayoutConfig()
        }
        val fallback = MorseLayoutConfig()
        return result.getOrDefault(fallback)
    }

    /**
     * Makes one type 3 track per format with a fresh id and stores it in the matching slot of
     * second. Each format's MIME type must be CEA-608 or CEA-708, else checkArgument throws. A
     * format without an id takes the generator's current format id.
     */
    fun createTracks(output: ExtractorSink, ids: TrackIdSource) {
        @Suppress("UNCHECKED_CAST")
        val outputs = second as Array<SampleSink?>
        for (i in outputs.indices) {
            ids.generateNewId()
            val track = output.track(ids.trackId, 3)
            val format = (first as List<*>)[i] as TrackFormat
            val mimeType = format.sampleMimeType
            val valid = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Assertions.checkArgument(valid, "Invalid closed caption MIME type provided: " + mimeType)
            var formatId = format.id
            if (formatId == null) {
                formatId = ids.formatId
            }
            val builder = TrackFormatBuilder()
            builder.setId(formatId)
            builder.setSampleMimeType(StringUtils2.normalize(mimeType))
            builder.setSelectionFlags(format.selectionFlags)
            builder.setLanguage(format.language)
            builder.setAccessibilityChannel(format.accessibilityChannel)
            builder.setInitializationData(format.initializationData)
            track.format(builder.build())
            outputs[i] = track
        }
    }

    /**
     * Text shown under an entry: null for navigation entries, enabled or disabled text for
     * switches, the entry label for lists, and formatted numbers for sliders and plain entries.
     * Text values are shown as six asterisks when obscureValue is set.
     */
    fun getSummaryText(pref: SearchEntry): String? {
        val ctx = first as Context
        return when (val typed = pref.navigation) {
            is NavDestinationId, is SimpleNavDestination -> null
            is SwitchPreferenceState -> if (getBooleanPref(typed)) ctx.getString(R.string.setting_status_enabled) else ctx.getString(R.string.setting_status_disabled)
            is ListPreferenceState -> {
                val key = typed.key
                val fallback = typed.defaultValue
                val entries = runCatching { ctx.resources.getStringArray(typed.entriesRes) }.getOrNull()
                if (entries == null) {
                    getStringPref(key, fallback)
                } else {
                    val values = runCatching { ctx.resources.getStringArray(typed.valuesRes) }.getOrNull()
                    if (values == null) {
                        getStringPref(key, fallback)
                    } else {
                        // The stored value is mapped to the label at the same index. If the value
                        // is unknown or the entries array is shorter, the raw stored value is
                        // shown, as it is when either array fails to load.
                        var selected = getStringPref(key, fallback)
                        val index = values.indexOf(selected)
                        if (index >= 0) {
                            val entry = entries.getOrNull(index)
                            if (entry != null) {
                                selected = entry
                            }
                        }
                        selected
                    }
                }
            }
            is SeekBarPreferenceState -> formatValue(typed.preferenceKey, getIntPref(typed.defaultValue, typed.preferenceKey), "")
            is EditTextPreferenceArgs -> {
                val value = getStringPref(typed.preferenceKey, typed.defaultValue)
                // A blank value shows the empty-value string, even when obscureValue is set.
                if (value.isBlank()) ctx.getString(R.string.setting_value_empty) else if (typed.obscureValue) "******" else value
            }
            is PlainPreferenceState -> formatValue(typed.key, getIntPref(300, typed.key), "ms")
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun seekMap(map: SeekMapInfo) {
        (first as ExtractorSink).seekMap(map)
    }

    /**
     * A missing key gives an empty list, and any failure while parsing is caught and also gives an
     * empty list. Ids with the "builtin_" prefix are dropped from the stored custom maps.
     */
    fun getCustomMaps(): List<MorseMap> {
        val customMapsList = emptyList<MorseMap>()
        return try {
            val customMapsJson = (second as SharedPreferences).getString("morse_custom_maps_v1", null)
            val loadedMaps = customMapsJson?.let(MorseMap::parseMaps) ?: customMapsList
            loadedMaps.filterNot { it.id.startsWith("builtin_") }
        } catch (e: Throwable) {
            customMapsList
        }
    }

    /**
     * Converts dp to pixels and truncates: at density 2.75, dp(24) is 66 and dp(8) is 22.
     */
    fun dp(value: Int): Int = (value * (first as Context).resources.displayMetrics.density).toInt()

    /**
     * Without a saved list, every available map is enabled. Ids no longer available are dropped,
     * and if none remain only the first available id is returned. first() throws when there are no
     * maps at all. The set keeps the saved list's order.
     */
    fun getEnabledMapIds(): Set<String> {
        val availableMapIds = getAvailableMaps().map { it.id }
        val enabledMapIds: List<String> = readListPref("morse_enabled_maps") ?: availableMapIds
        val mapIdsSet = enabledMapIds.filter { availableMapIds.contains(it) }.toSet()
        return if (mapIdsSet.isEmpty()) setOf(availableMapIds.first()) else mapIdsSet
    }

    /**
     * The result follows the getAvailableMaps order. An empty result falls back to the first
     * available map, and an empty map list throws.
     */
    fun getEnabledMaps(): List<MorseMap> {
        val mapsList = getAvailableMaps()
        val enabledMapsList = ArrayList<MorseMap>()
        for (currentMap in mapsList) {
            if (getEnabledMapIds().contains(currentMap.id)) {
                enabledMapsList.add(currentMap)
            }
        }
        if (enabledMapsList.isEmpty()) {
            return listOf(mapsList.first())
        }
        return enabledMapsList
    }

    /**
     * Keys with their own format are matched first, and the suffix applies only in the default
     * branch. Yomi sizes are clamped to 1..CandidateTextSize.max. Flick sensitivity adds a band
     * label, so 100 gives "100 (" plus the normal label plus ")", and values outside 0..200 get an
     * empty label. A volume of 0 shows the system-default string.
     */
    fun formatValue(key: String, value: Int, suffix: String): String {
        val ctx = first as Context
        return when (key) {
            "live_conversion_candidate_yomi_size_preference" -> {
                val sp = value.toFloat().coerceIn(1.0f, CandidateTextSize.max(ctx).toFloat()).toInt()
                "$sp sp"
            }
            "keyboard_touch_effect_aurora_ink_density_preference",
            "keyboard_touch_effect_liquid_ink_density_preference" -> "$value%"
            "flick_sensitivity_preference" -> {
                val label = when (value) {
                    in 0..50 -> ctx.getString(R.string.sensitivity_very_high)
                    in 51..90 -> ctx.getString(R.string.sensitivity_high)
                    in 91..110 -> ctx.getString(R.string.sensitivity_normal)
                    in 111..150 -> ctx.getString(R.string.sensitivity_less)
                    in 151..200 -> ctx.getString(R.string.sensitivity_low)
                    else -> ""
                }
                "$value ($label)"
            }
            "zenz_debounce_time_preference" -> "$value ms"
            "long_press_timeout_preference" -> ctx.getString(R.string.long_press_timeout_preference_value, value)
            "key_sound_volume_percent_preference" -> {
                if (value == 0) ctx.getString(R.string.key_sound_volume_system_default) else ctx.getString(R.string.key_sound_volume_percent, value)
            }
            else -> if (suffix.isBlank()) value.toString() else "$value $suffix"
        }
    }

    /**
     * Kind 4 prints only the parts that are set: a request with just an action X prints
     * "NavDeepLinkRequest{ action=X }".
     */
    override fun toString(): String {
        when (kind.toInt()) {
            4 -> {
                val mimeType = third as String?
                val action = second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            18 -> {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                // Kind 18 starts at the node after the head and prints each node's clientInfo,
                // separated by commas.
                var node = (second as BillingEventLogger).eventSink as BillingEventLogger?
                var separator = ""
                while (node != null) {
                    val value = node.clientInfo
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // An array value goes through deepToString with the outer brackets cut
                        // off, so an int array of 1 and 2 shows as [1, 2].
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    node = node.eventSink as BillingEventLogger?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Reads the slot for the ordinal, mirroring setStatus. An unset slot gives null.
     */
    fun getStatus(loadKind: LoadKind): LoadStatus? =
        when (loadKind.ordinal) {
            0 -> first as LoadStatus?
            1 -> second as LoadStatus?
            2 -> third as LoadStatus?
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * When the attribute names a resource, that resource is resolved through ViewHelpers for this
     * context and used if not null. Otherwise, or when there is no resource, the TypedArray's own
     * value is returned.
     */
    fun getColorStateList(resid: Int): ColorStateList? {
        val ta = second as TypedArray
        if (ta.hasValue(resid)) {
            val original = ta.getResourceId(resid, 0)
            if (original != 0) {
                val valueColor = ViewHelpers.getColorStateList(first as Context, original)
                if (valueColor != null) return valueColor
            }
        }
        return ta.getColorStateList(resid)
    }

    /**
     * A resource id goes through ContextHelper, with no fallback if that returns null. Only
     * attributes without a resource id use the TypedArray's own drawable.
     */
    fun getDrawable(resid: Int): Drawable? {
        val ta = second as TypedArray
        if (ta.hasValue(resid)) {
            val original = ta.getResourceId(resid, 0)
            if (original != 0) return ContextHelper.getDrawable(first as Context, original)
        }
        return ta.getDrawable(resid)
    }

    /**
     * Unlike getDrawable, an attribute without a resource id gives null. The lookup holds the
     * shared manager's monitor.
     */
    fun getCachedDrawable(resid: Int): Drawable? {
        val ta = second as TypedArray
        if (ta.hasValue(resid)) {
            val original = ta.getResourceId(resid, 0)
            if (original != 0) {
                val cache = DrawableManager.get()
                val context = first as Context
                synchronized(cache) {
                    return cache.getDrawable(context, original)
                }
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted. One
     * TypedValue is made on first use and reused for later font loads.
     */
    fun getTypeface(index: Int, style: Int, callback: ResourcesCompat.FontCallback?): Typeface? {
        val ta = second as TypedArray
        val fontResId = ta.getResourceId(index, 0)
        if (fontResId != 0) {
            var value = third as TypedValue?
            if (value == null) {
                value = TypedValue()
                third = value
            }
            val context = first as Context
            if (!context.isRestricted) {
                return ResourcesCompat.getFont(context, fontResId, value, style, callback)
            }
        }
        return null
    }

    /**
     * The saved selection is used only while its map is enabled; otherwise the first enabled map's
     * id is returned.
     */
    fun getSelectedMapId(): String {
        val enabledMaps = getEnabledMaps()
        val prefs = second as SharedPreferences
        var selected: String? = null
        val savedMapId = prefs.getString("morse_selected_map", null)
        if (savedMapId != null) {
            if (!enabledMaps.isEmpty()) {
                val mapsIterator = enabledMaps.iterator()
                while (mapsIterator.hasNext()) {
                    if (mapsIterator.next().id == savedMapId) {
                        selected = savedMapId
                        break
                    }
                }
            }
            if (selected != null) {
                return selected
            }
        }
        return enabledMaps.first().id
    }

    companion object {
        @JvmField
        var sharedInstance: SettingsRepository? = null

        /**
         * True for the five preference types that handleItemClick edits and false for the two
         * navigation types. Any other type throws.
         */
        @JvmStatic
        fun isValidTypeKey(entry: SearchEntry): Boolean =
            when (entry.navigation) {
                is SwitchPreferenceState, is ListPreferenceState, is SeekBarPreferenceState, is EditTextPreferenceArgs, is PlainPreferenceState -> true
                is NavDestinationId, is SimpleNavDestination -> false
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Wraps the styled attributes as kind 12, with the context in first and the array in
         * second. Call recycleArray when done.
         */
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): SettingsRepository =
            SettingsRepository(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0), 12.toByte())

        /**
         * Ties go to the earlier value: with [0, 10] and target 5, the result is 0. An empty list
         * returns the target.
         */
        @JvmStatic
        fun closestValue(target: Int, values: List<Int>): Int {
            val closest = values.minByOrNull { abs(it - target) }
            return closest ?: target
        }

        /**
         * Without a remote state, the source state is used. While current is loading, it stays
         * loading until the source refresh and the remote are both idle or the remote has failed;
         * otherwise the remote state is used. For example, current loading, source refresh loading
         * and remote idle give loading; once the source refresh turns idle, the idle remote is
         * returned.
         */
        @JvmStatic
        fun mergeStatus(current: LoadStatus, sourceRefresh: LoadStatus, sourceStatus: LoadStatus, remoteStatus: LoadStatus?): LoadStatus {
            if (remoteStatus == null) {
                return sourceStatus
            }
            if (current is LoadingStatus) {
                if (sourceRefresh is IdleStatus && remoteStatus is IdleStatus) {
                    return remoteStatus
                }
                if (remoteStatus is FailedStatus) {
                    return remoteStatus
                }
                return current
            }
            return remoteStatus
        }
    }
}
