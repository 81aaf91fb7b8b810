// Stand-in for Google Mobile Ads' interstitial: load answers at once with a loaded ad, no network;
// show only marks the ad as shown.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest

class InterstitialAd private constructor() {
    var shown = false
        private set

    fun show(activity: Activity) {
        shown = true
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            callback.onAdLoaded(InterstitialAd())
        }
    }
}
