/*
 * Turns raw WeatherData into the view model for a five-day forecast screen, running on the
 * injected dispatcher. For each day index, toViewData works out the start hour and the date
 * string, then builds two things: a detailed DayForecast, which is dropped when the day lacks its
 * overview hour or a daily entry, and a DaySummary of daily averages and extremes. The detailed
 * forecast fills four hourly charts and one time scale, each with thirteen points taken every
 * other hour from the start hour onward. Chart values are rescaled by normalize into a fixed
 * vertical band chosen by how spread the readings are, while labels are text with "--" for missing
 * readings. The units read once from preferences decide which temperature field, conversion and
 * unit text the helpers use.
 */
package eu.eldenia.app.feature.weather

import kotlinx.coroutines.CoroutineDispatcher
import app.location2.ResourceProvider
import app.math.MathUtils
import app.render.NumberUtils
import eu.eldenia.app.feature.weather.forecast.MoonPhaseMapper
import eu.eldenia.app.feature.weather.forecast.WeatherIconMapper
import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels.LabelData
import eu.eldenia.app.feature.weather.forecast.data.DayForecast
import eu.eldenia.app.feature.weather.forecast.data.DaySummary
import eu.eldenia.app.feature.weather.forecast.data.HumidityForecast
import eu.eldenia.app.feature.weather.forecast.data.PrecipitationForecast
import eu.eldenia.app.feature.weather.forecast.data.PressureForecast
import eu.eldenia.app.feature.weather.forecast.data.TemperatureForecast
import eu.eldenia.app.feature.weather.forecast.data.ValueHolder
import eu.eldenia.app.feature.weather.forecast.data.WeatherViewData
import eu.eldenia.app.feature.weather.forecast.data.WindForecast
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Holds no mutable state of its own; every call rebuilds its result from the arguments, the stored
 * unit preference and the formatter's settings.
 */
