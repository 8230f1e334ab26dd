package app.history2

import app.history.data.TelvaBexDataSource
import arrow.core.right

class LoadQuickSettings(
    private val telvaBexQuickSettingsRepository: TelvaBexDataSource
) : GetQuickSettingsUseCase {
    /**
     * Always Right; an exception from load propagates instead of becoming Left.
     */
    override suspend fun invoke() = telvaBexQuickSettingsRepository.load().right()
}
