/*
 * Gathers stand-alone helpers in the companion of an abstract class whose own members only route
 * client creation to an overridable buildClient. The helpers cover themed-context resolution,
 * contrast and Lab/sRGB colour math, candidate type remapping and ng word matching, preference
 * keys and pruning, WAV headers, coroutine and channel plumbing, EXIF-aware bitmap decoding,
 * motion easing parsing and keyboard grid placement. The only shared state any helper here uses is
 * scopeLock, which serialises viewModelScope creation. Some helpers chain. obtainThemedContext
 * calls obtainThemedContextWithAttrs, and convertPcmToWav writes createWavHeader before the PCM
 * bytes. loadCandidateStyle reads colours via loadCandidateColor and candidateColorKey, and
 * resolveMotionEasing relies on isFunctionCall and parseControlPoint.
 */
package unnamed

import android.animation.TimeInterpolator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import androidx.activity.ComponentActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.common.internal.ClientSettings
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.emysti.edou.R
import com.obvino.core.domain.extensions.isFullWidthNumericSymbol
import com.obvino.core.domain.extensions.isHalfWidthNumericSymbol
import com.obvino.custom_keyboard.data.GridPlacement
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.flexibleBounds
import com.obvino.custom_keyboard.data.usesFlexiblePlacement
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The abstract members have no bodies here; createClient is the only ready path, and it ends in
 * buildClient, which throws unless a subclass overrides it.
 */
abstract class ColorAndUiUtils {
    /**
     * Forwards every argument to buildClient; the two listener arguments are cast with as, so each
     * must also be a ClientRequest or a ClassCastException is thrown before buildClient runs.
     */
    open fun createClient(
        context: Context,
        looper: Looper,
        request: ClientSettings,
        options: Any?,
        connectionCallbacks: com.google.android.gms.common.api.internal.ConnectionCallbacks,
        errorListener: ErrorListener,
    ): KeyboardSessionState =
        buildClient(
            context,
            looper,
            request,
            options,
            connectionCallbacks as ClientRequest,
            errorListener as ClientRequest
        )

    /**
     * Subclasses that build clients must override this.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        request: ClientSettings,
        options: Any?,
        connectionCallbacks: ClientRequest,
        errorListener: ClientRequest,
    ): KeyboardSessionState {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    abstract fun getDefaultColumnCount(): Int

    abstract fun getChildMarginOffset(view: View, layoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun createAnimator(value: Int, view: View): ViewPropertyAnimator

    companion object {
        const val DEFAULT_FLAGS = 0
        const val MODE_NONE = 0
        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0

        var reflectiveMethod: Method? = null
        var reflectiveMethodResolved = false

        /**
         * Read by obtainThemedContextWithAttrs at index 0 (the platform theme attribute) and index
         * 1 (the app's theme attribute), so the order of these two entries matters.
         */
        val themeAttrs = intArrayOf(
            android.R.attr.theme,
            R.attr.theme
        )
        val materialThemeOverlayAttrs =
            intArrayOf(R.attr.materialThemeOverlay)

        fun obtainThemedContext(
            context: Context,
            set: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
        ): Context {
            // Passing an empty attrs array means only the materialThemeOverlay and the preserved
            // theme are applied, with no extra per-attribute styles.
            return obtainThemedContextWithAttrs(context, set, defStyleAttr, defStyleRes, IntArray(0))
        }

