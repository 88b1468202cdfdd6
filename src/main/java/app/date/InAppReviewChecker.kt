package app.date

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import logging.Logger

/**
 * Asks Play for the in-app review card and shows it over [activity] when Play offers one (Play
 * decides how often it may appear).
 */
class InAppReviewChecker(private val activity: Activity) {
    fun checkAndShowInAppReview() {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // Play does not report whether the card was shown or rated, so nothing follows the
                // launch.
                manager.launchReviewFlow(activity, request.result)
            } else {
                // A failed request is only logged, and the user sees nothing.
                request.exception?.let { Logger.logException(activity, it) }
            }
        }
    }
}
