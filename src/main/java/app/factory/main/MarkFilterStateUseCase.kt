/*
 * Builds the full state of the map-mark filter screen by loading every catch, place, bait and the
 * saved filter, then deriving the options, slider bounds and selections shown to the user. invoke
 * is the only entry point: it splits the marks into catch data and place data, turns those into
 * chip lists, clamps the saved length, weight and distance values into ranges taken from the data,
 * and builds date and time-of-day windows. The private helpers hold no state of their own, so each
 * call recomputes everything from the injected sources and returns one MarkFilterDefinedSettings
 * wrapped in success.
 */
package app.factory.main

import android.location.Location
import app.fishing.res.StringIds
import app.location2.DateFormatBase
import app.location2.ResourceProvider
import app.location5.ModelSelector
import app.location5.SelectorProvider
import app.marks.mapping.MarkFilterModel
import app.marks3.Bait2
import app.marks3.ChipData
import app.marks3.DateTimeFilter
import app.marks3.Mark
import app.marks3.MarkFilterDefinedSettings
import app.settings.source.Analytics
import app.ui.format.TechniqueIconMapper
import app.ui.format.getMarkIconRes
import app.ui.format.getMarkNameRes
import baits.BaitsRepository
import timber.log.Timber
import eu.eldenia.core.enums.Units
import eu.eldenia.features.marks.domain.entity.MapMark as MarkData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import app.result.Result
import app.result.success
import app.result.ResultUnwrapper

/**
 * Holds only its injected dependencies and no mutable fields, so repeated invoke calls do not
 * depend on one another.
 */
