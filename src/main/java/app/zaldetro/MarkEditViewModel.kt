/*
 * Backs a screen that shows one saved catch mark and lets the user share it to a contest. Every UI
 * action enters through dispatchAction, each in its own viewModelScope coroutine. loadMark must
 * run first: it reads the user's measurement system, turns the mark into a MarkCytaNiaState, then
 * resolves the active contest and the share status. stateFlow holds the screen state, messagesFlow
 * holds a queue of prompts such as rules, errors and stop sharing dialogs, and eventFlow carries
 * one-off navigation events. The private isShared and activeContest fields hold the contest status
 * that the share, agree and withdraw paths read and update.
 */
package app.zaldetro

import agreement.AgreementStatus
import analytics.LogAnalyticsEventInteractor
import app.analytics.events.AgreeClick
import app.analytics.events.CatchEditClick
import app.analytics.events.CatchStopShareCancelClick
import app.analytics.events.CatchStopShareStopClick
import app.analytics.events.ContestRulesNotNowClick
import app.analytics.events.MissingCatchNotNowClick
import app.analytics.events.ProfileDetailsEditClick
import app.analytics.events.ProfileDetailsNotNowClick
import app.analytics.events.ShareButtonClickEvent
import app.analytics.events.ShareZaldeTroEvent
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.effect.Attribute
import app.effect.AttributesRowUiState
import authentication.AgreementsInteractors
import authentication.SubmitAgreement
import bait.baitIconUrl
import common.CommonPreferences
import common.DateAndTimeFormatter
import common.DateTimeConverter
import app.location2.ResourceProvider
import contestfailures.ZaldetroNotEligibleFailure
import contestfailures.ContestExpiredFailure
import contestfailures.ContestMembershipNotValidFailure
import contestfailures.ContestNotFoundFailure
import contestfailures.IneligiblePhotosFailure
import contestfailures.MissingCatchDetailsFailure
import contestmodel.Contest
import app.contests2.ContestsInteractors
import contests.SubmitMarkToContest
import contests.ValidateMarkInteractor
import app.contests2.WithdrawMarkFromContest
import coreui.R as CoreR
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.core.measurement.Length
import eu.eldenia.core.measurement.Mass
import eu.eldenia.core.measurement.Temperature
import eu.eldenia.core.measurement.inCelsius
import eu.eldenia.core.measurement.inCentimeters
import eu.eldenia.core.measurement.inFahrenheit
import eu.eldenia.core.measurement.inInches
import eu.eldenia.core.measurement.inKilograms
import eu.eldenia.core.measurement.inPounds
import eu.eldenia.core.measurement.toLength
import eu.eldenia.core.measurement.toMass
import eu.eldenia.core.measurement.toTemperature
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.features.marks.domain.entity.MapMark as MarkData
import eu.eldenia.features.marks.presentation.GalleryDetails
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.files2.PhotoFileManager
import files.loadMeasurementSystem
import files.localUri
import formatting.UnitsFormatter
import marks.components.MarkPhoto
import logging.Logger
import markicons.defaultMarkTitleRes
import markicons.markIconRes
import app.marks3.Mark
import marks.isCustom
import marksui.R
import markusecases.GetMarkInteractor
import messages.Message
import app.result.Result as Outcome
import app.result.flatten
import repository.BaitsRepository
import repository.FishRepository
import repository.TechniquesRepository
import app.mirera.MarkCytaNiaState
import technique.techniqueIconUrl
import app.zaldetro.ui.LengthUnit
import app.zaldetro.ui.MeasurementSystem
import units.TemperatureUnit
import units.WeightUnit
import usecase.GetUserPreferredUnits
import user.UserRepository
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The repositories and interactors are injected here, and several repository lookups are made
 * blocking through runBlocking while the screen state is built.
 */
