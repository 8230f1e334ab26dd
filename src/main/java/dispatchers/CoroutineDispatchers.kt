/*
 * Static accessors for the four standard coroutine dispatchers, plus a factory for dispatchers
 * backed by a fresh single-thread executor that keeps its thread until shut down.
 */
package dispatchers

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

abstract class CoroutineDispatchers {
    companion object {
        /**
         * Needs a main-thread dispatcher such as Android's at runtime; otherwise using it throws.
         */
        fun main(): CoroutineDispatcher = Dispatchers.Main
        fun io(): CoroutineDispatcher = Dispatchers.IO
        fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
        fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined

        // A new single-thread executor is created on every call
        fun singleThread(): CoroutineDispatcher = Executors.newSingleThreadExecutor()
            .asCoroutineDispatcher()
    }
}
