package unnamed

import android.text.TextPaint

/** Checks with a paint whether the platform font can draw a text as one glyph. */
class GlyphChecker {
    val paint: TextPaint = TextPaint().apply { textSize = 10.0f }

    companion object {
        /** One builder per thread, reused for each check. */
        @JvmField
        val builderCache: ThreadLocal<StringBuilder> = ThreadLocal()
    }
}
