/*
 * Turns the stored catch or place marks into the state of a list screen: it fetches all marks of
 * the current mode, filters them with the saved mark filter settings, and groups them into month
 * sections, newest first. Every recompute goes through updateStateWithMarks, reached either from a
 * screen action or from each emission of the marks repository. The places, list, loading and
 * filter flags live in one MarksState flow, and the current places flag is read back from it
 * whenever the repository emits. Close events go out through a separate event flow once
 * observation of the repository has been stopped.
 */
package app.marks

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.factory.main.GetAllCatches
import app.factory.main.GetAllPlaces
import app.factory.main.GetDistance
import app.factory.main.GetMarkFilter
import app.factory.main.GetMarkFilterSettings
import app.factory.main.SetMarkFilter
import app.files2.buildFileUrl
import app.filter.state.ListHeaderState
import app.fishing.model.ComponentImageBoxState
import app.fishing.res.StringIds
import app.location2.DateFormatter2 as DateAndTimeFormatter
import app.location2.DateFormatter
import app.location2.ResourceProvider
import app.marks3.ChipData
import app.marks3.DateTimeFilter
import app.marks3.Mark
import app.marks3.MarkFilterDefinedSettings
import app.math.toEpochMillis
import app.math.toLocalDateTime
import app.math.toLocalTime
import marks.MarksRepository
import app.result.Result
import app.result.ResultUnwrapper as ResultMapper
import app.settings.source.Analytics
import app.ui.format.ResourceProvider as LengthWeightMapper
import app.ui.format.formatDouble
import app.ui.format.getMarkIconRes
import ui.theme.AppColors
import eu.eldenia.core.enums.Units
import eu.eldenia.core.measurement.centimetersToMeters
import eu.eldenia.core.measurement.longToMass
import eu.eldenia.features.marks.domain.entity.MapMark
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Builds the marks list state from use cases that load marks, read and store the filter, and
 * measure the distance to a point. The injected formatters turn each mark into display strings.
 */
