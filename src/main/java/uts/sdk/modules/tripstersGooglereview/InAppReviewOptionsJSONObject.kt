/*
 * JSON-side callback holder that requestInAppReviewByJs adapts into typed InAppReviewOptions
 * before requesting.
 */
package uts.sdk.modules.tripstersGooglereview

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class InAppReviewOptionsJSONObject : UTSJSONObject() {
    open var success: UTSCallback? = null;
    open var fail: UTSCallback? = null;
    open var complete: UTSCallback? = null;
}
