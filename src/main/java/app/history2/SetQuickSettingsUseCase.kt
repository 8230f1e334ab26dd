package app.history2

import arrow.core.Either
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings

/** Stores the scan review's quick settings (SaveQuickSettings). */
interface SetQuickSettingsUseCase {
    suspend operator fun invoke(settings: TelvaBexQuickSettings): Either<Nothing, Unit>
}
