/*
 * Builds a contest upload payload for one stored mark and checks it before returning it.
 * fetchTrophies first checks connectivity, loads the mark, validates the current user and requires
 * ZaldeTro mark data. It then converts the mark and its photos into a ContestMarkDTO. The country
 * code comes from reverse geocoding, with retries, a photo position or else the mark's own
 * position. The finished DTO goes through a chain of filters and a syncer bound to contest TWO
 * before it is handed back, and failed checks surface as the Failure values of the three private
 * provider objects.
 */
package app.contests2

import android.location.Location
import app.agreement2.AgreementStatus
import app.auth.User2 as User
import app.binder.bindings
import app.result.computations.ensureNotNull
import app.contests.domain.ContestsRepository
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.files2.PhotoFileManager
import app.geocoding.AddressGeocoder
import app.location2.EmailValidator
import marks.MarksRepository
import app.marks3.toStorageKeyOfMark
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.core.location.latitudeFromDouble
import eu.eldenia.core.location.longitudeFromDouble
import eu.eldenia.features.contests.data.api.Bait
import eu.eldenia.features.contests.data.api.ContestMarkDTO
import eu.eldenia.features.contests.data.api.ContestMarkDataDTO
import eu.eldenia.features.contests.data.api.ContestsMarkPhotoDTO
import eu.eldenia.features.contests.data.api.CountryCode
import eu.eldenia.features.contests.data.api.DateTime
import eu.eldenia.features.contests.data.api.FileSize
import eu.eldenia.features.contests.data.api.FileStatus
import eu.eldenia.features.contests.data.api.FishId
import eu.eldenia.features.contests.data.api.GeocodedLocation
import eu.eldenia.features.contests.data.api.MarkDescription
import eu.eldenia.features.contests.data.api.MarkType
import eu.eldenia.features.contests.data.api.Technique
import eu.eldenia.features.contests.data.api.Timestamp
import eu.eldenia.features.contests.data.api.Title
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.marks.domain.entity.MapMark as MarkData
import failures.ZaldeTroFailure
import failures.MarkFailure
import kotlinx.coroutines.delay
import maintenance.NetworkAvailabilityTracker
import java.time.ZoneOffset
import java.util.Locale

/**
 * userRepository is typed AgreementStatus, and only its result is used, as the input of the user
 * validation chain.
 */
