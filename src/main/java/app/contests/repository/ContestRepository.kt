package app.contests.repository

import eu.eldenia.features.contests.data.api.FishId
import eu.eldenia.features.contests.domain.entity.ContestId
import app.contest.ContestCountryCategoryAttributeDatabaseEntity
import app.contest.ContestCountryCategoryAttributeValueDatabaseEntity
import app.contest.ContestCountryCategoryDatabaseEntity
import app.contest.ContestCountryDatabaseEntity
import app.contest.ContestCountryUnreadFeed
import app.contest.ContestCountryUnreadFeedEntity
import app.contest.ContestDatabaseEntity
import app.contest.ContestPeriodDatabaseEntity
import app.contests.ContestCleaner
import app.contests.ContestDeleter
import app.contests.ContestLocalSource
import app.contests.ContestRepository as ContestLocalStore
import app.contests.ContestMarkRepository
import app.contests.ContestService
import app.contests.ContestSync
import app.contests.ContestSyncer
import app.contests.ContestUploader
import app.contests.TimestampStore
import app.contests.domain.ContestsRepository
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.NotFoundFailure
import app.error2.ValidationFailure
import app.events2.EventHandler
import app.location2.DateFormatter
import app.network2.BaseUrlSetting
import logging.Logger
import app.errors.fromHttpException
import app.result.Result
import app.result.failure
import app.result.map
import arrow.core.nonFatalOrThrow
import app.result.success
import eu.eldenia.core.network.error.RemoteError
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.data.api.ContestDTO
import eu.eldenia.features.contests.data.api.LeaderboardEntryDTO
import eu.eldenia.features.contests.data.api.ThumbUpDTO
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.TrophyId
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.valrovan.domain.model.WaterId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import trophy.TrophyFeed
import trophy.TrophyFeedRequestParams
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

