/*
 * Typed success, fail and complete callbacks for a review request; any may be null.
 */
package uts.sdk.modules.tripstersGooglereview

import io.dcloud.uts.UTSObject

open class InAppReviewOptions(
    open var success: ((res : InAppReviewSuccess) -> Unit)? = null,
    open var fail: ((res : InAppReviewFail) -> Unit)? = null,
    open var complete: ((res : Any) -> Unit)? = null
) : UTSObject()
