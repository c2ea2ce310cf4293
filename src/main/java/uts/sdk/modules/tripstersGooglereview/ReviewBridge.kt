/*
 * Runs the Play review in two asynchronous steps: it requests a review flow, then launches it with
 * that result. The callback receives false only when the request step fails.
 */
package uts.sdk.modules.tripstersGooglereview

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewBridge {
  fun requestReview(activity: Activity, callback: (Boolean) -> Unit) {
    val manager = ReviewManagerFactory.create(activity)
    manager.requestReviewFlow().addOnCompleteListener { task ->
      if (task.isSuccessful) {
        // 弹出评分界面
        val flow = manager.launchReviewFlow(activity, task.result)
        // Reports true once the launched flow completes, without inspecting its outcome.
        flow.addOnCompleteListener {
          callback(true)
        }
      } else {
        callback(false)
      }
    }
  }
}
