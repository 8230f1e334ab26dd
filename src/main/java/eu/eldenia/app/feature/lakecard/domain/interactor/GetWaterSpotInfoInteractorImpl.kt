/*
 * Fulfils the spot-info use case by passing the id directly to
 * LakeCardRepository.getWaterSpotInfo. The repository's Either is returned as is, so every failure
 * handling decision stays there.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor

import arrow.core.Either

import eu.eldenia.app.feature.lakecard.domain.model.WaterSpotInfo
import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository
import eu.eldenia.core.error.Failure

internal class GetWaterSpotInfoInteractorImpl(
    private val repository: LakeCardRepository,
) : GetWaterSpotInfoInteractor {

    override suspend fun invoke(params: Long): Either<Failure, WaterSpotInfo> =
        repository.getWaterSpotInfo(params)
}