class ContestMarkUploader(
    private val marksRepository: MarksRepository,
    private val userRepository: AgreementStatus,
    private val contestsRepository: ContestsRepository,
    private val getRegisteredUserMarks: RegisteredUserMarksUseCase,
    private val photoFileManager: PhotoFileManager,
    private val addressProvider: AddressGeocoder,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
    private val inputValidator: EmailValidator
) : TrophiesFetcher {

  /**
   * Delegates unchanged, so calling the instance and calling fetchTrophies behave the same.
   */
  override suspend fun invoke(data: TrophiesFetcher.Params) = fetchTrophies(data)

  override suspend fun fetchTrophies(params: TrophiesFetcher.Params) =
      bindings {

        // Connectivity is checked before anything is read, so an offline device gets
        // NoInternetConnectionFailure even when the mark does not exist.
        ensure(networkAvailabilityTracker.availability.isAvailable(), OfflinePolicyProvider)

        // A failed lookup and a missing mark both become null through getOrNull and are reported
        // as the same MarkFailure.
        val mark = ensureNotNull(marksRepository.getMark(params.docId.value).getOrNull(), MarkPolicyProvider)

        val validatorSteps = createValidationSteps()

        // The user checks run before the mark data type is inspected, so a failing check is
        // reported ahead of ZaldeTroFailure.
        validatorSteps.validate(userRepository.result)
            .bind()

        val markData = mark.markData
        ensure(markData is MarkData.ZaldeTro, ZaldeTroPolicyProvider)
        // The explicit cast is needed because ensure gives the compiler no smart cast. It only
        // runs once the check above has passed.
        val zaldeTro = markData as MarkData.ZaldeTro

        // Each optional catch field stays null in the DTO when the mark lacks it. fishId and
        // weight are widened to Long and length to Float before wrapping.
        val markDataDTO = ContestMarkDataDTO(
            fishId = zaldeTro.fishId?.let { FishId.from(it.toLong()) },
            weight = zaldeTro.weight?.let { Weight.ofValue(it.toLong()) },
            length = zaldeTro.length?.let { Length.of(it.toFloat()) },
            bait = zaldeTro.legacyBait?.let { Bait.fromString(it) },
            technique = zaldeTro.legacyTechniqueId?.let { Technique.from(it) }
        )

        val photoDTOs = mark.markPhotos.map { photo ->
          val dateTime = photoFileManager.readDateTime(photo.fileId)

          ContestsMarkPhotoDTO(
              fileId = DocId.of(photo.fileId),
              fileSize = FileSize.of(photo.fileSize),
              status = FileStatus.of(photo.status.value),
              dateTaken = dateTime?.withOffsetSameInstant(ZoneOffset.UTC)?.let { DateTime.fromOffsetDateTime(it) }
          )
        }

        // The first photo location that resolves to a non-empty code wins; otherwise the mark's own position is used.
        val countryCode = (photoDTOs.firstNotNullOfOrNull { photo ->
          photoFileManager.readLocation(photo.fileId.value)?.let { location ->
            resolveAddress(location)
          }?.takeIf { it.isNotEmpty() }
        } ?: resolveAddress(Location("mark").apply {
          // The fallback Location carries only coordinates under the provider name "mark". No
          // other fields are set.
          latitude = mark.latitude
          longitude = mark.longitude
        })?.takeIf { it.isNotEmpty() })?.uppercase(Locale.ROOT)
            ?.let(CountryCode.Companion::of)
            ?: CountryCode.NONE

        val markDTO = ContestMarkDTO(
            docId = DocId.of(mark.id),
            markType = MarkType.from(mark.toStorageKeyOfMark()),
            markData = markDataDTO,
            contestId = params.contestId,
            title = mark.title?.let(Title.Companion::create),
            longitude = mark.longitude.let(::longitudeFromDouble),
            latitude = mark.latitude.let(::latitudeFromDouble),
            geocodedLocation = mark.geocodedLocation?.let(GeocodedLocation.Companion::from),
            countryCode = countryCode,
            created = mark.created.let(Timestamp.Companion::create),
            updated = mark.updated.let(Timestamp.Companion::create),
            userDefinedTime = mark.userDefinedTime.let(DateTime.Companion::of),
            markDescription = mark.markDescription?.let(MarkDescription.Companion::from),
            photos = photoDTOs
        )

        val uploadSteps = createUploadSteps()

        // The DTO reaches the caller only if this chain's result binds successfully.
        uploadSteps.validate(markDTO).bind()

        markDTO
      }

  // Up to 11 attempts, waiting at least one second before each one.
  private suspend fun resolveAddress(location: Location): String? {
    // The delays are 1s, 1s, 2s, up to 10s. A location that never resolves therefore costs about
    // 56 seconds, and the country code lookup can pay this once per photo plus once for the mark.
    return (0L..10L).firstNotNullOfOrNull { attempt ->
      delay((attempt * 1000).coerceAtLeast(1000))
      addressProvider.formatLatitude(location)
    }
  }

  /**
   * A new chain is built on each call, so validators hold no state between uploads.
   */
  private fun createUploadSteps(): ValidatorChain<ContestMarkDTO> {
    return ValidatorChain<ContestMarkDTO>().apply {
      // All three steps are limited to the default contest (TWO, the one a catch is offered to), not
      // to the contest in the params.
      addValidator(ContestMarkFilterImpl(listOf(ContestId.TWO)))
      addValidator(ContestMarkPhotoFilter(listOf(ContestId.TWO), photoFileManager))
      addValidator(
          ContestMarkSyncer(
              contestIds = listOf(ContestId.TWO),
              contestsRepository = contestsRepository,
              marksRepository = marksRepository,
              getRegisteredUserMarks = getRegisteredUserMarks
          )
      )
    }
  }

  /**
   * The input check receives the injected EmailValidator, while TrophiesUseCase is built without
   * dependencies.
   */
  private fun createValidationSteps(): ValidatorChain<User> {
    return ValidatorChain<User>().apply {
      addValidator(TrophiesUseCase())
      addValidator(ValidateInput(inputValidator))
    }
  }

  /**
   * Implemented as function objects so that ensure and ensureNotNull receive a supplier of the
   * failure, not a ready value.
   */
  private object MarkPolicyProvider : () -> Failure {
    override fun invoke(): Failure {
      return MarkFailure
    }
  }

  private object ZaldeTroPolicyProvider : () -> Failure {
    override fun invoke(): Failure {
      return ZaldeTroFailure
    }
  }

  /**
   * Paired with the connectivity check at the start of fetchTrophies.
   */
  private object OfflinePolicyProvider : () -> Failure {
    override fun invoke(): Failure {
      return NoInternetConnectionFailure
    }
  }

}
