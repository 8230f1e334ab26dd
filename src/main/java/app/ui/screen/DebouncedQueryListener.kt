/*
 * Turns SearchView text changes into a debounced callback, so only the text left after 500 ms of
 * no typing is delivered.
 */
package app.ui.screen

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DebouncedQueryListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String?) -> Unit
) : SearchView.OnQueryTextListener {

    private var searchJob: Job? = null
    private val scope = lifecycle.coroutineScope

    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(query: String?): Boolean {
        // Restart the wait on every change so only the last query is delivered
        searchJob?.cancel()
        searchJob = scope.launch {
            // The pending job lives in the lifecycle scope, so it is cancelled when that lifecycle
            // is destroyed.
            delay(500)
            onDebouncingQueryTextChange(query)
        }

        // Returning false leaves SearchView's default handling in place.
        return false
    }

    companion object
}
