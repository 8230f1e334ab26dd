/*
 * Routes store actions about marks to repository, contest and agreement calls, then passes every
 * action on to next. Init actions start collecting the marks flow and then open the repository;
 * page destruction closes it and starts one background save, guarded by the job field. A selected
 * mark becomes a map tracking state. Share, withdraw and agree actions for ContestId.TWO end in
 * either a dialog message or the mark being shown again. Work runs in coroutines on
 * coroutineScope, so results are dispatched after next(action) has already returned.
 */
package app.middleware

import analytics.AnalyticsService
import app.analytics.events.AgreeClick
import app.analytics.events.ShareZaldeTroEvent
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import app.auth2.AgreementUseCase
import app.auth2.RegistryProvider
import app.bottomsheet.MapState
import app.zaldetro.ContestState
import app.contest.ContestDatabaseEntity
import app.contests2.ContestMarkUseCase
import app.contests2.ContestsInteractors
import app.contests2.TrophiesFetcher
import app.contests2.WithdrawMarkFromContest
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.event2.AddItemAction
import app.event2.AgreeContestRules
import app.event2.DeleteMarkAction
import app.event2.MapErrorAction
import app.event2.MarkClusterSelected
import app.event2.MarkList
import app.event2.MarksLoaded
import app.event2.OnDismissNotification
import app.event2.OnHistoryInit
import app.event2.OnInit
import app.event2.OnMainPageDestroyed
import app.event2.OnMarkNotificationDismissed
import app.event2.OnMarkNotificationHidden
import app.event2.OnSelectedMarkChanged
import app.event2.ShareMark
import app.event2.UiMessage
import app.factory.main.MarkEditUseCase
import app.flow2.Flow
import app.flow2.createMiddleware
import app.mirera.MarksRepository
import app.injection.RequestHandler
import app.marks3.Mark
import app.scan.splitter.ScanScreenState
import app.device5.DeviceState
import user.UserRepository
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.authentication.domain.entity.Agreement
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.marks.domain.entity.MapMark
import failures.EditProfileFailure
import failures.GenericFailure
import failures.IneligiblePhotosFailure
import failures.MissingCatchFailure
import failures.MissingDetailsFailure
import failures.UnknownFailure
import app.result.Result
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Handles mark sneak-peek and contest-sharing actions for ContestId.TWO. Results from launched
 * coroutines reach the store through dispatch later, after the action has already moved on.
 */