        /**
         * Resolution order: read materialThemeOverlay from the set and default styles, and stop if
         * it is 0 or already the wrapper's theme. Otherwise wrap the context in a
         * ContextThemeWrapper with that overlay, apply each non-zero style found for attrs, and
         * finally re-apply the view's own theme. Every applyStyle uses force = true, so later
         * styles override earlier ones.
         */
        fun obtainThemedContextWithAttrs(
            context: Context,
            set: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
            attrs: IntArray,
        ): Context {
            // Retrieve an overlay theme that can be applied to the context
            val materialThemeOverlayId = IntArray(1)
            val materialThemeOverlayAttrsArray = context.obtainStyledAttributes(
                set, materialThemeOverlayAttrs, defStyleAttr, defStyleRes
            )
            // 0 is the default when the attribute is missing, which the check below treats as no
            // overlay.
            materialThemeOverlayId[0] = materialThemeOverlayAttrsArray.getResourceId(0, 0)
            materialThemeOverlayAttrsArray.recycle()

            val overlayId = materialThemeOverlayId[0]
            // Only the AppCompat ContextThemeWrapper exposes themeResId; a context of any other
            // type is wrapped again even when its theme already matches.
            if (overlayId == 0 || context is ContextThemeWrapper && context.themeResId == overlayId) {
                // No overlay, or the overlay is already applied to this context.
                return context
            }

            val themeOverlay = ContextThemeWrapper(context, overlayId)
            // overlayStyles keeps the order of attrs, so a later attribute's style is applied
            // after, and wins over, an earlier one.
            val overlayStyles = IntArray(attrs.size)
            if (attrs.isNotEmpty()) {
                val attrsArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
                for (i in attrs.indices) {
                    overlayStyles[i] = attrsArray.getResourceId(i, 0)
                }
                attrsArray.recycle()
            }
            for (overlayStyle in overlayStyles) {
                if (overlayStyle != 0) {
                    themeOverlay.theme.applyStyle(overlayStyle, true)
                }
            }

            // Preserve the top level theme, falling back to the app theme attribute.
            val preservedAttrsArray = context.obtainStyledAttributes(set, themeAttrs)
            // Unlike the first lookup, this read passes no default style attribute or resource, so
            // only the set and the current theme supply these values. When the platform theme
            // attribute gives 0, the app theme attribute at index 1 is used instead.
            var preservedTheme = preservedAttrsArray.getResourceId(0, 0)
            val style = preservedAttrsArray.getResourceId(1, 0)
            preservedAttrsArray.recycle()
            if (preservedTheme == 0) {
                preservedTheme = style
            }
            if (preservedTheme != 0) {
                // Applying the preserved theme last lets the view's explicit theme override the
                // overlay values applied above.
                themeOverlay.theme.applyStyle(preservedTheme, true)
            }
            return themeOverlay
        }

        @JvmStatic
        fun contrastRatio(lumA: Double, lumB: Double): Double {
            return contrastRatioOfLuminance(HiltUtils.yFromLstar(lumA), HiltUtils.yFromLstar(lumB))
        }

        @JvmStatic
        fun contrastRatioOfLuminance(lumA: Double, lumB: Double): Double {
            val maxLum = Math.max(lumA, lumB)
            // When both inputs are equal, maxLum equals lumA, so minLum takes lumB, which holds
            // the same value.
            val minLum = if (maxLum == lumA) lumB else lumA
            return (maxLum + 5.0) / (minLum + 5.0)
        }

        /**
         * Only candidates of type 13 or 21 with a non-empty string are remapped. A word made only
         * of full-width numeric symbols becomes 57 (from 13) or 59 (from 21); one made only of
         * half-width numeric symbols becomes 58 or 60. Full-width is tested first, so it wins when
         * both tests pass. Mixed words, other types and empty strings return the same instance.
         * Example: type 13 with an all half-width numeric word yields a copy with type 58.
         */
        @JvmStatic
        fun convertNumericDefinitionKeysToEn(
            kk1: Candidate2,
        ): Candidate2 {
            val word = kk1.string
            var type = kk1.type.toInt()
            if ((type == 13 || type == 21) && word.isNotEmpty()) {
                var allFullWidth = true
                for (ch in word) {
                    if (!ch.isFullWidthNumericSymbol()) {
                        allFullWidth = false
                        break
                    }
                }
                var allHalfWidth = true
                for (ch in word) {
                    if (!ch.isHalfWidthNumericSymbol()) {
                        allHalfWidth = false
                        break
                    }
                }

                type = if (type == 13) {
                    when {
                        allFullWidth -> 57
                        allHalfWidth -> 58
                        else -> type
                    }
                } else {
                    when {
                        allFullWidth -> 59
                        allHalfWidth -> 60
                        else -> type
                    }
                }

                // Reached with an unchanged type only for mixed words; the original object is
                // returned and no copy is made.
                if (type == kk1.type.toInt()) return kk1
                // Every field but the type is kept (mask 32669).
                return Candidate2.copyWith(kk1, null, type.toByte(), 0, 0, null, null, false, null, null, 32669)
            }
            return kk1
        }

