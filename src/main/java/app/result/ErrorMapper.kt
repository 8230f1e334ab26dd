package app.result

import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.error2.TimeoutFailure
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Maps what an operation threw to the failure that callers handle: a failure stays as it is, a
 * host that can't be reached is no internet connection, a timeout a TimeoutFailure; anything
 * else is passed on unchanged (callers wrap it).
 */
object ErrorMapper {
    fun map(error: Throwable): Throwable = when (error) {
        is Failure -> error
        is UnknownHostException, is ConnectException -> NoInternetConnectionFailure
        is SocketTimeoutException, is InterruptedIOException -> TimeoutFailure(error)
        else -> error
    }
}
