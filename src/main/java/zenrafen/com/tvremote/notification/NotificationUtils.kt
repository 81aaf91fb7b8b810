package zenrafen.com.tvremote.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valnoro.remote_projector.R
import com.valnoro.remote_projector.RemoteActivity
import com.valnoro.remote_projector.notification.Notification
import com.valnoro.remote_projector.utils.CommonFunction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

//Here Should handle creation  of notification channel
// and the Notification Builder for the daily notification.

class NotificationUtils(private val mContext: Context) {
    /**
     * Keep this above the init block: initializers run in textual order, so the channel and
     * builder would otherwise see it unset.
     */
    private val CHANNEL_ID = "All Remote Control"
    var notificationList: ArrayList<Notification>? = null
    val notificationManager: NotificationManagerCompat
    private lateinit var notificationBuilder: NotificationCompat.Builder
    var notificationArrayList: ArrayList<Notification>? = null

    fun launchNotification() {
        // Id 0 means each call replaces the previous notification rather than stacking another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, "Daily Notification", importance).apply {
                description = "Qureka Lite Earn Money"
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    init {
        notificationManager = NotificationManagerCompat.from(mContext)
        // The channel must exist before any notify on API 26+, where posting to an unregistered
        // channel is dropped.
        createNotificationChannel()
        initNotificationBuilder()
    }

    /**
     * Expects a top-level "notification" array. Only JSONException is caught; then the earlier
     * notificationArrayList is returned, which is null on the first call.
     */
    private fun getNotification(): ArrayList<Notification>? {
        val dataJson = CommonFunction.getJsonDataFromAsset(mContext, "notifications.json")
        try {
            val dataObject = JSONObject(dataJson)
            val notificationArray = dataObject.getJSONArray("notification")
            val notificationListType = object : TypeToken<ArrayList<Notification>>() {}.type
            notificationArrayList = Gson().fromJson(notificationArray.toString(), notificationListType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return notificationArrayList
    }

    private fun initNotificationBuilder() {
        val intent = Intent(mContext, RemoteActivity::class.java).apply {
            // Tapping the notification starts RemoteActivity in a fresh task, clearing activities
            // already on it; the "from" extra marks the launch source.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("from", "notification")
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0)
        notificationList = getNotification()
        // Index is 0..20 inclusive, so the asset needs at least 21 entries; a null list leaves
        // title and text null. The pick is made once per instance, so repeated launchNotification
        // calls show the same text.
        val notificationPosition = (0..20).random()
        notificationBuilder = NotificationCompat.Builder(mContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.remote)
            .setContentTitle(notificationList?.get(notificationPosition)?.header)
            .setContentText(notificationList?.get(notificationPosition)?.body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // Set the intent that will fire when the user taps the notification
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
    }

}
