package uts.sdk.modules.uniChooseSystemImage

import io.dcloud.uniapp.IUniError
import io.dcloud.uniapp.UniError

/**
 * Failure passed to the fail callback; errCode is one of the ImageErrors keys.
 */
interface ImageError : IUniError {
  override var errCode : Number
}

/**
 * An errCode missing from ImageErrors leaves errMsg empty rather than null.
 */
open class ImageErrorImpl(override var errCode : Number, uniErrorSubject : String) : UniError(), ImageError {
    init {
        this.errSubject = uniErrorSubject;
        this.errMsg = ImageErrors.get(errCode) ?: "";
    }
}