class MarkCytaNiaMiddleware(
        private val coroutineScope: CoroutineScope,
        private val marksManager: MarksRepository,
        private val getMarkNotification: MarkEditUseCase,
        private val markCytaNiaStateMapper: RequestHandler,
        private val contestsInteractors: ContestsInteractors,
        private val logAnalyticsEventInteractor: AnalyticsService,
        private val agreementsInteractors: RegistryProvider,
        private val validateMark: TrophiesFetcher,
        private val userRepository: UserRepository
) : FeatureComponentH {

    /**
     * Non-null while a save started by OnMainPageDestroyed is running, so repeated destroy actions
     * start no second save; startMarksSync sets it back to null when the save ends.
     */
    private var job: Job? = null

    /**
     * No branch waits for its coroutines. next(action) therefore always runs right after the side
     * effects are started, never after their results arrive.
     */
    override fun getFlow(): Flow = createMiddleware { store, next, action ->

        when (action) {
            is OnInit -> {
                // The collector is started before open() so that the marks emitted on opening
                // reach it.
                observeMarkFlow(store.dispatch)
                marksManager.open()
            }

            is OnHistoryInit -> {
                observeMarkFlow(store.dispatch)
                marksManager.open()
            }

            is OnMainPageDestroyed -> {
                // The repository is closed first, and the save then runs in the background.
                marksManager.close()
                startMarksSync()
            }

            is OnMarkNotificationDismissed -> store.dispatch(OnDismissNotification.INSTANCE)

            is OnMarkNotificationHidden -> store.dispatch(OnDismissNotification.INSTANCE)

            is OnSelectedMarkChanged -> {
                // A null id only clears the notification. No lookup is made and no coroutine is
                // started.
                if (action.markId == null) {
                    store.dispatch(OnDismissNotification.INSTANCE)
                } else {
                    // The state is cast unchecked, so this branch needs a ScanScreenState; any
                    // other state throws ClassCastException here.
                    val scanScreenState = store.state as ScanScreenState

                    // The device flags are read now, outside the coroutine. The shown mark
                    // therefore reflects the device at the moment of selection, not at the moment
                    // of lookup.
                    val isWelmeNo = scanScreenState.realtimeDevice is DeviceState.WelmeNoState
                    // The && makes the cast run only when the device is a WelmeNoState, so
                    // isCalibrated is always false otherwise.
                    val isCalibrated = isWelmeNo && (scanScreenState.realtimeDevice as DeviceState.WelmeNoState).isMissionSubFunctionsFeatureAvailable

                    coroutineScope.launch {
                        // An id with no stored mark ends the work silently, with no dispatch.
                        val mark = marksManager.findMark(action.markId) ?: return@launch
                        showMark(mark, isWelmeNo, isCalibrated, store.dispatch)

                        // The contest share check only follows a saved edit. A plain selection
                        // just shows the mark.
                        if (action.isMarkEditSaved) {
                            validateContestMark(mark, store.dispatch)
                        }
                    }
                }
            }

            is MarkClusterSelected -> loadMarks(action.markIds.map { it as String }, store.dispatch)

            is ShareMark -> loadContestMarks(action.markId, action.isShared, store.dispatch)

            is DeleteMarkAction -> loadMarkDetails(action.markId, store.dispatch)

            is AgreeContestRules -> acceptAgreementAndLoad(action.markId, action.code, store.dispatch)
        }

        next(action)
    }

    private fun startMarksSync() {
        // Returns at once while a save is running. A second OnMainPageDestroyed during that time
        // is ignored.
        if (job != null) return
        job = coroutineScope.launch {
            marksManager.saveMarks()
        }
        // If the save has already finished, invokeOnCompletion runs the handler immediately, so
        // job is reset in either case.
        job?.invokeOnCompletion {
            job = null
        }
    }

    private fun observeMarkFlow(next: (Any) -> Any) {
        // Collects from this call on, before the caller opens the marks: the marks flow keeps no
        // list for a collector that comes late.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            marksManager.getMarks()
                    .map { marks -> MarkList(marks) }
                    .onEach { action -> next(action) }
                    .collect()
        }
    }

    private fun loadMarks(markIds: List<String>, next: (Any) -> Any) {
        coroutineScope.launch {
            // Ids with no stored mark are dropped without error. For example, ids [a, b, c] with b
            // unknown yield two params.
            val paramsList = markIds.mapNotNull { marksManager.findMark(it) }.map { MarkEditUseCase.Params(it, false) }

            var isFailure = false

            // Stops at the first failed notification; nothing is sent in that case
            val notifications = buildList {
                for (params in paramsList) {
                    when (val result = getMarkNotification(params)) {
                        is Result.Success -> add(result.value)

                        is Result.Failure -> {
                            isFailure = true
                            break
                        }
                    }
                }
            }

            // An empty id list, or one whose ids are all unknown, still dispatches MarksLoaded
            // with an empty list.
            if (!isFailure) {
                next(MarksLoaded(notifications))
            }
        }
    }

    private fun showMark(mark: Mark, isMission: Boolean, isCalibrated: Boolean, next: (Any) -> Any) {
        // The coroutine runs on its own, so callers inside coroutines continue before the map
        // state is dispatched.
        coroutineScope.launch {

            val markCytaNiaState = markCytaNiaStateMapper.handle(mark, isMission, isCalibrated)

            // Only PlaceType marks track as Place. Every other mark type is shown as Catch.
            val map = if (mark.markData is MapMark.PlaceType) {
                MapState.Tracking.Place(markCytaNiaState)
            } else {
                MapState.Tracking.Catch(markCytaNiaState)
            }

            next(map)
        }
    }

    private fun loadMarkDetails(docId: String, next: (Any) -> Any) {
        coroutineScope.launch {

            // The mark is withdrawn from ContestId.TWO first. Only a successful withdrawal shows
            // the mark again; a Left becomes a dialog through reportError.
            val params = WithdrawMarkFromContest.Params(ContestId.TWO, DocId.of(docId))
            val result = contestsInteractors.getWithdrawMarkFromContestUseCase().withdraw(params)

            if (result is Either.Left) {
                reportError(result.value, next)
                return@launch
            }

            loadMark(docId, next)
        }
    }

    private fun loadContestMarks(docId: String, isShared: Boolean, next: (Any) -> Any) {
        coroutineScope.launch {

            // A failed contest fetch counts the same as the contest not being stored.
            val contest = contestsInteractors.getContestInteractorsRegistry().invoke(ContestId.TWO)
                .let {
                    when (it) {
                        is Result.Success -> it.value
                        else -> null
                    }
                }

            // A missing contest shows the error dialog and, for a shared mark, the shared-state dialog
            if (contest == null) {
                // For example, with no contest and isShared true, two dialogs are queued in order:
                // UnknownError, then StopSharing.
                next(AddItemAction(UiMessage.CatchDialog(ContestState.UnknownError)))
                if (isShared) next(AddItemAction(UiMessage.CatchDialog(ContestState.StopSharing)))
                return@launch
            }

            // A shared mark with a stored contest gets only StopSharing. Its agreement is not
            // checked.
            if (isShared) {
                next(AddItemAction(UiMessage.CatchDialog(ContestState.StopSharing)))
                return@launch
            }

            checkContestAgreement(contest, docId, next)
        }
    }

    private suspend fun checkContestAgreement(
        contest: ContestDatabaseEntity,
        docId: String,
        next: (Any) -> Any
    ) {
        // A failed status lookup (anything but Right) shows the rules dialog, the same as an
        // agreement that is not accepted.
        contestsInteractors.getAgreementStatus()
            .invoke(contest.agreementCode)
            .also {
                when (it) {
                    is Either.Right -> loadContestMarkByAgreementStatus(it.value, contest, docId, next)
                    else -> next(AddItemAction(UiMessage.CatchDialog(ContestState.ContestRules(contest.agreementCode))))
                }
            }
    }

    /**
     * The click is logged before the agreement call, so it is counted even when accepting fails. A
     * failure ends with no dialog and no dispatch.
     */
    private fun acceptAgreementAndLoad(docId: String, agreementCode: String, next: (Any) -> Any) {
        coroutineScope.launch {
            logAnalyticsEventInteractor(AgreeClick.INSTANCE)
            agreementsInteractors.getSettings()
                .invoke(
                    AgreementUseCase.Params(
                        agreementCode,
                        AgreementStatus.Agree
                    )
                )
                .also {
                    if (it is Either.Right) {
                        loadCatchDetailsForContest(docId, next)
                    }
                }
        }
    }

    private suspend fun loadContestMarkByAgreementStatus(
            settings: Agreement,
            contest: ContestDatabaseEntity,
            docId: String,
            next: (Any) -> Any
    ) {
        // Only Agree moves on to entering the mark. Every other status asks for the rules again
        // with the contest's agreement code.
        when (settings.status) {
            AgreementStatus.Agree -> loadCatchDetailsForContest(docId, next)
            else -> next(AddItemAction(UiMessage.CatchDialog(ContestState.ContestRules(contest.agreementCode))))
        }
    }

    private suspend fun loadCatchDetailsForContest(
        docId: String,
        next: (Any) -> Any
    ) {
        // On success the share event is logged and the mark is shown again without the mission or
        // calibration flags. A Left is mapped to a dialog.
        contestsInteractors.getContestMarkUseCase()
            .invoke(
                ContestMarkUseCase.Params(
                    DocId.of(docId),
                    ContestId.TWO
                )
            )
            .also { result ->
                when (result) {
                    is Either.Right -> {
                        logAnalyticsEventInteractor(ShareZaldeTroEvent.INSTANCE)
                        loadMark(docId, next)
                    }
                    is Either.Left -> reportError(result.value, next)
                }
            }
    }

    private fun reportError(error: Failure, next: (Any) -> Any) {
        // Unknown, Generic and any unlisted failure all map to UnknownError. MissingCatch and
        // MissingDetails both map to MissingCatchDetails.
        val state = when (error) {
            is NoInternetConnectionFailure -> ContestState.NoInternet
            is MissingCatchFailure -> ContestState.MissingCatchDetails
            is EditProfileFailure -> ContestState.EditProfile
            is UnknownFailure -> ContestState.UnknownError
            is GenericFailure -> ContestState.UnknownError
            is MissingDetailsFailure -> ContestState.MissingCatchDetails
            is IneligiblePhotosFailure -> ContestState.IneligiblePhotos
            else -> ContestState.UnknownError
        }

        // The MapErrorAction for the CatchDialog class is dispatched before the new dialog is
        // added, so these two always arrive in this order.
        next(MapErrorAction(UiMessage.CatchDialog::class))
        next(AddItemAction(UiMessage.CatchDialog(state)))
    }

    private fun loadMark(docId: String, next: (Any) -> Any) {
        coroutineScope.launch {
            // isMission and isCalibrated are passed as false whatever the current device is,
            // unlike the OnSelectedMarkChanged path.
            val mark = marksManager.findMark(docId) ?: return@launch
            showMark(mark, false, false, next)
        }
    }

    private fun validateContestMark(mark: Mark, next: (Any) -> Any) {
        // Checked synchronously. When the user has not agreed, no coroutine is launched at all.
        if (!userRepository.isAgreed) return

        coroutineScope.launch {
            // A mark already entered in ContestId.TWO is not offered for sharing again.
            if (hasContestMark(mark)) return@launch

            // The share dialog appears only on Result.Success. Any other result ends quietly.
            validateMark.fetchTrophies(TrophiesFetcher.Params(DocId.of(mark.id), ContestId.TWO))
                .also {
                    if (it is Result.Success<*>) {
                        next(AddItemAction(UiMessage.CatchDialog(ContestState.ShareDialog)))
                    }
                }
        }
    }

    private suspend fun hasContestMark(mark: Mark): Boolean {

        // A failed contest list is treated like a list without ContestId.TWO, and both cases
        // return false.
        val contest = contestsInteractors.getContests()
                .let {
                    when (it) {
                        is Result.Success -> it.value
                        else -> null
                    }
                }
                ?.find { it.id == ContestId.TWO }

        if (contest == null) {
            return false
        }

        // A Right value is cast to List<*>. Any other result counts as an empty list, so the mark
        // is treated as not entered.
        val contestIds = contestsInteractors.getHiddenMenuItemsUseCase().invoke(DocId.of(mark.id)).let {
            when (it) {
                is Either.Right<*> -> it.value as List<*>
                else -> emptyList<ContestId>()
            }
        }

        return contestIds.contains(ContestId.TWO)
    }
}
