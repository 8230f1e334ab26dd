/*
 * Holds the landing page's view state and its one-shot navigation events. dispatch turns each UI
 * action into a coroutine that either updates state or emits an event source for the screen to act
 * on. State covers messages, slider position, language and the modal flag. A slider auto-advance
 * timer runs in a single job kept in timerJob. Manual page changes restart that timer, and opening
 * search stops it. Network-dependent actions check availability first and otherwise queue a
 * NetworkUnavailable message, which stays in the list until dismissed by id.
 */
package landingpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.ComponentPair
import app.fishing.model.HorizontalPagerState
import app.location2.FlowTimer
import app.network2.CountryFlagEmojiMapper
import logging.Logger
import app.result.Result
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import maintenance.NetworkAvailabilityTracker
import items.ItemsProvider

class LandingPageViewModel(
    landingPageSliderItemsProvider: ItemsProvider,
    private val interactors: ComponentPair,
    private val countryFlagEmojiMapper: CountryFlagEmojiMapper,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : ViewModel() {

    /**
     * Only HorizontalPagerState entries from the provider are kept; other item types are dropped
     * once, at construction.
     */
    private val mutableState = MutableStateFlow(
        LandingPageViewState(
            landingPageSliderItems = landingPageSliderItemsProvider.items.filterIsInstance<HorizontalPagerState>()
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val mutableEvents = MutableSharedFlow<AppEventSource>()
    val events = mutableEvents.asSharedFlow()

    fun dispatch(action: AppEvent) {
        // Each action runs in its own viewModelScope coroutine, so suspending handlers never block
        // the caller of dispatch.
        viewModelScope.launch {
            Logger.log("dispatch() called with: action = [$action]")
            when (action) {
                AppEvent.OnStartup.INSTANCE -> mutableEvents.emit(AppEventSource.SourceHome.INSTANCE)
                AppEvent.OnPause.INSTANCE -> onLanguageSelected()
                is AppEvent.OnInit -> updateSettings(action.isGuest, action.isAccountDeleted)
                // Stops slider auto-advance while search is open; only OnRetry or a manual page
                // change starts it again.
                AppEvent.OnSearchOpened.INSTANCE -> cancelAutoAdvanceJob()
                AppEvent.OnSearchClosed.INSTANCE -> checkNetworkForEvent()
                is AppEvent.OnPageChanged -> setSliderPosition(action.position)
                is AppEvent.OnMessageDismissed -> removeMessage(action.id)
                AppEvent.OnBackPressed.INSTANCE -> emitOpenEvent()
                AppEvent.OnRefresh.INSTANCE -> requestNetworkEvent()
                AppEvent.OnResume.INSTANCE -> onLanguageTap()
                AppEvent.OnRetry.INSTANCE -> restartAutoAdvance()
            }
        }
    }

    /**
     * The single running auto-advance coroutine; null means none runs, and startAutoAdvance relies
     * on that to avoid launching a second one.
     */
    private var timerJob: Job? = null

    private val autoAdvanceTimer = FlowTimer(viewModelScope)

    /**
     * Appends without deduplication, so the same message kind can appear more than once.
     */
    fun addMessage(message: LandingMessage) {
        mutableState.update { it.copy(messages = it.messages + message) }
    }

    private suspend fun checkNetworkForEvent() {
        if (networkAvailabilityTracker.availability.isAvailable()) {
            mutableEvents.emit(AppEventSource.SourceUnknown.INSTANCE)
        } else {
            addMessage(LandingMessage.NetworkUnavailable)
        }
    }

    private fun restartAutoAdvance() {
        startAutoAdvance()
    }

    /**
     * timerJob must be cancelled and cleared first, because startAutoAdvance returns early while
     * it is non-null.
     */
    private fun resetAutoAdvance() {
        timerJob?.cancel()
        timerJob = null
        startAutoAdvance()
    }

    private fun startAutoAdvance() {
        if (timerJob != null) {
            return
        }

        timerJob = viewModelScope.launch {
            // Starts the timer at AUTO_ADVANCE_DELAY_MILLIS, then advances one page per emission
            // of its flow until timerJob is cancelled.
            autoAdvanceTimer.startTimer(intervalMs = AUTO_ADVANCE_DELAY_MILLIS)

            autoAdvanceTimer.flow.collect {
                advanceSlider()
            }
        }

    }

    private fun advanceSlider() {
        viewModelScope.launch {
            mutableState.update {
                // Wraps around at SLIDER_PAGE_COUNT: from position 4, (4 + 1) % 5 gives 0.
                val position = (it.position + 1) % SLIDER_PAGE_COUNT
                it.copy(position = position)
            }
        }
    }

    private fun cancelAutoAdvanceJob() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Replaces the whole message list, so messages added before OnInit are discarded. The list
     * ends up holding only AccountDeleted when isAccountDeleted is true, and is empty otherwise.
     */
    private suspend fun updateSettings(openedAsModal: Boolean, isAccountDeleted: Boolean) {
        mutableState.update {
            // Falls back to the default locale's language when reading the selected language fails.
            val language = when (val result = interactors.handle()() as Result<String>) {
                is Result.Success<String> -> result.value
                is Result.Failure -> Locale.getDefault().language
            }

            // The flag comes from whichever language was resolved above, including the
            // default-locale fallback.
            val languageFlag = countryFlagEmojiMapper.toFlagEmoji(language)

            val message = if (isAccountDeleted) LandingMessage.AccountDeleted else null

            it.copy(
                selectedLanguageTag = language,
                selectedLanguageFlagEmoji = languageFlag,
                openedAsModal = openedAsModal,
                messages = listOfNotNull(message),
            )
        }
    }

    /**
     * On success, emits SourcePush and adds no message; on failure, adds LoadFailed. The work runs
     * in a new coroutine, so this returns before the result arrives.
     */
    private suspend fun loadLanguage() {
        viewModelScope.launch {
            val message = when (interactors.secondaryHandle()() as Result<*>) {
                is Result.Failure -> LandingMessage.LoadFailed
                is Result.Success<*> -> {
                    mutableEvents.emit(AppEventSource.SourcePush.INSTANCE)
                    return@launch
                }
            }

            addMessage(message)
        }
    }

    private fun removeMessage(id: Long) {
        // Removes every message with the given id; an unknown id leaves the list unchanged.
        mutableState.update { it.copy(messages = it.messages.filter { message -> message.id != id }) }
    }

    /**
     * In modal mode, goes home; otherwise it only shows LanguageNotAvailable.
     */
    private suspend fun onLanguageTap() {
        if (mutableState.value.openedAsModal) {
            mutableEvents.emit(AppEventSource.SourceHome.INSTANCE)
        } else {
            addMessage(LandingMessage.LanguageNotAvailable)
        }
    }

    /**
     * In modal mode, goes home; otherwise it starts loadLanguage.
     */
    private suspend fun onLanguageSelected() {
        if (mutableState.value.openedAsModal) {
            mutableEvents.emit(AppEventSource.SourceHome.INSTANCE)
        } else {
            loadLanguage()
        }
    }

    private suspend fun emitOpenEvent() {
        mutableEvents.emit(AppEventSource.SourceSettings.INSTANCE)
    }

    private suspend fun requestNetworkEvent() {
        if (networkAvailabilityTracker.availability.isAvailable()) {
            mutableEvents.emit(AppEventSource.SourceDeepLink.INSTANCE)
        } else {
            addMessage(LandingMessage.NetworkUnavailable)
        }
    }

    /**
     * Only a real change restarts the timer and stores the position. Reporting the position
     * already held leaves the running timer untouched.
     */
    fun setSliderPosition(position: Int) {
        val currentPosition = mutableState.value.position

        val positionHasChanged = position != currentPosition
        if (positionHasChanged) {
            resetAutoAdvance()
            mutableState.update { it.copy(position = position) }
        }
    }

    companion object {
        const val SLIDER_PAGE_COUNT = 5

        /**
         * 10 seconds, that is 10000 ms, between automatic page advances.
         */
        val AUTO_ADVANCE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
