package app.history2

import app.result.Result
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings

/** The scan review's stored quick settings (LoadQuickSettings). */
interface GetQuickSettingsUseCase {
    suspend operator fun invoke(): Result<TelvaBexQuickSettings>
}
