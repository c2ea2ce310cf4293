/*
 * Opens the system picker for images, or for images and videos, and reports the choice through the
 * options' callbacks. pick builds an Intent by API level, registers a one-shot result listener
 * with UTSAndroid, then starts the picker on the host activity.
 */
package uts.sdk.modules.uniChooseSystemImage

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.compareTo
import io.dcloud.uts.utsArrayOf

// Error codes mapped to messages used by ImageErrorImpl.
val ImageErrors: Map<Number, String> = Map(utsArrayOf(
	utsArrayOf<Any>(2101001, "用户取消"),
	utsArrayOf<Any>(2101002, "count参数无效"),
	utsArrayOf<Any>(2101005, "存储权限被拒绝"),
))

fun chooseSystemImage(options : ChooseSystemImageOptions): Unit = ChooseSystemImageHandler(options)

fun chooseSystemMedia(options : ChooseSystemMediaOptions): Unit = ChooseSystemMediaHandler(options)

internal fun __chooseSystemImage(option: ChooseSystemImageOptions) = pick(option, arrayOf("image/*"), "uni-chooseSystemImage")

internal fun __chooseSystemMedia(option: ChooseSystemMediaOptions) = pick(option, arrayOf("image/*", "video/*"), "uni-chooseSystemMedia")

private const val PICK_REQUEST_CODE = 2101

private fun pick(option: ChooseSystemImageOptions, mimeTypes: Array<String>, subject: String) {
	// From API 33 the photo picker is used; its type is set only for a single MIME type, and its
	// max only when count exceeds 1.
	val intent = if (Build.VERSION.SDK_INT > 32) Intent(MediaStore.ACTION_PICK_IMAGES).apply {
		if (mimeTypes.size == 1) type = mimeTypes[0]
		if (option.count > 1) putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, option.count.toInt())
	} else Intent(Intent.ACTION_GET_CONTENT).apply {
		type = mimeTypes.singleOrNull() ?: "*/*"
		putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
		if (option.count > 1) putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
	}
	// Answers once, when the host hands back the picker's result.
	lateinit var listener: (Int, Int, Intent?) -> Unit
	// Declared lateinit so the lambda can pass itself to offAppActivityResult and unregister on
	// the first result with this request code.
	listener = { requestCode, resultCode, data ->
		if (requestCode == PICK_REQUEST_CODE) {
			UTSAndroid.offAppActivityResult(listener)
			if (resultCode == Activity.RESULT_OK) {
				val filePaths = utsArrayOf<String>()
				val clip = data?.clipData
				// Several items come back as clipData, kept in the picker's order; one item comes
				// as data; with neither, success gets an empty list.
				if (clip != null) for (i in 0 until clip.itemCount) filePaths.add(clip.getItemAt(i).uri.toString())
				else data?.data?.let { filePaths.add(it.toString()) }
				val res = ChooseSystemImageSuccess(filePaths)
				option.success?.invoke(res)
				option.complete?.invoke(res)
			} else {
				// Any result other than RESULT_OK reports 2101001.
				val impl = ImageErrorImpl(2101001, subject)
				option.fail?.invoke(impl)
				option.complete?.invoke(impl)
			}
		}
	}
	UTSAndroid.onAppActivityResult(listener)
	// The listener is registered before the picker starts, so the result cannot arrive unheard.
	UTSAndroid.getUniActivity()!!.startActivityForResult(intent, PICK_REQUEST_CODE)
}
