/*
 * Fulfils the water-info use case by passing the id straight to LakeCardRepository.getWaterInfo.
 * Any failure or result comes back unchanged, with no mapping or caching here.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor

import arrow.core.Either

import eu.eldenia.app.feature.lakecard.domain.model.WaterInfo
import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository
import eu.eldenia.core.error.Failure

internal class GetWaterInfoInteractorImpl(
    private val repository: LakeCardRepository,
) : GetWaterInfoInteractor {

    override suspend fun invoke(params: Long): Either<Failure, WaterInfo> = repository.getWaterInfo(params)
}
