/*
 * Contract for building the AGPS byte payload synchronously, returned as a Result.
 */
package eu.eldenia.app.feature.agps.domain.interactor

import app.result.Result

private const val ACCURACY_THRESHOLD = 80 // in meters

interface GetAGPSPayloadInteractor {

    fun invoke(): Result<ByteArray>
}