class MarksViewModel(
	private val getAllCatches: GetAllCatches,
	private val getAllPlaces: GetAllPlaces,
	private val getDistance: GetDistance,
	private val marksAppSettingsWrapper: Analytics,
	private val getMarkFilterSettings: GetMarkFilterSettings,
	private val getMarkFilter: GetMarkFilter,
	private val setMarkFilter: SetMarkFilter,
	private val resourceProvider: ResourceProvider,
	private val dateAndTimeFormatter: DateAndTimeFormatter,
	private val lengthWeightMapper: LengthWeightMapper,
	private val marksRepository: MarksRepository,
) : ViewModel() {

	/**
	 * Holds the single screen state. The places flag stored here decides which mark source a
	 * repository-triggered refresh loads.
	 */
	private val mutableState = MutableStateFlow(MarksState())
	val state: SharedFlow<MarksState> = mutableState.asStateFlow()


	/**
	 * Has no replay, so a Close event emitted while nothing collects the flow is not kept.
	 */
	private val mutableEvents: MutableSharedFlow<MarksAction> = MutableSharedFlow()
	val event: SharedFlow<MarksAction> = mutableEvents.asSharedFlow()


	/**
	 * Observation starts on creation, so any repository emission before OnLoadData recomputes with
	 * the default places flag of MarksState.
	 */
	init {
		observeMarksRepository()
	}

	private fun observeMarksRepository() {
		viewModelScope.launch {
			// The class name is the observer key, and the same key is later passed to
			// stopObservingMarks. collectLatest cancels a recompute still running when a newer
			// emission arrives.
			marksRepository.observeMarks(this::class.java.name)
				.collectLatest {
					updateStateWithMarks(
						mutableState.value.places,
						ResultMapper.unwrap(getMarkFilterSettings())
					)
				}
		}
	}


	fun onAction(action: MarksScreenEvent) {
		// Each action runs in its own coroutine in viewModelScope.
		viewModelScope.launch {
			when (action) {
				is MarksScreenEvent.OnLoadData -> applyFilterSettings(action.placesMode)
				// Retry toggles the list or map display of the current mode and does not reload
				// the marks.
				MarksScreenEvent.Retry.INSTANCE -> resetFilterState()
				MarksScreenEvent.Refresh.INSTANCE -> applyFilterSettings(mutableState.value.places)
				// Initial and Save both stop observing the marks first. They differ only in the
				// addMark flag sent with Close.
				MarksScreenEvent.Initial.INSTANCE -> {
					marksRepository.stopObservingMarks(this::class.java.name)
					mutableEvents.emit(MarksAction.Close(true))
				}
				MarksScreenEvent.Save.INSTANCE -> {
					marksRepository.stopObservingMarks(this::class.java.name)
					mutableEvents.emit(MarksAction.Close(false))
				}
			}
		}
	}

	private suspend fun applyFilterSettings(placesMode: Boolean) {
		// Loading and the mode are written before any suspending call, so a repository emission
		// during the load already sees the new places flag.
		mutableState.update {
			it.copy(
				loading = true,
				places = placesMode
			)
		}
		val markFilterSettings = ResultMapper.unwrap(getMarkFilterSettings())
		val hasActiveFilters = markFilterSettings.hasActiveFilters(placesMode)
		// Places and catches each keep their own display-as-list flag in the same settings object.
		val displayAsList = when {
			placesMode -> markFilterSettings.isPlaceMarkDisplayAsList
			else -> markFilterSettings.isCatchMarkDisplayAsList
		}
		mutableState.update { it.copy(list = displayAsList, filterActive = hasActiveFilters) }
		updateStateWithMarks(placesMode, markFilterSettings)
	}

	private suspend fun resetFilterState() {
		// Flips the current display flag, writes it into the stored filter only for the active
		// mode, persists it, and then mirrors it into the state.
		val edit = !mutableState.value.list
		val markFilterSettings = if (mutableState.value.places) {
			ResultMapper.unwrap(getMarkFilter()).copy(isPlaceMarkDisplayAsList = edit)
		} else {
			ResultMapper.unwrap(getMarkFilter()).copy(isCatchMarkDisplayAsList = edit)
		}
		setMarkFilter(markFilterSettings)
		mutableState.update { it.copy(list = edit) }
	}

	private suspend fun updateStateWithMarks(places: Boolean, markFilterSettings: MarkFilterDefinedSettings) {
		val marks = fetchMarksBySource(places)
		// An empty result, including a failed fetch, hides the filter entry. A non-empty source
		// whose marks are all filtered out still reports filterAvailable true, with an empty list.
		if (marks.isEmpty()) {
			mutableState.update { it.copy(loading = false, marks = emptyList(), filterAvailable = false) }
			return
		}

		// Catches and places are filtered by different rules; both lead to the same month
		// grouping.
		val filteredAndGroupedMarks = when {
			!places -> filterAndGroupMarks(marks, markFilterSettings)
			else -> filterMatchingMarksAndGroup(marks, markFilterSettings)
		}
		mutableState.update { it.copy(loading = false, marks = filteredAndGroupedMarks, filterAvailable = true) }
	}

	private suspend fun fetchMarksBySource(places: Boolean): List<Mark> {
		val marksResult = when {
			places -> getAllPlaces()
			else -> getAllCatches()
		}
		// A Failure result is turned into an empty list, so errors look like having no marks.
		return when (marksResult) {
			is Result.Success -> marksResult.value
			is Result.Failure -> emptyList()
		}
	}

	private suspend fun filterAndGroupMarks(markList: List<Mark>, markFilterSettings: MarkFilterDefinedSettings): List<GroupedMarksList> {
		val catchTypes: List<String?> = normalizeOptions(markFilterSettings.catchTypes)
		val lanneLix: List<String?> = normalizeOptions(markFilterSettings.techniques)
		val baitTypes: List<String?> = normalizeOptions(markFilterSettings.baits)

		// A range counts as applied only when the selection differs from the full min to max
		// bounds or when "not specified" is chosen. With the full range selected and that option
		// off, marks without a length still pass.
		val isLengthFilterApplied = markFilterSettings.selectedMinLength != markFilterSettings.minLength ||
			markFilterSettings.selectedMaxLength != markFilterSettings.maxLength || markFilterSettings.lengthNotSpecified

		val isWeightFilterApplied = markFilterSettings.selectedMinWeight != markFilterSettings.minWeight ||
			markFilterSettings.selectedMaxWeight != markFilterSettings.maxWeight || markFilterSettings.weightNotSpecified

		val filteredMarks = markList.filter { m ->
			matchesAllFilters(
				m,
				markFilterSettings,
				catchTypes,
				lanneLix,
				baitTypes,
				isLengthFilterApplied,
				isWeightFilterApplied
			)
		}
		return groupMarksByMonth(filteredMarks)
	}

	private suspend fun filterMatchingMarksAndGroup(marks: List<Mark>, markFilterSettings: MarkFilterDefinedSettings): List<GroupedMarksList> {
		val placeTypes: List<String?> = normalizeOptions(markFilterSettings.placeTypes)
		val filteredMarks = marks.filter { isMarkMatchingFilter(it, placeTypes, markFilterSettings) }
		return groupMarksByMonth(filteredMarks)
	}

	private suspend fun groupMarksByMonth(filteredMarks: List<Mark>): List<GroupedMarksList> {
		val yearMonthFormatter = SimpleDateFormat("yyyy-MMMM", Locale.getDefault())
		// The arguments are swapped, so the sort is newest first by getMarkDateTime.
		val sortedMarks = filteredMarks.sortedWith(Comparator { o1, o2 ->
			compareValues(
				getMarkDateTime(o2),
				getMarkDateTime(o1)
			)
		})
		// groupBy keeps the first-seen key order, so the month sections come out newest month
		// first. The key is the year, a hyphen and the month name in the default locale; splitting
		// at the hyphen gives the header its month and year.
		return sortedMarks.groupBy { mark ->
			val localDateTime = getMarkDateTime(mark)
			yearMonthFormatter.format(Date(toEpochMillis(localDateTime)))
		}.entries.map { entry ->
			val (year, month) = entry.key.split("-")
			val listHeaderState = ListHeaderState(month, year)
			GroupedMarksList(
				listHeaderState = listHeaderState,
				marks = entry.value.map { m ->
					val image = m.markPhotos.firstOrNull()
					val componentImageBoxState = ComponentImageBoxState(
						photoUrl = image?.buildFileUrl(),
						placeholderImageId = m.markData.getMarkIconRes(),
						placeHolderTintColor = AppColors.colorWhite
					)
					MarkItem(
						markId = m.id,
						created = m.created,
						latitude = m.latitude,
						longitude = m.longitude,
						title = m.title,
						imageState = componentImageBoxState,
						description = describeMark(m),
						placeDate = formatMarkSubtitle(m),
						markData = m.markData,
						geocodedLocation = m.geocodedLocation
					)
				}
			)
		}
	}

	private fun matchesAllFilters(
		mark: Mark,
		markFilterSettings: MarkFilterDefinedSettings,
		catchTypes: List<String?>,
		techniques: List<String?>,
		baits: List<String?>,
		isLengthFilterApplied: Boolean,
		isWeightFilterApplied: Boolean
	): Boolean {
		// Only ZaldeTro marks can appear in the catch list; any other mark type is dropped here.
		val markData = mark.markData as? MapMark.ZaldeTro ?: return false

		val passesDateTimeFilters = isInTimeRange(mark, markFilterSettings.catchesTimeFilter) && isInDateRange(
			mark,
			markFilterSettings.catchesDateFilter
		)
		if (!passesDateTimeFilters) return false

		// An empty selection means no restriction. A null in the list, from the "not specified"
		// chip, matches marks whose id is null.
		val matchesCatchTypes = catchTypes.takeIf { it.isNotEmpty() }?.contains(markData.fishId) ?: true
		val matchesTechniques = techniques.takeIf { it.isNotEmpty() }?.contains(markData.legacyTechniqueId) ?: true
		val matchesBaits = baits.takeIf { it.isNotEmpty() }?.contains(markData.legacyBait) ?: true

		// With "not specified" selected only marks without a value pass, otherwise the value must be in range
		val length = markData.length?.toFloat()
		// Example: with a selected range of 20 to 40 and "not specified" off, a length of 35
		// passes, 45 fails, and a missing length fails.
		val matchesLength = !isLengthFilterApplied || ((markData.length == null).takeIf { markFilterSettings.lengthNotSpecified }
			?: (length?.let { (markFilterSettings.selectedMinLength..markFilterSettings.selectedMaxLength).contains(it) } == true))

		val weight = markData.weight?.toFloat()
		val matchesWeight = !isWeightFilterApplied || ((markData.weight == null).takeIf { markFilterSettings.weightNotSpecified }
			?: (weight?.let { (markFilterSettings.selectedMinWeight..markFilterSettings.selectedMaxWeight).contains(it) } == true))
		return matchesCatchTypes && matchesTechniques && matchesBaits && matchesLength && matchesWeight

	}

	private fun isInDateRange(mark: Mark, dateTimeFilter: DateTimeFilter): Boolean {
		// Example: with from and to on the same day, any mark time on that day passes, because all
		// three values are cut to the start of the day.
		val localDateTime = getMarkDateTime(mark).truncatedTo(ChronoUnit.DAYS)
		val startDate = dateTimeFilter.from?.let { toLocalDateTime(it.toLong()).truncatedTo(ChronoUnit.DAYS) }
		val endDate = dateTimeFilter.to?.let { toLocalDateTime(it.toLong()).truncatedTo(ChronoUnit.DAYS) }
		return when {
			// Both bounds are inclusive. With every value cut to whole days, a mark made on the
			// from day or on the to day itself passes this check.
			startDate != null && endDate != null -> !localDateTime.isBefore(startDate) && !localDateTime.isAfter(endDate)
			startDate != null -> !localDateTime.isBefore(startDate)
			endDate != null -> !localDateTime.isAfter(endDate)
			else -> true
		}
	}

	private fun isInTimeRange(mark: Mark, dateTimeFilter: DateTimeFilter): Boolean {
		// Only the time of day is compared, to whole seconds, and the bounds are converted in the
		// system zone. Both bounds are exclusive: with from 06:00:00, a mark at exactly 06:00:00
		// fails and one at 06:00:01 passes.
		val localTime = getMarkDateTime(mark).toLocalTime().truncatedTo(ChronoUnit.SECONDS)
		val startTime = dateTimeFilter.from?.let { toLocalTime(it.toLong(), ZoneId.systemDefault()).truncatedTo(ChronoUnit.SECONDS) }
		val endTime = dateTimeFilter.to?.let { toLocalTime(it.toLong(), ZoneId.systemDefault()).truncatedTo(ChronoUnit.SECONDS) }
		return when {
			startTime != null && endTime != null -> localTime.isAfter(startTime) && localTime.isBefore(endTime)
			startTime != null -> localTime.isAfter(startTime)
			endTime != null -> localTime.isBefore(endTime)
			else -> true
		}
	}

	private suspend fun isMarkMatchingFilter(
		mark: Mark,
		placeTypeIds: List<String?>,
		markFilterSettings: MarkFilterDefinedSettings
	): Boolean {
		// Only PlaceType marks can appear in the place list.
		val markData = mark.markData as? MapMark.PlaceType ?: return false
		val passesDateTimeFilters = isInTimeRange(mark, markFilterSettings.placesTimeFilter) && isInDateRange(
			mark,
			markFilterSettings.placesDateFilter
		)
		if (!passesDateTimeFilters) return false
		val matchesPlaceTypes = placeTypeIds.takeIf { it.isNotEmpty() }?.contains(markData.code) ?: true
		// When no distance is set, every mark passes. When the distance cannot be measured, it is
		// treated as 0.0 and passes any limit.
		val matchesDistance = markFilterSettings.filterDistance?.let { distance ->
			(measureDistance(
				mark.latitude,
				mark.longitude
			) ?: 0.0) <= distance.toDouble()
		} ?: true

		return matchesPlaceTypes && matchesDistance
	}

	private suspend fun measureDistance(latitude: Double, longitude: Double): Double? {
		// Wraps the mark's coordinates in a Location for getDistance. The unwrapped result may be
		// null.
		val pointCoordinate = Location("").apply {
			this.latitude = latitude
			this.longitude = longitude
		}
		return ResultMapper.unwrap(getDistance(pointCoordinate))
	}

	private suspend fun formatDistance(
		latitude: Double,
		longitude: Double
	): String {
		// An unknown distance produces an empty description.
		val distance = measureDistance(latitude, longitude)?: return ""
		val units = marksAppSettingsWrapper.units
		return when {
			// Metric values of 1000 or more are shown in kilometers, so 2500 becomes 2.5 before
			// formatDouble(1). Non-metric units format the value from getDistance without
			// conversion.
			units == Units.METRIC && distance >= 1000 ->
				(distance / 1000).formatDouble(1) + " " + resourceProvider.getString(StringIds.distanceKilometers)

			units == Units.METRIC && distance < 1000 ->
				distance.formatDouble(1) + " " + resourceProvider.getString(StringIds.distanceMeters)

			else -> distance.formatDouble(1) + " " + resourceProvider.getString(StringIds.distanceImperial)
		}
	}

	private fun formatLengthWeight(length: Float?, weight: Long?): String {
		// The length is passed through centimetersToMeters before formatLength, and the weight
		// through longToMass before formatWeight.
		val formattedLength = length?.let {
			centimetersToMeters(it).let(lengthWeightMapper::formatLength)
		}
		val formattedWeight = weight?.let {
			longToMass(it).value.let(lengthWeightMapper::formatWeight)
		}
		return when {
			// With both values the result is length and weight joined by a slash; with neither it
			// is empty.
			formattedLength != null && formattedWeight != null -> "$formattedLength/$formattedWeight"
			formattedLength != null -> formattedLength
			formattedWeight != null -> formattedWeight
			else -> ""
		}
	}

	/**
	 * Catches are described by their length and weight, places by their distance, and any other
	 * mark type by an empty string.
	 */
	private suspend fun describeMark(mark: Mark): String = when (val markData = mark.markData) {
		is MapMark.ZaldeTro -> formatLengthWeight(markData.length?.toFloat(), markData.weight?.toLong())
		is MapMark.PlaceType -> formatDistance(mark.latitude, mark.longitude)
		else -> ""
	}

	// Selected chip ids; the "not specified" chip is replaced by null so it matches missing values
	private fun normalizeOptions(options: List<ChipData>): MutableList<String?> {
		// Example: selected ids a and "_not_specified" become a and null. Only the first
		// occurrence is replaced, and null moves to the end.
		return options.filter { it.isSelected }.map { it.id }.toMutableList<String?>().apply {
			indexOf("_not_specified").takeIf { it >= 0 }?.let { index ->
				removeAt(index)
				add(null)
			}
		}
	}

	private fun formatMarkSubtitle(mark: Mark): String = try {
		val dateAndTime = DateFormatter.parseDate(mark.userDefinedTime)
		val formattedDate = dateAndTimeFormatter.formatDate(dateAndTime)
		val formattedTime = dateAndTimeFormatter.formatTime(dateAndTime)
		// A blank geocoded location counts as absent.
		val location = mark.geocodedLocation?.takeIf { it.isNotBlank() }
		when {
			// With a location the three parts are separated by commas; without it, date and time
			// are separated only by a space.
			location != null -> "$location, $formattedDate, $formattedTime"
			else -> "$formattedDate $formattedTime"
		}
	} catch (exception: Exception) {
		// Any parse or format error is logged and gives an empty subtitle instead of failing the
		// whole list.
		timber.log.Timber.w(exception)
		""
	}

	/**
	 * Gives the date and time used for sorting, grouping and the date and time filters. It falls
	 * back to the created value when userDefinedTime cannot be parsed, so every mark still gets a
	 * position.
	 */
	private fun getMarkDateTime(mark: Mark): LocalDateTime = try {
		val zonedDateTime = DateFormatter.parseOffsetDateTime(mark.userDefinedTime)
		zonedDateTime.toLocalDateTime()
	} catch (exception: Exception) {
		timber.log.Timber.w(exception)
		toLocalDateTime(mark.created)
	}

}