class MarkFilterStateUseCase(
    private val locationStatusManager: SelectorProvider,
    private val getMarkFilter: GetMarkFilter,
    private val getAllCatches: GetAllCatches,
    private val getAlPlaces: GetAllPlaces,
    private val getFishName: GetFishName,
    private val getDistance: GetDistance,
    private val resourceProvider: ResourceProvider,
    private val marksAppSettingsWrapper: Analytics,
    private val baitsRepository: BaitsRepository,
    private val isoUtils: DateFormatBase.ParsingFormat,
) : GetMarkFilterSettings {
    /**
     * Loads all four sources before any derivation, and each source list is deduplicated with
     * distinct() before use.
     */
    override suspend fun invoke(): Result<MarkFilterDefinedSettings> {
        val catchedFishesLogs = with(ResultUnwrapper) {
            getAllCatches().unwrap().distinct()
        }
        val places = with(ResultUnwrapper) {
            getAlPlaces().unwrap().distinct()
        }
        val baits = with(ResultUnwrapper) {
            baitsRepository.getBaits().unwrap().distinct()
        }
        val filter = with(ResultUnwrapper) { getMarkFilter().unwrap() }

        // The catch-only list feeds the chip builders and the length and weight ranges. The date
        // ranges further down use the unfiltered catchedFishesLogs instead.
        val fishCatchesLogs = filterCatchLogs(catchedFishesLogs)

        val mapPlaces = filterMapPlaces(places)

        val catchKeys = collectCatchKeys(fishCatchesLogs)

        val selectedFishIdFilter = buildFishOptions(catchKeys, filter)

        val selectedBaitFilter = buildBaitOptions(fishCatchesLogs, filter)

        val selectedTypeIdFilter = buildSpeciesOptions(fishCatchesLogs, baits, filter)

        val selectedPlaceTypeIdFilter = buildPlaceOptions(mapPlaces, filter)

        val fishCatchesLogsLengths = fishCatchesLogs.mapNotNull { it.length }
        // With no recorded lengths, both bounds fall back to 0f, which later turns
        // lengthOptionEnabled off.
        val lengthMin = (fishCatchesLogsLengths.minOrNull()?.toFloat() ?: 0f)
        val lengthMax = (fishCatchesLogsLengths.maxOrNull()?.toFloat() ?: 0f)
        val specifiedLengthMax = lengthMax.takeIf { it >= lengthMin } ?: lengthMin

        // A saved bound is kept only if it lies inside the data range; otherwise the range edge is
        // used. Example: lengths 20, 35 and 50 with a saved minLength of 10 and maxLength of 40
        // give lengthFrom 20 (10 is below 20) and lengthTo 40 (40 lies between 20 and 50).
        val lengthFrom = filter.minLength?.takeIf { it >= lengthMin && it <= specifiedLengthMax } ?: lengthMin
        // lengthTo is also checked against the already-clamped lengthFrom, so the selected range
        // never ends below where it starts.
        val lengthTo = filter.maxLength?.takeIf { it <= specifiedLengthMax && it >= lengthFrom } ?: specifiedLengthMax

        val fishCatchesLogsWeights = fishCatchesLogs.mapNotNull { it.weight }
        val weightMin = (fishCatchesLogsWeights.minOrNull()?.toFloat() ?: 0f)
        val weightMax = (fishCatchesLogsWeights.maxOrNull()?.toFloat() ?: 0f)

        val specifiedWeightMax = weightMax.takeIf { it >= weightMin } ?: weightMin

        // Uses the same clamping as length. A saved minWeight above the largest recorded weight
        // falls back to weightMin.
        val weightFrom = filter.minWeight?.takeIf { it >= weightMin && it <= specifiedWeightMax } ?: weightMin
        val weightTo =
            filter.maxWeight?.takeIf { it <= specifiedWeightMax && it >= weightFrom } ?: specifiedWeightMax

        // Every catch mark takes part here, including marks whose data is not a catch entry. An
        // empty list makes both dates 0L.
        val zaldeTroTimes = catchedFishesLogs.map { toEpochMillis(it) }
        val startDate = zaldeTroTimes.minOrNull() ?: 0L
        val endDate = zaldeTroTimes.maxOrNull() ?: 0L

        val placeTimes = places.map { toEpochMillis(it) }

        val placeDateMin = placeTimes.minOrNull() ?: 0L
        val placeDateMax = placeTimes.maxOrNull() ?: 0L

        // The value is already divided by 1000 under metric units (see computeMaxDistance), so the
        // thresholds below compare against that scaled number.
        val farthestDistance = computeMaxDistance(places)

        // Slider range and step count grow with the farthest place
        val (maxDistance: Float, maxSteps: Int) = when {
            // Example: a farthest value of 2.5 satisfies only the >= 1 branch, so the slider gets
            // 100f and 200 steps. A value of 0 or below 1 falls through to 1f and 100 steps.
            farthestDistance >= 10000 -> 100000f to 230
            farthestDistance >= 1000 -> 10000f to 220
            farthestDistance >= 100 -> 1000f to 210
            farthestDistance >= 1 -> 100f to 200
            else -> 1f to 100
        }

        // With no saved selection, the slider end defaults to the full maxDistance. filterDistance
        // is passed through without clamping.
        val distanceTo = filter.selectedDistance ?: maxDistance
        val distanceFrom = filter.filterDistance

        // The distance option depends on this check: the selector result must equal
        // ModelSelector.Alternative.INSTANCE.
        val isLocationAlternative = run {
            locationStatusManager.select()
        } == ModelSelector.Alternative.INSTANCE

        // These values are millisecond times of day, not minute counts. Their min and max bound
        // the time-of-day windows below.
        val catchesTimesOfDay = toMinutesOfDay(zaldeTroTimes)
        val catchesStartTime = catchesTimesOfDay.minOrNull() ?: 0L
        val catchesEndTime = catchesTimesOfDay.maxOrNull() ?: 0L

        val placesTimesOfDay = toMinutesOfDay(placeTimes)
        val placesStartTime = placesTimesOfDay.minOrNull() ?: 0L
        val placesEndTime = placesTimesOfDay.maxOrNull() ?: 0L

        // Saved from/to values pass through unchanged; only fromMin and toMax come from the data.
        val catchesDate = DateTimeFilter(
            from = filter.catchesDateFrom,
            to = filter.catchesDateTo,
            fromMin = startDate,
            toMax = endDate,
        )

        val catchesTime = DateTimeFilter(
            from = filter.catchesTimeFrom,
            to = filter.catchesTimeTo,
            fromMin = catchesStartTime,
            toMax = catchesEndTime
        )

        val placesDate = DateTimeFilter(
            from = filter.placesDateFrom,
            to = filter.placesDateTo,
            fromMin = placeDateMin,
            toMax = placeDateMax,
        )

        val placesTime = DateTimeFilter(
            from = filter.placesTimeFrom,
            to = filter.placesTimeTo,
            fromMin = placesStartTime,
            toMax = placesEndTime
        )

        val isLengthNotSpecified = filter.lengthNotSpecified
        val isWeightNotSpecified = filter.weightNotSpecified
        // A slider is offered only when the data spans a non-zero range. For example, a single
        // catch of length 30 gives min 30 and max 30, which disables it.
        val enableLength = specifiedLengthMax - lengthMin > 0.0f
        val enableWeight = specifiedWeightMax - weightMin > 0.0f
        // Distance filtering needs more than one place and the Alternative location mode.
        val enableDistance = places.size > 1 && isLocationAlternative
        val placeMarkDisplayAsList = filter.isPlaceMarkDisplayAsList
        val catchMarkDisplayAsList = filter.isCatchMarkDisplayAsList

        return success(
            MarkFilterDefinedSettings(
                catchTypes = selectedFishIdFilter,
                techniques = selectedBaitFilter,
                baits = selectedTypeIdFilter,
                placeTypes = selectedPlaceTypeIdFilter,
                minLength = lengthMin,
                maxLength = specifiedLengthMax,
                lengthNotSpecified = isLengthNotSpecified,
                selectedMinLength = lengthFrom,
                selectedMaxLength = lengthTo,
                minWeight = weightMin,
                maxWeight = specifiedWeightMax,
                weightNotSpecified = isWeightNotSpecified,
                selectedMinWeight = weightFrom,
                selectedMaxWeight = weightTo,
                maxDistance = maxDistance,
                selectedDistance = distanceTo,
                filterDistance = distanceFrom,
                stepCount = maxSteps,
                catchesDateFilter = catchesDate,
                catchesTimeFilter = catchesTime,
                placesDateFilter = placesDate,
                placesTimeFilter = placesTime,
                lengthOptionEnabled = enableLength,
                weightOptionEnabled = enableWeight,
                distanceOptionEnabled = enableDistance,
                isPlaceMarkDisplayAsList = placeMarkDisplayAsList,
                isCatchMarkDisplayAsList = catchMarkDisplayAsList,
            )
        )
    }

    /**
     * Keeps only marks whose markData is a ZaldeTro entry. Other mark kinds are dropped, not
     * failed.
     */
    private fun filterCatchLogs(marks: List<Mark>): List<MarkData.ZaldeTro> =
        marks.mapNotNull { it.markData as? MarkData.ZaldeTro }.distinct()

    private fun buildPlaceOptions(
        placeMarks: List<MarkData.PlaceType>,
        markFilter: MarkFilterModel,
    ): List<ChipData> {
        // One chip is built per place mark, so two distinct places with the same code each produce
        // a chip. Chip id, title and icon all come from the place.
        return placeMarks.map { place ->
            ChipData.ChipIconData(
                id = place.code,
                title = resourceProvider.getString(place.getMarkNameRes()),
                isSelected = markFilter.placeTypeIdList.contains(place.code),
                icon = place.getMarkIconRes(),
            )
        }
    }

    private fun buildBaitOptions(
        catchLogs: List<MarkData.ZaldeTro>,
        markFilter: MarkFilterModel,
    ): List<ChipData> {
        // Builds the technique chips from each catch's legacyTechniqueId.
        val keys = catchLogs.mapNotNull { it.legacyTechniqueId }

        return buildList {
            // A key with no entry in TechniqueIconMapper is skipped. The mapper's result is used
            // as the string resource for the chip title.
            keys.forEach { key ->
                TechniqueIconMapper.getTechniqueIcon(key)?.let { icon ->
                    add(
                        ChipData.ChipTextData(
                            id = key,
                            title = resourceProvider.getString(icon),
                            isSelected = markFilter.techniquesIdList.contains(key)
                        )
                    )
                }
            }
        }.distinct().toMutableList().apply {
            // The "not specified" chip is always appended last, after distinct(), so it appears
            // exactly once even when no catch has a technique.
            add(
                ChipData.ChipTextData(
                    id = USER_NOT_SPECIFIED_ID,
                    title = resourceProvider.getString(ERROR_NOT_SPECIFIED),
                    isSelected = markFilter.techniquesIdList.contains(USER_NOT_SPECIFIED_ID)
                )
            )
        }
    }

    /**
     * Builds the chips for the fish ids collected from catches.
     */
    private suspend fun buildFishOptions(
        catchKeys: List<String>,
        markFilter: MarkFilterModel,
    ): List<ChipData> {
        return buildList {
            // getFishName runs once per catch, so a fish id caught five times is looked up five
            // times before distinct() collapses equal chips.
            catchKeys.forEach { key ->
                val title = when (val result = getFishName(key)) {
                    is Result.Failure -> null
                    is Result.Success -> result.value
                }
                // A key whose name lookup fails gets no chip at all, rather than one with a
                // placeholder title.
                if (title != null) {
                    add(
                        ChipData.ChipTextData(
                            id = key,
                            title = title,
                            isSelected = markFilter.catchTypeIdList.contains(key)
                        )
                    )
                }
            }
        }.distinct().toMutableList().apply {
            add(
                ChipData.ChipTextData(
                    id = USER_NOT_SPECIFIED_ID,
                    title = resourceProvider.getString(ERROR_NOT_SPECIFIED),
                    isSelected = markFilter.catchTypeIdList.contains(USER_NOT_SPECIFIED_ID)
                )
            )
        }

    }

    /**
     * Builds the chips for the bait field from each catch's legacyBait.
     */
    private fun buildSpeciesOptions(
        catchLogs: List<MarkData.ZaldeTro>,
        baits: List<Bait2>,
        markFilter: MarkFilterModel,
    ): List<ChipData> {
        val keys = catchLogs.mapNotNull { it.legacyBait }

        return buildList {
            keys.forEach { key ->
                val title = baits.find { it.code == key }?.name ?: key
                add(
                    ChipData.ChipTextData(
                        id = key,
                        title = title,
                        isSelected = markFilter.baitIdList.contains(key)
                    )
                )
            }
        }.distinct().toMutableList().apply {
            add(
                ChipData.ChipTextData(
                    id = USER_NOT_SPECIFIED_ID,
                    title = resourceProvider.getString(ERROR_NOT_SPECIFIED),
                    isSelected = markFilter.baitIdList.contains(USER_NOT_SPECIFIED_ID)
                )
            )
        }
    }

    /**
     * Catches without a fishId are skipped, so they appear only under the "not specified" chip's
     * selection.
     */
    private fun collectCatchKeys(catchLogs: List<MarkData.ZaldeTro>): List<String> =
        catchLogs.mapNotNull { it.fishId }

    /**
     * Keeps only marks whose markData is a PlaceType entry; distinct() removes equal repeats.
     */
    private fun filterMapPlaces(marks: List<Mark>): List<MarkData.PlaceType> =
        marks.mapNotNull { it.markData as? MarkData.PlaceType }.distinct()

    /**
     * Used for both catch and place marks, so both date ranges follow the same parse-or-fallback
     * rule.
     */
    private fun toEpochMillis(mark: Mark): Long {
        return try {
            // A userDefinedTime that fails strict parsing is logged through Timber.w, and the mark's
            // created time is used instead, so every mark still yields a timestamp.
            isoUtils.parseStrict(mark.userDefinedTime).time
        } catch (e: Exception) {
            Timber.w(e)
            mark.created
        }
    }

    // Drops the date part, keeping only the time of day of each timestamp
    private fun toMinutesOfDay(dateTime: List<Long>): List<Long> {
        // The formatter uses the default locale and time zone, so the result depends on the device
        // zone.
        val formatter: DateFormat = SimpleDateFormat("HH:mm")
        return dateTime.mapNotNull {
            try {
                // Formatting and then reparsing keeps the hour and minute and drops the seconds.
                // The parsed date lands on the formatter's base day of 1970-01-01. Example in UTC:
                // 14:37:52 on any date becomes 14×3,600,000 + 37×60,000 = 52,620,000 ms. A
                // timestamp that fails to round-trip is dropped by mapNotNull.
                formatter.parse(formatter.format(Date(it)))?.time
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Measures each place mark from its coordinates through getDistance and returns the largest
     * result.
     */
    private suspend fun computeMaxDistance(places: List<Mark>): Float {

        val distances = buildList {
            places.forEach { mark ->
                val location = Location("").apply {
                    latitude = mark.latitude
                    longitude = mark.longitude
                }
                // Places whose unwrapped distance is null are skipped instead of counted as zero.
                with(ResultUnwrapper) { getDistance(location).unwrap() }?.let { add(it) }
            }
        }

        // With no places or no usable distance, the result is 0, which selects the smallest slider
        // range in invoke.
        val farthest = distances.maxOrNull() ?: 0

        // Under metric units the raw value is divided by 1000. For example, 2500 becomes 2.5,
        // which picks the 100f slider range in invoke.
        return farthest.toFloat().let { rawLength ->
            if (marksAppSettingsWrapper.units == Units.METRIC) rawLength / 1000f else rawLength
        }
    }

    companion object {
        /**
         * Sentinel id shared by the fish, technique and bait chip lists. A saved filter selects
         * the "not specified" chip by containing this id.
         */
        private const val USER_NOT_SPECIFIED_ID = "_not_specified"

        /**
         * String resource used as the title of every "not specified" chip.
         */
        private const val ERROR_NOT_SPECIFIED = StringIds.notSpecified
    }
}
