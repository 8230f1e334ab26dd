/*
 * Creates view models by finding the Provider registered under the exact requested class and
 * calling get on it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * A creator is used to create view models. It allows to inject required types into view
 * models.
 */
class ViewModelFactory(private val providers: Map<Class<*>, Provider<*>>) :
    ViewModelProvider.Factory {

    /**
     * Lookup matches the exact class object, so a provider stored under a supertype is not found.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewModel> getProvider(modelClass: Class<T>): Provider<T> {
        return try {
            (providers[modelClass] ?: throw IllegalArgumentException("Provider for $modelClass not found")) as Provider<T>
        } catch (e: ClassCastException) {
            throw IllegalStateException("Wrong provider type registered for ViewModel type $modelClass")
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A provider that returns null throws the same message as a missing key.
        return getProvider(modelClass).get()
            ?: throw IllegalArgumentException("Provider for $modelClass not found")
    }
}
