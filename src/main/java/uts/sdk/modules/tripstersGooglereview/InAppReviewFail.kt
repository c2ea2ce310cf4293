/*
 * Error type passed to fail callbacks, carrying a numeric errCode.
 */
package uts.sdk.modules.tripstersGooglereview

import io.dcloud.uniapp.IUniError

interface InAppReviewFail : IUniError {
  override var errCode : Number
}
