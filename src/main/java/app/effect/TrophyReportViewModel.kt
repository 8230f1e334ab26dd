/*
 * Backs a trophy details screen by filling a Compose-held CytaNiaState from a Trophy, the unit
 * setting and water data, and by sending one-off ScreenEffect values (share intent, sign-in
 * prompt, photo viewer) through a shared flow. Every CytaNiaEvent enters through onAction, which
 * launches a coroutine and dispatches it. OnInit has to arrive first: initTrophy sets the lateinit
 * trophy and units that the report and thumb-up paths read. Updates replace contentState with
 * modified copies.
 */
package app.effect

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement2.AgreementStatus
import app.contests2.ContestsInteractors
import units.UnitSystem
import units.toUnitSystem
import app.result.Result
import app.result.fold
import app.error2.Failure
import arrow.core.Either
import eu.eldenia.core.enums.Units
import eu.eldenia.features.valrovan.domain.model.WaterInfo
import arrow.core.continuations.either
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.authentication.domain.repository.NotARegularUserFailure
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import sonar.repository.DepthSampleRepository
import formatting.MapModel

class TrophyReportViewModel(
    private val interactors: ContestsInteractors,
    private val entryTextMapper: MapModel,
    private val userRepository: AgreementStatus,
    private val waterInfoRepository: DepthSampleRepository,
) : ViewModel() {

    /**
     * With no replay or buffer, effects emitted while nothing collects eventFlow are dropped.
     */
    private val eventChannel = MutableSharedFlow<ScreenEffect>()

    private val stateHolder: MutableState<CytaNiaState> = mutableStateOf(CytaNiaState())

    val eventFlow: SharedFlow<ScreenEffect> = eventChannel

    val state: CytaNiaState get() = getCurrentState()

    /**
     * Set only by the first initTrophy call and replaced by toggleThumbUp; reading it before
     * OnInit throws UninitializedPropertyAccessException.
     */
    private lateinit var trophy: Trophy

    private lateinit var units: UnitSystem

    fun getLocale(): Locale = Locale.getDefault()

    /**
     * The body is a CRLF-separated list: catch id, user name, formatted date, fish type, the
     * measurement lines from buildDetailsText, then the reporter's email from userRepository.
     */
    fun buildReportIntent(trophy: Trophy): Intent = Intent(Intent.ACTION_SENDTO).apply {
        type = "text/html"
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
        putExtra(Intent.EXTRA_SUBJECT, "Report Catch")
        putExtra(Intent.EXTRA_TEXT, StringBuilder().apply {
            append("Catch ID: ${trophy.id}$lineBreak")
            append("Username: ${trophy.userName}$lineBreak")
            // The pattern gives year-month-day, a comma, then 24-hour time.
            append("Created on: ${trophy.date.format(DateTimeFormatter.ofPattern(DETAILS_DATE_FORMAT))}$lineBreak")
            append("Fish type: ${trophy.title}$lineBreak")
            append(buildDetailsText())
            append("Reporter's email: ${userRepository.getUser().email}$lineBreak")
        }.toString())
    }

    /**
     * Reads the lateinit trophy, so OnReportCatch before OnInit fails.
     */
    private suspend fun emitSendReport() = eventChannel.emit(ScreenEffect.ShareEffect(buildReportIntent(trophy)))

    private fun getCurrentState() = stateHolder.value

    /**
     * Walks the attribute rows of the current state. Bait/technique rows add nothing, and each
     * measurement adds one line, so a row named Weight with value 2.5 and units kg gives "Weight:
     * 2.5 kg" plus CRLF. An empty list gives an empty string.
     */
    fun buildDetailsText(): String {
        var report = ""
        getCurrentState().contentState.attributes.list.forEach {
            report += when (it) {
                is Attribute.BaitTechniqueAttribute -> ""
                is Attribute.MeasurementAttribute -> "${it.attributeName}: ${it.value} ${it.units}$lineBreak"
            }
        }
        return report
    }

    fun onAction(action: CytaNiaEvent) {
        // Each action runs in its own coroutine on viewModelScope, which is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            when (action) {
                is CytaNiaEvent.OnInit -> initTrophy(action.entry)
                is CytaNiaEvent.OnReportCatch -> emitSendReport()
                is CytaNiaEvent.OnThumbUp -> {
                    // When isValid is false, ensure stops the block with NotARegularUserFailure,
                    // and tapLeft then asks the screen to open sign-in. Only a valid user reaches
                    // toggleThumbUp.
                    either {
                        ensure(userRepository.isValid()) {
                            NotARegularUserFailure
                        }
                    }.tap {
                        toggleThumbUp()
                    }.tapLeft {
                        eventChannel.emit(ScreenEffect.OpenAuthEffect)
                    }
                }

                is CytaNiaEvent.OnPhotoClick -> emitPhotoSelected(action.photoUrl)
            }
        }
    }

    /**
     * List.indexOf returns -1 when the URL is not among the current photos.
     */
    private suspend fun emitPhotoSelected(photoUrl: PhotoUrl) {
        with(getCurrentState().contentState) {
            eventChannel.emit(
                ScreenEffect.ResultEffect(
                    photos, photos.indexOf(photoUrl), title,
                ),
            )
        }
    }

    /**
     * A repeated OnInit keeps the stored trophy, including any thumb-up changes, and ignores its
     * argument.
     */
    private suspend fun initTrophy(trophy: Trophy) {
        if (!this::trophy.isInitialized) {
            this.trophy = trophy
        }
        getCurrentState().contentState = (
            getCurrentState().contentState.copy(
                title = this.trophy.title,
                subtitle = entryTextMapper.formatEntry(this.trophy, getLocale()),
                photos = this.trophy.photos,
                attributes = buildEntryList(this.trophy),
                thumbUp = this.trophy.thumbUp,
                isReportButtonVisible = userRepository.isValid(),
            )
        )
        // Water info loads in a separate coroutine, so init does not wait for it. A Left result
        // leaves valroVanState unchanged.
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (waterInfoRepository.getWaterInfo(this@TrophyReportViewModel.trophy.waterId.value) as Either<Failure, WaterInfo>)
                .tap { waterInfo -> getCurrentState().valroVanState = waterInfo }
        }
    }

    /**
     * With a count of 5 and isThumbedUp true, the screen first shows 4 and false. The server's
     * value then replaces it, or the backup comes back on failure.
     */
    private suspend fun toggleThumbUp() {
        with(getCurrentState().contentState) {
            val backup = thumbUp
            // Optimistic update, replaced by the server value or restored on failure
            getCurrentState().contentState = (
                getCurrentState().contentState.copy(
                    thumbUp = ThumbUp(
                        count = if (thumbUp.isThumbedUp) thumbUp.count - 1 else thumbUp.count + 1,
                        isThumbedUp = !thumbUp.isThumbedUp,
                    ),
                )
            )
            val updatedThumbUp = interactors.monitorBinding.invoke(trophy).fold(
                onFailure = { backup },
                onSuccess = { it.thumbUp },
            )
            getCurrentState().contentState = (
                getCurrentState().contentState.copy(
                    thumbUp = updatedThumbUp,
                )
            )
            // Keeps the stored trophy in step, so later reports and re-inits see the latest
            // thumb-up.
            trophy = trophy.copy(thumbUp = updatedThumbUp)
        }
    }

    /**
     * Falls back to UnitSystem.Metric when the unit setting cannot be read. It then formats weight
     * and length in that order, skipping any that are unset.
     */
    private suspend fun buildEntryList(trophy: Trophy): AttributesRowUiState {
        @Suppress("UNCHECKED_CAST")
        units = (interactors.suspendAction.invoke() as Result<Units>).fold(
            onFailure = { UnitSystem.Metric },
            onSuccess = { it.toUnitSystem() },
        )
        return entryTextMapper.formatAttributes(
            listOf<Trophy.Unsettable>(trophy.weight, trophy.length).toMutableList().apply {
                // Unset measures are dropped from a new list; the trophy's own values stay
                // unchanged.
                removeIf { it.isUnset() }
            },
            units,
        )
    }

    private companion object {
        private const val DETAILS_DATE_FORMAT = "yyyy-MM-dd, HH:mm"
        const val lineBreak = "\r\n"
        const val SUPPORT_EMAIL = "support@reports.example"
    }
}
