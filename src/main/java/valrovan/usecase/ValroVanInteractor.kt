/*
 * Implements GetWaterInfo by unwrapping the WaterId and passing its raw value to the depth sample
 * repository.
 */
package valrovan.usecase

import eu.eldenia.features.valrovan.domain.model.WaterId
import sonar.repository.DepthSampleRepository

class ValroVanInteractor(
    private val repository: DepthSampleRepository
) : GetWaterInfo {
    override suspend operator fun invoke(waterId: WaterId) = repository.getWaterInfo(waterId.value)
}
