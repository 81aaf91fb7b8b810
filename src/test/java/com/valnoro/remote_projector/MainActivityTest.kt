/*
 * Robolectric tests of the brand remote screen. start registers an IrEmitterStandIn as the
 * consumer IR binder service before building MainActivity with a brand extra, so each test reads
 * what was sent from emitter. The tests check the title, the three-column grid and its spacing for
 * every brand in remote.json. They also check what a tap sends and vibrates with and without an
 * emitter, the interstitial on every sixth tap, the quiz banner and the back arrow.
 */
package com.valnoro.remote_projector

import android.content.Context
import android.content.Intent
import android.hardware.IConsumerIrService
import android.os.Vibrator
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.remote_projector.device.IrEmitterStandIn
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var emitter: IrEmitterStandIn

    /**
     * The service is registered before the build so the activity's IR lookup finds this emitter;
     * countAdds is a shared top-level counter, so it is reset to keep tap counts from leaking
     * between tests.
     */
    private fun start(brand: String, hasEmitter: Boolean = true): MainActivity {
        emitter = IrEmitterStandIn(hasEmitter)
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService::class.java, emitter)
        countAdds = 0
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("name", brand)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.grid() = findViewById<RecyclerView>(R.id.recycleView)

    /**
     * Robolectric's shadow Vibrator keeps the duration of the last vibrate call.
     */
    private fun MainActivity.vibrated() = shadowOf(getSystemService(Vibrator::class.java)).milliseconds

    @Test
    fun everyBrandShowsItsTitleAndButtonsInThreeSpacedColumns() {
        val remotes = JSONObject(File("src/main/assets/remote.json").readText()).getJSONObject("Projector")
        for (brand in brands.filter { it.isNotBlank() }) {
            val activity = start(brand)
            val grid = activity.grid()
            assertEquals(brand, activity.findViewById<TextView>(R.id.titleToolbar).text)
            assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
            val buttons = remotes.getJSONArray(brand)
            assertEquals(buttons.length(), grid.adapter!!.itemCount)
            // getChildAt reaches only the cells laid out by setup, so reading indices 0 and 1
            // needs at least two buttons per brand.
            assertEquals(buttons.getJSONObject(1).getString("name"), (grid.getChildAt(1) as TextView).text)
            // The space is split by column, outer edges included.
            val s = activity.resources.getDimensionPixelSize(R.dimen.grid_layout_margin)
            // Expected left, top, right and bottom for the first two cells: column 0 gets the full
            // left edge and s/3 on the right, and column 1 gets s - s/3 and 2s/3, with the same
            // integer division as a column split.
            assertEquals(listOf(listOf(s, s, s / 3, s), listOf(s - s / 3, s, 2 * s / 3, s)), (0..1).map {
                val cell = grid.getChildAt(it)
                with(grid.layoutManager!!) {
                    listOf(getLeftDecorationWidth(cell), getTopDecorationHeight(cell), getRightDecorationWidth(cell), getBottomDecorationHeight(cell))
                }
            })
        }
    }

    @Test
    fun tapVibratesAndTransmitsTheButtonsPatternOnlyWhereThereIsAnEmitter() {
        val activity = start("DWIN")
        activity.grid().getChildAt(0).performClick() // Power: 0000 006D 0001 0000 0157 00A0
        // single fails unless exactly one transmission was recorded, so one tap must send exactly
        // once.
        val (frequency, pattern) = emitter.transmitted.single()
        assertEquals(38028, frequency) // 1e6 / (0x6D × 0.241246 µs); whole period 26 µs
        assertArrayEquals(intArrayOf(0x157 * 26, 0xA0 * 26), pattern)
        assertEquals(10, activity.vibrated())

        // The second start replaces emitter with one reporting no IR emitter, so the tap must
        // still vibrate but send nothing.
        val withoutEmitter = start("DWIN", hasEmitter = false)
        withoutEmitter.grid().getChildAt(0).performClick()
        assertTrue(emitter.transmitted.isEmpty())
        assertEquals(10, withoutEmitter.vibrated())
    }

    @Test
    fun everySixthTapShowsAnInterstitialInsteadOfSending() {
        // Taps one to five transmit; the sixth shows the ad held since startup instead of sending,
        // and a new ad replaces it, so the seventh transmits again.
        val power = start("DWIN").grid().getChildAt(0)
        repeat(5) { power.performClick() }
        val ad = mInterstitialAd!!
        assertFalse(ad.shown)
        power.performClick()
        assertTrue(ad.shown)
        assertEquals(5, emitter.transmitted.size)
        assertNotSame(ad, mInterstitialAd)
        power.performClick()
        assertEquals(6, emitter.transmitted.size)
    }

    @Test
    fun quizBannerOpensItsPageInACustomTab() {
        val activity = start("Acer")
        activity.findViewById<View>(R.id.qurekagif).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(activity.getString(R.string.qureka_url), opened.dataString)
    }

    @Test
    fun backArrowLeavesTheRemote() {
        val activity = start("Acer")
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