class MarkEditViewModel(
    private val fishesRepository: FishRepository,
    private val baitsRepository: BaitsRepository,
    private val userRepository: UserRepository,
    private val techniquesRepository: TechniquesRepository,
    private val dateAndTimeFormatter: DateAndTimeFormatter,
    private val resourceProvider: ResourceProvider,
    private val photoFileManager: PhotoFileManager,
    private val getMark: GetMarkInteractor,
    private val validateMark: ValidateMarkInteractor,
    private val contestsInteractors: ContestsInteractors,
    private val commonPreferences: CommonPreferences,
    private val logAnalyticsEventInteractor: LogAnalyticsEventInteractor,
    private val getUserPreferredUnits: GetUserPreferredUnits,
    private val unitsFormatter: UnitsFormatter,
    private val agreementsInteractors: AgreementsInteractors,
) : ViewModel() {

    /**
     * Whether the mark is in the active contest. It is set by loadContestState, onMarkShared and
     * onMarkWithdrawn, and copied into shareButtonState each time it changes, so the button and
     * this flag agree.
     */
    private var isShared: Boolean = false
    /**
     * Stays null until loadContestState finds a contest whose id equals activeContestId; while it
     * is null, shareMark shows an error instead of sharing.
     */
    private var activeContest: Contest? = null

    /**
     * Uses the default locale's symbols, unlike the formats below, so the decimal separator
     * follows the device. It always prints six fraction digits and at least one integer digit,
     * e.g. 0.5 becomes "0.500000".
     */
    private val coordinateFormat = DecimalFormat("##0.000000")
    /**
     * Has no fraction digits, so lengths are rounded to whole units with DecimalFormat's default
     * half-even rounding: 42.5 gives "42" and 43.5 gives "44". Locale.US fixes the decimal point
     * for this format and the next two.
     */
    private val lengthFormat = DecimalFormat("####", DecimalFormatSymbols(Locale.US))
    /**
     * Up to two fraction digits with trailing zeros dropped: 3.50 gives "3.5", 2.0 gives "2", and
     * the tie 1.005 rounds half-even to "1".
     */
    private val massFormat = DecimalFormat("####.##", DecimalFormatSymbols(Locale.US))
    /**
     * At most one fraction digit: 21.25 gives "21.2" and -3.0 gives "-3".
     */
    private val temperatureFormat = DecimalFormat("###.#", DecimalFormatSymbols(Locale.US))

    /**
     * Reading this before loadMark assigns it throws IllegalStateException. The attribute builders
     * read it, so buildUiState must only run after the assignment.
     */
    private var measurementSystem: MeasurementSystem by Delegates.notNull()

    private val mutableState = MutableStateFlow(MarkCytaNiaState())
    val stateFlow: StateFlow<MarkCytaNiaState> = mutableState.asStateFlow()

    /**
     * Prompts are kept as a list, so several can be pending at once; each is removed by its id
     * when it is dismissed or acted on.
     */
    private val mutableMessages = MutableStateFlow<List<Message>>(emptyList())
    val messagesFlow: StateFlow<List<Message>> = mutableMessages.asStateFlow()

    /**
     * Has no replay and no buffer: emit suspends until collectors take the event, and an event
     * emitted while nothing collects is dropped rather than delivered later.
     */
    private val mutableEvents = MutableSharedFlow<MarkDetailsEvent>()
    val eventFlow: SharedFlow<MarkDetailsEvent> = mutableEvents.asSharedFlow()

    /**
     * Each action runs in a fresh viewModelScope coroutine, so a slow action does not hold up the
     * next one, and their steps can interleave at suspension points.
     */
    fun dispatchAction(action: ContestEvent) {
        viewModelScope.launch {
            when (action) {
                is ContestEvent.OnInit -> loadMark(action.id, action.isEditSaved)
                is ContestEvent.OnMessageDismissed -> removeMessage(action.messageId)
                is ContestEvent.OnEditMarkClicked -> editMark(action.messageId)
                ContestEvent.OnGotItClicked -> mutableState.update { it.copy(isContestInfoVisible = false) }
                ContestEvent.OnNavigateBackClicked -> mutableEvents.emit(MarkDetailsEvent.NavigateBack)
                ContestEvent.OnShareClicked -> shareMark()
                is ContestEvent.OnEditMarkCanceled -> cancelEditMark(action.messageId)
                is ContestEvent.OnEditProfileCanceled -> cancelEditProfile(action.messageId)
                is ContestEvent.OnContestRulesCanceled -> cancelContestRules(action.messageId)
                is ContestEvent.OnEditProfileClicked -> editProfile(action.messageId)
                is ContestEvent.OnAgreeWithContestRulesClicked ->
                    agreeWithContestRules(action.messageId, action.agreementId)
                is ContestEvent.OnDetailedRulesClicked -> openDetailedRules(action.messageId, action.agreementId)
                is ContestEvent.OnStopSharingCanceled -> cancelStopSharing(action.messageId)
                is ContestEvent.OnUnshareMarkClicked -> unshareMark(action.messageId)
                ContestEvent.OnMapClicked -> openMap()
                is ContestEvent.OnPhotoClicked -> openGallery(action.photo)
            }
        }
    }

    /**
     * Appends without checking for duplicates, so the newest prompt is last; shareMark clears
     * pending share dialogs itself before pushing more.
     */
    private fun pushMessage(message: ContestState) {
        mutableMessages.update { it + message }
    }

    /**
     * Removes every message with this id; an unknown id leaves the list unchanged.
     */
    private fun removeMessage(id: Long) {
        mutableMessages.update { messages -> messages.filterNot { it.id == id } }
    }

    // Drops every message whose concrete class is one of the given types.
    private fun removeMessagesOfTypes(vararg types: KClass<out Message>) {
        // Matching is by exact class, so subclasses of a given type stay in the list, and passing
        // Message itself removes nothing.
        mutableMessages.update { messages ->
            messages.filterNot { message ->
                types.any { type -> type != Message::class && message::class == type }
            }
        }
    }

    /**
     * Shares straight away only when the stored agreement is Agree. Any other status, or a failed
     * lookup, queues the rules prompt, whose agree action submits the agreement and then shares.
     */
    private suspend fun checkAgreement(contest: Contest) {
        val result = contestsInteractors.getContestAgreement(contest.agreementId)
        when (result) {
            is Outcome.Success -> when (result.value.status) {
                AgreementStatus.Agree -> shareMarkToContest()
                else -> pushMessage(ContestState.ContestRules(contest.agreementId))
            }
            is Outcome.Failure -> pushMessage(ContestState.ContestRules(contest.agreementId))
        }
    }

    /**
     * Maps a loaded mark to a fresh screen state. The share button and contest info fields keep
     * the MarkCytaNiaState defaults until loadContestState fills them.
     */
    private fun buildUiState(mark: Mark): MarkCytaNiaState {
        // The Location object only carries the coordinates into the state and into the formatted
        // location text.
        val location = Location("Mark Location").apply {
            latitude = mark.latitude
            longitude = mark.longitude
        }

        val formattedLat = coordinateFormat.format(location.latitude)
        val formattedLong = coordinateFormat.format(location.longitude)
        // The subtitle is the description and the creation date and time on separate lines, or
        // just the date line when there is no description. Any failure while converting or
        // formatting is logged and leaves an empty subtitle.
        val subtitle = try {
            val createdAt = DateTimeConverter.toOffsetDateTime(mark.createdAt)
            val locale = Locale.getDefault()
            // The month is written in full for the default locale, and replaceFirstChar
            // capitalises it where the locale writes month names in lower case.
            val date = DateTimeFormatter.ofPattern("MMMM d, uuuu", locale)
                .format(createdAt.toLocalDate())
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
            val dateTime = date + ", " + dateAndTimeFormatter.formatTime(Date.from(createdAt.toInstant()))
            listOfNotNull(mark.description, dateTime).joinToString("\n")
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
        // The order of the builders fixes the chip order: length, weight, bait, technique,
        // temperature. Builders that return null, as for a mark that is not a ZaldeTro or has no
        // value set, are dropped by listOfNotNull.
        val attributes = listOfNotNull(
            buildLengthItem(mark),
            buildMassItem(mark),
            buildBaitItem(mark),
            buildTechniqueItem(mark),
            buildTemperatureItem(mark)
        )
        // The suspend fish lookup is awaited with runBlocking, which blocks the current thread
        // until the repository returns.
        val title = runBlocking {
            // Safe cast, like the attribute builders: a mark that is not a ZaldeTro skips the fish
            // lookup.
            val zaldeTro = mark.data as? MarkData.ZaldeTro
            // A null fishId is looked up as "". If there is no lookup or it fails, the mark name is
            // used, then the default title for its type.
            when (val result = zaldeTro?.let { fishesRepository.getFish(it.fishId ?: "") }) {
                is Outcome.Success -> result.value.name
                else -> mark.name ?: resourceProvider.getString(defaultMarkTitleRes(mark.data))
            }
        }
        val markId = DocId.from(mark.id)
        val notes = mark.notes ?: ""
        val locationText = "$formattedLat, $formattedLong"
        val iconRes = markIconRes(mark.data)
        // Each photo keeps its own uri alongside the local uri that photoFileManager gives for it.
        val photos = mark.photos.map { photo -> MarkPhoto(photo.uri, photoFileManager.localUri(photo)) }
        val attributesRow = AttributesRowUiState(attributes)
        // The leading arguments are positional, so their order must follow the MarkCytaNiaState
        // constructor.
        return MarkCytaNiaState(
            markId,
            title,
            subtitle,
            photos,
            attributesRow,
            notes,
            location,
            locationText = locationText,
            iconRes = iconRes,
        )
    }

    /**
     * Returns null for a mark that is not a ZaldeTro, when the repository has no bait for the
     * stored id, or when the bait equals FishingBait.empty().
     */
    private fun buildBaitItem(mark: Mark): Attribute? {
        val zaldeTro = mark.data as? MarkData.ZaldeTro ?: return null
        val bait = runBlocking {
            baitsRepository.getBait(zaldeTro.bait.id).getOrNull()
        } ?: return null
        val fishingBait = zaldeTro.bait
        val isCustom = fishingBait.isCustom()
        val customName = fishingBait.customName
        if (fishingBait == FishingBait.empty()) return null
        // A custom bait shows its custom name unless that name is empty; in every other case the
        // repository name is shown.
        val name = if (!isCustom || customName.isEmpty()) bait.name else customName
        val iconUrl = baitIconUrl(bait)
        return Attribute.BaitTechnique(name, iconUrl)
    }

    /**
     * An Unspecified length yields no chip. Otherwise the value is converted to the user's length
     * unit, centimeters or inches.
     */
    private fun buildLengthItem(mark: Mark): Attribute? {
        val zaldeTro = mark.data as? MarkData.ZaldeTro ?: return null
        val length = zaldeTro.length.toLength()
        if (length == Length.Unspecified) return null
        val value = when (measurementSystem.length) {
            LengthUnit.Centimeter -> length.inCentimeters()
            LengthUnit.Inch -> length.inInches()
        }
        // The BigDecimal is built from the double's string, so rounding works on the decimal
        // digits as printed, e.g. 42.5 stays an exact tie and rounds half-even.
        val formatted = lengthFormat.format(BigDecimal(value.toString()))
        val units = unitsFormatter.lengthUnit()
        val label = resourceProvider.getString(CoreR.string.length)
        return Attribute.Measurement(formatted, units, label)
    }

    /**
     * Follows the same rules as buildBaitItem, for techniques. There is no chip without a
     * ZaldeTro, a repository match and a non-empty technique, and a non-empty custom name wins
     * over the repository name.
     */
    private fun buildTechniqueItem(mark: Mark): Attribute? {
        val zaldeTro = mark.data as? MarkData.ZaldeTro ?: return null
        val technique = runBlocking {
            techniquesRepository.getTechnique(zaldeTro.technique.id).getOrNull()
        } ?: return null
        val fishingTechnique = zaldeTro.technique
        val isCustom = fishingTechnique.isCustom()
        val customName = fishingTechnique.customName
        if (fishingTechnique == FishingTechnique.empty()) return null
        val name = if (!isCustom || customName.isEmpty()) technique.name else customName
        val iconUrl = techniqueIconUrl(technique)
        return Attribute.BaitTechnique(name, iconUrl)
    }

    /**
     * Converts and formats like length but keeps one fraction digit, and takes its unit text from
     * a string resource chosen by the same temperature setting.
     */
    private fun buildTemperatureItem(mark: Mark): Attribute? {
        val zaldeTro = mark.data as? MarkData.ZaldeTro ?: return null
        val temperature = zaldeTro.temperature.toTemperature()
        if (temperature == Temperature.Unspecified) return null
        val value = when (measurementSystem.temperature) {
            TemperatureUnit.Celsius -> temperature.inCelsius()
            TemperatureUnit.Fahrenheit -> temperature.inFahrenheit()
        }
        val formatted = temperatureFormat.format(BigDecimal(value.toString()))
        val units = resourceProvider.getString(
            when (measurementSystem.temperature) {
                TemperatureUnit.Celsius -> R.string.unit_celsius
                TemperatureUnit.Fahrenheit -> R.string.unit_fahrenheit
            }
        )
        val label = resourceProvider.getString(CoreR.string.temperature)
        return Attribute.Measurement(formatted, units, label)
    }

    /**
     * The weight chip is skipped when Unspecified; otherwise the weight is converted to kilograms
     * or pounds by the user's setting and shown with up to two fraction digits.
     */
    private fun buildMassItem(mark: Mark): Attribute? {
        val zaldeTro = mark.data as? MarkData.ZaldeTro ?: return null
        val mass = zaldeTro.weight.toMass()
        if (mass == Mass.Unspecified) return null
        val value = when (measurementSystem.weight) {
            WeightUnit.Kilogram -> mass.inKilograms()
            WeightUnit.Pound -> mass.inPounds()
        }
        val formatted = massFormat.format(BigDecimal(value.toString()))
        val units = unitsFormatter.weightUnit()
        val label = resourceProvider.getString(CoreR.string.weight)
        return Attribute.Measurement(formatted, units, label)
    }

    /**
     * Every failure is logged and turns into exactly one prompt. Both eligibility failures share
     * the missing details prompt, and a missing or expired contest, like any unlisted failure,
     * shows the generic error.
     */
    private fun handleShareFailure(failure: Failure) {
        Logger.warn("Share failed because of $failure")
        when (failure) {
            is NoInternetConnectionFailure -> pushMessage(ContestState.NoInternet)
            is ZaldetroNotEligibleFailure -> pushMessage(ContestState.MissingCatchDetails)
            is ContestMembershipNotValidFailure -> pushMessage(ContestState.EditProfile)
            is ContestNotFoundFailure -> pushMessage(ContestState.UnknownError)
            is ContestExpiredFailure -> pushMessage(ContestState.UnknownError)
            is MissingCatchDetailsFailure -> pushMessage(ContestState.MissingCatchDetails)
            is IneligiblePhotosFailure -> pushMessage(ContestState.IneligiblePhotos)
            else -> pushMessage(ContestState.UnknownError)
        }
    }

    /**
     * Units are loaded first because buildUiState reads them. A null id becomes a Failure, and
     * flatten folds getMark's own result into the outer one. On any failure the method returns
     * without changing the state or queuing a message.
     */
    private suspend fun loadMark(markId: String?, isEditSaved: Boolean) {
        measurementSystem = getUserPreferredUnits.loadMeasurementSystem()
        val markIdResult = if (markId == null) {
            Outcome.Failure(ErrorCauseWrapper(NullPointerException("Given mark id is null")))
        } else {
            Outcome.Success(markId)
        }
        val markResult = when (markIdResult) {
            is Outcome.Success -> Outcome.Success(getMark(markIdResult.value))
            is Outcome.Failure -> markIdResult
        }.flatten()
        // The contest lookup starts only after the state holds the mark, so later actions read the
        // right markId from the state.
        if (markResult is Outcome.Success) {
            val mark = markResult.value
            mutableState.update { buildUiState(mark) }
            loadContestState(mark.id, isEditSaved)
        }
    }

    /**
     * The prompt is removed at once. If submitting the agreement fails, nothing more happens and
     * the user can press share again.
     */
    private fun agreeWithContestRules(messageId: Long, agreementId: String) {
        removeMessage(messageId)
        viewModelScope.launch {
            logAnalyticsEventInteractor(AgreeClick)
            val result = agreementsInteractors.submitAgreement(
                SubmitAgreement.Params(agreementId, AgreementStatus.Agree)
            )
            if (result is Outcome.Success) {
                shareMarkToContest()
            }
        }
    }

    /**
     * Analytics is logged in its own coroutine, so the prompt closes without waiting for it; the
     * three cancel handlers below work the same way, each with its own event.
     */
    private fun cancelContestRules(messageId: Long) {
        viewModelScope.launch { logAnalyticsEventInteractor(ContestRulesNotNowClick) }
        removeMessage(messageId)
    }

    private fun cancelEditMark(messageId: Long) {
        viewModelScope.launch { logAnalyticsEventInteractor(MissingCatchNotNowClick) }
        removeMessage(messageId)
    }

    private fun cancelEditProfile(messageId: Long) {
        viewModelScope.launch { logAnalyticsEventInteractor(ProfileDetailsNotNowClick) }
        removeMessage(messageId)
    }

    private fun cancelStopSharing(messageId: Long) {
        viewModelScope.launch { logAnalyticsEventInteractor(CatchStopShareCancelClick) }
        removeMessage(messageId)
    }

    private suspend fun openDetailedRules(messageId: Long, agreementId: String) {
        removeMessage(messageId)
        mutableEvents.emit(MarkDetailsEvent.OpenDetailedRules(agreementId))
    }

    /**
     * A null messageId means there is no prompt to dismiss. The mark id is read from the state
     * when the coroutine runs and is sent as an EditMark event.
     */
    private fun editMark(messageId: Long?) {
        if (messageId != null) {
            removeMessage(messageId)
        }
        viewModelScope.launch {
            logAnalyticsEventInteractor(CatchEditClick)
            val markId = mutableState.value.markId
            mutableEvents.emit(MarkDetailsEvent.EditMark(markId))
        }
    }

    /**
     * Analytics runs in a separate coroutine, so the navigation event is not held back by it.
     */
    private suspend fun editProfile(messageId: Long) {
        viewModelScope.launch { logAnalyticsEventInteractor(ProfileDetailsEditClick) }
        removeMessage(messageId)
        mutableEvents.emit(MarkDetailsEvent.OpenEditProfile)
    }

    /**
     * Uses the mark id currently in the state; before loadMark succeeds, that is the
     * MarkCytaNiaState default.
     */
    private suspend fun openMap() {
        val markId = mutableState.value.markId
        mutableEvents.emit(MarkDetailsEvent.OpenMap(markId))
    }

    /**
     * Sets the flag before the analytics call and then mirrors it into the share button, so a
     * later shareMark offers stop sharing.
     */
    private suspend fun onMarkShared() {
        isShared = true
        logAnalyticsEventInteractor(ShareZaldeTroEvent)
        mutableState.update { it.copy(shareButtonState = it.shareButtonState.copy(isShared = isShared)) }
    }

    /**
     * Unlike onMarkShared, this logs no analytics event.
     */
    private fun onMarkWithdrawn() {
        isShared = false
        mutableState.update { it.copy(shareButtonState = it.shareButtonState.copy(isShared = isShared)) }
    }

    /**
     * The index is found by equality in the current photo list, so the gallery opens at the first
     * photo equal to the clicked one; the title and subtitle also come from the state.
     */
    private suspend fun openGallery(photo: MarkPhoto) {
        val state = mutableState.value
        val photos = state.photos
        val index = state.photos.indexOf(photo)
        val photoUris = photos.map { it.uri.toString() }
        val details = GalleryDetails(state.title, state.subtitle, index, photoUris)
        mutableEvents.emit(MarkDetailsEvent.OpenGallery(details))
    }

    /**
     * Any pending ShareDialog is cleared first, so it is not left behind under the new prompt. A
     * mark that is not yet shared goes through the agreement check and is then shared.
     */
    private fun shareMark() {
        viewModelScope.launch {
            removeMessagesOfTypes(ContestState.ShareDialog::class)
            logAnalyticsEventInteractor(ShareButtonClickEvent)
            val contest = activeContest
            // With no active contest, the user sees the generic error followed, for a shared mark,
            // by the stop sharing prompt.
            if (contest == null) {
                Logger.warn("No active contest found")
                pushMessage(ContestState.UnknownError)
                if (isShared) pushMessage(ContestState.StopSharing)
            } else if (!isShared) {
                checkAgreement(contest)
            } else {
                // Already shared: offer to stop sharing instead.
                pushMessage(ContestState.StopSharing)
            }
        }
    }

    /**
     * Only a passing validation queues the share dialog; a failed validation shows nothing.
     */
    private suspend fun validateMarkForContest(markId: String) {
        val result = validateMark.execute(ValidateMarkInteractor.Params(DocId.from(markId), activeContestId))
        if (result is Outcome.Success) {
            pushMessage(ContestState.ShareDialog)
        }
    }

    // Resolves the active contest and whether this mark already takes part in it.
    private suspend fun loadContestState(markId: String, isEditSaved: Boolean) = viewModelScope.launch {
        // Runs in a new coroutine, so loadMark returns before this finishes. A failed contest list
        // leaves activeContest null, which hides the share button and makes shareMark show an
        // error.
        activeContest = when (val contests = contestsInteractors.getContests()) {
            is Outcome.Success -> contests.value.firstOrNull { it.id == activeContestId }
            is Outcome.Failure -> null
        }
        val hasActiveContest = activeContest != null
        // The mark counts as shared when its contest id list contains activeContestId; a failed
        // lookup counts as not shared.
        isShared = if (hasActiveContest) {
            val markContests = when (val result = contestsInteractors.getMarkContests(DocId.from(markId))) {
                is Outcome.Success -> result.value
                is Outcome.Failure -> emptyList()
            }
            markContests.contains(activeContestId)
        } else {
            false
        }
        // The info is shown once: the preference is set to true as soon as it is read, so only the
        // first load by a logged-in user with an active contest sees it.
        val showContestInfo = if (userRepository.isLoggedIn() && hasActiveContest) {
            val show = !commonPreferences.contestInfoShown
            commonPreferences.contestInfoShown = true
            show
        } else {
            false
        }
        // The share button shows only for a logged-in user while there is an active contest.
        mutableState.update {
            it.copy(
                shareButtonState = it.shareButtonState.copy(
                    isShared = isShared,
                    isVisible = userRepository.isLoggedIn() && hasActiveContest
                ),
                isContestInfoVisible = showContestInfo
            )
        }
        // After a saved edit of an unshared mark, the mark is validated and, if it passes, the
        // share dialog is offered.
        if (isEditSaved && !isShared) {
            validateMarkForContest(markId)
        }
    }

    /**
     * isLoading brackets the submit and is cleared after either outcome; the mark id is read from
     * the state.
     */
    private suspend fun shareMarkToContest() {
        mutableState.update { it.copy(isLoading = true) }
        val params = SubmitMarkToContest.Params(mutableState.value.markId, activeContestId)
        when (val result = contestsInteractors.submitMarkToContest.execute(params)) {
            is Outcome.Success -> onMarkShared()
            is Outcome.Failure -> handleShareFailure(result.value)
        }
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * Withdraw failures reuse the share failure prompts, and success clears isShared; the result
     * is also returned to the caller.
     */
    private suspend fun withdrawMarkFromContest(): Outcome<Failure, Unit> {
        val markId = mutableState.value.markId
        val result = contestsInteractors.withdrawMarkFromContest.execute(
            WithdrawMarkFromContest.Params(activeContestId, markId)
        )
        if (result is Outcome.Failure) {
            handleShareFailure(result.value)
        }
        if (result is Outcome.Success) {
            onMarkWithdrawn()
        }
        return result
    }

    /**
     * The stop sharing prompt is removed only after the withdraw call ends, so it stays on screen
     * while loading is shown.
     */
    private fun unshareMark(messageId: Long) {
        viewModelScope.launch {
            logAnalyticsEventInteractor(CatchStopShareStopClick)
            mutableState.update { it.copy(isLoading = true) }
            withdrawMarkFromContest()
            mutableState.update { it.copy(isLoading = false) }
            removeMessage(messageId)
        }
    }
}
