package eu.eldenia.app.registration.viewmodel

import androidx.lifecycle.LiveData
import eu.eldenia.core.authorization.AuthorizationType
import kotlinx.coroutines.flow.Flow

/**
 * What the sign-in screens' base fragment reads from each screen's view model: the sign-in that a
 * button asked for (the base runs it with the screen's own hook), whether a call is running, and
 * the moment the user is signed in.
 */
interface RegistrationViewModelContract {
    val authorizationRequests: Flow<AuthorizationType>
    val inProgress: LiveData<Boolean>
    val signedIn: Flow<Unit>
}
