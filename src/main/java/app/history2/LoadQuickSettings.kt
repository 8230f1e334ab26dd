package app.history2

import app.history.data.TelvaBexDataSource
import app.result.asSuccess

class LoadQuickSettings(
    private val telvaBexQuickSettingsRepository: TelvaBexDataSource
) : GetQuickSettingsUseCase {
    /**
     * Always a success; an exception from load propagates instead of becoming a failure.
     */
    override suspend fun invoke() = telvaBexQuickSettingsRepository.load().asSuccess()
}
