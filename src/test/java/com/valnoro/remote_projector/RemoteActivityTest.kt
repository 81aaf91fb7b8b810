/*
 * Robolectric tests of the launcher screen and the daily notification. The first test starts
 * RemoteActivity from the package's launch intent, then checks the brand list, its spacing, the
 * intent a tap starts and that an alarm is armed. The second fires the scheduled alarm's
 * PendingIntent and checks the posted notification against notifications.json and its tap target.
 */
package com.valnoro.remote_projector

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import zenrafen.com.tvremote.notification.AlarmReceiver
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RemoteActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the next alarm the shadow AlarmManager holds, or null when none is set.
     */
    private fun alarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()

    @Test
    fun launcherListsBrandsOpensTheTappedOneAndArmsTheAlarm() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(RemoteActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(RemoteActivity::class.java, launch).setup().get()
        // RemoteActivity sets a bare RecyclerView as its content, so the list is the first child
        // of android.R.id.content.
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        assertEquals(brands.count { it.isNotBlank() }, list.adapter!!.itemCount)
        val second = list.getChildAt(1)
        val space = activity.resources.getDimensionPixelSize(R.dimen.grid_layout_margin)
        assertEquals(space, list.layoutManager!!.getTopDecorationHeight(second))

        second.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // Position 1 is the second non-blank brand, and name and code are both the brand, so the
        // extra is that brand's text.
        assertEquals("Dream Vision", started.getStringExtra("name"))
        assertNotNull(alarm())
    }

    @Test
    fun dailyAlarmPostsAnEntryOfNotificationsJsonThatOpensTheLauncher() {
        Robolectric.buildActivity(RemoteActivity::class.java).setup()
        val alarm = alarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(15, 15, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], at[Calendar.SECOND]))
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        alarm.operation!!.send()
        // The broadcast is delivered on the main looper, so the looper must be idled before
        // AlarmReceiver has posted anything.
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("All Remote Control", posted.channelId)
        val entries = JSONObject(File("src/main/assets/notifications.json").readText()).getJSONArray("notification")
        // Any entry may be picked, so the test only asks that the title and text match one header
        // and body pair.
        assertTrue((0 until entries.length()).map { entries.getJSONObject(it) }.any {
            it.getString("header") == posted.extras.getString(Notification.EXTRA_TITLE) &&
                it.getString("body") == posted.extras.getString(Notification.EXTRA_TEXT)
        })
        // Tapping the notification must reopen the launcher with the extra from set to
        // notification.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(RemoteActivity::class.java.name, tap.component!!.className)
        assertEquals("notification", tap.getStringExtra("from"))
    }
}
