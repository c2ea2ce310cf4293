// Stand-in for the host runtime's UTSAndroid: the host sets hostActivity and hands results in.
package io.dcloud.uts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

object UTSAndroid {
    var hostActivity: Activity? = null
    private val resultListeners = mutableListOf<(Int, Int, Intent?) -> Unit>()

    fun getUniActivity(): Activity? = hostActivity

    /**
     * This stub only checks permissions already granted and never asks the user, unlike
     * UTSAndroid, which shows a request.
     */
    fun requestSystemPermission(activity: Activity, permissions: UTSArray<String>,
            success: (Boolean, UTSArray<String>) -> Unit, fail: (Boolean, UTSArray<String>) -> Unit) {
        val granted = UTSArray<String>()
        permissions.filterTo(granted) { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (granted.size == permissions.size) success(true, granted) else fail(false, granted)
    }

    fun onAppActivityResult(listener: (Int, Int, Intent?) -> Unit) = resultListeners.add(listener)

    fun offAppActivityResult(listener: (Int, Int, Intent?) -> Unit) = resultListeners.remove(listener)

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        resultListeners.toList().forEach { it(requestCode, resultCode, data) }
}
