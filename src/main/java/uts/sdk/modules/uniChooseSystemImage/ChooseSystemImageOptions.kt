package uts.sdk.modules.uniChooseSystemImage

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * At most count items; complete runs after success or fail.
 */
open class ChooseSystemImageOptions(
    open var count: Number,
    open var success: ((res : ChooseSystemImageSuccess) -> Unit)? = null,
    open var fail: ((res : ImageError) -> Unit)? = null,
    open var complete: ((res : Any) -> Unit)? = null
) : UTSObject()

/** Media takes the same options; it picks images and videos. */
typealias ChooseSystemMediaOptions = ChooseSystemImageOptions

/**
 * Success payload: the picked items' content URIs, in the order the picker gave them.
 */
open class ChooseSystemImageSuccess(

  @JsonNotNull
  open var filePaths: UTSArray<String>

) : UTSObject()
