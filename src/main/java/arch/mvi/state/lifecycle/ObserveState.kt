package arch.mvi.state.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A view model whose states (or events) a screen takes one by one. */
interface StateSource<S> {
    val states: Flow<S>
}

/** Hands each state of [source] to [observer] while the fragment's view is started. */
fun <S> Fragment.observeState(source: StateSource<S>, observer: (S) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { source.states.collect { observer(it) } }
    }
}
