package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.graphics.drawable.IconCompat

/**
 * What a notification is built from: the content, actions and flags that SettingsRepository's
 * notification role turns into a platform Notification.Builder. The defaults are those of a new
 * notification: shown with its time, default priority, no actions.
 */
class NotificationSpec(@JvmField val context: Context, @JvmField var channelId: String?) {
    @JvmField
    val notification = Notification().apply {
        `when` = System.currentTimeMillis()
        audioStreamType = -1
    }
    @JvmField
    var contentTitle: CharSequence? = null
    @JvmField
    var contentText: CharSequence? = null
    @JvmField
    var contentIntent: PendingIntent? = null
    @JvmField
    var priority = 0
    @JvmField
    var showWhen = true
    @JvmField
    var localOnly = false
    @JvmField
    var allowSystemGeneratedContextualActions = true
    @JvmField
    var extras: Bundle? = null
    @JvmField
    val actions = ArrayList<NotificationAction>()
    @JvmField
    val invisibleActions = ArrayList<NotificationAction>()
    @JvmField
    var people: ArrayList<String>? = ArrayList()
    @JvmField
    var persons: ArrayList<Any>? = ArrayList()
}

/**
 * One notification action: its icon (or the icon's resource id until the icon is built), title,
 * intent and extras.
 */
class NotificationAction(
    @JvmField var icon: IconCompat?,
    @JvmField val iconResId: Int,
    @JvmField val title: CharSequence?,
    @JvmField val actionIntent: PendingIntent?,
    @JvmField val extras: Bundle?,
    @JvmField val allowGeneratedReplies: Boolean,
    @JvmField val showsUserInterface: Boolean
)
