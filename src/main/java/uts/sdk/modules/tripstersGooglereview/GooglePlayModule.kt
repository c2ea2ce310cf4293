/*
 * Typed holder for a review function invoked with InAppReviewOptions.
 */
package uts.sdk.modules.tripstersGooglereview

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GooglePlayModule(

  @JsonNotNull
  open var review: (options: InAppReviewOptions) -> Unit
) : UTSObject()
