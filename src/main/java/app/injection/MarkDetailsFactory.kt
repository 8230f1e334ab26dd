/*
 * Builds the details-screen state for a map mark from a Mark. It formats the coordinates, builds a
 * subtitle from the geocoded place and a localized date and time, picks a title, and assembles a
 * row of attributes. Place-type marks get only a distance-from-phone attribute. Other marks get
 * length, weight, bait, technique and temperature attributes, and each one is dropped when its
 * value is absent. The measurement system is loaded once at construction and read by every unit
 * conversion. Finally, resolveContestState adds share-catch state for non-place marks, and in
 * doing so it writes a flag to preferences.
 */
package app.injection

import android.location.Location

import app.agreement2.AgreementStatus
import app.async.SuspendAction
import app.contests.sharecatch.ShareCatchButtonState
import app.contests2.ContestsInteractors
import app.effect.Attribute
import app.effect.AttributesRowUiState
import app.files2.PhotoFileManager
import app.files2.getFileUri
import app.fishing.res.StringIds
import app.mirera.MarkCytaNiaState
import app.location2.DateFormatter
import app.location2.DateFormatter2
import app.location2.DistanceFormatter
import app.location2.PromotionPreferences
import app.location2.ResourceProvider
import logging.Logger as LoggerInstance
import app.mapitem.GoToSpotState
import app.marks3.Mark
import app.marks3.isOtherBait
import app.marks3.isOtherTechnique
import markrepository.BaitsRepository
import markrepository.FishRepository
import markrepository.SearchRepository
import markedit.loadMeasurementSystem
import baits.baitIconUrl
import techniques.techniqueIconUrl
import app.resource.ids.AppStrings
import app.result.Result
import app.result.getOrNull
import app.ui.format.getMarkNameRes
import app.ui.format.getMarkTypeRes
import app.units2.TextLabels
import app.location5.LocationSource

import deeper.persistence.couchbase.domain.entity.DocId

import eu.eldenia.core.measurement.Length
import eu.eldenia.core.measurement.Mass
import eu.eldenia.core.measurement.Temperature
import eu.eldenia.core.measurement.doubleCelsiusToKelvin
import eu.eldenia.core.measurement.doubleCentimetersToMillimeters
import eu.eldenia.core.measurement.gramsToPounds
import eu.eldenia.core.measurement.intToMass
import eu.eldenia.core.measurement.kelvinToCelsius
import eu.eldenia.core.measurement.kelvinToFahrenheit
import eu.eldenia.core.measurement.metersToKilometers
import eu.eldenia.core.measurement.millimetersToCentimeters
import eu.eldenia.core.measurement.millimetersToInches
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.features.marks.domain.entity.MapMark as MarkData
import eu.eldenia.features.marks.domain.entity.MapMark.ZaldeTro
import app.zaldetro.ui.LengthUnit
import app.zaldetro.ui.MeasurementSystem
import catchlogform.TemperatureUnit
import catchlogform.WeightUnit

import arrow.core.Either

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

import kotlin.properties.Delegates

import kotlinx.coroutines.runBlocking

/**
 * Implements RequestHandler. Constructing it blocks until the preferred units are loaded, so every
 * later handle call uses the units read at that moment.
 */
