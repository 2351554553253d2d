/*
 * Renders a static, touch-free picture of the on-screen keyboard for one layout type. It builds
 * real key views offscreen, lays them out at full keyboard pixel size and paints them onto a
 * uniformly scaled canvas. applyConfig stores the settings and clears cachedGeometry; onMeasure
 * then runs computeGeometry, which sizes the panel from preferences or sizeOverride, picks a key
 * builder by layoutType.ordinal and passes the items to KeyboardHelpers.layoutCandidatesInCurve
 * for placement. onDraw reuses that geometry to draw the panel or skin, each placed key view and
 * sample candidate words in the header or side area. Key appearance comes from preferences read at
 * geometry time, while corners, skin and candidate text size are read again on every draw.
 */
package unnamed

import android.content.Context
import com.obvino.core.ui.geometry.KeyboardGeometryGroup
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline

import com.emysti.edou.R
import com.obvino.core.R as CoreR
import com.obvino.core.domain.skin.KeyboardSkinId
import com.obvino.core.ui.font.KeyboardFontApplicator
import com.obvino.core.ui.geometry.KeyboardCurveHand
import com.obvino.core.ui.skin.KeyboardSkinRegistry
import com.obvino.core.ui.skin.SkinKeyRole
import com.obvino.custom_keyboard.data.CircularFlickDirection
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.GridPlacement
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyIconResolver
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.KeyVisualStyleResolver
import com.obvino.custom_keyboard.data.KeyboardInputMode
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.SpacerItem
import com.obvino.custom_keyboard.layout.SegmentedBackgroundDrawable
import com.obvino.gojuon_keyboard.R as GojuonR
import com.obvino.gojuon_keyboard.extenstions.setGojuonKeyTextJapanese
import com.obvino.qwerty_keyboard.R as QwertyR
import com.obvino.tenkey.R as TenkeyR

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Non-interactive keyboard preview. Key views are laid out offscreen at the
 * computed keyboard size and then painted with a uniform scale.
 */
