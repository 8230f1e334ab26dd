/*
 * Keeps the board's state in a state flow and its one-off navigation effects in a shared flow,
 * both read by the screen. dispatch runs every event in its own coroutine on the view model scope.
 * OnInit must come first: it records the contest, loads the contest's countries, picks one and
 * loads that country's trophies. Until then the country list is empty and no contest is set, so
 * selection and entry events find nothing. The fields hold the contest, the countries, the
 * selected country and the loaded trophies. The country and entry events look things up in them,
 * so these fields and the shown items always come from the same load.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement2.AgreementStatus
import app.contest.ContestCountryDatabaseEntity
import app.contests2.CacheBinding
import app.contests2.ContestsInteractors
import app.contests2.TrophiesRequestParams
import app.country.CountryState
import app.country3.PreferencesStore
import app.location2.LocationFormatter
import app.location5.LocationSource
import app.network2.ContestStore
import app.network2.CountryFlagEmojiMapper
import app.result.Result
import app.result.getOrElse
import app.trophy.TrophyViewModelFactory
import contests.selection.SelectionItemMapper
import contests.selection.displayCountryName
import eu.eldenia.core.enums.Units
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.presentation.selection.SimpleSelectionItem
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import units.toUnitSystem

/**
 * The trophy board of one contest: the countries of the contest, the trophies of the chosen
 * country as board items, and the effects that open a trophy or the country selection.
 */
class CynoLioViewModel(
    private val store: PreferencesStore,
    private val interactors: ContestsInteractors,
    private val selectionItemMapper: SelectionItemMapper,
    private val status: AgreementStatus,
    private val contestStore: ContestStore,
    private val flagEmojiMapper: CountryFlagEmojiMapper,
    private val trophyViewModelFactory: TrophyViewModelFactory,
    private val getTrophies: CacheBinding,
    private val locationFormatter: LocationFormatter,
    private val locationSource: LocationSource,
) : ViewModel() {

    /** What the screen does once, outside its state. */
    sealed interface Effect {
        /**
         * Carries the whole trophy found by the id that the entry event gave.
         */
        data class OpenTrophy(val trophy: Trophy) : Effect
        /**
         * Carries one item per contest country, in the contest's order, with the current country
         * marked.
         */
        data class OpenCountrySelection(val items: List<SimpleSelectionItem>) : Effect
    }

    /**
     * Every update copies the current value, so fields that a step does not set keep their values.
     */
    private val mutableState = MutableStateFlow(CynoLioState())
    val state: StateFlow<CynoLioState> = mutableState

    /**
     * There is no replay, and one buffered slot lets emit go on without waiting for a slow
     * collector.
     */
    private val mutableEffects = MutableSharedFlow<Effect>(extraBufferCapacity = 1)
    val effects: SharedFlow<Effect> = mutableEffects

    /**
     * This is null until OnInit, and loadTrophies does nothing while it is null.
     */
    private var contestId: ContestId? = null
    private var countries: List<ContestCountryDatabaseEntity> = emptyList()
    /**
     * Set by loadTrophies before it fetches, so it stays the shown country even if the fetch
     * fails.
     */
    private var selected: ContestCountryDatabaseEntity? = null
    private var trophies: List<Trophy> = emptyList()

    /**
     * Events are not queued one after another: two dispatched close together run in separate
     * coroutines on the same fields.
     */
    fun dispatch(event: CynoLioEvent) {
        viewModelScope.launch {
            when (event) {
                is CynoLioEvent.OnInit -> init(event.contestId)
                is CynoLioEvent.OnCountrySelected ->
                    countries.find { it.id == event.countryId }?.let { loadTrophies(it) }
                is CynoLioEvent.OnCountrySelectionClicked -> mutableEffects.emit(
                    Effect.OpenCountrySelection(
                        countries.map {
                            // An item is marked selected when its id equals that of the country
                            // last loaded.
                            selectionItemMapper.toSelectionItem(it, Locale.getDefault(), it.id == selected?.id)
                        }
                    )
                )
                is CynoLioEvent.OnEntrySelected ->
                    trophies.find { it.id == event.entryId }?.let { mutableEffects.emit(Effect.OpenTrophy(it)) }
            }
        }
    }

    private suspend fun init(contestId: ContestId) {
        this.contestId = contestId
        // Turned off by loadTrophies or by showMessage, whichever this step reaches.
        mutableState.value = mutableState.value.copy(loading = true)
        // On success the result's value becomes the country list; on failure its text is shown as
        // the message.
        when (val result = interactors.contestIdHandler.invoke(contestId)) {
            is Result.Success -> {
                countries = result.value
                // The user's chosen country comes first, then the country of the phone's locale;
                // otherwise the contest's first.
                val country = listOfNotNull(store.selectedCountry?.code, Locale.getDefault().country)
                    .firstNotNullOfOrNull { code -> countries.find { it.countryCode.equals(code, ignoreCase = true) } }
                    ?: countries.firstOrNull()
                // An empty country list ends loading and clears the messages, and no trophies
                // load.
                if (country != null) loadTrophies(country) else showMessage(null)
            }
            is Result.Failure -> showMessage(result.value.toString())
        }
    }

    private suspend fun loadTrophies(country: ContestCountryDatabaseEntity) {
        val contestId = contestId ?: return
        selected = country
        val locale = Locale.getDefault()
        // The header shows the new country and the spinner before the trophies arrive. Its title
        // joins the country's flag emoji with its name in the phone's language.
        mutableState.value = mutableState.value.copy(
            loading = true,
            countryState = CountryState(
                id = country.id,
                code = country.countryCode,
                name = contestStore.buildTitle(flagEmojiMapper.map(country.countryCode), country.displayCountryName(locale)),
            ),
        )
        // A failed units lookup falls back to metric units.
        @Suppress("UNCHECKED_CAST")
        val units = (interactors.suspendAction.invoke() as Result<Units>)
            .getOrElse { Units.METRIC }.toUnitSystem()
        // The request names the contest, the country and the phone's language, such as "en".
        when (val result = getTrophies.invoke(TrophiesRequestParams(contestId, country, locale.language))) {
            is Result.Success -> {
                // Kept so that OnEntrySelected can find the trophy behind a card. Existing
                // messages are left as they stand.
                trophies = result.value
                mutableState.value = mutableState.value.copy(
                    loading = false,
                    items = trophies.map { trophyViewModelFactory.createTrophyModel(it, locale, units) },
                )
            }
            is Result.Failure -> {
                // Cleared together with the items, so no card is left that the entry event could
                // no longer match.
                trophies = emptyList()
                mutableState.value = mutableState.value.copy(items = emptyList())
                showMessage(result.value.toString())
            }
        }
    }

    /**
     * Replaces the messages with this one alone, and null leaves none; loading always ends.
     */
    private fun showMessage(message: String?) {
        mutableState.value = mutableState.value.copy(
            loading = false,
            messages = listOfNotNull(message),
        )
    }
}
