/*
 * Starts an in-app review from the current uni activity. It reports code 9010001 when there is no
 * activity, and otherwise delegates to ReviewBridge, mapping its boolean result to success or fail
 * (code 9010002). complete is called last on every path.
 */
package uts.sdk.modules.tripstersGooglereview

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

val UniErrorSubject  = "in-app-review";

/**
 * Code-to-message table read by InAppReviewFailImpl.
 */
val InAppReviewErrors: Map<Number, String> = Map(utsArrayOf(
	utsArrayOf<Any>(9010001, "Activity获取失败"),
	utsArrayOf<Any>(9010002, "请求评分失败"),
))


/**************************
 * 重要逻辑--开始
 **************************/

val requestInAppReview: (options: InAppReviewOptions) -> Unit = fun(options: InAppReviewOptions) {
	val activity = UTSAndroid.getUniActivity();
    
    if (activity == null) {
    	// 获取Activity失败 返回错误信息
    	val error = InAppReviewFailImpl(9010001, "获取Activity");
        options.fail?.invoke(error);
        // complete receives an empty JSON object, not the error.
        options.complete?.invoke(UTSJSONObject());
	    return;
    }

    // In either branch of this callback, complete runs after success or fail.
    ReviewBridge.requestReview(activity, { ok : Boolean ->
        if (ok) {
        	options.success?.invoke(InAppReviewSuccess("用户评分成功"))
        } else {
	        val error = InAppReviewFailImpl(9010002, "请求评分");
	        options.fail?.invoke(error);
        }
        options.complete?.invoke(UTSJSONObject());
    });
}

val googlePlay = GooglePlayModule(requestInAppReview);

/**************************
 * 重要逻辑--结束
 **************************/

fun requestInAppReviewByJs(options : InAppReviewOptionsJSONObject): Unit {
    // Adapts the JSON callbacks into typed options so both entry points share requestInAppReview.
    val reviewOptions = InAppReviewOptions(fun(res : InAppReviewSuccess): Unit {
        options.success?.invoke(res)
    }, fun(res : InAppReviewFail): Unit {
        options.fail?.invoke(res)
    }, fun(res : Any): Unit {
        options.complete?.invoke(res);
    });
    
    requestInAppReview(reviewOptions)
}
