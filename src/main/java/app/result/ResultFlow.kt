package app.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Each value of the flow as a success. */
fun <T> Flow<T>.toResultFlow(): Flow<Result<T>> = map { Result.Success(it) }