class MarkDetailsFactory(
    private val dateAndTimeFormatter: DateFormatter2,
    private val fishesRepository: FishRepository,
    private val photoFileManager: PhotoFileManager,
    private val resourceProvider: ResourceProvider,
    private val unitsFormatter: TextLabels,
    private val baitsRepository: BaitsRepository,
    private val techniquesRepository: SearchRepository,
    private val getUserPreferredUnits: SuspendAction,
    private val distanceFormatter: DistanceFormatter,
    private val phoneLocationProvider: LocationSource,
    private val contestsInteractors: ContestsInteractors,
    private val userRepository: AgreementStatus,
    private val commonPreferences: PromotionPreferences,
) : RequestHandler {

    /**
     * Uses the default locale's symbols, so the decimal separator follows the device, and it
     * always prints six fraction digits, e.g. 54.6872 becomes "54.687200".
     */
    private val coordinateFormat = DecimalFormat("##0.000000")
    /**
     * Locale.US symbols force '.' as the separator, and no fraction digits are printed, so 12.7
     * becomes "13" under DecimalFormat's default HALF_EVEN rounding.
     */
    private val wholeNumberFormat = DecimalFormat("####", DecimalFormatSymbols(Locale.US))
    /**
     * Prints at most two fraction digits and drops trailing zeros, so 1.50 becomes "1.5".
     */
    private val weightFormat = DecimalFormat("####.##", DecimalFormatSymbols(Locale.US))
    /**
     * Prints one fraction digit; with HALF_EVEN, an exact 18.25 becomes "18.2" and 18.35 becomes
     * "18.4".
     */
    private val temperatureFormat = DecimalFormat("###.#", DecimalFormatSymbols(Locale.US))

    /**
     * The notNull delegate throws IllegalStateException if measurementSystem is read before the
     * init block assigns it.
     */
    private val measurementSystemDelegate = Delegates.notNull<MeasurementSystem>()
    private var measurementSystem by measurementSystemDelegate

    init {
        // The preferred units must be known before any measurement is formatted.
        runBlocking {
            // runBlocking holds the constructing thread until the suspend load returns, and this
            // is the only assignment, so later changes to preferences are not seen by this
            // instance.
            measurementSystem = loadMeasurementSystem(getUserPreferredUnits)
        }
    }

    override suspend fun handle(mark: Mark, canGoToSpot: Boolean, showLocation: Boolean) = createDetails(mark, canGoToSpot, showLocation)

    /**
     * Builds the coordinates, subtitle and attributes first, then the title, and passes the
     * finished state through resolveContestState last.
     */
    private suspend fun createDetails(mark: Mark, canGoToSpot: Boolean, showLocation: Boolean): MarkCytaNiaState {
        // The same Location feeds the coordinate text, the distance calculation and the map
        // position in the returned state.
        val location = Location("Mark Location").apply {
            latitude = mark.latitude
            longitude = mark.longitude
        }
        val latitude = coordinateFormat.format(location.latitude)
        val longitude = coordinateFormat.format(location.longitude)

        // Any exception while parsing or formatting the time is logged and leaves the subtitle
        // empty, so the rest of the screen is still built.
        val subTitle = try {
            val offsetDateTime = DateFormatter.parseOffsetDateTime(mark.userDefinedTime)
            val locale = Locale.getDefault()
            // The month name comes from the default locale, and replaceFirstChar capitalizes it
            // for locales that write month names in lower case.
            val day = DateTimeFormatter.ofPattern("MMMM d, uuuu", locale).format(offsetDateTime.toLocalDate())
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
            val date = Date.from(offsetDateTime.toInstant())
            val hour = dateAndTimeFormatter.formatTime(date)
            // listOfNotNull drops a null geocodedLocation, so the subtitle is then one line
            // holding only the date and time, otherwise two lines.
            listOfNotNull(
                mark.geocodedLocation,
                "$day, $hour",
            ).joinToString("\n")
        } catch (e: Exception) {
            LoggerInstance.e(e)
            ""
        }

        val isPlaceType = mark.markData is MarkData.PlaceType

        // The distance attribute may be null when the phone has no last location; nulls from
        // either branch are removed by filterNotNull when the row is built.
        val attributes = if (isPlaceType) {
            listOf(
                createDistanceDetail(
                    location,
                    phoneLocationProvider.lastLocation,
                ),
            )
        } else {
            listOf(
                createLengthDetail(mark),
                createWeightDetail(mark),
                createBaitDetail(mark),
                createTechniqueDetail(mark),
                createTemperatureDetail(mark),
            )
        }
        val title = if (!isPlaceType) {
            // The cast requires every non-place mark to carry ZaldeTro data, or it throws
            // ClassCastException. A missing fishId is looked up as an empty string. If the lookup
            // fails, the title falls back to mark.title and then to the generic name resource for
            // the mark type.
            runBlocking {
                val zaldeTro = mark.markData as ZaldeTro
                val fishId = zaldeTro.fishId ?: ""
                val fishResult = fishesRepository.get(fishId)
                when (fishResult) {
                    is Result.Success -> fishResult.value.name
                    is Result.Failure -> mark.title ?: resourceProvider.getString(mark.markData.getMarkNameRes())
                }
            }
        } else {
            // May be null here; the fallback to the name resource happens when the state is built.
            mark.title
        }
        // Photo paths become URI strings, and go-to-spot is enabled only for place marks when the
        // caller allows it.
        return resolveContestState(
            MarkCytaNiaState(
                markId = DocId.of(mark.id),
                title = title ?: resourceProvider.getString(mark.markData.getMarkNameRes()),
                subtitle = subTitle,
                photoList = mark.markPhotos.map { photoFileManager.getFileUri(it).toString() }.toMutableList(),
                attributes = AttributesRowUiState(attributes.filterNotNull()),
                description = mark.markDescription ?: "",
                mapLocation = location,
                goToSpotState = GoToSpotState(isPlaceType && canGoToSpot, showLocation),
                locationText = "$latitude, $longitude",
                markerIconRedId = mark.markData.getMarkTypeRes(),
            ),
            isPlaceType,
        )
    }

    /**
     * Returns null for non-catch data, for a failed repository lookup, or for the empty bait. An
     * "other" bait with non-empty custom text shows that text; otherwise the repository name is
     * shown, and the icon always comes from the repository entry.
     */
    private fun createBaitDetail(mark: Mark): Attribute? {
        if (mark.markData !is ZaldeTro) return null
        val bait = runBlocking { baitsRepository.get((mark.markData as ZaldeTro).bait.code).getOrNull() } ?: return null
        val markBait = (mark.markData as ZaldeTro).bait
        val isOtherBait = markBait.isOtherBait()
        val customValue = markBait.customValue
        if (markBait == FishingBait.getEmpty()) return null

        val title = if (isOtherBait && customValue.isNotEmpty()) customValue else bait.name
        val iconUrl = baitIconUrl(bait)
        return Attribute.BaitTechniqueAttribute(title, iconUrl)
    }

    private fun createDistanceDetail(
        currentLocation: Location,
        lastLocation: Location?,
    ): Attribute? {
        // Expects formatDistance to return "number unit", e.g. "1.2 km" gives value "1.2" and unit
        // "km". Output without a space would make split[1] throw IndexOutOfBoundsException. The
        // result is null when there is no last location.
        return lastLocation?.let { last ->
            val split = distanceFormatter.formatDistance(currentLocation, last).split(" ")
            val number = split[0]
            val unit = split[1]
            Attribute.MeasurementAttribute(number, unit, resourceProvider.getString(StringIds.distance))
        }
    }

    private fun createLengthDetail(mark: Mark): Attribute? {
        if (mark.markData !is ZaldeTro) return null
        // The stored length is converted to millimetres and compared with Length.EMPTY to detect
        // "not entered". In that case no attribute is shown, rather than a zero.
        val lengthInMm = (mark.markData as ZaldeTro).length.doubleCentimetersToMillimeters()
        if (lengthInMm == Length.EMPTY) return null
        val lengthInUnit = when (measurementSystem.lengthUnit) {
            LengthUnit.Centimeter -> lengthInMm.millimetersToCentimeters()
            LengthUnit.Inch -> lengthInMm.millimetersToInches()
        }
        // The converted value goes through its string form into BigDecimal, so the formatter
        // rounds that decimal text.
        return Attribute.MeasurementAttribute(
            value = wholeNumberFormat.format(BigDecimal(lengthInUnit.toString())),
            units = unitsFormatter.subtitle,
            attributeName = resourceProvider.getString(AppStrings.measurementTypeLength),
        )
    }

    /**
     * Follows the same rules as createBaitDetail: null for non-catch data, a failed lookup or the
     * empty technique, and custom text wins only for an "other" technique.
     */
    private fun createTechniqueDetail(mark: Mark): Attribute? {
        if (mark.markData !is ZaldeTro) return null
        val technique =
            runBlocking { techniquesRepository.get((mark.markData as ZaldeTro).technique.code).getOrNull() } ?: return null
        val markTechnique = (mark.markData as ZaldeTro).technique
        val isOtherTechnique = markTechnique.isOtherTechnique()
        val customValue = markTechnique.customValue
        if (markTechnique == FishingTechnique.getEmpty()) return null

        val title = if (isOtherTechnique && customValue.isNotEmpty()) customValue else technique.name
        val iconUrl = techniqueIconUrl(technique)
        return Attribute.BaitTechniqueAttribute(title, iconUrl)
    }

    private fun createTemperatureDetail(mark: Mark): Attribute? {
        if (mark.markData !is ZaldeTro) return null
        // The value returns null when the converted temperature equals Temperature.nan. The same
        // temperatureUnit picks both the conversion and the unit label, so the number and its
        // label always agree.
        val temperatureInK = (mark.markData as ZaldeTro).waterTemperature.doubleCelsiusToKelvin()
        if (temperatureInK == Temperature.nan) return null
        val temperatureInUnit = when (measurementSystem.temperatureUnit) {
            TemperatureUnit.Celsius -> temperatureInK.kelvinToCelsius()
            TemperatureUnit.Fahrenheit -> temperatureInK.kelvinToFahrenheit()
        }
        return Attribute.MeasurementAttribute(
            value = temperatureFormat.format(BigDecimal(temperatureInUnit.toString())),
            units = when (measurementSystem.temperatureUnit) {
                TemperatureUnit.Celsius -> resourceProvider.getString(StringIds.celsiusUnit)
                TemperatureUnit.Fahrenheit -> resourceProvider.getString(StringIds.fahrenheitUnit)
            },
            attributeName = resourceProvider.getString(AppStrings.measurementTypeTemperature),
        )
    }

    private fun createWeightDetail(mark: Mark): Attribute? {
        if (mark.markData !is ZaldeTro) return null
        // Returns null when the converted weight equals Mass.EMPTY; the unit label comes from
        // unitsFormatter.title, not from weightUnit.
        val weightInMilligrams = (mark.markData as ZaldeTro).weight.intToMass()
        if (weightInMilligrams == Mass.EMPTY) return null
        val weightInUnit = when (measurementSystem.weightUnit) {
            WeightUnit.Kilogram -> weightInMilligrams.metersToKilometers()
            WeightUnit.Pound -> weightInMilligrams.gramsToPounds()
        }
        return Attribute.MeasurementAttribute(
            value = weightFormat.format(BigDecimal(weightInUnit.toString())),
            units = unitsFormatter.title,
            attributeName = resourceProvider.getString(AppStrings.measurementTypeWeight),
        )
    }

    private suspend fun resolveContestState(
        state: MarkCytaNiaState,
        isPlaceType: Boolean,
    ): MarkCytaNiaState {
        // Place marks are returned unchanged, so their share button and overlay keep the defaults
        // of MarkCytaNiaState.
        if (isPlaceType) return state
        // True only when getContests succeeds and the list holds ContestId.TWO; a failed result
        // counts as no contest.
        val hasContest = contestsInteractors.getContests()
            .let { if (it is Result.Success) it.value else null }
            ?.find { it.id == ContestId.TWO }
            ?.let { true }
            ?: false
        // Only an Either.Right whose value is a List containing ContestId.TWO marks the catch as
        // shared; a Left, or any other value shape, gives false.
        val isShared = if (hasContest) {
            ((contestsInteractors.getHiddenMenuItemsUseCase().invoke(state.markId) as? Either.Right<*>)
                ?.value as? List<*>)
                ?.contains(ContestId.TWO)
                ?: false
        } else {
            false
        }
        // The explanation overlay is shown only the first time.
        val shouldShowBackground = if (userRepository.isValid() && hasContest) {
            // The flag is written on the first evaluation, whether or not the caller actually
            // displays the overlay, so only the first handle call for a valid user with the
            // contest returns true.
            val show = !commonPreferences.trophyShareExplanationOverlayWasShown
            commonPreferences.trophyShareExplanationOverlayWasShown = true
            show
        } else {
            false
        }
        // The button is visible only for a valid, agreed user while the contest exists, so shared
        // can be true while the button is hidden.
        return state.copy(
            shareCatchButtonState = ShareCatchButtonState(
                shared = isShared,
                visible = userRepository.isValid() && hasContest && userRepository.isAgreed(),
            ),
            shareCatchBackgroundVisible = shouldShowBackground,
        )
    }
}
