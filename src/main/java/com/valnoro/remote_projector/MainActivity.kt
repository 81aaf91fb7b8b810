package com.valnoro.remote_projector

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.hardware.ConsumerIrManager
import android.os.Vibrator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.remote_projector.adapter.RemoteItemAdapter
import com.valnoro.remote_projector.model.Remote
import com.valnoro.remote_projector.utils.CommonFunction
import com.valnoro.remote_projector.utils.GridSpacingItem
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView
import java.util.Arrays

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val mAdView: AdView = findViewById(R.id.adView)
        mAdView.loadAd(AdRequest.Builder().build())
        loadAds()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titleText = findViewById<TextView>(R.id.titleToolbar)
        setSupportActionBar(toolbar)
        findViewById<GifImageView>(R.id.qurekagif).setOnClickListener {
            CommonFunction.openCustomTab(this@MainActivity)
        }
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        irManager = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val data = intent.getStringExtra("name")
        titleText.text = data

        jsonString = CommonFunction.getJsonDataFromAsset(applicationContext, "remote.json")
        jsonObject = JSONObject(jsonString)
        // The "name" extra is both the title and the key inside the "Projector" object; a key
        // absent from remote.json makes getJSONArray throw.
        jsonArray = jsonObject!!.getJSONObject("Projector").getJSONArray(data)
        val remoteListType = object : TypeToken<ArrayList<Remote>>() {}.type
        val remoteList: ArrayList<Remote> = Gson().fromJson(jsonArray.toString(), remoteListType)
        val recyclerView = findViewById<RecyclerView>(R.id.recycleView)
        val text = findViewById<TextView>(R.id.text)
        text.text = data
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // Span count 3 must match the GridLayoutManager's, or spacing is computed for the wrong
        // columns.
        val spacingDecoration = GridSpacingItem(
            3, resources.getDimensionPixelSize(R.dimen.grid_layout_margin), true, 0)
        recyclerView.addItemDecoration(spacingDecoration)
        val remoteAdapter = RemoteItemAdapter(remoteList)
        recyclerView.adapter = remoteAdapter
        // Every sixth click shows an interstitial ad instead of transmitting
        remoteAdapter.setOnItemClick {
            countAdds++
            Log.d("TAG", it)
            // The counter resets after each ad, so a cycle is six clicks: five transmit and the
            // sixth only shows the ad.
            if (countAdds % 6 == 0) {
                showAds()
                countAdds = 0
                // A shown interstitial cannot be shown again, so the next one is requested right
                // away for the following cycle.
                loadAds()
            } else {
                hex2ir(it)
            }
        }
    }

    private fun showAds() {
        // If no ad has loaded yet, the sixth click neither shows an ad nor transmits.
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this@MainActivity)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }

    private fun loadAds(){
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, resources.getString(R.string.interstial), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                }
            })
    }


    // Convert a hex IR code to a CIR pattern for transmit
    private fun hex2ir(irData:String) {

        // Split the hex string into an array
        val hex = irData.split(" ").toMutableList()

        // Drop the hex indicator
        hex.removeAt(0)

        // Determine the IR data frequency
        val irFrequency: Int = hex.removeAt(0).toInt(16)
        // Skip the next two fields
        hex.removeAt(0)
        // irData needs at least four space-separated fields ahead of the durations; fewer makes
        // removeAt throw.
        hex.removeAt(0)
        // The field is the carrier period in units of 0.241246 µs. Example: 0x6D = 109, 109 ×
        // 0.241246 ≈ 26.30 µs, giving 38028 Hz.
        val frequency = (1_000_000 / (irFrequency * 0.241246)).toInt()

        // Period of one carrier cycle in microseconds
        val period = 1_000_000 / frequency

        // Create a data structure to hold the CIR pattern
        val pattern = IntArray(hex.size)

        // Convert the pattern from hex to an array
        for (j in hex.indices) {
            // Each field counts carrier cycles; multiplying by the whole-microsecond period gives
            // microseconds. With period 26 (1_000_000 / 38028, truncated), 0x0157 = 343 cycles
            // becomes 8918 µs.
            pattern[j] = Integer.parseInt(hex[j], 16) * period
        }
        // The vibration happens even on devices without an IR emitter, where nothing is
        // transmitted.
        vibrator!!.vibrate(10)
        if (irManager!!.hasIrEmitter()) {

            // Log the frequency and pattern for debugging
            Log.d("Remote", "frequency: $frequency")
            Log.d("Remote", "pattern: " + Arrays.toString(pattern))


            // Transmit the signal
            irManager!!.transmit(frequency, pattern)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


}
