/*
 * Robolectric tests that drive the in-app review and image-picking jobs as a host would, then
 * compare the callback log in order. Host builds an Activity and installs it as UTSAndroid's host
 * activity. It routes every success, fail and complete callback into log. Picker results are fed
 * back by reading the started activity's request code and dispatching a result through UTSAndroid.
 */
package uts.sdk.modules

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.*
import android.net.Uri
import android.os.*
import android.provider.MediaStore.*
import com.google.android.play.core.review.*
import com.google.android.play.core.review.testing.FakeReviewManager
import io.dcloud.uniapp.IUniError
import io.dcloud.uts.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.util.ReflectionHelpers
import uts.sdk.modules.tripstersGooglereview.*
import uts.sdk.modules.uniChooseSystemImage.*

@Implements(ReviewManagerFactory::class)
object ShadowReviewManagerFactory {
    // Tests that list this shadow get a FakeReviewManager from ReviewManagerFactory.create, so the
    // review flow can finish without the Play Store.
    @JvmStatic @Implementation fun create(context: Context): ReviewManager = FakeReviewManager(context)
}

/** The host's part: an Activity for the stand-in, calls to the jobs, a log of the callbacks. */
@RunWith(RobolectricTestRunner::class)
abstract class Host {
    val log = mutableListOf<String>()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    init { UTSAndroid.hostActivity = activity }
    /**
     * Logs a review success by its message and a pick success as its paths joined with ", ".
     * Anything else is logged as an error's code, message and subject.
     */
    val say: (Any?) -> Unit = { log += when (it) {
        is InAppReviewSuccess -> it.message
        is ChooseSystemImageSuccess -> it.filePaths.joinToString()
        else -> (it as IUniError).run { "$errCode $errMsg $errSubject" } } }
    val done: (Any) -> Unit = { log += "complete" }

    fun review(js: Boolean = false) {
        if (js) requestInAppReviewByJs(InAppReviewOptionsJSONObject().apply {
            success = UTSCallback { say(it[0]) }; fail = success; complete = UTSCallback { done(0) } })
        else googlePlay.review(InAppReviewOptions(say, say, done))
        // Idles the main looper so queued main-thread work of the review job runs before the
        // caller checks the log.
        shadowOf(Looper.getMainLooper()).idle()
    }
    fun image(count: Number) = chooseSystemImage(ChooseSystemImageOptions(count, say, say, done))
    /**
     * nextStartedActivityForResult removes the entry it returns, so a second call gives the next
     * one or null.
     */
    fun started() = shadowOf(activity).nextStartedActivityForResult
    fun answer(resultCode: Int, data: Intent? = null) = UTSAndroid.dispatchActivityResult(started().requestCode, resultCode, data)
    fun picked(first: String, second: String) = Intent().apply {
        // Puts first ahead of second in the ClipData, so a test can check that the order is kept.
        clipData = ClipData.newRawUri("", Uri.parse(first)).apply { addItem(ClipData.Item(Uri.parse(second))) } }
}

class JobsTest : Host() {
    @Test fun reviewFailsWithoutActivityOrPlayStore() {
        UTSAndroid.hostActivity = null
        review()
        UTSAndroid.hostActivity = activity
        review(js = true)
        assertEquals(listOf("9010001 Activity获取失败 in-app-review", "complete", "9010002 请求评分失败 in-app-review", "complete"), log)
    }

    @Test @Config(shadows = [ShadowReviewManagerFactory::class], instrumentedPackages = ["com.google.android.play.core.review"])
    fun reviewFlowSucceeds() {
        review()
        assertEquals(listOf("用户评分成功", "complete"), log)
    }

    @Test fun pickedItemsSucceedInOrder() {
        image(3)
        assertEquals(listOf(ACTION_PICK_IMAGES, "image/*", 3),
            shadowOf(activity).peekNextStartedActivityForResult().intent.run { listOf(action, type, getIntExtra(EXTRA_PICK_IMAGES_MAX, 0)) })
        // peek left the intent queued, so answer still finds its request code.
        answer(Activity.RESULT_OK, picked("c://2", "c://1"))
        image(1)
        answer(Activity.RESULT_OK, Intent().setData(Uri.parse("c://3")))
        assertEquals(listOf("c://2, c://1", "complete", "c://3", "complete"), log)
    }

    @Test fun invalidCountAndCancelFail() {
        // A count of 0 fails with 2101002 and starts no picker.
        image(0)
        assertNull(started())
        image(1)
        answer(Activity.RESULT_CANCELED)
        assertEquals(listOf("2101002 count参数无效 uni-chooseSystemImage", "complete", "2101001 用户取消 uni-chooseSystemImage", "complete"), log)
    }

    @Test fun belowApi33WaitsForStoragePermission() {
        // Reflection sets SDK_INT to 32, so the older picker path with its storage permission
        // check is taken.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        image(2)
        assertEquals(listOf("2101005 存储权限被拒绝 uni-chooseSystemImage", "complete"), log)
        assertNull(started())
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE)
        image(2)
        assertTrue(started().intent.run { action == Intent.ACTION_GET_CONTENT && getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) })
    }

    @Test fun mediaCountOver100IsClamped() {
        val options = ChooseSystemMediaOptions(250)
        chooseSystemMedia(options)
        // Count 250 is clamped to 100, both in the options object itself and in the max extra.
        // Type stays null for two MIME types.
        assertEquals(listOf(100, null, 100), started().intent.run { listOf(options.count, type, getIntExtra(EXTRA_PICK_IMAGES_MAX, 0)) })
    }
}

/** The README's example: calls each job and prints the callbacks that arrive. */
class Example : Host() {
    @Test fun run() {
        review()
        review(js = true)
        image(9)
        answer(Activity.RESULT_OK, picked("content://media/1", "content://media/2"))
        chooseSystemMedia(ChooseSystemMediaOptions(9, say, say, done))
        answer(Activity.RESULT_CANCELED)
        log.forEach(::println)
    }
}
