/*
 * Validates a media-pick request, caps its count and calls __chooseSystemMedia, first requesting
 * storage read permission only on API 32 and below. Each failure passes one ImageErrorImpl to
 * fail, then complete.
 */
package uts.sdk.modules.uniChooseSystemImage

import android.Manifest
import android.os.Build
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.compareTo
import io.dcloud.uts.utsArrayOf

internal object ChooseSystemMediaHandler : (ChooseSystemMediaOptions) -> Unit {
	override fun invoke(option: ChooseSystemMediaOptions) {
		if (option.count <= 0) {
			val impl = ImageErrorImpl(2101002, "uni-chooseSystemMedia")
			option.fail?.invoke(impl)
            option.complete?.invoke(impl)
			return
		}
		// 最多可选 100 个
		if (option.count > 100) {
			option.count = 100
		}
		// API 33 及以上直接选择，不申请存储权限
		if (Build.VERSION.SDK_INT > 32) {
			__chooseSystemMedia(option)
		} else {
			UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, utsArrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), { allRight, granted ->
				__chooseSystemMedia(option)
			}, { doNotAskAgain, grantedList ->
				val impl = ImageErrorImpl(2101005, "uni-chooseSystemMedia")
				option.fail?.invoke(impl)
                option.complete?.invoke(impl)
			})
		}
	}
}
