package eu.eldenia.app.registration.landingpage.presentation

import androidx.lifecycle.viewModelScope
import app.auth2.ComponentPair
import app.fishing.model.HorizontalPagerState
import app.network2.CountryFlagEmojiMapper
import app.result.Result
import eu.eldenia.app.registration.landingpage.presentation.model.SliderItem
import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.ActionFlow
import items.ItemsProvider
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import maintenance.NetworkAvailabilityTracker

/**
 * The landing page's state (slides, the page shown, the app's language) and where its buttons
 * lead. It takes what the Compose landing page's view model takes: the slides, the language and
 * guest-mode interactors, the flag mapper and the network tracker.
 */
class LandingPageViewModel(
    landingPageSliderItemsProvider: ItemsProvider,
    private val interactors: ComponentPair,
    private val countryFlagEmojiMapper: CountryFlagEmojiMapper,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : AndroidDataFlow(
    LandingPageState(
        slides = landingPageSliderItemsProvider.items.filterIsInstance<HorizontalPagerState>()
            .map { SliderItem(it.backgroundRes, it.titleRes, it.descriptionRes) }
    )
) {

    private var autoAdvanceJob: Job? = null

    private val currentState: LandingPageState
        get() = getCurrentState() as LandingPageState

    /** Set from the screen's arguments; also reads the app's language for the language button. */
    fun setCalledByGuest(calledByGuest: Boolean) = action {
        // Falls back to the default locale's language when reading the selected language fails.
        val language = when (val result = interactors.handle()() as Result<*>) {
            is Result.Success<*> -> result.value as String
            is Result.Failure -> Locale.getDefault().language
        }
        setState(currentState.copy(languageName = languageName(language), isCalledByGuest = calledByGuest))
    }

    fun dispatch(action: LandingPageAction) = action {
        when (action) {
            is LandingPageAction.PageSelected -> selectPage(action.position)
            LandingPageAction.LanguageSelectionClicked -> sendEvent(LandingPageEvent.OpenLanguageSelection)
            LandingPageAction.LoginClicked -> sendWhenOnline(LandingPageEvent.OpenLogin)
            LandingPageAction.RegisterClicked -> sendWhenOnline(LandingPageEvent.OpenRegister)
            // A guest who opened the landing page from the app only closes it again.
            LandingPageAction.ContinueAsGuest -> sendEvent(
                if (currentState.isCalledByGuest) LandingPageEvent.Close else LandingPageEvent.ShowGuestModeDialog
            )
            LandingPageAction.GuestModeConfirmed -> continueAsGuest()
            LandingPageAction.DialogDismissed -> Unit
            LandingPageAction.Pause -> stopAutoAdvance()
            LandingPageAction.Resume -> startAutoAdvance()
        }
    }

    private fun languageName(languageTag: String): String {
        val locale = Locale.forLanguageTag(languageTag.replace("_", "-"))
        val name = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        val flag = countryFlagEmojiMapper.toFlagEmoji(languageTag)
        return if (flag.isEmpty()) name else "$flag $name"
    }

    private fun ActionFlow.sendWhenOnline(event: LandingPageEvent) {
        sendEvent(if (networkAvailabilityTracker.availability.isAvailable()) event else LandingPageEvent.ShowNoInternetDialog)
    }

    private suspend fun ActionFlow.continueAsGuest() {
        when (interactors.secondaryHandle()() as Result<*>) {
            is Result.Success<*> -> sendEvent(LandingPageEvent.OpenPromotions)
            is Result.Failure -> sendEvent(LandingPageEvent.ShowErrorDialog)
        }
    }

    /** A swipe to another page restarts the auto-advance delay. */
    private fun ActionFlow.selectPage(position: Int) {
        if (position == currentState.currentPage) return
        setState(currentState.copy(currentPage = position))
        if (autoAdvanceJob != null) {
            stopAutoAdvance()
            startAutoAdvance()
        }
    }

    private fun startAutoAdvance() {
        if (autoAdvanceJob != null) return
        autoAdvanceJob = viewModelScope.launch {
            while (true) {
                delay(AUTO_ADVANCE_DELAY_MILLIS)
                val state = currentState
                // Wraps to the first page after the last.
                if (state.slides.isNotEmpty()) {
                    setState(state.copy(currentPage = (state.currentPage + 1) % state.slides.size))
                }
            }
        }
    }

    private fun stopAutoAdvance() {
        autoAdvanceJob?.cancel()
        autoAdvanceJob = null
    }

    companion object {
        val AUTO_ADVANCE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
