/*
 * Builds a fail error whose subject is UniErrorSubject and whose message is looked up from
 * InAppReviewErrors, or empty if the code is absent.
 */
package uts.sdk.modules.tripstersGooglereview

import io.dcloud.uniapp.UniError

open class InAppReviewFailImpl(override var errCode : Number, uniErrorSubject : String) : UniError(), InAppReviewFail {
    init {
        this.errSubject = UniErrorSubject;
        this.errMsg = InAppReviewErrors.get(errCode) ?: "";
    }
}
