/*
 * Delivers a SonarDataDao to the activity's setSonarViewData, wrapping that call as a function
 * value that can be stored and invoked later.
 */
package eu.eldenia.app.history.review

import eu.eldenia.app.modules.datasession.dao.SonarDataDao

internal class SetSonarViewDataFunction(
    private val receiver: eu.eldenia.app.history.review.SessionReviewActivity
) : Function1<SonarDataDao, Unit> {
    override fun invoke(p1: SonarDataDao) = receiver.setSonarViewData(p1)
}
