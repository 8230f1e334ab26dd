/*
 * Loads data in the background in response to three kinds of actions and dispatches the results
 * through the store's emptyFlow function, while passing every action on unchanged. A
 * WaterInfoRequestAction whose payload is enabled, or a LoginAction, fetches popular waters around
 * the last known location unless the screen state already holds some. A LocationChangedAction
 * cancels any running contest feed load and starts a new one for the user's country. Only the
 * contest feed coroutine is tracked in loadJob, so popular-waters loads are never cancelled here.
 */
package app.middleware

import app.auth.User
import app.contests.domain.ContestsRepository
import app.event2.ContestsLoadedAction
import app.event2.LocationChangedAction
import app.event2.LoginAction
import app.event2.WaterInfoLoadedAction
import app.event2.WaterInfoRequestAction
import app.flow2.createMiddleware
import app.location5.LocationSource
import app.scan.splitter.ScanScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.flow.k
import eu.eldenia.core.location.latitudeFromDouble
import eu.eldenia.core.location.longitudeFromDouble
import eu.eldenia.features.contests.domain.entity.ContestId
import java.util.Locale
import sonar.repository.DepthSampleRepository
import trophy.TrophyFeedRequestParams

internal class WaterInfoMiddleware(
    private val coroutineScope: CoroutineScope,
    private val waterInfoRepository: DepthSampleRepository,
    private val locationProvider: LocationSource,
    private val contestsRepository: ContestsRepository,
) : WaterInfoMiddlewareFactory {

    /**
     * Holds the contest feed coroutine so that a later LocationChangedAction can cancel it.
     */
    private var loadJob: Job? = null

    override val flow
        get() = createMiddleware { store, next, action ->
            when (action) {
                is WaterInfoRequestAction -> {
                    if (action.payload.isEnabled)
                        // Casts the store state to ScanScreenState, so any other state type throws
                        // a ClassCastException here.
                        loadContests(store.state as ScanScreenState, store.emptyFlow)

                    next(action)
                }
                is LoginAction -> {
                    loadContests(store.state as ScanScreenState, store.emptyFlow)
                    next(action)
                }
                is LocationChangedAction -> {
                    // Cancelling first makes loadJob inactive, so the isActive guard in
                    // loadWaterInfo lets the new load start.
                    cancelLoading()
                    loadWaterInfo(action.user, store.emptyFlow)
                    next(action)
                }
                else -> {
                    next(action)
                }
            }
        }

    private fun cancelLoading() = loadJob?.cancel()

    private val currentLanguage: String
        get() = Locale.getDefault().language

    private fun loadWaterInfo(user: User, store: (Any) -> Any) {
        // Skips the load when the user's country is empty. Otherwise the request upper-cases the
        // country, so "de" becomes "DE", and asks for page 0 with five items in the device's
        // default language.
        if (loadJob?.isActive == true || user.country.isEmpty()) return

        loadJob = coroutineScope.launch {
            contestsRepository.observeContests(
                TrophyFeedRequestParams(
                    contestId = ContestId.two,
                    countryCode = user.country.uppercase(),
                    language = currentLanguage,
                    page = TrophyFeedRequestParams.Page(pageNumber = 0, itemsPerPage = 5)
                ),
            )
                .k { feed ->
                    store(ContestsLoadedAction(feed.list))
                }
        }
    }

    private fun loadContests(state: ScanScreenState, store: (Any) -> Any) {
        // Skips the load when popularWaters is already non-empty. When no last location is
        // available, nothing is dispatched.
        if (state.popularWaters.isNotEmpty()) return

        coroutineScope.launch {
            locationProvider.getLastLocation()?.let { coordinate ->
                val list = waterInfoRepository.getPopularWaters(
                    latitude = coordinate.latitude.latitudeFromDouble(),
                    longitude = coordinate.longitude.longitudeFromDouble(),
                ).getOrElse { emptyList() }

                store(WaterInfoLoadedAction(list))
            }
        }
    }
}