        @JvmStatic
        fun findToneForContrast(
            backgroundTone: Double,
            targetContrast: Double,
        ): Double {
            // -1.0 is the result for every rejected case: a background tone outside 0..100, a
            // required foreground luminance outside 0..100, a ratio short of the target by more
            // than 0.04, or a final tone outside 0..100.
            if (backgroundTone < 0.0 || backgroundTone > 100.0) return -1.0

            val backgroundY = HiltUtils.yFromLstar(backgroundTone)
            // Solves (fg + 5) / (bg + 5) = target for the lighter side. Example: background
            // luminance 20 and target 3 give 3 * 25 - 5 = 70, and the check below recomputes (70 +
            // 5) / (20 + 5) = 3.
            val foregroundY = targetContrast * (backgroundY + 5.0) - 5.0
            if (foregroundY < 0.0 || foregroundY > 100.0) {
                return -1.0
            }

            // Recomputing the ratio catches floating-point drift; a shortfall of up to 0.04 is
            // tolerated.
            val ratio = contrastRatioOfLuminance(foregroundY, backgroundY)
            val deltaRatio = abs(ratio - targetContrast)
            if (ratio < targetContrast && deltaRatio > 0.04) {
                return -1.0
            }

            // Converts the luminance back to a tone through HiltUtils.labF on a 0..1 scale, then
            // adds 0.4 before the final range check.
            val result = HiltUtils.labF(foregroundY / 100.0) * 116.0 - 16.0 + 0.4

            if (result < 0.0 || result > 100.0) {
                return -1.0
            }

            return result
        }

        /**
         * Returns true at the first matching entry and false for an empty list. CONTAIN checks
         * only whether tango contains the entry's tango and ignores yomi, so an entry with an
         * empty tango matches every word. COMPLETE_MATCH needs both yomi and tango to be equal.
         */
        fun haveNgWord(
            yomi: String,
            tango: String,
            ngWords: List<NgWord>,
        ): Boolean {
            if (ngWords.isNotEmpty()) {
                for (word in ngWords) {
                    val conditions: Boolean = when (word.matchMode) {
                        NgWord.MatchMode.CONTAIN -> tango.contains(word.tango)
                        NgWord.MatchMode.COMPLETE_MATCH -> yomi == word.yomi && tango == word.tango
                    }
                    if (conditions) {
                        return true
                    }
                }
            }
            return false
        }

        val scopeLock = Any()
        val lockObject = Any()

        /**
         * For each store, the scope is looked up under ViewModelKey and created only when absent,
         * inside synchronized(scopeLock) so two threads cannot both create and register one. The
         * new scope uses Dispatchers.Main.immediate when a main dispatcher exists and the empty
         * context otherwise. It also gets a SupervisorJob, so one failing child coroutine does not
         * cancel its siblings.
         */
        @JvmStatic
        val CloseableStore.viewModelScope: ViewModelScope
            get() =
                synchronized(scopeLock) {
                    var scope = getCloseable(ViewModelKey) as ViewModelScope?
                    if (scope == null) {
                        var context: CoroutineContext = EmptyCoroutineContext
                        try {
                            context = Dispatchers.Main.immediate
                        } catch (e: NotImplementedError) {
                            // No main dispatcher available; keep the empty context.
                        } catch (e: IllegalStateException) {
                            // No main dispatcher available; keep the empty context.
                        }
                        scope = ViewModelScope(context + SupervisorJob())
                        addCloseable(ViewModelKey, scope)
                    }
                    scope
                }

        /**
         * Every call on the same store looks up this one key, which is what makes the scope a
         * single instance per store.
         */
        private const val ViewModelKey: String =
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

        fun addSuppressedThrowable(receiver: Throwable, unrelated: Throwable) {
            // Throwable.addSuppressed rejects the throwable itself, so self-suppression is
            // skipped.
            if (receiver !== unrelated) {
                receiver.addSuppressed(unrelated)
            }
        }

        /**
         * Key builders for SharedPreferences entries; each embeds the enum name or item id, e.g. a
         * DictionaryKey named FOO gives "metadata_FOO". Changing a prefix leaves values saved
         * under the old key unread.
         */
        fun metadataPrefKey(key: DictionaryKey) = "metadata_${key.name}"

        fun externalEnabledKey(key: DictionaryKey) = "external_enabled_key_${key.name}"

        @JvmStatic
        fun optionalBundledEnabledKey(category: DictionaryCategory) =
            "optional_bundled_enabled_${category.name}"

