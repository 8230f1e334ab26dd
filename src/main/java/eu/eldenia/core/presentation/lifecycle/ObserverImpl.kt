package eu.eldenia.core.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A lifecycle-aware observer that collects a [Flow] within a lifecycle.
 *
 * The collection starts on [Lifecycle.Event.ON_START] and is cancelled on [Lifecycle.Event.ON_STOP].
 *
 * @param T The type of data emitted by the flow.
 * @param lifecycleOwner The component (Activity or Fragment) providing the lifecycle.
 * @property flow The [Flow] to collect.
 * @property collector The suspendable lambda to execute when the flow emits a value.
 */
class ObserverImpl<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Non-null only between onStart and onStop.
     */
    private var collectJob: Job? = null

    init {
        // If the lifecycle is already started, addObserver calls onStart straight away. It must be
        // called on the main thread.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // onStart can run many times per lifecycle; each time starts a new collection from the
        // beginning of the flow.
        collectJob = owner.lifecycleScope.launch {
            flow.collect { value -> collector(value) }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        collectJob?.cancel()
        collectJob = null
    }
}
