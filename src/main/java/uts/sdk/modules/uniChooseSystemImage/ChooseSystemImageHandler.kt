/*
 * Validates an image-pick request and calls __chooseSystemImage, first requesting storage read
 * permission only on API 32 and below. Each failure passes one ImageErrorImpl to fail, then
 * complete.
 */
package uts.sdk.modules.uniChooseSystemImage

import android.Manifest
import android.os.Build
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.compareTo
import io.dcloud.uts.utsArrayOf

internal object ChooseSystemImageHandler : (ChooseSystemImageOptions) -> Unit {
	override fun invoke(option: ChooseSystemImageOptions) {
		// Counts of zero or less fail with 2101002 before any permission prompt.
		if (option.count <= 0) {
			val impl = ImageErrorImpl(2101002, "uni-chooseSystemImage")
			option.fail?.invoke(impl)
            option.complete?.invoke(impl)
			return
		}
		// API 33 及以上直接选择，不申请存储权限
		if (Build.VERSION.SDK_INT > 32) {
			__chooseSystemImage(option)
		} else {
			// Granting leads to the picker; denial reports 2101005.
			UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, utsArrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), { allRight, granted ->
				__chooseSystemImage(option)
			}, { doNotAskAgain, grantedList ->
				val impl = ImageErrorImpl(2101005, "uni-chooseSystemImage")
				option.fail?.invoke(impl)
                option.complete?.invoke(impl)
			})
		}
	}
}
