/*
 * Turns a numeric weather condition code and a day/night flag into an Android drawable resource ID
 * for the forecast icon. Each recognised code is held in a private named constant, and the single
 * map function matches the incoming code against them in one when expression. Some conditions have
 * separate day and night artwork, while the rest resolve to their day drawable whatever the flag
 * says. Null or unrecognised codes resolve to 0 rather than throwing.
 */
package eu.eldenia.app.feature.weather.forecast

import eu.eldenia.fishdeeper.R

object WeatherIconMapper {

    /**
     * Each constant value matches the number embedded in its drawable names, so code 113 pairs
     * with ic_113_day and ic_113_night; keep the constant and the drawables in step when adding a
     * code.
     */
    private const val CLEAR_SUNNY = 113
    private const val PARTLY_CLOUDY = 116
    private const val CLOUDY = 119
    private const val OVERCAST = 122
    private const val MIST = 143
    /**
     * The five codes from here through 200 all have both day and night drawables in map.
     */
    private const val PATCHY_RAIN_NEARBY = 176
    private const val PATCHY_SNOW_NEARBY = 179
    private const val PATCHY_SLEET_NEARBY = 182
    private const val PATCHY_FREEZING_DRIZZLE_NEARBY = 185
    private const val THUNDERY_OUTBREAKS_IN_NEARBY = 200
    private const val BLOWING_SNOW = 227
    private const val BLIZZARD = 230
    private const val FOG = 248
    private const val FREEZING_FOG = 260
    private const val PATCHY_LIGHT_DRIZZLE = 263
    private const val LIGHT_DRIZZLE = 266
    private const val FREEZING_DRIZZLE = 281
    private const val HEAVY_FREEZING_DRIZZLE = 284
    private const val PATCHY_LIGHT_RAIN = 293
    private const val LIGHT_RAIN = 296
    private const val MODERATE_RAIN_AT_TIMES = 299
    private const val MODERATE_RAIN = 302
    private const val HEAVY_RAIN_AT_TIMES = 305
    private const val HEAVY_RAIN = 308
    private const val LIGHT_FREEZING_RAIN = 311
    private const val MODERATE_OR_HEAVY_FREEZING_RAIN = 314
    private const val LIGHT_SLEET = 317
    private const val MODERATE_OR_HEAVY_SLEET = 320
    private const val PATCHY_LIGHT_SNOW = 323
    private const val LIGHT_SNOW = 326
    private const val PATCHY_MODERATE_SNOW = 329
    private const val MODERATE_SNOW = 332
    private const val PATCHY_HEAVY_SNOW = 335
    private const val HEAVY_SNOW = 338
    private const val ICE_PELLETS = 350
    private const val LIGHT_RAIN_SHOWER = 353
    private const val MODERATE_OR_HEAVY_RAIN_SHOWER = 356
    private const val TORRENTIAL_RAIN_SHOWER = 359
    private const val LIGHT_SLEET_SHOWERS = 362
    private const val MODERATE_OR_HEAVY_SLEET_SHOWERS = 365
    private const val LIGHT_SNOW_SHOWERS = 368
    private const val MODERATE_OR_HEAVY_SNOW_SHOWERS = 371
    private const val LIGHT_SHOWERS_OF_ICE_PELLETS = 374
    private const val MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS = 377
    private const val PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER = 386
    private const val MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER = 389
    private const val PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER = 392
    private const val MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER = 395

