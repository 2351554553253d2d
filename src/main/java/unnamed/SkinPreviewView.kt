/*
 * Draws a static preview of a twenty-key, five-column kana keyboard with a strip of three
 * candidate words, using the skin that the registry finds for the given id. Colors are fixed once
 * at construction. The skin palette is used first; if it has no color, the custom preference
 * colors are used in custom theme mode, then dynamic theme attributes where available, then the
 * app's color resources. onDraw paints the background, the optional keyboard drawable, the
 * candidates and each key in turn, and onMeasure keeps the 320:184 shape.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import com.emysti.edou.R
import com.google.android.material.color.DynamicColors
import com.obvino.core.domain.skin.KeyboardSkinId
import com.obvino.core.ui.skin.KeyboardSkin
import com.obvino.core.ui.skin.KeyboardSkinRegistry
import com.obvino.core.ui.skin.SkinKeyRole

class SkinPreviewView(context: Context, id: KeyboardSkinId) : View(context) {
    private val skin = KeyboardSkinRegistry.find(id); private val backgroundColor: Int
    private val keyColor: Int
    private val textColor: Int
    init {
        // The skin palette is checked before these flags, so a skin color wins even in custom
        // theme mode.
        val isCustomTheme = PreferenceStore.getThemeMode() == "custom"; val isDynamicColor = DynamicColors.isDynamicColorAvailable()
        backgroundColor = skin?.palette?.background ?: if (isCustomTheme) PreferenceStore.customBackgroundColor() else if (isDynamicColor) Clock.resolveThemeColor(context, null, R.attr.colorSurfaceContainer, null, 10) else context.getColor(com.obvino.core.R.color.keyboard_bg)
        keyColor = skin?.palette?.key ?: if (isCustomTheme) PreferenceStore.customKeyColor() else if (isDynamicColor) Clock.resolveThemeColor(context, null, R.attr.colorSurfaceContainerHighest, null, 10) else context.getColor(com.obvino.core.R.color.qwety_key_bg_color)
        textColor = skin?.palette?.text ?: if (isCustomTheme) PreferenceStore.customKeyTextColor() else if (isDynamicColor) Clock.resolveThemeColor(context, null, R.attr.colorOnSurface, null, 10) else context.getColor(com.obvino.core.R.color.keyboard_icon_color)
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val keyboardDrawable = skin?.keyboardDrawable(resources)
    /**
     * Every role gets an entry, and its value is null when there is no skin or the skin gives no
     * drawable for that role; a null value selects the plain rounded-rectangle key below.
     */
    private val roleDrawables = SkinKeyRole.entries.associateWith { skin?.keyDrawable(resources, role = it) }
    /**
     * Labels are in row-major order, five per row, so a label's index fixes both its key position
     * and its role.
     */
    private val labels = listOf("↶", "あ", "か", "さ", "⌫", "◀", "た", "な", "は", "▶", "記号", "ま", "や", "ら", "変換", "あa", "小", "わ", "空白", "↵")
    init { setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO) }
    // Draws the drawable at 0.8 of its pixel density so skin artwork keeps its proportions in the small preview.
    private fun drawScaledDrawable(canvas: Canvas, drawable: Drawable, rect: RectF) {
        val scale = 0.8f / resources.displayMetrics.density
        canvas.save(); canvas.scale(scale, scale)
        // Bounds are divided by the scale so that, after canvas.scale, the drawable still covers
        // rect. For example, density 2 gives a scale of 0.4, and a left edge of 6 becomes 15.
        drawable.setBounds((rect.left / scale).toInt(), (rect.top / scale).toInt(), (rect.right / scale).toInt(), (rect.bottom / scale).toInt())
        drawable.draw(canvas); canvas.restore()
    }
    override fun onDraw(canvas: Canvas) {
        // Everything is laid out in a fixed 320x184 design space and scaled to the view size.
        super.onDraw(canvas); canvas.save(); canvas.scale(width / 320f, height / 184f)
        paint.color = backgroundColor; canvas.drawRoundRect(RectF(0f, 0f, 320f, 184f), 12f, 12f, paint)
        keyboardDrawable?.let { drawScaledDrawable(canvas, it, RectF(0f, 0f, 320f, 184f)) }
        paint.color = skin?.palette?.specialText ?: textColor; paint.textAlign = Paint.Align.CENTER; paint.textSize = 12f
        // The three candidates are centered at x 52, 158 and 264, on baseline 23.
        listOf("あ", "ありがとう", "明日").forEachIndexed { index, text -> canvas.drawText(text, 52f + index * 106f, 23f, paint) }
        labels.forEachIndexed { index, label ->
            val left = 6f + (index % 5) * 63f; val top = 34f + (index / 5) * 37f
            val rect = RectF(left, top, left + 57f, top + 32f)
            // Indices 0, 4, 5, 9, 10, 14 to 16 and 19 are modifiers, index 18 is space, and the
            // rest are character keys.
            val role = when { index == 4 || index == 0 || index == 5 || index == 9 || index == 10 -> SkinKeyRole.MODIFIER; index == 18 -> SkinKeyRole.SPACE; index == 19 -> SkinKeyRole.MODIFIER; index in 14..16 -> SkinKeyRole.MODIFIER; else -> SkinKeyRole.CHARACTER }
            roleDrawables[role]?.let { drawScaledDrawable(canvas, it, rect) } ?: run {
                // This fallback fills the key, then outlines it in the text color at alpha 55 of
                // 255.
                paint.color = keyColor; canvas.drawRoundRect(rect, 5f, 5f, paint); paint.color = textColor; paint.alpha = 55
                paint.style = Paint.Style.STROKE; paint.strokeWidth = 0.6f; canvas.drawRoundRect(rect, 5f, 5f, paint)
                // The style and alpha are reset here, or the label and the next keys would be
                // drawn stroked and faint.
                paint.style = Paint.Style.FILL; paint.alpha = 255
            }
            paint.color = when (role) {
                SkinKeyRole.CHARACTER -> textColor
                SkinKeyRole.MODIFIER -> skin?.palette?.specialText ?: textColor
                SkinKeyRole.SPACE -> skin?.palette?.spaceText ?: textColor
            }
            paint.textSize = if (label.length > 1) 11f else 15f
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs sit centered on the key.
            val baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(label, rect.centerX(), baseline, paint)
        }
        canvas.restore()
    }
    /**
     * The height follows the width, so 640 wide asks for 368 tall, and resolveSize limits that to
     * the height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) { val width = MeasureSpec.getSize(widthMeasureSpec); setMeasuredDimension(width, resolveSize((width * 184f / 320f).toInt(), heightMeasureSpec)) }
}
