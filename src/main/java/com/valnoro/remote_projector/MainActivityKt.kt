/*
 * Top-level mutable state, compiled into static fields of MainActivityKt, that MainActivity fills:
 * onCreate sets irManager and vibrator for hex2ir, and the ad-load callback sets mInterstitialAd
 * for showAds.
 */
@file:JvmName("MainActivityKt")

package com.valnoro.remote_projector

import android.hardware.ConsumerIrManager
import android.os.Vibrator
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.json.JSONArray
import org.json.JSONObject

 var irManager: ConsumerIrManager? = null

 var vibrator: Vibrator? = null
var jsonString: String? = ""
 var jsonObject: JSONObject? = null
 var jsonArray: JSONArray? = null
 internal var mInterstitialAd: InterstitialAd? = null
 /**
  * Counts remote key clicks and goes back to 0 on every sixth one.
  */
 internal var countAdds = 0

val brands = arrayOf(
    "DWIN",
    "Dream Vision",
    "Christie",
    "Barco",
    "Acer",
    "Eiki",
    "Knoll",
    "Lenovo",
    "LG",
    "Liesegang",
    "Marantz",
    ""
)

internal var TAG = "MainActivity"