class ContestRepository(
    private val dispatcher: CoroutineDispatcher,
    private val contestTransactionRunner: EventHandler,
    private val defaultContestsDataSource: ContestLocalSource,
    private val preferencesDataSource: TimestampStore,
    private val remoteContestsDataSource: ContestService,
    private val localContestsDataSource: ContestLocalStore,
    private val localContestCountriesDataSource: ContestSync,
    private val localContestCountryCategoriesDataSource: ContestDeleter,
    private val localContestCountryCategoryAttributesDataSource: ContestCleaner,
    private val localContestCountryCategoryAttributeValuesDataSource: ContestUploader,
    private val localContestPeriodsDataSource: ContestSyncer,
    private val localContestCountryUnreadFeedDataSource: ContestMarkRepository,
) : ContestsRepository {

    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Holds one polling job and one feed state per request. Both entries are added in
     * getTrophyFeed and removed together in subscribeToStateCleanup.
     */
    private val refreshJobs = mutableMapOf<TrophyFeedRequestParams, Job>()
    private val contestStates = mutableMapOf<TrophyFeedRequestParams, MutableStateFlow<TrophyFeed>>()

    /**
     * This is the server error code that toErrorType compares against.
     */
    private val RemoteError.Companion.CONTEST_NOT_FOUND: String
        get() = "CONTEST_NOT_FOUND"

    /**
     * The path is added as a single segment, so it sits under /images/ on the base host. Any slash
     * inside it is percent-encoded: "a/b.jpg" becomes "a%2Fb.jpg".
     */
    private fun buildPhotoUrl(path: String): PhotoUrl {
        return BaseUrlSetting.resolve("https://images.example/")
            .toHttpUrl()
            .newBuilder()
            .addPathSegment("images")
            .addPathSegment(path)
            .build()
            .toString()
            .let(PhotoUrl::create)
    }

    /**
     * Maps known server codes to failure types. Null means the code has no specific type here.
     */
    private fun toErrorType(error: RemoteError): Failure? {
        return when (error.code) {
            RemoteError.CONTEST_NOT_FOUND -> NotFoundFailure
            "VALIDATION_FAILED" -> ValidationFailure(error.code)
            else -> null
        }
    }

    /**
     * Only HttpException is mapped by its error code; every other throwable is wrapped as its
     * cause.
     */
    private fun mapError(e: Throwable): Failure {
        return if (e is HttpException) {
            e.fromHttpException { e.error?.let { error -> toErrorType(error) } }
        } else {
            ErrorCauseWrapper(e)
        }
    }

    private fun ContestDTO.CountryDTO.CategoryDTO.AttributeDTO.toAttribute(
        categoryId: UUID
    ): ContestCountryCategoryAttributeDatabaseEntity {
        return ContestCountryCategoryAttributeDatabaseEntity(
            name = name,
            contestCountryCategoryId = categoryId,
        )
    }

    private fun ContestDTO.CountryDTO.CategoryDTO.toCategory(
        countryId: UUID
    ): ContestCountryCategoryDatabaseEntity {
        return ContestCountryCategoryDatabaseEntity(
            name = name,
            orderByAttribute = orderByAttribute,
            contestCountryId = countryId,
        )
    }

    private fun ContestDTO.CountryDTO.toCountry(contestId: Long): ContestCountryDatabaseEntity {
        return ContestCountryDatabaseEntity(
            countryCode = countryCode,
            contestId = contestId,
        )
    }

    private fun ContestDTO.toContest(): ContestDatabaseEntity {
        // Open-ended contests get LocalDate.MAX as their end dates. A missing updatedOn becomes
        // LocalDateTime.MIN, so any stamped remote copy counts as newer. The start dates have no
        // fallback, and LocalDate.parse throws on a missing or malformed value.
        return ContestDatabaseEntity(
            id = id,
            defaultName = defaultName,
            agreementCode = agreementCode ?: "no_agreement_code",
            startsOn = LocalDate.parse(startsOn),
            endsOn = endsOn?.let(LocalDate::parse) ?: LocalDate.MAX,
            publicationStartsOn = LocalDate.parse(publicationStartsOn),
            publicationEndsOn = publicationEndsOn?.let(LocalDate::parse) ?: LocalDate.MAX,
            itemsPerUserAllowed = itemsPerUserAllowed,
            leaderboardTimeGrain = leaderboardTimeGrain,
            showAllUsersList = showAllUsersList,
            updatedOn = updatedOn?.let(DateFormatter::parseOffsetDateTime)?.toLocalDateTime()
                ?: LocalDateTime.MIN
        )
    }

    /**
     * Both period dates are required. LocalDate.parse throws if either is missing or malformed.
     */
    private fun ContestDTO.AvailablePeriodDTO.toAvailablePeriod(contestId: Long): ContestPeriodDatabaseEntity {
        return ContestPeriodDatabaseEntity(
            name = name,
            startsOn = LocalDate.parse(startsOn),
            endsOn = LocalDate.parse(endsOn),
            contestId = contestId,
        )
    }

    /**
     * Each missing field gets its own unset value. Likes default to 0 and not liked, and a missing
     * photo list becomes empty.
     */
    private fun LeaderboardEntryDTO.toTrophy(source: Trophy.Source): Trophy {
        return Trophy(
            id = id?.let { TrophyId.of(it.toLong()) } ?: TrophyId.NONE,
            place = place?.toLong()?.let(LeaderboardPlace::of) ?: LeaderboardPlace.unset(),
            userName = userName.orEmpty(),
            title = title.orEmpty(),
            weight = weight?.toLong()?.let(Weight::ofValue) ?: Weight.getUnspecified(),
            length = length?.let(Length::of) ?: Length.UNSET,
            date = DateFormatter.parseOffsetDateTime(createdOn),
            photos = photos?.map(::buildPhotoUrl) ?: emptyList(),
            source = source,
            waterId = waterId?.let(WaterId::fromValue) ?: WaterId.NO_ID,
            thumbUp = ThumbUp(
                count = likesCount ?: 0,
                isThumbedUp = liked ?: false,
            )
        )
    }

    private fun Trophy.withThumbUp(dto: ThumbUpDTO): Trophy {
        return copy(thumbUp = ThumbUp(count = dto.likesCount, isThumbedUp = dto.liked))
    }

    /**
     * Updates every cached feed that holds this trophy id, so the same trophy stays in step across
     * requests. The any() pre-check avoids emitting for feeds that do not contain it.
     */
    private fun replaceTrophy(trophy: Trophy) {
        contestStates.forEach { (_, state) ->
            if (state.value.list.any { it.id == trophy.id }) {
                state.update { feed ->
                    feed.copy(
                        list = feed.list.map { item ->
                            if (item.id == trophy.id) trophy else item
                        }
                    )
                }
            }
        }
    }

    /**
     * Every write for every contest runs inside one contestTransactionRunner.handle call. An
     * exception from parsing or from a source propagates out, and the caller maps it to a failure.
     */
    private suspend fun persistContests(
        contestsDto: List<ContestDTO>,
        localContests: List<ContestDatabaseEntity>
    ) {
        contestTransactionRunner.handle {
            contestsDto
                .filter { dto ->
                    val lastDate = dto.updatedOn?.let(DateFormatter::parseOffsetDateTime)?.toLocalDateTime()
                        ?: LocalDateTime.MIN
                    val localDate = localContests.firstOrNull { dto.id == it.id }?.updatedOn
                    // A contest is written when it is not stored locally or the remote updatedOn
                    // is not older. Equal stamps are rewritten. With a local stamp of 10:00, a
                    // remote stamp of 10:00 is written and one of 09:00 is skipped. A missing
                    // remote stamp counts as MIN, so it only overwrites a local MIN.
                    localDate == null || localDate <= lastDate
                }
                .forEach { contestDTO ->
                    val contestDatabaseEntity = contestDTO.toContest()
                    // The contest row is submitted before its countries and periods, which all
                    // carry its id.
                    localContestsDataSource.submitContest(contestDatabaseEntity)
                    contestDTO
                        .contestCountries
                        .forEach { contestCountryDTO ->
                            val contestCountryEntity = contestCountryDTO.toCountry(
                                contestId = contestDatabaseEntity.id
                            )
                            // Children are linked by ids read from the in-memory entities before
                            // any of them is stored, so those ids must exist at construction. The
                            // three lists are per country and are written as batches after the
                            // category loop.
                            val contestCountryCategoryAttributeEntities =
                                mutableListOf<ContestCountryCategoryAttributeDatabaseEntity>()
                            val contestCountryCategoryAttributeValueEntities =
                                mutableListOf<ContestCountryCategoryAttributeValueDatabaseEntity>()
                            val contestCountryCategoryEntities =
                                mutableListOf<ContestCountryCategoryDatabaseEntity>()
                            contestCountryDTO
                                .contestCountryCategories
                                .forEach { contestCountryCategoryDTO ->
                                    val contestCountryCategoryEntity = contestCountryCategoryDTO
                                        .toCategory(
                                            countryId = contestCountryEntity.id
                                        )
                                    val contestCountryCategoryAttributeEntity =
                                        contestCountryCategoryDTO
                                            .categoryAttribute
                                            .toAttribute(
                                                categoryId = contestCountryCategoryEntity.id
                                            )
                                    contestCountryCategoryAttributeEntities
                                        .add(contestCountryCategoryAttributeEntity)
                                    contestCountryCategoryDTO
                                        .categoryAttribute
                                        .values
                                        .forEach { contestCountryCategoryAttributeValue ->
                                            val contestCountryCategoryAttributeValueEntity =
                                                ContestCountryCategoryAttributeValueDatabaseEntity(
                                                    value = contestCountryCategoryAttributeValue,
                                                    contestCountryCategoryAttributeId = contestCountryCategoryAttributeEntity.id,
                                                )
                                            contestCountryCategoryAttributeValueEntities
                                                .add(contestCountryCategoryAttributeValueEntity)
                                        }
                                    contestCountryCategoryEntities
                                        .add(contestCountryCategoryEntity)
                                }
                            // The batches go to the sources in parent-to-child order: country,
                            // categories, attributes, then values.
                            localContestCountriesDataSource
                                .saveContest(contestCountryEntity)
                            localContestCountryCategoriesDataSource
                                .deleteContests(contestCountryCategoryEntities)
                            localContestCountryCategoryAttributesDataSource
                                .cleanContests(contestCountryCategoryAttributeEntities)
                            localContestCountryCategoryAttributeValuesDataSource
                                .uploadContests(contestCountryCategoryAttributeValueEntities)
                        }
                    // Periods are passed as the full list for this contest in one syncList call.
                    val contestPeriodEntities = contestDTO
                        .availablePeriods
                        .map { availablePeriod ->
                            availablePeriod.toAvailablePeriod(
                                contestId = contestDatabaseEntity.id
                            )
                        }
                    localContestPeriodsDataSource
                        .syncList(
                            contestPeriodEntities,
                        )
                }
        }
    }

    suspend fun loadTrophyFeed(request: TrophyFeedRequestParams): Result<TrophyFeed> {
        return withContext(context = dispatcher) {
            try {
                val entries = remoteContestsDataSource.submitLeaderboardEntry(request)
                success(value = TrophyFeed(list = entries.map { it.toTrophy(Trophy.Source.Feed) }))
            } catch (cause: Throwable) {
                failure(cause = mapError(cause.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun getTrophies(request: TrophyFeedRequestParams): Result<List<Trophy>> =
        loadTrophyFeed(request).map { it.list }

    override suspend fun fetchContests(): Result<List<ContestDatabaseEntity>> {
        return withContext(context = dispatcher) {
            try {
                success(value = localContestsDataSource.fetchContests())
            } catch (error: Throwable) {
                failure(cause = mapError(error.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun getContestFlow(): Flow<List<ContestDatabaseEntity>> {
        return withContext(context = dispatcher) {
            val contestFlow = try {
                success(value = localContestsDataSource.getContestFlow())
            } catch (cause: Throwable) {
                failure(cause = mapError(cause.nonFatalOrThrow()))
            }
            // If the flow cannot be obtained, callers get an empty flow that completes at once,
            // and the error is discarded.
            when (contestFlow) {
                is Result.Success -> contestFlow.value

                is Result.Failure -> emptyFlow()
            }
        }
    }

    override suspend fun refreshContests(): Result<Unit> {
        return withContext(context = dispatcher) {
            // Local contests are read before the remote call, so the freshness filter compares
            // against the state before this refresh.
            val result = try {
                Logger.debug("refreshContests() called")
                val localContests = localContestsDataSource.fetchContests()
                val activeContests = remoteContestsDataSource.getActiveContests()
                persistContests(activeContests, localContests)
                success(value = Unit)
            } catch (cause: Throwable) {
                failure(cause = mapError(cause.nonFatalOrThrow()))
            }
            // The refresh stamp moves only after both the remote fetch and persisting succeed. It
            // uses now() in the system zone.
            if (result is Result.Success) {
                Logger.debug("refreshContests() saving contestsUpdatedAt time to now()")
                preferencesDataSource
                    .setTimestamp(
                        LocalDateTime.now()
                    )
            }
            result
        }
    }

    override suspend fun thumbUpTrophy(trophy: Trophy): Result<Trophy> {
        return withContext(context = dispatcher) {
            try {
                // The direction comes from the flag on the passed trophy: thumbed up sends a
                // delete, otherwise a post. The server's count and flag then replace the local
                // ones.
                val likeDTO = if (trophy.thumbUp.isThumbedUp) remoteContestsDataSource.deleteThumbUp(trophy.id) else remoteContestsDataSource.postThumbUp(trophy.id)
                val likedTrophy = trophy.withThumbUp(likeDTO)
                replaceTrophy(likedTrophy)
                success(likedTrophy)
            } catch (cause: Throwable) {
                failure(cause = mapError(cause.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun markContestSeen(
        contestId: Long,
        contestCountry: ContestCountryDatabaseEntity
    ): Result<Unit> {
        return withContext(context = dispatcher) {
            val result = try {
                remoteContestsDataSource
                    .updateMark(
                        contestId = contestId,
                        countryCode = contestCountry.countryCode
                    )
                success(value = Unit)
            } catch (cause: Throwable) {
                failure(cause = mapError(cause.nonFatalOrThrow()))
            }
            // The local mark is written only after the server accepts the update. It stores an
            // unseen count of 0 and MIN as viewedAt.
            if (result is Result.Success) {
                localContestCountryUnreadFeedDataSource
                    .saveMark(ContestCountryUnreadFeedEntity(
                        contestId = contestId,
                        contestCountryId = contestCountry.id,
                        timeFrom = LocalDateTime.MIN,
                        count = 0
                    ))
            }
            result
        }
    }

    override suspend fun fetchContest(
        contestId: Long
    ): Result<ContestDatabaseEntity> {
        return withContext(context = dispatcher) {
            try {
                success(
                    value = localContestsDataSource.fetchContest(
                        contestId
                    )
                )
            } catch (error: Throwable) {
                failure(cause = mapError(error.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun getLeaderboardMark(mark: String): Result<Trophy> {
        return withContext(context = dispatcher) {
            try {
                success(remoteContestsDataSource.getLeaderboardMark(id = mark).toTrophy(Trophy.Source.Feed))
            } catch (cause: Throwable) {
                failure(cause = mapError(cause.nonFatalOrThrow()))
            }
        }
    }

    /**
     * This runs only when no contest is stored yet. It then seeds from the bundled source with an
     * empty local list, so the filter in persistContests keeps every entry. Unlike the other
     * methods, failures here are wrapped directly and skip mapError.
     */
    override suspend fun initializeDefaultContest(): Result<Unit> =
        withContext(context = dispatcher) {
            return@withContext try {
                val localContests = localContestsDataSource.fetchContests()
                if (localContests.isEmpty()) {
                    // Both stamps are set to the epoch instant as local wall time in the system
                    // zone. In a zone two hours ahead, that reads 02:00 on the epoch day.
                    preferencesDataSource.setTimestamp(LocalDateTime.ofInstant(Instant.EPOCH, ZoneId.systemDefault()))
                    preferencesDataSource.setLastSync(LocalDateTime.ofInstant(Instant.EPOCH, ZoneId.systemDefault()))
                    val contestsDTO = defaultContestsDataSource.loadLocal()
                    persistContests(contestsDTO, localContests)
                    success(value = Unit)
                } else {
                    // A non-empty store is reported as a failure, not as a success.
                    throw IllegalStateException("We have default contest or it is already fetched from remote")
                }
            } catch (e: Throwable) {
                val originalException = e.nonFatalOrThrow()
                Logger.debug("initializeDefaultContest() failed with: cause = [$originalException]")
                return@withContext failure(ErrorCauseWrapper(originalException))
            }
        }

    override suspend fun syncContest(contestId: Long): Result<List<ContestCountryDatabaseEntity>> {
        return withContext(context = dispatcher) {
            try {
                success(value = localContestCountriesDataSource.syncContest(contestId))
            } catch (cause: Throwable) {
                failure(cause = mapError(cause.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun getTrophyFeed(request: TrophyFeedRequestParams): Flow<TrophyFeed> {
        // An existing state is shared, so every collector of the same request reads one polling
        // loop. Lookups rely on the equality of TrophyFeedRequestParams.
        contestStates[request]?.asStateFlow()?.let { return it }
        contestStates[request] = MutableStateFlow(TrophyFeed.empty())
        refreshJobs[request]?.cancel()
        // Reloads the feed once a minute for as long as the job stays active.
        val job = scope.launch {
            while (isActive) {
                when (val result = loadTrophyFeed(request)) {
                    is Result.Failure -> Unit
                    is Result.Success -> contestStates[request]?.value = result.value
                }
                // The delay starts after the load finishes, so the real period is 60 seconds plus
                // the load time.
                delay(60.seconds)
            }
        }
        refreshJobs[request] = job
        return contestStates[request]
            ?.also { subscribeToStateCleanup(it, job, TrophyFeed.empty()) }
            ?.asStateFlow()
            ?: emptyFlow()
    }

    private fun subscribeToStateCleanup(state: MutableStateFlow<TrophyFeed>, job: Job, value: TrophyFeed) {
        // Once the last collector is gone, resets the state and drops the polling job with its entries.
        scope.launch {
            // subscriptionCount is a StateFlow and replays its current value first, so drop(1)
            // skips that starting count and waits for a later 0. Cleanup therefore runs only after
            // at least one collector has come and gone.
            state.subscriptionCount.drop(1).filter { it == 0 }.first()
            state.value = value
            job.cancel()

            // The key is looked up by job identity, not by request. If a newer job has replaced
            // this one under the same request, that newer job's state and entry stay in place.
            refreshJobs.entries.firstOrNull { it.value == job }?.let {
                refreshJobs.remove(it.key)
                contestStates.remove(it.key)
            }
        }
    }

    override suspend fun syncOne(
        contestId: Long
    ): Result<List<ContestPeriodDatabaseEntity>> {

        return withContext(
            context = dispatcher
        ) {
            try {
                success(
                    value = localContestPeriodsDataSource.syncOne(
                        contestId
                    )
                )
            } catch (error: Throwable) {
                failure(cause = mapError(error.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun updateMark(
        contestId: Long,
        countryCode: String
    ): Flow<ContestCountryUnreadFeed?> {

        return withContext(
            context = dispatcher
        ) {
            val marksFlow = try {
                success(
                    value = localContestCountryUnreadFeedDataSource.getMarksFlow(
                        contestId,
                        countryCode
                    ) as Flow<ContestCountryUnreadFeed?>
                )
            } catch (error: Throwable) {
                failure(cause = mapError(error.nonFatalOrThrow()))
            }
            // As in getContestFlow, a failure to obtain the marks flow yields an empty flow rather
            // than an error.
            when (marksFlow) {
                is Result.Success -> marksFlow.value

                is Result.Failure -> emptyFlow()
            }
        }
    }

    override suspend fun fetchCategories(
        contestId: ContestId,
        fishId: FishId
    ): Result<List<ContestCountryCategoryDatabaseEntity>> {
        return withContext(
            context = dispatcher
        ) {
            try {
                success(value = localContestCountryCategoriesDataSource.findByFish(contestId.value, fishId.value.toString()))
            } catch (error: Throwable) {
                failure(cause = mapError(error.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun deleteContest(
        contestId: Long,
        countryId: Long
    ): Result<List<ContestCountryCategoryDatabaseEntity>> {
        return withContext(
            context = dispatcher
        ) {
            try {
                success(
                    value = localContestCountryCategoriesDataSource.deleteContest(
                        contestId,
                        countryId
                    )
                )
            } catch (error: Throwable) {
                failure(cause = mapError(error.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun getTimestamp(): Result<LocalDateTime> {
        return withContext(
            context = dispatcher
        ) {
            try {
                success(
                    value = preferencesDataSource.getTimestamp()
                )
            } catch (error: Throwable) {
                failure(cause = mapError(error.nonFatalOrThrow()))
            }
        }
    }

    override suspend fun getUnseenMarksCount(
        contestId: Long,
        contestCountry: ContestCountryDatabaseEntity
    ): Result<Unit> {

        return withContext(context = dispatcher) {
            try {
                val unseenCountDTO = remoteContestsDataSource.getUnseenMarksCount(
                    contestId = contestId,
                    countryCode = contestCountry.countryCode
                )
                // A missing viewedAt is stored as MIN and a missing count as 0.
                localContestCountryUnreadFeedDataSource
                    .saveMark(ContestCountryUnreadFeedEntity(
                        contestId = contestId,
                        contestCountryId = contestCountry.id,
                        timeFrom = unseenCountDTO.viewedAt
                            ?.let(DateFormatter::parseOffsetDateTime)?.toLocalDateTime()
                            ?: LocalDateTime.MIN,
                        count = unseenCountDTO.value ?: 0
                    ))
                success(value = Unit)
            } catch (cause: Throwable) {
                failure(cause = mapError(cause.nonFatalOrThrow()))
            }
        }
    }
}