        fun externalEnabledCategoryKey(category: DictionaryCategory) =
            "external_enabled_category_${category.name}"

        /**
         * Example: an item whose id prints as 3, with dark = true, gives
         * "candidate_character_3_color_dark"; loadCandidateStyle reads the line style under the
         * same "candidate_character_<id>_" prefix.
         */
        fun candidateColorKey(item: CandidateItem6, dark: Boolean) =
            "candidate_character_${item.id}_color_${if (dark) "dark" else "light"}"

        fun loadCandidateStyle(preferences: SharedPreferences, item: CandidateItem6): CandidateStyle {
            // getString throws ClassCastException when the key holds another type; runCatching
            // turns that into null, so the item's default line style is used, as it is for a
            // missing or unknown saved key.
            val savedLineStyle = runCatching {
                preferences.getString("candidate_character_${item.id}_line_style", null)
            }.getOrNull()
            val lineStyle = CandidateLineStyle.entries.firstOrNull { it.key == savedLineStyle }
                ?: item.defaultLineStyle
            val lightColor = loadCandidateColor(item, preferences, false)
            val darkColor = loadCandidateColor(item, preferences, true)
            return CandidateStyle(lineStyle, lightColor, darkColor)
        }

        fun loadCandidateColor(item: CandidateItem6, preferences: SharedPreferences, dark: Boolean): Int? {
            val key = candidateColorKey(item, dark)
            // The contains check tells an unset colour (null) apart from a saved 0, which getInt's
            // default alone could not.
            if (!preferences.contains(key)) return null
            // A value saved with a non-int type makes getInt throw; runCatching maps it to null,
            // the same as unset.
            return runCatching { preferences.getInt(key, 0) }.getOrNull()
        }

        /**
         * Depth-first in child order: each preference's key is checked before descending into it
         * when it is a group, so the first match in that order wins. The group passed in is not
         * itself compared. A null key matches a child whose key is null.
         */
        fun findPreferenceByKey(group: PreferenceGroup, key: String?): Preference? {
            for (index in 0 until group.getPreferenceCount()) {
                val preference = group.getPreference(index)
                if (preference.getKey() == key) return preference
                if (preference is PreferenceGroup) {
                    findPreferenceByKey(preference, key)?.let { return it }
                }
            }
            return null
        }

        /**
         * Prunes in place and returns whether the group should stay. A leaf survives only if its
         * key is in keys. A nested group is recursed with keepGroup = false and removed when it
         * ends up empty and its own key is unlisted. Example: an unlisted nested group holding "b"
         * and "c" with keys = {"c"} loses "b", keeps "c", and survives because it still has one
         * child.
         */
        fun removeUnlistedPreferences(
            group: PreferenceGroup,
            keys: Set<String?>,
            keepGroup: Boolean,
        ): Boolean {
            // Walking from the last index down means removing a child never shifts an index that
            // is still to be visited.
            for (index in group.getPreferenceCount() - 1 downTo 0) {
                val preference = group.getPreference(index)
                val keep = when (preference) {
                    is PreferenceGroup -> removeUnlistedPreferences(preference, keys, keepGroup = false)
                    else -> preference.key in keys
                }
                if (!keep) group.removePreference(preference)
            }
            val groupKey = group.getKey()
            // keepGroup makes the top-level call report true even when everything under it was
            // removed.
            return keepGroup || (groupKey != null && groupKey in keys) || group.getPreferenceCount() > 0
        }

