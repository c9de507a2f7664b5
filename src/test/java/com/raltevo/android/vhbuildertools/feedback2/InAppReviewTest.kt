package com.raltevo.android.vhbuildertools.feedback2

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * After the rating, the in-app review: the review info the Play review package hands back launches
 * the review flow, and the feedback goes on when it ends; without review info it goes on at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppReviewTest {

    @Test
    fun theReviewFlowRunsThenTheFeedbackGoesOnAndAFailedRequestGoesOnAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = FakeReviewManager(activity)
        var completed = 0
        manager.requestReviewFlow().addOnCompleteListener(PlayCoreDialogListener(manager, activity) { completed++ })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, completed)

        PlayCoreDialogListener(manager, activity) { completed++ }
            .onComplete(Tasks.forException<ReviewInfo>(IllegalStateException("no Play Store")))
        assertEquals(2, completed)
    }
}
