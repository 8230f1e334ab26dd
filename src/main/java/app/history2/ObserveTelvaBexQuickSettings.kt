package app.history2

import app.result.Result
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import kotlinx.coroutines.flow.Flow

/** The stored quick settings and each later change of them (ClearQuickSettings). */
interface ObserveTelvaBexQuickSettings {
    suspend operator fun invoke(): Result<Flow<TelvaBexQuickSettings?>>
}
