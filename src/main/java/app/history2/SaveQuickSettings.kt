/*
 * Use case that stores quick settings through the data source and then reports success.
 */
package app.history2

import app.history.data.TelvaBexDataSource
import arrow.core.Either
import arrow.core.right
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings

class SaveQuickSettings(
    private val repository: TelvaBexDataSource
) : SetQuickSettingsUseCase {
    /**
     * Either<Nothing, Unit> means no Left is ever returned; an exception from save propagates to
     * the caller instead.
     */
    override suspend fun invoke(settings: TelvaBexQuickSettings): Either<Nothing, Unit> {
        repository.save(settings)
        return Unit.right()
    }
}
