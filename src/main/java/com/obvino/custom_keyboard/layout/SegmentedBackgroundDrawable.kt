/*
 * Paints the key in one draw pass: the bounds are split into thirds, the middle cell is the
 * highlighted segment, and drawCentered places each label character at the key's centre or an edge
 * cell's centre. One Paint serves every step, so draw sets its colour and drawCentered its size
 * before each use; setAlpha and setColorFilter change that same Paint and request a redraw.
 */
package com.obvino.custom_keyboard.layout

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A flick key's background that also draws its label: a rounded key in baseColor with the centre
 * segment in segmentColor. The label's first character is drawn large in the centre and the next
 * four small as a cross: left, up, right, down.
 */
class SegmentedBackgroundDrawable(
    private val label: String,
    private val baseColor: Int,
    private val segmentColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float,
    private val textSize: Float,
    private val smallTextSize: Float
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        val b = RectF(bounds)
        // Empty bounds draw nothing.
        if (b.isEmpty) return
        paint.color = baseColor
        canvas.drawRoundRect(b, cornerRadius, cornerRadius, paint)
        val cw = b.width() / 3f
        val ch = b.height() / 3f
        val center = RectF(b.left + cw, b.top + ch, b.right - cw, b.bottom - ch)
        paint.color = segmentColor
        canvas.drawRoundRect(center, cornerRadius / 2f, cornerRadius / 2f, paint)
        // Splitting by code point keeps a surrogate pair as one character; any characters after
        // the fifth are not drawn.
        val chars = label.codePoints().toArray().map { String(Character.toChars(it)) }
        paint.color = textColor
        chars.getOrNull(0)?.let { drawCentered(canvas, it, b.centerX(), b.centerY(), textSize) }
        // For bounds 0 to 90 wide, cw is 30, so this character is centred at x = 15, the middle of
        // the left third.
        chars.getOrNull(1)?.let { drawCentered(canvas, it, b.left + cw / 2f, b.centerY(), smallTextSize) }
        chars.getOrNull(2)?.let { drawCentered(canvas, it, b.centerX(), b.top + ch / 2f, smallTextSize) }
        chars.getOrNull(3)?.let { drawCentered(canvas, it, b.right - cw / 2f, b.centerY(), smallTextSize) }
        chars.getOrNull(4)?.let { drawCentered(canvas, it, b.centerX(), b.bottom - ch / 2f, smallTextSize) }
    }

    private fun drawCentered(canvas: Canvas, text: String, x: Float, y: Float, size: Float) {
        paint.textSize = size
        // Ascent is negative, so subtracting half of descent plus ascent puts the glyphs' vertical
        // middle on y.
        canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
