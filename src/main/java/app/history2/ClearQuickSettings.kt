package app.history2

import app.history.data.TelvaBexDataSource
import arrow.core.right

class ClearQuickSettings(
    private val repository: TelvaBexDataSource
) : AgreementAction {
    /**
     * Always Right; an exception from clear propagates instead of becoming Left.
     */
    override suspend fun invoke() = repository.clear().right()
}
