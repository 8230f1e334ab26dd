/*
 * Returns the wrapped activity's viewModelStore, read anew each time the supplier is invoked.
 */
package eu.eldenia.app.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProviderB(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
