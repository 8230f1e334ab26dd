package eu.eldenia.app.registration.fragment

import androidx.lifecycle.lifecycleScope
import dagger.android.support.DaggerFragment
import eu.eldenia.app.registration.viewmodel.RegistrationViewModelContract
import eu.eldenia.app.splash.SplashActivity
import kotlinx.coroutines.launch
import javax.inject.Inject
import viewmodel.ViewModelFactory

/**
 * The sign-in flow's screens: their view model factory, and what each screen's view model shares
 * through the contract. Once the user is signed in the launcher takes over again and routes on.
 */
abstract class BaseRegistrationFragment : DaggerFragment() {
    @set:Inject
    @get:JvmName("getInjectedViewModelFactory")
    lateinit var viewModelFactory: ViewModelFactory

    abstract val host: RegistrationViewModelContract

    /** Focus changes that come while a call runs (the keyboard closing) are not the user's. */
    protected fun shouldIgnoreFocusChanges(): Boolean = host.inProgress.value == true

    protected fun setUpCommonViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            host.signedIn.collect {
                startActivity(SplashActivity.createIntent(requireContext()))
                activity?.finish()
            }
        }
    }
}
