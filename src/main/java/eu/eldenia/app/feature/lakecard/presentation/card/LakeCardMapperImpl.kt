/*
 * Builds the lake card UI state from a water body model, optional weather data and the user's
 * subscription offers. The suspend map entry point reads the current hour and date, turns the
 * weather into view data and takes its last day forecast, and waits for the first emission of the
 * offers and status flows. It also resolves preferred units and premium state, then delegates to
 * private helpers for the general, non-premium and weather card lists, the premium button texts
 * and the sun and moon chart states. The helpers share only the injected providers and the
 * currency formatter field, whose currency is reset before each use.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.annotation.StringRes
import arrow.core.Either
import arrow.core.merge
import billing.BillingPeriod
import billing.ProductOfferSet
import eu.eldenia.app.feature.lakecard.presentation.components.CardInfo
import eu.eldenia.app.feature.lakecard.presentation.components.CelestialBodyState
import eu.eldenia.app.feature.lakecard.presentation.utils.generatePoints
import eu.eldenia.app.feature.lakecard.presentation.utils.moonElevation
import eu.eldenia.app.feature.lakecard.presentation.utils.noElevation
import eu.eldenia.app.feature.lakecard.presentation.utils.sunElevation
import eu.eldenia.app.feature.weather.CurrentTimeProvider
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.WeatherViewDataMapper
import eu.eldenia.app.feature.weather.di.LakeCardWeatherMapper
import eu.eldenia.app.feature.weather.forecast.data.DayForecast
import eu.eldenia.core.enums.Units
import eu.eldenia.core.measurement.centimetersToMetersLong
import eu.eldenia.core.measurement.micrometersToMeters
import eu.eldenia.core.measurement.micrometersToMetersAlt
import eu.eldenia.features.valrovan.domain.model.WaterInfo
import eu.eldenia.fishdeeper.R
import app.extension.toBoolean
import kotlinx.coroutines.flow.first
import app.factory.subscriptions.GetPremiumState
import app.location2.ResourceProvider
import analytics.events.SubscriptionRepository
import usecase.GetUserPreferredUnits
import app.render.NumberUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.Duration
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.OffsetTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs

/**
 * Implements LakeCardMapper; every value it emits is derived fresh on each map call, except
 * numberFormat, which is reused across calls.
 */
