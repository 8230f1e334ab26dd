/*
 * Wraps the activity in a no-argument function that returns its current ViewModelStore whenever
 * invoked.
 */
package eu.eldenia.app.history.review

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderSecond(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
