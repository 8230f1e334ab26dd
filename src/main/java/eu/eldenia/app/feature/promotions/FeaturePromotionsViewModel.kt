/*
 * Decides, on each view resume, which promotion screen to show and sends that choice to the view
 * as a one-off event. dispatch launches a coroutine in viewModelScope and checks the predicates
 * container in fixed priority order. It then runs the side effect of the winning branch, either
 * marking premium plus as shown or logging the plan-list analytics event, and emits the resulting
 * ViewEvent on eventFlow. If no predicate holds, the view is told to close and gets back the
 * action's intent.
 */
package eu.eldenia.app.feature.promotions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsService
import eu.eldenia.app.feature.promotions.data.analytics.DisplayedPremiumPlanList
import eu.eldenia.app.feature.promotions.domain.SetPremiumPlusPromotionShownInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

internal class FeaturePromotionsViewModel(
    private val predicatesContainer: FeaturePromotionPredicatesContainer,
    private val logAnalyticsEvent: AnalyticsService,
    private val setPremiumPlusPromotionShown: SetPremiumPlusPromotionShownInteractor,
) : ViewModel() {
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nothing collects is lost.
     */
    private val _eventFlow: MutableSharedFlow<ViewEvent> = MutableSharedFlow()
    internal val eventFlow: SharedFlow<ViewEvent> = _eventFlow.asSharedFlow()

    internal fun dispatch(action: ViewAction) {
        viewModelScope.launch {
            Logger.d("dispatch() called with: action = [$action]")
            when (action) {
                is ViewAction.OnViewResumed -> {
                    // Promotions are checked in priority order; the first one that should display wins.
                    val event = when {
                        predicatesContainer.premiumPlusPromotion.shouldDisplay() as Boolean -> {
                            setPremiumPlusPromotionShown()
                            ViewEvent.ShowProductList
                        }
                        predicatesContainer.hardnessPromotion.shouldDisplay() as Boolean -> {
                            ViewEvent.ShowHardnessPromoView
                        }
                        predicatesContainer.productListPromotion.shouldDisplay() as Boolean -> {
                            logAnalyticsEvent(DisplayedPremiumPlanList)
                            ViewEvent.ShowProductList
                        }
                        else -> ViewEvent.Close(action.intent)
                    }
                    _eventFlow.emit(event)
                }
            }
        }
    }
}