        @JvmStatic
        fun stackTraceText(throwable: Throwable): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }

        /**
         * Builds the 44-byte header of a 16 kHz, mono, 16-bit PCM WAV file.
         */
        fun createWavHeader(dataLength: Long): ByteArray {
            // The fields below are written little-endian, as WAV requires; the four-character
            // chunk tags are written as ASCII bytes.
            val buffer = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            val charset = Charsets.US_ASCII
            buffer.put("RIFF".toByteArray(charset))
            // The RIFF chunk size counts everything after its first 8 bytes: 36 more header bytes
            // plus the data. Example: dataLength 32000, one second at the declared rate, writes
            // 32036. Lengths above Int.MAX_VALUE wrap in toInt.
            buffer.putInt((36L + dataLength).toInt())
            buffer.put("WAVE".toByteArray(charset))
            buffer.put("fmt ".toByteArray(charset))
            buffer.putInt(16)
            // Format code 1 (PCM), then 1 channel.
            buffer.putShort(1)
            buffer.putShort(1)
            buffer.putInt(16000)
            // Byte rate = 16000 samples * 1 channel * 2 bytes = 32000; the block align below is 2
            // bytes per frame, with 16 bits per sample.
            buffer.putInt(32000)
            buffer.putShort(2)
            buffer.putShort(16)
            buffer.put("data".toByteArray(charset))
            buffer.putInt(dataLength.toInt())
            return buffer.array()
        }

        fun convertPcmToWav(pcmFile: File, wavFile: File) {
            // The length is read before the output is opened, so the header's sizes match the PCM
            // file at that moment. The PCM bytes are copied unchanged after the header, so they
            // must already match the format it declares. use closes both streams even when writing
            // fails.
            val length = pcmFile.length()
            FileOutputStream(wavFile).use { output ->
                output.write(createWavHeader(length))
                FileInputStream(pcmFile).use { input ->
                    input.copyTo(output)
                }
            }
        }

        /**
         * Returns a deferred already completed with null, so await on it returns at once.
         */
        fun createInitialized(): CompletableDeferred<Any?> {
            val handle = CompletableDeferred<Any?>()
            handle.complete(null)
            return handle
        }

        /**
         * consumeAsFlow yields a flow that can be collected only once, and collecting it consumes
         * the channel.
         */
        fun wrapConsuming(source: ReceiveChannel<Any?>): Flow<Any?> = source.consumeAsFlow()

        /**
         * The return value is either the block's result or COROUTINE_SUSPENDED, in which case
         * completion receives the result later. The block starts on the calling thread without
         * passing through a dispatcher.
         */
        fun invokeWithWrappedContinuation(
            block: (Any?, Continuation<Any?>) -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>,
        ): Any? {
            // The block runs in a continuation that wraps completion, restricted when its context
            // is empty.
            @Suppress("UNCHECKED_CAST")
            return (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion)
        }

        /**
         * Wraps the continuation through its context's ContinuationInterceptor, usually a
         * dispatcher, so resuming it dispatches; with no interceptor the same continuation comes
         * back.
         */
        fun interceptedContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            return continuation.intercepted()
        }

        /**
         * Emits each element in order until the channel closes. With consume = true the channel is
         * cancelled in both outcomes: with null on a normal end, and on failure with the
         * CancellationException itself or a new one whose cause is the failure. The original
         * throwable is rethrown either way. With consume = false the channel is left open.
         */
        suspend fun emitAllFromChannel(
            collector: FlowCollector<Any?>,
            channel: ReceiveChannel<Any?>,
            consume: Boolean,
        ) {
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                if (consume) {
                    val cancellation = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").apply {
                            initCause(e)
                        }
                    channel.cancel(cancellation)
                }
                throw e
            }
            if (consume) {
                channel.cancel(null)
            }
        }

        /**
         * Decodes only the first length bytes, but the EXIF reader gets the whole array. A failed
         * decode throws IllegalStateException. A rotated result is a new bitmap, and the decoded
         * one is not recycled here. Example: a 400 x 300 image with orientation 6 is rotated 90
         * degrees and returned as 300 x 400.
         */
        fun decodeBitmapWithExif(length: Int, data: ByteArray): Bitmap {
            var rotation = 0
            var bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
                ?: throw IllegalStateException("Could not decode image data")
            val exif = ByteArrayInputStream(data).use { ExifInterface(it) }
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            // EXIF orientations 3/4 → 180°, 5/6 → 90°, 7/8 → 270°. The mirrored values (2, 4, 5,
            // 7) are only rotated here, never flipped. A missing or unparseable orientation counts
            // as 1, meaning no rotation.
            when (orientation) {
                3, 4 -> rotation = 180
                7, 8 -> rotation = 270
                5, 6 -> rotation = 90
            }
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            }
            return bitmap
        }

        /**
         * Returns null when the theme leaves attr unset (resource id 0), when the context is
         * restricted, or when font loading throws, in which case the trace is printed. recycle
         * sits in finally, so the early return also releases the array.
         */
        fun resolveThemeTypeface(host: ComponentActivity, attr: Int): Typeface? {
            val context: Context = host
            val array = context.theme.obtainStyledAttributes(intArrayOf(attr))
            var typeface: Typeface? = null
            try {
                val resourceId = array.getResourceId(0, 0)
                if (resourceId == 0) {
                    return null
                }
                try {
                    if (!context.isRestricted) {
                        typeface = ResourcesCompat.getFont(context, resourceId, TypedValue(), 0, null)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } finally {
                array.recycle()
            }
            return typeface
        }

        @JvmStatic
        fun invokeAll(callbacks: List<(ComponentActivity) -> Unit>, host: ComponentActivity) {
            for (callback in callbacks) {
                callback(host)
            }
        }

        /**
         * Produces a neutral colour with a = b = 0: with no a or b input, X, Y and Z all take the
         * same ratio of the D65 white point. Tones below 1 are clamped to opaque black and tones
         * above 99 to opaque white. Example: l = 50 gives fy = 66 / 116 ≈ 0.569, cubed ≈ 0.184, so
         * X ≈ 17.5, Y ≈ 18.4 and Z ≈ 20.1 before ColorMath.xyzToColor.
         */
        fun labToArgb(l: Float): Int {
            if (l < 1f) {
                return 0xFF000000.toInt()
            }
            if (l > 99f) {
                return 0xFFFFFFFF.toInt()
            }

            val fy = (l + 16f) / 116f
            // yr chooses its branch by the tone (above 8), while xr and zr choose theirs by the
            // cubed value. The upper side takes the cube, and the lower side takes (fy * 116 - 16)
            // / 903.2963, which equals l / 903.2963.
            val yr = if (l > 8f) fy * fy * fy else l / 903.2963f
            val cubed = fy * fy * fy
            val aboveEpsilon = cubed > 0.008856452f
            val xr = if (aboveEpsilon) cubed else (fy * 116f - 16f) / 903.2963f
            val zr = if (aboveEpsilon) cubed else (fy * 116f - 16f) / 903.2963f

            return ColorMath.xyzToColor(
                (xr * whitePointD65[0]).toDouble(),
                (yr * whitePointD65[1]).toDouble(),
                (zr * whitePointD65[2]).toDouble(),
            )
        }

        @JvmStatic
        fun labEpsilonPercent(): Float {
            // Cubes the constant and scales it by 100, giving about 18.42.
            return 0.5689655172413793.pow(3.0).toFloat() * 100f
        }

        /**
         * Converts an sRGB channel (0..255) to a linear value scaled to 0..100.
         */
        fun channelToLinearPercent(channel: Int): Float {
            // Example: 10 gives c ≈ 0.0392, on the linear side, so 0.0392 / 12.92 * 100 ≈ 0.30;
            // 128 goes through the power curve and gives about 21.6; 255 gives 100. Inputs outside
            // 0..255 are not clamped.
            val c = channel.toFloat() / 255f
            val linear = if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)
            return linear * 100f
        }

        @JvmField
        val xyzToLmsMatrix = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
        )
        val lmsToXyzMatrix = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
        )
        /**
         * On the same 0..100 scale as channelToLinearPercent; labToArgb multiplies its three
         * ratios by these values.
         */
        @JvmField
        val whitePointD65 = floatArrayOf(95.047f, 100.0f, 108.883f)
        /**
         * The middle row sums to 1.0 (0.2126 + 0.7152 + 0.0722), so equal linear inputs give a Y
         * equal to that input.
         */
        val srgbToXyzMatrix = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f),
        )

        /**
         * The number of values cubic-bezier() must contain; resolveMotionEasing throws
         * IllegalArgumentException for any other count.
         */
        private const val easingEquivalentPointCount: Int = 4

        val easingNames = arrayOf("standard", "accelerate", "decelerate", "linear")

        /**
         * Resolve motion easing attributes.
         *
         * If `attr` is resolved to a `?attr/motionEasing*Interpolator` attribute with an
         * `@interpolator` resource, it will be loaded by calling [AnimationUtils.loadInterpolator].
         *
         * If `attr` is resolved to a `?attr/motionEasing*` attribute, the easing properties
         * will be parsed into a `TimeInterpolator` that resembles the curve described by the
         * easing when evaluated.
         *
         * @param context The context to retrieve the theme from and to load the `@interpolator`
         * if needed.
         * @param attr The motion easing attribute resource to resolve.
         * @param fallback The default interpolator to return if the attribute can't be resolved.
         * @return The resolved interpolator, or the fallback interpolator if the attribute can't be resolved.
         */
        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            attr: Int,
            fallback: TimeInterpolator?,
        ): TimeInterpolator? {
            // An unresolvable attribute returns fallback, but a resolved non-string value is
            // reported and returns null, not fallback.
            val easingValue = TypedValue()
            if (!context.theme.resolveAttribute(attr, easingValue, true)) {
                return fallback
            }
            if (easingValue.type != TypedValue.TYPE_STRING) {
                ErrorReporter.reportError("Motion easing theme " +
                        "attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator " +
                        "attributes or a string for ?attr/motionEasing* attributes."
                )
                return null
            }
            val easingString = (easingValue.string as CharSequence?).toString()
            // Any other string is taken as a resolved @interpolator reference and loaded through
            // its resourceId.
            if (!isFunctionCall(easingString, "cubic-bezier") && !isFunctionCall(easingString, "path")) {
                return AnimationUtils.loadInterpolator(context, easingValue.resourceId)
            }
            when {
                isFunctionCall(easingString, "cubic-bezier") -> {
                    // "cubic-bezier(" is 13 characters, so the substring is the text between the
                    // parentheses. Example: "cubic-bezier(0.2,0,0,1)" splits into "0.2", "0", "0"
                    // and "1" and builds PathInterpolator(0.2f, 0f, 0f, 1f). Empty pieces left by
                    // a trailing comma are dropped before the count check.
                    val controlPoints = easingString
                        .substring(13, easingString.length.dec())
                        .split(",")
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    if (controlPoints.size != easingEquivalentPointCount) {
                        throw IllegalArgumentException(
                            "Motion easing theme "
                                    + "attribute must have 4 control points if using bezier curve format; instead got: "
                                    + controlPoints.size
                        )
                    }
                    return PathInterpolator(
                        parseControlPoint(controlPoints, 0),
                        parseControlPoint(controlPoints, 1),
                        parseControlPoint(controlPoints, 2),
                        parseControlPoint(controlPoints, 3),
                    )
                }

                isFunctionCall(easingString, "path") -> {
                    // "path(" is 5 characters; the inner text goes to CoreUtils.createPathFromData
                    // as path data, and a null result there throws NullPointerException through
                    // !!.
                    val path =
                        easingString.substring(5, easingString.length.dec())
                    return PathInterpolator(CoreUtils.createPathFromData(path)!!)
                }

                else -> {
                    ErrorReporter.reportError("Invalid motion easing type: $easingString")
                    return null
                }
            }
        }

        /**
         * Parses a string's value in an array and asserts that it's valid for a control point for
         * `PathInterpolator` constructor.
         */
        fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
            // A non-numeric piece throws NumberFormatException. The 0..1 range applies to all four
            // values, y coordinates included, and a value outside it throws
            // IllegalArgumentException.
            val controlPoint = controlPoints[index].toFloat()
            require(!(controlPoint < 0 || controlPoint > 1)) {
                ("Motion easing control point value must be between 0 and 1; instead got: "
                        + controlPoint)
            }

            return controlPoint
        }

        fun isFunctionCall(input: String, name: String): Boolean {
            // Both the "name(" prefix and a closing ")" are required: "path(x" gives false,
            // "cubic-bezier()" gives true.
            return input.startsWith("$name(") && input.endsWith(")")
        }

        /**
         * True only when the default display exists, reports HDR and lists Dolby Vision among its
         * HDR types; a missing display service or display gives false.
         */
        fun isHdrDisplay(context: Context): Boolean {
            val displayManager =
                context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
            val primaryDisplay = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)

            return primaryDisplay != null && primaryDisplay.isHdr && primaryDisplay.hdrCapabilities
                .supportedHdrTypes.any { it == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION }
        }

        /**
         * Layouts with explicit item coordinates take their bounds straight from flexibleBounds
         * and cannot shrink. Other layouts pass minimums of at least 1 and at least twice the row
         * or column count. Example: rowCount 4 with rowUnitCount 6 gives max(6, 1, 8) = 8. The
         * last two BoundsConfig arguments are the resulting dimensions plus 2.
         */
        fun createBoundsConfig(layout: KeyboardLayout): BoundsConfig {
            val hasExplicitItemCoordinates = layout.usesFlexiblePlacement()
            val minDimensions = if (hasExplicitItemCoordinates) {
                flexibleBounds(layout)
            } else {
                val minimumRows = maxOf(layout.rowUnitCount, 1, layout.rowCount * 2)
                val minimumColumns = maxOf(layout.columnUnitCount, 1, layout.columnCount * 2)
                flexibleBounds(layout, minimumRows, minimumColumns)
            }
            val canShrink = !hasExplicitItemCoordinates

            return BoundsConfig(
                canShrink,
                minDimensions.rowUnitCount,
                minDimensions.columnUnitCount,
                minDimensions.rowUnitCount + 2,
                minDimensions.columnUnitCount + 2,
            )
        }

        /**
         * Turns a cursor's target into the cell where a new item would go: one column unit wide
         * for item-relative targets, full width for new rows. An item id that is not found in
         * layout.items gives null.
         */
        fun PlacementCursor.gridPlacementOf(layout: KeyboardLayout): GridPlacement? {
            val span = this.span
            return when (val target = this.target) {
                is BeforeItem -> {
                    val item = layout.items.firstOrNull { it.id == target.itemId } ?: return null
                    GridPlacement(
                        rowUnits = item.placement.rowUnits,
                        columnUnits = item.placement.columnUnits,
                        rowSpanUnits = item.placement.rowSpanUnits,
                        columnSpanUnits = 1,
                    )
                }

                is AfterItem -> {
                    // Example: an item at column 2 spanning 3 units yields column 5, just past its
                    // right edge, keeping the item's row and row span.
                    val item = layout.items.firstOrNull { it.id == target.itemId } ?: return null
                    GridPlacement(
                        rowUnits = item.placement.rowUnits,
                        columnUnits = item.placement.columnUnits + item.placement.columnSpanUnits,
                        rowSpanUnits = item.placement.rowSpanUnits,
                        columnSpanUnits = 1,
                    )
                }

                is CycleRowFallback -> {
                    // Appends after the rightmost edge of items that start in that row; an empty
                    // row starts at column 0 and uses the cursor span's row units.
                    val rowItems = layout.items.filter { it.placement.rowUnits == target.row }
                    GridPlacement(
                        rowUnits = target.row,
                        columnUnits = rowItems.maxOfOrNull { it.placement.columnUnits + it.placement.columnSpanUnits } ?: 0,
                        rowSpanUnits = rowItems.maxOfOrNull { it.placement.rowSpanUnits } ?: span.rowUnits.toInt(),
                        columnSpanUnits = 1,
                    )
                }

                is AboveRowGroup -> GridPlacement(
                    rowUnits = target.topRowUnits,
                    columnUnits = 0,
                    rowSpanUnits = 1,
                    columnSpanUnits = layout.columnUnitCount,
                )

                is CycleRowIndex -> {
                    val rowItems = layout.items.filter { it.placement.rowUnits == target.row }
                    // The new full-width row goes below the lowest bottom edge among items
                    // starting in target.row, or at target.row when that row is empty.
                    val insertedRow = rowItems.maxOfOrNull { it.placement.rowUnits + it.placement.rowSpanUnits } ?: target.row
                    GridPlacement(
                        rowUnits = insertedRow,
                        columnUnits = 0,
                        rowSpanUnits = 1,
                        columnSpanUnits = layout.columnUnitCount,
                    )
                }

                is CycleColumnIndex -> {
                    // Places the new row below every item, or at rowUnitCount when there are none.
                    // Its width grows past the layout width when target.column plus the span's
                    // column units is larger.
                    val insertedRow = layout.items.maxOfOrNull {
                        it.placement.rowUnits + it.placement.rowSpanUnits
                    } ?: layout.rowUnitCount
                    GridPlacement(
                        rowUnits = insertedRow,
                        columnUnits = 0,
                        rowSpanUnits = span.rowUnits.toInt(),
                        columnSpanUnits = maxOf(
                            layout.columnUnitCount,
                            target.column + span.columnUnits,
                        ),
                    )
                }

                is CycleColumnPlacement -> target.placement.copy(
                    rowSpanUnits = span.rowUnits.toInt(),
                    columnSpanUnits = span.columnUnits.toInt(),
                )

                // CycleState is an open interface, so a target of any other kind gives null.
                else -> null
            }
        }

    }
}