class KeyboardPreviewView(
    context: Context,
    private val layoutType: KeyboardLayout2
) : View(context) {
    /**
     * Settings as adjusted by applyConfig, with normalized geometry and a forced
     * candidatePosition. Both computeGeometry and onDraw read it. Until applyConfig runs it holds
     * a default KeyboardSettings.
     */
    private var splitSettings = KeyboardSettings()
    private var isLandscape = false
    private var heightPercent = 100
    private var alignRight = true
    /**
     * When non-null, its keyboardHeight, sidePaddingStart, sidePaddingEnd and bottomInset win over
     * the matching PreferenceStore values in computeGeometry.
     */
    private var sizeOverride: KeyboardLayoutState? = null
    /**
     * Read only by the ordinal-5 branch of computeGeometry; buildCustomKeys returns no keys when
     * this is null, so only the panel and candidates are drawn.
     */
    private var customLayout: KeyboardLayout? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled by onMeasure, cleared by applyConfig and rebuilt lazily by onDraw if it is still
     * null. Callers can read it but not replace it, and keyboardBounds returns null while it is
     * unset.
     */
    var cachedGeometry: KeyboardGeometry? = null
        private set

    /**
     * The preview only paints: it takes no clicks, no focus and is hidden from accessibility
     * services. styleKey applies the same rule to every key view.
     */
    init {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /** Keyboard bounds in view coordinates, or null before the first layout. */
    fun keyboardBounds(): RectF? {
        // Without a geometry there is nothing to map, so callers get null until the first measure
        // or draw.
        val geometry = cachedGeometry ?: return null
        // Same scale as onDraw, so the rectangle lines up with the painted pixels. For a 540x400
        // view over a 1080x700 base, min(0.5, 0.571) = 0.5: the keyboard fills the width and
        // leaves space below.
        val scale = min(width / geometry.baseWidth, height / geometry.baseHeight)
        // The rectangle spans the keyboard's horizontal extent and runs from the top of the key
        // area down to its bottom. It excludes the header band above keysTop and any extra bottom
        // inset.
        return RectF(
            geometry.left * scale,
            geometry.keysTop * scale,
            (geometry.left + geometry.width) * scale,
            (geometry.keysTop + geometry.keysHeight) * scale
        )
    }

    /**
     * Call this before the preview is shown. Each call replaces every stored setting, drops the
     * cached geometry and schedules a new measure and draw, so the same view can be reused for
     * different configurations.
     */
    fun applyConfig(
        settings: KeyboardSettings,
        isLandscape: Boolean,
        heightPercent: Int,
        alignRight: Boolean,
        sizeOverride: KeyboardLayoutState?,
        customLayout: KeyboardLayout?
    ) {
        // QWERTY layouts never show a side candidate area, and a centered one falls back to the top.
        val fixedPosition = if (
            layoutType == KeyboardLayout2.QWERTY ||
            layoutType == KeyboardLayout2.ROMAJI ||
            settings.position == CandidatePosition.CENTER
        ) {
            CandidatePosition.TOP
        } else {
            settings.position
        }
        // The forced value goes into candidatePosition. The split-area checks in computeGeometry
        // and onDraw read settings.position, which keeps the value the caller passed.
        splitSettings = settings.copy(
            geometry = settings.geometry.normalized(),
            candidatePosition = fixedPosition
        )
        this.isLandscape = isLandscape
        this.heightPercent = heightPercent
        this.alignRight = alignRight
        this.sizeOverride = sizeOverride
        this.customLayout = customLayout
        // Clearing the cache before requestLayout makes the next onMeasure rebuild all key views.
        // invalidate still repaints if the parent keeps the same size and skips measuring.
        cachedGeometry = null
        requestLayout()
        invalidate()
    }

    /**
     * The width comes from the parent and the height follows the keyboard's own aspect ratio. For
     * example, width 540 over a 1080x700 base gives ceil(350) = 350. resolveSize still lets a
     * tight parent spec override either value.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Kept at least 1 so a zero width spec cannot collapse the derived height to zero.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec).coerceAtLeast(1)
        // Geometry is rebuilt on every measure pass, inflating and laying out all key views each
        // time. That work scales with how often the parent remeasures.
        val geometry = computeGeometry()
        cachedGeometry = geometry
        // ceil rounds up so the bottom row of pixels is never cut off by integer truncation.
        val measuredHeight = ceil(measuredWidth * geometry.baseHeight / geometry.baseWidth).toInt()
            .coerceAtLeast(1)
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec))
    }

    /**
     * Everything is drawn in keyboard pixel space, the same space computeGeometry used, and a
     * single canvas scale maps it to the view.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Covers a draw that happens after applyConfig cleared the cache but before a new measure.
        val geometry = cachedGeometry ?: computeGeometry().also { cachedGeometry = it }
        val keysWidth = geometry.keysWidth
        val keyboardWidth = geometry.width
        val keyboardLeft = geometry.left
        val keyOffsetX = geometry.keyOffsetX
        val keyboardHeight = geometry.keysHeight
        val splitAreaWidth = geometry.splitWidth
        val keysTop = geometry.keysTop
        // Taking the smaller ratio keeps the aspect ratio, so when the view shape differs from the
        // base shape the extra room is left empty instead of stretching keys.
        val scale = min(width / geometry.baseWidth, height / geometry.baseHeight)

        canvas.save()
        canvas.scale(scale, scale)
        // The panel runs from y = 0 through the header band (0 to keysTop) and the keys. It starts
        // at keyboardLeft, so side insets and the unused width stay transparent.
        val bounds = RectF(keyboardLeft, 0f, keyboardLeft + keyboardWidth, keyboardHeight + keysTop)
        val backgroundColor = geometry.backgroundColor
        paint.color = backgroundColor
        val panelPath = Path()
        // The radius is zero when rounded corners are off. Otherwise the stored value is
        // multiplied by density to get pixels.
        val radius = if (PreferenceStore.roundedCornersEnabled()) {
            StringFormatter.readInt(
                PreferenceStore.cornerRadiusPref.second,
                PreferenceStore.getPreferences(),
                PreferenceStore.cornerRadiusPref.first,
                0,
                64
            ) * resources.displayMetrics.density
        } else 0f
        // addRoundRect takes x/y radius pairs for the corners in order top-left, top-right,
        // bottom-right, bottom-left. Each corner is switched on or off by its own preference, so
        // any mix of rounded and square corners is possible.
        panelPath.addRoundRect(
            bounds,
            floatArrayOf(
                if (PreferenceStore.roundTopLeft()) radius else 0f,
                if (PreferenceStore.roundTopLeft()) radius else 0f,
                if (PreferenceStore.roundTopRight()) radius else 0f,
                if (PreferenceStore.roundTopRight()) radius else 0f,
                if (PreferenceStore.roundBottomRight()) radius else 0f,
                if (PreferenceStore.roundBottomRight()) radius else 0f,
                if (PreferenceStore.roundBottomLeft()) radius else 0f,
                if (PreferenceStore.roundBottomLeft()) radius else 0f
            ),
            Path.Direction.CW
        )
        // With a registered skin, the skin's keyboard drawable replaces the flat background fill.
        // When no skin matches the stored id, the rounded path is filled with the palette colour.
        val previewSkin = KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId())
        if (previewSkin == null) {
            canvas.drawPath(panelPath, paint)
        } else {
            canvas.save()
            // Only this skin, and only with rounded corners on, is clipped to the rounded path.
            // Other skins paint their full rectangle whatever the corner settings say.
            if (previewSkin.id == KeyboardSkinId.CUPERTINO_CLASSIC && PreferenceStore.roundedCornersEnabled()) {
                canvas.clipPath(panelPath)
            }
            // The drawable is given the panel bounds rounded to whole pixels, because Drawable
            // bounds are integers.
            val skinDrawable = previewSkin.keyboardDrawable(resources)
            skinDrawable.setBounds(
                bounds.left.roundToInt(),
                bounds.top.roundToInt(),
                bounds.right.roundToInt(),
                bounds.bottom.roundToInt()
            )
            skinDrawable.draw(canvas)
            // Restores the save just above so the clip does not affect keys or candidate text.
            canvas.restore()
        }
        // item.x and item.y act as the key's centre in the key area. After moving there the canvas
        // is rotated and scaled, then shifted back by half the view size, so rotation and scaling
        // pivot on the key centre.
        geometry.items.forEach { item ->
            val save = canvas.save()
            // keyOffsetX and keysTop move from key-area coordinates to panel coordinates, past the
            // header and any left-side candidate area.
            canvas.translate(item.x + keyOffsetX, item.y + keysTop)
            canvas.rotate(item.angle)
            canvas.scale(item.scaleX, item.scaleY)
            canvas.translate(-item.view.width / 2f, -item.view.height / 2f)
            // The view was measured and laid out offscreen by its builder, so draw renders it at
            // its laid-out size without it ever being attached to a window.
            item.view.draw(canvas)
            // restoreToCount returns exactly to this key's save level, so transforms never build
            // up from one key to the next.
            canvas.restoreToCount(save)
        }
        // Candidate text uses the palette's candidate colour, the candidate size preference
        // converted from sp, and the process-wide keyboard typeface.
        paint.color = geometry.textColor
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            PreferenceStore.getCandidateTextSize().toFloat(),
            resources.displayMetrics
        )
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = KeyboardFontApplicator.processSnapshot.typeface
        // Three fixed sample words drawn as candidates. Every branch below draws them, and the
        // column branch adds two more.
        val candidates = listOf(
            context.getString(R.string.keyboard_geometry_example_today),
            context.getString(R.string.keyboard_geometry_example_hello),
            context.getString(R.string.keyboard_geometry_example_candidate)
        )
        // A side candidate area exists only when computeGeometry returned a positive split width.
        // Otherwise the words go into the header band.
        if (splitAreaWidth > 0f) {
            // Where the side area sits. With LEFT, keyOffsetX was already pushed right by the
            // split width, so the area starts at the panel's left edge: baseLeft 0 and split 200
            // give keyOffsetX 200 and splitLeft 0. Other sides put it right after the keys, for
            // example 200 + 600 = 800.
            val splitLeft = when (splitSettings.position) {
                CandidatePosition.CENTER -> (keysWidth - splitAreaWidth) / 2f + keyOffsetX
                CandidatePosition.LEFT -> keyOffsetX - splitAreaWidth
                else -> keyOffsetX + keysWidth
            }
            canvas.save()
            val splitRight = splitLeft + splitAreaWidth
            // Candidate text is clipped to the side area so long words cannot paint over the keys.
            canvas.clipRect(splitLeft, keysTop, splitRight, bounds.bottom)
            val drawingPosition = splitSettings.position
            // Column layout: each sample is stacked one grapheme per line and flows top to bottom,
            // wrapping into further columns.
            if (drawingPosition != CandidatePosition.CENTER && splitSettings.showPreview) {
                val previewDensity = resources.displayMetrics.density
                val areaWidth = splitAreaWidth.roundToInt()
                // The column pitch is at least 64dp. At density 2 with 32px text: max(128, 48 +
                // 38.4) = 128px.
                val columnPitch = max(
                    64f * previewDensity,
                    max(24f * previewDensity + paint.textSize * 1.2f, 1f)
                )
                // How many columns fit inside the inset area, never fewer than one. At density 2,
                // a 300px area has an inset of min(8, 75) = 8, so (300 - 16) / 128 = 2.2, which
                // gives 2 columns.
                val maxColumns = ((areaWidth - splitCandidateInset(areaWidth, previewDensity) * 2)
                    .coerceAtLeast(0) / columnPitch).toInt().coerceAtLeast(1)
                val keyInset = splitCandidateInset(splitAreaWidth.roundToInt(), previewDensity).toFloat()
                // For the same 300px area: min(128, 284) = 128px per column.
                val estimatedColumnWidth = splitCandidateColumnWidth(
                    previewDensity,
                    splitAreaWidth.roundToInt(),
                    paint.textSize
                )
                // The column gap preference is in dp and is added to the column width to give the
                // step from one column to the next.
                val columnSpacing = splitSettings.columnGap * previewDensity + estimatedColumnWidth
                // Five samples, each split into lines by displayGraphemes so the text reads
                // vertically.
                val previewCandidates = (candidates + listOf(
                    context.getString(R.string.keyboard_geometry_example_conversion),
                    context.getString(R.string.keyboard_geometry_example_japanese)
                ))
                    .map { displayGraphemes(it).split('\n') }
                var y = keysTop
                var column = 0
                for (candidateLines in previewCandidates) {
                    // Each candidate cell is at least 48dp tall, or taller if its stacked lines
                    // need more.
                    val itemHeight = max(previewDensity * 48f, candidateLines.size * paint.fontSpacing)
                    // Wraps to a new column when the cell would pass the panel bottom. The y >
                    // keysTop check keeps a cell that is too tall on its own in its column instead
                    // of wrapping forever.
                    if (y > keysTop && y + itemHeight > bounds.bottom) {
                        column++
                        y = keysTop
                    }
                    // Stops drawing once the computed column count is used up; the remaining
                    // samples are dropped.
                    if (column >= maxColumns) break
                    val textWidth = candidateLines.maxOfOrNull { paint.measureText(it) } ?: 0f
                    val totalHeight = paint.fontSpacing * candidateLines.size
                    // Right-to-left columns start at the right edge of the area and step
                    // leftwards, so column 0 sits flush right.
                    val x = if (splitSettings.rightToLeft) {
                        splitRight - keyInset - estimatedColumnWidth - column * columnSpacing
                    } else {
                        splitLeft + keyInset + column * columnSpacing
                    }
                    // The paint is centre-aligned, so this is the text's centre. The text starts
                    // 5dp past the column's left edge.
                    val left = textWidth / 2f + (previewDensity * 5f + x)
                    // Centres the block of lines in the cell. Subtracting the ascent, which is
                    // negative, moves from the cell's top to the first baseline.
                    var baseline = (itemHeight - totalHeight) / 2f + y - paint.fontMetrics.ascent
                    for (line in candidateLines) {
                        canvas.drawText(line, left, baseline, paint)
                        baseline += paint.fontSpacing
                    }
                    // The next cell starts below this one plus the row gap converted from dp.
                    y = splitSettings.rowGap * previewDensity + itemHeight + y
                }
            } else if (drawingPosition == CandidatePosition.CENTER) {
                // Centred area: the three words are centred horizontally with baselines at 0.8,
                // 1.8 and 2.8 times 42dp below keysTop. At density 2 that is 67.2, 151.2 and
                // 235.2px.
                val x = splitAreaWidth / 2f + splitLeft
                candidates.forEachIndexed { index, word ->
                    val y = (index + 0.8f) * 42f * resources.displayMetrics.density + keysTop
                    canvas.drawText(word, x, y, paint)
                }
            } else {
                // Side area with the preview turned off: a simple left-aligned list of the three
                // words with rows 32dp apart.
                val density = resources.displayMetrics.density
                paint.textAlign = Paint.Align.LEFT
                // Each word is indented by the width of a few spaces: four for the first, two for
                // two-character words, one otherwise.
                candidates.forEachIndexed { index, word ->
                    val spaceCount = when {
                        index == 0 -> 4
                        word.length == 2 -> 2
                        else -> 1
                    }
                    val leftPadding = density * 5f + splitLeft
                    val x = paint.measureText(spaceStrings(spaceCount)) + leftPadding
                    val y = (index + 0.8f) * 32f * density + keysTop
                    canvas.drawText(word, x, y, paint)
                }
                // Switches back to centre alignment, which the other drawing branches expect.
                paint.textAlign = Paint.Align.CENTER
            }
            canvas.restore()
        } else {
            // No side area: the three words sit across the header at 20%, 50% and 80% of the
            // keyboard width, with the baseline at 60% of the header height. Width 1000 and left
            // 40 give x = 240, 540 and 840.
            candidates.forEachIndexed { index, word ->
                val x = (index * 0.3f + 0.2f) * keyboardWidth + keyboardLeft
                val y = 0.6f * keysTop
                canvas.drawText(word, x, y, paint)
            }
        }
        // Undoes the scale set at the start of onDraw.
        canvas.restore()
    }

    /**
     * Builds the entire preview model in keyboard pixels. It works out the screen size for the
     * chosen orientation, the key height, header, insets and width, and any side area, then builds
     * key views for the layout type and has KeyboardHelpers curve and place them. The result also
     * carries the palette colours onDraw needs.
     */
    private fun computeGeometry(): KeyboardGeometry {
        val displayMetrics = resources.displayMetrics
        val density = displayMetrics.density
        // The screen width for the chosen orientation, whatever the device's current rotation. A
        // 1080x2400 screen gives 1080 in portrait and 2400 in landscape.
        val referenceShortSide =
            if (isLandscape) max(displayMetrics.widthPixels, displayMetrics.heightPixels).toFloat()
            else min(displayMetrics.widthPixels, displayMetrics.heightPixels).toFloat()
        val baseWidth = referenceShortSide.coerceAtLeast(1f)
        // The other side of the screen, used later as the height limit when the curved layout
        // grows.
        val screenHeight = if (isLandscape) {
            min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        } else {
            max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }.toFloat()
        // QWERTY and ROMAJI use their own height and padding preferences and the inflated QWERTY
        // layout; all other types use the shared keyboard preferences.
        val hasSeparateHeights = layoutType == KeyboardLayout2.QWERTY ||
            layoutType == KeyboardLayout2.ROMAJI
        // Key height in dp, taken from sizeOverride or the preference for the layout and
        // orientation, clamped to 100..420dp, then converted to pixels. For example, 260dp at
        // density 2.75 gives 715px.
        val keysHeight = (sizeOverride?.keyboardHeight ?: if (hasSeparateHeights && isLandscape) PreferenceStore.qwertyHeightLandscape()
        else if (hasSeparateHeights) PreferenceStore.qwertyHeightPortrait()
        else if (isLandscape) PreferenceStore.keyboardHeightLandscape() else PreferenceStore.keyboardHeightPortrait())
            .coerceIn(100, 420) * density
        // Header height for the orientation, truncated to an integer dp, clamped to 0..200dp and
        // converted to pixels. onDraw paints the header band in this height.
        val headerHeight = (if (isLandscape) {
            StringFormatter.readNumber(
                PreferenceStore.LANDSCAPE_HEIGHT_PREF.second,
                PreferenceStore.getPreferences(),
                PreferenceStore.LANDSCAPE_HEIGHT_PREF.first
            )
        } else {
            StringFormatter.readNumber(
                PreferenceStore.PORTRAIT_HEIGHT_PREF.second,
                PreferenceStore.getPreferences(),
                PreferenceStore.PORTRAIT_HEIGHT_PREF.first
            )
        }).toInt().coerceIn(0, 200) * density
        // Start padding in dp: sizeOverride first, otherwise the preference for the layout family
        // and orientation.
        val requestedLeft = sizeOverride?.sidePaddingStart ?: if (hasSeparateHeights) {
            if (isLandscape) PreferenceStore.qwertyStartPaddingLandscape() else PreferenceStore.qwertyStartPaddingPortrait()
        } else {
            if (isLandscape) PreferenceStore.keyboardStartPaddingLandscape() else PreferenceStore.keyboardStartPaddingPortrait()
        }
        // End padding in dp, chosen the same way as the start padding.
        val requestedRight = sizeOverride?.sidePaddingEnd ?: if (hasSeparateHeights) {
            if (isLandscape) PreferenceStore.qwertyEndPaddingLandscape() else PreferenceStore.qwertyEndPaddingPortrait()
        } else {
            if (isLandscape) PreferenceStore.keyboardEndPaddingLandscape() else PreferenceStore.keyboardEndPaddingPortrait()
        }
        // Negative paddings count as zero before conversion to pixels.
        val leftInset = (if (requestedLeft < 0) 0 else requestedLeft) * density
        val rightInset = (if (requestedRight < 0) 0 else requestedRight) * density
        // The keyboard is as wide as the insets allow, capped at heightPercent of the base width
        // and never below 1px. Base 1080, insets 0 and 40, heightPercent 90: min(1040, 972) =
        // 972px.
        val keyboardWidth = min(
            (baseWidth - leftInset - rightInset).coerceAtLeast(1f),
            heightPercent * baseWidth / 100f
        )
        // Side candidate area next to the tenkey keys; only when wide enough.
        val splitWidth = if (
            layoutType in
                setOf(KeyboardLayout2.TENKEY, KeyboardLayout2.SUMIRE) &&
            splitSettings.position != CandidatePosition.TOP
        ) {
            // Under 256dp of keyboard width there is no side area. Otherwise the percent, clamped
            // to 15..50, is bounded between 64dp and the width minus 192dp. At density 2, width
            // 1000 and 30% give 300, within 128..616.
            val widthPx = keyboardWidth.roundToInt()
            val percent = splitSettings.candidateWidthPercent
            if (widthPx < (density * 256f).toInt()) {
                0
            } else {
                val minWidth = (64f * density).toInt().coerceAtLeast(1)
                // The maximum is never below the minimum, so the later coerceIn cannot get an
                // empty range.
                val maxWidth = (widthPx - (density * 192f).toInt()).coerceAtLeast(minWidth)
                (widthPx.toLong() * percent.coerceIn(15, 50) / 100L).toInt().coerceIn(minWidth, maxWidth)
            }.toFloat()
        } else {
            0f
        }
        // Keys get whatever the side area leaves, never less than 1px.
        val keysWidth = (keyboardWidth - splitWidth).coerceAtLeast(1f)
        // Right alignment puts the keyboard flush against the right inset; otherwise it starts
        // right after the left inset.
        val baseLeft = if (alignRight) baseWidth - rightInset - keyboardWidth else leftInset
        // Only a left-side area pushes the keys right. For other positions the area follows the
        // keys, so the keys stay at the keyboard's left edge.
        val keyOffsetX = if (
            splitWidth > 0 &&
            splitSettings.position == CandidatePosition.LEFT
        ) {
            baseLeft + splitWidth
        } else {
            baseLeft
        }
        // Inflation context for the key views. Its configuration copy forces the preview
        // orientation so orientation-qualified resources match the previewed mode, and its theme
        // copies the view's theme so theme attributes still resolve.
        val parent = ContextThemeWrapper(
            context.createConfigurationContext(
                Configuration(resources.configuration).apply {
                    orientation = if (isLandscape) {
                        Configuration.ORIENTATION_LANDSCAPE
                    } else {
                        Configuration.ORIENTATION_PORTRAIT
                    }
                }
            ),
            0
        ).apply { theme.setTo(context.theme) }
        // Picks the key builder by enum position: 3 the twelve-key grid, 4 the gojuon layout, 5
        // the custom grid, 6 the morse board, anything else the inflated QWERTY or tenkey XML
        // layout.
        val items: List<PreviewItem> = when (layoutType.ordinal) {
            3 -> buildTwelveKeys(parent, keysWidth, keysHeight)
            4 -> buildGojuonKeys(parent, keysWidth, keysHeight)
            5 -> buildCustomKeys(
                parent,
                keysWidth,
                keysHeight,
                customLayout
            )
            6 -> morseKeys(parent, keysWidth, keysHeight)
            else -> {
                // Other types inflate their XML into a ConstraintLayout so guidelines and margins
                // can be changed in code before the one offscreen layout pass.
                val root = ConstraintLayout(parent)
                val layoutRes = if (hasSeparateHeights) QwertyR.layout.qwerty_layout else TenkeyR.layout.keyboard_layout
                FactoryLayoutInflater(parent).inflate(layoutRes, root, true)
                if (hasSeparateHeights) {
                    // Keys that get the character role and the letter text size; all other
                    // children count as modifiers.
                    val fontKeys = listOf(
                        QwertyR.id.key_1, QwertyR.id.key_2, QwertyR.id.key_3, QwertyR.id.key_4, QwertyR.id.key_5,
                        QwertyR.id.key_6, QwertyR.id.key_7, QwertyR.id.key_8, QwertyR.id.key_9, QwertyR.id.key_0,
                        QwertyR.id.key_q, QwertyR.id.key_w, QwertyR.id.key_e, QwertyR.id.key_r, QwertyR.id.key_t,
                        QwertyR.id.key_y, QwertyR.id.key_u, QwertyR.id.key_i, QwertyR.id.key_o, QwertyR.id.key_p,
                        QwertyR.id.key_a, QwertyR.id.key_s, QwertyR.id.key_d, QwertyR.id.key_f, QwertyR.id.key_g,
                        QwertyR.id.key_h, QwertyR.id.key_j, QwertyR.id.key_k, QwertyR.id.key_l, QwertyR.id.key_at_mark,
                        QwertyR.id.key_z, QwertyR.id.key_x, QwertyR.id.key_c, QwertyR.id.key_v, QwertyR.id.key_b,
                        QwertyR.id.key_n, QwertyR.id.key_m, QwertyR.id.key_space, QwertyR.id.key_kuten,
                        QwertyR.id.key_touten
                    )
                    // Only an explicit true shows the number row; false or null hides it.
                    val showNumberRow = PreferenceStore.qwertyNumberRowEnabled() == true
                    listOf(
                        QwertyR.id.key_1, QwertyR.id.key_2, QwertyR.id.key_3, QwertyR.id.key_4, QwertyR.id.key_5,
                        QwertyR.id.key_6, QwertyR.id.key_7, QwertyR.id.key_8, QwertyR.id.key_9, QwertyR.id.key_0
                    ).forEach { id ->
                        root.findViewById<View>(id)!!.visibility = if (showNumberRow) View.VISIBLE else View.GONE
                    }
                    // The at-mark key is always hidden in the preview.
                    root.findViewById<View>(QwertyR.id.key_at_mark)!!.visibility = View.GONE
                    listOf(QwertyR.id.cursor_left, QwertyR.id.cursor_right).forEach { id ->
                        root.findViewById<View>(id)!!.visibility =
                            if (PreferenceStore.qwertyCursorKeysEnabled() == true) View.VISIBLE else View.GONE
                    }
                    // The switch key is shown unless the preference is explicitly false, so null
                    // still shows it.
                    root.findViewById<View>(QwertyR.id.key_switch_default)!!.visibility =
                        if (PreferenceStore.qwertySwitchDefaultEnabled() != false) View.VISIBLE else View.GONE
                    root.findViewById<View>(QwertyR.id.key_emoji)!!.visibility =
                        if (PreferenceStore.qwertyEmojiKeyEnabled() == true) View.VISIBLE else View.GONE
                    listOf(QwertyR.id.key_kuten, QwertyR.id.key_touten).forEach { id ->
                        root.findViewById<View>(id)!!.visibility =
                            if (PreferenceStore.qwertyKutenKeysEnabled() == true) View.VISIBLE else View.GONE
                    }
                    root.findViewById<View>(QwertyR.id.switch_romaji_english)!!.visibility =
                        if (layoutType == KeyboardLayout2.ROMAJI) View.VISIBLE else View.GONE
                    root.findViewById<View>(QwertyR.id.switch_number_layout)!!.visibility =
                        if (PreferenceStore.qwertyNumberSwitchEnabled()) View.VISIBLE else View.GONE
                    // Row guidelines: with the number row there are five rows at 20% steps,
                    // without it four rows at 25%, and the number-row guideline moves to 0. When
                    // the number row is hidden, the q-row keys are connected straight to the
                    // parent top.
                    ConstraintSet().apply {
                        clone(root)
                        setGuidelinePercent(QwertyR.id.guideline_number_row, if (showNumberRow) 0.2f else 0f)
                        setGuidelinePercent(QwertyR.id.guideline_q_row, if (showNumberRow) 0.4f else 0.25f)
                        setGuidelinePercent(QwertyR.id.guideline_a_row, if (showNumberRow) 0.6f else 0.5f)
                        setGuidelinePercent(QwertyR.id.guideline_z_row, if (showNumberRow) 0.8f else 0.75f)
                        if (!showNumberRow) {
                            listOf(
                                QwertyR.id.key_q, QwertyR.id.key_w, QwertyR.id.key_e, QwertyR.id.key_r, QwertyR.id.key_t,
                                QwertyR.id.key_y, QwertyR.id.key_u, QwertyR.id.key_i, QwertyR.id.key_o, QwertyR.id.key_p
                            ).forEach { connect(it, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP) }
                        }
                        applyTo(root)
                    }
                    root.setConstraintSet(null)
                    root.requestLayout()
                    // Margin preferences are in dp; this density factor turns them into pixels.
                    val marginPx = resources.displayMetrics.density
                    // Sets each key's margins to the same value on both sides. The a and l keys
                    // get the middle-row edge margin on their outer side, and shift and delete get
                    // the bottom-row edge margin on theirs.
                    repeat(root.childCount) { index ->
                        val child = root.getChildAt(index)
                        if (child is Guideline) return@repeat
                        val params = child.layoutParams as? ConstraintLayout.LayoutParams ?: return@repeat
                        params.topMargin = (PreferenceStore.qwertyVerticalKeyMargin() * marginPx).toInt()
                        params.bottomMargin = params.topMargin
                        params.marginStart = (PreferenceStore.qwertyHorizontalKeyMargin() * marginPx).toInt()
                        params.marginEnd = params.marginStart
                        if (child.id == QwertyR.id.key_a) params.marginStart = (PreferenceStore.qwertyMiddleRowEdgeMargin() * marginPx).toInt()
                        if (child.id == QwertyR.id.key_l) params.marginEnd = (PreferenceStore.qwertyMiddleRowEdgeMargin() * marginPx).toInt()
                        if (child.id == QwertyR.id.key_shift) params.marginStart = (PreferenceStore.qwertyBottomRowEdgeMargin() * marginPx).toInt()
                        if (child.id == QwertyR.id.key_delete) params.marginEnd = (PreferenceStore.qwertyBottomRowEdgeMargin() * marginPx).toInt()
                        child.layoutParams = params
                        // Space has its own skin role so skins can draw the space bar differently.
                        styleKey(
                            child,
                            when {
                                child.id == QwertyR.id.key_space -> SkinKeyRole.SPACE
                                child.id in fontKeys -> SkinKeyRole.CHARACTER
                                else -> SkinKeyRole.MODIFIER
                            }, qwerty = true, function = false
                        )
                        if (child is TextView) {
                            // Letter keys use the letter size; space and all other keys use the
                            // function size.
                            child.textSize = (if (child.id in fontKeys && child.id != QwertyR.id.key_space) {
                                PreferenceStore.qwertyLetterTextSize()
                            } else {
                                PreferenceStore.qwertyFunctionTextSize()
                            }).toFloat()
                        }
                        // Corner labels. With the number row shown, digit keys get the first
                        // character of their top and bottom label map entries. Otherwise, with
                        // symbol hints on, letter keys get a hint character.
                        if (child is CornerBadgeButton) {
                            val label = child.text?.toString().orEmpty()
                            if (showNumberRow && label.length == 1 && label[0].isDigit()) {
                                if (PreferenceStore.qwertyNumberTopLabelsEnabled() == true) {
                                    child.topLabel = PreferenceStore.stringMapPreference(PreferenceStore.numberTopLabelsPref.first)[label]?.firstOrNull()
                                }
                                if (PreferenceStore.qwertyNumberBottomLabelsEnabled() == true) {
                                    child.bottomLabel = PreferenceStore.stringMapPreference(PreferenceStore.numberBottomLabelsPref.first)[label]?.firstOrNull()
                                }
                            } else if (PreferenceStore.qwertySymbolHintsEnabled() == true) {
                                // The length check below matters because indexOf("") returns 0,
                                // which would otherwise treat an empty label as q.
                                val row = "qwertyuiop".indexOf(label)
                                // A q-row letter takes the character at its index in one of two
                                // strings. For e (index 2) that is '3' without the number row and
                                // '|' with it. Other letters use the fixed map, and unmapped
                                // labels get null.
                                child.topLabel = if (label.length == 1 && row >= 0) {
                                    (if (showNumberRow) "%\\|=[]<>{}" else "1234567890")[row]
                                } else {
                                    mapOf(
                                        "a" to '@', "s" to '#', "d" to '$', "f" to '_', "g" to '&',
                                        "h" to '-', "j" to '+', "k" to '(', "l" to ')', "z" to '*',
                                        "x" to '"',
                                        "c" to '\'', "v" to ':', "b" to ';', "n" to '!', "m" to '?'
                                    )[label]
                                }
                            }
                        }
                    }
                } else {
                    // Tenkey ids that are styled as character keys; all other children are
                    // modifiers.
                    val keys = intArrayOf(
                        TenkeyR.id.key_1, TenkeyR.id.key_2, TenkeyR.id.key_3, TenkeyR.id.key_4,
                        TenkeyR.id.key_5, TenkeyR.id.key_6, TenkeyR.id.key_7, TenkeyR.id.key_8, TenkeyR.id.key_9,
                        TenkeyR.id.key_11, TenkeyR.id.key_12, TenkeyR.id.key_small_letter
                    )
                    repeat(root.childCount) { index ->
                        val child = root.getChildAt(index)
                        val params = child.layoutParams as? ConstraintLayout.LayoutParams ?: return@repeat
                        // The margin preferences, clamped to 0..200, scale the XML margins by (200
                        // - p) / 100: 0 doubles them, 100 keeps them, 200 removes them. For
                        // example, p = 50 turns a 10px margin into 15px.
                        val horizontalScale =
                            (200f - PreferenceStore.keyHorizontalMargin().coerceIn(0, 200)) / 100f
                        val verticalScale =
                            (200f - PreferenceStore.keyVerticalMargin().coerceIn(0, 200)) / 100f
                        params.marginStart = (params.marginStart * horizontalScale).roundToInt()
                        params.marginEnd = (params.marginEnd * horizontalScale).roundToInt()
                        params.topMargin = (params.topMargin * verticalScale).roundToInt()
                        params.bottomMargin = (params.bottomMargin * verticalScale).roundToInt()
                        child.layoutParams = params
                        // Enter and the mode switch count as function keys, which get the 32dp
                        // radius in the custom theme or the round drawable in the default theme.
                        styleKey(
                            child,
                            if (child.id in keys) SkinKeyRole.CHARACTER else SkinKeyRole.MODIFIER,
                            qwerty = false,
                            function = child.id == TenkeyR.id.key_enter || child.id == TenkeyR.id.key_switch_key_mode
                        )
                        if (child is TextView) {
                            // Labels are 11 or 17 units above the letter size preference,
                            // depending on whether the five-kana cross labels are on.
                            val aiueo = PreferenceStore.tenkeyFlickLabelsEnabled() == true
                            child.textSize = PreferenceStore.getKeyLetterSize().toFloat() +
                                (if (aiueo) 11 else 17).toFloat()
                            child.gravity = Gravity.CENTER
                            if (child.id == TenkeyR.id.key_12) {
                                child.maxLines = 3
                                // Punctuation key text with its characters at indices 0 to 8. The
                                // spans shrink the symbols at 0, 2, 4 and 6 to 60% and index 8 to
                                // 80%, and apply a 0.5 span to the first line break at index 1.
                                child.text = SpannableString("？\n。 , !\n…").apply {
                                    listOf(0 to 1, 2 to 3, 4 to 5, 6 to 7).forEach { span ->
                                        setSpan(RelativeSizeSpan(0.6f), span.first, span.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    setSpan(RelativeSizeSpan(0.8f), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    setSpan(RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            } else if (aiueo && child.id in keys) {
                                // Five characters per kana key, taken from fixed strings. Keys not
                                // listed, such as the small-letter key, get an empty string and
                                // keep their text.
                                val chars = when (child.id) {
                                    TenkeyR.id.key_1 -> "あいうえお"
                                    TenkeyR.id.key_2 -> "かきくけこ"
                                    TenkeyR.id.key_3 -> "さしすせそ"
                                    TenkeyR.id.key_4 -> "たちつてと"
                                    TenkeyR.id.key_5 -> "なにぬねの"
                                    TenkeyR.id.key_6 -> "はひふへほ"
                                    TenkeyR.id.key_7 -> "まみむめも"
                                    TenkeyR.id.key_8 -> "や(ゆ)よ"
                                    TenkeyR.id.key_9 -> "らりるれろ"
                                    TenkeyR.id.key_11 -> "わをん\u30fc\u301c"
                                    else -> ""
                                }
                                // Five kana are laid out as a cross: center, left, up, right, down.
                                if (chars.length == 5) {
                                    child.maxLines = 3
                                    child.setLineSpacing(0f, 0.9f)
                                    child.text = SpannableString(
                                        "  ${chars[2]}  \n${chars[1]} ${chars[0]} ${chars[3]}\n  ${chars[4]}  "
                                    ).apply {
                                        listOf(2, 6, 10, 14).forEach {
                                            setSpan(RelativeSizeSpan(0.6f), it, it + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    (root.findViewById<View>(TenkeyR.id.sideKey_symbol_mode_container) as? ImageView)
                        ?.setImageResource(CoreR.drawable.symbol)
                    (root.findViewById<View>(TenkeyR.id.key_small_letter) as? ImageView)
                        ?.setImageResource(
                            if (PreferenceStore.tenkeyLanguageKeyEnabled()) CoreR.drawable.language_24dp
                            else CoreR.drawable.kana_small
                        )
                    (root.findViewById<View>(TenkeyR.id.key_enter) as? ImageView)
                        ?.setImageResource(CoreR.drawable.baseline_keyboard_return_24)
                    // With no skin and the default theme, the mode-switch icon loses the tint
                    // styleKey gave it and shows its own colours.
                    if (
                        KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId()) == null &&
                            PreferenceStore.getThemeMode() != "custom"
                    ) {
                        (root.findViewById<View>(TenkeyR.id.key_switch_key_mode) as? ImageView)
                            ?.imageTintList = null
                    }
                    // Unless the default icon is chosen, the mode-switch key shows a different
                    // drawable.
                    if (!PreferenceStore.tenkeyDefaultModeIcon()) {
                        (root.findViewById<View>(TenkeyR.id.key_switch_key_mode) as? ImageView)
                            ?.setImageResource(CoreR.drawable.language_japanese_kana_left_bold_24px)
                    }
                }
                // One exact measure at key-area size followed by layout at the origin. This gives
                // every child its final left, top, right and bottom, which the item collection
                // below reads.
                root.measure(
                    MeasureSpec.makeMeasureSpec(keysWidth.roundToInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(keysHeight.roundToInt(), MeasureSpec.EXACTLY)
                )
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                // Fixed group membership for QWERTY keys: these ids go to the LEFT group and the
                // next set to RIGHT, whatever their measured position. Keys in neither set are
                // grouped by which half their centre falls in.
                val qwertyRoleIds = if (hasSeparateHeights) {
                    setOf(
                        QwertyR.id.key_q, QwertyR.id.key_w, QwertyR.id.key_e, QwertyR.id.key_r, QwertyR.id.key_t,
                        QwertyR.id.key_a, QwertyR.id.key_s, QwertyR.id.key_d, QwertyR.id.key_f, QwertyR.id.key_g,
                        QwertyR.id.key_z, QwertyR.id.key_x, QwertyR.id.key_c, QwertyR.id.key_v,
                        QwertyR.id.key_1, QwertyR.id.key_2, QwertyR.id.key_3, QwertyR.id.key_4, QwertyR.id.key_5
                    )
                } else emptySet()
                val trailingRoleIds = if (hasSeparateHeights) {
                    setOf(
                        QwertyR.id.key_y, QwertyR.id.key_u, QwertyR.id.key_i, QwertyR.id.key_o, QwertyR.id.key_p,
                        QwertyR.id.key_h, QwertyR.id.key_j, QwertyR.id.key_k, QwertyR.id.key_l, QwertyR.id.key_b,
                        QwertyR.id.key_n, QwertyR.id.key_m, QwertyR.id.key_6, QwertyR.id.key_7, QwertyR.id.key_8,
                        QwertyR.id.key_9, QwertyR.id.key_0
                    )
                } else emptySet()
                val previewItems = mutableListOf<PreviewItem>()
                repeat(root.childCount) { index ->
                    val child = root.getChildAt(index)
                    // Hidden, zero-sized and guideline children are left out, so they get no place
                    // in the curved layout.
                    if (child.visibility != View.VISIBLE || child.width <= 0 || child.height <= 0 ||
                        child is Guideline
                    ) return@repeat
                    val bounds = RectF(
                        child.left.toFloat(), child.top.toFloat(),
                        child.right.toFloat(), child.bottom.toFloat()
                    )
                    // A wide split QWERTY space bar is drawn as two halves, one per side.
                    if (hasSeparateHeights && child.id == QwertyR.id.key_space &&
                        splitSettings.layoutSettings.splitPercent > 0 &&
                        keysWidth > resources.displayMetrics.density * 240f
                    ) {
                        // The same space view is added twice with half-width bounds, once per
                        // group, so each side of a split keyboard gets its own half of the bar.
                        // This happens only when splitPercent is positive and the key area is
                        // wider than 240dp.
                        previewItems += PreviewItem(
                            child,
                            RectF(bounds.left, bounds.top, bounds.centerX(), bounds.bottom),
                            KeyboardGeometryGroup.LEFT
                        )
                        previewItems += PreviewItem(
                            child,
                            RectF(bounds.centerX(), bounds.top, bounds.right, bounds.bottom),
                            KeyboardGeometryGroup.RIGHT
                        )
                    } else {
                        // Non-QWERTY keys, and an unsplit space bar, are SINGLE. The order
                        // matters: the fixed id sets win over the midpoint test.
                        val edge = when {
                            !hasSeparateHeights || child.id == QwertyR.id.key_space -> KeyboardGeometryGroup.SINGLE
                            child.id in qwertyRoleIds -> KeyboardGeometryGroup.LEFT
                            child.id in trailingRoleIds -> KeyboardGeometryGroup.RIGHT
                            bounds.centerX() < keysWidth / 2f -> KeyboardGeometryGroup.LEFT
                            else -> KeyboardGeometryGroup.RIGHT
                        }
                        previewItems += PreviewItem(child, bounds, edge)
                    }
                }
                previewItems
            }
        }
        // The gap between the QWERTY halves is splitPercent of the key width, but never more than
        // the width beyond 240dp. At density 2: width 1000 and 20% give min(200, 520) = 200, while
        // width 500 gives min(100, 20) = 20.
        val qwertySplitWidth = if (hasSeparateHeights) {
            min(
                splitSettings.layoutSettings.splitPercent * keysWidth / 100f,
                max(0f, keysWidth - density * 240f)
            )
        } else 0f
        // Hands the items with the key-area size, split gap, curve settings and hand to
        // KeyboardHelpers. Growth is capped at the screen height minus the header, but never below
        // keysHeight. Its effectiveHeight replaces keysHeight in the returned geometry.
        val curved = KeyboardHelpers.layoutCandidatesInCurve(
            items,
            keysWidth,
            keysHeight,
            qwertySplitWidth,
            splitSettings.layoutSettings.curveDegrees,
            splitSettings.layoutSettings.curveDirection,
            splitSettings.layoutSettings.hand == KeyboardCurveHand.RIGHT,
            hasSeparateHeights,
            splitSettings.layoutSettings.autoHeight,
            (screenHeight - headerHeight).coerceAtLeast(keysHeight)
        )
        // Uses the themed inflation context so the default-theme colours resolve the same way they
        // do for the keys.
        val palette = resolvePalette(parent)
        // Becomes the split width that onDraw reads. It is the side candidate width for
        // tenkey-type layouts, or the QWERTY gap when candidates are centred and the gap is at
        // least 96dp; otherwise 0, which puts candidates in the header.
        val candidateTop = when {
            splitWidth > 0f -> splitWidth
            hasSeparateHeights &&
                splitSettings.position == CandidatePosition.CENTER &&
                qwertySplitWidth >= 96f * density -> qwertySplitWidth
            else -> 0f
        }
        // A non-negative bottom inset from sizeOverride is added to the total height as it stands,
        // without density scaling. No other code uses it.
        val extraHeight = (sizeOverride?.bottomInset?.coerceAtLeast(0) ?: 0).toFloat()
        // Arguments are positional and follow the data class order: base size, key offset, width,
        // top and height, panel left and width, split width, colours, placed items.
        return KeyboardGeometry(
            baseWidth,
            headerHeight + curved.effectiveHeight + extraHeight,
            keyOffsetX,
            keysWidth,
            headerHeight,
            curved.effectiveHeight,
            baseLeft,
            keyboardWidth,
            candidateTop,
            palette.backgroundColor,
            palette.candidateTextColor,
            curved.placedItems
        )
    }

    /**
     * Inflates the gojuon XML and adjusts each child's spacing, text, style and background. After
     * one exact layout pass it rescales icons and returns every visible child as a SINGLE item.
     */
    private fun buildGojuonKeys(
        parent: ContextThemeWrapper,
        keysWidth: Float,
        keysHeight: Float
    ): ArrayList<PreviewItem> {
        val root = ConstraintLayout(parent)
        FactoryLayoutInflater(parent).inflate(GojuonR.layout.gojuon_layout, root, true)
        repeat(root.childCount) { index ->
            val child = root.getChildAt(index)
            if (child is Guideline) return@repeat
            // Image keys, the cursor container and key_10 count as side keys and use the side
            // spacing preferences.
            val gojuonRole =
                child is ImageView || child.id == GojuonR.id.cursor_keys_container || child.id == GojuonR.id.key_10
            val params = child.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                val horizontal = if (gojuonRole) {
                    PreferenceStore.gojuonSideHorizontalSpacing()
                } else {
                    PreferenceStore.gojuonHorizontalSpacing()
                }
                val vertical = if (gojuonRole) {
                    PreferenceStore.gojuonSideVerticalSpacing()
                } else {
                    PreferenceStore.gojuonVerticalSpacing()
                }
                // Only fixed positive widths are scaled. Zero and the negative layout constants
                // mean constraint- or content-driven sizes and are left alone.
                if (gojuonRole && params.width > 0) {
                    params.width = (params.width * horizontal / 100f).roundToInt()
                }
                // Each margin is rescaled by the spacing percent through spacingPx; horizontal
                // margins use the horizontal percent and vertical margins the vertical one.
                params.marginStart = spacingPx(params.marginStart, horizontal)
                params.marginEnd = spacingPx(params.marginEnd, horizontal)
                params.topMargin = spacingPx(params.topMargin, vertical)
                params.bottomMargin = spacingPx(params.bottomMargin, vertical)
                child.layoutParams = params
            }
            if (child is AppCompatButton) {
                // Text size comes from the special-key size for side keys, or from the hiragana
                // custom size with 18 as the fallback when that is null.
                child.setGojuonKeyTextJapanese(
                    child.id,
                    if (gojuonRole) {
                        PreferenceStore.getGojuonSpecialKeyTextSize().toFloat()
                    } else {
                        PreferenceStore.getCustomTextSize(
                            "gojuon",
                            KeyboardInputMode.HIRAGANA,
                            false
                        )?.toFloat() ?: 18f
                    }
                )
            }
            // In a container such as the cursor keys, the inner views are styled as modifiers and
            // the container itself gets no key background.
            if (child is ViewGroup) {
                repeat(child.childCount) { childIndex ->
                    styleKey(child.getChildAt(childIndex), SkinKeyRole.MODIFIER, false, false)
                }
            } else {
                styleKey(
                    child,
                    if (child is ImageView) SkinKeyRole.MODIFIER else SkinKeyRole.CHARACTER,
                    false,
                    false
                )
            }
            // With no skin and the default theme, buttons get gojuon drawables instead of the
            // generic one from styleKey. key_5 and key_55 get corner shapes. mutate keeps the
            // alpha change from reaching other users of the same drawable, and alpha is set again
            // because the background was replaced.
            if (
                child is AppCompatButton &&
                KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId()) == null &&
                PreferenceStore.getThemeMode() != "custom"
            ) {
                child.background = ContextHelper.getDrawable(
                    parent,
                    when (child.id) {
                        GojuonR.id.key_5 -> CoreR.drawable.selector_corner_bottom_left_material
                        GojuonR.id.key_55 -> CoreR.drawable.selector_corner_bottom_right_material
                        else -> CoreR.drawable.gojuon_keyboard_center_bg_material
                    }
                )?.mutate()
                if (PreferenceStore.keyAlphaEnabled()) {
                    child.background?.alpha = PreferenceStore.keyAlpha().coerceIn(0, 255)
                }
            }
            // In the default theme the mode-switch icon keeps its own colours instead of the label
            // tint.
            if (child.id == GojuonR.id.key_switch_key_mode && child is ImageView) {
                if (
                    KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId()) == null &&
                        PreferenceStore.getThemeMode() != "custom"
                ) {
                    child.imageTintList = null
                }
            }
        }
        // Children must be laid out before scaleImagesRecursively, which reads each image view's
        // final width and height.
        root.measure(
            MeasureSpec.makeMeasureSpec(keysWidth.roundToInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(keysHeight.roundToInt(), MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        scaleImagesRecursively(root)
        val items = ArrayList<PreviewItem>()
        // Only visible, non-empty, non-guideline children become items, each with its laid-out
        // bounds.
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)
            val item = if (child.visibility == View.VISIBLE && child.width > 0 && child.height > 0 &&
                child !is Guideline
            ) {
                PreviewItem(
                    child,
                    RectF(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat()),
                    KeyboardGeometryGroup.SINGLE
                )
            } else {
                null
            }
            if (item != null) items.add(item)
        }
        return items
    }

    /**
     * Builds a 5x4 grid of cells, each keysWidth/5 by keysHeight/4. Column 0 holds mode keys that
     * depend on the layout style, columns 1 to 3 hold the character keys from rows, and column 4
     * holds backspace, space and enter.
     */
    private fun buildTwelveKeys(
        parent: ContextThemeWrapper,
        keysWidth: Float,
        keysHeight: Float
    ): ArrayList<PreviewItem> {
        val list = arrayListOf<PreviewItem>()
        // "toggle" and "switch-mode-effective" pick different column-0 and column-4 keys; any
        // other value uses the default set.
        val hasFeature = PreferenceStore.tenkeyLayoutStyle()
        val isToggle = hasFeature == "toggle"
        val isSwitchMode = hasFeature == "switch-mode-effective"
        // Labels are read as rows[row * 3 + column - 1]: row 0 column 1 is the first entry, and
        // row 3 column 3 is the last.
        val rows = listOf("あ", "か", "さ", "た", "な", "は", "ま", "や", "ら", "^_^", "わ", "、。?!")
        val density = resources.displayMetrics.density
        // Cell width and height, despite the names. addKeyButton multiplies them by the grid
        // column and row.
        val leftPadding = keysWidth / 5f
        val topPadding = keysHeight / 4f
        // Same margin scale as the tenkey layout: the preference clamped to 0..200 maps to (200 -
        // p) / 100.
        val horizontalScale =
            (200f - PreferenceStore.keyHorizontalMargin().coerceIn(0, 200)) / 100f
        val verticalScale =
            (200f - PreferenceStore.keyVerticalMargin().coerceIn(0, 200)) / 100f
        repeat(4) { row ->
            if (isSwitchMode) {
                when (row) {
                    0 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, drawableLabel = CoreR.drawable.language_24dp
                    )
                    1 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, drawableLabel = CoreR.drawable.outline_arrow_left_alt_24
                    )
                    2 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, label = "123"
                    )
                    else -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, label = "ABC"
                    )
                }
            } else if (isToggle) {
                when (row) {
                    0 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, drawableLabel = CoreR.drawable.content_paste_24px
                    )
                    1 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, drawableLabel = CoreR.drawable.baseline_arrow_left_24
                    )
                    2 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, label = "ABC"
                    )
                    else -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, drawableLabel = CoreR.drawable.language_24dp
                    )
                }
            } else {
                when (row) {
                    0 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, label = "123"
                    )
                    1 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, label = "ABC"
                    )
                    2 -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, label = "あいう"
                    )
                    else -> addKeyButton(
                        parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                        list, row, 0, drawableLabel = CoreR.drawable.language_24dp
                    )
                }
            }
            (1..3).forEach { column ->
                addKeyButton(
                    parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                    list, row, column, rows[row * 3 + column - 1], false
                )
            }
        }
        // Backspace always sits in the top-right cell.
        addKeyButton(
            parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
            list, 0, 4, drawableLabel = CoreR.drawable.backspace_24px
        )
        // In switch mode, column 4 has an arrow, space and enter in rows 1 to 3. Otherwise space
        // sits in row 1 and enter fills rows 2 and 3 through spanY = 2.
        if (isSwitchMode) {
            addKeyButton(
                parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                list, 1, 4, drawableLabel = CoreR.drawable.outline_arrow_right_alt_24
            )
            addKeyButton(
                parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                list, 2, 4, drawableLabel = CoreR.drawable.baseline_space_bar_24
            )
            addKeyButton(
                parent,
                horizontalScale,
                density,
                verticalScale,
                leftPadding,
                topPadding,
                list,
                3,
                4,
                label = "改行"
            )
        } else {
            addKeyButton(
                parent, horizontalScale, density, verticalScale, leftPadding, topPadding,
                list, 1, 4, label = "空白"
            )
            addKeyButton(
                parent,
                horizontalScale,
                density,
                verticalScale,
                leftPadding,
                topPadding,
                list,
                2,
                4,
                label = "改行",
                spanY = 2
            )
        }
        return list
    }

    /**
     * Creates one twelve-key button, styles it, wraps its background in an inset and sizes it to
     * its grid cell minus margins. The item bounds are in key-area pixels, and the view is laid
     * out at the same size, so drawing matches the bounds.
     */
    private fun addKeyButton(
        context: ContextThemeWrapper,
        horizontalScale: Float,
        density: Float,
        verticalScale: Float,
        keyWidth: Float,
        keyHeight: Float,
        keys: ArrayList<PreviewItem>,
        y: Int,
        x: Int,
        label: String? = null,
        isSpecial: Boolean = true,
        @DrawableRes drawableLabel: Int? = null,
        spanY: Int = 1
    ) {
        // A drawable label gives an image button; otherwise a QuadLabelButton carries the text. A
        // missing label becomes empty text.
        val button: View = if (drawableLabel != null) {
            AppCompatImageButton(context).apply {
                setImageResource(drawableLabel)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        } else {
            QuadLabelButton(context).apply {
                isAllCaps = false
                text = label.orEmpty()
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    (if (isSpecial) PreferenceStore.specialKeyTextSize() else PreferenceStore.keyTextSize()).toFloat()
                )
                // Sub labels appear only on character keys with the preference on; labels not in
                // the table get null.
                if (!isSpecial && PreferenceStore.showTenkeySubLabels()) {
                    labelText = when (label) {
                        "あ" -> "いうえお"
                        "か" -> "きくけこ"
                        "さ" -> "しすせそ"
                        "た" -> "ちつてと"
                        "な" -> "にぬねの"
                        "は" -> "ひふへほ"
                        "ま" -> "みむめも"
                        "や" -> "(ゆ)よ"
                        "ら" -> "りるれろ"
                        "わ" -> "をん\u30fc\u301c"
                        else -> null
                    }
                }
            }
        }
        // Styling sets the background that the inset below wraps, so the order of these two steps
        // matters.
        styleKey(button, if (isSpecial) SkinKeyRole.MODIFIER else SkinKeyRole.CHARACTER, false, false)
        // The circle shape applies only to character keys and widens both margins.
        val circle = !isSpecial && PreferenceStore.tenkeyKeyShape() == "circle"
        // The margin is rounded in dp first and then scaled by density. A special key with scale
        // 1.5 gives round(4.5) = 5, which is 10px at density 2.
        val sideMargin = ((if (circle) 6f else if (isSpecial) 3f else 4f) * horizontalScale).roundToInt() * density
        val verticalMargin = ((if (circle) 9f else 6f) * verticalScale).roundToInt() * density
        // The inset values are in raw pixels, scaled only by the margin factors. Special keys get
        // a larger top inset (12) than bottom inset (6).
        button.background?.let {
            button.background = InsetDrawable(
                it,
                (horizontalScale * 6f).roundToInt(),
                ((if (isSpecial) 12f else 9f) * verticalScale).roundToInt(),
                (horizontalScale * 6f).roundToInt(),
                ((if (isSpecial) 6f else 9f) * verticalScale).roundToInt()
            )
        }
        // Cell rectangle less the margins. Column 1, row 0, a 200x150 cell and 8/12px margins give
        // (208, 12, 392, 138). spanY stretches the bottom edge over several rows.
        val bounds = RectF(
            x * keyWidth + sideMargin,
            y * keyHeight + verticalMargin,
            (x + 1) * keyWidth - sideMargin,
            (y + spanY) * keyHeight - verticalMargin
        )
        // Sizes are at least 1px so very large margins cannot give an empty measure spec.
        button.measure(
            MeasureSpec.makeMeasureSpec(bounds.width().roundToInt().coerceAtLeast(1), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(bounds.height().roundToInt().coerceAtLeast(1), MeasureSpec.EXACTLY)
        )
        // Laid out at the origin; onDraw moves the canvas to the item's position instead of using
        // the view's own left and top.
        button.layout(0, 0, button.measuredWidth, button.measuredHeight)
        keys += PreviewItem(button, bounds, KeyboardGeometryGroup.SINGLE)
    }

    /**
     * Walks the view tree and rescales every image by the gojuon icon percent, copying the
     * centring of CENTER, CENTER_INSIDE or fit scaling before applying the percent through a
     * matrix. It must run after layout because it uses the laid-out size.
     */
    private fun scaleImagesRecursively(view: View) {
        if (view is ViewGroup) {
            repeat(view.childCount) { scaleImagesRecursively(view.getChildAt(it)) }
            return
        }
        if (view !is ImageView) return
        // At exactly 100% images keep their own scale type and nothing changes.
        if (PreferenceStore.gojuonIconScalePercent() == 100) return
        val drawable = view.drawable ?: return
        val intrinsicWidth = drawable.intrinsicWidth.toFloat()
        val intrinsicHeight = drawable.intrinsicHeight.toFloat()
        val availableWidth = view.width - view.paddingLeft - view.paddingRight
        val availableHeight = view.height - view.paddingTop - view.paddingBottom
        // Zero-sized drawables or views would divide by zero or give no room, so those images are
        // left as they are.
        if (intrinsicWidth <= 0f || intrinsicHeight <= 0f || availableWidth <= 0 || availableHeight <= 0) return
        val fitScale = min(
            availableWidth / intrinsicWidth,
            availableHeight / intrinsicHeight
        )
        // CENTER never scales, CENTER_INSIDE only shrinks, and other types fit. A 24px icon in a
        // 96x72 area gives fit = min(4, 3) = 3, so CENTER_INSIDE uses 1.
        val baseScale = when (view.scaleType) {
            ImageView.ScaleType.CENTER -> 1f
            ImageView.ScaleType.CENTER_INSIDE -> min(1f, fitScale)
            else -> fitScale
        }
        // Continuing the example: 150% gives 1.5, so the 36px icon is shifted by (30, 18) to stay
        // centred.
        val finalScale = baseScale * PreferenceStore.gojuonIconScalePercent() / 100f
        view.scaleType = ImageView.ScaleType.MATRIX
        view.imageMatrix = Matrix().apply {
            setScale(finalScale, finalScale)
            postTranslate(
                (availableWidth - intrinsicWidth * finalScale) / 2f,
                (availableHeight - intrinsicHeight * finalScale) / 2f
            )
        }
    }

    // Below 100% the margin grows (with a minimum base of 2dp); above 100% it shrinks.
    private fun spacingPx(logicalMargin: Int, percent: Int): Int {
        // At or above 100 the margin shrinks linearly: 120% of 8px gives 4, 140% gives 0, and
        // anything higher goes negative and is clamped to 0. Below 100 the base is at least 2dp,
        // so an 8px margin at 80% and density 2 becomes 8 x 20 / 40 x 1.5 + 8 = 14.
        val scaled = if (percent >= 100) {
            (140 - percent) * logicalMargin / 40f
        } else {
            max(logicalMargin.toFloat(), 2f * resources.displayMetrics.density) * (100 - percent) / 40f * 1.5f +
                logicalMargin
        }
        // Never returns a negative margin.
        return scaled.roundToInt().coerceAtLeast(0)
    }

    /**
     * Gives a key view its background, label colour, typeface and tint. The background comes from
     * the skin if one is registered, else from the custom theme colours, else from a light or dark
     * default drawable. It also turns off clicks and focus.
     */
    private fun styleKey(
        view: View,
        role: SkinKeyRole,
        qwerty: Boolean,
        function: Boolean
    ) {
        val skin = KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId())
        // The palette is resolved on each call, so colours follow the current preferences and the
        // view's own theme.
        val colors = resolvePalette(view.context)
        val modifier = role == SkinKeyRole.MODIFIER
        // A space key takes the skin's space text colour only when a skin exists; otherwise
        // modifiers use the special text colour and everything else the normal text colour.
        val labelColor = when {
            role == SkinKeyRole.SPACE && skin != null -> skin.palette.spaceText
            modifier -> colors.specialTextColor
            else -> colors.textColor
        }
        view.background = when {
            skin != null -> skin.keyDrawable(view.resources, qwerty, role)
            PreferenceStore.getThemeMode() == "custom" -> {
                val keyColor = if (modifier) PreferenceStore.customSpecialKeyColor() else PreferenceStore.customKeyColor()
                // Function keys get a 32dp radius for a pill shape; other keys get 8dp.
                val cornerRadius = (if (function) 32f else 8f) * resources.displayMetrics.density
                if (PreferenceStore.customKeyBorderEnabled()) {
                    GradientDrawable().apply {
                        setColor(keyColor)
                        setCornerRadius(cornerRadius)
                        val borderWidth = PreferenceStore.customKeyBorderWidth()
                        // The border is at least 1dp wide, even when the preference is 0 or
                        // negative.
                        setStroke(
                            ((if (borderWidth >= 1) borderWidth else 1) * resources.displayMetrics.density).roundToInt(),
                            PreferenceStore.customKeyBorderColor()
                        )
                    }
                } else {
                    // Darker layer offset down-right, lighter layer up-left, key color on top.
                    val shadowInset = (4f * resources.displayMetrics.density).toInt()
                    // At density 2 the shadow and highlight are offset by 8px and the face sits
                    // 4px in from every edge, so a 4px band of each shows on opposite sides.
                    val faceInset = (2f * resources.displayMetrics.density).toInt()
                    val shadow = GradientDrawable().apply {
                        // scaleColor darkens the shadow to 80% and lightens the highlight to 120%,
                        // clamping each channel.
                        setColor(scaleColor(keyColor, 0.8f))
                        setCornerRadius(cornerRadius)
                    }
                    val highlight = GradientDrawable().apply {
                        setColor(scaleColor(keyColor, 1.2f))
                        setCornerRadius(cornerRadius)
                    }
                    val face = GradientDrawable().apply {
                        setColor(keyColor)
                        setCornerRadius(cornerRadius)
                    }
                    LayerDrawable(arrayOf<Drawable>(shadow, highlight, face)).apply {
                        setLayerInset(0, shadowInset, shadowInset, 0, 0)
                        setLayerInset(1, 0, 0, shadowInset, shadowInset)
                        setLayerInset(2, faceInset, faceInset, faceInset, faceInset)
                    }
                }
            }
            else -> {
                // Anything other than night mode counts as light, including an undefined night
                // flag.
                val lightMode = (resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
                // The function check comes before the modifier check, so a function key always
                // gets the round drawable.
                val keyShapeResId = when {
                    function -> if (lightMode) {
                        CoreR.drawable.round_key_bg_material_light
                    } else CoreR.drawable.round_key_bg_material
                    modifier -> if (lightMode) {
                        CoreR.drawable.ten_keys_side_bg_material_light
                    } else CoreR.drawable.ten_keys_side_bg_material
                    else -> if (lightMode) {
                        CoreR.drawable.ten_keys_center_bg_material_light
                    } else CoreR.drawable.ten_keys_center_bg_material
                }
                // A new drawable from the constant state, mutated, gives each key its own
                // instance, so the alpha set below does not reach other keys.
                ContextHelper
                    .getDrawable(view.context, keyShapeResId)
                    ?.constantState
                    ?.newDrawable(view.resources)
                    ?.mutate()
            }
        }
        // Alpha applies to whichever background was chosen, clamped to 0..255.
        if (PreferenceStore.keyAlphaEnabled()) {
            view.background?.alpha = PreferenceStore.keyAlpha().coerceIn(0, 255)
        }
        view.isClickable = false
        view.isFocusable = false
        // Text views keep their own typeface when the process snapshot has none.
        if (view is TextView) {
            view.setTextColor(labelColor)
            KeyboardFontApplicator.processSnapshot.typeface?.let { view.typeface = it }
        }
        // Image keys are tinted with the label colour. Callers can clear the tint afterwards, as
        // several builders do.
        if (view is ImageView) {
            view.imageTintList = ColorStateList.valueOf(labelColor)
        }
    }

    /**
     * Builds the morse board as nested LinearLayouts: a title row, optional side-key rows above or
     * below, and a middle row with side columns around the symbol buttons. It returns it as a
     * single item covering the whole key area, so the board is placed and drawn as one view.
     */
    private fun morseKeys(
        parent: ContextThemeWrapper,
        keysWidth: Float,
        keysHeight: Float
    ): List<PreviewItem> {
        // Morse settings are read from SettingsRepository on every geometry computation.
        val model = SettingsRepository(parent).readMorseSettings()
        val layout = model.sideKeys
        val root = LinearLayout(parent).apply { orientation = LinearLayout.VERTICAL }
        val hintHeight = (resources.displayMetrics.density * 70f).roundToInt()
        root.addView(
            TextView(parent).apply {
                setText(R.string.morse_title)
                gravity = Gravity.CENTER
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, min(hintHeight, keysHeight.toInt() / 3))
        )
        val location = layout.location
        // A horizontal side-key block gets 48dp per row of symbols.
        val sideLength = (resources.displayMetrics.density * 48f * layout.rows.size)
            .roundToInt()
        if (location == MorseSideLocation.TOP) {
            root.addView(
                buildMorseLines(parent, model, vertical = false),
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sideLength)
            )
        }
        val middle = LinearLayout(parent).apply { orientation = LinearLayout.HORIZONTAL }
        // With keys on both sides the left column gets the larger half: 5 rows give 3 on the left
        // and 2 on the right.
        val leftRows = if (location == MorseSideLocation.BOTH_SIDES) (layout.rows.size + 1) / 2 else layout.rows.size
        if (location == MorseSideLocation.LEFT || location == MorseSideLocation.BOTH_SIDES) {
            middle.addView(
                buildMorseLines(parent, model, vertical = true, layout.rows.take(leftRows)),
                LinearLayout.LayoutParams((resources.displayMetrics.density * 48f).roundToInt(), LinearLayout.LayoutParams.MATCH_PARENT)
            )
        }
        val buttonRow = LinearLayout(parent).apply { orientation = LinearLayout.HORIZONTAL }
        // A straight style shows one symbol key; otherwise two, with dashFirst deciding their
        // order.
        val symbols = when {
            model.style == MorseStyle.STRAIGHT -> listOf("\u30fb")
            model.dashFirst -> listOf("－", "\u30fb")
            else -> listOf("\u30fb", "－")
        }
        symbols.forEach { symbol ->
            buttonRow.addView(
                TextView(parent).apply {
                    text = symbol
                    gravity = Gravity.CENTER
                    styleKey(this, SkinKeyRole.CHARACTER, qwerty = false, function = false)
                },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            )
        }
        // The symbol buttons share the width left beside the side columns, each with weight 1.
        middle.addView(buttonRow, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        if (location == MorseSideLocation.RIGHT || location == MorseSideLocation.BOTH_SIDES) {
            middle.addView(
                buildMorseLines(parent, model, vertical = true, if (location == MorseSideLocation.BOTH_SIDES) layout.rows.drop(leftRows) else layout.rows),
                LinearLayout.LayoutParams((resources.displayMetrics.density * 48f).roundToInt(), LinearLayout.LayoutParams.MATCH_PARENT)
            )
        }
        // The middle row takes all height not used by the title and the top or bottom rows.
        root.addView(middle, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        if (location == MorseSideLocation.BOTTOM) {
            root.addView(
                buildMorseLines(parent, model, vertical = false),
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sideLength)
            )
        }
        root.measure(
            MeasureSpec.makeMeasureSpec(keysWidth.roundToInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(keysHeight.roundToInt(), MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        return listOf(
            PreviewItem(root, RectF(0f, 0f, keysWidth, keysHeight), KeyboardGeometryGroup.SINGLE)
        )
    }

    /**
     * Lays out side symbols in equal-weight strips. For side columns each row becomes a vertical
     * strip and the strips sit side by side; for top or bottom each row is a horizontal strip and
     * the strips stack. Every symbol is styled as a modifier.
     */
    private fun buildMorseLines(
        parent: ContextThemeWrapper,
        model: MorseSettings,
        vertical: Boolean,
        rows: List<List<MorseSymbol>> = model.sideKeys.rows
    ): LinearLayout {
        val parentLayout = LinearLayout(parent)
        parentLayout.orientation = if (vertical) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        rows.forEach { row ->
            val lineLayout = LinearLayout(parent)
            lineLayout.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            row.forEach { symbol ->
                val textView = TextView(parent)
                textView.text = parent.getString(symbol.labelRes())
                textView.gravity = Gravity.CENTER
                styleKey(textView, SkinKeyRole.MODIFIER, qwerty = false, function = false)
                lineLayout.addView(
                    textView,
                    LinearLayout.LayoutParams(
                        if (vertical) {
                            LinearLayout.LayoutParams.MATCH_PARENT
                        } else {
                            0
                        },
                        if (vertical) {
                            0
                        } else {
                            LinearLayout.LayoutParams.MATCH_PARENT
                        },
                        1f
                    )
                )
            }
            parentLayout.addView(
                lineLayout,
                LinearLayout.LayoutParams(
                    if (vertical) {
                        0
                    } else {
                        LinearLayout.LayoutParams.MATCH_PARENT
                    },
                    if (vertical) {
                        LinearLayout.LayoutParams.MATCH_PARENT
                    } else {
                        0
                    },
                    1f
                )
            )
        }
        return parentLayout
    }

    /**
     * Builds a custom layout as a weighted GridLayout. Each key becomes an image button or a
     * labelled button, optionally with flick guides or a segmented background. After layout, icon
     * matrices are sized, and every visible, non-spacer child is returned as a SINGLE item.
     */
    private fun buildCustomKeys(
        parent: ContextThemeWrapper,
        keysWidth: Float,
        keysHeight: Float,
        model: KeyboardLayout?
    ): List<PreviewItem> {
        // Without a model there are no keys; onDraw still paints the panel and candidates.
        if (model == null) return emptyList()
        val grid = GridLayout(parent)
        // Item-based layouts are measured in grid units; key-only layouts use the plain row and
        // column counts.
        grid.columnCount = if (model.items.isNotEmpty()) {
            model.columnUnitCount
        } else {
            model.columnCount
        }
        grid.rowCount = if (model.items.isNotEmpty()) {
            model.rowUnitCount
        } else {
            model.rowCount
        }

        val sideMargin =
            (200f - PreferenceStore.keyHorizontalMargin().coerceIn(0, 200)) / 100f
        val verticalMargin =
            (200f - PreferenceStore.keyVerticalMargin().coerceIn(0, 200)) / 100f
        val density = resources.displayMetrics.density
        val imageButtons = linkedMapOf<View, KeyData>()

        // When the model has no items, each key is wrapped in a KeyItem whose placement comes from
        // its row, column and spans.
        val items = model.items.ifEmpty {
            model.keys.map { key ->
                KeyItem(
                    key.keyId.orEmpty(),
                    key,
                    GridPlacement(key.row, key.column, key.rowSpan, key.colSpan)
                )
            }
        }
        items.forEach { item ->
            when (item) {
                is SpacerItem -> {
                    // Spacers take grid cells but are filtered out of the returned items.
                    grid.addView(
                        Space(parent),
                        gridLayoutParams(sideMargin, density, verticalMargin, item.placement, 0, 0)
                    )
                }
                is KeyItem -> {
                    val keyData = item.keyData
                    // Three mode-switch drawables are shown as text labels instead of icons,
                    // unless the key has an icon override.
                    val fallbackLabel = if (KeyIconResolver.hasIconOverride(keyData)) {
                        null
                    } else {
                        when (keyData.drawableResId) {
                            CoreR.drawable.input_mode_english_custom -> "ABC"
                            CoreR.drawable.input_mode_number_select_custom -> "123"
                            CoreR.drawable.input_mode_japanese_select_custom -> "あいう"
                            else -> null
                        }
                    }
                    // An image button is used only when the key has an icon and no text fallback
                    // was chosen.
                    val view: View = if (
                        KeyIconResolver.hasIcon(keyData) && fallbackLabel == null
                    ) {
                        AppCompatImageButton(parent).apply {
                            KeyIconResolver.setImage(this, keyData)
                            // MATRIX scaling lets the loop after layout set the icon size
                            // directly. imageButtons remembers which views need it.
                            scaleType = ImageView.ScaleType.MATRIX
                            setPadding(0, 0, 0, 0)
                            imageButtons[this] = keyData
                        }
                    } else {
                        QuadLabelButton(parent).apply {
                            text = fallbackLabel ?: KeyIconResolver.resolvedLabelForRendering(keyData)
                            isAllCaps = false
                            gravity = Gravity.CENTER
                            setPadding(0, 0, 0, 0)
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                if (keyData.isSpecialKey) {
                                    PreferenceStore.specialKeyTextSize()
                                } else {
                                    PreferenceStore.keyTextSize()
                                }.toFloat()
                            )
                            if (
                                PreferenceStore.flickGuidesEnabled() == true &&
                                    !keyData.isSpecialKey
                            ) {
                                // Flick maps are looked up by keyId first and then by label, and
                                // only the first map is used.
                                val circular =
                                    model.circularFlickKeyMaps[keyData.keyId]
                                        ?: model.circularFlickKeyMaps[keyData.label]
                                val circularMap =
                                    circular?.firstOrNull()
                                val fallback =
                                    model.flickKeyMaps[keyData.keyId]
                                        ?: model.flickKeyMaps[keyData.label]
                                val flickMap = fallback?.firstOrNull()
                                // Circular keys show slots 3, 0, 1, 2; standard flick keys show
                                // up-left (the far variant first), up, up-right (far first) and
                                // down. Without a map there are no guide labels.
                                labels = when {
                                    keyData.keyType ==
                                        KeyType.CIRCULAR_FLICK &&
                                        circularMap != null -> listOf(
                                            flickLabel(circularMap[CircularFlickDirection.SLOT_3]),
                                            flickLabel(circularMap[CircularFlickDirection.SLOT_0]),
                                            flickLabel(circularMap[CircularFlickDirection.SLOT_1]),
                                            flickLabel(circularMap[CircularFlickDirection.SLOT_2])
                                        )
                                    flickMap != null -> listOf(
                                        flickLabel(
                                            flickMap[FlickDirection.UP_LEFT_FAR]
                                                ?: flickMap[FlickDirection.UP_LEFT]
                                        ),
                                        flickLabel(flickMap[FlickDirection.UP]),
                                        flickLabel(
                                            flickMap[FlickDirection.UP_RIGHT_FAR]
                                                ?: flickMap[FlickDirection.UP_RIGHT]
                                        ),
                                        flickLabel(flickMap[FlickDirection.DOWN])
                                    )
                                    else -> null
                                }
                            }
                        }
                    }
                    styleKey(
                        view,
                        KeyVisualStyleResolver.resolveSkinKeyRole(
                            keyData,
                            PreferenceStore.getKeyboardSkinId() == KeyboardSkinId.CUPERTINO_CLASSIC
                        ),
                        qwerty = false,
                        function = false
                    )
                    // Icons marked as not tintable lose the tint styleKey applied.
                    if (view is ImageView && !KeyIconResolver.shouldTintIcon(keyData)) {
                        view.imageTintList = null
                    }
                    // Same inset pattern as addKeyButton, in raw pixels scaled by the margin
                    // factors.
                    view.background?.let {
                        view.background = InsetDrawable(
                            it,
                            (sideMargin * 6f).roundToInt(),
                            ((if (keyData.isSpecialKey) 12f else 9f) * verticalMargin).roundToInt(),
                            (sideMargin * 6f).roundToInt(),
                            ((if (keyData.isSpecialKey) 6f else 9f) * verticalMargin).roundToInt()
                        )
                    }
                    // A standard flick key with a flick map gets a segmented background, outside
                    // the custom theme. Its own text is made transparent so only the background
                    // shows. This lookup uses the label alone.
                    if (view is TextView && keyData.keyType == KeyType.STANDARD_FLICK) {
                        val segmentFlickMap = model.flickKeyMaps[keyData.label]?.firstOrNull()
                        if (segmentFlickMap != null && PreferenceStore.getThemeMode() != "custom") {
                            val isDark =
                                (resources.configuration.uiMode and
                                    Configuration.UI_MODE_NIGHT_MASK) ==
                                    Configuration.UI_MODE_NIGHT_YES
                            val textSizeSp =
                                PreferenceStore.keyTextSize().toFloat()
                            view.background =
                                SegmentedBackgroundDrawable(
                                    keyData.label,
                                    resolveAttrColor(
                                        parent,
                                        if (isDark) {
                                            R.attr.colorSurfaceContainerHighest
                                        } else {
                                            R.attr.colorSurface
                                        },
                                        Color.LTGRAY
                                    ),
                                    resolveAttrColor(
                                        parent,
                                        R.attr.colorSecondaryContainer,
                                        Color.LTGRAY
                                    ),
                                    resolveAttrColor(
                                        parent,
                                        R.attr.colorOnSurface,
                                        Color.BLACK
                                    ),
                                    20f,
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_SP,
                                        textSizeSp,
                                        resources.displayMetrics
                                    ),
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_SP,
                                        (textSizeSp * 0.625f)
                                            .coerceAtLeast(8f),
                                        resources.displayMetrics
                                    )
                                )
                            view.setTextColor(Color.TRANSPARENT)
                        }
                    }
                    // Flick keys get larger margin factors (6 and 9) than special keys (3 and 6)
                    // and normal keys (4 and 6).
                    val horizontalFactor =
                        if (keyData.keyType == KeyType.STANDARD_FLICK) 6 else if (keyData.isSpecialKey) 3 else 4
                    val verticalFactor = if (keyData.keyType == KeyType.STANDARD_FLICK) 9 else 6
                    grid.addView(
                        view,
                        gridLayoutParams(sideMargin, density, verticalMargin, item.placement, horizontalFactor, verticalFactor)
                    )
                }
            }
        }
        // Exact measure and layout at key-area size; the icon sizing below needs the final view
        // sizes.
        grid.measure(
            MeasureSpec.makeMeasureSpec(keysWidth.roundToInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(keysHeight.roundToInt(), MeasureSpec.EXACTLY)
        )
        grid.layout(0, 0, grid.measuredWidth, grid.measuredHeight)
        imageButtons.forEach { (view, key) ->
            val image = view as ImageView
            // Images without a drawable or with zero sizes keep the default matrix.
            val drawable = image.drawable ?: return@forEach
            val intrinsicWidth = drawable.intrinsicWidth.toFloat()
            val intrinsicHeight = drawable.intrinsicHeight.toFloat()
            if (
                intrinsicWidth <= 0f ||
                    intrinsicHeight <= 0f ||
                    image.width <= 0 ||
                    image.height <= 0
            ) {
                return@forEach
            }
            // Layout-switch keys get larger icons.
            val isMode =
                key.action in
                    setOf(
                        KeyAction.SwitchToNumberLayout,
                        KeyAction.SwitchToEnglishLayout,
                        KeyAction.SwitchToKanaLayout
                    ) ||
                        key.label in
                            setOf(
                                "SwitchToNumber",
                                "SwitchToEnglish",
                                "SwitchToKana"
                            )
            // The base icon size is 16sp times 1.6, then scaled by the icon size preference and by
            // 1.65 for mode keys.
            val baseIconSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                resources.displayMetrics
            ) * 1.6f
            val iconSize = baseIconSize * PreferenceStore.keyIconSizePercent() / 100f *
                (if (isMode) 1.65f else 1f)
            // The smaller of the icon-size fit and the view fit, so icons never overflow the key.
            // At density 2, 16sp x 1.6 = 51.2px: a 24px drawable in a 100x80 view gets min(2.13,
            // 3.33) = 2.13.
            val scale =
                min(
                    min(iconSize / intrinsicWidth, iconSize / intrinsicHeight),
                    min(image.width / intrinsicWidth, image.height / intrinsicHeight)
                )
            val matrix =
                Matrix().apply {
                    postScale(scale, scale)
                    // Centres the scaled drawable; padding was set to 0, so the view size equals
                    // the content area.
                    postTranslate(
                        (image.width - intrinsicWidth * scale) / 2f,
                        (image.height - intrinsicHeight * scale) / 2f
                    )
                }
            image.imageMatrix = matrix
        }
        // Spacers and zero-sized children are dropped; the rest keep their laid-out bounds.
        return List(grid.childCount) { index -> grid.getChildAt(index) }.mapNotNull { child ->
            if (child is Space || child.width <= 0 || child.height <= 0) return@mapNotNull null
            PreviewItem(
                child,
                RectF(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat()),
                KeyboardGeometryGroup.SINGLE
            )
        }
    }

    companion object {
        /**
         * Only character-input actions give a guide label; any other action or null gives an empty
         * string.
         */
        private fun flickLabel(action: FlickAction?): String {
            val label = when (action) {
                is FlickAction.Input ->
                    action.char
                else -> ""
            }
            // The label is cut to the max-length preference clamped to 1..4 characters, so
            // "abcdef" with a limit of 10 shows "abcd".
            return label.take(PreferenceStore.flickGuideMaxLength().coerceIn(1, 4))
        }

        /**
         * Grid cell parameters. Spans double as weights, so cells share space in proportion to
         * their units. Width and height are 0 so the weights alone decide the size.
         */
        private fun gridLayoutParams(
            horizontalScale: Float,
            density: Float,
            verticalScale: Float,
            placement: GridPlacement,
            sideMarginFactor: Int,
            verticalMarginFactor: Int
        ): GridLayout.LayoutParams =
            GridLayout.LayoutParams().apply {
                rowSpec = GridLayout.spec(
                    placement.rowUnits,
                    placement.rowSpanUnits,
                    GridLayout.FILL,
                    placement.rowSpanUnits.toFloat()
                )
                columnSpec = GridLayout.spec(
                    placement.columnUnits,
                    placement.columnSpanUnits,
                    GridLayout.FILL,
                    placement.columnSpanUnits.toFloat()
                )
                width = 0
                height = 0
                // The margin is rounded in dp units first and then in pixels. A factor of 4 at
                // scale 1.5 gives 6, and at density 2.75 that is 16.5, which rounds to 17px.
                val horizontalMargin = (
                    (sideMarginFactor * horizontalScale).roundToInt() *
                        density
                    ).roundToInt()
                val verticalMargin = (
                    (verticalMarginFactor * verticalScale).roundToInt() *
                        density
                    ).roundToInt()
                setMargins(
                    horizontalMargin,
                    verticalMargin,
                    horizontalMargin,
                    verticalMargin
                )
            }

        /**
         * Colours come from the registered skin, or the custom theme preferences, or the theme
         * attributes with grey and black fallbacks. A skin uses its text colour for candidates
         * too.
         */
        private fun resolvePalette(context: Context): KeyColorPalette =
            KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId())?.let {
                KeyColorPalette(
                    it.palette.background,
                    it.palette.text,
                    it.palette.specialText,
                    it.palette.text
                )
            } ?: when (PreferenceStore.getThemeMode()) {
                "custom" -> KeyColorPalette(
                    PreferenceStore.customBackgroundColor(),
                    PreferenceStore.customKeyTextColor(),
                    PreferenceStore.customSpecialKeyTextColor(),
                    PreferenceStore.readInt(
                        PreferenceStore.customKeyTextColor(),
                        PreferenceStore.candidateTextColorPref.first
                    )
                )
                else -> KeyColorPalette(
                    resolveContextColor(
                        context,
                        R.attr.colorSurfaceContainer,
                        Color.LTGRAY
                    ),
                    resolveContextColor(context, R.attr.colorOnSurface, Color.BLACK),
                    resolveContextColor(
                        context,
                        R.attr.colorOnSecondaryContainer,
                        Color.BLACK
                    ),
                    resolveContextColor(context, R.attr.colorOnSurface, Color.BLACK)
                )
            }

        /**
         * Resolves a theme colour attribute, following references. Resource references are loaded
         * with getColor, and a failed load returns the fallback. A literal colour has no resource
         * id, so its raw data is the ARGB value. An unresolved attribute returns the fallback.
         */
        private fun resolveContextColor(
            context: Context,
            attr: Int,
            fallback: Int
        ): Int {
            val typedValue = TypedValue()
            if (!context.theme.resolveAttribute(attr, typedValue, true)) return fallback
            return if (typedValue.resourceId != 0) {
                context.runCatching { getColor(typedValue.resourceId) }
                    .getOrDefault(fallback)
            } else {
                typedValue.data
            }
        }

        /**
         * Same resolution as resolveContextColor, taking a ContextThemeWrapper; the segmented
         * flick background uses it.
         */
        private fun resolveAttrColor(
            context: ContextThemeWrapper,
            attr: Int,
            fallback: Int
        ): Int {
            val typedValue = TypedValue()
            if (!context.theme.resolveAttribute(attr, typedValue, true)) return fallback
            return if (typedValue.resourceId != 0) {
                context.runCatching { getColor(typedValue.resourceId) }
                    .getOrDefault(fallback)
            } else {
                typedValue.data
            }
        }

        /**
         * Multiplies each RGB channel and keeps alpha. Grey 128 becomes 102 at 0.8 and 153 at 1.2,
         * and 250 at 1.2 is clamped from 300 to 255.
         */
        private fun scaleColor(color: Int, factor: Float): Int =
            Color.argb(
                Color.alpha(color),
                (Color.red(color) * factor).toInt().coerceIn(0, 255),
                (Color.green(color) * factor).toInt().coerceIn(0, 255),
                (Color.blue(color) * factor).toInt().coerceIn(0, 255)
            )

        /** Inset of the side candidate columns from the area's edges: 4dp, at most a quarter of the area. */
        private fun splitCandidateInset(areaWidth: Int, density: Float): Int =
            (4f * density).roundToInt().coerceAtMost(areaWidth / 4).coerceAtLeast(0)

        /**
         * Width of one side candidate column: the column pitch (64dp, or 24dp plus 1.2 text
         * heights if larger), but never wider than the area inside its insets.
         */
        private fun splitCandidateColumnWidth(density: Float, areaWidth: Int, textSize: Float): Float =
            min(
                max(64f * density, 24f * density + textSize * 1.2f),
                (areaWidth - splitCandidateInset(areaWidth, density) * 2).coerceAtLeast(1).toFloat()
            )

        /** The text as vertical candidates show it: one grapheme a line, tabs and breaks as symbols. */
        private fun displayGraphemes(text: String): String =
            TypefaceProvider.splitIntoChunks(Int.MAX_VALUE, text).joinToString("\n")

        /** count spaces, used to indent candidates in the horizontal strip. */
        private fun spaceStrings(count: Int): String = " ".repeat(count)
    }

    /**
     * The computed preview in keyboard pixels: the base screen width and total height, the key
     * area (offset, width, top, height), the keyboard's left edge and width, the side candidate
     * width, the panel and candidate text colours, and the placed keys.
     */
    data class KeyboardGeometry(
        val baseWidth: Float,
        val baseHeight: Float,
        val keyOffsetX: Float,
        val keysWidth: Float,
        val keysTop: Float,
        val keysHeight: Float,
        val left: Float,
        val width: Float,
        val splitWidth: Float,
        val backgroundColor: Int,
        val textColor: Int,
        val items: List<PlacedPreviewItem>
    )

    /** The panel background, key label, modifier label and candidate text colours. */
    private data class KeyColorPalette(
        val backgroundColor: Int,
        val textColor: Int,
        val specialTextColor: Int,
        val candidateTextColor: Int
    )
}