internal class WeatherViewDataMapperImpl(
    private val dispatcher: CoroutineDispatcher,
    private val textProvider: ForecastTextProvider,
    private val moonPhaseMapper: MoonPhaseMapper,
    private val timeFormatter: WeatherDateAndTimeFormatter,
    private val preferences: UserWeatherPreferenceRepository,
    private val resourceProvider: ResourceProvider,
) : WeatherViewDataMapper {

    /**
     * All mapping runs on dispatcher. startDate anchors the day offsets. firstDayStartHour is used
     * only for day 0, where it is converted to the forecast time zone and becomes that day's
     * overview hour. placeId falls back to 0 when the place is missing.
     */
    override suspend fun toViewData(
        weatherData: WeatherData,
        startDate: Date,
        firstDayStartHour: Int,
    ): WeatherViewData = withContext(dispatcher) {
        // Read once, so all five days are formatted with the same unit system even if the
        // preference changes while the loop runs.
        val weatherUnits = preferences.getUnits()

        // Nullable because formatDayForecast can reject a day; the nulls are dropped when the
        // result is built, so this list can end up shorter than the summaries.
        val daysForecast = mutableListOf<DayForecast?>()
        // Gets exactly one entry per day index, so it always holds FORECAST_DAY_COUNT summaries.
        val daySummary = mutableListOf<DaySummary>()
        for (forecastDayIndex in 0 until FORECAST_DAY_COUNT) {
            val isFirstDay = forecastDayIndex == 0
            // Day 0 starts at the converted current hour and later days at hour 0, which also
            // makes hour 0 their overview hour.
            val startTime = getStartTime(isFirstDay, firstDayStartHour, weatherData)
            // This still uses the Date parameter; the string startDate declared below shadows it
            // only from that line on.
            val date = timeFormatter.getForecastDate(
                startDate = startDate,
                dayOffset = forecastDayIndex,
                timeZone = weatherData.timeZone
            )
            // This formatted string is the key compared with Hourly.date and Daily.date in every
            // filter below, so matching depends on it having the same format as those fields.
            val startDate = timeFormatter.formatDate(date, weatherData.timeZone)
            val dailyForecast =
                formatDayForecast(startDate, startTime, weatherData, isFirstDay, weatherUnits)
            daysForecast.add(dailyForecast)
            // A rejected day still gets a summary, with its dayId taken through orEmpty because
            // there is no DayForecast to read it from.
            daySummary.add(
                formatDaySummary(
                    dailyForecast?.dayId.orEmpty(),
                    weatherData.hourlyForecast,
                    date,
                    startDate,
                    weatherUnits,
                    weatherData.timeZone
                )
            )
        }
        WeatherViewData(
            placeId = weatherData.place?.placeId ?: 0L,
            dayForecastList = daysForecast.filterNotNull(),
            daySummaryList = daySummary,
            lastUpdated = getUpdatedHoursAgo(weatherData.updatedTimestamp)
        )
    }

    /**
     * Gives whole hours since the last update, truncated: 95 minutes ago gives 1. A timestamp in
     * the future gives zero or a negative count.
     */
    private fun getUpdatedHoursAgo(updatedTimestamp: Long): Int {
        val millis = System.currentTimeMillis() - updatedTimestamp
        return TimeUnit.MILLISECONDS.toHours(millis).toInt()
    }

    /**
     * Summarises one calendar date from all hourly entries whose date equals startDate, no matter
     * which start hour the detailed forecast uses. Each text field falls back to "--", or "--°"
     * for temperatures, when the date has no usable readings.
     */
    private fun formatDaySummary(
        dayId: String,
        hourlyForecast: List<WeatherData.Hourly>,
        forecastDate: Date,
        startDate: String,
        units: Units,
        timeZone: String? = null,
    ): DaySummary {
        // An empty result here makes every average and extreme below null. The precipitation
        // average also counts missing readings as 0.
        val forecastDay = hourlyForecast.filter { it.date == startDate }

        // PRECIPITATION
        val precipitationAverage = forecastDay.map { it.precipitationMillimeters ?: 0f }
            .takeIf { it.isNotEmpty() }
            ?.average()
            ?.toFloat()

        // Missing readings count as 0 in the speed, humidity and pressure averages; the wind
        // direction skips them and uses a circular mean. A date with no hourly entries gives null,
        // shown as "--".
        val dailyWindDirectionAverage = forecastDay.mapNotNull { it.windDirectionDegree }
            .circularAverageOrNull()

        // Example: speeds 10, null and 14 become 10, 0 and 14, which average to 8.
        val dailyWindSpeedAverage = forecastDay.map { it.windSpeedKph ?: 0 }
            .averageIntOrNull()

        val dailyHumidityAverage = forecastDay.map { it.humidity ?: 0 }
            .averageIntOrNull()

        val dailyPressureAverage = forecastDay.map { it.pressureMillibars ?: 0 }
            .averageIntOrNull()

        // The summary icon comes from the 12:00 entry of the date, whereas the detailed card uses
        // the start hour. If that entry is missing, a null weather code goes to the mapper.
        val overviewForecast =
            getDayOverview(hourlyForecast, startDate, FORECAST_DAY_OVERVIEW_HOUR)
        // Passes true for isDay regardless of sunrise and sunset.
        val icon = WeatherIconMapper.map(overviewForecast?.weatherCode, true)
        val dayLabel = getDayLabel(forecastDate = forecastDate,  timeZone = timeZone)
        // The max is taken over the Celsius and Fahrenheit lists separately, and
        // selectTemperatureValue then keeps only the one that matches the units.
        val maxTemperature =
            formatHourlyTemperatureLabel(
                selectTemperatureValue(
                    temperatureCelsius = forecastDay.mapNotNull { it.temperatureCelsius }.maxOrNull(),
                    temperatureFahrenheit = forecastDay.mapNotNull { it.temperatureFahrenheit }
                        .maxOrNull(),
                    units = units
                )
            ).text
        val minTemperature =
            formatHourlyTemperatureLabel(
                selectTemperatureValue(
                    temperatureCelsius = forecastDay.mapNotNull { it.temperatureCelsius }.minOrNull(),
                    temperatureFahrenheit = forecastDay.mapNotNull { it.temperatureFahrenheit }.minOrNull(),
                    units = units
                )
            ).text
        // The average is converted before it is formatted; non-metric systems print up to two
        // decimals, metric one.
        val precipitationValue =
            formatHourlyPrecipitationLabel(
                convertPrecipitationValue(precipitationAverage, units),
                units
            ).text
        val precipitationUnit = textProvider.getPrecipitationUnit(units)
        val windSpeedValue =
            formatHourlyWindSpeedLabel(convertWindSpeedValue(dailyWindSpeedAverage, units)).text
        val windSpeedUnit = textProvider.getWindSpeedUnit(units)
        // The humidity text has no suffix here because humidityUnit carries the percent sign
        // separately.
        val humidityValue =
            formatIntLabel(value = dailyHumidityAverage, suffix = "").text
        val humidityUnit = "%"
        // The averaged millibar value is used for every unit system; only pressureUnit changes
        // with units.
        val pressureValue =
            formatHourlyPressureLabels(dailyPressureAverage, units).text
        val pressureUnit = textProvider.getPressureUnit(units)
        return DaySummary(
            dayId = dayId,
            forecastIcon = icon,
            dayLabel = dayLabel,
            maxTemperature = maxTemperature,
            minTemperature = minTemperature,
            precipitation = precipitationValue,
            precipitationUnits = precipitationUnit,
            windDirectionDegree = dailyWindDirectionAverage,
            windSpeed = windSpeedValue,
            windSpeedUnits = windSpeedUnit,
            humidity = humidityValue,
            humidityUnits = humidityUnit,
            pressure = pressureValue,
            pressureUnits = pressureUnit
        )
    }

    /**
     * Builds the detailed card for one day. It returns null when no hourly entry exists at exactly
     * startDate and startTime, or when no daily entry exists for startDate. The overview entry
     * supplies the current-hour values and chart headers, while the daily entry supplies sunrise,
     * sunset, moon data and dayId.
     */
    private fun formatDayForecast(
        startDate: String,
        startTime: Int,
        weatherData: WeatherData,
        isFirstDay: Boolean,
        units: Units,
    ): DayForecast? {
        val hourlyForecast = weatherData.hourlyForecast
        // For later days startTime is 0, so a date whose hourly data does not include hour 0
        // yields no card.
        val overviewForecast = getDayOverview(hourlyForecast, startDate, startTime) ?: return null
        val sun = weatherData.dailyForecast.find { it.date == startDate }

        if (sun == null) {
            return null
        }

        // sunriseHour and sunsetHour are the Double bounds that isDayTime compares each whole
        // chart hour against, for both the time scale and the temperature icons.
        val sunriseHour = timeFormatter.getDecimalHour(sun.sunrise)
        val sunsetHour = timeFormatter.getDecimalHour(sun.sunset)
        val dayId = sun.id
        val sunrise = formatHour(sun.sunrise)
        val sunset = formatHour(sun.sunset)
        val moonrise = formatHour(sun.moonrise)
        val moonset = formatHour(sun.moonset)
        // Day 0 shows the overview hour's value; later days show the highest value of the date
        // (see getCurrentTemperature).
        val currentTemperature =
            getCurrentTemperature(hourlyForecast, overviewForecast, units, isFirstDay)

        val feelTemperature =
            getFeelTemperature(hourlyForecast, overviewForecast, units, isFirstDay)

        val location = weatherData.place?.shortTitle.orEmpty()
        val moonPhase = moonPhaseMapper.getMoonPhaseString(sun.moonPhase.orEmpty())
        // The icon id is 0 when the place has no latitude.
        val moonPhaseIconId = getMoonPhaseIconId(sun.moonPhase, weatherData.place?.latitude)

        // The time scale and the four charts each pick their own thirteen hours from the same
        // startDate and startTime, independently of each other.
        val scaleLabels = getTimeLabels(
            isFirstDay,
            hourlyForecast,
            startDate,
            startTime,
            sunriseHour,
            sunsetHour
        )

        val temperatureForecast = getTemperatureForecast(
            hourlyForecast,
            startDate,
            startTime,
            units,
            sunriseHour,
            sunsetHour
        )

        val precipitationForecast = getPrecipitationForecast(
            hourlyForecast,
            startDate,
            startTime,
            units,
            overviewForecast
        )

        val windForecast =
            getWindForecast(hourlyForecast, startDate, startTime, units, overviewForecast)

        val humidityForecast =
            getHumidityForecast(hourlyForecast, startDate, startTime, overviewForecast)

        val pressureForecast = getPressureForecast(hourlyForecast, startDate, startTime, units, overviewForecast)

        val precipitationDescription = textProvider.getPrecipitationText(units)
        val windSpeedDescription = textProvider.getWindSpeedText(units)
        val pressureDescription = textProvider.getPressureText(units)
        val humidityDescription = textProvider.getHumidityText()
        // Stays "--" when either time is missing or the formatter returns an empty string.
        val durartionOfTheDay =
            formatDaylightDuration(sunrise = sun.sunrise, sunset = sun.sunset)
        val visibility =
            formatVisibilityLabel(
                visibilityKilometers = overviewForecast.visibilityKilometers,
                units
            )
        // Cloud cover is passed through as a float with a percent unit; it is null when the
        // overview hour lacks it.
        val cloudCover =
            ValueHolder(
                value = overviewForecast.cloudCover?.toFloat(),
                units = CLOUD_COVER_SUFFIX
            )
        // The UV index is shown as its integer text, or "--" when absent.
        val uvIndex =
            overviewForecast.uvIndex?.toString() ?: EMPTY_STRING
        return DayForecast(
            dayId = dayId,
            currentTemperature = currentTemperature,
            feelsLikeTemperature = feelTemperature,
            location = location,
            sunrise = sunrise,
            sunset = sunset,
            moonrise = moonrise,
            moonset = moonset,
            moonPhaseString = moonPhase,
            moonPhaseIconId = moonPhaseIconId,
            timeLabels = scaleLabels,
            temperature = temperatureForecast,
            precipitation = precipitationForecast,
            wind = windForecast,
            humidity = humidityForecast,
            pressure = pressureForecast,
            precipitationText = precipitationDescription,
            windSpeedText = windSpeedDescription,
            pressureText = pressureDescription,
            humidityText = humidityDescription,
            daylightDuration = durartionOfTheDay,
            visibility = visibility,
            cloudCover = cloudCover,
            uvIndex = uvIndex,
        )
    }

    private fun formatDaylightDuration(sunrise: String?, sunset: String?) =
        when {
            sunrise == null -> EMPTY_STRING
            sunset == null -> EMPTY_STRING
            else -> timeFormatter.formatRawTimeDiff(sunrise, sunset).ifEmpty { EMPTY_STRING }
        }

    /**
     * Builds the wind chart: thirteen speed labels, normalized speed values and one direction per
     * picked hour, plus the overview hour's speed as the header value.
     */
    private fun getWindForecast(
        hourlyForecast: List<WeatherData.Hourly>,
        startDate: String,
        startTime: Int,
        units: Units,
        currentHourData: WeatherData.Hourly?,
    ): WindForecast {
        // Set to the first picked hour and never changed afterwards; later hours are compared with
        // it only by parity.
        var currentTime = 0

        val windDirections = mutableListOf<Int?>()
        val windSpeedLabels = mutableListOf<LabelData>()
        val windSpeeds = mutableListOf<Float>()

        // Walks the list in order. The first pick must be on startDate at or after startTime. Each
        // later pick only needs the same parity as the first hour, with no date check, so the
        // chart runs into the next day. Example: a start of 9 on hourly data gives 9, 11 and so on
        // up to 23, then 1, 3, 5, 7 and 9 of the next day, for 13 picks. The last list entry is
        // taken even when its parity differs.
        for (index in hourlyForecast.indices) {
            // Stops at thirteen labels. Each pick adds exactly one label, so this list never grows
            // past HOURLY_FORECAST_COUNT.
            if (windSpeedLabels.size >= HOURLY_FORECAST_COUNT) break
            val hourly = hourlyForecast[index]
            // A missing hour counts as 0, which also decides its parity.
            val hourTime = hourly.hourTime ?: 0

            if ((windSpeedLabels.isNotEmpty() || hourly.date == startDate) &&
                (windSpeedLabels.isNotEmpty() || hourTime >= startTime) &&
                (windSpeedLabels.isEmpty() || currentTime % 2 == hourTime % 2 || index == hourlyForecast.size - 1)
            ) {
                // Only the first pick sets currentTime; the else branch keeps the value it already
                // has.
                currentTime = if (windSpeedLabels.isEmpty()) {
                    hourTime
                } else {
                    currentTime
                }

                val windSpeed = convertWindSpeedValue(hourly.windSpeedKph, units)
                // Speeds enter windSpeeds only when present, so there can be fewer values than
                // labels; such a label shows "--" instead.
                windSpeed?.let { windSpeeds.add(it.toFloat()) }
                windSpeedLabels.add(formatHourlyWindSpeedLabel(windSpeed?.toInt()))
                // Missing directions become 0, so this list gets exactly one entry per pick.
                windDirections.add(hourly.windDirectionDegree ?: 0)
            }
        }

        // add null to keep the data size correct
        windDirections.run {
            // The padding nulls are removed again by filterNotNull when the result is built.
            addAll(arrayOfNulls(HOURLY_FORECAST_COUNT - size))
        }
        // Normalized against this day's own minimum and maximum, so the values are relative chart
        // positions, not speeds.
        val windSpeedNormalized = windSpeeds.normalize()
        repeat(HOURLY_FORECAST_COUNT - windSpeedNormalized.size) {
            windSpeedNormalized.add(null)
        }
        // The header value uses the overview hour and is converted the same way as the chart
        // values.
        val currentWindSpeed =
            convertWindSpeedValue(
                windSpeedKph = currentHourData?.windSpeedKph,
                units = units
            )?.toFloat()
        repeat(HOURLY_FORECAST_COUNT - windSpeedLabels.size) {
            windSpeedLabels.add(formatHourlyWindSpeedLabel(null))
        }
        return WindForecast(
            directionDegrees = windDirections.filterNotNull(),
            values = windSpeedNormalized.filterNotNull(),
            labels = windSpeedLabels,
            wind = ValueHolder(
                value = currentWindSpeed,
                units = textProvider.getWindSpeedUnit(units)
            )
        )
    }

    /**
     * Builds thirteen hour labels two steps apart and marks those between sunrise and sunset,
     * inclusive, as primary.
     */
    private fun getTimeLabels(
        isFirstDay: Boolean,
        hourlyForecast: List<WeatherData.Hourly>,
        startDate: String,
        startTime: Int,
        sunriseHour: Double,
        sunsetHour: Double,
    ): List<LabelData> {
        val timeLabels = mutableListOf<LabelData>()
        // Unlike the charts, this only considers hours of startDate, so any labels past that date
        // come from the arithmetic fallback below.
        val hourlyFilteredTime = hourlyForecast
            .filter { it.date == startDate }
            .filter { (it.hourTime ?: 0) >= startTime }

        // chunked(2) keeps the 1st, 3rd, 5th and so on of the remaining entries, so the steps
        // follow the entries rather than the clock.
        val forecastTme = hourlyFilteredTime.chunked(2).mapNotNull { it.firstOrNull() }
        // With no entry at all, the scale is empty rather than thirteen placeholders.
        if (forecastTme.isEmpty()) return emptyList()
        var previousHourTime = 0

        // Example: a start of 18 with hours 18 to 23 gives the entries 18, 20 and 22. Indices 3 to
        // 12 fall back to (index*2 + 18) % 24, which gives 0, 2 and so on up to 16, then 18.
        repeat(13) { index ->
            val isFirstItem = timeLabels.isEmpty()

            // use the forecast hour if present, otherwise continue in steps of two hours from the first one
            val uniqueHourTime = forecastTme.getOrNull(index)?.hourTime
                ?: ((index * 2 + previousHourTime) % HOURS_IN_DAY).toInt()
            // Fixed at the first hour. The fallback adds to it, and formatTime uses it for its
            // parity test.
            if (isFirstItem) previousHourTime = uniqueHourTime

            val time = formatTime(
                timeValue = uniqueHourTime,
                firstTimeValue = previousHourTime,
                isFirstItem = isFirstItem,
                isFirstDay = isFirstDay
            )

            timeLabels.add(
                LabelData(
                    text = time,
                    isPrimary = isDayTime(uniqueHourTime, sunriseHour, sunsetHour),
                )
            )
        }
        return timeLabels
    }

    /**
     * Metric text keeps at most one decimal and the other unit systems two.
     */
    private fun formatHourlyPrecipitationLabel(
        precipitationValue: Float? = null,
        units: Units,
    ) = LabelData(
        text = when (units) {
            Units.METRIC -> formatFloatLabel(precipitationValue)
            Units.FEET_AND_CELSIUS, Units.IMPERIAL, Units.FATHOM -> formatFloatLabel(precipitationValue, 2)
        }
    )

    /**
     * Shows the larger chance, comparing nulls as 0. On a tie, or when rain is larger, rain's
     * value is used even if it is null. Example: rain 30 and snow 50 give "50%"; rain null and
     * snow 0 give "--%".
     */
    private fun formatPrecipitationChanceLabel(chanceOfRain: Int?, chanceOfSnow: Int?): String {
        return formatIntLabel(
            if ((chanceOfRain ?: 0) < (chanceOfSnow ?: 0)) chanceOfSnow else chanceOfRain,
            PRECIPITATION_CHANCE_SUFFIX
        ).text
    }

    /**
     * Uses the same hour selection as getWindForecast. Humidity percentages are charted after
     * normalize, and the header unit comes from the percent string resource.
     */
    private fun getHumidityForecast(
        hourlyForecast: List<WeatherData.Hourly>,
        startDate: String,
        startTime: Int,
        currentHourData: WeatherData.Hourly?,
    ): HumidityForecast {
        var currentTime = 0

        val humidityLabels = mutableListOf<LabelData>()
        val humidityValues = mutableListOf<Float>()

        for (index in hourlyForecast.indices) {
            if (humidityLabels.size >= HOURLY_FORECAST_COUNT) break
            val hourly = hourlyForecast[index]
            val hourTime = hourly.hourTime ?: 0

            if ((humidityLabels.isNotEmpty() || hourly.date == startDate) &&
                (humidityLabels.isNotEmpty() || hourTime >= startTime) &&
                (humidityLabels.isEmpty() || currentTime % 2 == hourTime % 2 || index == hourlyForecast.size - 1)
            ) {
                currentTime = if (humidityLabels.isEmpty()) {
                    hourTime
                } else {
                    currentTime
                }

                // A missing reading adds only a "--%" label, not a value.
                hourly.humidity?.toFloat()?.let {
                    humidityValues.add(it)
                }
                humidityLabels.add(formatIntLabel(hourly.humidity, HUMIDITY_SUFFIX))
            }
        }

        val normalizedStatsValues = humidityValues.normalize()
        // add null to keep the data size correct
        repeat(HOURLY_FORECAST_COUNT - normalizedStatsValues.size) {
            normalizedStatsValues.add(null)
        }
        repeat(HOURLY_FORECAST_COUNT - humidityLabels.size) {
            humidityLabels.add(formatIntLabel(null, HUMIDITY_SUFFIX))
        }

        val overviewValue = currentHourData?.humidity?.toFloat()
        return HumidityForecast(
            values = normalizedStatsValues.filterNotNull(),
            labels = humidityLabels,
            humidity = ValueHolder(
                value = overviewValue,
                units = resourceProvider.getString(R.string.percent)
            ),
        )
    }

    /**
     * Uses the same hour selection as getWindForecast. It produces chance labels, amount labels
     * and normalized amounts, plus the overview hour's amount as the header.
     */
    private fun getPrecipitationForecast(
        hourlyForecast: List<WeatherData.Hourly>,
        startDate: String,
        startTime: Int,
        units: Units,
        currentHourData: WeatherData.Hourly?,
    ): PrecipitationForecast {
        var currentTime = 0

        val precipitationDescriptionLabels = mutableListOf<String?>()
        val precipitationLabels = mutableListOf<LabelData>()
        val precipitationStatsValue = mutableListOf<Float>()

        for (index in hourlyForecast.indices) {
            if (precipitationLabels.size >= HOURLY_FORECAST_COUNT) break
            val hourly = hourlyForecast[index]
            val hourTime = hourly.hourTime ?: 0

            if ((precipitationLabels.isNotEmpty() || hourly.date == startDate) &&
                (precipitationLabels.isNotEmpty() || hourTime >= startTime) &&
                (precipitationLabels.isEmpty() || currentTime % 2 == hourTime % 2 || index == hourlyForecast.size - 1)
            ) {
                currentTime = if (precipitationLabels.isEmpty()) {
                    hourTime
                } else {
                    currentTime
                }

                // Converted first, so both the label and the chart value are in the display unit.
                val precipitation = convertPrecipitationValue(hourly.precipitationMillimeters, units)
                precipitation?.let {
                    // Chart values are rounded to one decimal even where the label keeps two.
                    precipitationStatsValue.add(MathUtils.roundTo(it, 1))
                }

                precipitationLabels.add(
                    formatHourlyPrecipitationLabel(
                        precipitation,
                        units
                    )
                )
                // Adds one chance label per pick and never null here; the null padding below is
                // stripped again by filterNotNull.
                precipitationDescriptionLabels.add(
                    formatPrecipitationChanceLabel(
                        hourly.chanceOfRain,
                        hourly.chanceOfSnow
                    )
                )
            }
        }

        // add null to keep the data size correct
        repeat(HOURLY_FORECAST_COUNT - precipitationDescriptionLabels.size) {
            precipitationDescriptionLabels.add(null)
        }

        val normalizedStatsValues = precipitationStatsValue.normalize()
        repeat(HOURLY_FORECAST_COUNT - normalizedStatsValues.size) {
            normalizedStatsValues.add(null)
        }
        repeat(HOURLY_FORECAST_COUNT - precipitationLabels.size) {
            precipitationLabels.add(formatHourlyPrecipitationLabel(null, units))
        }

        val overviewValue =
            convertPrecipitationValue(currentHourData?.precipitationMillimeters, units)
        return PrecipitationForecast(
            chanceLabels = precipitationDescriptionLabels.filterNotNull(),
            values = normalizedStatsValues.filterNotNull(),
            labels = precipitationLabels,
            precipitation = ValueHolder(
                value = overviewValue,
                units = textProvider.getPrecipitationUnit(units)
            ),
        )
    }

    /**
     * Uses the same hour selection as getWindForecast, with raw millibar values for both the chart
     * and the labels.
     */
    private fun getPressureForecast(
        hourlyForecast: List<WeatherData.Hourly>,
        startDate: String,
        startTime: Int,
        units: Units,
        currentHourData: WeatherData.Hourly?,
    ): PressureForecast {
        var currentTime = 0

        val pressureLabels = mutableListOf<LabelData>()
        val pressureValues = mutableListOf<Float>()

        for (index in hourlyForecast.indices) {
            if (pressureLabels.size >= HOURLY_FORECAST_COUNT) break
            val hourly = hourlyForecast[index]
            val hourTime = hourly.hourTime ?: 0

            if ((pressureLabels.isNotEmpty() || hourly.date == startDate) &&
                (pressureLabels.isNotEmpty() || hourTime >= startTime) &&
                (pressureLabels.isEmpty() || currentTime % 2 == hourTime % 2 || index == hourlyForecast.size - 1)
            ) {
                currentTime = if (pressureLabels.isEmpty()) {
                    hourTime
                } else {
                    currentTime
                }

                hourly.pressureMillibars?.toFloat()?.let {
                    pressureValues.add(it)
                }
                pressureLabels.add(
                    formatHourlyPressureLabels(
                        hourly.pressureMillibars,
                        units
                    )
                )
            }
        }

        val normalizedPressures = pressureValues.normalize()
        // add null to keep the data size correct
        repeat(HOURLY_FORECAST_COUNT - normalizedPressures.size) {
            normalizedPressures.add(null)
        }
        repeat(HOURLY_FORECAST_COUNT - pressureLabels.size) {
            pressureLabels.add(formatHourlyPressureLabels(null, units))
        }

        val overviewValue = currentHourData?.pressureMillibars?.toFloat()
        return PressureForecast(
            values = normalizedPressures.filterNotNull(),
            labels = pressureLabels,
            pressure = ValueHolder(
                value = overviewValue,
                units = textProvider.getPressureUnit(units)
            )
        )
    }

    /**
     * Uses the same hour selection as getWindForecast, and adds one weather icon per pick, chosen
     * by whether that hour is day or night.
     */
    private fun getTemperatureForecast(
        hourlyForecast: List<WeatherData.Hourly>,
        startDate: String,
        startTime: Int,
        units: Units,
        sunriseHour: Double,
        sunsetHour: Double,
    ): TemperatureForecast {
        var currentTime = 0

        val weatherIconIds = mutableListOf<Int?>()
        val temperatureValues = mutableListOf<Float>()
        val temperatureLabels = mutableListOf<LabelData>()

        for (index in hourlyForecast.indices) {
            if (temperatureLabels.size >= HOURLY_FORECAST_COUNT) break
            val hourly = hourlyForecast[index]
            val hourTime = hourly.hourTime ?: 0

            if ((temperatureLabels.isNotEmpty() || hourly.date == startDate) &&
                (temperatureLabels.isNotEmpty() || hourTime >= startTime) &&
                (temperatureLabels.isEmpty() || currentTime % 2 == hourTime % 2 || index == hourlyForecast.size - 1)
            ) {
                currentTime = if (temperatureLabels.isEmpty()) {
                    hourTime
                } else {
                    currentTime
                }

                // Uses only the hour, so picks from the next date are compared against this date's
                // sunrise and sunset.
                val isDayTime = isDayTime(hourTime, sunriseHour, sunsetHour)
                weatherIconIds.add(
                    WeatherIconMapper.map(
                        weatherCode = hourly.weatherCode,
                        isDay = isDayTime
                    )
                )

                val temperatureValue = selectTemperatureValue(
                    temperatureCelsius = hourly.temperatureCelsius,
                    temperatureFahrenheit = hourly.temperatureFahrenheit,
                    units = units
                )
                // Only present temperatures are charted; the label shows "--°" otherwise.
                temperatureValue
                    ?.toFloat()
                    ?.let { temperatureValues.add(it) }

                temperatureLabels.add(formatHourlyTemperatureLabel(temperatureValue))
            }
        }

        // add null to keep the data size correct
        repeat(HOURLY_FORECAST_COUNT - weatherIconIds.size) {
            weatherIconIds.add(null)
        }
        // Holds the normalized values of whichever unit field selectTemperatureValue returned.
        val normalizedImperial = temperatureValues.normalize()
        repeat(HOURLY_FORECAST_COUNT - normalizedImperial.size) {
            normalizedImperial.add(null)
        }
        repeat(HOURLY_FORECAST_COUNT - temperatureLabels.size) {
            temperatureLabels.add(formatHourlyTemperatureLabel(null))
        }

        return TemperatureForecast(
            iconIds = weatherIconIds.filterNotNull(),
            values = normalizedImperial.filterNotNull(),
            labels = temperatureLabels
        )
    }

    //region helper methods
    private fun isDayTime(hourTime: Int, sunriseHour: Double, sunsetHour: Double) =
        hourTime.toDouble() in sunriseHour..sunsetHour

    /**
     * The integer test rounds to the given precision. A value that is whole at that precision
     * prints without decimals. null gives "--".
     */
    private fun formatFloatLabel(value: Float?, precision: Int = 1): String {
        return if (isInteger(value, precision)) {
            value?.toInt()?.toString()
        } else {
            value?.let { MathUtils.roundTo(it, precision) }?.toString()
        } ?: EMPTY_STRING
    }

    /**
     * True only for a non-null value whose rounded form has no fractional part. Null never counts,
     * so it takes the else branch and becomes "--".
     */
    private fun isInteger(value: Float?, precision: Int): Boolean {
        return value?.let { MathUtils.roundTo(it, precision) }?.rem(1) == 0f
    }

    private fun getMoonPhaseIconId(moonPhase: String?, latitude: Double?): Int {
        return if (latitude != null) {
            moonPhaseMapper.getMoonPhaseIconId(moonPhase.orEmpty(), latitude)
        } else {
            0
        }
    }

    /**
     * Needs an exact match on both date and hour; there is no nearest-hour fallback, so a missing
     * hour gives null.
     */
    private fun getDayOverview(
        hourlyForecast: List<WeatherData.Hourly>,
        startDate: String,
        startTime: Int,
    ) =
        hourlyForecast.firstOrNull { it.date == startDate && it.hourTime == startTime }

    /**
     * Day 0 shows the overview hour's reading. Other days show the highest reading of the
     * overview's date: hourly values of 12, 18 and 15 show 18.
     */
    private fun getCurrentTemperature(
        hourly: List<WeatherData.Hourly>,
        overviewForecast: WeatherData.Hourly,
        units: Units,
        isFirstDay: Boolean,
    ): ValueHolder {
        val temperatureCelsius = if (isFirstDay) {
            selectTemperatureValue(
                temperatureCelsius = overviewForecast.temperatureCelsius,
                temperatureFahrenheit = overviewForecast.temperatureFahrenheit,
                units = units
            )
        } else {
            selectTemperatureValue(
                temperatureCelsius = hourly.filter { it.date == overviewForecast.date }
                    .mapNotNull { it.temperatureCelsius }.maxOrNull(),
                temperatureFahrenheit = hourly.filter { it.date == overviewForecast.date }
                    .mapNotNull { it.temperatureFahrenheit }.maxOrNull(),
                units = units
            )
        }

        // FEET_AND_CELSIUS uses Celsius and FATHOM uses Fahrenheit, the same split as in
        // selectTemperatureValue.
        val unit = when (units) {
            Units.IMPERIAL, Units.FATHOM -> resourceProvider.getString(R.string.units_fahrenheit)
            Units.METRIC, Units.FEET_AND_CELSIUS -> resourceProvider.getString(R.string.units_celsius)
        }

        return ValueHolder(value = temperatureCelsius?.toFloat(), units = unit)
    }

    /**
     * Makes the same choice as getCurrentTemperature, but for the feels-like fields, and returns
     * text with a degree sign, or "--°".
     */
    private fun getFeelTemperature(
        hourly: List<WeatherData.Hourly>,
        overviewForecast: WeatherData.Hourly,
        units: Units,
        isFirstDay: Boolean,
    ): String {
        val feelTemperatureValue = if (isFirstDay) {
            selectTemperatureValue(
                temperatureCelsius = overviewForecast.feelsLikeTemperatureCelsius,
                temperatureFahrenheit = overviewForecast.feelsLikeTemperatureFahrenheit,
                units = units
            )
        } else {
            selectTemperatureValue(
                temperatureCelsius = hourly.filter { it.date == overviewForecast.date }
                    .mapNotNull { it.feelsLikeTemperatureCelsius }.maxOrNull(),
                temperatureFahrenheit = hourly.filter { it.date == overviewForecast.date }
                    .mapNotNull { it.feelsLikeTemperatureFahrenheit }.maxOrNull(),
                units = units
            )
        }

        return formatHourlyTemperatureLabel(feelTemperatureValue).text
    }

    private fun formatHourlyTemperatureLabel(temperatureValue: Int? = null) =
        formatIntLabel(temperatureValue, TEMPERATURE_SUFFIX)

    private fun formatHourlyWindSpeedLabel(windSpeedValue: Int? = null) =
        formatIntLabel(windSpeedValue, "")

    /**
     * Every unit system formats the value unchanged.
     */
    private fun formatHourlyPressureLabels(pressureValue: Int? = null, units: Units) =
        when (units) {
            Units.METRIC, Units.FEET_AND_CELSIUS, Units.IMPERIAL, Units.FATHOM -> formatIntLabel(
                pressureValue,
                ""
            )
        }

    /**
     * Null becomes "--" followed by the suffix, such as "--°" or "--%".
     */
    private fun formatIntLabel(value: Int?, suffix: String): LabelData {
        val label = "${value?.toString() ?: EMPTY_STRING}$suffix"
        return LabelData(
            text = label
        )
    }

    /**
     * Non-metric systems convert kilometres with the shared converter and round to whole units;
     * metric keeps the kilometres as given.
     */
    private fun formatVisibilityLabel(
        visibilityKilometers: Int?,
        units: Units
    ): ValueHolder {
        val visibility = when (units) {
            Units.IMPERIAL,
            Units.FATHOM,
            Units.FEET_AND_CELSIUS -> {
                visibilityKilometers?.run {
                    NumberUtils.converter.convertToImperial(toFloat()).roundToInt()
                }
            }

            Units.METRIC -> {
                visibilityKilometers
            }
        }
        return ValueHolder(value = visibility?.toFloat(), units = textProvider.getVisibilityUnit(units))
    }

    /**
     * Metric returns millimetres unchanged; the other systems go through the converter.
     */
    private fun convertPrecipitationValue(
        precipitationMillimeters: Float? = null,
        units: Units,
    ) = when (units) {
        Units.METRIC -> precipitationMillimeters
        Units.FEET_AND_CELSIUS, Units.IMPERIAL, Units.FATHOM ->
            precipitationMillimeters?.let {
                NumberUtils.converter.convertPrecipitation(it)
            }
    }

    /**
     * Both branches pass km/h as a Float through the converter and round to Int, so wind labels
     * never show decimals.
     */
    private fun convertWindSpeedValue(
        windSpeedKph: Int? = null,
        units: Units,
    ) = when (units) {
        Units.METRIC -> windSpeedKph?.toFloat()?.let { NumberUtils.converter.convertToMetric(it).roundToInt() }
        Units.FEET_AND_CELSIUS, Units.IMPERIAL, Units.FATHOM ->
            windSpeedKph?.toFloat()?.let { NumberUtils.converter.convertToImperial(it).roundToInt() }
    }

    /**
     * The weekday comes from the formatter in the forecast's zone; a null text becomes "--".
     */
    private fun getDayLabel(forecastDate: Date, timeZone: String? = null): String {
        val dayLabel =
            textProvider.getWeekdayText(timeFormatter.getWeekday(forecastDate, timeZone))

        return dayLabel ?: EMPTY_STRING
    }

    /**
     * The band that normalize maps a chart's lowest and highest reading onto, picked by how spread
     * the data is. Wider spreads get taller bands: Normal is the widest, then Half and Compact,
     * and Line has no height.
     */
    sealed class ValuesRangeType(val min: Float, val max: Float) {

        /**
         * Normal spans from 0 up to GRAPH_GOLDEN_RATIO.
         */
        object Normal : ValuesRangeType(GRAPH_TYPE_LINE_RANGE_MAX, GRAPH_GOLDEN_RATIO)

        object Half : ValuesRangeType(0.10714286f, 0.32142857f)

        object Compact : ValuesRangeType(0.16071428f, 0.26785713f)

        /**
         * Line has min equal to max, so every value is drawn at one height.
         */
        object Line : ValuesRangeType(0.21428572f, 0.21428572f)

        companion object {

            @JvmStatic
            fun fromDelta(delta: Float) = when {
                // The order of checks matters. A spread above 3 is Normal, 0 or less is Line,
                // below 1 is Compact, and from 1 to 3 inclusive is Half. Example: a spread of 0.5
                // gives Compact, while 1 and 3 give Half.
                delta > GRAPH_TYPE_NORMAL_RANGE_MIN -> Normal
                delta <= GRAPH_TYPE_LINE_RANGE_MAX -> Line
                delta < GRAPH_TYPE_COMPACT_RANGE_MAX -> Compact
                else -> Half
            }
        }
    }

    /**
     * Maps each value linearly from the range lowest to highest onto the band of the chosen type.
     * Example: 10, 12 and 16 have a spread of 6, so Normal, and relation is 0.42857/6, giving 0,
     * 0.142857 and 0.42857. A flat or empty list is Line, so a zero spread is never divided by; an
     * empty list stays empty.
     */
    private fun List<Float>.normalize(): MutableList<Float?> {
        val dataLowest = minOrNull() ?: 0f
        val dataHighest = maxOrNull() ?: 0f
        val dataDelta = dataHighest - dataLowest
        val valuesRangeType = ValuesRangeType.fromDelta(dataDelta)
        val graphDelta = valuesRangeType.max - valuesRangeType.min
        val normalizedValues = when (valuesRangeType) {
            ValuesRangeType.Line -> {
                mapTo(ArrayList<Float?>(size)) {
                    ValuesRangeType.Line.max
                }
            }

            else -> {
                val relation = graphDelta / dataDelta
                mapTo(ArrayList<Float?>(size)) { (it - dataLowest) * relation + valuesRangeType.min }
            }
        }
        return normalizedValues
    }

    /**
     * A null time and a null from the formatter both give "--".
     */
    private fun formatHour(hourString: String?): String {
        if (hourString == null) return EMPTY_STRING
        return timeFormatter.formatRawTime(hourString) ?: EMPTY_STRING
    }

    /**
     * Picks the field for the unit system without converting anything; FEET_AND_CELSIUS reads
     * Celsius and FATHOM reads Fahrenheit.
     */
    private fun selectTemperatureValue(
        temperatureCelsius: Int?,
        temperatureFahrenheit: Int?,
        units: Units,
    ) = when (units) {
        Units.IMPERIAL, Units.FATHOM -> temperatureFahrenheit

        Units.METRIC, Units.FEET_AND_CELSIUS -> temperatureCelsius
    }

    /**
     * Decides the zero-padding of hour text in formatTime.
     */
    private fun isSingleDigit(timeValue: Int) = timeValue < 10

    private fun Float.toHours(): String {
        val hours = toInt()
        val minutes = ((this - hours) * 60).toInt()
        val formattedMinutes = if (isSingleDigit(minutes)) "0$minutes" else "$minutes"
        return "$hours:$formattedMinutes"
    }

    private fun getStartTime(
        isFirstDay: Boolean,
        firstDayStartHour: Int,
        weatherData: WeatherData,
    ): Int {
        // Conversion of the start hour to the forecast's zone is left to timeFormatter.
        return if (isFirstDay) timeFormatter.getHourForTimeZone(
            hour = firstDayStartHour,
            timeZone = weatherData.timeZone
        ) else 0
    }

    /**
     * Chooses the text for one scale hour. The midnight substitution is tested before the
     * current-hour label, but it cannot hit the first item, because there timeValue equals
     * firstTimeValue.
     */
    private fun formatTime(
        timeValue: Int,
        firstTimeValue: Int,
        isFirstItem: Boolean,
        isFirstDay: Boolean
    ): String {
        val is24HourFormat = timeFormatter.getUse24HourFormat()
        // This is the text for an hour 23 whose parity differs from the first hour's: "00" in
        // 24-hour mode and "12" otherwise.
        val leadingZeroDigit = if (is24HourFormat) "00" else "12"

        return when {
            // avoid having 2 times with the same number.
            timeValue == LAST_HOUR_OF_THE_DAY && (firstTimeValue % 2 != (timeValue % 2)) -> {
                leadingZeroDigit
            }

            // Only the first label of day 0 becomes the current-hour text.
            isFirstDay && isFirstItem -> {
                textProvider.getCurrentHourLabel()
            }

            else -> {
                // In 12-hour mode, 13 to 23 become 1 to 11 and 0 becomes 12, while 12 stays 12.
                // Example: 15 gives "03" in 12-hour mode and "15" in 24-hour mode, and 7 gives
                // "07".
                val hour = timeValue.run {
                    when {
                        !is24HourFormat && timeValue > MID_DAY_OR_NIGHT_HOUR -> timeValue - MID_DAY_OR_NIGHT_HOUR
                        !is24HourFormat && timeValue == 0 -> MID_DAY_OR_NIGHT_HOUR
                        else -> timeValue
                    }
                }
                if (isSingleDigit(hour)) "0$hour" else "$hour"
            }
        }
    }

    /**
     * Rounds the mean half up: 10 and 11 average 10.5, which gives 11.
     */
    private fun List<Int>.averageIntOrNull() = if (isEmpty()) null else average().roundToInt()

    /**
     * Mean of compass degrees on the circle, in 0 until 360. An empty list gives null.
     */
    private fun List<Int>.circularAverageOrNull(): Int? {
        if (isEmpty()) return null
        // Summing unit vectors makes 350 and 10 average to 0 rather than 180.
        val sinSum = sumOf { sin(Math.toRadians(it.toDouble())) }
        val cosSum = sumOf { cos(Math.toRadians(it.toDouble())) }
        val degrees = Math.toDegrees(atan2(sinSum, cosSum)).roundToInt()
        // atan2 returns -180 to 180, so adding 360 and taking the remainder maps, for example, -45
        // to 315 and a rounded 360 to 0.
        return (degrees + 360) % 360
    }

    //endregion

    companion object {
        /**
         * A Long of 24, which is why the time-label fallback converts its result with toInt.
         */
        private val HOURS_IN_DAY: Long = TimeUnit.DAYS.toHours(1)

        private const val LAST_HOUR_OF_THE_DAY = 23

        private const val MID_DAY_OR_NIGHT_HOUR = 12

        /**
         * The hour whose entry supplies the summary icon.
         */
        private const val FORECAST_DAY_OVERVIEW_HOUR = 12

        /**
         * The number of picks and labels in each hourly chart.
         */
        private const val HOURLY_FORECAST_COUNT = 13

        /**
         * Days mapped per call; the summary list always has this size.
         */
        private const val FORECAST_DAY_COUNT = 5

        /**
         * The top of the Normal band.
         */
        private const val GRAPH_GOLDEN_RATIO = 0.42857143f

        /**
         * fromDelta treats any spread above this as Normal.
         */
        private const val GRAPH_TYPE_NORMAL_RANGE_MIN = 3f

        /**
         * A spread at or below this is Line; the same value is also the bottom of the Normal band.
         */
        private const val GRAPH_TYPE_LINE_RANGE_MAX = 0f

        /**
         * A spread below this, but above the Line limit, is Compact.
         */
        private const val GRAPH_TYPE_COMPACT_RANGE_MAX = 1f

        private const val TEMPERATURE_SUFFIX = "°"

        private const val EMPTY_TEMPERATURE = "--°"

        private const val HUMIDITY_SUFFIX = "%"

        private const val EMPTY_HUMIDITY = "--%"

        private const val PRECIPITATION_CHANCE_SUFFIX = "%"

        private const val EMPTY_PRECIPITATION_CHANCE = "--%"

        /**
         * The placeholder for any missing value; formatIntLabel appends suffixes to it.
         */
        private const val EMPTY_STRING = "--"

        private const val CLOUD_COVER_SUFFIX = "%"
    }
}
