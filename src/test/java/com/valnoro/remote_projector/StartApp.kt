/*
 * Walks the whole launcher as a printed run-through rather than a set of assertions. For each
 * brand row it scrolls the row into view, taps it, and builds MainActivity from the intent the tap
 * started. It then prints the brand with the labels of the buttons laid out in that grid.
 */
package com.valnoro.remote_projector

import android.content.Context
import android.hardware.IConsumerIrService
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.remote_projector.device.IrEmitterStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/** The start (`mvn -q test -Dtest=StartApp`): lists the launcher's brands and opens each one's remote. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The IR service is registered first so that each MainActivity built below finds an
        // emitter.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService::class.java, IrEmitterStandIn())
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(RemoteActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val list = launcher.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            // Idling lets the scroll lay out the row, since findViewHolderForAdapterPosition
            // returns null for rows not laid out.
            shadowOf(Looper.getMainLooper()).idle()
            val brand = list.findViewHolderForAdapterPosition(position)!!.itemView as TextView
            brand.performClick()
            val grid = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity)
                .setup().get().findViewById<RecyclerView>(R.id.recycleView)
            // Only laid-out children are printed, so a long button list may show just its visible
            // part.
            println("${brand.text}: " + (0 until grid.childCount).joinToString { (grid.getChildAt(it) as TextView).text })
        }
    }
}
