/*
 * Calls the blocked devices API on the given dispatcher and returns each result's ssid as a list.
 * Instead of throwing, a failure comes back as an ErrorWrapper on the left.
 */
package app.blocked

import app.action.Action
import app.api.BlockedDeepersApi
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import errors.ErrorWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class BlockedDevicesRepository(
    private val dispatcher: CoroutineDispatcher,
    private val api: BlockedDeepersApi,
) : Action<Either<ErrorWrapper, List<String>>> {

    override suspend fun execute(): Either<ErrorWrapper, List<String>> = withContext(dispatcher) {
        try {
            api.execute().map { it.ssid }.right()
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal errors and coroutine cancellation, so only ordinary
            // exceptions become a Left.
            ErrorWrapper(e.nonFatalOrThrow()).left()
        }
    }
}
