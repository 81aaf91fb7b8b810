/*
 * Schedules a daily broadcast to AlarmReceiver: the constructor builds one PendingIntent, and
 * initRepeatingAlarm registers it as an inexact repeating wake-up alarm.
 */
package zenrafen.com.tvremote.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Calendar

//Alarm Utils used for sending notification Daily Basis.
class AlarmUtils(private val mContext: Context) {
    private var alarmMgr: AlarmManager? = null
    private var alarmIntent: PendingIntent

    init {
        alarmMgr = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The fixed request code 100 with FLAG_UPDATE_CURRENT gives the same PendingIntent each
        // time, so registering again replaces the earlier alarm.
        alarmIntent = PendingIntent
            .getBroadcast(mContext, 100, Intent(mContext, AlarmReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
    }
    fun initRepeatingAlarm() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // The start is today at 15:15:00; if that time has already passed, the first delivery
        // comes promptly.
        calendar[Calendar.HOUR_OF_DAY] = 15
        calendar[Calendar.MINUTE] = 15
        calendar[Calendar.SECOND] = 0
        alarmMgr?.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            alarmIntent
        )
    }
}