    /**
     * Because weatherCode is nullable and no branch tests for null, a null code falls through to
     * else. Example: map(116, false) returns ic_116_night, map(119, false) returns ic_119_day, and
     * map(null, true) or map(999, true) returns 0, which Android never issues as a real resource
     * ID, so callers can check for it.
     */
    fun map(weatherCode: Int?, isDay: Boolean): Int = when (weatherCode) {
        // Branches with an if pick the night drawable only when isDay is false.
        CLEAR_SUNNY -> if (isDay) R.drawable.ic_113_day else R.drawable.ic_113_night
        PARTLY_CLOUDY -> if (isDay) R.drawable.ic_116_day else R.drawable.ic_116_night
        // Conditions like this one have a single drawable, so isDay is ignored and the day icon is
        // shown at night too.
        CLOUDY -> R.drawable.ic_119_day
        OVERCAST -> R.drawable.ic_122_day
        MIST -> R.drawable.ic_143_day
        PATCHY_RAIN_NEARBY -> if (isDay) R.drawable.ic_176_day else R.drawable.ic_176_night
        PATCHY_SNOW_NEARBY -> if (isDay) R.drawable.ic_179_day else R.drawable.ic_179_night
        PATCHY_SLEET_NEARBY -> if (isDay) R.drawable.ic_182_day else R.drawable.ic_182_night
        PATCHY_FREEZING_DRIZZLE_NEARBY -> if (isDay) R.drawable.ic_185_day else R.drawable.ic_185_night
        THUNDERY_OUTBREAKS_IN_NEARBY -> if (isDay) R.drawable.ic_200_day else R.drawable.ic_200_night
        BLOWING_SNOW -> R.drawable.ic_227_day
        BLIZZARD -> R.drawable.ic_230_day
        FOG -> R.drawable.ic_248_day
        FREEZING_FOG -> R.drawable.ic_260_day
        PATCHY_LIGHT_DRIZZLE -> if (isDay) R.drawable.ic_263_day else R.drawable.ic_263_night
        LIGHT_DRIZZLE -> R.drawable.ic_266_day
        FREEZING_DRIZZLE -> R.drawable.ic_281_day
        HEAVY_FREEZING_DRIZZLE -> R.drawable.ic_284_day
        PATCHY_LIGHT_RAIN -> if (isDay) R.drawable.ic_293_day else R.drawable.ic_293_night
        LIGHT_RAIN -> R.drawable.ic_296_day
        MODERATE_RAIN_AT_TIMES -> R.drawable.ic_299_day
        MODERATE_RAIN -> R.drawable.ic_302_day
        HEAVY_RAIN_AT_TIMES -> R.drawable.ic_305_day
        HEAVY_RAIN -> R.drawable.ic_308_day
        LIGHT_FREEZING_RAIN -> R.drawable.ic_311_day
        MODERATE_OR_HEAVY_FREEZING_RAIN -> R.drawable.ic_314_day
        LIGHT_SLEET -> R.drawable.ic_317_day
        MODERATE_OR_HEAVY_SLEET -> R.drawable.ic_320_day
        PATCHY_LIGHT_SNOW -> if (isDay) R.drawable.ic_323_day else R.drawable.ic_323_night
        LIGHT_SNOW -> R.drawable.ic_326_day
        PATCHY_MODERATE_SNOW -> if (isDay) R.drawable.ic_329_day else R.drawable.ic_329_night
        MODERATE_SNOW -> R.drawable.ic_332_day
        PATCHY_HEAVY_SNOW -> if (isDay) R.drawable.ic_335_day else R.drawable.ic_335_night
        HEAVY_SNOW -> R.drawable.ic_338_day
        ICE_PELLETS -> R.drawable.ic_350_day
        LIGHT_RAIN_SHOWER -> R.drawable.ic_353_day
        MODERATE_OR_HEAVY_RAIN_SHOWER -> R.drawable.ic_356_day
        TORRENTIAL_RAIN_SHOWER -> R.drawable.ic_359_day
        LIGHT_SLEET_SHOWERS -> R.drawable.ic_362_day
        MODERATE_OR_HEAVY_SLEET_SHOWERS -> R.drawable.ic_365_day
        LIGHT_SNOW_SHOWERS -> R.drawable.ic_368_day
        MODERATE_OR_HEAVY_SNOW_SHOWERS -> R.drawable.ic_371_day
        LIGHT_SHOWERS_OF_ICE_PELLETS -> R.drawable.ic_374_day
        MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS -> R.drawable.ic_377_day
        // Of the thunder codes, only the two patchy-light ones have night artwork; 389 and 395
        // stay on their day drawables.
        PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER -> if (isDay) R.drawable.ic_386_day else R.drawable.ic_386_night
        MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER -> R.drawable.ic_389_day
        PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER -> if (isDay) R.drawable.ic_392_day else R.drawable.ic_392_night
        // This is the last listed code; null and every Int outside the constants above reach the
        // else branch that follows.
        MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER -> R.drawable.ic_395_day
        else -> 0
    }
}
