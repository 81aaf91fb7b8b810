package zenrafen.com.tvremote.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// The daily alarm's target: posts the daily notification.
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationUtils(context).launchNotification()
    }
}
