/*
 * Creates the Play Core ReviewManager, which starts the in-app review flow, from a Context.
 */
package app.di.factories3

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

abstract class ReviewModule internal constructor() {

    companion object {

        fun createReviewManager(context: Context): ReviewManager {
            // The factory returns a new manager on each call.
            return ReviewManagerFactory.create(context)
        }

    }
}
