/*
 * Suspending contract to refresh the EPO file, reporting whether it changed.
 */
package eu.eldenia.app.feature.agps.domain.interactor

import app.result.Result

interface RefreshEPOFileInteractor {
    suspend operator fun invoke(): Result<Boolean>
}
