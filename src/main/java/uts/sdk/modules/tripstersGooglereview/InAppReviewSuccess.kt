/*
 * Success result passed to the success callback, holding a message.
 */
package uts.sdk.modules.tripstersGooglereview

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class InAppReviewSuccess(

  @JsonNotNull
  open var message: String

) : UTSObject()