@Suppress("TooManyFunctions")
class LakeCardMapperImpl(
    private val resourceProvider: ResourceProvider,
    @LakeCardWeatherMapper private val weatherViewDataMapper: WeatherViewDataMapper,
    private val currentTimeProvider: CurrentTimeProvider,
    private val getUserPreferredUnits: GetUserPreferredUnits,
    private val getPremiumState: GetPremiumState,
    private val productOffersManager: SubscriptionRepository,
) : LakeCardMapper {

    /**
     * Currency formatter for the default locale, fixed to two fraction digits with banker's
     * rounding, so 0.125 becomes 0.12 and 0.375 becomes 0.38 before the currency symbol is added.
     * Its currency is set in map right before formatting.
     */
    private val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        minimumIntegerDigits = 1
        roundingMode = RoundingMode.HALF_EVEN
    }

    @StringRes
    private fun getTitleTextResId(billingPeriod: BillingPeriod): Int {
        // Only Monthly and Yearly periods have a title string; any other period throws
        // IllegalStateException, which getTitleText does not catch.
        return when (billingPeriod) {
            BillingPeriod.Monthly -> R.string.premium_subscription_monthly
            BillingPeriod.Yearly -> R.string.premium_subscription_yearly
            else -> throw IllegalStateException("Title text res mapping for '$billingPeriod' not found.")
        }
    }

    @StringRes
    private fun getDiscountTitleTextResId(billingPeriod: BillingPeriod): Int {
        // Same two-period mapping as getTitleTextResId but for the discounted first-period
        // wording; other periods throw as well.
        return when (billingPeriod) {
            BillingPeriod.Monthly -> R.string.premium_button_title_first_month_at
            BillingPeriod.Yearly -> R.string.premium_button_title_first_year_at
            else -> throw IllegalStateException("Discount title text res mapping for '$billingPeriod' not found.")
        }
    }

    private fun getFullPriceText(offerSet: ProductOfferSet): String? {
        // No strike-through price is produced when there is no cheapest offer or when a free trial
        // exists. Otherwise the base plan phase with the highest micro amount supplies the
        // formatted price, and an empty phase list gives null.
        return if (offerSet.cheapestOffer == null || offerSet.hasFreeTrialOffer) return null
        else offerSet.basePlanOffer.pricingPhases.maxByOrNull { it.priceAmountMicros }?.formattedPrice
    }

    private fun getTitleText(offer: ProductOfferSet, fullPriceText: String): String {
        // Get details from cheapest offer if exists.
        val offerDetails = offer.cheapestOffer ?: offer.basePlanOffer

        // A discount is assumed whenever a cheapest offer exists, regardless of how its price
        // compares with the base plan.
        val isDiscount = offer.cheapestOffer != null

        // Get the first paid phase.
        val pricingPhase = offerDetails.pricingPhases.first { it.priceAmountMicros > 0 }

        // Get the title text res id.
        val titleId: Int = when {
            // The free trial check comes first, so a set with both a trial and a cheapest offer
            // still uses the plain title rather than the discount wording.
            offer.hasFreeTrialOffer -> getTitleTextResId(pricingPhase.billingPeriod)
            isDiscount -> getDiscountTitleTextResId(pricingPhase.billingPeriod)
            else -> getTitleTextResId(pricingPhase.billingPeriod)
        }

        // The string resource receives the paid phase price as its first argument and the full
        // price text as its second.
        return resourceProvider.formatString(
            titleId,
            pricingPhase.formattedPrice,
            fullPriceText,
        )
    }

    /**
     * Area and shoreline cards are always present and come last. Coverage cards come first, but
     * only for premium users, followed by the two spot-count cards when the model reports them.
     */
    private fun getGeneralCards(model: WaterInfo, units: Units, isPremiumAvailable: Boolean): List<CardInfo> {


        // Up to two decimals with half-up rounding and no trailing zeros, so 2.125 is shown as
        // 2.13 and 3.0 as 3.
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        var area = micrometersToMetersAlt(model.area)
        // Any unit other than METRIC takes the imperial conversion; the unit labels below use the
        // same METRIC test, so each value and its label always agree.
        if (units != Units.METRIC) {
            area = NumberUtils.squareKilometersToSquareMiles(area)
        }
        var areaText = decimalFormat.format(area)

        // Shoreline follows the same pattern as area, with a length conversion instead of a
        // square-area one.
        var shoreline = micrometersToMeters(model.shoreline)
        if (units != Units.METRIC) {
            shoreline = NumberUtils.kilometersToMiles(shoreline)
        }
        var shorelineText = decimalFormat.format(shoreline)

        val areaUnitsRes = if (units == Units.METRIC) {
            R.string.units_square_km
        } else R.string.units_square_mi

        val shorelineUnitsRes = if (units == Units.METRIC) {
            R.string.units_km
        } else R.string.units_mi

        return listOfNotNull(
            // Depth map coverage
            if (isPremiumAvailable) {
                // For premium users the coverage is shown even when it is zero, unlike
                // getNoPremiumCards, which checks hasDepthCoverage first.
                CardInfo.Plain(
                    value = model.depthMap.coverage.centimetersToMetersLong().toString(),
                    units = resourceProvider.getString(R.string.percent),
                    title = resourceProvider.getString(R.string.lake_card_title_depth_map_coverage)
                )
            } else null,

            // Hardness map coverage
            if (isPremiumAvailable) {
                CardInfo.Plain(
                    value = model.hardnessMap.coverage.centimetersToMetersLong().toString(),
                    units = resourceProvider.getString(R.string.percent),
                    title = resourceProvider.getString(R.string.bottom_hardness_title_hardness_map_coverage)
                )
            } else null,

            // Primary
            if (model.hasPrimary()) {
                // Spot cards carry an empty units string and an icon; map also passes the same
                // counts on as boatEntrySpotsCount and onshoreFishingSpotsCount.
                CardInfo.PopularSpot(
                    value = model.primaryCount.toString(),
                    units = "",
                    title = resourceProvider.getString(R.string.marks_label_boat_ramps),
                    imageRes = R.drawable.ic_popular_spots_boat_entry
                )
            } else null,

            // Secondary
            if (model.hasSecondary()) {
                CardInfo.PopularSpot(
                    value = model.secondaryCount.toString(),
                    units = "",
                    title = resourceProvider.getString(R.string.marks_label_onshore_fishing_spots),
                    imageRes = R.drawable.ic_popular_spots_onshore_fishing
                )
            } else null,

            // Area
            CardInfo.Plain(
                value = areaText,
                units = resourceProvider.getString(areaUnitsRes),
                title = resourceProvider.getString(R.string.lake_card_label_area)
            ),

            // Shoreline
            CardInfo.Plain(
                value = shorelineText,
                units = resourceProvider.getString(shorelineUnitsRes),
                title = resourceProvider.getString(R.string.lake_card_label_shoreline)
            )
        )
    }

    private fun getNoPremiumCards(model: WaterInfo, isPremiumAvailable: Boolean): List<CardInfo> {
        // Returning empty for premium users keeps each coverage card in at most one of the two
        // lists, since getGeneralCards adds coverage only when premium is available.
        if (isPremiumAvailable) return emptyList()

        return listOfNotNull(
            if (model.hasDepthCoverage()) CardInfo.Plain(
                value = model.depthMap.coverage.centimetersToMetersLong().toString(),
                units = resourceProvider.getString(R.string.percent),
                title = resourceProvider.getString(R.string.lake_card_title_depth_map_coverage)
            ) else null,

            if (model.hasHardnessCoverage()) CardInfo.Plain(
                value = model.hardnessMap.coverage.centimetersToMetersLong().toString(),
                units = resourceProvider.getString(R.string.percent),
                title = resourceProvider.getString(R.string.bottom_hardness_title_hardness_map_coverage)
            ) else null,

            if (model.hasDepthMaps3D()) CardInfo.Plain(
                value = "3D",
                units = "",
                title = resourceProvider.getString(R.string.lake_card_title_terrain_map)
            ) else null
        )
    }

    /**
     * Weather cards come in a fixed order: air temperature, wind, precipitation, pressure,
     * humidity, visibility, cloud cover and UV index. Any missing numeric value is shown as "--"
     * while its units string is kept.
     */
    private fun toCardInfoList(dayForecast: DayForecast): List<CardInfo> = buildList {
        // One decimal with half-up rounding for most readings, so 21.25 becomes 21.3;
        // precipitation alone uses the two-decimal format, so 2.25 stays 2.25.
        val formatUnits = DecimalFormat("0.#").apply {
            roundingMode = RoundingMode.HALF_UP
        }
        val format = DecimalFormat("0.##").apply {
            roundingMode = RoundingMode.HALF_UP
        }

        CardInfo.Plain(
            value = dayForecast.currentTemperature.value?.let { formatUnits.format(it) } ?: "--",
            units = dayForecast.currentTemperature.units,
            title = resourceProvider.getString(R.string.lake_card_label_air)
        )
            .also { plain ->
                add(plain)
            }

        // Without a wind direction the wind is shown as a plain card.
        val windDirection = dayForecast.wind.directionDegrees.firstOrNull()
        // Only the first entry of directionDegrees is used; an empty list turns the wind into a
        // plain card without a direction.
        if (windDirection == null) {
            CardInfo.Plain(
                value = dayForecast.wind.wind.value?.let { formatUnits.format(it) } ?: "--",
                units = dayForecast.wind.wind.units,
                title = resourceProvider.getString(R.string.weather_label_wind)
            )
        } else {
            // Degrees are the reported direction plus 180 with no wrap-around, so 90 gives 270 and
            // 270 gives 450.
            CardInfo.Wind(
                value = dayForecast.wind.wind.value?.let { formatUnits.format(it) } ?: "--",
                units = dayForecast.wind.wind.units,
                title = resourceProvider.getString(R.string.weather_label_wind),
                degrees = windDirection.toFloat() + 180
            )
        }
            .also { wind ->
                add(wind)
            }

        dayForecast.precipitation.precipitation.also { precipitation ->
            val amountText = precipitation.value?.let {
                format.format(it)
            } ?: "--"
            CardInfo.Plain(
                value = amountText,
                units = precipitation.units,
                title = resourceProvider.getString(R.string.weather_label_precipitation)
            )
                .also { plain ->
                    add(plain)
                }
        }
        CardInfo.Plain(
            value = dayForecast.pressure.pressure.value?.let { formatUnits.format(it) } ?: "--",
            units = dayForecast.pressure.pressure.units,
            title = resourceProvider.getString(R.string.weather_label_atmospheric_pressure)
        )
            .also { plain ->
                add(plain)
            }

        CardInfo.Plain(
            value = dayForecast.humidity.humidity.value?.let { formatUnits.format(it) } ?: "--",
            units = dayForecast.humidity.humidity.units,
            title = resourceProvider.getString(R.string.weather_label_humidity)
        )
            .also { plain ->
                add(plain)
            }

        CardInfo.Plain(
            value = dayForecast.visibility.value?.let { formatUnits.format(it) } ?: "--",
            units = dayForecast.visibility.units,
            title = resourceProvider.getString(R.string.weather_label_visibility)
        )
            .also { plain ->
                add(plain)
            }

        CardInfo.Plain(
            value = dayForecast.cloudCover.value?.let { formatUnits.format(it) } ?: "--",
            units = dayForecast.cloudCover.units,
            title = resourceProvider.getString(R.string.weather_label_cloud_cover)
        )
            .also { plain ->
                add(plain)
            }

        // The UV index is already a string and is passed through unchanged, with no units.
        CardInfo.Plain(
            value = dayForecast.uvIndex,
            units = "",
            title = resourceProvider.getString(R.string.weather_label_uv_index)
        )
            .also { plain ->
                add(plain)
            }
    }

    private fun toCelestialBodyState(
        dayForecast: DayForecast,
        sun: Boolean,
        latitude: Double,
        longitude: Double,
        timeZone: String?,
    ): CelestialBodyState? {
        // A null time zone returns null for the whole state. A non-null but unknown zone id makes
        // ZoneId.of throw, and this call does not catch it.
        val zoneId = timeZone?.let { ZoneId.of(it) } ?: run {
            return null
        }

        // The current instant comes from the system clock in the lake's zone rather than from
        // currentTimeProvider, so the chart marker follows the lake's local time.
        val now = OffsetDateTime.now(zoneId)
        // The placeholder is resolved once here and used for both texts in the polar case.
        val empty = resourceProvider.getString(R.string.lake_card_empty)
        return if (sun) {
            val sunrise = parseTime(dayForecast.sunrise)
            val sunset = parseTime(dayForecast.sunset)
            // Equal rise and set times count as the polar case: both texts become the placeholder
            // and the chart is flat. Two unparseable times are both LocalTime.MAX and are excluded
            // here; getSunState still shows the placeholder for them.
            val isPolarDay = sunrise != LocalTime.MAX && sunrise == sunset
            getSunState(
                sunrise = sunrise,
                sunset = sunset,
                sunRiseText = if (isPolarDay) empty else dayForecast.sunrise,
                sunSetText = if (isPolarDay) empty else dayForecast.sunset,
                daylight = dayForecast.daylightDuration,
                dateTime = now,
                zoneId = zoneId,
                latitude = latitude,
                longitude = longitude,
                isPolarDay = isPolarDay
            )
        } else {
            val moonrise = parseTime(dayForecast.moonrise)
            val moonset = parseTime(dayForecast.moonset)
            // Same equality test for the moon; the phase string and icon id come straight from the
            // forecast.
            val isPolarNight = moonrise != LocalTime.MAX && moonrise == moonset
            getMoonState(
                moonrise = moonrise,
                moonset = moonset,
                moonRiseText = if (isPolarNight) empty else dayForecast.moonrise,
                moonSetText = if (isPolarNight) empty else dayForecast.moonset,
                moonPhase = dayForecast.moonPhaseString,
                moonPhaseIconId = dayForecast.moonPhaseIconId,
                dateTime = now,
                zoneId = zoneId,
                latitude = latitude,
                longitude = longitude,
                isPolarNight = isPolarNight
            )
        }
    }

    private fun getSunState(
        sunrise: LocalTime,
        sunset: LocalTime,
        sunRiseText: String,
        sunSetText: String,
        daylight: String,
        dateTime: OffsetDateTime,
        zoneId: ZoneId,
        latitude: Double,
        longitude: Double,
        isPolarDay: Boolean,
    ): CelestialBodyState {
        // An unparseable rise time, marked by LocalTime.MAX, shows the empty placeholder instead
        // of the raw forecast text.
        val sunRise = CelestialBodyState.RiseSetState(
            title = resourceProvider.getString(R.string.lake_card_label_sunrise),
            value = if (sunrise == LocalTime.MAX) {
                resourceProvider.getString(R.string.lake_card_empty)
            } else {
                sunRiseText
            }
        )
        val sunSet = CelestialBodyState.RiseSetState(
            title = resourceProvider.getString(R.string.lake_card_label_sunset),
            value = if (sunset == LocalTime.MAX) {
                resourceProvider.getString(R.string.lake_card_empty)
            } else {
                sunSetText
            }
        )

        // The card title is the daylight duration text inserted into a format string.
        val value = resourceProvider.formatString(R.string.lake_card_label_daylight_duration, daylight)

        // Chart points span one day from local midnight of the current date, with elevation
        // computed for the lake's coordinates and zone, or flat values in the polar case.
        val startOfDay = dateTime.toLocalDate().atTime(LocalTime.MIN)
        val chartData = startOfDay.generatePoints(
            Duration.ofDays(1),
            latitude,
            longitude,
            if (isPolarDay) ::noElevation else ::sunElevation,
            zoneId
        )
        // Point of the chart closest to the current time.
        val checkTime = dateTime.toEpochSecond()
        // Each point's local time is placed in the lake's zone and compared with now in epoch
        // seconds. minBy returns the first point with the smallest gap, so a tie between two
        // points picks the earlier one.
        val closestPoint = chartData
            .minBy {
                abs(
                    checkTime - it.first
                        .atZone(zoneId)
                        .withHour(it.first.hour)
                        .withMinute(it.first.minute)
                        .toEpochSecond()
                )
            }
        // indexOfFirst uses equality, so this is the index of the first point equal to the closest
        // one, and it becomes the icon position on the chart.
        val description = chartData.indexOfFirst { it == closestPoint }
        // Only the elevation half of each pair is kept, as Float, for drawing.
        val chartDataPoints = chartData.map { it.second.toFloat() }

        // Rise is listed first when it is not later than set; otherwise set comes first. When both
        // times are LocalTime.MAX they are equal, so rise stays first.
        val upperState = if (sunrise <= sunset) sunRise else sunSet
        val lowerState = if (sunrise <= sunset) sunSet else sunRise

        return CelestialBodyState(
            title = value,
            points = chartDataPoints,
            iconIndex = description,
            image = R.drawable.img_sun_pin,
            startRiseSetState = upperState,
            endRiseSetState = lowerState
        )
    }

    private fun getMoonState(
        moonrise: LocalTime,
        moonset: LocalTime,
        moonRiseText: String,
        moonSetText: String,
        moonPhase: String,
        moonPhaseIconId: Int,
        dateTime: OffsetDateTime,
        zoneId: ZoneId,
        latitude: Double,
        longitude: Double,
        isPolarNight: Boolean,
    ): CelestialBodyState {
        val moonRise = CelestialBodyState.RiseSetState(
            title = resourceProvider.getString(R.string.lake_card_label_moonrise),
            value = if (moonrise == LocalTime.MAX) {
                resourceProvider.getString(R.string.lake_card_empty)
            } else {
                moonRiseText
            }
        )
        val moonSet = CelestialBodyState.RiseSetState(
            title = resourceProvider.getString(R.string.lake_card_label_moonset),
            value = if (moonset == LocalTime.MAX) {
                resourceProvider.getString(R.string.lake_card_empty)
            } else {
                moonSetText
            }
        )

        val value = resourceProvider.formatString(R.string.lake_card_label_phase, moonPhase)

        val startOfDay = dateTime.toLocalDate().atTime(LocalTime.MIN)
        val chartData = startOfDay.generatePoints(
            Duration.ofDays(1),
            latitude,
            longitude,
            if (isPolarNight) ::noElevation else ::moonElevation,
            zoneId
        )
        // Point of the chart closest to the current time.
        val checkTime = dateTime.toEpochSecond()
        // Same nearest-point search as in getSunState, using epoch-second gaps in the lake's zone.
        val closestPoint = chartData
            .minBy {
                abs(
                    checkTime - it.first
                        .atZone(zoneId)
                        .withHour(it.first.hour)
                        .withMinute(it.first.minute)
                        .toEpochSecond()
                )
            }
        val description = chartData.indexOfFirst { it == closestPoint }
        val chartDataPoints = chartData.map { it.second.toFloat() }

        // A moonrise at 22:40 with a moonset at 10:15 puts the set first and the rise second.
        val upperState = if (moonrise <= moonset) moonRise else moonSet
        val lowerState = if (moonrise <= moonset) moonSet else moonRise

        return CelestialBodyState(
            title = value,
            iconIndex = description,
            image = moonPhaseIconId,
            points = chartDataPoints,
            startRiseSetState = upperState,
            endRiseSetState = lowerState
        )
    }

    /**
     * Accepts twelve-hour US text such as "7:05 PM" (19:05) or twenty-four-hour text such as
     * "19:05"; the bracketed sections are optional alternatives. parseBest tries LocalTime, then
     * OffsetTime, and the result is narrowed to LocalTime.
     */
    private fun parseTime(s: String): LocalTime {
        // Any parsing exception is caught and replaced by LocalTime.MAX, which marks an unknown
        // time. A minute-precision pattern cannot yield that exact value, so the marker never
        // matches a real time.
        return Either.catch {
            LocalTime.from(DateTimeFormatter.ofPattern("[h:mm a][HH:mm]", Locale.US).parseBest(
                s,
                { ta -> LocalTime.from(ta) },
                { ta -> OffsetTime.from(ta) }
            ))
        }.mapLeft { LocalTime.MAX }.merge()
    }

    override suspend fun map(model: WaterInfo, weatherData: WeatherData?): LakeCardState.WaterInfo {
        // The current hour seeds the first forecast day, and the current date is used as the
        // forecast start.
        val currentDate = currentTimeProvider.getCurrentHour()
        val weatherViewData = weatherData?.let {
            weatherViewDataMapper.toViewData(
                weatherData = it,
                startDate = currentTimeProvider.getCurrentDate(),
                firstDayStartHour = currentDate
            )
        }
        // reversed().firstOrNull() selects the last day in the list. It is null without weather
        // data or with an empty list, and every weather-derived field below then becomes empty or
        // null.
        val dayForecast = weatherViewData?.dayForecastList?.reversed()?.firstOrNull()

        // A missing lastUpdated counts as 0, so the flag is false without weather data and true
        // from 12 upward.
        val isUpdated = (weatherViewData?.lastUpdated ?: 0) >= 12

        // first() suspends until each flow emits once. The status may be null, and every later
        // check treats null as no promotion and no trial.
        val offerPlanStates = productOffersManager.offersFlow.first().items
        val promotions = productOffersManager.statusFlow.first()

        // Sets are ordered by their cheapest phase expressed per month: monthly phases count as
        // they are and any other period is divided by 12. A yearly 120,000,000 micros (10,000,000
        // per month) therefore sorts ahead of a monthly 12,000,000.
        val offers: List<ProductOfferSet> = offerPlanStates
            .sortedBy { weCaProductOfferSet ->
                weCaProductOfferSet.productDetails.subscriptionOfferDetails.orEmpty().minOf { e ->
                    e.pricingPhases.minOf {
                        if (it.billingPeriod == BillingPeriod.Monthly) {
                            it.priceAmountMicros
                        } else {
                            it.priceAmountMicros / 12
                        }
                    }
                }
            }

        // The strike-through text is looked up only when offers exist, using the cheapest sorted
        // set. It is null otherwise, or when getFullPriceText returns null.
        val fullPriceText = offerPlanStates.takeIf { it.isNotEmpty() }?.let {
            getFullPriceText(offers.first())
        }

        // A failed units lookup falls back to metric.
        val units = when (val result = getUserPreferredUnits()) {
            is Either.Right -> result.value
            is Either.Left -> Units.METRIC
        }

        val isPremiumAvailable = getPremiumState().toBoolean()

        // An active promotion uses the trial, discount or plain title from the cheapest set.
        // Otherwise a trial on the first unsorted set or in the status shows the try-free text.
        // Otherwise the cheapest set's first base phase price divided by 12 is formatted as a
        // starting price, or null when there are no offers. takeUnless then drops the whole title
        // for premium users.
        val buttonTitle = if (promotions?.isPromotionActive == true) {
            getTitleText(offers.first(), getFullPriceText(offers.first()) ?: "")
        } else {
            if (offerPlanStates.isNotEmpty() && offerPlanStates.first().hasFreeTrialOffer) {
                resourceProvider.getString(R.string.premium_main_cell_try_free)
            } else if (promotions?.hasFreeTrialOffer == true) {
                resourceProvider.getString(R.string.premium_main_cell_try_free)
            } else {
                offers.firstOrNull()?.basePlanOffer?.pricingPhases?.firstOrNull()?.let {
                    // The currency is set on the shared formatter just before formatting, so the
                    // symbol matches this phase.
                    numberFormat.currency = it.currency
                    resourceProvider.formatString(
                        R.string.lake_card_button_premium_price_from,
                        numberFormat.format(it.price / 12),
                    )
                }
            }
        }.takeUnless { isPremiumAvailable }

        // Title, subtitle and slug come from the model's wrapped values. placeId falls back to -1
        // without a weather place, and the sun and moon states are null when there is no day
        // forecast or no time zone.
        return LakeCardState.WaterInfo(
            title = model.name.value,
            subtitle = model.region.value,
            outdatedWeather = isUpdated,
            currentlyCards = dayForecast?.let { toCardInfoList(it) }.orEmpty(),
            generalCards = getGeneralCards(model, units, isPremiumAvailable),
            noPremiumCards = getNoPremiumCards(model, isPremiumAvailable),
            premiumButtonText = buttonTitle,
            premiumStrikeThroughText = fullPriceText,
            sunTime = dayForecast?.let {
                toCelestialBodyState(
                    it,
                    true,
                    model.point.lat,
                    model.point.lng,
                    weatherData?.timeZone
                )
            },
            moonTime = dayForecast?.let {
                toCelestialBodyState(
                    it,
                    false,
                    model.point.lat,
                    model.point.lng,
                    weatherData?.timeZone
                )
            },
            boatEntrySpotsCount = model.primaryCount,
            onshoreFishingSpotsCount = model.secondaryCount,
            waterId = model.id,
            placeId = weatherData?.place?.placeId ?: -1,
            has2DBathymetry = model.hasDepthCoverage(),
            has3DBathymetry = model.hasDepthMaps3D(),
            slug = model.slug.value
        )
    }
}
