/*
 * Forwards each value the LiveData delivers to action, scoped to lifecycleOwner's lifecycle.
 */
package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.observeWith(lifecycleOwner: LifecycleOwner, action: (t: T) -> Unit) {
    this.observe(lifecycleOwner) { action(it) }
}
