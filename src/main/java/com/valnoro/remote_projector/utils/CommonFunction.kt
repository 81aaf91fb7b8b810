/*
 * Holds helpers shared by screens: one reads a text asset into a string, and one opens the URL
 * from a string resource in a Custom Tab.
 */
package com.valnoro.remote_projector.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.valnoro.remote_projector.R
import java.io.IOException

object CommonFunction {
    /** The asset's text, or null when it can't be read. */
    fun getJsonDataFromAsset(context: Context, fileName: String): String? = try {
        // use closes the reader even if reading fails; only IOException, such as a missing asset,
        // becomes null.
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }

    fun openCustomTab(activity: Activity) {
        CustomTabsIntent.Builder().build()
            .launchUrl(activity, Uri.parse(activity.getString(R.string.qureka_url)))
    }
}
