/*
 * Loads a preference fragment's settings screen in a fixed order: preload and async-load
 * preferences, inflate the XML, stop if cancelled, bind the screen, run the deferred drainers,
 * restore saved state, and expand categories toward a deep-link target. It then marks the state
 * restored, waits for the list's next pre-draw, and only after that restores the list's scroll
 * layout and posts the highlight.
 */
package unnamed

import android.content.Context
import android.view.ViewTreeObserver
import androidx.preference.Preference
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CollapsiblePreferenceCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@android.annotation.SuppressLint("RestrictedApi")
suspend fun BasePreferenceFragment.loadSettingsScreen(
    context: Context,
    scope: CoroutineScope
) {
    runPhase(LoadPhase.PREFERENCES) {
        preloadPreferences()
    }
    loadPreferencesAsync(context)

    val (screen, drainers) = runPhase(LoadPhase.XML) {
        inflatePreferenceScreen(context)
    }

    // A cancelled scope stops here, before the screen is bound.
    scope.ensureActive()

    bindPreferenceScreen(screen)

    // The deferred actions from inflation run only once the screen is bound.
    drainers.forEach { it() }

    savedPreferencesState?.let { screen.restoreHierarchyState(it) }
    onRestorePreferences(rootKey, null)

    // A non-blank highlight key wins; otherwise the legacy search key is used.
    val deepLinkTarget = arguments?.getString("highlightPreferenceKey")
        ?.takeIf { it.isNotBlank() }
        ?: arguments?.getString("legacy_search_target_key")

    // Expand every collapsible category on the way to the target preference.
    if (deepLinkTarget != null) {
        val visitedKeys = mutableSetOf<String>()
        var currentDeepLinkKey: String? = deepLinkTarget
        // visitedKeys stops the walk when a key repeats; a missing preference also ends it.
        while (currentDeepLinkKey != null && visitedKeys.add(currentDeepLinkKey)) {
            val currentPref = findPreference<Preference>(currentDeepLinkKey)
            if (currentPref is CollapsiblePreferenceCategory) {
                currentPref.setExpanded(true, false)
            }
            var parentGroup = currentPref?.parent
            while (parentGroup != null) {
                if (parentGroup is CollapsiblePreferenceCategory) {
                    parentGroup.setExpanded(true, false)
                }
                parentGroup = parentGroup.parent
            }
            currentDeepLinkKey = currentPref?.key
        }
    }

    stateSaved = true
    if (isResumed) {
        onStateRestored()
    }

    // Wait for the list's next pre-draw pass.
    val rv = listView
    val observer = rv.viewTreeObserver
    suspendCancellableCoroutine<Unit> { cont ->
        val obs = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The observer captured earlier can die before the callback, so removal falls back
                // to the view's current observer.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                } else {
                    rv.viewTreeObserver.removeOnPreDrawListener(this)
                }
                // Guards against resuming after cancellation or resuming twice.
                if (cont.isActive) cont.resume(Unit)
                return true
            }
        }
        observer.addOnPreDrawListener(obs)
        cont.invokeOnCancellation {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(obs)
            } else {
                rv.viewTreeObserver.removeOnPreDrawListener(obs)
            }
        }
    }

    val savedLayout = savedLayoutState
    // Applied only after the pre-draw, once the list has been laid out.
    if (savedLayout != null) {
        listView.layoutManager?.onRestoreInstanceState(savedLayout)
    }
    // Cleared so a later load does not reapply stale state.
    savedLayoutState = null
    savedPreferencesState = null

    // Only the highlight key is used here, not the legacy key; posting delays the highlight until
    // after the current frame's work.
    view?.let { host ->
        arguments?.getString("highlightPreferenceKey")
            ?.let { key -> if (key.isNotBlank()) host.post { highlightPreference(key) } }
    }
}
