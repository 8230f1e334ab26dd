package app.history2

import app.history.data.TelvaBexDataSource
import app.result.asSuccess

class ClearQuickSettings(
    private val repository: TelvaBexDataSource
) : ObserveTelvaBexQuickSettings {
    /**
     * Always a success; an exception from clear propagates instead of becoming a failure.
     */
    override suspend fun invoke() = repository.clear().asSuccess()
}
