/*
 * Returns the activity's ViewModelStore as a no-argument function, read again on each invoke.
 */
package eu.eldenia.app.history.review

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderFirst(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
