package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.preference.Preference
import com.google.android.material.color.MaterialColors
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Context, colour and debug-string helpers shared by views, settings screens and coroutines. */
object ContextHelper {
    /** A copy of the docked keyboard size, for a listener to keep. */
    @JvmStatic
    fun snapshot(size: KeyEventSink): KeyEventSink = KeyEventSink(size.height)

    /** The colour of theme attribute [attr], or [defaultColor] when the theme has none. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int, defaultColor: Int): Int =
        MaterialColors.getColor(context, attr, defaultColor)

    /** The colour of theme attribute [attr] in [view]'s theme. */
    @JvmStatic
    fun resolveColor(attr: Int, view: View): Int = MaterialColors.getColor(view, attr)

    /** [overlay] laid over [base] at the given alpha [fraction]. */
    @JvmStatic
    fun blendColors(base: Int, fraction: Float, overlay: Int): Int = MaterialColors.layer(base, overlay, fraction)

    @JvmStatic
    fun blendOverlay(base: Int, fraction: Float, overlay: Int): Int = MaterialColors.layer(base, overlay, fraction)

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    @JvmStatic
    fun setShown(preference: Preference, shown: Boolean) {
        preference.isVisible = shown
    }

    /** [context] with the app's chosen language. */
    @JvmStatic
    fun localizedContext(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(LocaleStrings.resolveLanguage(context)))
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun hashHex(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

    @JvmStatic
    fun hexAddress(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)

    /** The bounds that a panel drag ends with, in the form that its host stores (the same fields). */
    @JvmStatic
    fun toSavedBounds(bounds: PanelBounds): PanelBounds = bounds
}
