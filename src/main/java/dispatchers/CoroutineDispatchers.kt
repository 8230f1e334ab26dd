package dispatchers

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Holds no state; callers use the companion functions and never need an instance.
 */
abstract class CoroutineDispatchers {
    companion object {
        fun main(): CoroutineDispatcher = Dispatchers.a()
        fun io(): CoroutineDispatcher = Dispatchers.b()
        fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.c()

        // A new single-thread executor is created on every call
        fun singleThread(): CoroutineDispatcher = Executors.newSingleThreadExecutor()
            .asCoroutineDispatcher()
    }
}
