/*
 * Middleware that turns store actions into agreement work. On init it streams loaded agreements
 * into the store. On agreement checks it dispatches whether the user must act. After email
 * verification it syncs history for regular users. Results reach the store only as new actions
 * dispatched through store.dispatch.
 */
package app.middleware

import app.agreement2.UserState
import app.auth2.AgreementTasks
import app.auth2.RegistryProvider
import app.event2.AfterAgreementsSynchronized
import app.event2.OnAgreementsCleared
import app.event2.OnAgreementsLoaded
import app.event2.OnAgreementsRequired
import app.event2.OnAgreementsSynchronized
import app.event2.OnAgreementsSynchronizationSkipped
import app.event2.OnAgreementsToCheck
import app.event2.OnEmailVerificationCompleted
import app.event2.OnInit
import app.event2.OnNoUserAgreementActionsRequired
import app.flow2.createMiddleware
import app.scan.splitter.ScanScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AgreementsMiddleware(
    private val coroutineScope: CoroutineScope,
    private val agreementsInteractors: RegistryProvider
) : Middleware {

    /**
     * Actions other than OnEmailVerificationCompleted are passed to next after their side effect
     * starts; OnEmailVerificationCompleted is not passed on, so later middleware and the reducer
     * do not see it.
     */
    override fun createMiddleware() = createMiddleware { store, next, action ->
        when (action) {
            is OnInit -> {
                loadAgreementsFlow(store.dispatch)
                next(action)
            }

            is OnEmailVerificationCompleted -> {
                // Casting to ScanScreenState throws if the store holds any other state type.
                val authState = (store.state as ScanScreenState).authenticationState
                processState(authState, store.dispatch)
            }

            is OnAgreementsToCheck -> {
                // Because checkAgreementsAsync blocks until it has dispatched, the required or
                // not-required action reaches the store before this OnAgreementsToCheck goes to
                // next.
                checkAgreementsAsync(action.agreements, store.dispatch)
                next(action)
            }

            is OnAgreementsCleared -> {
                // A cleared list is still checked, as an empty request, so the outcome comes from
                // tasks(...).isRequired() and is not assumed.
                checkAgreementsAsync(emptyList(), store.dispatch)
                next(action)
            }

            else -> next(action)
        }
    }

    /**
     * Runs on the caller's thread through runBlocking and waits for the tasks result: isRequired
     * false dispatches OnNoUserAgreementActionsRequired, true dispatches OnAgreementsRequired with
     * the same list.
     */
    private fun checkAgreementsAsync(agreements: List<Agreement>, next: (Any) -> Any) =
        runBlocking {
            val action = if (!runBlocking {
                    agreementsInteractors.tasks(AgreementTasks.Request(agreements)).value().isRequired()
                }) {
                OnNoUserAgreementActionsRequired
            } else {
                OnAgreementsRequired(agreements)
            }
            next(action)
        }

    private fun loadAgreementsFlow(next: (Any) -> Any) =
        coroutineScope.launch {
            agreementsInteractors.agreements()
                // falls back to an empty list when the agreements cannot be loaded
                .getOrElse {
                    flowOf(emptyList())
                }
                .map { OnAgreementsLoaded(it) }
                .onEach { next(it) }
                .launchIn(this@AgreementsMiddleware.coroutineScope)
        }

    private fun processState(userState: UserState, next: (Any) -> Any) =
        coroutineScope.launch {
            // Only RegularUser syncs; any other UserState dispatches
            // OnAgreementsSynchronizationSkipped.
            if (userState == UserState.Authenticated.RegularUser) {
                // history() runs before both dispatches, and OnAgreementsSynchronized is always
                // dispatched before AfterAgreementsSynchronized.
                agreementsInteractors.history()
                next(OnAgreementsSynchronized)
                next(AfterAgreementsSynchronized)
            } else {
                next(OnAgreementsSynchronizationSkipped)
            }
        }
}
