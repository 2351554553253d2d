package unnamed

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity

/**
 * The settings activity's startup check as SettingsCoroutine runs it once the activity reaches a
 * lifecycle state: kind 1 (STARTED) hands the result on, so a passed check ends the waiting; kind
 * 0 (RESUMED) only runs it again.
 */
class StartupCallback(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val enabled = activity.runStartupCheck()
        return if (kind == 1) enabled else Unit
    }
}
